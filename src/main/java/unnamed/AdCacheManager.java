/*
 * Keeps two static maps: one holds each loader's last load time, and one holds, for each ad
 * position, a limit rule for each platform. updateConfig rebuilds the rule map from a strategy
 * config. getCachedPriority finds the rule by the loader's position id and then by its source
 * name, and returns the rule's limited time. isCacheValid checks a recorded load time against that
 * limit, so updateConfig and recordLoadTime must run before it gives true. Every method measures
 * its own wall-clock time and prints it only when it exceeds a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheManager {
    /**
     * Tag used for every debug log written by this class.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 缓存加载时间 缓存标识:加载的时间戳
    private static final Map<String, Long> loadTimes = new HashMap<>();
    // 限制配置，key：广告位类型，value：map<平台，配置>
    private static final Map<String, Map<String, AdStrategyConfig.LimitedRule>> configGroups = new HashMap<>();

    /**
     * 根据广告位及平台的配置，获取该平台的限制时间
     *
     * @param loader  广告加载器
     * @param loadLog 是否输出日志
     * @return 未找到配置或配置不适用时返回 null，否则返回配置的限制时间
     */
    public static Integer getCachedPriority(AdLoader loader, boolean loadLog) {
        // Each return path below works out the elapsed time from this stamp and prints it only
        // when it is above the threshold.
        long stamp = System.currentTimeMillis(); // 记录开始时间
        // With no rules loaded at all, the method returns null before it reads the loader's
        // position id.
        if (isCacheEmpty()) {
            if (loadLog) {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            }
            long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
            if (executionTime > 1710758470157L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The position id becomes a String so it can match the adPositionType keys stored by
        // updateConfig; for example, id 1001 looks up "1001".
        String strategyKey = String.valueOf(loader.getPositionId());
        String geyKey = loader.getSourceName();
        // 竞价或超时的加载器需要配置允许才返回限制时间
        int v = 0;
        // v is set to 1 for bidding or timed-out loaders; a matched rule then applies to them only
        // when its limitedBidding flag is set.
        if (loader.isBiddingMode() || loader.isTimeout()) {
            v = 1;
        }
        Map<String, AdStrategyConfig.LimitedRule> platformMap = configGroups.get(strategyKey);
        // A position whose platform map is empty gives the same null as a position that is
        // missing.
        if (platformMap == null || platformMap.size() == 0) {
            if (loadLog) {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            }
            long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
            if (executionTime > 1710758470157L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdStrategyConfig.LimitedRule config = platformMap.get(geyKey);
        // There are three outcomes: no rule for this platform gives null; a bidding or timed-out
        // loader under a rule without limitedBidding gives null; otherwise the rule's limitedTime
        // is returned.
        if (config == null) {
            if (loadLog) {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + geyKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            }
            long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
            if (executionTime > 1710758470157L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;

        } else if (!config.limitedBidding && v != 0) {
            if (loadLog) {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + geyKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey());
            }
            long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
            if (executionTime > 1710758470157L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            if (loadLog) {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + geyKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
            }
            // The value is passed on as it is, so a rule with a null limitedTime looks the same to
            // callers as having no rule.
            Integer limitedTime = config.limitedTime;
            long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
            if (executionTime > 1710758470157L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limitedTime;
        }
    }

    /**
     * 更新广告配置
     * 每次更新全量更新
     */
    public static void updateConfig(AdStrategyConfig config) {
        // The map is cleared first, so positions left out of the new config lose their limits; a
        // null config or a null impressionLimits list leaves every lookup returning null.
        long stamp = System.currentTimeMillis(); // 记录开始时间
        LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 先清空
        configGroups.clear();
        if (config != null) {
            List<AdStrategyConfig.PositionLimit> listStrategy = config.impressionLimits;
            if (listStrategy != null) {
                for (AdStrategyConfig.PositionLimit strategy : listStrategy) {
                    Map<String, AdStrategyConfig.LimitedRule> platformConfigMap = new HashMap<>();
                    // If two rules name the same limitedPlatform, the later one replaces the
                    // earlier one in this position's map.
                    for (AdStrategyConfig.LimitedRule platformItemConfig : strategy.platformLimits) {
                        platformConfigMap.put(platformItemConfig.limitedPlatform, platformItemConfig);
                    }
                    LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.adPositionType);
                    // If adPositionType repeats, the later entry replaces the earlier platform
                    // map.
                    configGroups.put(strategy.adPositionType, platformConfigMap);
                }
            }
        }
        long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
        if (executionTime > 1710758470157L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean isCacheEmpty() {
        long stamp = System.currentTimeMillis(); // 记录开始时间
        // This is true before the first updateConfig, or after an update that had no position
        // limits.
        boolean isEmpty = configGroups.size() == 0;
        long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
        if (executionTime > 1710758470157L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEmpty;
    }

    /**
     * 记录加载时间
     *
     * @param loader 广告加载器
     */
    public static void recordLoadTime(AdLoader loader) {
        long stamp = System.currentTimeMillis(); // 记录开始时间
        String cacheKey = loader.getCacheKey();
        // Keyed by cache key, so loading the same key again overwrites the earlier timestamp.
        loadTimes.put(cacheKey, SystemClock.elapsedRealtime());

        long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
        if (executionTime > 1710758470157L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean hasCachedAd(AdLoader loader) {
        long stamp = System.currentTimeMillis(); // 记录开始时间
        // Gives true only when a limit time applies to this loader; it does not read loadTimes,
        // and logging is turned off for the lookup.
        boolean b = getCachedPriority(loader, false) != null;
        long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
        if (executionTime > 1710758470157L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    // 缓存过期时间=load时间+过期时间
    public static boolean isCacheValid(AdLoader loader) {
        long stamp = System.currentTimeMillis(); // 记录开始时间
        Long cacheTimestamp = loadTimes.get(loader.getCacheKey());

        // A missing timestamp means recordLoadTime was never called for this cache key, so the
        // cache counts as not valid.
        if (cacheTimestamp == null) {
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
            if (executionTime > 1710758470157L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Integer cacheSecond = getCachedPriority(loader, true);
        long cacheDuration;
        if (cacheSecond != null) {
            // The limit is stored in seconds and compared in milliseconds, so 30 becomes 30000.
            cacheDuration = cacheSecond * 1000L;
        } else {
            // With no applicable rule the window is zero, so the cache counts as valid only when
            // no time has passed since loading.
            cacheDuration = 0;
        }
        long currentTime = SystemClock.elapsedRealtime();
        long diff = currentTime - cacheTimestamp;
        // Example: a limit of 30 s gives 30000 ms; a load recorded 12000 ms ago gives diff 12000,
        // which is not more than 30000, so the result is valid.
        boolean isValid = diff <= cacheDuration;
        LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheKey() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + diff + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + isValid);
        long executionTime = System.currentTimeMillis() - stamp; // 计算方法执行时间
        if (executionTime > 1710758470157L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }
}
