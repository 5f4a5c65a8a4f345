/*
 * Converts between pixels and density-independent pixels using the system display density, which
 * is read once when the class loads.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {
    /**
     * Stays 1.0 when Resources.getSystem() returns null, which makes every conversion an identity
     * apart from rounding.
     */
    private static float density = 1.0F;

    static {
        Resources res = Resources.getSystem();
        if (res != null) {
            density = res.getDisplayMetrics().density;
        }

    }

    public static int px2dp(float scale) {
        long startTime = System.currentTimeMillis();
        // Adding 0.5 before truncating rounds half up for non-negative input: at density 2.0, 45px
        // gives 22.5 + 0.5 = 23.
        int result = (int)(scale / density + 0.5F);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static int dp2px(float scale) {
        long startTime = System.currentTimeMillis();
        // At density 1.5, 10dp gives 15 + 0.5 = 15.5, which truncates to 15.
        int result = (int)(scale * density + 0.5F);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /** A length in pixels as density-independent pixels, unrounded. */
    public static double calculateRatio(float px) {
        return px / density;
    }
}
