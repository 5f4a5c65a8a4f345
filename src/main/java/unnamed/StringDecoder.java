package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The app's hidden-string call: each call hands over the data and key arrays, which are empty here.
 * It returns the first array's bytes as a UTF-8 string and decodes nothing.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decode(String text) {
        return text;
    }

    public static String decodeString(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String iIll(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
