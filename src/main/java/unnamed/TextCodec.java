/*
 * Guards the Convert codec against empty input. Both methods return an empty string for null or
 * empty text and otherwise pass the text straight to Convert.encode or Convert.decode. Any
 * exception from Convert reaches the caller unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class TextCodec {
    public static String encode(String str) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty is true for null and for a zero-length string, so null input yields ""
        // rather than null.
        if (TextUtils.isEmpty(str)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1710758470712L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return "";
        }
        String encoded = Convert.encode(str);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1710758470712L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return encoded;
    }

    public static String decode(String str) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1710758470712L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return "";
        }
        String decoded = Convert.decode(str);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1710758470712L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return decoded;
    }
}
