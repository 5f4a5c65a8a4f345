/*
 * Lazily created singleton that hands file downloads to the system DownloadManager on a background
 * thread and tracks them by caller-supplied keys. Enqueuing records a non-empty key in
 * pendingTasks, maps it from the download id, and also adds it to autoInstallTasks when asked. The
 * download-complete receiver opens the finished file and drops its key; the package receiver
 * launches a package whose name equals an autoInstallTasks key and drops that key. Once both lists
 * are empty, release unregisters both receivers and clears the singleton, so the next getInstance
 * builds and registers a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {
    /**
     * Volatile so double-checked locking in getInstance sees a fully built object; release resets
     * it to null.
     */
    private static volatile DownloadTaskManager instance;
    /**
     * Relative path passed to the app-specific external files directory calls, so downloads land
     * in app storage, not shared storage.
     */
    private static final String downloadDirectory =
            // 下载目录
            Environment.DIRECTORY_DOWNLOADS + File.separator +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Application context, so the long-lived singleton does not hold an Activity.
     */
    private Context appContext;
    /**
     * Synchronized because keys are added on the download thread and removed by receivers on the
     * main thread.
     */
    private List<String> pendingTasks;
    private List<String> autoInstallTasks;
    private DownloadManager downloadManager;
    /**
     * Only downloads enqueued with a non-empty key get an entry here.
     */
    private ConcurrentHashMap<Long, String> downloadIdToKey;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadCompleteReceiver;

    private DownloadTaskManager(Context context) {
        appContext = context.getApplicationContext();
        pendingTasks = Collections.synchronizedList(new ArrayList<String>());
        autoInstallTasks = Collections.synchronizedList(new ArrayList<String>());
        downloadIdToKey = new ConcurrentHashMap<>();
        // Receivers are registered at construction, before any download is enqueued, so no
        // completion is missed.
        registerReceivers();
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();

                    // Only a package whose name equals a key enqueued with autoInstall is
                    // launched; other package events are ignored.
                    if (autoInstallTasks.contains(packageName)) {
                        AppUtils3.launchApp(context, packageName);
                        autoInstallTasks.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(packageReceiver, intentFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Falls back to -1 when the id extra is absent.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);

                    String filePath = null;
                    Cursor cursor = null;
                    // Any exception here, including one from a downloadManager that enqueue has
                    // not yet set, is caught so the key cleanup below still runs.
                    try {
                        cursor = downloadManager.query(query);
                        // Only the first matching row is read; its column value is treated as a
                        // file path.
                        if (cursor.moveToFirst()) {
                            int fileUriIdx = cursor.getColumnIndex(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            filePath = cursor.getString(fileUriIdx);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (filePath != null) {
                        AppUtils2.startFileIntent(appContext, new File(filePath));
                    }

                    // For an untracked id the lookup gives null and the removal changes nothing,
                    // since only non-empty keys are ever added.
                    String key = downloadIdToKey.get(downloadId);
                    pendingTasks.remove(key);
                    releaseIfIdle();
                }
            }
        };
        appContext.registerReceiver(downloadCompleteReceiver,
                new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Release waits until no download is pending and no auto-launch is awaited.
     */
    private void releaseIfIdle() {
        if (pendingTasks.isEmpty() && autoInstallTasks.isEmpty()) {
            release();
        }
    }

    /**
     * Each call starts its own thread, so the system service lookup and request setup stay off the
     * caller's thread.
     */
    public void download(final String name, final String url, final String key, final boolean autoInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueue(
                        name,
                        url,
                        key,
                        autoInstall);
            }
        }).start();
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }

    private void enqueue(String fileName, String url, String downloadKey,
                         final boolean installAfterDownload) {
        // Fetched lazily on the first enqueue and reused afterwards.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The caller's name is kept for the description and the error toast, since fileName is
        // reassigned below.
        final String name = fileName;
        try {
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            fileName = fileName == null ? String.valueOf(System.currentTimeMillis()) : toFileName(fileName);
            // The suffix is appended only when missing, so a name already ending in it is not
            // doubled.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            File saveFile = new File(appContext.getExternalFilesDir(downloadDirectory +
                    File.separator + fileName).getAbsolutePath());
            // Removes any leftover entry at the target path before the new download is written
            // there.
            if (saveFile.exists())
                saveFile.delete();

            request.setDestinationInExternalFilesDir(appContext, downloadDirectory, fileName);
            request.setDescription((name == null ? "" : name)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // A download with an empty key still runs but is untracked: it never affects idle
            // state and never triggers a launch.
            if (!TextUtils.isEmpty(downloadKey)) {
                downloadIdToKey.put(downloadId, downloadKey);
                pendingTasks.add(downloadKey);
                if (installAfterDownload) {
                    autoInstallTasks.add(downloadKey);
                }
            }
        } catch (Exception e) {
            // The toast is posted to the main looper because this code runs on the worker thread
            // from download.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    SingleToast.makeToast(appContext, name + StringDecoder.decode(new byte[]{},
                            new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Keeps only the last path segment, so "dir/sub/app" becomes "app"; an empty result, "." or
     * ".." falls back to the current millisecond timestamp.
     */
    private static String toFileName(String name) {
        String base = new File(name).getName();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return String.valueOf(System.currentTimeMillis());
        }
        return base;
    }

    private void release() {
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadCompleteReceiver);
        pendingTasks.clear();
        autoInstallTasks.clear();
        downloadIdToKey.clear();
        // Clearing the instance makes the next getInstance build a new manager with newly
        // registered receivers.
        instance = null;
    }

    public static DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager(context);
                }
            }
        }
        return instance;
    }
}
