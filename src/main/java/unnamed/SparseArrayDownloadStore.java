/*
 * Implements the download database entirely in memory with two SparseArrays keyed by task id: one
 * maps each id to its FileDownloadModel, the other to the list of ConnectionModel records for that
 * task. Every read or write of an array is synchronized on that array. Most progress and status
 * callbacks do nothing, so state changes only through model insert, update, remove and clear,
 * through connection inserts and offset updates, and through completion, which drops the model.
 * The maintainer's iterator yields nothing, so a maintenance pass finds no stored models.
 * SparseStoreFactory lets the download helper build a fresh store on request.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SparseArrayDownloadStore implements FileDownloadDatabase {
    @Override
    public void insert(FileDownloadModel model) {
        // SparseArray is not thread-safe, so each access locks the array; an insert with an
        // existing id replaces the old model.
        synchronized (models) {
            models.put(model.getId(), model);
        }
    }

    @Override
    public void update(FileDownloadModel model) {
        // A null model is logged and ignored, never stored.
        if (model == null) {
            FileDownloadLog.w(this, "update but model == null!");
            return;
        }

        // remove + push
        if (find(model.getId()) != null) {
            // A known id has its entry replaced under the lock; an unknown id falls through to
            // insert, so update can also create entries.
            synchronized (models) {
                models.remove(model.getId());
                models.put(model.getId(), model);
            }
        } else {
            insert(model);
        }
    }

    @Override
    public FileDownloadModel find(int id) {
        synchronized (models) {
            // Gives null when no model is stored for the id.
            return models.get(id);
        }
    }

    @Override
    public boolean remove(int id) {
        // Reports true whether or not an entry existed for the id.
        synchronized (models) {
            models.remove(id);
        }
        return true;
    }

    @Override
    public void clear() {
        synchronized (models) {
            models.clear();
        }
    }

    @Override
    public List<ConnectionModel> findConnectionModel(int id) {
        // Returns a new list so callers can iterate without holding the lock; an unknown id gives
        // an empty list, never null. The ConnectionModel objects themselves are shared, so offsets
        // set later by updateConnectionModel show through.
        List<ConnectionModel> taskList = new ArrayList<>();
        List<ConnectionModel> sharedTaskList;
        synchronized (taskMap) {
            sharedTaskList = taskMap.get(id);

        }

        if (sharedTaskList != null) {
            taskList.addAll(sharedTaskList);
        }

        return taskList;
    }

    @Override
    public void removeConnections(int id) {
        synchronized (taskMap) {
            // Drops the whole connection list for the id at once.
            taskMap.remove(id);
        }
    }

    @Override
    public void updateProgress(int id, long sofar) {
        // ignore.
    }

    @Override
    public void updateConnectionModel(int id, int eventId, long sofar) {
        List<ConnectionModel> existTaskList;
        // Sets the offset on the first connection whose index equals eventId. For connections with
        // indexes 0, 1 and 2, eventId 1 and sofar 500 set connection 1 to 500; an unknown id or
        // unmatched index changes nothing.
        synchronized (taskMap) {
            existTaskList = taskMap.get(id);
            if (existTaskList == null) {
                return;
            }

            for (ConnectionModel task : existTaskList) {
                if (task.getIndex() == eventId) {
                    task.setCurrentOffset(sofar);
                    break;
                }
            }
        }
    }

    @Override
    public void onTaskStart(int id) {
        // ignore.
    }

    @Override
    public void updatePending(int id) {
        // ignore.
    }

    @Override
    public void updateError(int id, Throwable throwable, long soFarBytes) {
        // ignore.
    }

    @Override
    public void updateOldEtagOverdue(int id, String info, long soFarBytes, long totalBytes, int count) {
        // ignore.
    }

    @Override
    public void updatePause(int id, long soFarBytes) {
        // ignore.
    }

    @Override
    public void insertConnectionModel(ConnectionModel task) {
        final int id = task.getId();
        List<ConnectionModel> existTaskList;
        // The list for an id is created on its first connection; later inserts append, so a
        // repeated index is added again, not replaced.
        synchronized (taskMap) {
            existTaskList = taskMap.get(id);
            if (existTaskList == null) {
                existTaskList = new ArrayList<>();
                taskMap.put(id, existTaskList);
            }

            existTaskList.add(task);
        }
    }

    @Override
    public void updateConnectionCount(int id, int totalConnections) {
        // ignore.
    }

    @Override
    public void updateRetry(int id, Throwable throwable) {
        // ignore.
    }

    @Override
    public FileDownloadDatabase.Maintainer maintainer() {
        // Each call builds a new session whose callbacks are empty.
        return new SparseStoreSession();
    }

    @Override
    public void updateConnected(int itemId, long totalBytes, String etag, String fileName) {
        // ignore.
    }

    @Override
    public void updateCompleted(int itemId, long degree) {
        // Completion removes only the model; the task's connection list stays until
        // removeConnections is called.
        remove(itemId);
    }

    /**
     * Just Store DownloadTask, and will be lost when the Process is killed.
     *
     * @return the factory to create the SparseArray Store.
     */
    public static SparseStoreFactory newFactory() {
        return new SparseStoreFactory();
    }

    /**
     * Just Store DownloadTask, and will be lost when the Process is killed.
     */
    public final SparseArray<FileDownloadModel> models = new SparseArray<>();
    /**
     * Task id to that task's connection records, each identified by its index.
     */
    public final SparseArray<List<ConnectionModel>> taskMap = new SparseArray<>();

    public static class SparseStoreFactory implements FileDownloadHelper.DatabaseCustomMaker {

        @Override
        public FileDownloadDatabase customMake() {
            // Each call yields a separate, empty store.
            return new SparseArrayDownloadStore();
        }
    }

    public class SparseStoreSession implements FileDownloadDatabase.Maintainer {
        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyModelIterator();
        }

        @Override
        public void onFinishMaintain() {

        }

        @Override
        public void onRefreshedValidData(FileDownloadModel model) {

        }

        @Override
        public void changeFileDownloadModelId(int finalId, FileDownloadModel model) {

        }

        @Override
        public void onRemovedInvalidData(FileDownloadModel model) {

        }
    }

    public class EmptyModelIterator implements Iterator<FileDownloadModel> {

        @Override
        public boolean hasNext() {
            // The iterator is exhausted from the start.
            return false;
        }

        @Override
        public FileDownloadModel next() {
            // Gives null instead of throwing when called past the end.
            return null;
        }

        @Override
        public void remove() {

        }
    }
}
