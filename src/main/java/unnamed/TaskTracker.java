/*
 * Forwards every update-check callback to the callback taken from the request's params. Until
 * setRequest runs, or when the params are null, each call does nothing.
 */
package unnamed;

/**
 * The update check's callback in front of the request's own: each step of the check goes on to it.
 */
public final class TaskTracker implements UpdateCheckCallback {

    private UpdateCheckCallback delegate;

    public void setRequest(UpdateRequest request) {
        // A later setRequest replaces the delegate, so callbacks go only to the newest request.
        delegate = request.getParams();
    }

    /**
     * Only reports the start of the check to the delegate; it begins no work itself.
     */
    public void start() {
        onCheckStart();
    }

    @Override
    public void onCheckStart() {
        if (delegate != null) {
            delegate.onCheckStart();
        }
    }

    @Override
    public void onSuccess(UpdateInfo updateInfo) {
        if (delegate != null) {
            delegate.onSuccess(updateInfo);
        }
    }

    @Override
    public void onCheckError(Throwable throwable) {
        if (delegate != null) {
            delegate.onCheckError(throwable);
        }
    }

    @Override
    public void onShow() {
        if (delegate != null) {
            delegate.onShow();
        }
    }

    @Override
    public void onClose() {
        if (delegate != null) {
            delegate.onClose();
        }
    }

    @Override
    public void onReady(UpdateInfo updateInfo) {
        if (delegate != null) {
            delegate.onReady(updateInfo);
        }
    }
}
