/*
 * Singleton Volley client that posts the caller's JSON to one fixed base URL. Each request starts
 * from the full device-info object from DeviceInfoBuilder, adds the caller's data as one encrypted
 * Base64 field, wraps the body, and queues a GzipJsonPostRequest on the secondary host through
 * AppRequestQueue, returning a RequestHandle for it. post also adds the saved user id to the data
 * first; postWithTimeout instead limits the request to a single five-second attempt.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SignedRequestClient extends BaseApi {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built object.
     */
    private static volatile SignedRequestClient instance = null;

    private SignedRequestClient() {
        super(AppHelper.getApplication());
    }

    public static SignedRequestClient getInstance() {
        if (instance == null) {
            synchronized (SignedRequestClient.class) {
                if (instance == null) {
                    instance = new SignedRequestClient();
                }
            }
        }
        return instance;
    }

    /**
     * Changes the caller's JSONObject: three fields are added (a constant, the device id and the
     * current time in milliseconds) before the whole object is serialised, encrypted with 3 as the
     * second argument and Base64-encoded without line breaks.
     */
    private String buildEncryptedBody(JSONObject body) {
        try {
            body.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StatConstants.statConst42);
            body.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getDeviceId(context));
            body.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] encrypted = Base64Decryptor.encrypt(body.toString().getBytes(), 3);
            return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the plain JSON when encryption fails
        return body.toString();
    }

    /**
     * The user id is put into data before encryption, so it travels inside the encrypted field;
     * JSON and URL building errors surface as the thrown Exception.
     */
    public RequestHandle post(JSONObject data, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoBuilder.buildSignedSegment(StringDecoder.decrypt(new byte[]{}, new byte[]{}), getBaseUrl(), Flags.isDebugMode);

        JSONObject body = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        int userId = UserSettings.getInstance().getSavedInt();
        data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), userId);
        body.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), buildEncryptedBody(data));

        GzipJsonPostRequest request = new GzipJsonPostRequest(url, DeviceInfoBuilder.wrapJsonObject(body, Flags.isDebugMode), callback, errorListener);
        request.setUseSecondaryHost(true);
        AppRequestQueue.add(request);
        return RequestHandle.create(request);
    }

    /**
     * Used by both post methods when building the signed URL.
     */
    @Override
    public String getBaseUrl() {
        return StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }

    public RequestHandle postWithTimeout(JSONObject data, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoBuilder.buildSignedSegment(StringDecoder.decrypt(new byte[]{}, new byte[]{}), getBaseUrl(), Flags.isDebugMode);

        JSONObject body = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        body.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), buildEncryptedBody(data));

        GzipJsonPostRequest request = new GzipJsonPostRequest(url, DeviceInfoBuilder.wrapJsonObject(body, Flags.isDebugMode), callback, errorListener);
        request.setUseSecondaryHost(true);
        // 5000 ms socket timeout, zero retries and no backoff: the request fails after one attempt
        // of five seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        AppRequestQueue.add(request);
        return RequestHandle.create(request);
    }
}
