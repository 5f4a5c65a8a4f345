package unnamed;

/**
 * One persisted value (the first-use date the analytics compare against).
 */
public class ValueStore {

    private static final String KEY = "first_use_date";

    public String loadValue() {
        return PreferenceStore2.getInstance(AppHelper.getApplication()).getString(KEY, "");
    }

    public void saveValue(String value) {
        PreferenceStore2 store = PreferenceStore2.getInstance(AppHelper.getApplication());
        store.putString(KEY, value);
        store.apply();
    }
}
