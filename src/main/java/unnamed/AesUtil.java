/*
 * Encrypts and decrypts strings with a javax.crypto Cipher and passes ciphertext around as Base64
 * text. Both public methods first run the key and the IV through padTo16, so callers may pass
 * strings of any length. The cipher transformation, key algorithm and pad filler all come from
 * StringDecoder.decode.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * Reverses encrypt. It Base64-decodes data, runs the cipher in mode 2 (Cipher.DECRYPT_MODE)
     * and reads the result as UTF-8. A wrong key, a wrong IV or corrupted input surfaces as the
     * thrown exception.
     */
    public static String decrypt(String data, String key, String iv) throws Exception {
        String paddedIv = padTo16(iv);
        String paddedKey = padTo16(key);
        // getBytes uses the platform default charset, so 16 characters give 16 bytes only when
        // each character encodes to a single byte.
        byte[] keyBytes = paddedKey.getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivSpec = new IvParameterSpec(paddedIv.getBytes());
        cipher.init(2, keySpec, ivSpec);
        byte[] raw = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(raw, StandardCharsets.UTF_8);
    }

    // Prefixes filler until the input is 16 characters long, or cuts it down to 16.
    private static String padTo16(String input) {
        // A 10-character input gives pad -6, so six filler strings are prefixed. A 20-character
        // input gives pad 4 and keeps its first 16 characters.
        int pad = input.length() - 16;
        if (pad < 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < -pad; i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(input);
            return sb.toString();
        }
        if (pad > 0) {
            return input.substring(0, 16);
        }
        return input;
    }

    public static String encrypt(String plainText, String key, String iv) throws Exception {
        String paddedIv = padTo16(iv);
        String paddedKey = padTo16(key);
        byte[] keyBytes = paddedKey.getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivSpec = new IvParameterSpec(paddedIv.getBytes());
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 on one line, which decrypt accepts through Base64.DEFAULT.
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }
}
