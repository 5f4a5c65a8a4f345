/*
 * Checks a 15- or 18-character ID number in stages and returns the error message constant for the
 * first stage that fails, or an empty string when every stage passes. validateIdCard builds a
 * 17-character-style body, then checks its characters against a pattern, the birth date at body
 * positions 6 to 14 against a date pattern, a year and not-in-future range, month and day bounds,
 * the two-character region prefix against a lookup table, and the check digit. Each method wraps
 * its work in try/finally, timing itself and printing the elapsed milliseconds only when they
 * exceed a fixed threshold; this never changes a result. Messages, patterns, the date format and
 * table entries all come from StringDecoder.iIll.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state; each static method builds its pattern, formatter or table afresh per
 * call, so calls share only the immutable message constants and can run in any order or
 * concurrently.
 */
public class IdCardValidator {
    public static final String NULL_VALUE = null;
    // 错误信息-长度
    public static final String LENGTH_ERROR = StringDecoder.iIll(new byte[]{},
            new byte[]{});
    // 错误信息-格式
    public static final String FORMAT_ERROR = StringDecoder.iIll(new byte[]{},
            new byte[]{});
    // 错误信息-出生日期
    public static final String BIRTHDAY_ERROR = StringDecoder.iIll(new byte[]{},
            new byte[]{});
    // 错误信息-出生日期范围
    public static final String DATE_RANGE_ERROR = StringDecoder.iIll(new byte[]{}, new byte[]{});
    // 错误信息-月份
    public static final String MONTH_ERROR = StringDecoder.iIll(new byte[]{}, new byte[]{});
    // 错误信息-日期
    public static final String DAY_ERROR = StringDecoder.iIll(new byte[]{},
            new byte[]{});
    // 错误信息-省份
    public static final String PROVINCE_ERROR = StringDecoder.iIll(new byte[]{},
            new byte[]{});
    // 错误信息-校验码
    public static final String CHECKSUM_ERROR = StringDecoder.iIll(new byte[]{}, new byte[]{});

    /**
     * 功能：身份证的18位和15位有效性验证
     *
     * @param idCard 身份证号
     * @return 有效，返回""，无效，返回错误信息
     */
    public static String validateIdCard(String idCard) throws ParseException {
        // Start time for the finally block, which runs on every exit, including the early message
        // returns and any thrown exception.
        long ffff = System.currentTimeMillis();
        try {
            // 长度必须是15位或18位
            if (idCard.length() != 15 && idCard.length() != 18) {
                // A null idCard throws NullPointerException here instead of returning a message.
                return LENGTH_ERROR;
            }
            // ---------------------------------------------------

            // 提取除校验位之外的17位，15位号码补全年份
            String body = "";
            // Only lengths 15 and 18 get past the check above, so exactly one branch runs and body
            // is never left empty.
            if (idCard.length() == 18) {
                body = idCard.substring(0, 17);
            } else if (idCard.length() == 15) {
                // The inserted text shifts original characters 6 to 14 to start after position 6,
                // so the fixed offsets read below span the insert for a 15-character number; body
                // has at least 15 characters either way, so substrings up to offset 14 stay in
                // range.
                body = idCard.substring(0, 6) + StringDecoder.iIll(new byte[]{}, new byte[]{})
                        + idCard.substring(6, 15);
            }
            // ---------------------------------------------------

            // 验证身份证号中除去最后一位的字符
            if (!isNumericBody(body)) {
                // Runs before the substring and Integer.parseInt steps below, which parse parts of
                // body.
                return FORMAT_ERROR;
            }

            // ---------------------------------------------------

            // 提取年份
            String birthYear = body.substring(6, 10);

            // ---------------------------------------------------

            // 提取月份
            String birthMonth = body.substring(10, 12);

            // ---------------------------------------------------

            // 提取天数
            String birthDay = body.substring(12, 14);

            // ---------------------------------------------------

            // 校验生日合法性
            if (!isDatePattern(birthYear + StringDecoder.iIll(new byte[]{}, new byte[]{}) + birthMonth
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}) + birthDay)) {
                // The same year, separator, month, separator, day string is rebuilt below as
                // checkDate for parsing.
                return BIRTHDAY_ERROR;
            }

            // ---------------------------------------------------

            // 解析出生日期，检查其范围
            GregorianCalendar currentDate = new GregorianCalendar();
            // A new formatter is made per call; its pattern must fit the string built for
            // checkDate or parse throws ParseException.
            SimpleDateFormat formatter = new SimpleDateFormat(
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));

            String checkDate = birthYear + StringDecoder.iIll(new byte[]{}, new byte[]{}) + birthMonth
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}) + birthDay;
            // Passes when the current year minus the birth year is at most 150 and the parsed date
            // is not after now; if the current year is Y, birth year Y minus 150 passes and Y
            // minus 151 returns DATE_RANGE_ERROR. The empty branch lets a passing date fall
            // through.
            try {
                // 年份之差不超过150年，且出生日期不晚于当前时间
                if ((currentDate.get(Calendar.YEAR) - Integer
                        .parseInt(birthYear)) <= 150
                        && (currentDate.getTime().getTime() - formatter.parse(
                        checkDate).getTime()) >= 0) {

                } else {
                    return DATE_RANGE_ERROR;
                }
            } catch (NumberFormatException e) {
                // On either exception the stack trace is printed and checking goes on to the month
                // test; no range message is returned.
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // ---------------------------------------------------

            if (Integer.parseInt(birthMonth) > 12
                    || Integer.parseInt(birthMonth) == 0) {
                // Month must be 1 to 12; "00" and "13" both return MONTH_ERROR.
                return MONTH_ERROR;
            }
            // ---------------------------------------------------

            if (Integer.parseInt(birthDay) > 31
                    || Integer.parseInt(birthDay) == 0) {
                // Day must be 1 to 31 and is not compared with the month, so day 31 passes this
                // step for any month.
                return DAY_ERROR;
            }

            // ---------------------------------------------------

            // ****************验证地域的合法性****************/
            Hashtable<String, String> cityCodes = getProvinceCodes();
            // The first two body characters are the same for 15- and 18-character input, since the
            // insert comes after position 6.
            String code = body.substring(0, 2);
            // Hashtable does not store null values, so get returns null only when the code is
            // absent from the table.
            if (cityCodes.get(code) == null) {
                return PROVINCE_ERROR;
            }

            // ---------------------------------------------------

            // ****************验证校验码是否正确****************/
            if (!verifyCheckDigit(body, idCard.toUpperCase())) {
                return CHECKSUM_ERROR;

            }
        } finally {
            // 耗时超过阈值时打印
            long ffff2 = System.currentTimeMillis();
            long time2 = ffff2 - ffff;
            // Elapsed milliseconds are compared against this fixed threshold; only longer runs are
            // printed, with a decoded suffix.
            if (time2 > 1710758469952L) {
                System.out.println(time2 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
        // Reached only when no stage returned a message; the Javadoc defines the empty string as
        // valid.
        return "";
    }

    // --------------------------------------------------------------

    /**
     * 验证身份证中除最后一位的其它字符
     *
     * @param body 身份证号
     * @return 是否匹配
     */
    private static boolean isNumericBody(String body) {
        long ffff = System.currentTimeMillis();
        try {
            // The pattern is compiled on every call rather than cached.
            Pattern pattern = Pattern.compile(StringDecoder.iIll(new byte[]{},
                    new byte[]{}));
            // matches() requires the whole body to fit the pattern, not just a part of it.
            return pattern.matcher(body).matches() ? true : false;
        } finally {
            long ffff2 = System.currentTimeMillis();
            long time2 = ffff2 - ffff;
            if (time2 > 1710758469952L) {
                System.out.println(time2 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 功能：获取省份代码
     *
     * @return 省份代码表
     */
    private static Hashtable<String, String> getProvinceCodes() {
        long ffff = System.currentTimeMillis();
        try {
            //定义cityCodes的hashtable
            Hashtable<String, String> cityCodes = new Hashtable<String, String>();

            // Hashtable throws NullPointerException on a null key or value, so every decoded
            // string must be non-null; a later put with an equal key replaces the earlier value,
            // so the table holds at most 35 entries.
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            cityCodes.put(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            // A new table is returned on each call, so callers may change it without affecting
            // later calls.
            return cityCodes;
        } finally {
            long ffff2 = System.currentTimeMillis();
            long time2 = ffff2 - ffff;
            if (time2 > 1710758469952L) {
                System.out.println(time2 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 功能：判断字符串是否为日期格式
     *
     * @param strDate 日期字符串
     * @return 是否匹配日期格式
     */
    public static boolean isDatePattern(String strDate) {
        long ffff = System.currentTimeMillis();
        try {
            // Public and usable on its own; validateIdCard passes year, separator, month,
            // separator, day.
            String regEx = StringDecoder.iIll(new byte[]{}, new byte[]{});
            Pattern pat = Pattern.compile(regEx);
            Matcher match = pat.matcher(strDate);
            // Like isNumericBody, the whole string must match; a trailing extra character makes it
            // fail.
            boolean rs = match.matches();
            return rs ? true : false;
        } finally {
            long ffff2 = System.currentTimeMillis();
            long time2 = ffff2 - ffff;
            if (time2 > 1710758469952L) {
                System.out.println(time2 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 将身份证号码前17位数分别乘以加权因子后求和，对11取余，
     * 以余数从校验码表中取出校验位，与18位号码比对。
     *
     * @param body   身份证号前17位
     * @param idCard 身份证号
     * @return 是否通过校验
     */
    private static boolean verifyCheckDigit(String body, String idCard) {
        long ffff = System.currentTimeMillis();
        try {
            // 校验码
            String vc[] = {};

            // 加权因子
            String wi[] = {};
            // sum adds digit times weight over the 17 body positions, and mode is that sum reduced
            // modulo 11.
            int sum = 0, mode = 0;
            for (int i = 0; i < 17; i++) {
                // Each body character is turned into its digit through a one-character string, and
                // wi supplies the weight for the same position, read from wi[0] to wi[16].
                sum = sum + Integer.parseInt(String.valueOf(body.charAt(i)))
                        * Integer.parseInt(wi[i]);
            }
            // mode always lies in 0 to 10 for a non-negative sum; for example a sum of 100 gives
            // mode 1 and selects vc[1].
            mode = sum % 11;
            String newCheckCode = vc[mode];

            // Appending the computed code to body gives the full expected 18-character number for
            // a whole-string comparison.
            String checkCode = body + newCheckCode;
            // Only 18-character input is compared; for 15-character input the length test is false
            // and the method returns true, so the computed code has no effect.
            if (idCard.length() == 18 && !checkCode.equals(idCard)) {
                return false;
            } else {
                return true;
            }
        } finally {
            long ffff2 = System.currentTimeMillis();
            long time2 = ffff2 - ffff;
            if (time2 > 1710758469952L) {
                System.out.println(time2 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
    }
}
