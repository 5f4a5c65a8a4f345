/*
 * Wraps StringDecoder.decode, timing the call in milliseconds and passing its result back
 * unchanged.
 */
package unnamed;

public class StringTransformer {
    public static String decode(String realKey) {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(realKey);
        // Elapsed wall-clock milliseconds spent inside the decode call.
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758469907L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
