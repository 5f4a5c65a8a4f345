/*
 * Holds a compile-time debug flag and two strings that StringDecoder computes once, when this
 * class initializes.
 */
package unnamed;

public final class BuildConstants {

    public static final boolean debugEnabled = false;
    public static final String encodedKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
}
