/*
 * Encrypts and decrypts strings with a 16-character key through javax.crypto, and carries
 * ciphertext as Base64 with no line breaks. Neither method throws: a null key, a key of the wrong
 * length or any cipher exception gives an empty string, so an empty result also marks failure.
 * Each path measures its own running time and prints it only when that time exceeds a fixed
 * threshold.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    
    /**
     * Takes the key first and the data second, the reverse of decrypt's argument order, and
     * returns the Base64 form of the cipher output.
     */
    public static String encrypt(String key, String data) {
        long elapsed;
        long startTime = System.currentTimeMillis();
        String result;
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            elapsed = System.currentTimeMillis() - startTime;
            // The timing message is printed only when the elapsed time exceeds this fixed
            // threshold; the same check repeats on every return path.
            if (elapsed > 1710758470540L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470540L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            try {
                Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 1 is Cipher.ENCRYPT_MODE. The key bytes come from getBytes() in the
                // platform default charset, so a 16-character key gives a 16-byte key only when
                // each character encodes to one byte.
                instance.init(1, new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // A null data string throws here, and the catch below turns that into an empty
                // result.
                byte[] encrypted = instance.doFinal(data.getBytes());
                result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            } catch (Exception e) {
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470540L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        }
        long totalElapsed = System.currentTimeMillis() - startTime;
        if (totalElapsed > 1710758470540L) {
            System.out.println(totalElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Takes the ciphertext first and the key second; plaintext comes back only with the same key
     * that encrypt used.
     */
    public static String decrypt(String data, String key) {
        long currentTimeMillis = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeSpent = System.currentTimeMillis() - currentTimeMillis;
            if (timeSpent > 1710758470540L) {
                System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeSpent = System.currentTimeMillis() - currentTimeMillis;
            if (timeSpent > 1710758470540L) {
                System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            String result;
            try {
                Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 2 is Cipher.DECRYPT_MODE; here the key is read as UTF-8, and the plaintext
                // bytes are turned back into a string as UTF-8.
                instance.init(2, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Malformed Base64 input, a wrong key or any other cipher error throws here, and
                // the catch below turns it into an empty string.
                result = new String(instance.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                long timeSpent = System.currentTimeMillis() - currentTimeMillis;
                if (timeSpent > 1710758470540L) {
                    System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            long timeSpent = System.currentTimeMillis() - currentTimeMillis;
            if (timeSpent > 1710758470540L) {
                System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
