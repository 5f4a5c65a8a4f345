/*
 * Gets, puts and removes string values in one named MMKV store, taking the key and value or
 * default from fields of a JSONObject. The key read from the JSON is stored under a decoded
 * prefix. When openMmkv returns null, putValue returns false, removeValue does nothing and
 * getValue relies on DefaultPreferences alone.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class MmkvJsonStore {

    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void removeValue(JSONObject jsonObj) {
        // optString gives "" for a missing field, so the bare prefix is then used as the key.
        String key = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV instance = MmkvFactory.openMmkv(storeId);
        if(instance != null) {
            instance.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
    }

    public static String getValue(JSONObject jsonObj) {
        String key = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optString has the same "" fallback for a missing field.
        String defaultValue = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String value = "";
        MMKV instance = MmkvFactory.openMmkv(storeId);
        if(instance != null) {
            value = instance.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
        }
        // Nothing stored in MMKV: fall back to the preference store
        if(defaultValue.equals(value)) {
            // Also reached when MMKV holds exactly defaultValue or no instance opened. The
            // preference store is read with the same prefixed key.
            value = DefaultPreferences.getInstance(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
        }
        return value;
    }

    public static boolean putValue(JSONObject jsonObj) {
        String key = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV instance = MmkvFactory.openMmkv(storeId);
        if(instance != null) {
            // Returns whatever MMKV's encode reports.
            return instance.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        }
        return false;
    }
}
