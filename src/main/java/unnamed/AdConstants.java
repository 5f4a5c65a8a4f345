/*
 * Holds fixed build values for the program: a numeric version code, a debug switch set to false,
 * and three strings decoded once when the class loads.
 */
package unnamed;

public final class AdConstants {
    public static final int VERSION_CODE = 30042;
    public static final boolean DEBUG = false;
    public static final String CONSTANT_STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONSTANT_STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONSTANT_STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
