/*
 * Holds a logging tag, prefix and separator that StringDecoder decodes once when the class
 * initializes, plus a debug flag fixed at false and a numeric platform code.
 */
package unnamed;

/**
 * 常量定义类。
 */
public final class AdConstants2 {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String LOG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String LOG_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG_ENABLED = false;

    public static final int PLATFORM_CODE = 30002;

}
