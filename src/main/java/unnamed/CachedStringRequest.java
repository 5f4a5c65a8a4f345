/*
 * Wraps a string-returning GET request whose reply goes back through listeners held by the
 * BackendRequest base class. Callers start with create, which returns a CachedStringRequestBuilder
 * tied to the queue from RequestQueues. That builder refuses to build without a url. In the
 * createRequest override, both Volley listeners close over the cache key and route into
 * handleResponse or handleError. Each of these first writes a verbose trace of the method, url,
 * body, key and outcome when LogUtils2 is enabled, then forwards to the registered listener, if
 * any.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The type parameters bind the base request and builder to this class and to String results.
 */
public final class CachedStringRequest extends BackendRequest<CachedStringRequest, String> {

    /**
     * Entry point for callers. The builder receives the queue RequestQueues returns for this
     * context, and its build produces a CachedStringRequest.
     */
    public static BaseRequestBuilder<CachedStringRequest, String> create(Context context) {
        long ____startTime____ = System.currentTimeMillis();
        CachedStringRequestBuilder builder = new CachedStringRequestBuilder
                (context, RequestQueues.getRequestQueue(context));
        long ____endTime____ = System.currentTimeMillis();
        if ((____endTime____ - ____startTime____) > 1710758470684L) {
            System.out.println((____endTime____ - ____startTime____) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return builder;
    }

    /**
     * Only forwards to the base constructor, which takes its settings from the builder; the url
     * check happens in buildRequest before this is reached.
     */
    public CachedStringRequest(BaseRequestBuilder<CachedStringRequest, String> builder) {
        super(builder);
    }

    /**
     * Success path for the Volley listener made in createRequest. Here cacheKey only appears in
     * the log output; this method does not store the response under it.
     */
    private void handleResponse(String cacheKey, String response) {
        long ____startTime____ = System.currentTimeMillis();
        // The whole trace block is skipped when verbose logging is off, so none of the log strings
        // are built in that case.
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode
                    (new byte[] {}, new byte[] {}) + (requestBody != null ? requestBody.toString() : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + cacheKey);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                            + (response != null ? response : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // A request built without a response listener ends silently on success once the trace is
        // written.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
        long ____endTime____ = System.currentTimeMillis();
        if ((____endTime____ - ____startTime____) > 1710758470684L) {
            System.out.println((____endTime____ - ____startTime____) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Failure counterpart of handleResponse. It writes the same trace with the error message in
     * place of the reply, then notifies the error listener.
     */
    private void handleError(String cacheKey, VolleyError error) {
        long ____startTime____ = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode
                    (new byte[] {}, new byte[] {}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode
                    (new byte[] {}, new byte[] {}) + (requestBody != null ? requestBody.toString() : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + cacheKey);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                            + (error != null ? error.getMessage() : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // Without an error listener, the failure is dropped after logging.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long ____endTime____ = System.currentTimeMillis();
        if ((____endTime____ - ____startTime____) > 1710758470684L) {
            System.out.println((____endTime____ - ____startTime____) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The cacheKey is captured by both lambdas, so each reply or failure is logged with the key
     * the request was created under.
     */
    @Override
    public Request<?> createRequest(final String cacheKey, JSONObject requestBody) {
        long ____startTime____ = System.currentTimeMillis();
        Response.Listener<String> responseListener = response -> {
            CachedStringRequest.this.handleResponse(cacheKey, response);
        };

        Response.ErrorListener errorListener = error -> {
            CachedStringRequest.this.handleError(cacheKey, error);
        };

        // The network request is always created with GET and the url field, whatever the method
        // field holds.
        StringRequest request = new StringRequest(Request.Method.GET, url, responseListener,
                errorListener);
        long ____endTime____ = System.currentTimeMillis();
        if ((____endTime____ - ____startTime____) > 1710758470684L) {
            System.out.println((____endTime____ - ____startTime____) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return request;
    }

    /**
     * Keeps its settings in BaseRequestBuilder; this subclass only adds the url check and the
     * concrete request type.
     */
    public static class CachedStringRequestBuilder extends BaseRequestBuilder<CachedStringRequest, String> {

        public CachedStringRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Returns the concrete type, so callers that need a CachedStringRequest avoid casting the
         * result of build.
         */
        public CachedStringRequest buildRequest() {
            long ____startTime____ = System.currentTimeMillis();
            // A null url is rejected at build time instead of failing later when the network
            // request is created. An empty string still passes this check.
            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]
                        {}, new byte[] {}));
                long ____endTime____ = System.currentTimeMillis();
                if ((____endTime____ - ____startTime____) > 1710758470683L) {
                    System.out.println((____endTime____ - ____startTime____) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                throw exception;
            }

            CachedStringRequest request = new CachedStringRequest(this);
            long ____endTime____ = System.currentTimeMillis();
            if ((____endTime____ - ____startTime____) > 1710758470683L) {
                System.out.println((____endTime____ - ____startTime____) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return request;
        }

        /**
         * Delegates to buildRequest, so the url check runs on this path too. The raw
         * BackendRequest return type drops the generic parameters.
         */
        @Override
        public BackendRequest build() {
            long ____startTime____ = System.currentTimeMillis();
            CachedStringRequest request = buildRequest();
            long ____endTime____ = System.currentTimeMillis();
            if ((____endTime____ - ____startTime____) > 1710758470683L) {
                System.out.println((____endTime____ - ____startTime____) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return request;
        }

    }

}
