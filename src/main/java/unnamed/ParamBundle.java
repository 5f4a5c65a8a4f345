/*
 * Fans each update event out to two optional receivers: the caller's callback of the matching
 * kind, then the daemon task. Check and dialog events (onCheckStart, onSuccess with UpdateInfo,
 * onCheckError, onShow, onClose, onReady) go to adCallback. Download events (onStart, onProgress,
 * onSuccess with File, onError) go to downloadCallback. Every event also reaches task. A null
 * receiver is skipped, so the setters may be called in any order, or not at all.
 */
package unnamed;

import java.io.File;

/** Hands each event of an update request to the caller's callbacks and to its daemon (restart) task. */
public class ParamBundle implements UpdateCheckCallback, DownloadCallback {

    /**
     * The caller's check callback; it stays null until setAdCallback is called.
     */
    private UpdateCheckCallback adCallback;
    /**
     * The caller's download callback; when it is null, download events still reach the task.
     */
    private DownloadCallback downloadCallback;
    /**
     * The task receives both kinds of event, always after the caller's callback.
     */
    private UpdateDaemon task;

    public void setAdCallback(UpdateCheckCallback adCallback) {
        this.adCallback = adCallback;
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public void setTask(UpdateDaemon task) {
        this.task = task;
    }

    @Override
    public void onCheckStart() {
        // Caller first, task second; an exception thrown by adCallback stops the task from seeing
        // the event.
        if (adCallback != null) adCallback.onCheckStart();
        if (task != null) task.onCheckStart();
    }

    @Override
    public void onSuccess(UpdateInfo updateInfo) {
        if (adCallback != null) adCallback.onSuccess(updateInfo);
        if (task != null) task.onSuccess(updateInfo);
    }

    @Override
    public void onCheckError(Throwable throwable) {
        if (adCallback != null) adCallback.onCheckError(throwable);
        if (task != null) task.onCheckError(throwable);
    }

    @Override
    public void onShow() {
        if (adCallback != null) adCallback.onShow();
        if (task != null) task.onShow();
    }

    @Override
    public void onClose() {
        if (adCallback != null) adCallback.onClose();
        if (task != null) task.onClose();
    }

    @Override
    public void onReady(UpdateInfo updateInfo) {
        if (adCallback != null) adCallback.onReady(updateInfo);
        if (task != null) task.onReady(updateInfo);
    }

    @Override
    public void onStart() {
        // From here on, events are download events and go to downloadCallback instead of
        // adCallback.
        if (downloadCallback != null) downloadCallback.onStart();
        if (task != null) task.onStart();
    }

    @Override
    public void onProgress(long downloaded, long total) {
        // Both counters are forwarded unchanged; the bundle does no range checks on downloaded or
        // total.
        if (downloadCallback != null) downloadCallback.onProgress(downloaded, total);
        if (task != null) task.onProgress(downloaded, total);
    }

    @Override
    public void onSuccess(File file) {
        if (downloadCallback != null) downloadCallback.onSuccess(file);
        if (task != null) task.onSuccess(file);
    }

    @Override
    public void onError(Throwable t) {
        if (downloadCallback != null) downloadCallback.onError(t);
        if (task != null) task.onError(t);
    }
}
