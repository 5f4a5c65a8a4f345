package unnamed;

import com.android.volley.Request;

/** What a client hands back for a queued request. */
public class RequestHandle {
    public final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle create(Request<?> request) {
        return new RequestHandle(request);
    }
}
