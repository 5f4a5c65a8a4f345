/*
 * Sends a protobuf message as the body of a Volley HTTP request and turns the reply bytes back
 * into a typed protobuf message. ProtoRequestBuilder gathers the request message, a response
 * prototype and a raw-response flag, and buildProtoRequest checks that a URL was set before
 * constructing ProtoRequest, which copies those values. createRequest wraps them in a
 * ProtoBytesRequest: its getBody serializes the message, and its deliverResponse parses the reply
 * either directly or out of a NetProtobuf.Response envelope, where a nonzero code becomes a
 * YGServerError. Results and errors come back through ProtoRequest's deliverResponse and
 * handleError, which may log the exchange and then call the inherited listeners. Each method also
 * times itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the protobuf type that callers receive on success. The request message sent may be of any
 * other Message type.
 */
public class ProtoRequest<T extends Message> extends BackendRequest<ProtoRequest<T>,T> {

    /**
     * Serialized as the HTTP body by ProtoBytesRequest.getBody. When null, no body bytes are
     * produced, and the logs show an empty string in its place.
     */
    private final Message requestMessage;
    /**
     * Used only for its type: ProtoBytesRequest calls newBuilderForType on it to parse each
     * successful reply into T.
     */
    private final T responsePrototype;
    /**
     * When true, the reply bytes are parsed directly as T. When false, they are first unwrapped
     * from a NetProtobuf.Response envelope.
     */
    private boolean rawResponse;


    /**
     * Copies the builder's state through its static accessors. The cast to T is unchecked and
     * holds because newBuilder stores a T as the prototype. retryCount is an inherited field and
     * starts at zero.
     */
    public ProtoRequest(final ProtoRequestBuilder<T> builder) {
        super(builder);
        requestMessage = ProtoRequestBuilder.getRequestMessage(builder);
        responsePrototype = (T) ProtoRequestBuilder.getPrototype(builder);
        rawResponse = ProtoRequestBuilder.isRawResponse(builder);
        retryCount = 0;
    }

    /**
     * Failure path, reached through the ErrorListener built in createRequest, with the same header
     * value that was sent. When logging is on, it writes the method, the URL, the request as JSON,
     * the header value and the error message, using an empty string for a null error. If
     * errorListener is unset, the error is only logged.
     */
    private void handleError(final String extraHeaderValue, final VolleyError error) {
        final long b = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            final String body = StringDecoder.decode(new byte[]{}, new byte[]{});
            final StringBuilder append = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object jsonString;
            if (this.requestMessage != null) {
                jsonString = JsonFormat.printToString(this.requestMessage);
            }
            else {
                jsonString = "";
            }
            LogUtils2.logVerbose(body, append.append(jsonString).toString());
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraHeaderValue);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append((error != null) ? error.getMessage() : "").toString());
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
        final long currentTimeMillis = System.currentTimeMillis();
        // The start time b is used only here: the elapsed time is printed to standard output only
        // if it exceeds this fixed threshold, and the same pattern repeats in every method below.
        if (currentTimeMillis - b > 1710758470693L) {
            System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for callers. It creates a builder on the RequestQueue that RequestQueues returns
     * for this context, then stores the prototype that fixes the reply type. For example,
     * newBuilder(ctx, Foo.getDefaultInstance()) yields a builder whose successful replies arrive
     * as Foo.
     */
    public static <T extends Message> ProtoRequestBuilder<T> newBuilder(final Context context, final T withPrototype) {
        final long b = System.currentTimeMillis();
        final ProtoRequestBuilder<T> setPrototype = ProtoRequestBuilder.withPrototype(new ProtoRequestBuilder<T>(context, RequestQueues.getRequestQueue(context)), withPrototype);
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - b > 1710758470693L) {
            System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return setPrototype;
    }

    /**
     * Success path, reached through the Listener built in createRequest. It logs the same request
     * details as handleError, then either a fixed line or the reply as JSON, and finally hands
     * data to responseListener.
     */
    private void deliverResponse(final String extraHeaderValue, final Message data) {
        final long b = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            final String body = StringDecoder.decode(new byte[]{}, new byte[]{});
            final StringBuilder append = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object jsonString;
            if (this.requestMessage != null) {
                jsonString = JsonFormat.printToString(this.requestMessage);
            }
            else {
                jsonString = "";
            }
            LogUtils2.logVerbose(body, append.append(jsonString).toString());
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraHeaderValue);
            // The null test comes first, so getClass is never called on null. Replies whose simple
            // class name matches either of the two decoded names are not printed as JSON.
            if (data == null || data.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || data.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            else {
                LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(data));
            }
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // responseListener is inherited with a type this class does not fix, so it is called
        // through a raw Listener cast. The call is unchecked.
        if (this.responseListener != null) {
            ((Response.Listener) this.responseListener).onResponse(data);
        }
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - b > 1710758470693L) {
            System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the Volley request that is actually queued. The string s becomes the extra header
     * value and is captured by both lambdas, so success and failure logs report the value that was
     * sent. Without a custom retryPolicy, the Volley default used here starts at a 10000 ms
     * timeout with one retry and multiplier 1.0. Volley grows the timeout for that retry to 10000
     * + 10000 × 1.0 = 20000 ms.
     */
    @Override
    public Request<?> createRequest(final String s, final JSONObject jsonObject) {
        final long b = System.currentTimeMillis();
        final Response.Listener listener = (Response.Listener<Message>) data -> this.deliverResponse(s, data);
        final Response.ErrorListener errorListener = volleyError -> this.handleError(s, volleyError);
        final Request bytesRequest = new ProtoBytesRequest<>(this.method, this.url, s, this.requestMessage, this.responsePrototype, this.rawResponse, listener, errorListener);
        if (this.retryPolicy != null) {
            bytesRequest.setRetryPolicy(this.retryPolicy);
        }
        else {
            bytesRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // bodyArray is inherited. When it is set, it replaces the protobuf message in the log
            // only; the body that is sent still comes from requestMessage.
            if (this.bodyArray != null) {
                LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bodyArray.toString());
            }
            else {
                final String body = StringDecoder.decode(new byte[]{}, new byte[]{});
                final StringBuilder append = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object jsonString;
                if (this.requestMessage != null) {
                    jsonString = JsonFormat.printToString(this.requestMessage);
                }
                else {
                    jsonString = "";
                }
                LogUtils2.logVerbose(body, append.append(jsonString).toString());
            }
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - b > 1710758470693L) {
            System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytesRequest;
    }

    /**
     * The Volley response type is byte[], so parseNetworkResponse only keeps the raw bytes, and
     * decoding into T happens later in deliverResponse. Decoding errors there are reported through
     * deliverError rather than through a failed parse result.
     */
    public static class ProtoBytesRequest<T extends Message> extends Request<byte[]>
    {
        public static final int NO_FLAGS = 0;

        /**
         * Only its type is used: deliverMessage calls newBuilderForType on it.
         */
        private final T responsePrototype;
        private final Response.Listener<T> listener;
        /**
         * Sent as the single header in getHeaders when non-empty.
         */
        private final String extraHeaderValue;
        private final MessageLite requestBody;
        private final boolean rawResponse;
        /**
         * Guards the read of listener in deliverMessage.
         */
        private final Object lock;

        /**
         * n is the HTTP method and s is the URL, both passed to Volley's Request together with an
         * error listener that may be null.
         */
        public ProtoBytesRequest(final int n, final String s, final String extraHeaderValue, final MessageLite requestBody, final T responsePrototype, final boolean rawResponse, final Response.Listener<T> listener, @Nullable final Response.ErrorListener errorListener) {
            super(n, s, errorListener);
            this.lock = new Object();
            this.extraHeaderValue = extraHeaderValue;
            this.requestBody = requestBody;
            this.listener = listener;
            this.responsePrototype = responsePrototype;
            this.rawResponse = rawResponse;
        }

        /**
         * Parses data with a fresh builder of the prototype's type, using mergeFrom and build, and
         * passes the result to the listener. An InvalidProtocolBufferException propagates to
         * parseBytes, which reports it as a ParseError. When listener is null, nothing is parsed,
         * so malformed bytes go unreported.
         */
        private void deliverMessage(final ByteString data) throws InvalidProtocolBufferException {
            final long b = System.currentTimeMillis();
            if (this.listener != null) {
                final Response.Listener listener;
                synchronized (this.lock) {
                    listener = this.listener;
                }
                listener.onResponse(this.responsePrototype.newBuilderForType().mergeFrom(data).build());
            }
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns the fixed content-type string produced by StringDecoder on each call.
         */
        @Override
        public String getBodyContentType() {
            final long b = System.currentTimeMillis();
            final String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        /**
         * With a non-empty extraHeaderValue, returns a new map holding only that one header, so it
         * replaces Volley's base headers instead of adding to them. A null or "" value falls back
         * to super.getHeaders.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            final long b = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.extraHeaderValue)) {
                final Map<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.extraHeaderValue);
                final long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - b > 1710758470693L) {
                    System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return hashMap;
            }
            final Map<String, String> headers = super.getHeaders();
            final long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - b > 1710758470693L) {
                System.out.println(currentTimeMillis2-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * Keeps the body bytes unchanged and attaches a cache entry parsed from the response
         * headers. Any exception while doing so becomes a ParseError result, which Volley routes
         * to the error listener instead of deliverResponse.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(final NetworkResponse networkResponse) {
            final long b = System.currentTimeMillis();
            final Response<byte[]> success;
            try {
                success = Response.success(networkResponse.data, HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            catch (Exception ex) {
                final Response<byte[]> error = Response.error(new ParseError(ex));
                final long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - b > 1710758470693L) {
                    System.out.println(currentTimeMillis2-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return success;
        }

        /**
         * Volley calls this with the bytes kept by parseNetworkResponse. All protobuf decoding and
         * error classification is left to parseBytes.
         */
        @Override
        public void deliverResponse(final byte[] response) {
            final long b = System.currentTimeMillis();
            this.parseBytes((byte[]) response);
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * In envelope mode, a code of 0 means data holds a serialized T. Any other code is
         * reported as a YGServerError through deliverError with the envelope's code and message,
         * and the success listener is not called. For example, code 3 with message m yields a
         * YGServerError with errorCode 3 and message m.
         */
        public void parseBytes(final byte[] array) {
            final long b = System.currentTimeMillis();
            try {
                // A raw response carries the message itself instead of a NetProtobuf.Response wrapper
                if (this.rawResponse) {
                    this.deliverMessage(ByteString.copyFrom(array));
                }
                else {
                    final NetProtobuf.Response from = NetProtobuf.Response.parseFrom(array);
                    if (LogUtils2.isEnabled()) {
                        // The data size in bytes is divided by 1000 and truncated, which decides
                        // how much gets logged. 7999 bytes give 7, so the whole envelope is
                        // printed as JSON. 8000 bytes give 8, so only that figure is logged
                        // between two fixed strings.
                        final int n = from.getData().size() / 1000;
                        if (n <= 7) {
                            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(from));
                        }
                        else {
                            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (from.getCode() == 0) {
                        this.deliverMessage(from.getData());
                    }
                    else {
                        final YGServerError ygServerError = new YGServerError();
                        ygServerError.setErrorCode(from.getCode());
                        ygServerError.setMessage(from.getMsg());
                        this.deliverError(ygServerError);
                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                if (LogUtils2.isEnabled()) {
                    ex.printStackTrace();
                }
                final ParseError t = new ParseError(ex);
                t.setStackTrace(ex.getStackTrace());
                this.deliverError(t);
            }
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis - b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Serializes requestBody anew on every call. A null message yields a null body, so Volley
         * writes no body bytes.
         */
        @Override
        public byte[] getBody() {
            final long b = System.currentTimeMillis();
            if (this.requestBody != null) {
                final byte[] byteArray = this.requestBody.toByteArray();
                final long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - b > 1710758470693L) {
                    System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return byteArray;
            }
            final byte[] array = null;
            final long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - b > 1710758470693L) {
                System.out.println(currentTimeMillis2-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return array;
        }
    }

    /**
     * Collects the protobuf-specific settings on top of the inherited builder settings, such as
     * the URL and the JSON requestBody. ProtoRequest reads these settings only once, in its
     * constructor.
     */
    public static class ProtoRequestBuilder<T extends Message> extends BackendRequest.BaseRequestBuilder<ProtoRequest<T>, T>
    {
        /**
         * Any Message type is accepted, independent of T. It stays null unless setRequestMessage
         * is called.
         */
        private Message requestMessage;
        /**
         * False by default, meaning replies are expected inside a NetProtobuf.Response envelope.
         */
        private boolean rawResponse;
        /**
         * Set once by newBuilder through withPrototype. There is no public setter.
         */
        private T prototype;

        /**
         * Private, so instances come only from newBuilder, which supplies the context's
         * RequestQueue.
         */
        private ProtoRequestBuilder(final Context context, final RequestQueue requestQueue) {
            super(context, requestQueue);
            this.rawResponse = false;
        }

        /**
         * Static, raw-typed accessor that the ProtoRequest constructor uses to read the flag.
         */
        public static boolean isRawResponse(final ProtoRequestBuilder protoRequestBuilder) {
            final long b = System.currentTimeMillis();
            final boolean rawResponse = protoRequestBuilder.rawResponse;
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rawResponse;
        }

        /**
         * Returns the prototype as a plain Message. ProtoRequest casts it back to T.
         */
        public static Message getPrototype(final ProtoRequestBuilder protoRequestBuilder) {
            final long b = System.currentTimeMillis();
            final Message prototype = protoRequestBuilder.prototype;
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return prototype;
        }

        /**
         * Returns the message to be serialized, or null if none was set.
         */
        public static Message getRequestMessage(final ProtoRequestBuilder protoRequestBuilder) {
            final long b = System.currentTimeMillis();
            final Message requestMessage = protoRequestBuilder.requestMessage;
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestMessage;
        }

        private ProtoRequestBuilder<T> setPrototype(final T prototype) {
            final long b = System.currentTimeMillis();
            this.prototype = prototype;
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Static, raw-typed path to the private setPrototype, used by newBuilder. It returns the
         * same builder instance, so calls can be chained.
         */
        public static ProtoRequestBuilder withPrototype(final ProtoRequestBuilder protoRequestBuilder, final Message prototype) {
            final long b = System.currentTimeMillis();
            final ProtoRequestBuilder prototype2 = protoRequestBuilder.setPrototype(prototype);
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return prototype2;
        }

        /**
         * M is independent of T, so the request and reply types may differ. Passing null leaves
         * the request without a body.
         */
        public <M extends Message> ProtoRequestBuilder<T> setRequestMessage(final M requestMessage) {
            final long b = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Delegates to buildProtoRequest and returns the result as the inherited BackendRequest
         * type, which is what base-builder callers expect.
         */
        @Override
        public BackendRequest build() {
            final long b = System.currentTimeMillis();
            final ProtoRequest<T> buildProtoRequest = this.buildProtoRequest();
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return buildProtoRequest;
        }

        /**
         * Switches to direct parsing of the reply as T. The builder has no call that turns it back
         * off.
         */
        public ProtoRequestBuilder<T> enableRawResponse() {
            final long b = System.currentTimeMillis();
            this.rawResponse = true;
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - b > 1710758470693L) {
                System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Defaults the inherited JSON requestBody to an empty JSONObject, then requires a URL,
         * throwing IllegalArgumentException otherwise. The prototype is not checked here. It must
         * be non-null before a reply is delivered to a listener, because deliverMessage calls
         * newBuilderForType on it.
         */
        public ProtoRequest<T> buildProtoRequest() {
            final long b = System.currentTimeMillis();
            if (this.requestBody == null) {
                this.requestBody = new JSONObject();
            }
            if (this.url == null) {
                final IllegalArgumentException t = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - b > 1710758470693L) {
                    System.out.println(currentTimeMillis-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw t;
            }
            final ProtoRequest<T> protoRequest = new ProtoRequest<T>(this);
            final long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - b > 1710758470693L) {
                System.out.println(currentTimeMillis2-b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return protoRequest;
        }
    }
}
