/*
 * Keeps one app-wide boolean switch in DefaultPreferences behind the SwitchConfig interface. A
 * single instance, created when InstanceHolder is first used, serves every caller. Reads fall back
 * to false while the key is unset, and writes return the result of commit.
 */
package unnamed;

public class FlagStore implements SwitchConfig {

    public static class InstanceHolder {
        private final static FlagStore INSTANCE = new FlagStore();

        private InstanceHolder() {
        }

        public static FlagStore getInstance() {
            return INSTANCE;
        }
    }

    public static FlagStore getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public boolean isEnabled() {
        return DefaultPreferences.getInstance(AppHelper.getApplication()).getBoolean(
                StringDecoder.decrypt(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enable) {
        DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
        store.putBoolean(StringDecoder.decrypt(new byte[]{}, new byte[]{}), enable);
        return store.commit();
    }
}
