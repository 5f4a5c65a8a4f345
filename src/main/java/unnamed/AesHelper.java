/*
 * Wraps the javax.crypto Cipher API to turn a string into Base64 ciphertext and back, using a key,
 * an IV, a cipher transformation and a key algorithm name supplied by the caller on every call.
 * One shared instance is handed out by getInstance and holds no key state, so calls are
 * independent of each other. encrypt lets cipher errors propagate to the caller. decrypt catches
 * them, reports the error message and input to an AppConfigProvider looked up through
 * ServiceLocator, and returns null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesHelper {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static AesHelper instance;

    private AesHelper() {

    }

    /**
     * The constructor is private, so this is the only way to obtain an instance; the first call
     * creates it and later calls return the same object.
     */
    public static AesHelper getInstance() {
        long startTime = System.currentTimeMillis();
        if (null == instance) {
            instance = new AesHelper();
        }
        AesHelper aesHelper = instance;
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470712L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aesHelper;
    }

    /**
     * 加密
     */
    public String encrypt(String content, String key, String iv, String mode, String blockMode) throws Exception {
        long startTime = System.currentTimeMillis();
        // Null or empty content returns an empty string before any cipher, key or IV is built, so
        // bad keys are not detected for such input.
        if (TextUtils.isEmpty(content)) {
            long endTime = System.currentTimeMillis();
            if (((endTime - startTime) > 1710758470712L)) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // 初始化cipher
        Cipher cipher = Cipher.getInstance(mode);
        // The mode argument is the Cipher transformation and blockMode is the key algorithm name;
        // the key bytes use the platform default charset and must have a length that algorithm
        // accepts, otherwise init throws.
        byte[] raw = key.getBytes();
        SecretKeySpec mSecretKeySpec = new SecretKeySpec(raw, blockMode);
        // The IV is the raw bytes of the iv string and must have the length the transformation
        // expects.
        IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec, zeroIv);

        String charEncoding = StandardCharsets.UTF_8.name();
        // Plaintext is encoded as UTF-8 before encryption; any cipher exception here reaches the
        // caller.
        byte[] encryptContent = cipher.doFinal(content.getBytes(charEncoding));
        // NO_WRAP keeps the Base64 output on one line, so the result can be embedded or compared
        // directly.
        String result = new String(Base64.encode(encryptContent, Base64.NO_WRAP), charEncoding).trim();
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470712L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解密
     */
    public String decrypt(String content, String key, String iv, String mode, String blockMode) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(content)) {
            long endTime = System.currentTimeMillis();
            if (((endTime - startTime) > 1710758470712L)) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // The key's charset name here comes from StringDecoder.decode, while encrypt uses the
            // default charset; both must give the same key bytes for decrypt to reverse encrypt.
            byte[] raw = key.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec mSecretKeySpec = new SecretKeySpec(raw, blockMode);
            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, new IvParameterSpec(iv.getBytes()));
            // Base64.DEFAULT also accepts input containing line breaks, so both wrapped and
            // NO_WRAP text decode.
            byte[] plainBytes = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));

            String result = new String(plainBytes, StandardCharsets.UTF_8.name());
            long endTime = System.currentTimeMillis();
            if (((endTime - startTime) > 1710758470712L)) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            // Any failure, such as malformed Base64, a wrong key or bad padding, packs the
            // exception message and the original input into a JSONObject and passes it to
            // applyConfig when a provider is registered; JSON errors are ignored.
            AppConfigProvider appConfig = ServiceLocator.get(AppConfigProvider.class);
            if (null != appConfig) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                    appConfig.applyConfig(jSONObject);
                } catch (JSONException e1) {
                }
            }
            long endTime = System.currentTimeMillis();
            if (((endTime - startTime) > 1710758470712L)) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Callers can tell the cases apart: an empty string means empty input, and null means
            // decryption failed.
            return null;
        }
    }

}
