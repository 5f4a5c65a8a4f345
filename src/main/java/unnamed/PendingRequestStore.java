/*
 * Passes one pending target, a title with a WebViewHolder class, and one pending ResultHandler
 * between callers: each set stores a value, replacing any not yet taken, and the matching take
 * returns it and clears it, so a repeated take gets null.
 */
package unnamed;

import android.util.Pair;

public class PendingRequestStore {
    private static volatile PendingRequestStore instance;
    private Pair<String, Class<? extends WebViewHolder>> pendingTarget;
    private ResultHandler pendingCallback;

    public static PendingRequestStore getInstance() {
        // Double-checked locking on the volatile field creates the one instance lazily.
        if (instance == null) {
            synchronized (PendingRequestStore.class) {
                if (instance == null) {
                    instance = new PendingRequestStore();
                }
            }
        }
        return instance;
    }

    public void setPendingTarget(String title, Class<? extends WebViewHolder> clazz) {
        pendingTarget = new Pair<>(title, clazz);
    }

    public Pair<String, Class<? extends WebViewHolder>> takePendingTarget() {
        Pair<String, Class<? extends WebViewHolder>> target = pendingTarget;
        pendingTarget = null;
        return target;
    }

    public void setPendingCallback(ResultHandler callback) {
        pendingCallback = callback;
    }

    public ResultHandler takePendingCallback() {
        ResultHandler cb = pendingCallback;
        pendingCallback = null;
        return cb;
    }
}
