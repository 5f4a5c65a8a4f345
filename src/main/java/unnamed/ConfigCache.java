/*
 * Persists one JSON string in an MMKV store and parses it into an AdStats object. loadConfig reads
 * through loadJson, and saveJson writes the same store and key that loadJson reads.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class ConfigCache {

    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Any exception thrown while parsing is swallowed, so callers receive null rather than an
     * error.
     */
    public static AdStats loadConfig() {
        String json = loadJson();
        AdStats config = null;
        try {
            config = JSON.parseObject(json, AdStats.class);
        } catch (Exception ignore) {
        }
        return config;
    }

    public static String loadJson() {
        // If the store cannot be opened, both reads return an empty string and writes are silently
        // dropped.
        MMKV mmkv = MmkvFactory.openMmkv(cacheKey);
        if (mmkv != null) {
            return mmkv.decodeString(valueKey, "");
        }
        return "";
    }

    public static void saveJson(String json) {
        MMKV mmkv = MmkvFactory.openMmkv(cacheKey);
        if (mmkv != null) {
            mmkv.encode(valueKey, json);
        }
    }
}
