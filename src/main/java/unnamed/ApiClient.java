/*
 * Builds JSON POST requests through Volley and supplies the two keys that the inherited request
 * code asks for. Each post method passes a decoded path through the inherited requestSigned to get
 * the URL. It packs its string arguments into a JSONObject under decoded field names, gives the
 * URL, body, both listeners, the POST method and a retry policy to a JsonObjectRequester builder,
 * then calls execute. Results reach the caller only through the supplied listeners. The context is
 * read from AppBootstrap at call time.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends BaseRequest {

    public ApiClient(Context context) {
        super(context);
    }

    /**
     * Overrides the base key with whatever DeviceReportBuilder.getStateTextG returns, read fresh
     * on each call rather than cached in a field.
     */
    @Override
    public String getBaseKey() {
        long start = System.currentTimeMillis();
        String baseKey = DeviceReportBuilder.getStateTextG();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseKey;
    }

    /**
     * Returns a fixed decoded string, decoded again on every call; nothing is stored.
     */
    @Override
    public String getRequestKey() {
        long start = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @SuppressWarnings("unused")
    public void postJson(String code, String dataS, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // The result of the inherited requestSigned is used unchanged as the request URL.
        String url = requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject data = new JSONObject();
        try {
            // The body holds two string fields, the code and the data payload, each under its own
            // decoded name.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataS);
            Context context = AppBootstrap.getAppContext();
            // Volley's DefaultRetryPolicy(15000, 1, 1.0F) gives the first attempt a 15000 ms
            // timeout and allows one retry, whose timeout grows by the multiplier: 15000 + 15000 ×
            // 1.0 = 30000 ms.
            JsonObjectRequester requester = (JsonObjectRequester) JsonObjectRequester.createBuilder(context)
                    .setUrl(url)
                    .setBody(data)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F))
                    .build();
            // The method does not wait for a reply after execute; the outcome arrives only through
            // the listeners passed in.
            requester.execute();
        } catch (JSONException e) {
            // A JSONException while building the body goes to errorListener as a VolleyError and
            // no request is sent; with a null errorListener it is dropped silently.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as postJson, but with a different decoded path and a body holding only the data
     * payload.
     */
    @SuppressWarnings("unused")
    public void postJsonWithKey(String dataS, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataS);
            Context context = AppBootstrap.getAppContext();
            JsonObjectRequester requester = (JsonObjectRequester) JsonObjectRequester.createBuilder(context)
                    .setUrl(url)
                    .setBody(data)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F))
                    .build();
            requester.execute();
        } catch (JSONException e) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
