/*
 * Holds constants shared across the package: a debug flag fixed to false, a numeric SDK version
 * code, and ten strings, each produced by one StringDecoder.decode call when the class is first
 * initialized.
 */
package unnamed;

public final class AppConstants3 {
    /**
     * Because this is a constant false, any code guarded by it never runs.
     */
    public static final boolean DEBUG = false;
    /**
     * These decode calls run during static initialization, so an exception from any one of them
     * would surface on first use of the class.
     */
    public static final String ENCRYPTED_STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_STRING_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_STRING_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_STRING_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_STRING_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_STRING_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_STRING_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_STRING_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * As a compile-time constant, this value is copied into the classes that use it, so they must
     * be recompiled to see a change.
     */
    public static final int SDK_VERSION_CODE = 5010312;
}
