/*
 * Builds a download callback that drives a non-cancellable horizontal progress dialog, shown on
 * start and dismissed on success or error.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.File;

/** Shows a download's progress in a progress dialog that closes when the download ends. */
public class DefaultDownloader extends BaseNotificationFactory {

    @Override
    public DownloadCallback createNotifier(UpdateInfo updateInfo, Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Progress is kept as a percentage out of 100.
        dialog.setMax(100);
        dialog.setCancelable(false);
        return new DownloadCallback() {
            @Override
            public void onStart() {
                DialogUtils.showSafely(dialog);
            }

            @Override
            public void onProgress(long downloaded, long total) {
                // Skips an unknown (-1) or zero total, which would otherwise divide by zero or
                // give a negative percentage. Example: 4,096 of 16,384 bytes sets 25.
                if (total > 0) {
                    dialog.setProgress((int) (downloaded * 100 / total));
                }
            }

            @Override
            public void onSuccess(File file) {
                DialogUtils.dismissSafely(dialog);
            }

            @Override
            public void onError(Throwable t) {
                DialogUtils.dismissSafely(dialog);
            }
        };
    }
}
