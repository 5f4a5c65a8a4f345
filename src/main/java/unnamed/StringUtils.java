/*
 * Turns a null string into an empty one and returns any other string unchanged.
 */
package unnamed;

public class StringUtils {
    public static String nullToEmpty(String string) {
        return (string == null) ? "" : string;
    }
}
