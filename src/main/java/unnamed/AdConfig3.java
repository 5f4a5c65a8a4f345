/*
 * Holds fixed configuration values: a debug flag set to false, three strings built by
 * StringDecoder.decode, and an integer access code.
 */
package unnamed;

public final class AdConfig3 {
    public static final boolean DEBUG_ENABLED = false;

    public static final String SETTINGS_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SETTINGS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SETTINGS_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final int ACCESS_CODE = 30001;
}
