/*
 * Sends JSON requests through Volley and turns the server's JSON envelope into either a payload
 * object or an error for the caller's listeners. A caller gets a JsonRequestBuilder from
 * createBuilder, sets its fields, and build checks the URL and yields a JsonObjectRequester.
 * createRequest then wraps that requester's listeners and returns an ApiJsonRequest with a retry
 * policy; it does not add the request to a queue itself. The ApiJsonRequest sends the body through
 * Convert.encode, can decode the reply, and compares the envelope's status code with the expected
 * code. On a match the payload is parsed into a JSONObject and passed to responseListener through
 * the requester's deliverResponse; any other code or a parse failure reaches errorListener through
 * deliverError.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requester whose inherited settings (method, url, body, listeners, retry policy, cache flag,
 * expected code) are read by createRequest; in this class the two private deliver methods are the
 * only places that call the caller's listeners.
 */
public final class JsonObjectRequester extends BackendRequest<JsonObjectRequester, JSONObject> {

    /**
     * Last step of the error path, called by the Volley error listener made in createRequest. When
     * LogUtils2 is enabled it logs the method, url, request body, the initiator tag and the error
     * message, then forwards the error; a null error is logged as an empty string and still
     * forwarded.
     */
    private void deliverError(String msg, VolleyError error) {
    	long findViewById_start_time = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody != null ? requestBody.toString() : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Without an error listener the error is dropped silently, so the caller never learns of
        // the failure.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
		// The elapsed time is printed only when it exceeds the fixed threshold in this comparison;
		// the check has no effect on delivery.
		long findViewById_end_time = System.currentTimeMillis();
		long findViewById_tot_time = findViewById_end_time - findViewById_start_time;
		if (findViewById_tot_time > 1710758470689l){
			System.out.println(findViewById_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * Last step of the success path, called by the Volley listener made in createRequest; it logs
     * the same request details plus the response JSON, then passes the object on.
     */
    private void deliverResponse(String msg, JSONObject jsonResponse) {
    	long findViewById_start_time = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody != null ? requestBody.toString() : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonResponse != null ? jsonResponse.toString() : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no response listener the parsed response is discarded.
        if (responseListener != null) {
            responseListener.onResponse(jsonResponse);
        }
		long findViewById_end_time = System.currentTimeMillis();
		long findViewById_tot_time = findViewById_end_time - findViewById_start_time;
		if (findViewById_tot_time > 1710758470689l){
			System.out.println(findViewById_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * Builds a Volley request but does not enqueue it. requestInitiator is used twice: as the tag
     * passed to the deliver methods and as the params string that ApiJsonRequest turns into a
     * header. jsonRequest must not be null, because the ApiJsonRequest constructor calls toString
     * on it.
     */
    @Override
    public Request<?> createRequest(final String requestInitiator, JSONObject jsonRequest) {
    	long findViewById_start_time = System.currentTimeMillis();
        Request<?> request;

        //首先将我们的responseListener转成volley的responseListener
        @SuppressWarnings("unchecked")
        final Response.Listener<JSONObject> volleyResponseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverResponse(requestInitiator, response);
            }
        };

        //然后将我们的errorListener转成volley的errorListner
        final Response.ErrorListener volleyErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(requestInitiator, error);
            }
        };

        // shouldCache goes into the slot ApiJsonRequest stores as its decode flag, so it decides
        // whether the reply goes through Convert.decode; defaultCode becomes the status code that
        // counts as success.
        request = new ApiJsonRequest(
                method,
                url,
                jsonRequest,
                requestInitiator,
                shouldCache,
                volleyResponseListener,
                volleyErrorListener,
                defaultCode
        );

        //重试策略
        if (retryPolicy != null) {
            // A policy supplied by the caller replaces the default entirely.
            request.setRetryPolicy(retryPolicy);
        } else {
            // Default is a 10 000 ms initial timeout, one retry and backoff multiplier 1. Under
            // Volley's rule (timeout += timeout × multiplier) the single retry waits 20 000 ms, so
            // a failure can take about 30 s to reach the error listener.
            request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1f));
        }

        // When bodyArray is set it is logged in place of requestBody, although only jsonRequest is
        // sent.
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            if (bodyArray != null) {
                LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bodyArray.toString());
            } else {
                LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody != null ? requestBody.toString() : ""));
            }
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInitiator);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		long findViewById_end_time = System.currentTimeMillis();
		long findViewById_tot_time = findViewById_end_time - findViewById_start_time;
		if (findViewById_tot_time > 1710758470689l){
			System.out.println(findViewById_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return request;
    }

    /**
     * Builder returned by createBuilder. Its fields come from BaseRequestBuilder, and build or
     * buildRequest is the last call made on it.
     */
    public static class JsonRequestBuilder extends BackendRequest.BaseRequestBuilder<JsonObjectRequester, JSONObject> {
        public JsonRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public JsonObjectRequester build() {
        	long findViewById_start_time = System.currentTimeMillis();
        	// A missing body becomes an empty JSONObject, so requestBody is non-null when the
        	// builder is passed to the constructor.
        	requestBody = requestBody == null ? new JSONObject() : requestBody;
            // The URL is the only field checked here. Building without it throws
            // IllegalArgumentException before any requester exists.
            if (url == null)
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
			long findViewById_end_time = System.currentTimeMillis();
			long findViewById_tot_time = findViewById_end_time - findViewById_start_time;
			if (findViewById_tot_time > 1710758470688l){
				System.out.println(findViewById_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return new JsonObjectRequester(this);
        }

        /**
         * Same result as build, typed as the raw BackendRequest for callers that only hold the
         * base type.
         */
        public BackendRequest buildRequest() {
        	long findViewById_start_time = System.currentTimeMillis();
            JsonObjectRequester requester = build();
			long findViewById_end_time = System.currentTimeMillis();
			long findViewById_tot_time = findViewById_end_time - findViewById_start_time;
			if (findViewById_tot_time > 1710758470688l){
				System.out.println(findViewById_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return requester;
        }
    }

    public JsonObjectRequester(final BaseRequestBuilder<JsonObjectRequester, JSONObject> builder) {
        super(builder);
        // Assigned after super(builder), so the expected code starts as DEFAULT_CODE (0) whatever
        // the base constructor set.
        defaultCode = ApiJsonRequest.DEFAULT_CODE;
    }

    /**
     * 创建Request构造器
     *
     * @return Request构造器
     */
    public static BaseRequestBuilder<JsonObjectRequester, JSONObject> createBuilder(Context context) {
    	long findViewById_start_time = System.currentTimeMillis();
        // The builder is bound to the queue that RequestQueues returns for this context.
        JsonRequestBuilder builder = new JsonRequestBuilder(context, RequestQueues.getRequestQueue(context));
		long findViewById_end_time = System.currentTimeMillis();
		long findViewById_tot_time = findViewById_end_time - findViewById_start_time;
		if (findViewById_tot_time > 1710758470689l){
			System.out.println(findViewById_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return builder;
    }

    /**
     * Volley request that sends the encoded JSON and unwraps the server envelope in three steps:
     * parseNetworkResponse, then deliverResponse, then parseJsonBody. It extends the raw
     * JsonRequest, and String is its response type in practice.
     */
    public static class ApiJsonRequest extends JsonRequest {

        //default code
        public static final int DEFAULT_CODE = 0;

        /**
         * Status code a reply must carry to count as success; the constructor replaces it with its
         * defaultCode argument.
         */
        private int expectedCode = DEFAULT_CODE;
        /**
         * Value for the single custom header built from the params argument; if null or empty,
         * getHeaders uses the base headers instead.
         */
        private String extraParams;

        public ApiJsonRequest(
                int method,
                String url,
                final JSONObject jsonRequest,
                String params,
                boolean shouldCache,
                final Response.Listener<JSONObject> listener,
                Response.ErrorListener errorListener, int defaultCode) {
            // The body sent is Convert.encode of the JSON text, not the raw JSON. The String
            // listener given to Volley parses the payload string into a JSONObject before
            // forwarding it.
            super(method, url, Convert.encode(jsonRequest.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                	long findViewById_start_time = System.currentTimeMillis();
                    // With a null listener the payload is dropped without being parsed.
                    if (listener != null) {
                        try {
                            listener.onResponse(new JSONObject(response));
                        } catch (JSONException e) {
                            // A payload that is not a JSON object becomes a VolleyError here, so a
                            // reply whose envelope reported success can still end in the error
                            // listener.
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
			       	long findViewById_end_time = System.currentTimeMillis();
			       	long findViewById_tot_time = findViewById_end_time - findViewById_start_time;
			       	if (findViewById_tot_time > 1710758470688l){
			       		System.out.println(findViewById_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			       	}
                }
            }, errorListener);
            // The constructor's shouldCache argument only sets this decode flag.
            this.decodeResponse = shouldCache;
            if (LogUtils2.isEnabled()) {
                LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(jsonRequest.toString()));
            }
            this.expectedCode = defaultCode;
            this.extraParams = params;
            // If params parses as a JSON object that holds the field named by the constant below,
            // that field is removed and the rest is re-serialized as the header value. A params
            // string that is not JSON falls into the catch and is kept unchanged.
            try {
                JSONObject paramsJson = new JSONObject(params);
                if (paramsJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    paramsJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.extraParams = paramsJson.toString();
                }
            } catch (JSONException e) {
                // ignore
            }
        }
        /**
         * Read by parseNetworkResponse; when true, the reply text goes through Convert.decode
         * first.
         */
        private boolean decodeResponse;
        /**
         * The content type comes from a constant instead of JsonRequest's own value.
         */
        @Override
        public String getBodyContentType() {
			long getBodyContentType_start_time = System.currentTimeMillis();
			String str = StringDecoder.decode(new byte[]{}, new byte[]{});
			long getBodyContentType_end_time = System.currentTimeMillis();
			long getBodyContentType_tot_time = getBodyContentType_end_time - getBodyContentType_start_time;
			if (getBodyContentType_tot_time > 1710758470688l){
				System.out.println(getBodyContentType_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return str;
        }

        /**
         * A non-empty extraParams yields a new map holding only that one header, which replaces
         * the base headers rather than adding to them; otherwise the base headers are returned
         * unchanged.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
        	long extraParams_start_time = System.currentTimeMillis();
            if (!TextUtils.isEmpty(extraParams)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParams);
				long extraParams_end_time = System.currentTimeMillis();
				long extraParams_tot_time = extraParams_end_time - extraParams_start_time;
				if (extraParams_tot_time > 1710758470688l){
					System.out.println(extraParams_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
                return headers;
            } else {
                Map<String,String> headers = super.getHeaders();
				long extraParams_end_time = System.currentTimeMillis();
				long extraParams_tot_time = extraParams_end_time - extraParams_start_time;
				if (extraParams_tot_time > 1710758470688l){
					System.out.println(extraParams_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            	return headers;
            }
        }

        /**
         * Runs on Volley's network thread and only turns bytes into a string; envelope parsing
         * waits until deliverResponse. new String uses the platform default charset.
         */
        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
			long parseNetworkResponse_start_time = System.currentTimeMillis();
            try {
                String jsonString;
                if (decodeResponse) {
                    // 解码body，失败时使用原始内容
                    jsonString = Convert.decode(new String(response.data));
                    // When decoding yields null for a non-empty body, the raw text is used, so
                    // undecoded replies still get through. An empty body whose decode yields null
                    // leaves jsonString null, and parseJsonBody handles that case.
                    if (response.data.length > 0 && jsonString == null) {
                        jsonString = new String(response.data);
                    }
                } else {
                    jsonString = new String(response.data);
                }
				long parseNetworkResponse_end_time = System.currentTimeMillis();
				long parseNetworkResponse_tot_time = parseNetworkResponse_end_time - parseNetworkResponse_start_time;
				if (parseNetworkResponse_tot_time > 1710758470688l){
					System.out.println(parseNetworkResponse_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
                // Cache headers are taken from the HTTP response so Volley can apply its cache
                // rules to this entry.
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
				long parseNetworkResponse_end_time = System.currentTimeMillis();
				long parseNetworkResponse_tot_time = parseNetworkResponse_end_time - parseNetworkResponse_start_time;
				if (parseNetworkResponse_tot_time > 1710758470688l){
					System.out.println(parseNetworkResponse_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
                // Any exception during conversion, including one thrown by Convert.decode, becomes
                // a ParseError for the error listener.
                return Response.error(new ParseError(e));
            }
        }

        /**
         * Overrides Volley's delivery hook so the string from parseNetworkResponse goes through
         * parseJsonBody instead of straight to the listener. The cast holds because
         * parseNetworkResponse only succeeds with a String.
         */
        @Override
        public void deliverResponse(Object jsonObject) {
        	long deliverResponse_start_time = System.currentTimeMillis();
            String deviceJson = (String) jsonObject;
            this.parseJsonBody(deviceJson);
		       	long deliverResponse_end_time = System.currentTimeMillis();
		       	long deliverResponse_tot_time = deliverResponse_end_time - deliverResponse_start_time;
		       	if (deliverResponse_tot_time > 1710758470688l){
		       		System.out.println(deliverResponse_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		       	}
        }

        //0 为正常的数据
        public void parseJsonBody(String responseBody) {
        	// Unwraps the envelope: a matching code sends the payload field to the String listener
        	// set in the constructor, any other code becomes a YGServerError, and text that fails
        	// to parse becomes a ParseError. The body is logged with logInfoLocal without checking
        	// isEnabled.
        	long deliverResponse_start_time = System.currentTimeMillis();
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody);
            // A null body, as from an empty reply whose decode yielded null, is delivered as a
            // fixed constant instead of being parsed.
            if (responseBody == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
				long deliverResponse_end_time = System.currentTimeMillis();
				long deliverResponse_tot_time = deliverResponse_end_time - deliverResponse_start_time;
				if (deliverResponse_tot_time > 1710758470688l){
					System.out.println(deliverResponse_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // optInt gives 0 when the field is missing or cannot be read as a number, so with
                // the default expected code of 0 an envelope without a code counts as success. For
                // example, code 0 against expected 0 passes, while code 1001 goes to the error
                // branch.
                int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code == expectedCode) {
                    String body = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString gives "" for a missing field, so an absent payload and one equal
                    // to the constant both lead to the constant being delivered instead.
                    if (body != null && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(body) && !"".equals(body))
                        super.deliverResponse(body);
                    else
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else {  // 数据请求异常
                    // The message, or "" if absent, is stored with the code in a YGServerError so
                    // the caller's error listener can read both.
                    String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    YGServerError serverError = new YGServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(message);
                    // Request.deliverError passes this to the error listener given to the
                    // constructor, which in turn calls the requester's deliverError.
                    deliverError(serverError);
                }
            } catch (Exception e) {
                if (LogUtils2.isEnabled()) {
                    e.printStackTrace();
                }
                // The ParseError takes the original exception's stack trace, so logs point at the
                // failed parse rather than at this line.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long deliverResponse_end_time = System.currentTimeMillis();
            long deliverResponse_tot_time = deliverResponse_end_time - deliverResponse_start_time;
            if (deliverResponse_tot_time > 1710758470688l){
            	System.out.println(deliverResponse_tot_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
