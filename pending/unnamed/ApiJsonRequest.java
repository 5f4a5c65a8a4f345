package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest extends JsonObjectRequest {
    public static final int CODE_ERROR_AUTH = -3;
    public static final int CODE_ERROR_GENERIC = -1;
    public static final int CODE_ERROR_NETWORK = -4;
    public static final int CODE_ERROR_SERVER = -2;
    public static final int CODE_SUCCESS = 0;
    private String jsonBody;
    private int successCode = 0;

    public ApiJsonRequest(int get, String url, JSONObject jsonObject, String jsonBody, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        this(get, url, jsonObject, jsonBody, responseListener, errorListener, 0);
    }

    public ApiJsonRequest(int get, String url, JSONObject jsonObject, String jsonBody, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, int successCode) {
        super(get, url, jsonObject, responseListener, errorListener);
        this.jsonBody = jsonBody;
        // Drop one key from the supplied JSON before it is sent as a header value
        try {
            JSONObject bodyObject = new JSONObject(jsonBody);
            if (bodyObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                bodyObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.jsonBody = bodyObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }

    @Override
    public String getBodyContentType() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(this.jsonBody)) {
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.jsonBody);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758470689L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hashMap;
        }
        Map<String, String> headers = super.getHeaders();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        Response<JSONObject> success;
        try {
            success = Response.success(new JSONObject(FileUtils2.gunzipToString(networkResponse.data)), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            Response<JSONObject> error = Response.error(new ParseError(e));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758470689L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return error;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return success;
    }

    @Override
    public void deliverResponse(JSONObject obj) {
        long currentTimeMillis = System.currentTimeMillis();
        handleResponse((JSONObject) obj);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleResponse(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject);
        }
        try {
            int optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (optInt == this.successCode) {
                String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(optString) || "".equals(optString)) {
                    super.deliverResponse(new JSONObject());
                } else {
                    super.deliverResponse(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } else {
                String errorMessage = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError yGServerError = new YGServerError();
                yGServerError.setErrorCode(optInt);
                yGServerError.setMessage(errorMessage);
                deliverError(yGServerError);
            }
        } catch (Exception e) {
            if (LogUtils2.isEnabled()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public byte[] getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] body = super.getBody();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }
}
