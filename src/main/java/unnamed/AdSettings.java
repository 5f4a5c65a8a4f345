/*
 * Lazily created process-wide singleton that reads and writes one string setting in MediaStoreKv
 * under a fixed key. Double-checked locking on a volatile field creates only one instance.
 */
package unnamed;

public class AdSettings {
    private static volatile AdSettings instance = null;
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        if (instance == null) {
            synchronized (AdSettings.class) {
                if (instance == null) {
                    instance = new AdSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the empty string when nothing has been stored yet.
     */
    public String getValue() {
        return MediaStoreKv.getInstance().get(KEY, "");
    }

    public void setValue(String value) {
        MediaStoreKv.getInstance().put(KEY, value);
    }
}
