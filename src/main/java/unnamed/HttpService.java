package unnamed;

import android.app.Activity;

/**
 * The update check run on the update executor: asks the check URL, parses the answer, and when a newer version
 * is wanted, offers it in the check dialog or starts its download, as the request's AdFilter says.
 */
public abstract class HttpService implements Runnable {

    public UpdateRequest adRequest;
    public TaskTracker tracker;

    public final void setAdRequest(UpdateRequest adRequest) {
        this.adRequest = adRequest;
    }

    public final void setTracker(TaskTracker tracker) {
        this.tracker = tracker;
    }

    public abstract String fetchResponse(HttpRequestBuilder httpRequestBuilder) throws Exception;

    public abstract boolean isDownloadResumable();

    @Override
    public final void run() {
        try {
            String response = fetchResponse(adRequest.getRequestUrl());
            UpdateInfo info = adRequest.getErrorHandler().resolveEntry(response);
            if (info == null) {
                throw new IllegalArgumentException("The update parser returned no update");
            }
            if (adRequest.getExecutor().accept(info)) {
                ActivityHelper.getMainHandler().post(() -> onUpdate(info));
            } else {
                ActivityHelper.getMainHandler().post(tracker::onClose);
            }
        } catch (Throwable e) {
            ActivityHelper.getMainHandler().post(() -> tracker.onCheckError(e));
        }
    }

    private void onUpdate(UpdateInfo info) {
        tracker.onReady(info);
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (adRequest.getErrorPolicy().filter(info) && ActivityHelper.isActivityAlive(activity)) {
            AbstractDialogController dialog = adRequest.getHeaders();
            dialog.setCallback(adRequest);
            dialog.setDialogParams(info);
            DialogUtils.showSafely(dialog.createDialog(activity));
        } else {
            TaskDispatcher.getInstance().runMessageTask(info, adRequest);
        }
    }
}
