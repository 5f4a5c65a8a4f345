/*
 * Shared integer codes: a default of 1 and a -999 sentinel.
 */
package unnamed;

public class CodeConstants {
    public final static int DEFAULT_CODE = 1;
    public final static int SENTINEL_CODE = -999;
}
