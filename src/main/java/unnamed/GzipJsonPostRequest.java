/*
 * Sends a JSON object through Volley and gives the caller back either a parsed JSONObject or a
 * CommonServerError. The body is the JSON text encoded by GZEncodeUtils.aEn3, and getUrl prepends
 * one of two fixed prefixes. deliverResponse accepts a reply only when its nested status object
 * shows status 1 and error code 0. Errors from Volley, and the null-reply case, pass through the
 * deliverError override, which replaces them with a CommonServerError holding a small JSON
 * summary.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class GzipJsonPostRequest extends JsonRequest<String> {


    public static final int METHOD_POST = 1;

    private String url;

    // 决定请求地址使用哪个前缀
    private boolean useSecondaryHost = true;

    private static final String EMPTY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 原始请求数据，用于日志和错误信息
    private String requestBody;


    public GzipJsonPostRequest(int method, String url, JSONObject jsonObject,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The wrapping listener re-parses the delivered string into a JSONObject. With a null
        // listener the reply is dropped, and text that is not JSON goes to errorListener instead.
        super(method, url, GZEncodeUtils.aEn3(jsonObject.toString()), response -> {
            if (listener != null) {
                try {
                    listener.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }, errorListener);
        this.url = url;
        // Holds the unencoded JSON text so that logs and errors show the readable request.
        this.requestBody = jsonObject.toString();
        applyRetryPolicy();
    }

    public GzipJsonPostRequest(String url, JSONObject jsonObject,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // -1 is Volley's Method.DEPRECATED_GET_OR_POST.
        this(-1, url, jsonObject, listener, errorListener);
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject jsonObject,
                                                     String response, int statusCode) {
        // optInt and optString give 0 and an empty string when a key is missing. statusCode is
        // whatever the caller passes; deliverResponse passes the body's status value, not the HTTP
        // status.
        int errorCode = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String message = jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
        error.setStatus(statusCode);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        error.setResponse(response);
        LogReporter.getInstance().logJson(url, requestBody, jsonObject);
        return error;
    }

    private void applyRetryPolicy() {
        // Sets a 10 000 ms timeout, zero retries and a zero backoff multiplier, so each request is
        // tried once.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0));
    }

    @Override
    public String getUrl() {
        // The constructor URL is appended after the chosen prefix. The flag defaults to true.
        if (useSecondaryHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        } else {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{}) + super.getUrl();
        }
    }

    public void setUseSecondaryHost(boolean useSecondaryHost) {
        this.useSecondaryHost = useSecondaryHost;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure here, including a decoding error, becomes a ParseError, which Volley
            // routes through the deliverError override.
            String jsonString = GZEncodeUtils.aDe3(FileUtils4.readGzipOrPlainText(response.data));
            return Response.success(jsonString,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(String response) {
        try {
            if (response == null) {
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            if (Flags.isDebugMode) {
                String log = "\n" + String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), url, requestBody, jsonObject.toString());
            }
            // A missing nested object throws JSONException. A missing status or error code
            // defaults to 0, which counts as failure. Example: status 1 with error code 5 fails,
            // and buildServerError receives 1 as its status.
            JSONObject basicData = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            int status = basicData.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            int errorCode = basicData.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            if (status == 1 && errorCode == 0) {
                super.deliverResponse(response);
            } else {
                // Calling super directly keeps the detailed server error from being replaced by
                // the override.
                super.deliverError(buildServerError(url, requestBody, basicData, response, status));
            }
            // Runs after both the success and the failure branch.
            LogReporter.getInstance().reportSlowResponse(url, requestBody, basicData);
        } catch (JSONException e) {
            // This also bypasses the override, so JSON problems reach the error listener as a
            // ParseError.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener receives a new CommonServerError whose response is this JSON. It holds one
        // key set to 1, plus a second key with the error's body when that body parses as JSON.
        JSONObject responseObj = new JSONObject();
        try {
            responseObj.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 1);
        } catch (Exception e) {
            // ignore
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                responseObj.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception e) {
                // ignore
            }
        }
        CommonServerError errorError = new CommonServerError();
        errorError.setResponse(responseObj.toString());
        super.deliverError(errorError);
        if (Flags.isDebugMode) {
            String errorMessage = String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), url, requestBody, error.toString());
            String description = "\n" + errorMessage;
            LogReporter.getInstance().logInfo(url, errorMessage);
        }
    }
}
