/*
 * Builds Volley JSON requests whose body is a device-information object from DeviceReportBuilder.
 * That object is stamped with the current time, converted through Convert (encrypted or plain),
 * given the converted text, then passed to RequestSigner.signPayload. Callers get a
 * RequestBuilder2 from builderFor, set a url and optionally a body object or array, method, cache
 * mode, retry policy and listeners, then call build to copy those settings into a
 * JsonRequestSender. execute or sendPlain then builds the body string and the params object, wraps
 * both in an ApiJsonRequest with a retry policy, and adds it to the request queue. Responses and
 * errors are logged before they reach the caller's listeners.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestSender {

    /**
     * Tag shared by every verbose log line written by this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The fields are public and mutable and are copied once from a RequestBuilder2 in the
     * constructor. Each method reads them at call time, so changing one after build affects later
     * calls to execute, sendPlain, createRequest and buildParams.
     */
    public Context context;
    /**
     * When the sender comes from build this is never null, because build throws if no url was set.
     */
    @NonNull
    public String url;
    public JSONObject requestBody;
    /**
     * Takes precedence over requestBody in buildParams, but only when it is non-null and has at
     * least one element.
     */
    public JSONArray bodyArray;
    /**
     * A Volley Request.Method constant; the builder defaults it to POST.
     */
    public int method;
    public Response.Listener<JSONObject> successListener;
    public Response.ErrorListener errorListener;
    /**
     * The queue that execute and sendPlain add requests to; builderFor takes it from
     * RequestQueues.getRequestQueue for the given context.
     */
    public RequestQueue requestQueue;
    /**
     * Passed unchanged to ApiJsonRequest; the builder defaults it to 0.
     */
    public int cacheMode;
    /**
     * When null, createRequest falls back to its own DefaultRetryPolicy.
     */
    public RetryPolicy retryPolicy;

    /**
     * Copies each builder field through the builder's static accessors. Going through build
     * guarantees a non-null body, because a missing one becomes an empty JSONObject, and a
     * non-null url.
     */
    public JsonRequestSender(RequestBuilder2 builder) {
        this.requestBody = RequestBuilder2.getBody(builder);
        this.bodyArray = RequestBuilder2.getBodyArray(builder);
        this.url = RequestBuilder2.getUrl(builder);
        this.successListener = RequestBuilder2.getSuccessListener(builder);
        this.errorListener = RequestBuilder2.getErrorListener(builder);
        this.context = RequestBuilder2.getContext(builder);
        this.retryPolicy = RequestBuilder2.getRetryPolicy(builder);
        this.requestQueue = RequestBuilder2.getRequestQueue(builder);
        this.method = RequestBuilder2.getMethod(builder);
        this.cacheMode = RequestBuilder2.getCacheMode(builder);
    }

    /**
     * Reached through the error lambda made in createRequest, with tag set to the body string sent
     * with that request. It logs method, url, requestBody, the tag and the error message, then
     * forwards the same error object. A null error logs an empty message rather than throwing.
     */
    private void onError(String tag, VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody != null ? requestBody.toString() : ""));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without an error listener the failure is only logged, and the caller gets no notice.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1710758470685L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached through the response lambda made in createRequest, with tag set to the body string
     * that was sent. It logs the request details and the response text (empty for a null
     * response), then hands the response to successListener if one was set.
     */
    private void onSuccess(String tag, JSONObject responseBody) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody != null ? requestBody.toString() : ""));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (responseBody != null ? responseBody.toString() : ""));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (successListener != null) {
            successListener.onResponse(responseBody);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1710758470685L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the encrypted variant, because buildBody(true) routes through
     * Convert.toEncryptedString. A JSONException while building is printed and nothing is queued,
     * so neither listener is ever called for that attempt.
     */
    public final void execute() {
        long startTime = System.currentTimeMillis();
        try {
            // Java evaluates arguments left to right, so the body is built and signed before
            // buildParams runs.
            Request<?> request = createRequest(buildBody(true), buildParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1710758470685L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gets device info for context and puts the current time into it. It converts that object to a
     * string, encrypted or plain depending on the flag, and stores the string back into the same
     * object. It then signs the object in place and returns its JSON text. Any JSONException from
     * put propagates to execute or sendPlain.
     */
    public String buildBody(boolean encrypted) throws JSONException {
        long startTime = System.currentTimeMillis();

        JSONObject deviceInfo = DeviceReportBuilder.buildDeviceInfo(context);

        // This time is read after the device info is gathered, in epoch milliseconds, so it can
        // differ slightly from startTime.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

        String converted;
        if (encrypted) {
            // The conversion runs on the object as it stands now: device info plus the time entry,
            // without the converted text or anything signPayload adds.
            converted = Convert.toEncryptedString(deviceInfo);
        } else {
            converted = Convert.toPlainString(deviceInfo);
        }
        // Must come after the conversion so the converted text does not cover itself. Must also
        // come before signing so that signPayload receives the object with this entry in it.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), converted);

        // deviceInfo is serialized right after this call, so anything signPayload writes into the
        // object becomes part of the returned body.
        RequestSigner.signPayload(deviceInfo);

        String result = deviceInfo.toString();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1710758470685L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Wraps method, url, params and the prepared body string into an ApiJsonRequest. The response
     * and error lambdas capture body and pass it as the tag, so each log line can be matched to
     * the exact payload sent. The request is returned without being queued, and the caller must
     * add it to a queue.
     */
    public Request<?> createRequest(String body, JSONObject params) {
        long startTime = System.currentTimeMillis();
        Request<JSONObject> request = new ApiJsonRequest(method, url, params,
                body,
                response -> onSuccess(body, response),
                error -> onError(body, error),cacheMode);

        // A caller-supplied policy wins. The fallback DefaultRetryPolicy(10000, 1, 1.0f) means a
        // 10000 ms first timeout and one retry. Volley grows the timeout by timeout times the
        // multiplier, so 10000 plus 10000 gives 20000 ms for the retry.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }

        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // The log shows bodyArray whenever it is non-null, even if empty. buildParams switches to
        // the array only when it has elements, so an empty array is logged here while requestBody
        // is what actually gets wrapped.
        if (bodyArray != null) {
            LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})  + bodyArray.toString());
        } else {
            LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody != null ? requestBody.toString() : ""));
        }
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1710758470685L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Same flow as execute, but buildBody(false) uses Convert.toPlainString for the embedded
     * converted text. A JSONException is printed and nothing is queued.
     */
    public final void sendPlain() {
        long startTime = System.currentTimeMillis();
        try {
            Request<?> request = createRequest(buildBody(false), buildParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1710758470685L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses the request params. A non-empty bodyArray goes through
     * DeviceReportBuilder.wrapArray; otherwise requestBody goes through wrapObject. For example,
     * an array of [] falls through to requestBody, which is {} when build filled it in.
     */
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        JSONObject data;
        if (this.bodyArray != null && this.bodyArray.length() > 0) {
            data = DeviceReportBuilder.wrapArray(this.bodyArray);
        } else {
            data = DeviceReportBuilder.wrapObject(this.requestBody);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1710758470685L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Each call returns a fresh builder bound to the given context and to the queue RequestQueues
     * returns for that context.
     */
    public static RequestBuilder2 builderFor(Context context) {
        long startTime = System.currentTimeMillis();
        RequestBuilder2 builder2 = RequestBuilder2.newInstance(context, RequestQueues.getRequestQueue(context));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1710758470685L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder2;
    }

    /**
     * Mutable builder whose setters return this for chaining. Its static accessors exist so the
     * JsonRequestSender constructor can read the private fields. There is no synchronization, so
     * one builder should not be configured from several threads at once.
     */
    public static class RequestBuilder2 {

        private JSONObject body;

        /**
         * The defaults apply when the caller never calls setMethod or setCacheMode.
         */
        private int method = Request.Method.POST;
        private int cacheMode = 0;

        private String url;

        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;

        private JSONArray bodyArray;

        private Context context;

        private RequestQueue requestQueue;

        private RetryPolicy retryPolicy;

        /**
         * Private, so newInstance is the only shown way in, and it also attaches the request
         * queue.
         */
        private RequestBuilder2(Context context) {
            this.context = context;
        }

        /**
         * The queue is stored as given, with no null check. A null queue only fails later, when
         * execute or sendPlain calls add on it.
         */
        public static RequestBuilder2 newInstance(Context context, RequestQueue requestQueue) {
            long startTime = System.currentTimeMillis();
            RequestBuilder2 builder2 = new RequestBuilder2(context);
            builder2.requestQueue = requestQueue;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder2;
        }

        /**
         * This accessor, like the other static getters below, takes the builder as an argument and
         * just returns the matching field.
         */
        public static   Context getContext(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            Context context = requestBuilder2.context;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return context;
        }

        public static   String getUrl(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            String url = requestBuilder2.url;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }

        public static   RetryPolicy getRetryPolicy(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            RetryPolicy retryPolicy = requestBuilder2.retryPolicy;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retryPolicy;
        }

        public static   int getMethod(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            int method = requestBuilder2.method;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return method;
        }

        /**
         * Returns the raw Response.Listener type. The assignment in the JsonRequestSender
         * constructor is an unchecked conversion back to Response.Listener<JSONObject>.
         */
        public static   Response.Listener getSuccessListener(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            Response.Listener<JSONObject> successListener = requestBuilder2.successListener;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return successListener;
        }

        public static   JSONObject getBody(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            JSONObject body = requestBuilder2.body;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return body;
        }

        public static  int getCacheMode(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            int cacheMode = requestBuilder2.cacheMode;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheMode;
        }

        public static   JSONArray getBodyArray(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            JSONArray bodyArray = requestBuilder2.bodyArray;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bodyArray;
        }

        public static  Response.ErrorListener getErrorListener(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            Response.ErrorListener errorListener = requestBuilder2.errorListener;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorListener;
        }

        public static  RequestQueue getRequestQueue(RequestBuilder2 requestBuilder2) {
            long startTime = System.currentTimeMillis();
            RequestQueue requestQueue = requestBuilder2.requestQueue;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470685L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestQueue;
        }

        /**
         * Required: build throws IllegalArgumentException if this was never called or was given
         * null.
         */
        public RequestBuilder2 setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Optional: build replaces a null body with an empty JSONObject.
         */
        public RequestBuilder2 setBody(JSONObject body) {
            long startTime = System.currentTimeMillis();
            this.body = body;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Expects a Volley Request.Method constant; the value is passed straight to
         * ApiJsonRequest.
         */
        public RequestBuilder2 setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Checks and defaults are applied here rather than in the setters. A missing body becomes
         * an empty JSONObject, which stays stored in the builder, and a missing url throws before
         * any sender exists. The sender copies references, so several senders built from one
         * builder share the same body object, array, listeners and queue.
         */
        public JsonRequestSender build() {
            long startTime = System.currentTimeMillis();
            if (body == null) {
                body = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if(duration > 1710758470684L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // RequestBuilder2.this is this builder; the constructor reads its fields through the
            // static accessors.
            JsonRequestSender jsonRequestSender = new JsonRequestSender(RequestBuilder2.this);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonRequestSender;
        }

        /**
         * Optional: without it, onError only logs failures.
         */
        public RequestBuilder2 setErrorListener(Response.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored as given and handed unchanged to ApiJsonRequest through the sender's cacheMode.
         */
        public RequestBuilder2 setCacheMode(int cacheMode) {
            long startTime = System.currentTimeMillis();
            this.cacheMode = cacheMode;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * When non-empty, this array replaces the body object in buildParams. When empty or null,
         * the body object is used instead.
         */
        public RequestBuilder2 setBodyArray(JSONArray jSONArray) {
            long startTime = System.currentTimeMillis();
            this.bodyArray = jSONArray;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Optional: without it, onSuccess only logs the response.
         */
        public RequestBuilder2 setSuccessListener(Response.Listener<JSONObject> successListener) {
            long startTime = System.currentTimeMillis();
            this.successListener = successListener;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Passing null leaves createRequest to apply its 10000 ms, one-retry default.
         */
        public RequestBuilder2 setRetryPolicy(RetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1710758470684L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
