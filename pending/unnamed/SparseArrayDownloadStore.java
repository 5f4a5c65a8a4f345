package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SparseArrayDownloadStore implements DownloadStore {
    @Override
    public void putModel(FileDownloadModel model) {
        synchronized (models) {
            models.put(model.getId(), model);
        }
    }

    @Override
    public void updateModel(FileDownloadModel model) {
        if (model == null) {
            DownloadLog.warn(this, "update but model == null!");
            return;
        }

        // remove + push
        if (getModel(model.getId()) != null) {
            synchronized (models) {
                models.remove(model.getId());
                models.put(model.getId(), model);
            }
        } else {
            putModel(model);
        }
    }

    @Override
    public FileDownloadModel getModel(int id) {
        synchronized (models) {
            return models.get(id);
        }
    }

    @Override
    public boolean remove(int id) {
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
    public List<DownloadTask2> getTasks(int id) {
        List<DownloadTask2> taskList = new ArrayList<>();
        List<DownloadTask2> sharedTaskList;
        synchronized (taskMap) {
            sharedTaskList = taskMap.get(id);

        }

        if (sharedTaskList != null) {
            taskList.addAll(sharedTaskList);
        }

        return taskList;
    }

    @Override
    public void removeTasks(int id) {
        synchronized (taskMap) {
            taskMap.remove(id);
        }
    }

    @Override
    public void onTaskProgress(int id, long sofar) {
        // ignore.
    }

    @Override
    public void updateTaskProgress(int id, int eventId, long sofar) {
        List<DownloadTask2> existTaskList;
        synchronized (taskMap) {
            existTaskList = taskMap.get(id);
            if (existTaskList == null) {
                return;
            }

            for (DownloadTask2 task : existTaskList) {
                if (task.getEventId() == eventId) {
                    task.setSoFar(sofar);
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
    public void onTaskPending(int id) {
        // ignore.
    }

    @Override
    public void onTaskError(int id, Throwable throwable, long soFarBytes) {
        // ignore.
    }

    @Override
    public void onTaskUpdated(int id, String info, long soFarBytes, long totalBytes, int count) {
        // ignore.
    }

    @Override
    public void onTaskFinished(int id, long soFarBytes) {
        // ignore.
    }

    @Override
    public void addTask(DownloadTask2 task) {
        final int id = task.getId();
        List<DownloadTask2> existTaskList;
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
    public void onTaskConnected(int id, int totalConnections) {
        // ignore.
    }

    @Override
    public void onTaskFailed(int id, Throwable throwable) {
        // ignore.
    }

    @Override
    public DownloadStore.DownloadStoreSession createSession() {
        return new SparseStoreSession();
    }

    @Override
    public void onTaskMetadata(int itemId, long totalBytes, String etag, String fileName) {
        // ignore.
    }

    @Override
    public void removeModel(int itemId, long degree) {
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
    public final SparseArray<List<DownloadTask2>> taskMap = new SparseArray<>();

    public static class SparseStoreFactory implements DownloadSetup.DownloadStoreFactory {

        @Override
        public DownloadStore createStore() {
            return new SparseArrayDownloadStore();
        }
    }

    public class SparseStoreSession implements DownloadStore.DownloadStoreSession {
        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyModelIterator();
        }

        @Override
        public void onMigrationEnd() {

        }

        @Override
        public void onModelAdded(FileDownloadModel model) {

        }

        @Override
        public void onModelUpdated(int finalId, FileDownloadModel model) {

        }

        @Override
        public void onModelRemoved(FileDownloadModel model) {

        }
    }

    public class EmptyModelIterator implements Iterator<FileDownloadModel> {

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public FileDownloadModel next() {
            return null;
        }

        @Override
        public void remove() {

        }
    }
}
