/*
 * Turns a string into a hex string of its message digest, with a helper that writes each byte as
 * two hex digits in either case.
 */
package unnamed;

import java.security.MessageDigest;

public class HexDigest {
    public static String digestUpperHex(String text) {
        return digestToHex(text, true);
    }

    public static String bytesToHex(byte[] bytes, boolean upperCase) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two digits: -1 is shifted to 255 and written ff, while 10 is
            // written 0a because values under 16 get a leading zero.
            int value = bytes[i];
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(value));
        }
        return upperCase ? stringBuffer.toString().toUpperCase() : stringBuffer.toString().toLowerCase();
    }

    /**
     * Hashes the bytes of text in the platform default charset; on any exception, including a null
     * text, the stack trace is printed and the initial value of bytesToHex is returned.
     */
    public static String digestToHex(String text, boolean upperCase) {
        String bytesToHex = "";
        try {
            bytesToHex = bytesToHex(MessageDigest.getInstance("").digest(text.getBytes()), upperCase);
            return bytesToHex;
        } catch (Exception e) {
            e.printStackTrace();
            return bytesToHex;
        }
    }
}
