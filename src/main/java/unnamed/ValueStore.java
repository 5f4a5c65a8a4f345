package unnamed;

/**
 * One persisted value (the first-use date the analytics compare against).
 */
public class ValueStore {

    private static final String KEY = "first_use_date";

    public String loadValue() {
        return DefaultPreferences.getInstance(AppHelper.getApplication()).getString(KEY, "");
    }

    public void saveValue(String value) {
        DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
        store.putString(KEY, value);
        store.apply();
    }
}
