/*
 * Holds app-wide constants: a numeric version code, a debug flag, and three text values that
 * StringDecoder.decode produces once when the class is initialized.
 */
package unnamed;

public final class AppConfig3 {

    public static final int VERSION_CODE = 30042;

    public static final boolean DEBUG_MODE = false;

    public static final String configTextOne = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String configTextTwo = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String configTextThree = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
}
