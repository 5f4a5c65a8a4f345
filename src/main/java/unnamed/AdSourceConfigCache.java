/*
 * Holds one in-memory map of ad source ID configurations, keyed by a string sign and loaded from
 * AdConfigCache.loadAdSourceIdConfigs(). init creates the singleton on first use and replaces its
 * map on every call. reloadConfigs and clear both go through init, so getInstance throws
 * IllegalStateException until one of the three has run. getConfigs and getConfig tolerate a null
 * map by returning an empty map or null. Each method times itself and prints the cost only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源配置，包括key，id等
 */
public class AdSourceConfigCache {//本地广告源配置

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * init replaces this map with whatever the loader returns instead of merging into it, which is
     * why both getters check for null.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private static AdSourceConfigCache instance;

    /**
     * Passes a null Context, so reloading works without a Context; init never reads its argument.
     */
    public static void reloadConfigs() {
        long process_start = System.currentTimeMillis();
        init(null);
        long process_end = System.currentTimeMillis();
        long processCost = process_end - process_start;
        if (processCost > 1710758470120L) {
            System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clearing the old map first means any caller still holding it from getConfigs sees it empty.
     * If no instance exists yet, nothing is cleared and reloadConfigs creates one.
     */
    public static void clear() {
        long process_start = System.currentTimeMillis();
        if (instance != null) {
            instance.configs.clear();
        }
        reloadConfigs();
        long process_end = System.currentTimeMillis();
        long processCost = process_end - process_start;
        if (processCost > 1710758470120L) {
            System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never creates the instance. Callers must run init, reloadConfigs or clear first, or this
     * throws.
     */
    public static AdSourceConfigCache getInstance() {
        long process_start = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException result = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long process_end = System.currentTimeMillis();
            long processCost = process_end - process_start;
            if (processCost > 1710758470120L) {
                System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw result;
        }
        long process_end = System.currentTimeMillis();
        long processCost = process_end - process_start;
        if (processCost > 1710758470120L) {
            System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private AdSourceConfigCache() {
    }

    /**
     * Re-reads the configs on every call, even when the instance already exists, so a second call
     * discards the previous map.
     */
    @Deprecated
    public static void init(Context context) {
        long process_start = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        // 读取广告源配置到内存中
        instance.configs = AdConfigCache.loadAdSourceIdConfigs();
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long process_end = System.currentTimeMillis();
        long processCost = process_end - process_start;
        if (processCost > 1710758470120L) {
            System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The null case returns a new empty map that is not stored, so changes to it are lost.
     * Otherwise the live map is returned, and caller changes alter the cache itself.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long process_start = System.currentTimeMillis();
        if (configs == null) {
            HashMap<String, AdSourceIDConfig> result = new HashMap<>();
            long process_end = System.currentTimeMillis();
            long processCost = process_end - process_start;
            if (processCost > 1710758470120L) {
                System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long process_end = System.currentTimeMillis();
        long processCost = process_end - process_start;
        if (processCost > 1710758470120L) {
            System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    /**
     * The containsKey check makes an absent key return null. For example, getConfig("x") with no
     * "x" entry gives null, the same as a key mapped to null.
     */
    public AdSourceIDConfig getConfig(String adSourceSign) {
        long process_start = System.currentTimeMillis();
        if (configs == null) {
            long process_end = System.currentTimeMillis();
            long processCost = process_end - process_start;
            if (processCost > 1710758470120L) {
                System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!configs.containsKey(adSourceSign)) {
            long process_end = System.currentTimeMillis();
            long processCost = process_end - process_start;
            if (processCost > 1710758470120L) {
                System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            AdSourceIDConfig result = configs.get(adSourceSign);
            long process_end = System.currentTimeMillis();
            long processCost = process_end - process_start;
            if (processCost > 1710758470120L) {
                System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
