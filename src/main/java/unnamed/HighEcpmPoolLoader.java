/*
 * Keeps a high-eCPM ad pool filled, position by position. Config items come from a cached config
 * or a network fetch, with the success and error pool lists merged. startLoading stores the items,
 * and fillPool starts up to N loads; each completion chains to the next item until the list and
 * the set of in-flight keys are both empty, which clears running and starts AdPoolPreloader's
 * prefetch. Outside a batch, requestAd, refresh and requestLoad load one position when its
 * unexpired cached count is below minCacheCount. After each load, tryShowAd posts a delayed
 * recheck whose delay grows with a per-position attempt count, and finishShow either resets that
 * count or loads again.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class HighEcpmPoolLoader {
    /**
     * Log tag shared by the instance methods and the static calcStepDelay.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Position keys whose load is in flight. Keys are added after a controller gets its config and
     * removed in its loaded or failed callback. Access goes through the read-write lock, and
     * loadAd and loadAdDirect refuse to start a second load for a key found here.
     */
    private final Set<String> activeKeys;
    /**
     * Per-position attempt counter that feeds calcStepDelay. finishShow stores the attempt number
     * when the cache is still short, and resetCount sets it back to 0 on a successful load or a
     * satisfied recheck.
     */
    private final Map<String, Integer> positionCounts;
    /**
     * Position keys with a finishShow already posted. requestAd and tryShowAd skip keys found
     * here, and finishShow removes its key before possibly loading again. The set is wrapped with
     * Collections.synchronizedSet.
     */
    private final Set<String> pendingKeys;
    private final ReadWriteLock lock;
    /**
     * Listeners told about every successful load; addListener, removeListener and notifyListeners
     * use this plain ArrayList without the lock.
     */
    private final List<StateChangeListener<AdLoaderState>> listeners;
    /**
     * True from startLoading until the batch fill ends or its config fetch fails. While it is
     * true, requestAd ignores every request.
     */
    private final AtomicBoolean running;
    /**
     * Queue of config items still to be loaded in the current batch. loadAd removes an item once
     * its load starts or when its position is already loading, and fillPool drops items whose
     * cache is already sufficient.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items;
    /**
     * Time of the last config resolution, set on fetch success, on fetch failure and when the
     * cached config is used. It is passed to each controller with fetchStartTime.
     */
    private long lastFetchTime;
    /**
     * Set at the start of every loadConfig or fetchConfig call and handed to controllers together
     * with lastFetchTime.
     */
    private long fetchStartTime;
    /**
     * Set only when a network fetch succeeds. It starts at 0, so isConfigExpired reports expired
     * until the first successful fetch in this process, even if a config is stored.
     */
    private long configTimestamp;

    public HighEcpmPoolLoader() {
        this.items = new ArrayList<>();
        this.activeKeys = new HashSet<>();
        this.positionCounts = new HashMap<>();
        this.pendingKeys = Collections.synchronizedSet(new HashSet<>());
        this.lock = new ReentrantReadWriteLock();
        this.listeners = new ArrayList<>();
        this.running = new AtomicBoolean(false);
    }

    /**
     * Returns the holder's single instance; the holder class is initialised on first use, which
     * the JVM performs once.
     */
    public static HighEcpmPoolLoader getShared() {
        long startTime = System.currentTimeMillis();
        HighEcpmPoolLoader instance = SingletonHolder.getInstance();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1710758470140L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Static forwarder to hasEnoughCache on the given manager, called from the config callbacks in
     * refresh and requestLoad.
     */
    public static boolean isCacheSufficient(HighEcpmPoolLoader manager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        boolean result = manager.hasEnoughCache(item);
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delay in milliseconds for the given step; it grows from minDuration towards maxDuration over stepCount steps.
     */
    public static int calcStepDelay(int step, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Callers pass getCount(key) + 1, so step starts at 1 and the first delay equals
        // minDuration.
        long startTime = System.currentTimeMillis();
        // Clamping the divisor to at least 1 keeps a stepCount of 0 or 1 from dividing by zero. In
        // that case stepSize is the whole range, and step 2 already reaches maxDuration.
        int steps = Math.max(1, item.stepCount - 1);
        int maxDuration = item.maxDuration;
        int minDuration = item.minDuration;
        // Integer division makes the per-step increase exact only when the range divides evenly.
        // Example: min 5, max 30, stepCount 6 gives steps 5 and stepSize 5, so step 1 is 5, step 3
        // is 15 and step 10 would be 50, capped to 30. With min 5, max 12 and stepCount 4,
        // stepSize is 2 and the last step reaches only 11.
        int stepSize = (maxDuration - minDuration) / steps;
        int duration = Math.min(minDuration + (step - 1) * stepSize, maxDuration);
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + stepSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The config values are in seconds and the result is in milliseconds, so duration 15
        // yields a delay of 15000.
        int delay = duration * 1000;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1710758470140L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delay;
    }

    /**
     * Static forwarder the load callbacks use to reach notifyListeners with the loaded ad info and
     * position type.
     */
    public static void dispatchListeners(HighEcpmPoolLoader manager, LoadedAdInfo adInfo, int positionType) {
        long startTime = System.currentTimeMillis();
        manager.notifyListeners(adInfo, positionType);
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs a single out-of-batch load. refresh and requestLoad use it so that the batch queue and
     * loadNextAd chaining are left alone.
     */
    public static void loadAdForItem(HighEcpmPoolLoader manager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        manager.loadAdDirect(item);
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called first in every load callback so the position can be loaded again before the next step
     * runs.
     */
    public static void removeActiveKeyStatic(HighEcpmPoolLoader manager, String key) {
        long startTime = System.currentTimeMillis();
        manager.removeActiveKey(key);
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it stores so the fetch callbacks can use it in one expression; timestamp
     * drives isConfigExpired.
     */
    public static long setConfigTimestamp(HighEcpmPoolLoader manager, long timestamp) {
        long startTime = System.currentTimeMillis();
        manager.configTimestamp = timestamp;
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    public static long setLastFetchTime(HighEcpmPoolLoader manager, long time) {
        long startTime = System.currentTimeMillis();
        manager.lastFetchTime = time;
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Replaces the batch queue with the list from the config callback. The same list object is
     * kept, so the loads that follow mutate it.
     */
    public static List setItems(HighEcpmPoolLoader manager, List list) {
        long startTime = System.currentTimeMillis();
        manager.items = list;
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Forwarder to collectItems. The config must be non-null because collectItems reads its fields
     * directly.
     */
    public static List toItemList(HighEcpmPoolLoader manager, HighEcpmPositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = manager.collectItems(config);
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Exposes the running flag so the startLoading error callback can clear it with compareAndSet.
     */
    public static AtomicBoolean getRunning(HighEcpmPoolLoader manager) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean result = manager.running;
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Starts the batch with at most count parallel loads via fillPool.
     */
    public static void triggerFill(HighEcpmPoolLoader manager, int count) {
        long startTime = System.currentTimeMillis();
        manager.fillPool(count);
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Advances the batch after a load finishes, either starting the next queued item or ending the
     * batch.
     */
    public static void triggerLoadNext(HighEcpmPoolLoader manager) {
        long startTime = System.currentTimeMillis();
        manager.loadNextAd();
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwarder to tryShowAd. loaded true resets the attempt count before deciding whether to
     * schedule a recheck.
     */
    public static void triggerShowAd(HighEcpmPoolLoader manager, boolean loaded, String key, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        manager.tryShowAd(loaded, key, item);
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1710758470140L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder idiom. INSTANCE is built when this nested class is first initialised, which the JVM
     * does once and in a thread-safe way, so getShared always returns the same loader.
     */
    public static class SingletonHolder {
        private static final HighEcpmPoolLoader INSTANCE = new HighEcpmPoolLoader();

        public static HighEcpmPoolLoader getInstance() {
            long startTime = System.currentTimeMillis();
            HighEcpmPoolLoader instance = INSTANCE;
            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1710758470139L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Posted by tryShowAd after the computed delay, on the main thread. If the cache is now
     * sufficient, the count resets and the key leaves pendingKeys. Otherwise the attempt number is
     * kept so the next delay is longer, the key leaves pendingKeys, and requestLoad may start
     * another load. The key must be removed before that load so that the recheck after it is not
     * refused as pending.
     */
    private void finishShow(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, final String positionKey, final int count) {
        final long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.hasEnoughCache(item)) {
            LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.resetCount(positionKey);
            this.pendingKeys.remove(positionKey);
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            this.putCount(positionKey, count);
            this.pendingKeys.remove(positionKey);
            this.requestLoad(positionKey);
            final long endTime2 = System.currentTimeMillis();
            final long timeConsumed2 = endTime2 - startTime;
            if (timeConsumed2 > 1710758470140L) {
                System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The position key is the ad position type as a string, and expired loaders are not counted.
     * Example: minCacheCount 2 with one unexpired loader gives false, so callers load another ad.
     */
    private boolean hasEnoughCache(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final long startTime = System.currentTimeMillis();
        final String posKey = String.valueOf(item.getAdPositionType());
        final int loaderCount = AbstractAdPool.getHighEcpmPool().getLoaderCount(posKey, true);
        final boolean result = loaderCount >= item.minCacheCount;
        LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minCacheCount);
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always goes to the network. The stored config is read first only as a fallback. On success,
     * both timestamps are set, the config is applied to BottomAdPoolManager, the merged items go
     * to the callback, and only then is the config saved. On failure, only lastFetchTime moves and
     * an error report is sent. The cached config is then applied and delivered as a success, or,
     * if none exists, the error reaches the callback.
     */
    public void loadConfig(final ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        final long startTime = System.currentTimeMillis();
        this.fetchStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cached = AdConfigCache.loadHighEcpmConfig();
        // The callback is a raw ResultCallback2; onSuccess casts its data to
        // HighEcpmPositionConfigBean and routes it through handleConfig.
        AdConfigManager.getInstance(AppBootstrap.getAppContext()).fetchHighEcpmConfig(new ResultCallback2() {
            public void handleConfig(final HighEcpmPositionConfigBean result) {
                final long startTime = System.currentTimeMillis();
                setConfigTimestamp(HighEcpmPoolLoader.this, System.currentTimeMillis());
                setLastFetchTime(HighEcpmPoolLoader.this, System.currentTimeMillis());
                BottomAdPoolManager.getInstance().applyHighEcpmConfig(result);
                callback.onSuccess(toItemList(HighEcpmPoolLoader.this, result));
                AdConfigCache.saveHighEcpmConfig(result);
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470139L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(final String msg) {
                final long startTime = System.currentTimeMillis();
                setLastFetchTime(HighEcpmPoolLoader.this, System.currentTimeMillis());
                final ErrorReport report = new ErrorReport();
                report.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                report.message = msg;
                AdSessionReporter.reportObject(report);
                if (cached != null) {
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(cached);
                    callback.onSuccess(toItemList(HighEcpmPoolLoader.this, cached));
                }
                else {
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onError(msg);
                }
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470139L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(final Object data) {
                final long startTime = System.currentTimeMillis();
                this.handleConfig((HighEcpmPositionConfigBean) data);
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470139L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the cached config unless it has expired, otherwise fetches it again.
     */
    private void fetchConfig(final ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // Both success and error handling match loadConfig, so the two callers see the same
        // outcomes. The difference is that the network is skipped while the stored config is
        // fresh.
        final long startTime = System.currentTimeMillis();
        this.fetchStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cached = AdConfigCache.loadHighEcpmConfig();
        // The config counts as expired when it is null or more than 12 hours have passed since
        // configTimestamp. Because configTimestamp starts at 0, the first call in a process always
        // fetches.
        if (this.isConfigExpired(cached)) {
            AdConfigManager.getInstance(AppBootstrap.getAppContext()).fetchHighEcpmConfig(new ResultCallback2() {
                public void handleConfig(final HighEcpmPositionConfigBean result) {
                    final long startTime = System.currentTimeMillis();
                    setConfigTimestamp(HighEcpmPoolLoader.this, System.currentTimeMillis());
                    setLastFetchTime(HighEcpmPoolLoader.this, System.currentTimeMillis());
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(result);
                    callback.onSuccess(toItemList(HighEcpmPoolLoader.this, result));
                    AdConfigCache.saveHighEcpmConfig(result);
                    final long endTime = System.currentTimeMillis();
                    final long timeConsumed = endTime - startTime;
                    if (timeConsumed > 1710758470139L) {
                        System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(final String msg) {
                    final long startTime = System.currentTimeMillis();
                    setLastFetchTime(HighEcpmPoolLoader.this, System.currentTimeMillis());
                    final ErrorReport report = new ErrorReport();
                    report.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    report.message = msg;
                    AdSessionReporter.reportObject(report);
                    if (cached != null) {
                        BottomAdPoolManager.getInstance().applyHighEcpmConfig(cached);
                        callback.onSuccess(toItemList(HighEcpmPoolLoader.this, cached));
                    }
                    else {
                        callback.onError(msg);
                    }
                    final long endTime = System.currentTimeMillis();
                    final long timeConsumed = endTime - startTime;
                    if (timeConsumed > 1710758470139L) {
                        System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(final Object data) {
                    final long startTime = System.currentTimeMillis();
                    this.handleConfig((HighEcpmPositionConfigBean) data);
                    final long endTime = System.currentTimeMillis();
                    final long timeConsumed = endTime - startTime;
                    if (timeConsumed > 1710758470139L) {
                        System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        else {
            // In the cached branch, configTimestamp is left unchanged, so freshness is still
            // measured from the last successful network fetch.
            this.lastFetchTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().applyHighEcpmConfig(cached);
            callback.onSuccess(this.collectItems(cached));
        }
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for refill requests, such as HighEcpmAdPool.onKeyEmptied. It does nothing while
     * a batch fill runs or while a recheck is pending for the key. Otherwise it refreshes the
     * position unless a fresh config item says the cache already holds enough.
     */
    public void requestAd(final String posKey, final String reason) {
        final long startTime = System.currentTimeMillis();
        if (this.running.get()) {
            LogUtils2.logWarn(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else if (this.pendingKeys.contains(posKey)) {
            LogUtils2.logWarn(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime2 = System.currentTimeMillis();
            final long timeConsumed2 = endTime2 - startTime;
            if (timeConsumed2 > 1710758470140L) {
                System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else {
            final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem targetItem = this.findItemByPosition(posKey);
            // A null item, from an expired config or a key with no matching item, also leads to
            // refresh. refresh always refetches the config from the network.
            if (targetItem == null || !this.hasEnoughCache(targetItem)) {
                LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getShared().refresh(posKey);
            }
            final long endTime3 = System.currentTimeMillis();
            final long timeConsumed3 = endTime3 - startTime;
            if (timeConsumed3 > 1710758470140L) {
                System.out.println(timeConsumed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 43200000 ms is 12 hours. Example: with configTimestamp at 1,000,000 ms, a check at
     * 44,200,001 ms reports expired; a null config is expired regardless of the time.
     */
    public boolean isConfigExpired(final HighEcpmPositionConfigBean config) {
        final long startTime = System.currentTimeMillis();
        final boolean result = System.currentTimeMillis() - this.configTimestamp > 43200000L || config == null;
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forces a network config fetch through loadConfig and then looks for the first item whose
     * position type matches posKey. That item is loaded directly only if its cache is short. An
     * empty list, no match or a fetch error only logs.
     */
    public void refresh(final String posKey) {
        final long startTime = System.currentTimeMillis();
        LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey);
        this.loadConfig(new ResultCallback2() {
            public void handleItems(final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                final long startTime = System.currentTimeMillis();
                if (result == null || result.isEmpty()) {
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long endTime = System.currentTimeMillis();
                    final long timeConsumed = endTime - startTime;
                    if (timeConsumed > 1710758470138L) {
                        System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                for (final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : result) {
                    if (posKey.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!HighEcpmPoolLoader.isCacheSufficient(HighEcpmPoolLoader.this, item)) {
                            HighEcpmPoolLoader.loadAdForItem(HighEcpmPoolLoader.this, item);
                        }
                        else {
                            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        final long endTime2 = System.currentTimeMillis();
                        final long timeConsumed2 = endTime2 - startTime;
                        if (timeConsumed2 > 1710758470138L) {
                            System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long endTime3 = System.currentTimeMillis();
                final long timeConsumed3 = endTime3 - startTime;
                if (timeConsumed3 > 1710758470138L) {
                    System.out.println(timeConsumed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(final String msg) {
                final long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470138L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(final Object data) {
                final long startTime = System.currentTimeMillis();
                this.handleItems((List) data);
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470138L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false only when the first pool config whose adType equals the item's position type
     * lists posKey in a non-empty positionIds. A null item, a missing source config, an empty pool
     * config list, no matching adType or an empty id list all return true. Only the first matching
     * pool config is consulted.
     */
    public boolean checkFrequency(final String posKey, final PositionConfigBean configItem) {
        final long startTime = System.currentTimeMillis();
        final AdStrategyConfig source = AdConfigCache.loadSourceConfig();
        if (configItem == null || source == null || source.highPoolConfigList == null || source.highPoolConfigList.size() == 0) {
            LogUtils2.logWarn(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // The dump of every pool config is built only in debug configuration and does not affect
        // the result.
        if (AppBootstrap.isDebugConfig()) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (final AdStrategyConfig.PoolConfig item : source.highPoolConfigList) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(item.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (item.positionIds != null) {
                    for (final String posId : item.positionIds) {
                        sb.append(posId);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils2.logDebug(HighEcpmPoolLoader.TAG, sb.toString());
        }
        final int adType = configItem.getAdPositionType();
        for (final AdStrategyConfig.PoolConfig item : source.highPoolConfigList) {
            if (adType == item.adType) {
                if (item.positionIds == null || item.positionIds.isEmpty()) {
                    LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long endTime2 = System.currentTimeMillis();
                    final long timeConsumed2 = endTime2 - startTime;
                    if (timeConsumed2 > 1710758470140L) {
                        System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // Returns the opposite of membership: a listed posKey gives false, an unlisted one
                // true.
                final boolean result = !item.positionIds.contains(posKey);
                LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                final long endTime3 = System.currentTimeMillis();
                final long timeConsumed3 = endTime3 - startTime;
                if (timeConsumed3 > 1710758470140L) {
                    System.out.println(timeConsumed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long endTime4 = System.currentTimeMillis();
        final long timeConsumed4 = endTime4 - startTime;
        if (timeConsumed4 > 1710758470140L) {
            System.out.println(timeConsumed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Removes one occurrence using equals; the return value is whether the list contained the
     * listener.
     */
    public boolean removeListener(final StateChangeListener<AdLoaderState> listener) {
        final long startTime = System.currentTimeMillis();
        final boolean result = this.listeners.remove(listener);
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Does nothing until AdPoolPreloader reports its load has started. After that it behaves like
     * refresh, except that fetchConfig reuses a stored config younger than 12 hours instead of
     * always fetching.
     */
    public void requestLoad(final String posKey) {
        final long startTime = System.currentTimeMillis();
        if (!AdPoolPreloader.getInstance().isLoadStarted()) {
            LogUtils2.logWarn(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else {
            LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey);
            this.fetchConfig(new ResultCallback2() {
                public void handleItems(final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                    final long startTime = System.currentTimeMillis();
                    if (result == null || result.isEmpty()) {
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long endTime = System.currentTimeMillis();
                        final long timeConsumed = endTime - startTime;
                        if (timeConsumed > 1710758470138L) {
                            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    for (final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : result) {
                        if (posKey.equals(String.valueOf(item.getAdPositionType()))) {
                            if (!HighEcpmPoolLoader.isCacheSufficient(HighEcpmPoolLoader.this, item)) {
                                HighEcpmPoolLoader.loadAdForItem(HighEcpmPoolLoader.this, item);
                            }
                            else {
                                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            final long endTime2 = System.currentTimeMillis();
                            final long timeConsumed2 = endTime2 - startTime;
                            if (timeConsumed2 > 1710758470138L) {
                                System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long endTime3 = System.currentTimeMillis();
                    final long timeConsumed3 = endTime3 - startTime;
                    if (timeConsumed3 > 1710758470138L) {
                        System.out.println(timeConsumed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(final String msg) {
                    final long startTime = System.currentTimeMillis();
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    final long endTime = System.currentTimeMillis();
                    final long timeConsumed = endTime - startTime;
                    if (timeConsumed > 1710758470138L) {
                        System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(final Object data) {
                    final long startTime = System.currentTimeMillis();
                    this.handleItems((List) data);
                    final long endTime = System.currentTimeMillis();
                    final long timeConsumed = endTime - startTime;
                    if (timeConsumed > 1710758470138L) {
                        System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            final long endTime2 = System.currentTimeMillis();
            final long timeConsumed2 = endTime2 - startTime;
            if (timeConsumed2 > 1710758470140L) {
                System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The listener receives an AdLoaderState on every successful load, batch or direct; duplicates
     * are kept, so adding twice notifies twice.
     */
    public void addListener(final StateChangeListener<AdLoaderState> listener) {
        final long startTime = System.currentTimeMillis();
        this.listeners.add(listener);
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the batch as running before the config is resolved, so requestAd ignores refills
     * meanwhile. On success the item list replaces items and fillPool starts up to fillCount
     * loads. On error running goes back to false and nothing is loaded.
     */
    public void startLoading(final int fillCount) {
        final long startTime = System.currentTimeMillis();
        LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.running.compareAndSet(false, true);
        this.fetchConfig(new ResultCallback2() {
            public void handleItems(final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                final long startTime = System.currentTimeMillis();
                HighEcpmPoolLoader.setItems(HighEcpmPoolLoader.this, result);
                HighEcpmPoolLoader.triggerFill(HighEcpmPoolLoader.this, fillCount);
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470137L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(final String msg) {
                final long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                HighEcpmPoolLoader.getRunning(HighEcpmPoolLoader.this).compareAndSet(true, false);
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470137L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(final Object data) {
                final long startTime = System.currentTimeMillis();
                this.handleItems((List) data);
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470137L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches only against a fresh stored config, so an expired or missing config returns null
     * even if the position exists. The first item with the matching position type wins.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByPosition(final String posKey) {
        final long startTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean config = AdConfigCache.loadHighEcpmConfig();
        if (!this.isConfigExpired(config)) {
            for (final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : this.collectItems(config)) {
                if (String.valueOf(item.getAdPositionType()).equals(posKey)) {
                    final long endTime2 = System.currentTimeMillis();
                    final long timeConsumed2 = endTime2 - startTime;
                    if (timeConsumed2 > 1710758470140L) {
                        System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return item;
                }
            }
        }
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Success pool items come first, then error pool items; null or empty lists are skipped. The
     * list is raw because it holds both item subtypes. A null config would throw when its fields
     * are read.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(final HighEcpmPositionConfigBean config) {
        final long startTime = System.currentTimeMillis();
        final List allItems = new ArrayList<>();
        final List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successConfigs = config.poolConfigs;
        if (successConfigs != null && !successConfigs.isEmpty()) {
            allItems.addAll(successConfigs);
        }
        final List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorConfigs = config.errorPoolConfigs;
        if (errorConfigs != null && !errorConfigs.isEmpty()) {
            allItems.addAll(errorConfigs);
        }
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allItems;
    }

    /**
     * Continues the batch after one load ends. With items left, the head is loaded. With none left
     * and no load in flight, running is cleared and prefetch starts. If loads are still in flight,
     * nothing happens here; the last of them ends the batch through this same method.
     */
    private void loadNextAd() {
        final long startTime = System.currentTimeMillis();
        if (!this.items.isEmpty()) {
            this.loadAd(this.items.get(0));
        }
        else {
            final boolean hasPendingLoad = this.hasActiveKeys();
            if (!hasPendingLoad) {
                LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.running.compareAndSet(true, false);
                AdPoolPreloader.getInstance().startPrefetch();
            }
        }
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts one batch load. If the position is already loading, the item is dropped and the next
     * one tried, which recurses until an idle position or an empty queue is reached. Otherwise a
     * controller gets a listener, a source key and the item with both fetch times, then the item
     * leaves the queue and its key becomes active.
     */
    private void loadAd(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final long startTime = System.currentTimeMillis();
        final String posKey = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        if (this.isKeyActive(posKey)) {
            LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            this.items.remove(item);
            this.loadNextAd();
        }
        else {
            final TaggedText bizCode = new TaggedText(poolId);
            final AdLoadController controller = new AdLoadController(AppBootstrap.getAppContext(), bizCode, new AdState());
            controller.setLoadListener(new AdTimingListener() {
                @Override
                public void onAdFailed(final String msg) {
                    final long startTime = System.currentTimeMillis();
                    LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                    removeActiveKeyStatic(HighEcpmPoolLoader.this, posKey);
                    triggerLoadNext(HighEcpmPoolLoader.this);
                    final ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                    final ArrayList<PositionConfigBean.PositionConfigItem> bidConfig = item.getBidConfigs();
                    final boolean hasConfig = (adConfig != null && !adConfig.isEmpty()) || (bidConfig != null && !bidConfig.isEmpty());
                    if (hasConfig) {
                        triggerShowAd(HighEcpmPoolLoader.this, false, posKey, item);
                    }
                    final long endTime = System.currentTimeMillis();
                    final long timeConsumed = endTime - startTime;
                    if (timeConsumed > 1710758470138L) {
                        System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    final long startTime = System.currentTimeMillis();
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                    removeActiveKeyStatic(HighEcpmPoolLoader.this, posKey);
                    triggerLoadNext(HighEcpmPoolLoader.this);
                    dispatchListeners(HighEcpmPoolLoader.this, controller.getAdInfo(), item.getAdPositionType());
                    triggerShowAd(HighEcpmPoolLoader.this, true, posKey, item);
                    final long endTime = System.currentTimeMillis();
                    final long timeConsumed = endTime - startTime;
                    if (timeConsumed > 1710758470138L) {
                        System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            AdLoadController.setAdSourceKey(controller, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            controller.setConfigWithTimes(item, this.fetchStartTime, this.lastFetchTime);
            this.items.remove(item);
            this.addActiveKey(posKey);
        }
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Out-of-batch variant of loadAd. An already active key returns at once instead of advancing a
     * queue. The controller receives a null AdState, and neither callback calls loadNextAd, so the
     * batch queue and running are untouched.
     */
    private void loadAdDirect(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final long startTime = System.currentTimeMillis();
        final String posKey = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        final TaggedText bizCode = new TaggedText(poolId);
        if (this.isKeyActive(posKey)) {
            LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final AdLoadController controller = new AdLoadController(AppBootstrap.getAppContext(), bizCode, null);
        controller.setLoadListener(new AdTimingListener() {
            @Override
            public void onAdFailed(final String msg) {
                final long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                removeActiveKeyStatic(HighEcpmPoolLoader.this, posKey);
                triggerShowAd(HighEcpmPoolLoader.this, false, posKey, item);
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470139L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                removeActiveKeyStatic(HighEcpmPoolLoader.this, posKey);
                dispatchListeners(HighEcpmPoolLoader.this, controller.getAdInfo(), item.getAdPositionType());
                triggerShowAd(HighEcpmPoolLoader.this, true, posKey, item);
                final long endTime = System.currentTimeMillis();
                final long timeConsumed = endTime - startTime;
                if (timeConsumed > 1710758470139L) {
                    System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
        controller.setConfigWithTimes(item, this.fetchStartTime, this.lastFetchTime);
        this.addActiveKey(posKey);
        final long endTime2 = System.currentTimeMillis();
        final long timeConsumed2 = endTime2 - startTime;
        if (timeConsumed2 > 1710758470140L) {
            System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * loaded true resets the count to 0, so the next delay restarts at minDuration. A sufficient
     * cache ends the cycle, and a pending recheck for the key blocks a second one. Otherwise the
     * attempt number is count + 1, the delay comes from calcStepDelay, finishShow is posted to the
     * main thread, and the key is marked pending. Example: count 2 with min 5, max 30, stepCount 6
     * gives attempt 3 and 15000 ms.
     */
    private void tryShowAd(final boolean noInc, final String key, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final long startTime = System.currentTimeMillis();
        if (noInc) {
            this.resetCount(key);
        }
        if (this.hasEnoughCache(item)) {
            LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else if (this.pendingKeys.contains(key)) {
            LogUtils2.logWarn(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime2 = System.currentTimeMillis();
            final long timeConsumed2 = endTime2 - startTime;
            if (timeConsumed2 > 1710758470140L) {
                System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else {
            final int targetCount = this.getCount(key) + 1;
            final int delay = calcStepDelay(targetCount, item);
            LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCount);
            ThreadHandlers.postToMainThreadDelayed(() -> this.finishShow(item, key, targetCount), delay);
            this.pendingKeys.add(key);
            final long endTime3 = System.currentTimeMillis();
            final long timeConsumed3 = endTime3 - startTime;
            if (timeConsumed3 > 1710758470140L) {
                System.out.println(timeConsumed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Stores the attempt number reached so the next calcStepDelay call starts from it.
     */
    private void putCount(final String key, final int count) {
        final long startTime = System.currentTimeMillis();
        this.positionCounts.put(key, count);
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes take the write lock, so no read through isKeyActive or hasActiveKeys sees the set
     * mid-change.
     */
    private void addActiveKey(final String key) {
        final long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.activeKeys.add(key);
        }
        finally {
            this.lock.writeLock().unlock();
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removing an absent key leaves the set unchanged, so repeated failure and load callbacks are
     * harmless.
     */
    private void removeActiveKey(final String key) {
        final long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.activeKeys.remove(key);
        }
        finally {
            this.lock.writeLock().unlock();
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sets the counter to 0 rather than removing the entry, so getCount reads 0 and the next
     * attempt is step 1.
     */
    private void resetCount(final String key) {
        final long startTime = System.currentTimeMillis();
        this.positionCounts.put(key, 0);
        LogUtils2.logDebug(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns inside try; the finally block releases the read lock after the result is computed.
     */
    private boolean isKeyActive(final String key) {
        final long startTime = System.currentTimeMillis();
        try {
            this.lock.readLock().lock();
            return this.activeKeys.contains(key);
        }
        finally {
            this.lock.readLock().unlock();
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * loadNextAd uses this to tell whether a batch can end: any in-flight key, batch or direct,
     * keeps it running.
     */
    private boolean hasActiveKeys() {
        final long startTime = System.currentTimeMillis();
        try {
            this.lock.readLock().lock();
            return this.activeKeys.size() > 0;
        }
        finally {
            this.lock.readLock().unlock();
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Every listener gets its own new AdLoaderState carrying the ad info, the constant 2 and the
     * position type.
     */
    private void notifyListeners(final LoadedAdInfo adInfo, final int res) {
        final long startTime = System.currentTimeMillis();
        for (final StateChangeListener<AdLoaderState> listener : this.listeners) {
            listener.onStateChanged(new AdLoaderState(adInfo, 2, res));
        }
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing key and a key mapped to null both end up as 0. This lets getCount unbox the value
     * without a null.
     */
    private void ensureCount(final String key) {
        final long startTime = System.currentTimeMillis();
        if (this.positionCounts.containsKey(key)) {
            if (this.positionCounts.get(key) == null) {
                this.positionCounts.put(key, 0);
            }
        }
        else {
            this.positionCounts.put(key, 0);
        }
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never returns without a stored value, since ensureCount runs first; a key seen for the first
     * time reads as 0.
     */
    private int getCount(final String key) {
        final long startTime = System.currentTimeMillis();
        this.ensureCount(key);
        final int result = this.positionCounts.get(key);
        final long endTime = System.currentTimeMillis();
        final long timeConsumed = endTime - startTime;
        if (timeConsumed > 1710758470140L) {
            System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Starts the batch. A null or empty queue ends it at once. Items whose cache is already
     * sufficient are dropped, and if none remain the batch also ends. Otherwise min(queue size,
     * targetCount) loads start, each taking the current head, because loadAd removes or skips what
     * it takes.
     */
    private void fillPool(final int targetCount) {
        final long startTime = System.currentTimeMillis();
        if (this.items == null || this.items.isEmpty()) {
            LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.running.compareAndSet(true, false);
            AdPoolPreloader.getInstance().startPrefetch();
            final long endTime = System.currentTimeMillis();
            final long timeConsumed = endTime - startTime;
            if (timeConsumed > 1710758470140L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else {
            final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> cachedItems = new ArrayList<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>();
            for (final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : this.items) {
                if (this.hasEnoughCache(item)) {
                    cachedItems.add(item);
                }
            }
            this.items.removeAll(cachedItems);
            if (this.items.isEmpty()) {
                LogUtils2.logInfoLocal(HighEcpmPoolLoader.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPoolPreloader.getInstance().startPrefetch();
                this.running.compareAndSet(true, false);
                final long endTime2 = System.currentTimeMillis();
                final long timeConsumed2 = endTime2 - startTime;
                if (timeConsumed2 > 1710758470140L) {
                    System.out.println(timeConsumed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            else {
                // Example: 5 items with 2 already cached and targetCount 2 leaves 3 items and
                // starts 2 loads; the third starts only when loadNextAd runs after one of them
                // finishes.
                final int actualCount = Math.min(this.items.size(), targetCount);
                for (int i = 0; i < actualCount; ++i) {
                    // loadAd may drain several items when it skips active positions, so the queue
                    // can run empty before the loop count is reached.
                    if (this.items.isEmpty()) {
                        final long endTime3 = System.currentTimeMillis();
                        final long timeConsumed3 = endTime3 - startTime;
                        if (timeConsumed3 > 1710758470140L) {
                            System.out.println(timeConsumed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    this.loadAd(this.items.get(0));
                }
                final long endTime4 = System.currentTimeMillis();
                final long timeConsumed4 = endTime4 - startTime;
                if (timeConsumed4 > 1710758470140L) {
                    System.out.println(timeConsumed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
