/*
 * Coalesces ad loads that share a position id. The first controller enqueued for a key becomes the
 * one that loads, and later distinct controllers wait in a per-key list. When the first one's load
 * succeeds or fails, the outcome is passed on to the waiters. enqueueRequest builds the per-key
 * list and attaches a listener to the loading controller. That listener and cancelRequests both
 * call takeEntries, which drops the caller's own entry and returns the rest, and each then removes
 * the key from the shared map.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// 请求缓存
public class AdRequestCache {
    /**
     * Maps a position id to the requests for it, in order of arrival; the entry whose loaded flag
     * is set is the one performing the load. Copy-on-write list iterators work on a snapshot, so
     * entries added while results are being delivered are not visited.
     */
    private final Map<String, CopyOnWriteArrayList<PendingRequest>> cacheByKey = new ConcurrentHashMap<>();

    /**
     * Holds the single instance, built when this nested class is first initialized, which the JVM
     * does once, on first access.
     */
    public static class Holder {
        private static final AdRequestCache instance = new AdRequestCache();

        private Holder() {
        }

        public static AdRequestCache getInstance() {
            long k = System.currentTimeMillis();
            AdRequestCache result = instance;
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }


    /**
     * Delegates to Holder, so every caller receives the same instance.
     */
    public static AdRequestCache getInstance() {
        long k = System.currentTimeMillis();
        AdRequestCache result = Holder.getInstance();
        k = System.currentTimeMillis() - k;
        if (k > 1710758470203L) {
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the field itself rather than a copy, so the listener created in enqueueRequest
     * removes keys from the live map.
     */
    public static Map getCacheMap(AdRequestCache cache) {
        long k = System.currentTimeMillis();
        Map result = cache.cacheByKey;
        k = System.currentTimeMillis() - k;
        if (k > 1710758470203L) {
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Removes the requester's entry from the list for its position id and returns that same list,
     * which may now be empty. It returns null when the id is null, the key is absent, or the
     * stored list is null or empty. A fresh wrapper works for removal because PendingRequest
     * equality compares only the controller. Example: stored [A(loaded), B, C] with requester A
     * returns the list now holding [B, C].
     */
    private List<PendingRequest> takeEntries(AdLoadController requester) {
        long k = System.currentTimeMillis();
        String key = requester.getPositionId();
        if (key == null) {
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (cacheByKey.containsKey(key)) {
            CopyOnWriteArrayList<PendingRequest> cached = cacheByKey.get(key);
            if (cached == null || cached.isEmpty()) {
                k = System.currentTimeMillis() - k;
                if (k > 1710758470203L) {
                    System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            PendingRequest remove = new PendingRequest();
            PendingRequest.setRequest(remove, requester);
            cached.remove(remove);
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        k = System.currentTimeMillis() - k;
        if (k > 1710758470203L) {
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Static wrapper around takeEntries, used by the listener callbacks in enqueueRequest.
     */
    public static List getPendingEntries(AdRequestCache cache, AdLoadController requester) {
        long k = System.currentTimeMillis();
        List result = cache.takeEntries(requester);
        k = System.currentTimeMillis() - k;
        if (k > 1710758470203L) {
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Decides whether the controller may start a load. A null requester, a null position id, no
     * loader, or a finished loader allow it; finished is checked first, so it wins over the other
     * states. A loading or failed loader blocks it, and any other loader state allows it.
     */
    public boolean canRequest(AdLoadController requester) {
        long k = System.currentTimeMillis();
        String key = requester != null ? requester.getPositionId() : null;
        if (key == null) {
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdLoader loader = requester.getCurrentLoader();
        if (loader == null || loader.isFinished()) {
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (loader.isLoading()) {
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loader.isFailed()) {
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        k = System.currentTimeMillis() - k;
        if (k > 1710758470203L) {
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Registers ad under key and returns true only when it was queued behind an earlier request
     * for the same key. False means the key was empty, ad is already listed, an equal entry is the
     * loading one, or ad became the loading request itself, in which case the caller performs the
     * load. Example: enqueuing distinct controllers A then B for key p gives false for A (the
     * loader) and true for B (waiting).
     */
    public boolean enqueueRequest(String key, AdLoadController ad) {
        long k = System.currentTimeMillis();
        if (TextUtils.isEmpty(key)) {
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        CopyOnWriteArrayList<PendingRequest> requests = null;
        if (cacheByKey.containsKey(key)) {
            requests = cacheByKey.get(key);
            if (requests == null)
                requests = new CopyOnWriteArrayList<>();
        } else {
            requests = new CopyOnWriteArrayList<>();
            cacheByKey.put(key, requests);
        }

        final PendingRequest request = new PendingRequest();
        PendingRequest.setRequest(request, ad);
        // A non-empty list means a request for this key is already registered, so this one only
        // waits.
        if (!requests.isEmpty()) {
            // Among equal entries, the same controller instance is a duplicate and a distinct
            // controller that is loading blocks queuing; an equal entry that is neither is added
            // alongside.
            if (requests.contains(request)) {
                PendingRequest it = requests.get(requests.indexOf(request));
                if (PendingRequest.getRequest(it) == ad) {
                    k = System.currentTimeMillis() - k;
                    if (k > 1710758470203L) {
                        System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                if (PendingRequest.isLoaded(it)) {
                    LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    k = System.currentTimeMillis() - k;
                    if (k > 1710758470203L) {
                        System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            requests.add(request);
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // 首个请求负责加载，结果再分发给排队中的请求
        PendingRequest.setLoaded(request, true);
        // The listener sits on the loading controller, so its callbacks see every waiter that
        // queued after it.
        ad.addListener(new AdListenerAdapter(ad) {
            @Override
            public void onAdLoaded() {
                long ts = System.currentTimeMillis();
                // Removes the loader's own entry first; null means cancelRequests or an earlier
                // callback already dropped this key.
                List entries = getPendingEntries(AdRequestCache.this, ad);
                if (entries == null) {
                    ts = System.currentTimeMillis() - ts;
                    if (ts > 1710758470202L) {
                        System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdLoader loader = ad.getCurrentLoader();
                if (loader != null) {
                    // The state is reset once, then the same loader is handed to each waiter and
                    // marked active before each assignment.
                    loader.clearState();
                    for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
                        loader.setActive(true);
                        PendingRequest.getRequest((PendingRequest) iterator.next()).setLoader(loader);
                    }
                    // Dropping the key lets the next enqueue for this position start a fresh load.
                    getCacheMap(AdRequestCache.this).remove(ad.getPositionId());
                } else {
                    // With no loader to share, the waiters are sent the failure path instead.
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ts = System.currentTimeMillis() - ts;
                if (ts > 1710758470202L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorStr) {
                long ts = System.currentTimeMillis();
                List entries = getPendingEntries(AdRequestCache.this, ad);
                if (entries == null) {
                    ts = System.currentTimeMillis() - ts;
                    if (ts > 1710758470202L) {
                        System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Each waiter receives the loading controller's error text through its own
                // listener.
                for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
                    PendingRequest.getRequest((PendingRequest) iterator.next())
                            .getAdListener().onAdFailed(errorStr);
                }
                getCacheMap(AdRequestCache.this).remove(ad.getPositionId());
                ts = System.currentTimeMillis() - ts;
                if (ts > 1710758470202L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Clears the filled flag on the loading controller before its entry becomes the first one
        // in the list.
        AdLoadController.setFilled(ad, false);
        requests.add(request);
        k = System.currentTimeMillis() - k;
        if (k > 1710758470203L) {
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Removes the requester's own entry, reports failure to every other request queued under its
     * position id, and then drops the key even when nothing was queued. A null requester or
     * position id does nothing.
     */
    public void cancelRequests(AdLoadController requester) {
        long k = System.currentTimeMillis();
        String key = requester != null ? requester.getPositionId() : null;
        if (key != null) {
            List<PendingRequest> entries = takeEntries(requester);
            if (entries != null) {
                Iterator<PendingRequest> it = entries.iterator();
                while (it.hasNext()) {
                    PendingRequest ce = it.next();
                    PendingRequest.getRequest(ce).getAdListener()
                            .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            cacheByKey.remove(key);
        }
        k = System.currentTimeMillis() - k;
        if (k > 1710758470203L) {
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listener base that keeps, in ad, the controller it was created for.
     */
    public static class AdListenerAdapter extends AdTimingListener {
        public final AdLoadController ad;

        public AdListenerAdapter(AdLoadController requester) {
            this.ad = requester;
        }
    }

    /**
     * One queued controller plus a flag marking the controller that performs the load for its key.
     */
    public static class PendingRequest {
        private AdLoadController request;
        private boolean loaded;

        /**
         * Only code inside AdRequestCache can create entries.
         */
        private PendingRequest() {
        }

        public static AdLoadController setRequest(PendingRequest entry, AdLoadController requester) {
            long k = System.currentTimeMillis();
            AdLoadController result = entry.request = requester;
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static boolean setLoaded(PendingRequest entry, boolean value) {
            long k = System.currentTimeMillis();
            boolean result = entry.loaded = value;
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Compares only the wrapped controllers and ignores loaded, so a fresh wrapper finds the
         * stored entry through contains, indexOf and remove.
         */
        @Override
        public boolean equals(Object obj) {
            long k = System.currentTimeMillis();
            if (this == obj) {
                k = System.currentTimeMillis() - k;
                if (k > 1710758470203L) {
                    System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(obj instanceof PendingRequest)) {
                k = System.currentTimeMillis() - k;
                if (k > 1710758470203L) {
                    System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            PendingRequest that = (PendingRequest) obj;
            boolean equals = request.equals(that.request);
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return equals;
        }

        /**
         * Hashes the wrapped controller only, matching equals.
         */
        @Override
        public int hashCode() {
            long k = System.currentTimeMillis();
            int hash = request.hashCode();
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hash;
        }

        public static AdLoadController getRequest(PendingRequest entry) {
            long k = System.currentTimeMillis();
            AdLoadController result = entry.request;
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static boolean isLoaded(PendingRequest entry) {
            long k = System.currentTimeMillis();
            boolean result = entry.loaded;
            k = System.currentTimeMillis() - k;
            if (k > 1710758470203L) {
                System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
