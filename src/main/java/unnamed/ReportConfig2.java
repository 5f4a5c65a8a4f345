/*
 * Holds fixed report settings; the three string constants are decoded once through
 * StringDecoder.decode when the class is initialized.
 */
package unnamed;

public final class ReportConfig2 {

    public static final int DEFAULT_PORT = 30042;
    public static final boolean DEBUG_ENABLED = false;
    public static final String API_ENDPOINT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
