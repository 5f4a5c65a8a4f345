/*
 * Sends a POST with an empty JSON body to a signed URL and passes the JSON response, or the
 * failure, to the caller's listeners. It also supplies the two keys the BaseRequest parent asks
 * for through getBaseKey and getRequestKey.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonApiClient extends BaseRequest {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonApiClient(Context context) {
        super(context);
    }

    /**
     * Method 1 is Volley's POST constant. The retry policy sets a 30000 ms timeout and one retry
     * with multiplier 1, so the retry waits 30000 + 30000 × 1 = 60000 ms. The request uses
     * AppBootstrap's context, not the one passed to the constructor.
     */
    public void postJson(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject getJson = new JSONObject();
            ((JsonObjectRequester) JsonObjectRequester.createBuilder(AppBootstrap.getAppContext())
                    .setUrl(url)
                    .setBody(getJson) // request json body
                    .setSuccessListener(responseListener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f))
                    .build())
                    .execute();

        } catch (Exception e) {
            // Any exception thrown while building or queuing the request is logged and reported to
            // errorListener as a VolleyError, giving callers a single error path. With a null
            // errorListener the exception is only logged.
            LogUtils2.logException(LOG_TAG, e);
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1710758470454L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBaseKey() {
        long startTime = System.currentTimeMillis();
        String stateTextG = DeviceReportBuilder.getStateTextG();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1710758470454L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stateTextG;
    }

    @Override
    public String getRequestKey() {
        long startTime = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1710758470454L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
