/*
 * Holds shared numeric error codes and string constants. The int codes are compile-time constants
 * that Java inlines into callers, so changing one means recompiling every class that uses it. The
 * strings are computed by StringDecoder.decode once, when the class is first initialized, in
 * declaration order.
 */
package unnamed;

public class ErrorConstants {
    /**
     * The codes are plain ints with no range check. ERROR_CODE_NEG_500 is negative, so callers
     * cannot assume that codes are positive. Reading these ints alone does not trigger class
     * initialization.
     */
    public static final int ERROR_CODE_503 = 503;
    public static final int ERROR_CODE_506 = 506;
    public static final int ERROR_CODE_507 = 507;
    public static final int ERROR_CODE_701 = 701;
    public static final int ERROR_CODE_NEG_500 = -500;
    public static final int ERROR_CODE_515 = 515;

    /**
     * These are not compile-time constants, because each value comes from a decode call during
     * static initialization. An exception thrown by StringDecoder.decode here would surface as an
     * ExceptionInInitializerError on the first access that initializes ErrorConstants.
     */
    public static final String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
