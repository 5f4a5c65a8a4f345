/*
 * Process-wide coordinator, reached through getInstance, that holds back tasks while other keys
 * are active and tracks a ready flag with listeners. The public key and task methods only post a
 * Runnable through ThreadHandlers.runOnMainThread, so addKey, removeKey and runOrQueue change the
 * lists inside that posted work rather than on the caller's thread. Tasks queued by runOrQueue are
 * run and cleared by removeKey once the key list becomes empty. The ready flag is separate:
 * setReady stores it and calls each registered listener with the new value.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdSessionManager {
    /**
     * Holds no null and no duplicate ids, because addKey rejects both.
     */
    private final List<String> activeKeys = new CopyOnWriteArrayList<>();
    /**
     * Filled only by runOrQueue and emptied only by removeKey after the last key is gone.
     */
    private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
     * during setReady without a ConcurrentModificationException.
     */
    private final List<ResultCallback9<Boolean>> listeners = new CopyOnWriteArrayList<>();
    private boolean ready;

    /**
     * Private so that the only instance is the one created by Holder.
     */
    private AdSessionManager() {
    }

    public void scheduleAddKey(final String id) {
        ThreadHandlers.runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        addKey(id);
                    }
                },
                false
        );
    }

    public void scheduleRemoveKey(final String id) {
        ThreadHandlers.runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        removeKey(id);
                    }
                },
                false
        );
    }

    public void enqueue(final String id, final Runnable task) {
        ThreadHandlers.runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        runOrQueue(id, task);
                    }
                },
                false
        );
    }

    private void addKey(String id) {
        // Example: addKey("a") twice leaves one "a", so a single removeKey("a") empties the list.
        if (id == null || activeKeys.contains(id)) {
            return;
        }
        activeKeys.add(id);
    }

    // Tasks are held back while other keys are active and run once all keys are removed.
    private void runOrQueue(String id, Runnable task) {
        // Example: with keys ["a"], a task for "b" is queued while a task for "a" runs at once;
        // with no keys, every task runs at once.
        if (activeKeys.isEmpty() || activeKeys.contains(id)) {
            task.run();
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + id;

            pendingTasks.add(task);
        }
    }

    private void removeKey(String id) {
        // Removing an absent id changes nothing; if other keys remain, the queued tasks stay
        // queued.
        activeKeys.remove(id);
        if (activeKeys.isEmpty()) {
            // Queued tasks run in the order they were added, then the whole queue is cleared.
            for (Runnable task : pendingTasks) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                task.run();
            }
            pendingTasks.clear();
        }
    }

    public void addReadyListener(ResultCallback9<Boolean> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean state) {
        ready = state;
        // Listeners are called synchronously on the caller's thread, even when the value did not
        // change.
        for (ResultCallback9<Boolean> listener : listeners) {
            listener.onResult(ready);
        }
    }

    public void removeReadyListener(ResultCallback9<Boolean> listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public static class Holder {
        private static final AdSessionManager INSTANCE = new AdSessionManager();

        private Holder() {
        }

        public static AdSessionManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Holder's class, and so the instance, is initialised by the JVM on first use, which gives
     * lazy creation without explicit locking.
     */
    public static AdSessionManager getInstance() {
        return Holder.getInstance();
    }
}
