/*
 * Holds shared constants: a debug switch fixed to false, a numeric code, and three strings that
 * StringDecoder.decode produces when the class is first initialized.
 */
package unnamed;

public final class CommonConstants {


    public static final boolean DEBUG_ENABLED = false;

    public static final int LOAD_CODE = 30001;

    public static final String CONFIG_TEXT_ONE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String CONFIG_TEXT_TWO = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String CONFIG_TEXT_THREE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
