/*
 * Callback contract for a download's start, progress, success and failure events.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback {
    void onStart();

    void onProgress(long downloaded, long total);

    void onSuccess(File file);

    void onError(Throwable t);

}
