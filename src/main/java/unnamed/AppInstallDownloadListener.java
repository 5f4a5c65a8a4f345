/*
 * Receives app download and install callbacks through the ByteDance TTAppDownloadListener
 * interface. Only onInstalled acts: it logs the file name and app name, joined by a decoded
 * separator, through LogUtils2.logErrorLocal under a decoded tag. The active, paused, failed,
 * finished and idle callbacks ignore their arguments and only time themselves. The class holds no
 * fields, so no state passes between callbacks.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppInstallDownloadListener implements TTAppDownloadListener {

    @Override
    public void onInstalled(String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // fileName and appName are joined by string concatenation, so a null argument appears in
        // the log as the text null instead of throwing.
        LogUtils2.logErrorLocal(StringDecoder.decodeString(new byte[]{}, new byte[]{}), fileName + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + appName);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470560L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // totalBytes and currBytes are not read, so no download progress is recorded.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470560L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470560L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // A failed download is not logged, unlike a completed install.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470560L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470560L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onIdle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470560L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
}
