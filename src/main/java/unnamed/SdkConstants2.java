/*
 * Static constants: DEBUG is false, the version code is 3020000, and three strings are decoded
 * when the class is first initialized.
 */
package unnamed;

public final class SdkConstants2 {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3020000;
    public static final String SDK_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
}
