package unnamed;

import com.android.volley.Request;

/** The app-wide request queue for callers without a context; {@link #suspended} holds back scheduled ad loads. */
public final class AppRequestQueue {
    public static volatile boolean suspended;

    private AppRequestQueue() {
    }

    public static void add(Request<?> request) {
        RequestQueues.getRequestQueue(AppHelper.getApplication()).add(request);
    }
}
