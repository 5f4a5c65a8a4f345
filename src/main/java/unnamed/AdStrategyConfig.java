/*
 * Holds an ad strategy that fastjson maps from JSON: @JSONField names give the keys, and
 * unannotated public fields use their own names. Nested classes describe request frequency,
 * per-position ad type settings, impression limits by platform, price pools and risk thresholds.
 * PositionLimitConfig keeps two values that are themselves JSON strings, parses each one lazily on
 * first read and caches the result.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdStrategyConfig {
    /**
     * These are the values that status fields are compared against, but isPositionTypeLimitEnabled
     * tests only against STATE_DISABLED.
     */
    public static final int STATE_ENABLED = 1;
    public static final int STATE_DISABLED = 0;
    @JSONField(name = "projectId")
    public String projectId;
    @JSONField(name = "adReqFreqConfigDto")
    public AdDetailConfig adReqFreqConfig;
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionTypeConfig> positionAdTypeConfigs;
    @JSONField(name = "impressionLimits")
    public List<PositionLimit> impressionLimits;
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;
    @JSONField(name = "wiPrice")
    public String wiPrice;

    /**
     * This is boxed, so an absent key leaves it null, unlike uploadMarkStatus, which defaults to
     * 0.
     */
    @JSONField(name = "uploadRate")
    public Integer uploadRate;

    @JSONField(name = "uploadMarkStatus")
    public int uploadMarkStatus;

    @JSONField(name = "ip")
    public String ip;
    @JSONField(name = "highPoolConfigList")
    public List<PoolConfig> highPoolConfigList;
    @JSONField(name = "basePoolConfigList")
    public List<PoolConfig> basePoolConfigList;

    /**
     * The key is isUserMustang, while the field drops the is prefix.
     */
    @JSONField(name = "isUserMustang")
    public boolean userMustang;

    @JSONField(name = "ksMediaId")
    public String ksMediaId;

    @JSONField(name = "bidCacheTime")
    public int bidCacheTime;

    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;

    @JSONField(name = "faPrice")
    public String faPrice;

    @JSONField(name = "riskShowEcpm")
    public RiskEcpmConfig riskShowEcpm;
    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPosition;
    @JSONField(name = "filterEventList")
    public List<String> filterEventList;
    /**
     * From here on the fields have no annotation, so fastjson maps them by field name, for example
     * the key localStatus.
     */
    public ShowLimitCounts showLimitCounts;
    public int localStatus;
    public int localType;
    public int priority;
    public int retryCount;
    public String strategyId;

    @Deprecated
    public static class PositionLimitConfig {
        /**
         * This caches positionTypeLimit and is filled on the first call to
         * getPositionTypeLimitMap. It is never reset, so changing positionTypeLimit afterwards
         * does not change the returned map.
         */
        private Map<Integer, Integer> parsedPositionTypeLimit;
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;
        @JSONField(name = "platformLimit")
        public String platformLimit;
        private LimitCounts limitCounts;

        public Map<Integer, Integer> getPositionTypeLimitMap() {
            long t = System.currentTimeMillis();
            // A null source string returns null and leaves the cache untouched.
            if (positionTypeLimit == null) {
                long t1 = System.currentTimeMillis();
                if (t1 - t > 1710758470182L) {
                    System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return null;
            }

            Map<Integer, Integer> result;

            if (parsedPositionTypeLimit == null) {
                // The string is parsed as a JSON object whose keys and values become Integers, so
                // {"1":3} yields a map from 1 to 3. Malformed text makes parseObject throw.
                parsedPositionTypeLimit = JSON.parseObject(positionTypeLimit, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }

            result = parsedPositionTypeLimit;
            long t1 = System.currentTimeMillis();
            if (t1 - t > 1710758470182L) {
                System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return result;
        }

        public LimitCounts getPlatformLimitCounts() {
            long t = System.currentTimeMillis();
            if (platformLimit == null) {
                long t1 = System.currentTimeMillis();
                if (t1 - t > 1710758470182L) {
                    System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return null;
            }

            LimitCounts result;

            // It is parsed once into LimitCounts and then reused, with the same no-refresh rule as
            // the position type map.
            if (limitCounts == null) {
                limitCounts = JSON.parseObject(platformLimit, LimitCounts.class);
            }

            result = limitCounts;
            long t1 = System.currentTimeMillis();
            if (t1 - t > 1710758470182L) {
                System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return result;
        }

        public boolean isPositionTypeLimitEnabled() {
            long t = System.currentTimeMillis();
            // Any nonzero status counts as enabled, so 2 gives true, just as STATE_ENABLED does.
            boolean ret = positionTypeLimitStatus != STATE_DISABLED;
            long t1 = System.currentTimeMillis();
            if (t1 - t > 1710758470182L) {
                System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return ret;
        }

        /**
         * Per-platform limit counts parsed from platformLimit; a key missing from that JSON leaves
         * its int at 0.
         */
        public static class LimitCounts {
            @JSONField(name = "totalLimit")
            public int totalLimit;
            @JSONField(name = "bdLimit")
            public int bdLimit;
            @JSONField(name = "csjLimit")
            public int csjLimit;
            @JSONField(name = "gdtLimit")
            public int gdtLimit;
            @JSONField(name = "ksLimit")
            public int ksLimit;
        }
    }

    public static class AdDetailConfig {
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;
        /**
         * This is a boxed Double, so a missing shareEcpm stays null instead of 0.0.
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;
        @JSONField(name = "shareStatus")
        public boolean shareStatus;
        @JSONField(name = "clientBid")
        public boolean clientBid;
        @JSONField(name = "freqTime")
        public int freqTime;
        /**
         * The field is an ArrayList rather than a List, so fastjson builds an ArrayList for
         * fillAudience.
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;
        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;

        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<EcpmConfig> highPriceUnShowRecycleFields;

        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;

        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;

        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;

        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        /**
         * These are unannotated, so they bind to keys named like the fields.
         */
        public Double requestRate;
        public boolean reportStatus;
        public List<String> sourceIdList;
        public boolean switchStatus;
        public int state;
    }

    /**
     * Ties an ad position type to the list of platform rules that limit it.
     */
    public static final class PositionLimit {

        @JSONField(name = "adPositionType")
        public String adPositionType;
        @JSONField(name = "platformLimits")
        public List<LimitedRule> platformLimits;
    }

    /**
     * One limit rule, made of a platform name, a limited time and whether bidding is limited.
     */
    public static final class LimitedRule {

        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;
        @JSONField(name = "limitedTime")
        public int limitedTime;
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
    }

    public static class PositionTypeConfig {
        @JSONField(name = "adType")
        public int adType;
        /**
         * The JSON key id lands in itemId.
         */
        @JSONField(name = "id")
        @Deprecated
        public int itemId;
        @JSONField(name = "expireTime")
        public int expireTime;
        @JSONField(name = "overTime")
        public int overTime;

        public static PositionTypeConfig createDefault() {
            long t = System.currentTimeMillis();
            // Each call returns a new instance, so a caller can change it without affecting other
            // callers.
            PositionTypeConfig config = new PositionTypeConfig();
            // Only expireTime and overTime get defaults, 30 and 5000, while adType and itemId stay
            // 0.
            config.expireTime = 30;
            config.overTime = 5000;
            long t1 = System.currentTimeMillis();
            if (t1 - t > 1710758470183L) {
                System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return config;
        }
    }

    /**
     * Groups position ids under one pool id for an ad type, and both the high and base pool lists
     * use it.
     */
    public static class PoolConfig {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "positionId")
        public List<String> positionIds;
        @JSONField(name = "poolId")
        public String poolId;
    }


    /**
     * Pairs a nullable eCPM with a position type, as in highPriceUnShowRecycleFields.
     */
    public static class EcpmConfig {
        @JSONField(name = "ecpm")
        public Double ecpm;

        @JSONField(name = "positionType")
        public int positionType;
    }

    /**
     * This is a primitive double, so a missing riskEcpm reads as 0.0.
     */
    public static class RiskEcpmConfig {

        @JSONField(name = "riskEcpm")
        public double riskEcpm;
    }

    /**
     * These counts have no annotations, so they bind by field name and default to 0.
     */
    public static class ShowLimitCounts {

        public int clickCount;
        public int fillCount;
        public int requestCount;
        public int showCount;
        public int totalCount;
    }
}
