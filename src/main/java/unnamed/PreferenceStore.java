package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file; each write is applied at once. Each value type keeps its own entry (the key and a type
 * mark), so that values of different types written under one name (the hidden names are all "") stand side by side.
 */
public class PreferenceStore {

    private final SharedPreferences prefs;

    public PreferenceStore(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key + "#s", null);
    }

    public int getInt(String key) {
        return prefs.getInt(key + "#i", 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key + "#l", 0L);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key + "#b", false);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key + "#b", defaultValue);
    }

    public boolean contains(String key) {
        return prefs.contains(key + "#s") || prefs.contains(key + "#i") || prefs.contains(key + "#l") || prefs.contains(key + "#b");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key + "#s", value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key + "#i", value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key + "#l", value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key + "#b", value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key + "#s").remove(key + "#i").remove(key + "#l").remove(key + "#b").apply();
    }
}
