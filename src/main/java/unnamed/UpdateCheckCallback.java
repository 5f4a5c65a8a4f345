/*
 * Receives an update check's start, its result or error, and its show, close and ready steps.
 */
package unnamed;

public interface UpdateCheckCallback {

    void onCheckStart();

    void onSuccess(UpdateInfo demoController);

    void onCheckError(Throwable throwable);

    void onShow();

    void onClose();

    void onReady(UpdateInfo updateInfo);
}
