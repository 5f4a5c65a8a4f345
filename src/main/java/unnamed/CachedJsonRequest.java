/*
 * Wraps a JSON request sender so that one successful reply reaches two listeners: a cache
 * listener, given the request parameters that buildParams last produced, and a response listener,
 * given the parsed server reply. The nested Builder passes URL, method, body, retry policy, cache
 * mode and error listener to the sender's own builder, keeps the two listeners itself, and build
 * hands all of it to the constructor. createRequest turns a cid and body into an ApiJsonRequest
 * whose success and error callbacks run through onSuccess and onError, which log and then forward
 * to the inherited successListener and errorListener. The cachedResponse field is the shared
 * state: buildParams writes it and the success path reads it.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces the inherited successListener in its constructor, so each success that passes through
 * onSuccess is split between the cache listener and the response listener.
 */
public final class CachedJsonRequest extends JsonRequestSender {
    /**
     * Receives the value held in cachedResponse, not the server reply; if this is null, the cache
     * step is skipped.
     */
    private final Response.Listener<JSONObject> cacheListener;
    /**
     * Receives the server reply object; if this is null, that step is skipped.
     */
    private final Response.Listener<JSONObject> responseListener;
    /**
     * Not final because buildParams overwrites it on each call; it stays null until buildParams
     * has run on this instance, and in that case the cache listener is called with null.
     */
    private JSONObject cachedResponse;

    /**
     * Each setter returns the same Builder so calls can be chained; setting a value twice keeps
     * the last one.
     */
    public static class Builder {
        /**
         * Holds every request setting except the two success listeners; the constructor passes
         * this same object to the superclass constructor.
         */
        private final JsonRequestSender.RequestBuilder2 requestBuilder;
        private Response.Listener<JSONObject> responseListener;
        private Response.Listener<JSONObject> cacheListener;

        /**
         * The context is only passed to JsonRequestSender.builderFor; this Builder keeps no
         * reference to it.
         */
        public Builder(Context context) {
            requestBuilder = JsonRequestSender.builderFor(context);
        }

        /**
         * Static accessor used by the CachedJsonRequest constructor; it returns the wrapped
         * builder object itself, not a copy.
         */
        public static JsonRequestSender.RequestBuilder2 getRequestBuilder(CachedJsonRequest.Builder builder) {
            long timestamp = System.currentTimeMillis();
            JsonRequestSender.RequestBuilder2 result = builder.requestBuilder;
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Returns the stored listener as a raw Response.Listener, so its generic type is unchecked
         * at the call site; null if setResponseListener was never called.
         */
        public static Response.Listener getResponseListener(CachedJsonRequest.Builder builder) {
            long timestamp = System.currentTimeMillis();
            Response.Listener<JSONObject> result = builder.responseListener;
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Same as the response-listener accessor but for the cache listener; null if
         * setCacheListener was never called.
         */
        public static Response.Listener getCacheListener(CachedJsonRequest.Builder builder) {
            long timestamp = System.currentTimeMillis();
            Response.Listener<JSONObject> result = builder.cacheListener;
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Each call creates a new request from the Builder's current state, so two builds from one
         * Builder are given the same wrapped request builder object and the same listener
         * instances.
         */
        public CachedJsonRequest build() {
            long timestamp = System.currentTimeMillis();
            CachedJsonRequest request = new CachedJsonRequest(this);
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Delegates straight to the wrapped builder; nothing is stored in this Builder itself.
         */
        public CachedJsonRequest.Builder setUrl(String url) {
            long timestamp = System.currentTimeMillis();
            requestBuilder.setUrl(url);
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * An object body goes through this setter and an array body through setArrayBody; both are
         * delegated to the wrapped builder.
         */
        public CachedJsonRequest.Builder setBody(JSONObject body) {
            long timestamp = System.currentTimeMillis();
            requestBuilder.setBody(body);
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The int is passed on unchanged to the wrapped builder, with no range check here.
         */
        public CachedJsonRequest.Builder setMethod(int method) {
            long timestamp = System.currentTimeMillis();
            requestBuilder.setMethod(method);
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * If the inherited retryPolicy field is null when createRequest runs, a fixed default
         * policy is used in its place.
         */
        public CachedJsonRequest.Builder setRetryPolicy(RetryPolicy retryPolicy) {
            long timestamp = System.currentTimeMillis();
            requestBuilder.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Unlike the two success listeners, the error listener lives on the wrapped builder;
         * onError calls the inherited errorListener only when it is non-null.
         */
        public CachedJsonRequest.Builder setErrorListener(Response.ErrorListener errorListener) {
            long timestamp = System.currentTimeMillis();
            requestBuilder.setErrorListener(errorListener);
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Passed on unchanged; createRequest hands the inherited cacheMode field to ApiJsonRequest
         * as its last argument.
         */
        public CachedJsonRequest.Builder setCacheMode(int cacheMode) {
            long timestamp = System.currentTimeMillis();
            requestBuilder.setCacheMode(cacheMode);
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The names differ: this setter calls setBodyArray on the wrapped builder.
         */
        public CachedJsonRequest.Builder setArrayBody(JSONArray bodyArray) {
            long timestamp = System.currentTimeMillis();
            requestBuilder.setBodyArray(bodyArray);
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Kept here rather than on the wrapped builder; the constructor copies it into the
         * request's own field.
         */
        public CachedJsonRequest.Builder setResponseListener(Response.Listener<JSONObject> responseListener) {
            long timestamp = System.currentTimeMillis();
            this.responseListener = responseListener;
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Kept here like the response listener; the dispatch step calls it before the response
         * listener.
         */
        public CachedJsonRequest.Builder setCacheListener(Response.Listener<JSONObject> cacheListener) {
            long timestamp = System.currentTimeMillis();
            this.cacheListener = cacheListener;
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1710758469898L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
    /**
     * The superclass constructor runs first, then the listeners are copied, then successListener
     * is assigned, so any value the superclass constructor left in successListener is overwritten.
     */
    public CachedJsonRequest(CachedJsonRequest.Builder builder) {
        super(CachedJsonRequest.Builder.getRequestBuilder(builder));
        this.responseListener = CachedJsonRequest.Builder.getResponseListener(builder);
        this.cacheListener = CachedJsonRequest.Builder.getCacheListener(builder);
        // Hands the stored params to the cache listener first, then the response to the response listener.
        this.successListener = new Response.Listener() {
            // Example: if buildParams last returned {"page":1} and the server replies
            // {"items":[]}, the cache listener gets {"page":1} and then the response listener gets
            // {"items":[]}. The two null checks are independent, and an exception thrown by the
            // cache listener keeps the response listener from being called.
            public void dispatchResponse(JSONObject response) {
                long timestamp = System.currentTimeMillis();
                if (CachedJsonRequest.getCacheListener(CachedJsonRequest.this) != null) {
                    CachedJsonRequest.getCacheListener(CachedJsonRequest.this).onResponse(CachedJsonRequest.getCachedResponse(CachedJsonRequest.this));
                }

                if (CachedJsonRequest.getResponseListener(CachedJsonRequest.this) != null) {
                    CachedJsonRequest.getResponseListener(CachedJsonRequest.this).onResponse(response);
                }

                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1710758469898L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onResponse(Object response) {
                long timestamp = System.currentTimeMillis();
                // The raw listener interface delivers an Object, so it is cast here; a reply that
                // is not a JSONObject throws ClassCastException before either listener runs, while
                // null passes the cast and reaches the listeners as null.
                this.dispatchResponse((JSONObject)response);
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1710758469898L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
    }

    /**
     * Builds one Volley request per call; the cid is captured in both callbacks, so each reply or
     * error is logged and routed with the cid of the request that produced it.
     */
    @Override
    public Request<?> createRequest(String cid, JSONObject body) {
        long timestamp = System.currentTimeMillis();
        // The body sent is the body parameter; the requestBody and bodyArray fields are only used
        // in the log lines below.
        Request<JSONObject> request = new ApiJsonRequest(CachedJsonRequest.this.method, CachedJsonRequest.this.url, body, cid, (response) -> {
            CachedJsonRequest.this.onSuccess(cid, response);
        }, (error) -> {
            CachedJsonRequest.this.onError(cid, error);
        }, CachedJsonRequest.this.cacheMode);
        // A retry policy set through the builder wins; the default below applies only when none is
        // present.
        if (CachedJsonRequest.this.retryPolicy != null) {
            request.setRetryPolicy(CachedJsonRequest.this.retryPolicy);
        } else {
            // DefaultRetryPolicy(30000, 0, 1.0F) means a 30-second initial timeout, zero retries
            // and a backoff multiplier of 1.0, so a request that times out fails after a single
            // 30-second attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }

        // The log arguments, including toString of the bodies, are built on every call even when
        // verbose output is not shown, because Java evaluates them before logVerbose runs.
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + CachedJsonRequest.this.method);
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + CachedJsonRequest.this.url);
        // The log shows the array body when one is set; otherwise it shows the object body, or an
        // empty string when both are null.
        if (CachedJsonRequest.this.bodyArray != null) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + CachedJsonRequest.this.bodyArray.toString());
        } else {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (CachedJsonRequest.this.requestBody != null ? CachedJsonRequest.this.requestBody.toString() : ""));
        }

        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cid);
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1710758469899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return request;
    }

    /**
     * Runs from the ApiJsonRequest success callback, logs the request and reply, then forwards the
     * reply; after construction successListener holds the splitting listener unless other code
     * reassigns it.
     */
    private void onSuccess(String cid, JSONObject response) {
        long timestamp = System.currentTimeMillis();
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestBody != null ? this.requestBody.toString() : ""));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cid);
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The null check leaves the reply dropped, apart from the log, if successListener has been
        // set to null.
        if (this.successListener != null) {
            this.successListener.onResponse(response);
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1710758469899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Mirrors the success path: it logs the error message, or an empty string for a null error,
     * then calls the inherited errorListener if it is set; neither success listener is called on
     * an error.
     */
    private void onError(String cid, VolleyError error) {
        long timestamp = System.currentTimeMillis();
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestBody != null ? this.requestBody.toString() : ""));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cid);
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The VolleyError is passed on as received, including null.
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1710758469899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Remembers the superclass result before returning it, so callers get the same object as
     * before while the success path can hand it to the cache listener.
     */
    @Override
    public JSONObject buildParams() {
        long timestamp = System.currentTimeMillis();
        // The same instance is stored and returned, so later changes a caller makes to the
        // returned object also show in what the cache listener receives.
        JSONObject object = this.cachedResponse = super.buildParams();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1710758469899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return object;
    }

    /**
     * Static accessor read by the anonymous success listener each time a reply is dispatched.
     */
    public static Response.Listener getCacheListener(CachedJsonRequest cachedJsonRequest) {
        long timestamp = System.currentTimeMillis();
        Response.Listener<JSONObject> result = cachedJsonRequest.cacheListener;
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1710758469899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Reads the field at the moment a reply is dispatched, so the cache listener sees the result
     * of the latest buildParams call made before the reply arrives, not the value at request
     * creation.
     */
    public static JSONObject getCachedResponse(CachedJsonRequest cachedJsonRequest) {
        long timestamp = System.currentTimeMillis();
        JSONObject result = cachedJsonRequest.cachedResponse;
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1710758469899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Static accessor read by the anonymous success listener; it returns the field as set by the
     * constructor, or null.
     */
    public static Response.Listener getResponseListener(CachedJsonRequest cachedJsonRequest) {
        long timestamp = System.currentTimeMillis();
        Response.Listener<JSONObject> result = cachedJsonRequest.responseListener;
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1710758469899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
