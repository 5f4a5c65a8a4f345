/*
 * Merges ad load requests per placement id, running each request through one background thread. A
 * paused controller that finds the placement idle becomes its leader in pendingRequests and waits
 * with an empty queue. Controllers that are not paused and arrive while that leader is pending are
 * queued under it. When the leader loads or fails, every queued request is reset and the placement
 * entry is removed. A controller that is not paused and finds no leader marks the placement in
 * loadingKeys until its own load ends. The callback gets true when existing work absorbs the
 * request and false when this request was registered.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按广告位合并加载请求：同一广告位已在加载时，后来的请求排队等待，加载结束后统一重置。
 */
public class AdPreloadManager {

    /**
     * Placement id mapped to leader key mapped to the keys queued behind it; a key is put only
     * into an empty map or under an existing key, so each placement holds one leader.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<LoadKey, CopyOnWriteArrayList<LoadKey>>> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Placements with a load in progress from a controller that is not paused; processRequest adds
     * them and that load's listener removes them.
     */
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();
    /**
     * Runs processRequest calls one at a time, so their check-then-put steps never interleave with
     * each other; the concurrent collections cover the load listeners, which also change this
     * state.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private void processRequest(AdController controller, ResultCallback9<Boolean> callback) {
        String placementId = controller.getPlacementId();
        // TextUtils.isEmpty is true for null as well as "", so requests without a placement are
        // refused before touching any map.
        if (TextUtils.isEmpty(placementId)) {
            callback.onResult(false);
            return;
        }

        // The key's equals and hashCode come from the wrapped controller, so two keys for equal
        // controllers collide as map keys.
        LoadKey loadKey = new LoadKey();
        LoadKey.setRequest(loadKey, controller);

        if (controller.isPaused()) {
            // A paused request for a placement that already has a load in progress from a
            // controller that is not paused is answered true and is not registered anywhere.
            if (loadingKeys.contains(placementId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = controller.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(true);
                return;
            }

            ConcurrentHashMap<LoadKey, CopyOnWriteArrayList<LoadKey>> listenerMap;
            if (pendingRequests.containsKey(placementId)) {
                listenerMap = pendingRequests.get(placementId);
                if (listenerMap == null) {
                    listenerMap = new ConcurrentHashMap<>();
                }
            } else {
                listenerMap = new ConcurrentHashMap<>();
                pendingRequests.put(placementId, listenerMap);
            }

            // Any existing leader means this paused request is answered true but not queued; only
            // requests from controllers that are not paused join the queue.
            if (!listenerMap.isEmpty()) {
                callback.onResult(true);
                return;
            }

            // Registers this request as leader with an empty queue before attaching its listener.
            listenerMap.put(loadKey, new CopyOnWriteArrayList<>());
            // Both outcomes are handled the same way: reset every queued request, then drop the
            // placement so the next paused request can become leader.
            LoadKey.getRequest(loadKey).addListener(new AdLoadListener(controller) {
                @Override
                public void onAdFailed(String message) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMsg = controller.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<LoadKey> listeners = findListeners(AdPreloadManager.this, controller);
                    // Null means the placement entry is gone or empty, so nothing is reset and the
                    // entry is left as is.
                    if (listeners == null) return;

                    for (LoadKey l : listeners) {
                        LoadKey.getRequest(l).reset();
                    }
                    getPendingRequests(AdPreloadManager.this).remove(controller.getPlacementId());
                }

                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMsg = controller.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<LoadKey> listeners = findListeners(AdPreloadManager.this, controller);
                    if (listeners == null) return;

                    for (LoadKey l : listeners) {
                        LoadKey.getRequest(l).reset();
                    }
                    getPendingRequests(AdPreloadManager.this).remove(controller.getPlacementId());
                }
            });

            callback.onResult(false);
        } else {
            // Joins the queue of the placement's leader; the loop returns on its first key, so
            // with one leader per placement the request always lands in that leader's list.
            if (pendingRequests.containsKey(placementId)) {
                ConcurrentHashMap<LoadKey, CopyOnWriteArrayList<LoadKey>> listenerMap = pendingRequests.get(placementId);
                if (listenerMap != null && !listenerMap.isEmpty()) {
                    for (LoadKey key : listenerMap.keySet()) {
                        CopyOnWriteArrayList<LoadKey> listeners = listenerMap.get(key);
                        // A leader stored without a list gets one created here so the request is
                        // not lost.
                        if (listeners == null) {
                            listeners = new CopyOnWriteArrayList<>();
                            listenerMap.put(key, listeners);
                        }
                        listeners.add(loadKey);
                        callback.onResult(true);
                        return;
                    }
                }
            }

            // Either outcome frees the placement in loadingKeys, so a later request can start its
            // own load.
            LoadKey.getRequest(loadKey).addListener(new AdLoadListener(controller) {
                @Override
                public void onAdFailed(String message) {
                    getLoadingKeys(AdPreloadManager.this).remove(placementId);
                }

                @Override
                public void onAdLoaded() {
                    getLoadingKeys(AdPreloadManager.this).remove(placementId);
                }
            });

            // The placement is marked only after the listener is attached, and the caller gets
            // false to show this request was registered.
            loadingKeys.add(placementId);
            callback.onResult(false);
        }
    }

    public static ConcurrentHashMap getPendingRequests(AdPreloadManager manager) {
        return manager.pendingRequests;
    }

    public static List findListeners(AdPreloadManager manager, AdController controller) {
        return manager.findPendingList(controller);
    }

    public static AdPreloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static CopyOnWriteArrayList getLoadingKeys(AdPreloadManager manager) {
        return manager.loadingKeys;
    }

    /**
     * Returns the first non-null queue for the controller's placement, or null when the id is
     * null, the placement is unknown or its map is empty.
     */
    private List<LoadKey> findPendingList(AdController controller) {
        String placementId = controller.getPlacementId();
        if (placementId == null) return null;

        if (pendingRequests.containsKey(placementId)) {
            ConcurrentHashMap<LoadKey, CopyOnWriteArrayList<LoadKey>> listenerMap = pendingRequests.get(placementId);
            if (listenerMap != null && !listenerMap.isEmpty()) {
                for (LoadKey key : listenerMap.keySet()) {
                    CopyOnWriteArrayList<LoadKey> listeners = listenerMap.get(key);
                    if (listeners != null) {
                        return listeners;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns at once; the callback runs later on the executor thread.
     */
    public void load(AdController controller, ResultCallback9<Boolean> callback) {
        executor.execute(() -> processRequest(controller, callback));
    }

    public static class InstanceHolder {
        private static final AdPreloadManager instance = new AdPreloadManager();

        private InstanceHolder() {}

        public static AdPreloadManager getInstance() {
            return instance;
        }
    }

    /**
     * Holds one controller; equality and hashing delegate entirely to it.
     */
    public static class LoadKey {
        private AdController request;

        private LoadKey() {}

        public static AdController setRequest(LoadKey key, AdController req) {
            key.request = req;
            return req;
        }

        public static AdController getRequest(LoadKey key) {
            return key.request;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof LoadKey)) return false;
            LoadKey other = (LoadKey) obj;
            return this.request.equals(other.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

    /**
     * Keeps the controller it was created for in a public field.
     */
    public static class AdLoadListener extends AdTimingListener {
        public final AdController request;

        public AdLoadListener(AdController controller) {
            this.request = controller;
        }
    }
}
