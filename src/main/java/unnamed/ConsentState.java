package unnamed;

import android.app.Activity;

/**
 * Whether the user's consent already stands without the privacy dialog: given before (the logged-out flag that
 * revoking clears), or implied by the session config when it says no consent is needed there.
 */
public class ConsentState {

    private static final ConsentState instance = new ConsentState();

    private boolean loggedOut;
    private boolean passed;

    public static ConsentState getInstance() {
        return instance;
    }

    public boolean getLoggedOut() {
        return loggedOut;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public void queryState(AuthStateCallback callback) {
        callback.onResult(loggedOut || passed);
    }

    /** The session config arrived: consent is implied where it asks for none. */
    public void handleResponse(AdInfo2 response) {
        completeRequest(response != null && !response.isEnabled());
    }

    public void completeRequest(boolean passed) {
        this.passed = passed;
    }

    /** The launch goes on in this activity without the dialog. */
    public void bindActivity(Activity activity, LoadStateListener listener) {
        listener.onLoad();
    }

    public void checkAccess(StateListener listener) {
        listener.onStateChanged(loggedOut || passed);
        listener.onComplete();
    }
}
