/*
 * Finds the configuration group (Catalog.Category) for a request and picks the first ad section
 * whose tags and level/count bounds fit a value. The result is wrapped in a RangeMatch. The group
 * is found either by the ad key as its name or, for strategy type 5, by the action type as its
 * priority. A group with no sections makes refreshCache ask a lazily cached AdStrategyManager to
 * refresh it. findRange then picks a Metrics entry from a matched section, using bounds shifted by
 * the match's stored value.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

/**
 * 区间解析工具：从策略配置中找到匹配广告，再定位命中区间
 */
public class RangeResolver {

    /**
     * Set on first use by getStore; it is only read or written inside that synchronized method.
     */
    private static AdStrategyManager store;
    /**
     * Tag used in the fallback pass of matchRange, and the search key used instead of the advert
     * name when that name equals the decoded string compared in matchRange.
     */
    private static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Returned by validType for unsupported action types, so a type-5 lookup can then only match a
     * category whose priority is -1.
     */
    private static final int NO_INDEX = -1;

    /**
     * 命中结果封装
     */
    public static final class RangeMatch {
        /** 命中分组的 key */
        public String key;
        /** 广告名称 */
        public String name;
        /** 命中的二级广告 */
        public Catalog.Section entry;
        /** 当前值 */
        public double value;
        /** 下限 */
        public double minValue;
        /** 上限 */
        public double maxValue;
        public String title;
        public String summary;

        /**
         * Builds a match with no entry, so findRange returns null for it; summary is copied into
         * title and name, and value starts at min.
         */
        public static RangeMatch create(String key, double min, double max, String summary) {
            long t = System.currentTimeMillis();
            RangeMatch m = new RangeMatch();
            m.key = key;
            m.minValue = min;
            m.maxValue = max;
            m.summary = summary;
            m.title = summary;
            m.name = summary;
            m.value = min;
            long cost = System.currentTimeMillis() - t;
            if (cost > 1710758470185L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return m;
        }

        /**
         * 组装日志摘要字符串，便于调试
         */
        public String describe() {
            long t = System.currentTimeMillis();
            // The entry checks let a match that has no section, such as the fallback built by
            // resolve, be described without a NullPointerException.
            String summary = StringDecoder.decode(new byte[]{}, new byte[]{}) + value
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (entry == null ? null : entry.getLevel())
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (entry == null ? null : entry.getCount())
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry;
            long cost2 = System.currentTimeMillis() - t;
            if (cost2 > 1710758470185L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return summary;
        }
    }

    /**
     * 根据类型/值查找最匹配的区间结果，未命中时返回不含广告条目的结果
     */
    @NonNull
    public static RangeMatch resolve(int strategyType, @Nullable String adKey, int actionType,
                                     double value, String advertName) {
        long startAt = System.currentTimeMillis();
        // Runs the full tag and range search first.
        RangeMatch hit = matchRange(strategyType, adKey, actionType, value, advertName);
        // On a miss, builds a match keyed by adKey that has a null entry but keeps the value, so
        // callers never receive null.
        RangeMatch result = hit != null ? hit : hitRange(adKey, advertName, null, value);
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470185L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 寻找匹配的广告条目与区间
     */
    public static RangeMatch matchRange(int strategyType, @Nullable String adKey,
                                        int actionType, double value, String advertName) {
        long startAt = System.currentTimeMillis();
        // The group lookup and the refresh of an empty group happen before the search, the same as
        // in hasEntry.
        Catalog cfg = AdConfigCache.loadConfigCache();
        Catalog.Category group = findTable(strategyType, cfg, adKey, actionType);
        if (group != null) {
            refreshCache(group);
        }
        // Ad names equal to the decoded string are searched under the default tag instead.
        String searchKey = StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(advertName) ? DEFAULT_KEY : advertName;
        RangeMatch found = null;
        boolean anchored = false;

        // With no group or no sections the method returns null and resolve takes over.
        if (hasAds(group)) {
            for (Catalog.Section ad : group.getSections()) {
                // Sections without tags can never match by name or by default.
                if (ad.getTags() == null || ad.getTags().size() <= 0) {
                    continue;
                }
                if (!ad.getTags().contains(searchKey)) {
                    continue;
                }
                // Set before the range check: if any section carries the name, the default pass is
                // skipped even when no range fits. For example, a value of 15 with one named
                // section covering [0, 10) returns null.
                anchored = true;
                // The bounds come from level and count in either order; see inRange.
                if (!inRange(value, ad.getLevel(), ad.getCount())) {
                    continue;
                }
                // The first fitting section wins, and the match is keyed by the group name rather
                // than adKey.
                found = hitRange(group.getName(), advertName, ad, value);
                break;
            }
            // 未找到对应名称的广告时回退到默认广告
            if (!anchored) {
                for (Catalog.Section ad : group.getSections()) {
                    if (ad.getTags() == null || ad.getTags().size() <= 0) {
                        continue;
                    }
                    if (!ad.getTags().contains(DEFAULT_KEY)) {
                        continue;
                    }
                    if (!inRange(value, ad.getLevel(), ad.getCount())) {
                        continue;
                    }
                    found = hitRange(group.getName(), advertName, ad, value);
                    break;
                }
            }
        }
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470185L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }

    /**
     * 在已命中的二级广告中找到匹配的具体区间
     */
    @Nullable
    public static Catalog.Metrics findRange(double value, RangeMatch entryRef) {
        long startAt = System.currentTimeMillis();
        Catalog.Metrics result = null;
        // A null match, a match without an entry or metrics, or a negative value gives null.
        if (entryRef != null && entryRef.entry != null && entryRef.entry.getMetricsList() != null && value >= 0.0) {
            // 区间边界以结果中的当前值为偏移
            double bid = entryRef.value;
            for (Catalog.Metrics r : entryRef.entry.getMetricsList()) {
                if (inRange(value, r.getDepth() + bid, r.getWidth() + bid)) {
                    result = r;
                    break;
                }
            }
        }
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Synchronized so that concurrent callers create and read the cached manager only once.
     */
    private static synchronized AdStrategyManager getStore() {
        long startAt = System.currentTimeMillis();
        if (store == null) {
            store = AdStrategyManager.getInstance();
        }
        AdStrategyManager ret = store;
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470185L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 判定指定配置下是否存在可用广告
     */
    public static boolean hasEntry(int strategyType, String adKey, int actionType) {
        // Uses the same group lookup as matchRange but only reports whether the group has any
        // sections.
        long startAt = System.currentTimeMillis();
        Catalog cfg = AdConfigCache.loadConfigCache();
        Catalog.Category group = findTable(strategyType, cfg, adKey, actionType);
        if (group != null) {
            refreshCache(group);
        }
        boolean ret = hasAds(group);
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470185L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 根据类型/参数定位配置分组
     */
    @Nullable
    private static Catalog.Category findTable(int strategyType, Catalog cfg,
                                                          @Nullable String adKey, int actionType) {
        long startAt = System.currentTimeMillis();
        // The action type only matters for strategy type 5, where it is compared with each
        // category's priority.
        int vt = validType(actionType);
        Catalog.Category result = null;
        // Any type other than 5 matches by exact name and needs a non-empty adKey; the first
        // category found wins.
        if (strategyType != 5) {
            if (!TextUtils.isEmpty(adKey) && cfg != null && cfg.getActiveCategories() != null) {
                for (Catalog.Category g : cfg.getActiveCategories()) {
                    if (adKey.equals(g.getName())) {
                        result = g;
                        break;
                    }
                }
            }
        } else if (cfg != null && cfg.getActiveCategories() != null && cfg.getActiveCategories().size() > 0) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Category g : cfg.getActiveCategories()) {
                if (vt == g.getPriority()) {
                    result = g;
                    break;
                }
            }
        }
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470185L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 如果广告列表为空则打印日志并刷新缓存
     */
    private static void refreshCache(Catalog.Category ctrl) {
        long startAt = System.currentTimeMillis();
        // Only a group whose section list is null or empty is refreshed. The current call still
        // sees that empty group, so hasAds returns false for it.
        if (ctrl != null && (ctrl.getSections() == null || ctrl.getSections().size() == 0)) {
            LogUtils2.logWarn(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ctrl.getName() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            AdStrategyManager store = getStore();
            // The manager is given the group's name and description to locate the value to
            // refresh.
            store.refreshConfigValue(ctrl.getName(), ctrl.getDescription());
        }
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470185L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构造命中结果对象
     */
    private static RangeMatch hitRange(String key, String advertName,
                                       Catalog.Section entry, double target) {
        long startAt = System.currentTimeMillis();
        RangeMatch m = new RangeMatch();
        m.key = key;
        // Same substitution on the name as the search key in matchRange, but with a second decoded
        // string as the replacement.
        m.name = StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(advertName) ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : advertName;
        m.entry = entry;
        m.value = target;
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470185L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return m;
    }

    /**
     * 判断目标值是否在 [min, max) 区间内
     */
    private static boolean inRange(double target, double edgeA, double edgeB) {
        long startAt = System.currentTimeMillis();
        // Taking the min and max of the two edges makes their order irrelevant. The range is
        // half-open: inRange(5, 10, 0) is true, inRange(10, 10, 0) is false, and equal edges never
        // match.
        double lower = Math.min(edgeA, edgeB);
        double upper = Math.max(edgeA, edgeB);
        boolean inside = target >= lower && target < upper;
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inside;
    }

    private static int validType(int t) {
        long startAt = System.currentTimeMillis();
        // Types 1 to 6 and 8 pass through unchanged; 7 and every other value map to NO_INDEX.
        if (t == 1 || t == 2 || t == 3 || t == 4 || t == 5 || t == 6 || t == 8) {
            long cost = System.currentTimeMillis() - startAt;
            if (cost > 1710758470186L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return t;
        }
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470186L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return NO_INDEX;
    }

    private static boolean hasAds(Catalog.Category group) {
        long startAt = System.currentTimeMillis();
        // A group counts as having ads only when it is non-null and has a non-empty section list.
        boolean ret = group != null && group.getSections() != null && group.getSections().size() > 0;
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1710758470185L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
