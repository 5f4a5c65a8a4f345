/*
 * Holds 28 public static final String fields, each produced by one StringDecoder.decode call on a
 * pair of byte arrays. All decoding happens in the static initializer the first time any field of
 * the class is read, so later reads cost nothing and return the same String objects. Because the
 * fields are not compile-time constants, Java does not inline them into callers, and a change here
 * takes effect without recompiling the code that reads them.
 */
package unnamed;

/**
 * Has no methods of its own and only groups the fields; an exception thrown by any decode call
 * would surface as an ExceptionInInitializerError on first access.
 */
public class AdStrings2 {
    /**
     * Fields initialize in declaration order, from stringConstant01 through stringConstant28.
     */
    public static final String stringConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant28 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
