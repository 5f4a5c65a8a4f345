/*
 * Derives small numbers from the trailing characters of a device ID and builds or checks codes
 * with them. charToDigit maps a character to 1..8 and charToNibble to a hex value; computeWeight
 * turns the last three characters into a weight of 1 to 100, and buildCode joins lastDigit and
 * computeWeight with a decoded separator. deviceDigit applies charToDigit to the ID from
 * DeviceInfoBuilder, and matchesCheckDigit looks for that digit among the parts of a split list.
 * generateCode scans a block of 41 integers for one whose last hex character maps to a requested
 * digit.
 */
package unnamed;

import android.text.TextUtils;

public class ChecksumUtil {

    public static final int INVALID_CODE = -1;

    /**
     * 检查混淆码集合中是否有该设备的混淆码
     */
    public static boolean matchesCheckDigit(String s) {
        if (TextUtils.isEmpty(s)) return false;
        // If no device ID is available deviceDigit gives INVALID_CODE, so only a list entry of
        // "-1" can match.
        String digitStr = String.valueOf(deviceDigit());
        try {
            for (String str : s.split(StringDecoder.decodeString(new byte[]{}, new byte[]{}))) {
                if (digitStr.equals(str)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 将一个字符转为数字
     */
    public static int charToDigit(char c) {
        // 将小写字母转为整数
        int alphabetNum = c >= 'a' ? c - 87 : c;
        // The result is 1 plus the value mod 8, always 1 to 8: '0' (48) gives 1, '7' (55) gives 8,
        // 'a' (10) gives 3, and uppercase 'A' keeps its code 65 and gives 2.
        int one = 1;
        try {
            one += alphabetNum % 8;
        } catch (Exception e) {
            return one;
        }
        return one;
    }

    /**
     * 根据AndId计算权重，默认返回1
     */
    public static int computeWeight(String androidId) {
        int one = 1;
        try {
            if (!TextUtils.isEmpty(androidId) && androidId.length() >= 3) {
                char third = androidId.charAt(androidId.length() - 3);
                char second = androidId.charAt(androidId.length() - 2);
                char first = androidId.charAt(androidId.length() - 1);
                // The three characters are read as a hex number from 0 to 4095, divided by 41 and
                // raised by one, giving 1 to 100; the suffix "abc" is 2748, 2748 / 41 = 67, so the
                // weight is 68.
                return one + (charToNibble(third) * 256 + charToNibble(second) * 16 + charToNibble(first)) / 41;
            }
        } catch (Exception e) {
            return one;
        }
        return one;
    }

    public static int charToNibble(char c) {
        // 将小写字母转为整数
        int alphabetNum = c >= 'a' ? c - 87 : c;
        int one = 1;
        try {
            // Digits map to 0..9 and 'a'..'f' to 10..15; letters past 'f' wrap, as 'g' (16) gives
            // 0, and uppercase letters use their char code, as 'A' (65) gives 1.
            one = alphabetNum % 16;
        } catch (Exception e) {
        }
        return one;

    }

    public static String generateCode(String s) {
        String result = "";
        try {
            String[] multi = s.split(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            int digit = Integer.parseInt(multi[0]);
            int seedBase = Integer.parseInt(multi[1]);
            // Seed base n selects the 41 integers from (n-1)*41 to (n-1)*41+40, the bucket
            // computeWeight divides by; seed base 68 scans 2747 to 2787.
            int start = (seedBase - 1) * 41;
            int end = start + 41 - 1;
            for (int i = start; i <= end; i++) {
                String hexString = Integer.toHexString(i);
                char c = hexString.charAt(hexString.length() - 1);
                int testDigit = charToDigit(c);
                if (testDigit == digit) {
                    // The first match returns the current time in milliseconds followed by that
                    // hex string; a digit outside 1..8 can never match.
                    return System.currentTimeMillis() + hexString;
                }
            }
        } catch (Exception ignored) {
        }
        // A null or malformed input, fewer than two parts or a non-numeric part, and a range with
        // no match all return the empty string.
        return result;
    }

    /**
     * 将字符串最后一个字符转换为对应的数字（1到8），字符串为空时返回777
     */
    public static int lastDigit(String s) {
        if (!TextUtils.isEmpty(s) && s.length() >= 1) {
            char last = s.charAt(s.length() - 1);
            return charToDigit(last);
        }
        return 777;
    }

    /**
     * 生成一个混淆码，前面是数，中间是分隔符，最后是权重
     */
    public static String buildCode(String s) {
        return lastDigit(s) + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + computeWeight(s);
    }

    /**
     * Uses the same mapping as lastDigit, but a missing ID gives INVALID_CODE (-1) instead of 777.
     */
    public static int deviceDigit() {
        String androidId = DeviceInfoBuilder.getDeviceId(AppHelper.getApplication());
        if (!TextUtils.isEmpty(androidId) && androidId.length() >= 1) {
            char last = androidId.charAt(androidId.length() - 1);
            return charToDigit(last);
        }
        return INVALID_CODE;
    }

}
