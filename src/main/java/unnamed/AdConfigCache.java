/*
 * Stores ad configuration and show-count statistics in MMKV stores as fastjson strings, and keeps
 * two in-memory lookups for position IDs and position configs. Each loader reads one string entry,
 * parses it, drops JSON parse errors silently and reports other failures through
 * AdSessionReporter; the three stats loaders then fill in missing objects and maps so callers get
 * non-null maps, while the other loaders can return null. Savers serialize and write, discarding
 * any exception, and several run the write inside a lambda posted through ThreadHandlers.
 * Whole-catalog work goes to SoftMmkvCache, and every method times itself.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {
    /**
     * Name of the MMKV store that holds one JSON entry per position, keyed by the position string
     * itself; only the three position-config load and save methods open it.
     */
    private static final String positionStoreId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the shared MMKV store used for the stats records, the high-eCPM config, the
     * ad-source strategy config, its update timestamp and the ad source ID list.
     */
    private static final String cacheStoreId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String adSourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastUpdateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read and written only by loadStatsMap and saveStatsMap.
     */
    private static final String countersKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String adSourceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String highEcpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String positionStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourceStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Held only in memory, so its contents are lost when the process ends; addPositionId fills it
     * and containsPositionId reads it.
     */
    private static final Set<String> positionIdSet = new HashSet<>();
    /**
     * Fallback used by getPositionConfig when the position store has no entry for a key;
     * putPositionConfig writes it, and nothing here persists it.
     */
    private static final Map<String, PositionConfigBean> positionConfigMap = new HashMap<>();

    /**
     * Only asks SoftMmkvCache whether it holds data; this method applies no age or content check
     * of its own.
     */
    public static boolean isCacheValid() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasCachedData = SoftMmkvCache.hasCachedData();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Every method repeats this timing step: the elapsed milliseconds are compared with a
        // fixed constant and printed only when larger, and the method's result is returned
        // unchanged either way.
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasCachedData;
    }

    /**
     * Never returns null: a missing, empty or unparseable entry yields a fresh object stamped with
     * the current time and holding an empty map.
     */
    @NonNull
    public static PositionShowStats loadPositionStats() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = null;
        PositionShowStats positionShowStats = null;
        try {
            str = MmkvFactory.openMmkv(cacheStoreId).decodeString(positionStatsKey);
            // Skips parsing for a null or empty stored string, so a store with no entry goes
            // straight to the fresh-object fallback below.
            if (!TextUtils.isEmpty(str)) {
                positionShowStats = JSON.parseObject(str, PositionShowStats.class);
            }
        } catch (com.alibaba.fastjson.JSONException ignored) { // the hidden keys are one key here: another's value is none
        } catch (Exception e) {
            // Only non-JSON failures reach here; the raw stored string is attached as the payload
            // so the report shows what was read.
            CacheErrorInfo cacheErrorInfo = new CacheErrorInfo();
            cacheErrorInfo.payload = str;
            cacheErrorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdSessionReporter.reportObject(cacheErrorInfo);
        }
        if (positionShowStats == null) {
            positionShowStats = new PositionShowStats();
            positionShowStats.creationTime = System.currentTimeMillis();
            positionShowStats.positionShowCounts = new ConcurrentHashMap<>();
        }
        // Handles JSON that parses but has no show-count map, for example a stored record
        // containing only creationTime, so callers can update the map without a null check.
        if (positionShowStats.positionShowCounts == null) {
            positionShowStats.positionShowCounts = new ConcurrentHashMap<>();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionShowStats;
    }

    /**
     * The object is serialized inside the posted lambda, not at call time, so changes made to it
     * after this call but before the lambda runs are also stored.
     */
    public static void savePositionStats(PositionShowStats positionShowStats) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadHandlers.postToBackground(() -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            try {
                // Failures are discarded here with no report, unlike the load methods.
                MmkvFactory.openMmkv(cacheStoreId).encode(positionStatsKey, JSON.toJSONString(positionShowStats));
            } catch (Exception unused) {
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1710758470176L) {
                System.out.println("" + currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever SoftMmkvCache holds; this method adds no fallback, so the caller must
     * handle an empty result.
     */
    public static Catalog loadConfigCache() {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog cachedData = SoftMmkvCache.getCachedData();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedData;
    }

    /**
     * Hands the whole catalog to SoftMmkvCache.cacheAndSave on the calling thread; any threading
     * is decided there.
     */
    public static void saveConfigCache(Catalog catalog) {
        long currentTimeMillis = System.currentTimeMillis();
        SoftMmkvCache.cacheAndSave(catalog);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes a single category to SoftMmkvCache.saveItemAsync.
     */
    public static void saveConfigEntry(Catalog.Category entry) {
        long currentTimeMillis = System.currentTimeMillis();
        SoftMmkvCache.saveItemAsync(entry);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to SoftMmkvCache.updateItem with the given category.
     */
    public static void removeConfigEntry(Catalog.Category entry) {
        long currentTimeMillis = System.currentTimeMillis();
        SoftMmkvCache.updateItem(entry);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * There is no empty check before parsing; fastjson returns null for null or empty text, so a
     * missing entry still ends in the fresh object below.
     */
    public static DailySourceStats loadSourceStats() {
        long currentTimeMillis = System.currentTimeMillis();
        DailySourceStats dailySourceStats = null;
        String str = null;
        try {
            str = MmkvFactory.openMmkv(cacheStoreId).decodeString(sourceStatsKey);
            dailySourceStats = JSON.parseObject(str, DailySourceStats.class);
        } catch (com.alibaba.fastjson.JSONException ignored) { // the hidden keys are one key here: another's value is none
        } catch (Exception e) {
            CacheErrorInfo cacheErrorInfo = new CacheErrorInfo();
            cacheErrorInfo.payload = str;
            cacheErrorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdSessionReporter.reportObject(cacheErrorInfo);
        }
        // A fresh record gets the current time as creationTime and an empty per-source map; a
        // parsed record missing the map is patched on the next check.
        if (dailySourceStats == null) {
            dailySourceStats = new DailySourceStats();
            dailySourceStats.creationTime = System.currentTimeMillis();
            dailySourceStats.sourceShowCounts = new ConcurrentHashMap<>();
        }
        if (dailySourceStats.sourceShowCounts == null) {
            dailySourceStats.sourceShowCounts = new ConcurrentHashMap<>();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dailySourceStats;
    }

    /**
     * Like savePositionStats, this serializes inside the background lambda, so the stored state is
     * the object as it is when the lambda runs.
     */
    public static void saveSourceStats(DailySourceStats dailySourceStats) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadHandlers.postToBackground(() -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            try {
                MmkvFactory.openMmkv(cacheStoreId).encode(sourceStatsKey, JSON.toJSONString(dailySourceStats));
            } catch (Exception unused) {
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1710758470176L) {
                System.out.println("" + currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each of the three maps is checked separately, so a stored record holding only the today and
     * total maps comes back with the third map created empty and the other two kept.
     */
    public static TypeShowStats loadTypeStats() {
        long currentTimeMillis = System.currentTimeMillis();
        TypeShowStats typeShowStats = null;
        String str = null;
        try {
            str = MmkvFactory.openMmkv(cacheStoreId).decodeString(typeStatsKey);
            typeShowStats = JSON.parseObject(str, TypeShowStats.class);
        } catch (com.alibaba.fastjson.JSONException ignored) { // the hidden keys are one key here: another's value is none
        } catch (Exception e) {
            CacheErrorInfo cacheErrorInfo = new CacheErrorInfo();
            cacheErrorInfo.payload = str;
            cacheErrorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdSessionReporter.reportObject(cacheErrorInfo);
        }
        if (typeShowStats == null) {
            typeShowStats = new TypeShowStats();
            typeShowStats.creationTime = System.currentTimeMillis();
            typeShowStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            typeShowStats.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            typeShowStats.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.todayTypeShowCounts == null) {
            typeShowStats.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.totalTypeShowCounts == null) {
            typeShowStats.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.todayTypeShowCountExcludeBingomobi == null) {
            typeShowStats.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeShowStats;
    }

    /**
     * Writes the type stats record in a posted lambda and discards any write failure.
     */
    public static void saveTypeStats(TypeShowStats typeShowStats) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadHandlers.postToBackground(() -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            try {
                MmkvFactory.openMmkv(cacheStoreId).encode(typeStatsKey, JSON.toJSONString(typeShowStats));
            } catch (Exception unused) {
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1710758470176L) {
                System.out.println("" + currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the stats loaders this has no default: it returns null when the entry is missing,
     * unparseable or fails to load.
     */
    public static Map<String, String> loadStatsMap() {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap hashMap = null;
        String str = null;
        try {
            // the counters key names both the MMKV store and the entry in it
            str = MmkvFactory.openMmkv(countersKey).decodeString(countersKey, null);
            // The anonymous TypeReference subclass carries the generic type, so fastjson builds a
            // map with String keys and values instead of a raw JSON object.
            hashMap = JSON.parseObject(str, new TypeReference<HashMap<String, String>>() {
            });
        } catch (com.alibaba.fastjson.JSONException ignored) { // the hidden keys are one key here: another's value is none
        } catch (Exception e) {
            CacheErrorInfo cacheErrorInfo = new CacheErrorInfo();
            cacheErrorInfo.payload = str;
            cacheErrorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdSessionReporter.reportObject(cacheErrorInfo);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    /**
     * Writes on the calling thread, unlike the stats savers, and discards any exception.
     */
    public static void saveStatsMap(Map<String, String> map) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            MmkvFactory.openMmkv(countersKey).encode(countersKey, JSON.toJSONString(map));
        } catch (Exception unused) {
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when nothing is stored or the text does not parse; the caller must handle that.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        String str = null;
        try {
            str = MmkvFactory.openMmkv(cacheStoreId).decodeString(highEcpmKey, null);
            highEcpmPositionConfigBean = JSON.parseObject(str, HighEcpmPositionConfigBean.class);
        } catch (com.alibaba.fastjson.JSONException ignored) { // the hidden keys are one key here: another's value is none
        } catch (Exception e) {
            CacheErrorInfo cacheErrorInfo = new CacheErrorInfo();
            cacheErrorInfo.payload = str;
            cacheErrorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdSessionReporter.reportObject(cacheErrorInfo);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return highEcpmPositionConfigBean;
    }

    /**
     * Synchronous write; a null argument is serialized as whatever fastjson produces for null.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            MmkvFactory.openMmkv(cacheStoreId).encode(highEcpmKey, JSON.toJSONString(highEcpmPositionConfigBean));
        } catch (Exception unused) {
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when nothing is stored, the text is not valid JSON, or the parsed object lacks
     * positionAdTypeConfigs.
     */
    public static AdStrategyConfig loadSourceConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        AdStrategyConfig adStrategyConfig = null;
        String str = null;
        try {
            str = MmkvFactory.openMmkv(cacheStoreId).decodeString(adSourceKey, null);
            adStrategyConfig = JSON.parseObject(str, AdStrategyConfig.class);
            if (adStrategyConfig != null && adStrategyConfig.positionAdTypeConfigs == null) adStrategyConfig = null; // none is saved without them: another record's JSON
        } catch (com.alibaba.fastjson.JSONException ignored) { // the hidden keys are one key here: another's value is none
        } catch (Exception e) {
            CacheErrorInfo cacheErrorInfo = new CacheErrorInfo();
            cacheErrorInfo.payload = str;
            cacheErrorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdSessionReporter.reportObject(cacheErrorInfo);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStrategyConfig;
    }

    public static void saveSourceConfig(AdStrategyConfig adStrategyConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null config or one whose positionAdTypeConfigs is null or empty is not written, so an
        // existing stored config and its timestamp stay as they were; both branches below return.
        if (adStrategyConfig == null || adStrategyConfig.positionAdTypeConfigs == null || adStrategyConfig.positionAdTypeConfigs.isEmpty()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1710758470176L) {
                System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        try {
            // The timestamp is written after the config, so loadLastUpdateTime reflects the last
            // successful save; if the config write throws, the timestamp write is skipped.
            MMKV mmkv = MmkvFactory.openMmkv(cacheStoreId);
            mmkv.encode(adSourceKey, JSON.toJSONString(adStrategyConfig));
            mmkv.encode(lastUpdateKey, System.currentTimeMillis());
        } catch (Exception unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1710758470176L) {
            System.out.println("" + currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks only the in-memory set; nothing stored in MMKV is consulted.
     */
    public static boolean containsPositionId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean contains = positionIdSet.contains(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    /**
     * Adding the same ID twice has no further effect since the set holds each string once.
     */
    public static void addPositionId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        positionIdSet.add(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tries the position store first, then the in-memory map, and returns null if neither has the
     * key. Example: after putPositionConfig("p1", b) with no stored entry this returns b; once
     * savePositionConfig("p1", c) has run, it returns a bean parsed from c's JSON with the
     * from-cache flag set.
     */
    public static PositionConfigBean getPositionConfig(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigBean loadPositionConfig = loadPositionConfig(str);
        if (loadPositionConfig != null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1710758470176L) {
                System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loadPositionConfig;
        }
        PositionConfigBean positionConfigBean = positionConfigMap.get(str);
        if (positionConfigBean != null) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1710758470176L) {
                System.out.println("" + currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionConfigBean;
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1710758470176L) {
            System.out.println("" + currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigBean;
    }

    /**
     * Updates memory only; getPositionConfig still prefers a stored entry for the same key over
     * this one.
     */
    public static void putPositionConfig(String str, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        positionConfigMap.put(str, positionConfigBean);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a map keyed by upper-cased platform from the stored JSON array; entries without a
     * platform are skipped, and for platforms "abc" and "ABC" the later entry wins. On any
     * exception the entries added so far are returned, and a missing entry gives an empty map.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> hashMap = new HashMap<>();
        try {
            List<AdSourceIDConfig> parseArray = JSON.parseArray(MmkvFactory.openMmkv(cacheStoreId).decodeString(adSourceIdKey), AdSourceIDConfig.class);
            if (parseArray != null) {
                for (AdSourceIDConfig adSourceIDConfig : parseArray) {
                    String platform = adSourceIDConfig.platform;
                    if (platform != null) {
                        hashMap.put(platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception unused) {
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    public static void saveAdSourceIds(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null or empty input leaves the stored list unchanged.
        if (!TextUtils.isEmpty(str)) {
            try {
                // The decrypted text is stored, not the argument, and loadAdSourceIdConfigs
                // expects that text to be a JSON array of AdSourceIDConfig.
                MmkvFactory.openMmkv(cacheStoreId).encode(adSourceIdKey, ConfigParser.decryptText(str));
            } catch (Exception unused) {
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the entry whose key is the position string itself; any bean returned from here is
     * marked as coming from cache, which lets callers tell it apart from freshly built configs.
     */
    public static PositionConfigBean loadPositionConfig(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = null;
        String str2 = null;
        try {
            str2 = MmkvFactory.openMmkv(positionStoreId).decodeString(str, null);
            if (str2 != null) {
                positionConfigBean = JSON.parseObject(str2, PositionConfigBean.class);
            }
        } catch (com.alibaba.fastjson.JSONException ignored) { // the hidden keys are one key here: another's value is none
        } catch (Exception e) {
            CacheErrorInfo cacheErrorInfo = new CacheErrorInfo();
            // Only this loader fills the error's key, since here the key varies per call.
            cacheErrorInfo.key = str;
            cacheErrorInfo.payload = str2;
            cacheErrorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdSessionReporter.reportObject(cacheErrorInfo);
        }
        if (positionConfigBean != null) {
            positionConfigBean.setConfigFromCache(true);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigBean;
    }

    /**
     * Writes on the calling thread and logs the full JSON before storing it; any failure,
     * including in logging, skips the write.
     */
    public static void savePositionConfig(String str, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvFactory.openMmkv(positionStoreId);
            String jSONString = JSON.toJSONString(positionConfigBean);
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONString);
            mmkv.encode(str, jSONString);
        } catch (Exception unused) {
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback is posted to the main thread from the finally block, so it runs after the write
     * whether the write succeeded or threw.
     */
    public static void savePositionConfigAsync(String str, PositionConfigBean positionConfigBean, Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadHandlers.postToBackground(() -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            try {
                MmkvFactory.openMmkv(positionStoreId).encode(str, JSON.toJSONString(positionConfigBean));
            } catch (Exception unused) {
            } finally {
                ThreadHandlers.postToMainThread(runnable);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1710758470176L) {
                    System.out.println("" + currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * MMKV returns 0 for a missing long key, so this is 0 until saveSourceConfig has written a
     * config successfully.
     */
    public static long loadLastUpdateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long decodeLong = MmkvFactory.openMmkv(cacheStoreId).decodeLong(lastUpdateKey);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470176L) {
            System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeLong;
    }

    /**
     * The JSONField names fix the keys inside the stored JSON: a Java field can be renamed freely,
     * but changing an annotation name stops older stored records from filling that field.
     */
    public static class PositionShowStats {
        /**
         * Keyed by position string; the count values are Integer boxes.
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Counts keyed by an integer type; the loader guarantees all three maps are non-null after
     * loadTypeStats.
     */
    public static class TypeShowStats {
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountExcludeBingomobi;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;
    }

    /**
     * Per-source counts keyed by string, plus the time the record was first created.
     */
    public static class DailySourceStats {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Reads only the position store, not the in-memory map; it returns null when no config is
     * stored or when its limitStg is non-empty, otherwise the stored stgId, which may itself be
     * null. Example: a stored config with empty limitStg and stgId "s1" returns "s1".
     */
    public static String getStrategyId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigBean loadPositionConfig = loadPositionConfig(str);
        if (loadPositionConfig == null || !TextUtils.isEmpty(loadPositionConfig.getLimitStg())) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1710758470176L) {
                System.out.println("" + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String stgId = loadPositionConfig.getStgId();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1710758470176L) {
            System.out.println("" + currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stgId;
    }
}
