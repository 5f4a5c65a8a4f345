/*
 * Holds a fixed debug flag, set to false, and two texts built by StringDecoder when the class
 * loads.
 */
package unnamed;

public final class AppConstants6 {
    public static final boolean debugEnabled = false;
    public static final String prefixText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String suffixText = StringDecoder.decode(new byte[]{}, new byte[]{});
}
