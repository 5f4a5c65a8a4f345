/*
 * Stores one on/off flag in a PreferenceStore opened on the application context: isEnabled reads a
 * boolean and setEnabled writes one.
 */
package unnamed;

/**
 * 标志位存取
 */
public class FlagPreference {
    private final PreferenceStore prefs;

    public FlagPreference() {
        // The store is opened eagerly, so AppBootstrap must already hold the application context
        // when this is constructed.
        this.prefs = new PreferenceStore(AppBootstrap.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isEnabled() {
        long apmStartMs = System.currentTimeMillis();
        // With a default of true, the flag reads as enabled until a false value is stored.
        boolean r = this.prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470318L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void setEnabled(boolean enabled) {
        long apmStartMs = System.currentTimeMillis();
        this.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470318L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
