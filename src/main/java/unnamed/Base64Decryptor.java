package unnamed;

/** The byte cipher the encrypted report uses before Base64: each byte XORed with the key, so decrypting is the same step. */
public final class Base64Decryptor {
    private Base64Decryptor() {
    }

    public static byte[] encrypt(byte[] data, int key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key);
        }
        return out;
    }

    public static byte[] decrypt(byte[] data, int key) {
        return encrypt(data, key);
    }
}
