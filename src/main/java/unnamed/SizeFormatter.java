/*
 * Holds static number helpers: rounding, byte-size formatting with a chosen number of decimals,
 * array maximum, a digit-only check, and three String.format wrappers whose patterns come from
 * StringDecoder. formatSize scales in steps of 1024 in the same way as the formatter in
 * CacheManager, but takes the scale as a parameter.
 */
package unnamed;

import java.math.BigDecimal;

public class SizeFormatter  {

    // 保留1位小数
    public static double roundToOneDecimal(double value) {
        // new BigDecimal(double) uses the exact binary value, so 2.25 rounds to 2.3, but 0.15,
        // stored slightly below 0.15, rounds to 0.1.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * 根据保留小数位转换数据大小
     */
    public static String formatSize(double size, int decimalPlaces) {
        double kb = size / 1024;
        if (kb < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(Double.toString(kb)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(Double.toString(mb)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return new BigDecimal(Double.toString(gb)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return new BigDecimal(tb).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String formatValue(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 根据数组，获取最大值
     */
    public static int max(int[] array) {
        int maxValue = array[0];
        for (int value : array) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    // 方法：判断字符串是否为数字
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String formatAmount(double x) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), x);
    }

    public static String formatRate(double x) {

        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), x);

    }

}
