/*
 * Posts JSON payloads with Volley through a lazily created shared instance bound to the
 * application context. Each of the three post methods gets its URL from requestSigned, wraps the
 * caller's JSON inside a new outer object under decoded keys, logs it, and sends it through
 * createNetworkHelper using the inherited postMethod. postWithTag also encodes the payload with
 * TextCodec and adds a flag, and falls back to the raw JSON if that step throws. Results go only
 * to the caller's listeners, and no method returns or stores a response.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsApiClient extends BaseRequest {
    private static final String LOG_TAG = StringDecoder.decode(new byte[0], new byte[0]);

    private static AnalyticsApiClient instance;

    public AnalyticsApiClient(Context context) {
        super(context);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls build one shared instance;
     * AppBootstrap.getAppContext() must already be usable at that point.
     */
    public static synchronized AnalyticsApiClient getInstance() {
        if (instance == null) {
            instance = new AnalyticsApiClient(AppBootstrap.getAppContext());
        }
        return instance;
    }

    /**
     * Overrides the base hook with a fixed decoded string that is the same on every call.
     */
    @Override
    public String getRequestKey() {
        long __start__ = System.currentTimeMillis();
        String endpoint = StringDecoder.decode(new byte[0], new byte[0]);
        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470316L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return endpoint;
    }

    /**
     * Same as postJson, except that the outer body gets an extra boolean true field next to the
     * wrapped payload.
     */
    public void postJsonWithFlag(JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long __start__ = System.currentTimeMillis();
        String url = requestSigned(StringDecoder.decode(new byte[0], new byte[0]));
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[0], new byte[0]), true);
            body.put(StringDecoder.decode(new byte[0], new byte[0]), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The string form is used only for the debug log; the request is sent from the JSONObject
        // itself.
        String bodyString = body.toString();

        LogUtils2.logDebug(LOG_TAG, JsonFormatter.format(bodyString));

        // Initial timeout 15000 ms, one retry, backoff multiplier 1.0, so there are at most two
        // attempts. Volley adds timeout×multiplier before retrying, so the second attempt may wait
        // up to 30000 ms.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);

        createNetworkHelper().setUrl(url)
                .setBody(body)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(postMethod)
                .build()
                .execute();
        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470316L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Wraps the payload under a single key with no flag. A null json is passed to put, which
     * org.json treats as removing the key, so the body can end up empty.
     */
    public void postJson(JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long __start__ = System.currentTimeMillis();
        String url = requestSigned(StringDecoder.decode(new byte[0], new byte[0]));
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[0], new byte[0]), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String bodyString = body.toString();
        LogUtils2.logDebug(LOG_TAG, JsonFormatter.format(bodyString));

        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);

        createNetworkHelper().setUrl(url)
                .setBody(body)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(postMethod)
                .build()
                .execute();
        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470316L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void postWithTag(String tag, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long __start__ = System.currentTimeMillis();
        String url = requestSigned(StringDecoder.decode(new byte[0], new byte[0]));
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[0], new byte[0]), tag);
            // With a null payload only the tag is sent; the encoded data and the flag are added
            // only when json exists.
            if (json != null) {
                // The payload is serialized and then encoded by TextCodec, and the encoded string
                // takes the place of the raw JSON in the body.
                String encodedData = TextCodec.encode(json.toString());
                body.put(StringDecoder.decode(new byte[0], new byte[0]), encodedData);
                body.put(StringDecoder.decode(new byte[0], new byte[0]), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                body.put(StringDecoder.decode(new byte[0], new byte[0]), json);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // Debug configurations log the unencoded tag and payload, so the log is readable even
        // though the request carries the encoded form.
        if (AppBootstrap.isDebugConfig() && json != null) {
            try {
                JSONObject debugJson = new JSONObject();
                debugJson.put(StringDecoder.decode(new byte[0], new byte[0]), tag);
                debugJson.put(StringDecoder.decode(new byte[0], new byte[0]), json);
                String debugBody = debugJson.toString();
                LogUtils2.logDebug(LOG_TAG, JsonFormatter.format(debugBody));
            } catch (Exception ignored) {}
        }

        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);

        createNetworkHelper().setUrl(url)
                .setBody(body)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(postMethod)
                .build()
                .execute();
        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470316L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
