package unnamed;

import android.app.Activity;

/** Hands a download's progress to the given callback (a web page's, through the JS bridge). */
public class DownloadCallbackProxy extends BaseNotificationFactory {
    private final DownloadCallback callback;

    public DownloadCallbackProxy(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public DownloadCallback createNotifier(UpdateInfo updateInfo, Activity activity) {
        return callback;
    }
}
