/*
 * Lazily created singleton that posts one usage sample, an active-today flag and a count of
 * seconds, as a JSON body to the signed usage/report URL. The reply goes to the caller's Volley
 * listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the app's usage time to the backend: whether the user was active today and the seconds counted.
 */
public class UsageReportClient extends BaseRequest {

    private static UsageReportClient instance;

    private UsageReportClient(Context context) {
        super(context);
    }

    /**
     * Synchronized so two threads can't both build an instance; it is bound to the application
     * context from AppBootstrap.
     */
    public static synchronized UsageReportClient getInstance() {
        if (instance == null) {
            instance = new UsageReportClient(AppBootstrap.getAppContext());
        }
        return instance;
    }

    @Override
    public String getRequestKey() {
        return "usage";
    }

    public void postUsage(boolean activeToday, int usageSeconds, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("active_today", activeToday);
            body.put("usage_seconds", usageSeconds);
        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent with whatever fields made it
            // into the body.
            LogUtils2.logException(null, e);
        }
        createNetworkHelper().setUrl(requestSigned("usage/report"))
                .setBody(body)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(postMethod)
                .build()
                .execute();
    }
}
