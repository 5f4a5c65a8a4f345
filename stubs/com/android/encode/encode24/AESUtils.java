// Stand-in for the encode24 library's AESUtils (com.android.encode.encode24, not served by a registry here), whose
// key is not known here. This one encodes without a secret: the text's UTF-8 bytes as Base64 text.
package com.android.encode.encode24;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class AESUtils {

    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
