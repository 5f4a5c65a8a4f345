/*
 * Two public constants; TAG is decoded once, when the class initializes.
 */
package unnamed;

public class AdConstants5 {
    public static final String TAG = StringDecoder.decode(new byte[0], new byte[0]);
    public static final int AD_FORMAT_VIDEO = 1008;
}
