/*
 * Runs one file fetch as a Runnable and reports its progress to a listener on the main thread.
 * run() asks the config's queue for the target file and binds it to the retry policy. If the
 * policy says the file is available, the file goes straight to the listener. Otherwise the file is
 * registered in a shared static map and the subclass's download is called. notifyError and
 * notifySuccess remove the task from that map, so setConfig and setRequest must be called before
 * run.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载任务，负责下载文件
 */
public abstract class DownloadTask implements Runnable {

    /**
     * Shared by every task and keyed by task; registerFile scans its values to refuse a second
     * task for an equal File, meaning the same abstract path.
     */
    private static Map<DownloadTask, File> downloadingFiles = new HashMap<DownloadTask, File>();
    public UpdateRequest config;
    private AdLoaderProxy listener;
    public UpdateInfo request;

    public static Map getDownloadingFiles() {
        return downloadingFiles;
    }

    /**
     * The posted runnables read the listener through this accessor when they execute, so a
     * listener cleared after posting makes them return early.
     */
    public static AdLoaderProxy getListener(DownloadTask downloadTask) {
        return downloadTask.listener;
    }

    /**
     * A duplicate throws RuntimeException, which run catches and reports through notifyError, so
     * that task never calls notifyStart or download.
     */
    private void registerFile(File downloading) {
        if (DownloadTask.getDownloadingFiles().containsValue(downloading)) {
            throw new RuntimeException(String.format("You can not download the same file using multiple download tasks simultaneously，" +
                    "the file path is %s", downloading.getAbsolutePath()));
        } else {
            DownloadTask.getDownloadingFiles().put(this, downloading);
        }
    }

    public final void setConfig(UpdateRequest config) {
        this.config = config;
    }

    /**
     * The listener is checked before posting and again on the main thread, because setListener may
     * change it in between.
     */
    public final void notifyStart() {
        if (listener == null) return;
        ActivityHelper.getMainHandler().post(new Runnable() {
            public void run() {
                if (DownloadTask.getListener(DownloadTask.this) == null) return;
                DownloadTask.getListener(DownloadTask.this).onStart();
            }
        });
    }

    public final void notifyProgress(final long done, final long total) {
        if (listener == null) return;
        ActivityHelper.getMainHandler().post(new Runnable() {
            public void run() {
                if (DownloadTask.getListener(DownloadTask.this) == null) return;
                DownloadTask.getListener(DownloadTask.this).onProgress(done, total);
            }
        });
    }

    public final void setListener(AdLoaderProxy listener) {
        this.listener = listener;
    }

    /**
     * With no listener the task is deregistered at once; otherwise deregistration waits until
     * onError has run on the main thread.
     */
    public final void notifyError(final Throwable e) {
        if (listener == null) {
            DownloadTask.getDownloadingFiles().remove(this);
            return;
        }
        ActivityHelper.getMainHandler().post(new Runnable() {
            public void run() {
                if (DownloadTask.getListener(DownloadTask.this) == null) return;
                DownloadTask.getListener(DownloadTask.this).onError(e);
                DownloadTask.getDownloadingFiles().remove(DownloadTask.this);
            }
        });
    }

    /**
     * The retry policy's prepare runs first, and if it throws, the outcome is reported as an error
     * instead of a success.
     */
    public final void notifySuccess(final File file) {
        try {
            config.getRetryPolicy().prepare();
        } catch (Exception e) {
            notifyError(e);
            return;
        }
        if (listener == null) {
            DownloadTask.getDownloadingFiles().remove(this);
            return;
        }
        ActivityHelper.getMainHandler().post(new Runnable() {
            public void run() {
                if (DownloadTask.getListener(DownloadTask.this) == null) return;
                DownloadTask.getListener(DownloadTask.this).onSuccess(file);
                // The same file is passed to onSuccess and then to showCachedAd, in that order,
                // before the task is deregistered.
                DownloadTask.getListener(DownloadTask.this).showCachedAd(file);
                DownloadTask.getDownloadingFiles().remove(DownloadTask.this);
            }
        });
    }

    public final void setRequest(UpdateInfo request) {
        this.request = request;
    }

    /**
     * Anything thrown here reaches notifyError through run; run itself never calls notifySuccess,
     * so completion has to be reported from the implementation.
     */
    public abstract void download(String url, File temp) throws Exception;

    /**
     * Every failure is caught as Throwable and reported through notifyError, including the
     * duplicate-file exception from registerFile.
     */
    public final void run() {
        try {
            File file = config.getQueue().fetch(request, config);
            config.getRetryPolicy().bind(request, file);
            // When the policy reports the file available, the listener gets it directly, without
            // registering, notifyStart or download.
            if (config.getRetryPolicy().isAvailable()) {
                listener.showCachedAd(file);
            } else {
                registerFile(file);
                notifyStart();
                String url = request.getUpdateUrl();
                // Parent directories are created so download can write the file at its full path.
                file.getParentFile().mkdirs();
                download(url, file);
            }
        } catch (Throwable e) {
            notifyError(e);
        }
    }
}
