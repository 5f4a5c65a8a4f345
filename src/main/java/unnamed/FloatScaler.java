/*
 * Static helpers that turn a float into an int by passing it to a DensityUtils conversion and
 * returning that result.
 */
package unnamed;

public class FloatScaler {

    /**
     * Returns DensityUtils.px2dp(value) directly.
     */
    public static int toIntRounded(float value) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtils.px2dp(value);
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470235L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns DensityUtils.dp2px(value) directly; the result depends only on what DensityUtils
     * does.
     */
    public static int toIntFloored(float value) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtils.dp2px(value);
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470235L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
