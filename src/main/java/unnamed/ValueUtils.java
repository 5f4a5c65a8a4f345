/*
 * Small static helpers: null-aware equality and emptiness checks, locale-fixed number formatting,
 * digit counting with truncated display, quiet closing of streams, and clamping of values to a
 * range.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

public class ValueUtils {
    public static boolean objectsEqual(Object one, Object two) {
        // The identity check comes first, so two nulls are equal and a null against a non-null is
        // not.
        return (one == two) || (one != null && one.equals(two));
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String formatDouble(double val){
        // Uses a fixed locale so the output does not vary with the device's default locale.
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}),  val);
    }

    /**
     * When val has more digits than maxDigits, returns maxDigits copies of one string plus a
     * suffix. For example, 12345 with maxDigits 3 gives three copies and the suffix. Zero and
     * negatives count as 0 digits, so they are never truncated.
     */
    public static String formatTruncated(int val, int maxDigits){
        if(intDigitCount(val) > maxDigits){
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i <= maxDigits; i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sb.toString();
        }else {
            return String.valueOf(val);
        }
    }


    /**
     * A null stream is ignored, and a close IOException is printed, not rethrown.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static int longDigitCount(long num){
        if (num <= 0) {
            return 0;
        }
        // Casting truncates toward zero: 999 gives log10 ≈ 2.9996, plus 1 is 3.9996, so 3; 1000
        // gives 4. Zero and negatives return 0.
        return (int) (Math.log10(num) + 1);
    }

    public static int intDigitCount(int num){
        if (num <= 0) {
            return 0;
        }
        return (int)(Math.log10(num) + 1);
    }

    public static String formatFloat(float val){
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}),  val);
    }

    public static float clampFloat(float num, float min, float max) {
        // The min test runs first, so if min exceeds max the result is min. For example,
        // clampFloat(5, 10, 0) returns 10.
        if (num < min) {
            return min;
        } else if (num > max) {
            return max;
        } else {
            return num;
        }
    }

    public static int clampInt(int num, int min, int max) {
        if (num < min) {
            return min;
        } else if (num > max) {
            return max;
        } else {
            return num;
        }
    }
}
