/*
 * Turns strings and files into hex digests through MessageDigest, using the algorithm named by a
 * decoded string. The string methods hash the default-charset bytes and format them through toHex
 * and byteToHex. fileMd5 memory-maps the file and formats the digest with BigInteger. All three
 * print failures and swallow them instead of throwing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

    private static final String[] HEX_DIGITS = {};

    /**
     * Returns characters 8 to 23 of the 32-character hex digest, 16 in all. When hashing fails or
     * the hex has another length, the input comes back unchanged, and a null input yields null
     * after the stack trace.
     */
    public static String md5Half(String input) {

        String hex = null;

        try {
            byte[] bytes = input.getBytes();
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(bytes);
            byte[] hash = digest.digest();
            hex = toHex(hash);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (hex != null && hex.length() == 32) {
            return hex.substring(8, 24);
        } else {
            return input;
        }
    }

    private static String byteToHex(byte value) {
        // Adding 256 maps the signed byte to 0..255. For example, -1 becomes 255, which gives high
        // 15 and low 15 as the two table indexes.
        int unsigned = value;
        if(value < 0) {
            unsigned = value + 256;
        }

        int high = unsigned / 16;
        unsigned %= 16;
        return HEX_DIGITS[high] + HEX_DIGITS[unsigned];
    }

    public static String md5(String input) {
        String result = null;

        try {
            // Because result holds this copy before getInstance runs, a failed lookup returns the
            // input text, while a null input returns null.
            result = new String(input);
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = toHex(digest.digest(result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();

        for(int i = 0; i < bytes.length; ++i) {
            buffer.append(byteToHex(bytes[i]));
        }

        return buffer.toString();
    }

    public static String fileMd5(File file) {
        FileInputStream stream = null;

        String result = null;

        try {
            stream = new FileInputStream(file);
            MappedByteBuffer buffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(buffer);
            // Signum 1 treats the digest as unsigned, and %032x restores the leading zeros that
            // BigInteger would drop.
            result = String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        return result;
    }
}
