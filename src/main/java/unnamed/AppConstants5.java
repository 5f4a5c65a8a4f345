/*
 * Holds shared constants: three strings decoded by StringDecoder when the class loads, a version
 * code, and a debug flag fixed to false.
 */
package unnamed;

/**
 * 全局常量
 */
public final class AppConstants5 {

    public static final String CONFIG_STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int VERSION_CODE = 5010110;

    public static final boolean DEBUG = false;
}
