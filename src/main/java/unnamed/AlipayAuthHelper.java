/*
 * Runs an Alipay SDK authorization. It asks UserApiClient for auth info, Base64-decodes it, passes
 * it through Base64Cipher.decrypt and hands the UTF-8 text to AuthTask.authV2. The result map is
 * then read through AdParamsParser: its getTitle value is treated as the status, and its other
 * getters choose the branch and supply the success data. Each branch ends in a single call to
 * onSuccess, onError or onCancel, and the call* helpers accept a null callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {
    /**
     * Status values compared with the parsed result status in authenticate. Like every constant in
     * this class, each is built by StringDecoder.decode once, when the class loads.
     */
    private static final String RESULT_SUCCESS = StringDecoder.decode(new byte[] {},new byte[] {});
    private static final String RESULT_ACCOUNT_MISMATCH = StringDecoder.decode(new byte[] {},new byte[] {});
    private static final String RESULT_CANCEL = StringDecoder.decode(new byte[] {},new byte[] {});
    private static final String RESULT_NETWORK_ERROR = StringDecoder.decode(new byte[] {},new byte[] {});

    /**
     * Compared with the parser's getDeepLink value as the second condition for success.
     */
    private static final String AUTH_CODE_KEY = StringDecoder.decode(new byte[] {},new byte[] {});
    private static final String AUTH_ID_KEY = StringDecoder.decode(new byte[] {},new byte[] {});

    /**
     * When getDeepLink equals this value and no earlier status matched, its own error message is
     * reported.
     */
    private static final String RESULT_STATUS_KEY = StringDecoder.decode(new byte[] {},new byte[] {});

    private static final String RESULT_DATA_KEY = StringDecoder.decode(new byte[] {},new byte[] {});

    /**
     * Null-safe, so callers may pass no callback.
     */
    private static void callCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * If an exception is thrown while the request is being set up, the catch below reports it as
     * an error. Failures that the client reports go to the error lambda, which forwards
     * error.getMessage().
     */
    public static void authenticate(Activity activity, AlipayAuthCallback callback) {
        try {
            UserApiClient.getInstance().requestPlain((object) -> {
                JSONObject data = object.optJSONObject(StringDecoder.decode(new byte[] {},new byte[] {}));
                // A missing payload object ends the flow with an error before any SDK call.
                if (data == null) {
                    callError(callback, StringDecoder.decode(new byte[] {},new byte[] {}));
                    return;
                }
                String encodedAuthInfo = data.optString(StringDecoder.decode(new byte[] {},new byte[] {}));
                data.optString(StringDecoder.decode(new byte[] {},new byte[] {}));
                // An empty or absent auth-info string also ends with an error, because org.json
                // optString returns an empty string for a missing key.
                if (TextUtils.isEmpty(encodedAuthInfo)) {
                    callError(callback, StringDecoder.decode(new byte[] {},new byte[] {}));
                    return;
                }
                // The auth info is Base64-decoded, passed through Base64Cipher.decrypt and read as
                // UTF-8 to form the string given to authV2.
                byte[] bytes = Base64Cipher.decrypt(Base64.decode(encodedAuthInfo, Base64.DEFAULT));
                String str = new String(bytes, StandardCharsets.UTF_8);
                AuthTask authTask = new AuthTask(activity);
                // The second argument makes the SDK show its loading UI, and authV2 returns the
                // outcome as a key/value map.
                Map<String, String> authResult = authTask.authV2(str, true);
                AdParamsParser authResultUtils = new AdParamsParser(authResult, true);
                String resultStatus = authResultUtils.getTitle();


                // Success needs the status match, the getDeepLink match, and non-empty getClickUrl
                // and getImageUrl values, which become the two AlipayAuthBean arguments. If either
                // value is empty, the result is an error instead.
                if (TextUtils.equals(resultStatus, RESULT_ACCOUNT_MISMATCH) && TextUtils.equals(authResultUtils.getDeepLink(), AUTH_ID_KEY)) {
                    if (!TextUtils.isEmpty(authResultUtils.getClickUrl()) && !TextUtils.isEmpty(authResultUtils.getImageUrl())) {
                        callSuccess(callback, new AlipayAuthBean(authResultUtils.getClickUrl(), authResultUtils.getImageUrl()));
                    } else {
                        StringDecoder.decode(new byte[] {},new byte[] {});
                        callError(callback, StringDecoder.decode(new byte[] {},new byte[] {}));
                    }
                } else if (TextUtils.equals(resultStatus, RESULT_CANCEL)) {
                    //用户取消
                    callCancel(callback);
                } else if (TextUtils.equals(resultStatus, RESULT_NETWORK_ERROR)) {
                    callError(callback, StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (TextUtils.equals(authResultUtils.getDeepLink(), RESULT_STATUS_KEY)) {
                    callError(callback, StringDecoder.decode(new byte[] {},new byte[] {}));
                } else {
                    //其他错误
                    callError(callback, StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            }, error -> callError(callback, error.getMessage()));
        } catch (Exception e) {
            // Prints the trace and still notifies the callback with an error, so the caller gets
            // an outcome.
            e.printStackTrace();
            callError(callback, StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    private static void callError(AlipayAuthCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    private static void callSuccess(AlipayAuthCallback callback, AlipayAuthBean result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
