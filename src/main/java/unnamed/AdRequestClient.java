/*
 * Sends JSON requests to four fixed endpoints through the network helper inherited from
 * BaseRequest, and hands success and failure to the caller's Volley listeners. Each request method
 * turns its endpoint into the final URL with requestWithSecondaryKey, which combines the endpoint
 * with the key from getRequestKey and the state text from DeviceReportBuilder. It then chains the
 * URL, body, listeners and method code 1 before calling build and execute. Only postFourParams and
 * postMap send content; the other two set a null body, and every result arrives only through the
 * listeners.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestClient extends BaseRequest {
 
    /**
     * Endpoint strings are decoded once when the class loads and are shared by every instance;
     * each request method reads exactly one of them.
     */
    private static final String ENDPOINT_PARAMS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT_DEFAULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT_BASE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT_MAP = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdRequestClient(Context context) {
        super(context);
    }

    /**
     * Posts with no body to the default endpoint and returns once execute is called; the outcome
     * reaches listener or errorListener later.
     */
    public void requestDefault(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Method code 1 is the value of Volley's Request.Method.POST, and the URL is built fresh
        // on each call rather than kept between calls.
        this.createNetworkHelper().setUrl(this.requestWithSecondaryKey(AdRequestClient.ENDPOINT_DEFAULT)).setBody(null).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build().execute();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470325L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same flow as requestDefault, aimed at the base endpoint.
     */
    public void requestBase(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        final long currentTimeMillis = System.currentTimeMillis();
        this.createNetworkHelper().setUrl(this.requestWithSecondaryKey(AdRequestClient.ENDPOINT_BASE)).setBody(null).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build().execute();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470325L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Posts one JSON object that holds the four strings under four fixed keys; with org.json,
     * putting a null value removes the key, so a null argument leaves its field out of the body.
     */
    public void postFourParams(final String s, final String s2, final String s3, final String s4, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        final long currentTimeMillis = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), s);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), s2);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), s3);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), s4);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.createNetworkHelper().setUrl(this.requestWithSecondaryKey(AdRequestClient.ENDPOINT_PARAMS)).setBody(jsonObject).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build().execute();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470325L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Posts a JSON array with one object per map entry, holding its key and its value, in the
     * map's iteration order; a map of two entries yields an array of two objects. An empty map
     * still sends an empty array, and a null map throws before any request is made.
     */
    public void postMap(final Map<String, String> map, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        final long currentTimeMillis = System.currentTimeMillis();
        final JSONArray jsonArray = new JSONArray();
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), entry.getKey());
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), entry.getValue());
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        this.createNetworkHelper().setUrl(this.requestWithSecondaryKey(AdRequestClient.ENDPOINT_MAP)).setBodyArray(jsonArray).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build().execute();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470325L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns a fixed decoded key, which requestWithSecondaryKey feeds into every URL built here.
     */
    @Override public String getRequestKey() {
        final long currentTimeMillis = System.currentTimeMillis();
        final String serviceKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470325L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return serviceKey;
    }

    /**
     * Builds the request string from the current state text, the key from getRequestKey and the
     * given endpoint; the request methods use the result directly as their URL.
     */
    @Override public String requestWithSecondaryKey(final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        final String token = DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextG(), this.getRequestKey(), s);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470325L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return token;
    }
}
