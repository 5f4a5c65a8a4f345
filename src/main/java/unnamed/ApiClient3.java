package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the app's usage time to the backend: whether the user was active today and the seconds counted.
 */
public class ApiClient3 extends BaseRequest {

    private static ApiClient3 instance;

    private ApiClient3(Context context) {
        super(context);
    }

    public static synchronized ApiClient3 getInstance() {
        if (instance == null) {
            instance = new ApiClient3(AppBootstrap.getAppContext());
        }
        return instance;
    }

    @Override
    public String getRequestKey() {
        return "usage";
    }

    public void postUpdateStatus(boolean activeToday, int usageSeconds, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("active_today", activeToday);
            body.put("usage_seconds", usageSeconds);
        } catch (JSONException e) {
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
