package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The byte cipher under Base64Cipher: a symmetric XOR with the app's key, so one pass encrypts and the same pass
 * decrypts. The key is one of the app's hidden strings (empty here), and an empty key leaves the bytes as they are.
 */
public final class CipherEngine {

    private static final byte[] KEY = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(StandardCharsets.UTF_8);

    private CipherEngine() {
    }

    /** mode is the Cipher mode the caller asks for; both modes are the same pass here. */
    public static byte[] encrypt(byte[] data, int mode) {
        return xor(data);
    }

    public static byte[] decrypt(byte[] data) {
        return xor(data);
    }

    private static byte[] xor(byte[] data) {
        byte[] out = data.clone();
        for (int i = 0; KEY.length > 0 && i < out.length; i++) {
            out[i] ^= KEY[i % KEY.length];
        }
        return out;
    }
}
