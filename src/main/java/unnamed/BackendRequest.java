/*
 * Base for backend calls built with a fluent builder. The builder gathers context, queue, url,
 * method (POST unless changed), body, listeners, retry policy, cache flag and retry count, and a
 * subclass's build passes it to this constructor. execute builds device-info JSON, adds a
 * timestamp, an encrypted copy of itself and a signing step, then wraps the body. It adds the
 * Volley request that the subclass creates from both to the queue. A JSONException along the way
 * is printed, and nothing is queued.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request base of the backend calls: a builder collects url, method, body, listeners and retry policy; {@link
 * #execute()} wraps the body ({@link DeviceReportBuilder#wrapObject}), puts the signed device info beside it and
 * queues the Volley request that the subclass makes of the two ({@link #createRequest}).
 */
public abstract class BackendRequest<T extends BackendRequest, R> {

    public final Context context;
    public final RequestQueue requestQueue;
    public final String url;
    public final int method;
    public final JSONObject requestBody;
    /**
     * The builder does not set bodyArray or defaultCode, so they stay null and zero unless a
     * subclass assigns them.
     */
    public JSONArray bodyArray;
    public final Response.Listener<R> responseListener;
    public final Response.ErrorListener errorListener;
    public final RetryPolicy retryPolicy;
    public final boolean shouldCache;
    public int defaultCode;
    public int retryCount;

    /**
     * Builder values are copied once, so later builder changes do not reach this request.
     */
    public BackendRequest(BaseRequestBuilder<T, R> builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        url = builder.url;
        method = builder.method;
        requestBody = builder.requestBody;
        responseListener = builder.responseListener;
        errorListener = builder.errorListener;
        retryPolicy = builder.retryPolicy;
        shouldCache = builder.shouldCache;
        retryCount = builder.retryCount;
    }

    /** The Volley request for this call: the signed device info (a header) and the wrapped body. */
    public abstract Request<?> createRequest(String deviceInfo, JSONObject body);

    public final void execute() {
        try {
            // Both arguments are built before createRequest runs, so a JSONException from either
            // skips the request entirely.
            requestQueue.add(createRequest(buildDeviceInfo(), DeviceReportBuilder.wrapObject(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String buildDeviceInfo() throws JSONException {
        JSONObject deviceInfo = DeviceReportBuilder.buildDeviceInfo(context);
        // The order matters: the timestamp is added first, so the encrypted string covers it, and
        // signPayload gets the object only after both additions.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Convert.toEncryptedString(deviceInfo));
        RequestSigner.signPayload(deviceInfo);
        return deviceInfo.toString();
    }

    public abstract static class BaseRequestBuilder<T extends BackendRequest, R> {
        public final Context context;
        public RequestQueue requestQueue;
        public String url;
        /**
         * Defaults to POST; setMethod changes it.
         */
        public int method = Request.Method.POST;
        public JSONObject requestBody;
        public Response.Listener<R> responseListener;
        public Response.ErrorListener errorListener;
        public RetryPolicy retryPolicy;
        public boolean shouldCache;
        public int retryCount;

        public BaseRequestBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        /**
         * Subclasses construct their concrete request from this builder's fields.
         */
        public abstract BackendRequest build();

        public BaseRequestBuilder<T, R> setUrl(String url) {
            this.url = url;
            return this;
        }

        public BaseRequestBuilder<T, R> setMethod(int method) {
            this.method = method;
            return this;
        }

        public BaseRequestBuilder<T, R> setBody(JSONObject requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        public BaseRequestBuilder<T, R> setSuccessListener(Response.Listener<R> responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        public BaseRequestBuilder<T, R> setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public BaseRequestBuilder<T, R> setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public BaseRequestBuilder<T, R> setShouldCache(boolean shouldCache) {
            this.shouldCache = shouldCache;
            return this;
        }

        public BaseRequestBuilder<T, R> setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }
    }
}
