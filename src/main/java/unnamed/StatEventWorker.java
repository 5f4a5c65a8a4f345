package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps events in the statistics database and uploads them: pending rows are selected, marked as in upload,
 * handed to the sender, marked uploaded and deleted once the upload succeeded. The database work of all workers runs
 * in order on one thread; the owner (the state callback) schedules the flushes.
 */
public final class StatEventWorker {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final StatUploader uploader;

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

    /** The upload that was sent (the request's params, holding the events' session ids) succeeded: its rows are done. */
    public void enqueueJson(JSONObject sent) {
        final List<String> done = new ArrayList<>();
        collectSessionIds(sent, done);
        executor.execute(() -> {
            if (!done.isEmpty()) {
                StatDao dao = StatDatabaseProvider.getStatDao();
                dao.markUploaded(done);
                dao.deleteUploaded();
            }
        });
    }

    private static void collectSessionIds(Object value, List<String> ids) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if ("session_id".equals(key)) {
                    ids.add(object.optString(key));
                } else {
                    collectSessionIds(object.opt(key), ids);
                }
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                collectSessionIds(array.opt(i), ids);
            }
        }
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
        uploader.uploadStats(stats);
    }
}
