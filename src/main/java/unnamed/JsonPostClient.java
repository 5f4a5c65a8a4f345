/*
 * Posts a caller's JSON object as the body of a request built through the base class's network
 * helper, and hands analytics events to the app-wide tracker. postJson nests the caller's object
 * one level down under a single key, so the receiver gets a wrapper object rather than the object
 * itself. The target URL comes from the base class's requestEncrypted.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostClient extends BaseRequest {
    /**
     * Tag used only when building the request body fails in postJson.
     */
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[] {});

    public JsonPostClient(Context context) {
        super(context);
    }

    @Override
    public String getRequestKey() {
        long beginTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[] {});
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470007L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
        return result;
    }

    /**
     * Delegates directly to the tracker singleton, which is obtained with the base class's
     * appContext.
     */
    public void reportEvent(String actionStr, JSONObject jsonObject) {
        long beginTime = System.currentTimeMillis();
        AnalyticsTracker.getInstance(appContext).report(actionStr, jsonObject);
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470007L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    public void postJson(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long beginTime = System.currentTimeMillis();
        String targetUrl = requestEncrypted(StringDecoder.decode(new byte[]{}, new byte[] {}));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[] {}), jsonObject);
            createNetworkHelper()
                    .setUrl(targetUrl)
                    .setBody(params)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build()
                    .execute();
        } catch (JSONException e) {
            // If putting the object into the wrapper throws, the error is logged and printed and
            // no request is built or sent, so neither listener is ever called.
            LogUtils2.logException(logTag, e);
            e.printStackTrace();
        }
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470007L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }
}
