/*
 * Holds fixed app settings: a channel number of 30002, a false debug flag, and three config
 * strings produced by StringDecoder.decode.
 */
package unnamed;

public final class AppConstants4 {
    public static final int CHANNEL_ID = 30002;
    public static final String CONFIG_SPLIT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final boolean DEBUG = false;
    public static final String CONFIG_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
