/*
 * Holds build-wide constants: a numeric version code, a debug flag fixed to false, and three
 * strings decoded once when the class initializes.
 */
package unnamed;

public final class AppConfig2 {
    public static final int versionCode = 30042;
    public static final boolean debugMode = false;
    public static final String configValueA = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String configValueB = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String configValueC = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
