/*
 * A lazily created singleton over the app's default SharedPreferences file. Typed reads catch
 * ClassCastException and return the caller's default. A put stays invisible to reads until apply
 * or commit writes the shared editor; the next put after that starts a new editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's default preferences: reads go to the file, puts gather in one editor until apply() or commit().
 * The hidden keys are all one key here, so a value stored as another type reads as absent.
 */
public class DefaultPreferences {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DefaultPreferences instance;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private DefaultPreferences(Context context) {
        // Uses the same file name that PreferenceManager uses for the default preferences.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static DefaultPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultPreferences.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton holds no activity past the
                    // life of its screen.
                    instance = new DefaultPreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Loads the preferences file ahead of its first use. */
    public static void initialize() {
        // getAll forces the file to be read from disk now, so the first real read doesn't have to
        // wait for the load.
        getInstance(AppHelper.getApplication()).prefs.getAll();
    }

    /**
     * synchronized so that concurrent puts all land in the same editor instead of each creating
     * one.
     */
    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        try {
            // A null default tells an absent key from a stored one, so only a stored set is
            // copied. The copy keeps callers from changing the set that SharedPreferences
            // returned.
            Set<String> values = prefs.getStringSet(key, null);
            return values == null ? defValues : new HashSet<>(values);
        } catch (ClassCastException e) {
            return defValues;
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void putStringSet(String key, Set<String> values) {
        edit().putStringSet(key, values);
    }

    public synchronized void apply() {
        edit().apply();
        // Dropping the editor means the next put starts a new one. apply changes memory now and
        // writes to disk later.
        editor = null;
    }

    public synchronized boolean commit() {
        // commit writes synchronously and returns whether the write succeeded.
        boolean done = edit().commit();
        editor = null;
        return done;
    }
}
