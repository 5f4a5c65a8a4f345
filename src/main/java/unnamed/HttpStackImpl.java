package unnamed;

import com.android.volley.toolbox.HurlStack;

/**
 * The app's HTTP stack: Volley's HurlStack. The backend's hosts are hidden (empty) in this build, so a URL without a
 * scheme is resolved against the host setting, the system property {@value #HOST_PROPERTY} (a run or test points it
 * at a server on this machine); absolute URLs go out as they are.
 */
public class HttpStackImpl extends HurlStack {
    public static final String HOST_PROPERTY = "jieya.host";

    public HttpStackImpl() {
        super(url -> url.contains("://") ? url : System.getProperty(HOST_PROPERTY, "") + url);
    }
}
