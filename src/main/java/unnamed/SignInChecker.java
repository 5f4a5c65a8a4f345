/*
 * Decides whether the current device qualifies for a sign-in reward and, on submission, updates
 * the stored streak counters. checkSignIn reads the day count, the per-day click count, the last
 * sign-in date and a JSON rule list from DefaultPreferences. It picks the rule whose idSuffix
 * matches the last character of the device id, then compares today with the last date. The rule's
 * type and value, together with the counters, go to isRewardEligible, which holds the actual
 * pass/fail table.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

public class SignInChecker {
    public static final String STORAGE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 检查签到, 并计算签到天数.
     *
     * @param iS isSubmit
     */
    public static boolean checkSignIn(boolean iS) {
        // Each stored value uses -1 or an empty string as its missing default, and the guard below
        // relies on those defaults.
        DefaultPreferences sp = DefaultPreferences.getInstance(AppHelper.getContext());
        // 签到天数
        int sd = sp.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), -1);
        // 签到单天点击次数
        int cc = sp.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        // 最后签到日期
        String ld = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // 规则
        String rule = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String t1 = StringDecoder.decode(new byte[]{},
                new byte[]{}) + sd + StringDecoder.decode(new byte[]{}, new byte[]{}) + cc
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ld;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String t2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + rule;

        // Any missing value means no sign-in state has been saved yet, so the method answers false
        // before it touches the rule JSON or the device id.
        if (TextUtils.isEmpty(ld) || sd == -1 || cc == -1 || TextUtils.isEmpty(rule)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }

        try {
            // 规则类型
            Integer rt = null;
            // 规则值
            Integer rv = null;
            // A malformed rule string throws and lands in the catch below, which also yields
            // false; a null result is handled separately.
            List<SignInRecord> list = JSON.parseArray(rule, SignInRecord.class);
            if (list == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return false;
            }
            String id = DeviceInfoBuilder.getDeviceId(AppHelper.getContext());

            // The emptiness check also guarantees that the substring below has at least one
            // character to take.
            if (TextUtils.isEmpty(id)) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }

            // 获取id最后一个字符
            String idc = id.substring(id.length() - 1);
            // Records are matched on the device id's last character; the break keeps the first
            // matching record, so later records with the same suffix are ignored.
            for (SignInRecord record : list) {
                if (idc.equals(record.idSuffix)) {
                    rt = record.ruleType;
                    rv = record.ruleValue;
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String t4 = StringDecoder.decode(new byte[]{}, new byte[]{})
                            + record.idSuffix
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + rt + StringDecoder.decode(new byte[]{}, new byte[]{}) + rv;
                    break;
                }
            }

            // Without a matching record there is no rule to apply, and returning here also keeps
            // the later unboxing of rt and rv from hitting null.
            if (rt == null || rv == null) {
                return false;
            }

            // 获取当前日期
            String now = DateFormatter.format(new Date());
            // 与最后签到日期比较
            int cd = DateFormatter.daysBetween(now, ld);

            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String t5 = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + now + StringDecoder.decode(new byte[]{}, new byte[]{}) + ld
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + cd;

            // 默认不可提交
            boolean cs = false;
            // A day gap of -1 leaves cs false, so no counters are written and the answer is false
            // whatever iS is.
            if (cd == -1) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else {
                // Counters change only when iS is true; otherwise the stored sd and cc are judged
                // as they are.
                if (iS) {
                    // cd + 1, 相当于判断是否连续
                    if (sd == cd + 1) {
                        cc += 1;
                    } else {
                        // A gap that does not line up with the stored day count resets the click
                        // count to 1 and sets the day count to cd + 1. For example, sd 3 with cd 5
                        // becomes sd 6, cc 1, while sd 3 with cd 2 keeps sd and raises cc by one.
                        cc = 1;
                        sp.putInt(StringDecoder.decode(new byte[]{},
                                new byte[]{}), cd + 1);
                        sd = cd + 1;
                    }
                    // The click count is written in both branches, and apply() commits it together
                    // with any day-count write above.
                    sp.putInt(StringDecoder.decode(new byte[]{},
                            new byte[]{}), cc);
                    sp.apply();

                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String t3 = StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + cc + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + sd;
                }

                // Judged with the possibly updated sd and cc, so a submission counts toward its
                // own eligibility.
                cs = isRewardEligible(rt, rv, sd, cc);

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String r = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + cs;

            }
            return cs;
        } catch (Exception e) {
            // Any parsing or date failure is swallowed here and reported to the caller as not
            // eligible.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否符合领奖条件
     *
     * @param rt 规则类型
     * @param rv 规则值
     * @param sd 当前签到天数
     * @param cc 当前签到次数
     * @return 是否符合领奖条件
     */
    public static boolean isRewardEligible(int rt, int rv, int sd, int cc) {
        // rt constrains the day count (0: more than 1, 1: exactly 1, 2: any) and rv constrains the
        // click count the same way. For example, rt 1, rv 0 with sd 1, cc 2 returns true. Any pair
        // outside 0..2 falls through to false.
        if (rt == 0 && rv == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return sd > 1 && cc > 1;
        } else if (rt == 0 && rv == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return sd > 1 && cc == 1;
        } else if (rt == 0 && rv == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return sd > 1;
        } else if (rt == 1 && rv == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return sd == 1 && cc > 1;
        } else if (rt == 1 && rv == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return sd == 1 && cc == 1;
        } else if (rt == 1 && rv == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return sd == 1;
        } else if (rt == 2 && rv == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return cc > 1;
        } else if (rt == 2 && rv == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return cc == 1;
        } else if (rt == 2 && rv == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return true;
        }
        return false;
    }
}
