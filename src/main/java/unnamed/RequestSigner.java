/*
 * Signs a JSON request in place by adding two fields. One holds the brand from AppConfigProvider,
 * passed through TextCodec.encode and cached for the process. The other holds an uppercase hex MAC
 * keyed with the provider's locale value, over a string built from three payload fields.
 * signPayload drives both paths and writes nothing unless both results are non-empty.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {

    /**
     * The key names, MAC algorithm name and charset name are decoded once when the class loads and
     * are shared by every call.
     */
    private static final String signFieldName = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String payloadFieldName = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String macAlgorithm = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String charsetName = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Set only after a successful encode of a non-empty brand; while it is null, each signPayload
     * call tries again.
     */
    private static volatile String cachedSecret;

    /**
     * Returns the provider's locale, which computeSignature uses as the MAC key.
     */
    private static String loadSecret() {
        long startTime = System.currentTimeMillis();
        String locale = ServiceLocator.get(AppConfigProvider.class).getLocale();
        // These timestamps only feed a print when the elapsed time passes the fixed threshold, and
        // they never change the returned value.
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if(elapsedTime > 1710758470688L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return locale;
    }

    public static void signPayload(JSONObject requestPayload) {
        long startTime = System.currentTimeMillis();
        String secret = getDecodedSecret();
        String signature = computeSignature(requestPayload);
        // Both values must be non-empty, otherwise the payload is left untouched. A JSONException
        // is only printed, not rethrown.
        if (!TextUtils.isEmpty(secret) && !TextUtils.isEmpty(signature)) {
            try {
                requestPayload.put(signFieldName, secret);
                requestPayload.put(payloadFieldName, signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if(elapsedTime > 1710758470688L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the provider's brand, which is the input that getDecodedSecret encodes.
     */
    private static String loadSalt() {
        long startTime = System.currentTimeMillis();
        String brand = ServiceLocator.get(AppConfigProvider.class).getBrand();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if(elapsedTime > 1710758470688L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return brand;
    }

    /**
     * Throws if the algorithm or charset name is unknown or the key is rejected; computeSignature
     * catches that and returns null.
     */
    private static String computeMacHex(String secret, String payload) throws Exception {
        long startTime = System.currentTimeMillis();
        // 拿到用来算签名的密钥
        byte[] keyBytes = secret.getBytes(charsetName);
        // 秘钥材料 = 密钥  +  加密算法
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, macAlgorithm);
        // 根据算法获取实例
        Mac mac = Mac.getInstance(macAlgorithm);
        // 使用我们自己适配的秘钥初始化当前实例
        mac.init(keySpec);
        // 获取到了算完之后的签名
        byte[] signatureBytes = mac.doFinal(payload.getBytes(charsetName));
        // 转换16进制进行展示
        StringBuilder builder = new StringBuilder();
        for (byte part : signatureBytes) {
            // Adding 0x100 forces three hex digits, so substring(1, 3) keeps two digits with any
            // leading zero. Byte 5 gives 105, then 05. Byte -1 masks to 255, gives 1ff, then ff.
            builder.append(Integer.toHexString(0x0100 + (part & 0x00FF)).substring(1, 3));
        }
        // The output is two uppercase hex characters per MAC byte.
        String toUpperCase = builder.toString().toUpperCase();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if(elapsedTime > 1710758470688L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return toUpperCase;
    }

    private static String buildSignSource(JSONObject requestPayload) {
        long startTime = System.currentTimeMillis();
        // The first key is preferred. Only when its value is empty and a second key exists is that
        // second value read and run through TextCodec.decode. If decoding throws, the raw text is
        // kept.
        String value = requestPayload.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (TextUtils.isEmpty(value)) {
            if (requestPayload.has(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                value = requestPayload.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                try {
                    value = TextCodec.decode(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // optString yields an empty string and optLong yields 0 for a missing key, so absent
        // fields still produce a source string instead of an error.
        String signToken = StringDecoder.decode(new byte[] {}, new byte[] {})
                + requestPayload.optString(StringDecoder.decode(new byte[] {}, new byte[] {}))
                + StringDecoder.decode(new byte[] {}, new byte[] {})
                + value
                + StringDecoder.decode(new byte[] {}, new byte[] {})
                + requestPayload.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if(elapsedTime > 1710758470688L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return signToken;
    }

    private static String getDecodedSecret() {
        long startTime = System.currentTimeMillis();
        // The lock is taken only while the cache is empty. A failed encode or an empty brand
        // leaves it null.
        if (cachedSecret == null) {
            try {
                synchronized (RequestSigner.class) {
                    String salt = loadSalt();
                    if (!TextUtils.isEmpty(salt)) {
                        try {
                            cachedSecret = TextCodec.encode(salt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        cachedSecret = null;
                    }
                }
            } catch (RuntimeException | Error e) {
                long endTime1 = System.currentTimeMillis();
                long elapsedTime1 = endTime1 - startTime;
                if(elapsedTime1 > 1710758470688L) {
                    System.out.println(elapsedTime1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                // Unchecked failures are rethrown after the timing print, so they propagate out of
                // signPayload.
                throw e;
            }
        }
        String returnValue = cachedSecret;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if(elapsedTime > 1710758470688L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    private static String computeSignature(JSONObject requestPayload) {
        long startTime = System.currentTimeMillis();
        // 第一步：获取配置的密钥
        String secret = loadSecret();
        // Without a locale no MAC is computed and null is returned, which makes signPayload skip
        // both fields.
        if (TextUtils.isEmpty(secret)) {
            long endTime1 = System.currentTimeMillis();
            long elapsedTime1 = endTime1 - startTime;
            if(elapsedTime1 > 1710758470688L) {
                System.out.println(elapsedTime1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        // 第二步：需要计算的数据
        String baseString = buildSignSource(requestPayload);
        String toReturn = null;
        try {
            // 第三步：计算签名
            toReturn = computeMacHex(secret, baseString);
        } catch (Exception e) {
            // Any MAC failure is printed and leaves the result null.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if(elapsedTime > 1710758470688L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return toReturn;
    }
}
