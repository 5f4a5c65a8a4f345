/*
 * Builds two backend requests for binding an account. Each goes through the same chain: a network
 * helper from BaseRequest is given a URL made by requestSigned from a decoded path, plus the
 * caller's listeners and method code 1, then built and executed. fetchConfig sends no body.
 * submitPair posts a JSON body holding the auth code and the user id. submitPairQuiet reuses
 * submitPair with no listeners.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's Alipay binding calls: the sign-in request string, and the authorisation result submitted.
 */
public class ApiRequester extends BaseRequest {

    public ApiRequester(Context context) {
        super(context);
    }

    @Override
    public String getRequestKey() {
        // The key is decoded on each call rather than held in a field.
        return StringDecoder.decode(new byte[0], new byte[0]);
    }

    // 获取支付宝授权参数
    public void fetchConfig(Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        createNetworkHelper()
                .setUrl(requestSigned(StringDecoder.decode(new byte[0], new byte[0])))
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .execute();
    }

    // 提交授权结果
    public void submitPair(String authCode, String userId, Response.Listener<JSONObject> successCallback,
                           Response.ErrorListener errorCallback) {
        // The body is filled before the helper chain starts, so the request always carries
        // whatever fields were put.
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[0], new byte[0]), authCode);
            body.put(StringDecoder.decode(new byte[0], new byte[0]), userId);
        } catch (JSONException e) {
            // A failed put is only printed, and the request below is still sent, possibly with
            // fewer fields.
            e.printStackTrace();
        }
        createNetworkHelper()
                .setUrl(requestSigned(StringDecoder.decode(new byte[0], new byte[0])))
                .setBody(body)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .execute();
    }

    // 上报支付宝返回的结果，不关心应答
    public void submitPairQuiet(String result, String userId) {
        // Both listeners are null, so the caller never hears the outcome.
        submitPair(result, userId, null, null);
    }
}
