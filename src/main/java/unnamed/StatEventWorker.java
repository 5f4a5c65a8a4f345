package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Keeps events in the statistics database and uploads them: pending rows are selected, marked as in upload,
 * handed to the sender, marked uploaded and deleted once the upload succeeded. Database work runs on one thread;
 * the owner (the state callback) schedules the flushes.
 */
public final class StatEventWorker {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final StatUploader uploader;
    private final List<String> uploading = new ArrayList<>();

    public StatEventWorker(JsonCallback sender, StateCallback stateCallback) {
        this.uploader = new StatUploader(sender);
    }

    /** Rows left in upload by an earlier run are pending again. */
    public void reset() {
        executor.execute(() -> StatDatabaseProvider.getStatDao().resetUploadFlags());
    }

    public void enqueueStat(String name, JSONObject properties) {
        final Stat stat = new Stat();
        stat.sessionId = UUID.randomUUID().toString();
        stat.eventName = name;
        stat.content = properties == null ? null : properties.toString();
        stat.statCacheTime = System.currentTimeMillis();
        executor.execute(() -> StatDatabaseProvider.getStatDao().insertStat(stat));
    }

    /** Uploads at once when at least threshold events are pending. */
    public void scheduleCheck(final int threshold) {
        executor.execute(() -> {
            if (StatDatabaseProvider.getStatDao().countPending() >= threshold) {
                upload();
            }
        });
    }

    public void flush() {
        executor.execute(this::upload);
    }

    /** The upload that was sent succeeded: its rows are done. */
    public void enqueueJson(JSONObject sent) {
        executor.execute(() -> {
            List<String> done;
            synchronized (uploading) {
                done = new ArrayList<>(uploading);
                uploading.clear();
            }
            if (!done.isEmpty()) {
                StatDao dao = StatDatabaseProvider.getStatDao();
                dao.markUploaded(done);
                dao.deleteUploaded();
            }
        });
    }

    private void upload() {
        StatDao dao = StatDatabaseProvider.getStatDao();
        List<Stat> stats = dao.getPendingStats();
        if (stats.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (Stat stat : stats) {
            ids.add(stat.sessionId);
        }
        dao.markAsUploading(ids);
        synchronized (uploading) {
            uploading.addAll(ids);
        }
        uploader.uploadStats(stats);
    }
}
