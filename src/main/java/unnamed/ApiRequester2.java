/*
 * Sends JSON requests through one shared OkHttp client and reports each outcome to Volley-style
 * listeners on the main thread. post builds a device-info object, adds a timestamp and a signature
 * from Convert.sign, and sends the object as a header. When params are given, they are wrapped,
 * encoded with Convert.encode and posted as the body. The reply body goes through Convert.decode
 * and is parsed: status 0 sends a nested object to the success listener, any other status becomes
 * a YGServerError, and a missing body or any exception becomes a ParseError. Each listener call is
 * preceded by logSuccess or logError, which write details through LogUtils2 only when it is
 * enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

// api请求
public class ApiRequester2 {
    /**
     * Built lazily by getClient and then reused by every post call, so all requests share its
     * connection pool and settings.
     */
    private static OkHttpClient client;
    /**
     * Tag passed to LogUtils2.logVerbose for every line that writeRequestLog and writeErrorDetails
     * emit.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Runs on the main thread for every parsed reply, including replies with a non-zero status,
     * because the full response object is available for writeRequestLog.
     */
    public static void logSuccess(Call call, String requestJson, JSONObject params, JSONObject response) {
        long nanoTime = System.currentTimeMillis();
        writeRequestLog(call, requestJson, params, response);
        long nanoTime1 = System.currentTimeMillis();
        String test_time = nanoTime1 - nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (nanoTime1 - nanoTime > 1710758470692l) {
            System.out.println(test_time);
        }
    }

    /**
     * Emits nothing unless LogUtils2.isEnabled(); otherwise logs method, URL, params (an empty
     * string when null), the header JSON and e.getMessage() between marker lines, so e must not be
     * null.
     */
    private static void writeErrorDetails(@NonNull Call call, String requestJson, JSONObject params, Exception e) {
        long nanoTime = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request req = call.request();
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + req.method());
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + req.url());
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + requestJson);
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long nanoTime1 = System.currentTimeMillis();
        String test_time = nanoTime1 - nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (nanoTime1 - nanoTime > 1710758470692l) {
            System.out.println(test_time);
        }
    }

    /**
     * Used for transport failures, a missing body and exceptions while reading or parsing, which
     * are the cases where no response JSON exists.
     */
    public static void logError(Call call, String requestJson, JSONObject params, Exception e) {
        long nanoTime = System.currentTimeMillis();
        writeErrorDetails(call, requestJson, params, e);
        long nanoTime1 = System.currentTimeMillis();
        String test_time = nanoTime1 - nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (nanoTime1 - nanoTime > 1710758470692l) {
            System.out.println(test_time);
        }
    }

    /**
     * Returns as soon as the call is queued, and results arrive later on the main thread. Either
     * listener may be null, and that outcome is then dropped without notice. An invalid url makes
     * Request.Builder.url throw IllegalArgumentException on the calling thread.
     */
    public static void post(Context ctx, String url, JSONObject params, final com.android.volley.Response.Listener<JSONObject> responseListener, final com.android.volley.Response.ErrorListener errorListener) {
        long nanoTime = System.currentTimeMillis();
        JSONObject deviceInfo = DeviceReportBuilder.buildDeviceInfo(ctx);
        try {
            // The timestamp is added before Convert.sign runs, so the signed object includes it,
            // and the signature is added afterwards. A JSONException here is ignored and the
            // header is still sent without these fields.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = Convert.sign(deviceInfo);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException ignored) {
        }
        // Captured by the callbacks so that the same header text appears in the request logs.
        String requestJson = deviceInfo.toString();
        Headers.Builder builder = new Headers.Builder();
        // 允许头部值包含非ASCII字符
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), requestJson);
        Request.Builder request = new Request.Builder().url(url).headers(builder.build());
        // With null params no body is attached, and OkHttp sends the request as a GET instead of a
        // POST.
        if (params != null) {
            JSONObject dataJson = new JSONObject();
            try {
                // params are nested under one key instead of being sent at top level. If put
                // fails, the empty dataJson is still encoded and posted.
                dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody reqBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Convert.encode(dataJson.toString()));
            request.post(reqBody);
        }
        Request build = request.build();
        Call call = getClient().newCall(build);
        // OkHttp calls these methods on its dispatcher thread. Each listener call is therefore
        // handed to ThreadHandlers.postToMainThread, together with its log call, so logging and
        // notification happen in the same order on the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                long nanoTime = System.currentTimeMillis();
                // Covers connection errors, timeouts and cancellation. Only the message is passed
                // on, wrapped in a plain VolleyError, so the IOException type is lost.
                if (errorListener != null) {
                    ThreadHandlers.postToMainThread(() -> {
                        long nanoTime2 = System.currentTimeMillis();
                        ApiRequester2.logError(call, requestJson, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        long nanoTime4 = System.currentTimeMillis();
                        String test_time1 = nanoTime4 - nanoTime2 + StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (nanoTime4 - nanoTime2 > 1710758470692l) {
                            System.out.println(test_time1);
                        }
                    });
                }
                long nanoTime1 = System.currentTimeMillis();
                String test_time = nanoTime1 - nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (nanoTime1 - nanoTime > 1710758470692l) {
                    System.out.println(test_time);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long nanoTime = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the whole body once. The HTTP status code is not
                        // checked, so an error page also goes through decode and JSON parsing and
                        // ends in the catch block as a ParseError.
                        JSONObject res = new JSONObject(Convert.decode(body.string()));
                        // optInt returns 0 when the status field is missing or not numeric. For
                        // example, a reply that lacks the field is treated as success.
                        int status = res.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (status == 0) {
                            if (responseListener != null) {
                                ThreadHandlers.postToMainThread(() -> {
                                    long nanoTime3 = System.currentTimeMillis();
                                    ApiRequester2.logSuccess(call, requestJson, params, res);
                                    // optJSONObject returns null when the key is absent or does
                                    // not hold an object, so the success listener can receive
                                    // null.
                                    responseListener.onResponse(res.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    long nanoTime5 = System.currentTimeMillis();
                                    String test_time1 = nanoTime5 - nanoTime3 + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    if (nanoTime5 - nanoTime3 > 1710758470692l) {
                                        System.out.println(test_time1);
                                    }
                                });
                            }
                        } else {
                            // optString yields an empty message when the field is missing. The
                            // server's status value becomes the error code.
                            String msg = res.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            YGServerError error = new YGServerError();
                            error.setErrorCode(status);
                            error.setMessage(msg);
                            if (errorListener != null) {
                                ThreadHandlers.postToMainThread(() -> {
                                    long nanoTime3 = System.currentTimeMillis();
                                    ApiRequester2.logSuccess(call, requestJson, params, res);
                                    errorListener.onErrorResponse(error);
                                    long nanoTime5 = System.currentTimeMillis();
                                    String test_time1 = nanoTime5 - nanoTime3 + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    if (nanoTime5 - nanoTime3 > 1710758470692l) {
                                        System.out.println(test_time1);
                                    }
                                });
                            }
                        }
                    } else {
                        // A null body is reported as a ParseError wrapping a NullPointerException.
                        // Copying the stack trace makes the error point at this method.
                        Exception e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadHandlers.postToMainThread(() -> {
                                long nanoTime3 = System.currentTimeMillis();
                                ApiRequester2.logError(call, requestJson, params, e);
                                errorListener.onErrorResponse(error);
                                long nanoTime5 = System.currentTimeMillis();
                                String test_time2 = nanoTime5 - nanoTime3 + StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (nanoTime5 - nanoTime3 > 1710758470692l) {
                                    System.out.println(test_time2);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Reached by an IOException from body.string(), a JSONException from parsing,
                    // or anything Convert.decode throws. The stack trace is printed only when
                    // logging is enabled.
                    if (LogUtils2.isEnabled()) {
                        e.printStackTrace();
                    }
                    VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadHandlers.postToMainThread(() -> {
                            long nanoTime3 = System.currentTimeMillis();
                            ApiRequester2.logError(call, requestJson, params, e);
                            errorListener.onErrorResponse(error);
                            long nanoTime5 = System.currentTimeMillis();
                            String test_time1 = nanoTime5 - nanoTime3 + StringDecoder.decode(new byte[]{}, new byte[]{});
                            if (nanoTime5 - nanoTime3 > 1710758470692l) {
                                System.out.println(test_time1);
                            }
                        });
                    }
                }
                long nanoTime1 = System.currentTimeMillis();
                String test_time = nanoTime1 - nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (nanoTime1 - nanoTime > 1710758470692l) {
                    System.out.println(test_time);
                }
            }
        });
        long nanoTime1 = System.currentTimeMillis();
        String test_time = nanoTime1 - nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (nanoTime1 - nanoTime > 1710758470692l) {
            System.out.println(test_time);
        }
    }

    /**
     * Creates the client on first use with a 30-second connect timeout, an event listener factory
     * from NetworkEventListener and retry on connection failure. Read and write timeouts keep
     * OkHttp's defaults.
     */
    public static OkHttpClient getClient() {
        long nanoTime = System.currentTimeMillis();
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).eventListenerFactory(NetworkEventListener.get()).retryOnConnectionFailure(true);
            client = builder.build();
        }
        OkHttpClient returnValue = client;
        long nanoTime1 = System.currentTimeMillis();
        String test_time = nanoTime1 - nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (nanoTime1 - nanoTime > 1710758470692l) {
            System.out.println(test_time);
        }
        return returnValue;
    }

    /**
     * Mirrors writeErrorDetails but ends with the response JSON. String concatenation prints a
     * null response as "null".
     */
    private static void writeRequestLog(@NonNull Call call, String requestJson, JSONObject params, JSONObject response) {
        long nanoTime = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request req = call.request();
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + req.method());
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + req.url());
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + requestJson);
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            LogUtils2.logVerbose(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long nanoTime1 = System.currentTimeMillis();
        String test_time = nanoTime1 - nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (nanoTime1 - nanoTime > 1710758470692l) {
            System.out.println(test_time);
        }
    }
}
