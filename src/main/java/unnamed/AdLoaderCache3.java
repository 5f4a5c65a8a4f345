/*
 * A process-wide singleton that caches one AdLoader per key string, together with the time it
 * loaded, and treats a loader as usable for expireMillis (45 minutes by default). loadAd returns
 * early when a key already has a fresh loader or an in-flight request. It also caps in-flight
 * requests at MAX_PENDING and parks the extras in waitQueue; otherwise it starts an
 * AdLoadController and records the request. On success the controller's listener stores the
 * loader. On success or failure it then clears the key's requests, hands at most one queued
 * request to requestAd, and runs reloadExpired. Callers take loaders out with pollLoader, which
 * removes them from the cache. Each method times itself and prints the elapsed milliseconds only
 * when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoaderCache3 {
    /**
     * Once requests holds this many entries, further loadAd calls are deferred to waitQueue
     * instead of starting a controller.
     */
    private static final int MAX_PENDING = 5;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Static, so setExpireMinutes on the singleton changes it for every check; the default is 45 ×
     * 60,000 = 2,700,000 ms, used both for loader freshness and for throttling reloadExpired.
     */
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private volatile static AdLoaderCache3 instance;

    /**
     * Both maps are keyed by TaggedText.getText(); loadTimes holds the System.currentTimeMillis()
     * value recorded when the loader for that key finished loading.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * In-flight requests; the HashSet itself is not thread-safe, so changes and scans go through
     * lock, and membership is judged by text rather than by object equality.
     */
    private volatile Set<TaggedText> requests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Requests deferred by the MAX_PENDING cap; showNextFromQueue drains it one entry per
     * completed load.
     */
    private Queue<TaggedText> waitQueue = new LinkedBlockingQueue<>();
    /**
     * Starts at 0, so the first reloadExpired call passes its time check.
     */
    private volatile long lastCleanTime;

    private AdLoaderCache3() {}

    /**
     * Runs under the write lock because several threads may add or remove requests at once.
     */
    private void addRequest(TaggedText params) {
        final long s = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            requests.add(params);
        } finally {
            lock.writeLock().unlock();
            final long e = System.currentTimeMillis();
            final long d = e - s;
            if (d > 1710758469986L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The queue is created without a capacity bound, so add does not block here.
     */
    private void enqueue(TaggedText params) {
        final long s = System.currentTimeMillis();
        waitQueue.add(params);
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second check inside the lock stops two racing threads from each creating one.
     */
    public static AdLoaderCache3 getInstance() {
        final long s = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdLoaderCache3.class) {
                if (instance == null) {
                    instance = new AdLoaderCache3();
                }
            }
        }
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * For example, 10 minutes becomes 600,000 ms; zero or a negative value makes every stored
     * loader count as expired in isExpired.
     */
    public void setExpireMinutes(final int minutes) {
        final long s = System.currentTimeMillis();
        expireMillis = TimeUnit.MINUTES.toMillis(minutes);
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Once per expiry period, when nothing is loading or waiting, reloads missing or expired loaders.
    private void reloadExpired() {
        final long s = System.currentTimeMillis();
        final long now = System.currentTimeMillis();
        // A pass is skipped if less than expireMillis has passed since the last one, or if any
        // load is in flight or queued, so reloads never compete with pending work.
        if (now - lastCleanTime < expireMillis || this.requests.size() != 0 || waitQueue.size() != 0) {
            final long e = System.currentTimeMillis();
            final long d = e - s;
            if (d > 1710758469986L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logInfoLocal(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set before the loop, so the next pass waits a full expireMillis whether or not any
        // reload starts.
        lastCleanTime = now;
        for (String key : loaders.keySet()) {
            // Iterating a ConcurrentHashMap key set tolerates concurrent removal; a key removed
            // meanwhile reads as null and is skipped by the null check below, so only loaders
            // still cached are re-requested.
            if (loaders.get(key) == null || isExpired(key)) {
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity != null) {
                    AdLoader adLoader = loaders.get(key);
                    if (adLoader != null) {
                        // The loader's own TaggedText is reused, and loadAd accepts it because the
                        // cached loader is expired.
                        this.requestAd(topActivity, adLoader.getTaggedText());
                    }
                }
            }
        }
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matching entries are collected first and removed afterwards, because removing from the
     * HashSet while iterating it would throw ConcurrentModificationException; every entry with the
     * key's text is removed, not just one.
     */
    private void removeRequests(String key) {
        final long s = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            List<TaggedText> items = new ArrayList<>();
            for (TaggedText p : requests) {
                if (p.getText().equals(key)) {
                    items.add(p);
                }
            }
            requests.removeAll(items);
        } finally {
            lock.writeLock().unlock();
            final long e = System.currentTimeMillis();
            final long d = e - s;
            if (d > 1710758469986L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A linear scan under the read lock, so concurrent checks do not block each other but do wait
     * for writers.
     */
    private boolean containsRequest(TaggedText params) {
        final long s = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            for (TaggedText p : requests) {
                if (p.getText().equals(params.getText())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            final long e = System.currentTimeMillis();
            final long d = e - s;
            if (d > 1710758469986L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A key with no timestamp counts as expired. For example, with a load time t and the default
     * 2,700,000 ms, the loader expires at exactly t + 2,700,000, because the test is >=.
     */
    private boolean isExpired(String key) {
        final long s = System.currentTimeMillis();
        Long last = loadTimes.get(key);
        final boolean ret = last == null || System.currentTimeMillis() - last >= expireMillis;
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the cached loader without removing it; an expired loader yields null but stays in
     * the map until reloaded or removed.
     */
    public AdLoader getValidLoader(String key) {
        final long s = System.currentTimeMillis();
        AdLoader loader = loaders.get(key);
        if (loader != null && !isExpired(key)) {
            final long e = System.currentTimeMillis();
            final long d = e - s;
            if (d > 1710758469986L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The checks run in a fixed order: a valid activity, then a fresh cached loader, then a
     * duplicate in-flight request, then the pending cap. Only after all four does a controller
     * start; isMuted is passed to AdState.setExpanded.
     */
    public void loadAd(final Activity activity, final TaggedText params, final boolean isMuted) {
        final long s = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long e2 = System.currentTimeMillis();
            final long d2 = e2 - s;
            if (d2 > 1710758469986L) {
                System.out.println(d2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final String key = params.getText();
        if (loaders.get(key) != null && !isExpired(key)) {
            LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            final long e3 = System.currentTimeMillis();
            final long d3 = e3 - s;
            if (d3 > 1710758469986L) {
                System.out.println(d3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Duplicate in-flight requests are dropped, so a key has at most one load in progress
        // through this path.
        if (containsRequest(params)) {
            LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            final long e3 = System.currentTimeMillis();
            final long d3 = e3 - s;
            if (d3 > 1710758469986L) {
                System.out.println(d3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // For example, with five requests pending, a sixth goes to waitQueue. Queued entries are
        // not in requests, so containsRequest does not see them, and the same key can be queued
        // more than once.
        if (requests.size() >= MAX_PENDING) {
            enqueue(params);
            LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            final long e3 = System.currentTimeMillis();
            final long d3 = e3 - s;
            if (d3 > 1710758469986L) {
                System.out.println(d3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        final AdState adState = new AdState();
        adState.setEnabled(true);
        adState.setExpanded(isMuted);
        final AdLoadController adLoadController = new AdLoadController(activity, params, adState);
        // The listener captures key, so its results are filed under the text of the params that
        // started the load.
        adLoadController.setLoadListener(new AdTimingListener() {
            @Override
            public void onAdLoaded() {
                final long s = System.currentTimeMillis();
                AdLoader loader = adLoadController.getCurrentLoader();
                // If the controller has no current loader, none of the bookkeeping below runs and
                // the key stays in requests.
                if (loader != null) {
                    AdLoaderCache3.getLoaders(AdLoaderCache3.this).put(key, loader);
                    AdLoaderCache3.getLoadTimes(AdLoaderCache3.this).put(key, System.currentTimeMillis());
                    LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                    // Clearing the request first frees a MAX_PENDING slot before processQueue
                    // starts the next queued load. cleanUp runs last, so reloadExpired sees the
                    // updated requests and queue.
                    AdLoaderCache3.removeRequestsFor(AdLoaderCache3.this, key);
                    AdLoaderCache3.processQueue(AdLoaderCache3.this);
                    AdLoaderCache3.cleanUp(AdLoaderCache3.this);
                }
                final long e = System.currentTimeMillis();
                final long d = e - s;
                if (d > 1710758469986L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(final String reason) {
                final long s = System.currentTimeMillis();
                // No loader is stored on failure, so a later loadAd for this key tries again.
                AdLoaderCache3.removeRequestsFor(AdLoaderCache3.this, key);
                AdLoaderCache3.processQueue(AdLoaderCache3.this);
                LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                AdLoaderCache3.cleanUp(AdLoaderCache3.this);
                final long e = System.currentTimeMillis();
                final long d = e - s;
                if (d > 1710758469986L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Recorded before initialize, so the load counts toward MAX_PENDING and blocks duplicates
        // until the listener removes it.
        addRequest(params);
        adLoadController.initialize();
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads with isMuted set to false.
     */
    public void requestAd(Activity activity, TaggedText params) {
        final long s = System.currentTimeMillis();
        loadAd(activity, params, false);
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the loader and hands it to the caller; the loadTimes entry is kept, but the next
     * loadAd finds no loader and loads a new one. A polled key also drops out of the reloadExpired
     * loop, which iterates loaders.
     */
    public AdLoader pollLoader(String key) {
        final long s = System.currentTimeMillis();
        if (key == null) {
            final long e = System.currentTimeMillis();
            final long d = e - s;
            if (d > 1710758469986L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (getValidLoader(key) != null) {
            final long e = System.currentTimeMillis();
            final long d = e - s;
            if (d > 1710758469986L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaders.remove(key);
        }
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Each key is wrapped in a new TaggedText. For example, seven uncached keys with nothing
     * pending start five loads and queue two, provided no load finishes in between.
     */
    public void loadAll(Activity activity, List<String> keys) {
        final long s = System.currentTimeMillis();
        if (keys == null || keys.isEmpty()) {
            final long e = System.currentTimeMillis();
            final long d = e - s;
            if (d > 1710758469986L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (String key : keys) {
            requestAd(activity, new TaggedText(key));
        }
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void removeLoader(String key, AdLoader adLoader) {
        final long s = System.currentTimeMillis();
        // The comparison is by reference, so a newer loader cached under the same key is left in
        // place.
        if (loaders.get(key) == adLoader) {
            loaders.remove(key);
        }
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If there is no top activity, nothing is polled and the queue keeps its entries for a later
     * call; an entry with empty text is polled and discarded.
     */
    private void showNextFromQueue() {
        final long s = System.currentTimeMillis();
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            TaggedText taggedText = waitQueue.poll();
            if (taggedText != null && !TextUtils.isEmpty(taggedText.getText())) {
                this.requestAd(activity, taggedText);
            }
        }
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * These static accessors and the delegates below let the anonymous listener reach the cache's
     * maps and private steps through an explicit instance; the maps are returned without type
     * parameters.
     */
    public static ConcurrentMap getLoaders(AdLoaderCache3 cache) {
        final long s = System.currentTimeMillis();
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cache.loaders;
    }

    public static ConcurrentMap getLoadTimes(AdLoaderCache3 cache) {
        final long s = System.currentTimeMillis();
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469986L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cache.loadTimes;
    }

    /**
     * Starts at most one queued request.
     */
    public static void processQueue(AdLoaderCache3 cache) {
        final long s = System.currentTimeMillis();
        cache.showNextFromQueue();
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469987L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to removeRequests, clearing every in-flight entry with the key's text.
     */
    public static void removeRequestsFor(AdLoaderCache3 cache, String key) {
        final long s = System.currentTimeMillis();
        cache.removeRequests(key);
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469987L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to reloadExpired, which does nothing unless its interval has passed and no loads
     * are in flight or queued.
     */
    public static void cleanUp(AdLoaderCache3 cache) {
        final long s = System.currentTimeMillis();
        cache.reloadExpired();
        final long e = System.currentTimeMillis();
        final long d = e - s;
        if (d > 1710758469987L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
