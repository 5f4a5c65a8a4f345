/*
 * Holds build constants: a numeric version code, three strings decoded through StringDecoder when
 * the class initializes, and a debug flag fixed to false.
 */
package unnamed;

public final class BuildInfo {

    // Build
    public static final int SDK_VERSION_CODE = 1000200;

    public static final String SDK_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_CHANNEL = StringDecoder.decode(new byte[]{},
        new byte[]{});
    public static final String SDK_BUILD = StringDecoder.decode(new byte[]{},
        new byte[]{});
    public static final boolean DEBUG = false;
}
