package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Base of the one-endpoint clients of the common backend: the app context, the shared queue and the API's path. */
public abstract class BaseApi {
    public final Context context;
    public final RequestQueue requestQueue;

    public BaseApi(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = RequestQueues.getRequestQueue(this.context);
    }

    public abstract String getBaseUrl();
}
