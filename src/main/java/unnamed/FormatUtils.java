/*
 * Static numeric helpers: half-up rounding to one decimal, scaling a byte count through 1024-based
 * steps, formatting a value through a pattern from StringDecoder, finding an array maximum, and
 * checking that a string holds only digits. The methods share no state, so they can be called in
 * any order.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 数字格式化工具
 */
public class FormatUtils {

    /**
     * 四舍五入保留1位小数
     */
    public static double roundOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(double) starts from the exact binary value, so 0.25 rounds up to 0.3, but
        // 0.15 is stored slightly below 0.15 and rounds down to 0.1.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        double result = bd.doubleValue();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470233L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按1024逐级换算字节数并格式化为可读字符串
     */
    public static String formatByteSize(double byteCount, int decimals) {
        long startTime = System.currentTimeMillis();
        // The value is divided by 1024 at each step, and the method returns at the first step
        // where the result is below 1; for example, 1536 bytes gives kb = 1.5 and returns from the
        // next branch.
        double kb = byteCount / 1024.0;
        if (kb < 1.0) {
            // Zero, negatives and anything under 1024 land here, and the raw double is appended
            // unrounded, so 512 prints as "512.0" and decimals has no effect.
            String result = byteCount + StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470233L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        
        double mb = kb / 1024.0;
        if (mb < 1.0) {
            // Double.toString makes BigDecimal start from the shortest decimal form of kb; with
            // decimals = 2, 1536 bytes gives "1.50" before the suffix.
            String result = new BigDecimal(Double.toString(kb))
                .setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470233L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        
        double gb = mb / 1024.0;
        if (gb < 1.0) {
            // Same rounding as the branch above, applied to mb for inputs from 1024^2 up to just
            // under 1024^3.
            String result = new BigDecimal(Double.toString(mb))
                .setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470233L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        
        double tb = gb / 1024.0;
        if (tb < 1.0) {
            String result = new BigDecimal(Double.toString(gb))
                .setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470233L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        
        // Any byteCount of 1024^4 or more ends here with no larger step. Unlike the branches
        // above, tb goes into new BigDecimal(double) directly, so its exact binary expansion is
        // what gets rounded.
        String result = new BigDecimal(tb)
            .setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470233L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按预设格式串格式化数值
     */
    public static String formatNumber(double value) {
        long startTime = System.currentTimeMillis();
        // The pattern comes from StringDecoder on every call, value is its only argument, and
        // String.format applies the default locale.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470233L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 数组最大值
     */
    public static int findMax(int[] arr) {
        long startTime = System.currentTimeMillis();
        // arr[0] seeds the maximum, so an empty array throws ArrayIndexOutOfBoundsException and a
        // null array throws NullPointerException. The loop then revisits element 0 without effect;
        // for {3, 9, 2} the result is 9.
        int max = arr[0];
        for (int v : arr) {
            if (v > max) {
                max = v;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470233L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * 判断是否纯数字
     */
    public static boolean isNumeric(String s) {
        long startTime = System.currentTimeMillis();
        // Null returns false, but the empty string skips the loop and returns true.
        if (s == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470233L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        
        for (int i = 0; i < s.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, so non-ASCII digits also pass,
            // while a sign or a decimal point fails: "-12" and "1.5" both return false.
            if (!Character.isDigit(s.charAt(i))) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1710758470233L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470233L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 按预设格式串格式化数值
     */
    public static String formatDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // Built the same way as formatNumber: a decoded pattern with value as its single argument.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470233L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按预设格式串格式化数值
     */
    public static String formatDouble(double value) {
        long startTime = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470233L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
