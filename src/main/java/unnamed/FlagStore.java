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
        return PreferenceStore2.getInstance(AppHelper.getApplication()).getBoolean(
                StringDecoder.decrypt(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enable) {
        PreferenceStore2 store = PreferenceStore2.getInstance(AppHelper.getApplication());
        store.putBoolean(StringDecoder.decrypt(new byte[]{}, new byte[]{}), enable);
        return store.commit();
    }
}
