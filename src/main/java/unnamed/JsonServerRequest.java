/*
 * Volley JSON request that keeps the URL and body text for logging, fixes a 10 s no-retry policy,
 * and prepends a decoded prefix to the URL. Raw response bytes go through
 * FileUtils4.readGzipOrPlainText and are parsed into a JSONObject in parseNetworkResponse.
 * deliverResponse then reads a nested status object: a success pair reaches the normal listener,
 * anything else becomes a CommonServerError from buildServerError and goes to the error listener.
 * Any JSON or reading failure is delivered as a ParseError. create is the factory that also
 * switches the URL prefix through setAlternateTag.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonServerRequest extends JsonObjectRequest {
    /**
     * A response counts as successful only when its status value equals this and its application
     * code is 0.
     */
    public static final int SUCCESS_CODE = 1;

    /**
     * Picks which of the two decoded prefixes getUrl prepends; set only through setAlternateTag,
     * which create calls with true.
     */
    private boolean useAlternateTag = false;

    private String requestUrl;
    private String requestBody;

    /**
     * optInt and optString fall back to 0 and "" when errorObj lacks the field, so a missing code
     * gives error code 0 with an empty message.
     */
    public static CommonServerError buildServerError(String url, String reqBody, JSONObject respObj, JSONObject errorObj, int statusCode) {
        int code = errorObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = errorObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Only code 4 shows its message to the user as a short toast; other codes are returned
        // without user feedback.
        if (code == 4) {
            SingleToast.showShortToast(AppHelper.getApplication(), msg);
        }

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorObj.toString());
        error.setStatus(statusCode);
        error.setErrorCode(code);
        error.setMessage(msg);

        if (Flags.isDebugMode) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "   " + msg + "   " + url);
        }
        // Every built error is passed with its URL, request body and full response to LogReporter,
        // whether or not debug mode is on.
        LogReporter.getInstance().logJson(url, reqBody, respObj);
        return error;
    }

    /**
     * Uses the constructor without a method, where Volley picks GET for a null body and POST
     * otherwise.
     */
    public static JsonServerRequest create(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonServerRequest req = new JsonServerRequest(url, requestBody, listener, errorListener);
        req.setAlternateTag(true);
        return req;
    }

    public JsonServerRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.requestUrl = url;
        // This check runs after super, so a null body still reaches Volley as null; only the copy
        // kept for logging becomes "{}".
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        setupRetryPolicy();
    }

    public JsonServerRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
        this.requestUrl = url;
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        // Only this constructor also writes the request body to DebugLog.
        DebugLog.logWarning(requestBody.toString());
        setupRetryPolicy();
    }

    // 10 s timeout, no retries
    private void setupRetryPolicy() {
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0f));
    }

    @Override
    public String getUrl() {
        // Both branches prepend a decoded string to Volley's URL; the flag only chooses which
        // string.
        if (useAlternateTag) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
    }

    public void setAlternateTag(boolean flag) {
        useAlternateTag = flag;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        String rawString;
        try {
            rawString = FileUtils4.readGzipOrPlainText(networkResponse.data);
        } catch (Exception e) {
            // A failure while reading the bytes is returned as a ParseError, which Volley hands to
            // the error listener.
            return Response.error(new ParseError(e));
        }

        JSONObject json;
        try {
            json = new JSONObject(rawString);
            // Cache metadata comes from the response headers through HttpHeaderParser.
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        try {
            DebugLog.logWarning(response.toString());
            if (Flags.isDebugMode) {
                String logMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestUrl, requestBody, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String finalMsg = "\n" + logMsg;
            }

            // getJSONObject throws when the status object is missing, which the catch below turns
            // into a ParseError.
            JSONObject statusObj = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int httpStatus = statusObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An absent application code defaults to 0 and so counts as success, while an absent
            // status defaults to 0 and fails.
            int appCode = statusObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            // Example: status 1 with code 0 succeeds; status 1 with code 3, or status 2 with code
            // 0, is delivered as an error.
            if (httpStatus == SUCCESS_CODE && appCode == 0) {
                super.deliverResponse(response);
            } else {
                CommonServerError error = buildServerError(requestUrl, requestBody, response, statusObj, httpStatus);
                super.deliverError(error);
            }

            if (Flags.isDebugMode) {
                int execTime = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In debug mode a value above 500 in the response's timing field is logged along
                // with the prefixed URL.
                if (execTime > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + execTime + "   " + getUrl());
                }
            }

            // Called for every parsed response, whether it was delivered as success or as a server
            // error.
            LogReporter.getInstance().reportSlowResponse(requestUrl, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The error reaches the listener first; the debug log and LogReporter call come after it.
        super.deliverError(error);
        if (Flags.isDebugMode) {
            String stateMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

            String logMsg = String.format(stateMsg, requestUrl, requestBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String finalMsg = "\n" + logMsg;
            LogReporter.getInstance().logInfo(requestUrl, logMsg);
        }
    }
}
