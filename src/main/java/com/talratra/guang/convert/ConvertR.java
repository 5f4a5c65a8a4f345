/*
 * Both methods decode the Base64 key, turn it into an RSA key through KeyFactory, and pass the
 * bytes through run in chunks sized from the key's modulus. Any exception along the way ends in
 * null: a malformed key, bad Base64 or a block that fails to decrypt.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the texts the backend and the app exchange: Base64 keys (X.509 public, PKCS#8 private), Base64 cipher
 * text, RSA/ECB/PKCS1Padding in key-sized blocks. Answers null when the key or the text doesn't fit.
 */
public class ConvertR {

    public static String encryptByPublic(String text, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // PKCS#1 v1.5 padding takes 11 bytes of each block. With a 2048-bit key a plain chunk
            // holds 256 - 11 = 245 bytes, so a 300-byte text goes out as two chunks of 245 and 55
            // bytes. Each chunk becomes a 256-byte cipher block, 512 bytes in all before Base64.
            byte[] out = run(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8), ((RSAKey) key).getModulus().bitLength() / 8 - 11);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptByPrivate(String text, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // Each cipher block is exactly the modulus size, 256 bytes for a 2048-bit key, so
            // decryption cuts the input at that size.
            byte[] out = run(Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.DEFAULT), ((RSAKey) key).getModulus().bitLength() / 8);
            // The bytes are joined before UTF-8 decoding, so a multi-byte character split across
            // two blocks still comes out whole.
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] run(int mode, Key key, byte[] data, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // doFinal resets the cipher after each chunk, so the one instance serves every block.
        // Empty input skips the loop and yields an empty result.
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
