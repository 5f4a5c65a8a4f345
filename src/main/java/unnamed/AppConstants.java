/*
 * Holds app-wide constants: a debug switch fixed at false, three texts decoded through
 * StringDecoder when the class loads, and an integer version code.
 */
package unnamed;

public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final String PRIMARY_TEXT = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String SECONDARY_TEXT = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String TERTIARY_TEXT = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final int VERSION_CODE = 3010105;
}
