package com.talratra.guang.convert;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The maker's codec for request bodies, ids and signatures. Its keys are not known here: text is packed without a
 * secret (its UTF-8 bytes as Base64 text), ids, fingerprints and signatures are MD5 digests in hex.
 */
public class Convert {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The text that {@link #encode} packed, or null when the input is no such pack. */
    public static String decode(String packed) {
        try {
            return new String(Base64.decode(packed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String toEncryptedString(JSONObject json) {
        return encode(json.toString());
    }

    public static String toPlainString(JSONObject json) {
        return json.toString();
    }

    public static String sign(JSONObject json) {
        return md5(json.toString());
    }

    public static String convertId(String id) {
        return md5(id);
    }

    public static String encodeFingerprint(String fingerprint) {
        return md5(fingerprint);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
