/*
 * Sends JSON requests through one shared OkHttpClient and reports the result to Volley-style
 * listeners. enqueuePost serialises params into the body, passing the text through
 * GZEncodeUtils.aEn3 when the encrypt flag is set, then enqueues the call. The callback parses the
 * reply, running it through aDe3 where needed, reads a nested data object, and sorts the outcome
 * into success, server error, or parse or transport failure. Every outcome goes to logSuccess or
 * logFailure before a listener is called, and those do their work only when Flags.isDebugMode is
 * set. Listeners run on OkHttp's callback thread, and either listener may be null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient5 {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int logTag2 = 1;

    /**
     * Built by getClient on first use, then shared by every request.
     */
    private static OkHttpClient client;

    /**
     * Always sets the encrypt flag. It returns the Call so the caller can cancel it.
     */
    public static Call postEncrypted(String url, JSONObject params, com.android.volley.Response.Listener<JSONObject> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        return enqueuePost(true, url, params, responseListener, errorListener);
    }

    public static void logSuccess(Call call, JSONObject params, JSONObject response) {
        logRequest(call, params, response);
    }

    public static void logFailure(Call call, JSONObject params, Exception exception) {
        logError(call, params, exception);
    }

    /**
     * Returns as soon as the call is enqueued, and results arrive only through the listeners. When
     * params is null no body is set, so the builder keeps its default GET method.
     */
    public static Call enqueuePost(boolean encrypt, String url, JSONObject params, com.android.volley.Response.Listener<JSONObject> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder().url(url);
        if (params != null) {
            // The media type comes from a decoded string, and both body variants use it.
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestBody requestBody;
            if (encrypt) {
                requestBody = RequestBody.create(GZEncodeUtils.aEn3(params.toString()), mediaType);
            } else {
                requestBody = RequestBody.create(params.toString(), mediaType);
            }
            builder.post(requestBody);
        }
        final Request request = builder.build();
        Call requestCall = getClient().newCall(request);
        requestCall.enqueue(new Callback() {
            @Override // okhttp3.Callback
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                // A missing body is reported as an error before any parsing is tried.
                if (body == null) {
                    CommonServerError emptyBodyError = new CommonServerError();
                    emptyBodyError.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ApiClient5.logFailure(call, params, emptyBodyError);
                    if (errorListener != null) {
                        errorListener.onErrorResponse(emptyBodyError);
                    }
                    return;
                }
                // These keep their defaults when parsing throws. status and code are also 0 when
                // their keys are absent, and a status of 0 never counts as success.
                JSONObject responseJson = null;
                JSONObject dataJson = null;
                int status = 0;
                int code = 0;
                CommonServerError parseError = null;
                try {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    String text = body.string();
                    if (encrypt) {
                        // Text bounded by the two decoded markers is parsed as plain JSON. Any
                        // other text is first passed through aDe3.
                        if (text.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                && text.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            responseJson = new JSONObject(text);
                        } else {
                            try {
                                responseJson = new JSONObject(GZEncodeUtils.aDe3(text));
                            } catch (JSONException decryptedNotJson) {
                                // Fall back to the raw text when the decrypted text is not JSON
                                responseJson = new JSONObject(text);
                            }
                        }
                    } else {
                        responseJson = new JSONObject(text);
                    }
                    // getJSONObject throws when the key is missing or is not an object, which
                    // sends the reply to the parse-error branch. optInt never throws.
                    dataJson = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    status = dataJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    code = dataJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (Exception e) {
                    parseError = new CommonServerError();
                    if (responseJson != null) {
                        parseError.setMessage(responseJson.toString());
                    } else {
                        parseError.setMessage(e.getMessage());
                    }
                }
                if (parseError != null) {
                    ApiClient5.logFailure(call, params, parseError);
                    if (errorListener != null) {
                        errorListener.onErrorResponse(parseError);
                    }
                } else if (status == 1 && code == 0) {
                    ApiClient5.logSuccess(call, params, responseJson);
                    if (responseListener != null) {
                        responseListener.onResponse(responseJson);
                    }
                } else {
                    // A well-formed reply with a failing status is still logged through logSuccess
                    // before the listener gets a server error. dataJson is non-null here because
                    // getJSONObject succeeded.
                    ApiClient5.logSuccess(call, params, responseJson);
                    if (errorListener != null) {
                        CommonServerError serverError = ApiClient5.createServerError(dataJson, responseJson.toString(), status);
                        errorListener.onErrorResponse(serverError);
                    }
                }
            }

            // Transport failures put the exception's toString() into the error's response field
            // rather than its message.
            @Override // okhttp3.Callback
            public void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                ApiClient5.logFailure(call, params, iOException);
                if (errorListener != null) {
                    CommonServerError commonServerError = new CommonServerError();
                    commonServerError.setResponse(iOException.toString());
                    errorListener.onErrorResponse(commonServerError);
                }
            }
        });
        return requestCall;
    }

    /**
     * Runs only when Flags.isDebugMode is set. It reads the method and URL from the call's request
     * and pairs them with the params, shown as empty text when null, and with the exception
     * message.
     */
    private static void logError(@NonNull Call call, JSONObject params, Exception exception) {
        if (Flags.isDebugMode) {
            // Builds the debug lines only; nothing is printed
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String methodLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String urlLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(params == null ? "" : params.toString())
                    .toString();
            String errorLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * The constructor message is a decoded prefix followed by the text of data. The error code and
     * message are read with optInt and optString, so missing keys give 0 and an empty string. The
     * status is passed through unchanged.
     */
    private static CommonServerError buildServerError(JSONObject data, String response, int status) {
        CommonServerError commonServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(String.valueOf(data)));
        commonServerError.setStatus(status);
        commonServerError.setErrorCode(data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        commonServerError.setMessage(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        commonServerError.setResponse(response);
        return commonServerError;
    }

    /**
     * Public entry to buildServerError, used by the response callback for replies that parse but
     * fail the status check.
     */
    public static CommonServerError createServerError(JSONObject data, String response, int status) {
        return buildServerError(data, response, status);
    }

    /**
     * Same as logError, but the response object takes the place of the exception message.
     */
    private static void logRequest(@NonNull Call call, JSONObject params, JSONObject response) {
        if (Flags.isDebugMode) {
            // Builds the debug lines only; nothing is printed
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String methodLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String urlLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(params == null ? "" : params.toString())
                    .toString();
            String responseLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + response;
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Created on the first request and reused afterwards. It has a 10-second connect timeout and
     * retries on connection failure, and its other timeouts keep OkHttp's defaults.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        }
        return client;
    }
}
