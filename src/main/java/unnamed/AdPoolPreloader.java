/*
 * Preloads ad positions from a fetched preload config, then starts the high-eCPM pool loader.
 * preload fetches the config once, and dispatchBean starts up to queueSize positions through
 * loadAdConfig. loadAdConfig skips positions that are already pooled or pending, marks the chosen
 * key pending, adds its config to activeConfigs and starts an AdLoadController. Each controller's
 * listener frees the key, leaves activeConfigs and pulls the next head of the same list, so the
 * chain keeps up to queueSize loads going until the list drains. In forced mode, scheduleLoad
 * calls startLoad once activeConfigs is empty. requestAd shares the lock-guarded pending set with
 * this chain.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// Manages ad preloading and loading operations using fine-grained locks and timing utilities.
public class AdPoolPreloader {

    /**
     * Tag passed to this class's log calls; its text comes from StringDecoder.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Position keys with a load in flight, filled by both requestAd and loadAdConfig, so a key
     * pending from either path blocks the other. It is a plain HashSet, so every access goes
     * through lock.
     */
    private final Set<String> pendingPositions = new HashSet<>();
    /**
     * Configs whose preload load is running. Its emptying is what lets scheduleLoad start the
     * high-eCPM loader in forced mode. Copy-on-write, so listener callbacks can add, remove and
     * print it without taking a lock.
     */
    private final List<PreLoadBean.AdConfigBean> activeConfigs = new CopyOnWriteArrayList<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Lets startLoad run its body once per instance; nothing here ever clears it.
     */
    private final AtomicBoolean loadStarted = new AtomicBoolean(false);
    /**
     * Set while a preload fetch is in flight or after it succeeded; only a fetch error clears it.
     */
    private final AtomicBoolean preloadStarted = new AtomicBoolean(false);
    /**
     * Gates startPreloadOnce; never cleared, so the bottom pools load at most once per instance.
     */
    private final AtomicBoolean prefetchStarted = new AtomicBoolean(false);

    /**
     * Default used until dispatchBean overwrites it with the config's adLoadQueueSize. It caps how
     * many preload loads start together and is passed to HighEcpmPoolLoader.startLoading.
     */
    private int queueSize = 3;

    /**
     * The JVM initializes this nested class on first use of its members, so the single instance is
     * built lazily and only once, even under concurrent calls.
     */
    public static class InstanceHolder {
        private static final AdPoolPreloader instance = new AdPoolPreloader();
        private InstanceHolder() {}
        public static AdPoolPreloader getInstance() {
            long startTime = System.currentTimeMillis();

            try {
                return instance;
            } finally {
                long step=System.currentTimeMillis() - startTime;
                if (step>1710758470154L){
                    System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Delegates to the holder, so loading the outer class alone does not create the instance.
     */
    public static AdPoolPreloader getInstance() {
        long startTime = System.currentTimeMillis();

        try {
            return InstanceHolder.getInstance();
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Fetch pre-load configuration and start loading process once.
    public void preload(boolean isForceScan) {
        long startTime = System.currentTimeMillis();

        try {
            // Only the first caller wins the flag. Later calls fall to the else branch and only
            // warn until an error clears the flag.
            if (preloadStarted.compareAndSet(false, true)) {
                AdEventTracker.getInstance(AppBootstrap.getAppContext()).reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The fetch answers through the callback below; isForceScan is captured so the
                // dispatch keeps the caller's mode.
                AdConfigManager.getInstance(AppBootstrap.getAppContext()).fetchPreLoadConfig(new ResultCallback2() {
                    // Hands the fetched preload config to the dispatcher.
                    @Override
                    public void onSuccess(Object adConfigBean) {
                        long callbackStart = System.currentTimeMillis();

                        try {
                            // The result is cast to PreLoadBean; any other type would throw
                            // ClassCastException here.
                            handlePreload((PreLoadBean) adConfigBean);
                        } finally {
                            long step=System.currentTimeMillis() - callbackStart;
                            if (step>1710758470154L){
                                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        long callbackStart = System.currentTimeMillis();

                        try {
                            // Clearing the flag lets a later preload call try the fetch again,
                            // whereas a success leaves it set for good.
                            preloadStarted.set(false);
                        } finally {
                            long step=System.currentTimeMillis() - callbackStart;
                            if (step>1710758470154L){
                                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    // Applies the fetched pre-load bean.
                    public void handlePreload(PreLoadBean bean) {
                        long callbackStart = System.currentTimeMillis();

                        try {
                            dispatchBean(bean, isForceScan);
                        } finally {
                            long step=System.currentTimeMillis() - callbackStart;
                            if (step>1710758470154L){
                                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });

            } else {
                String tag = logTag;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.logWarn(tag, message);
            }
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Start preloading with force scan.
    public void startPrefetch() {
        long startTime = System.currentTimeMillis();

        try {
            // Forced mode means scheduleLoad starts the high-eCPM loader once every preload load
            // has finished.
            preload(true);
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Start loading queued ads once.
    private void startLoad() {
        long startTime = System.currentTimeMillis();

        try {
            // Whichever path gets here first, requestLoadNow or scheduleLoad, starts
            // HighEcpmPoolLoader; any later call does nothing.
            if (loadStarted.compareAndSet(false, true)) {
                String tag = logTag;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.logInfoLocal(tag, message);

                // Uses queueSize as it stands: the config's value if dispatchBean already ran,
                // else the default 3.
                HighEcpmPoolLoader.getShared().startLoading(queueSize);
            }
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Trigger immediate load.
    public void requestLoadNow() {
        long startTime = System.currentTimeMillis();

        try {
            // Unlike scheduleLoad, this does not wait for activeConfigs to empty.
            startLoad();
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Wrapper to request a load with forced flag.
    public void requestAdNow(AdWaterfall waterfallConfig){
        long startTime = System.currentTimeMillis();

        try {
            // Same as requestAd in forced mode, which is the mode that applies the position-config
            // checks.
            requestAd(waterfallConfig,true);
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Main entry to request/load ad for a waterfall; includes position config checks and pending dedupe.
    public void requestAd(AdWaterfall waterfallConfig, boolean isForceLoad) {
        long startTime = System.currentTimeMillis();

        try {
            if (waterfallConfig == null) {
                String tag = logTag;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.logWarn(tag, message);

                return;
            }

            // Two ids are kept apart: the getAdType() value looks up the position config, while
            // the adType field keys the pending set and the log tags.
            String positionKey = waterfallConfig.getAdType();
            String positionId = waterfallConfig.adType;

            if (isForceLoad) {
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, waterfallConfig.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));

                PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionKey);
                // A missing config does not block a forced request; it is only logged, and the
                // load goes ahead.
                if (positionConfig == null) {
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, waterfallConfig.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // With a config present, the request stops unless the config allows automatic
                    // push on an empty cache and the waterfall reports itself loadable.
                    if (!positionConfig.isCacheEmptyAutoPush()) {
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, waterfallConfig.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        return;
                    }

                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, waterfallConfig.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (!waterfallConfig.isLoadable()) {
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, waterfallConfig.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        return;
                    }
                }
            } else {
                // Non-forced requests skip every config check and go straight to the pending
                // check.
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, waterfallConfig.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A request for an id that is still loading is dropped rather than queued.
            if (isPending(positionId)) {
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, waterfallConfig.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));

                return;
            }

            // Marked before the copy is made, so a second request for the same id that arrives
            // during this load returns at the check above. Only the listener below clears the
            // mark.
            markPending(positionId);

            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + waterfallConfig.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // clone the loader slot and load on the copy
            AdLoadController originalLoader = waterfallConfig.getController();
            // The load runs on a copy with its own listener, not on the waterfall's own
            // controller.
            AdLoadController workingLoader = AdLoadController.copyOf(originalLoader);

            // Each outcome calls super first, then frees the id. If neither callback fires, the id
            // stays pending and every later request for it stops at isPending.
            workingLoader.setLoadListener(new AdTimingListener() {
                // Clears the pending mark once loading finishes.
                @Override
                public void onAdLoaded() {
                    long callbackStart = System.currentTimeMillis();

                    try {
                        super.onAdLoaded();
                        removePending(positionId);
                    } finally {
                        long step=System.currentTimeMillis() - callbackStart;
                        if (step>1710758470154L){
                            System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    long callbackStart = System.currentTimeMillis();

                    try {
                        super.onAdFailed(error);
                        removePending(positionId);
                    } finally {
                        long step=System.currentTimeMillis() - callbackStart;
                        if (step>1710758470154L){
                            System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });

            // The flag is read from the original, but the call is made on the copy. Flag and mode
            // pick one of four start calls; for example, flag unset and forced leads to reloadAd.
            if (originalLoader.isFlagSet8()) {
                if (isForceLoad) {
                    workingLoader.resetLoadingFlags();
                } else {
                    workingLoader.resetAndLoad();
                }
            } else {
                if (isForceLoad) {
                    workingLoader.reloadAd();
                } else {
                    workingLoader.resetLoadState();
                }
            }
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Apply the fetched preload config and start loading its first positions.
    private void dispatchBean(PreLoadBean bean, boolean isForceLoad) {
        long startTime = System.currentTimeMillis();

        try {
            // Without a config provider nothing is loaded. preloadStarted stays set, so later
            // preload calls only warn.
            if (AppBootstrap.getConfigProvider() == null) {
                LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                return;
            }

            int loadCount = bean.adLoadQueueSize;
            // The config's queue size replaces the default, both for this dispatch and for the
            // later startLoad.
            queueSize = loadCount;
            String tag = logTag;
            LogUtils2.logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + queueSize);

            List positionList = bean.positionList;
            LogUtils2.logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionList.toString());

            // An empty list goes straight to scheduleLoad; in forced mode with nothing active,
            // that starts the high-eCPM loader at once.
            if (positionList.isEmpty()) {
                LogUtils2.logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                scheduleLoad(isForceLoad);

                return;
            }

            // Example: queueSize 3 with 5 positions starts 3 now and leaves 2 for the listeners;
            // with 2 positions, loadCount drops to 2.
            if (positionList.size() < queueSize) {
                loadCount = positionList.size();
            }

            // Each pass hands the current head to loadAdConfig, which always removes it, plus any
            // skipped entries after it, from the list. So index 0 is a new config each time, and
            // the isEmpty check ends the loop when skips drained the list early.
            for (int i = 0; i < loadCount; i++) {
                if (positionList.isEmpty()) {
                    break;
                }

                loadAdConfig(positionList, (PreLoadBean.AdConfigBean) positionList.get(0), isForceLoad);
            }
            // If every position was skipped, activeConfigs is still empty here, so forced mode
            // starts loading now; otherwise the last listener to finish does it.
            scheduleLoad(isForceLoad);
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Schedule load of first config and mark or remove accordingly.
    private void loadAdConfig(List<PreLoadBean.AdConfigBean> adConfigs,
                              final PreLoadBean.AdConfigBean config,
                              final boolean isForceLoad) {
        long startTime = System.currentTimeMillis();

        try {
            String adPosId = config.adPosId;
            String vAdPosId = config.vAdPosId;
            // The virtual id, when non-empty, keys both the pool check and the pending set;
            // otherwise adPosId does.
            final String positionKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

            // An already pooled position is dropped and the next head is tried at once, so one
            // call can consume several entries by recursion; for example, [A pooled, B] removes A
            // and starts B.
            if (AbstractAdPool.getPositionPool().hasLoader(positionKey)) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);

                adConfigs.remove(config);
                loadHead(adConfigs, isForceLoad);

                return;
            }

            // A key already loading, from requestAd or an earlier pass, is dropped the same way.
            if (isPending(positionKey)) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);

                adConfigs.remove(config);
                loadHead(adConfigs, isForceLoad);

                return;
            }

            markPending(positionKey);

            // The controller is named by adPosId even when vAdPosId is the key.
            TaggedText taggedText = new TaggedText(adPosId);
            AdState adState = new AdState();
            // Both outcomes of this listener do the same bookkeeping: free the key, leave
            // activeConfigs, start the next head of the same list, then check whether all loads
            // are done.
            AdLoadController loadController = new AdLoadController(AppBootstrap.getAppContext(), taggedText, adState, new AdTimingListener() {
                // Success path: remove pending, update active list and dispatch next load.
                @Override
                public void onAdLoaded() {
                    long callbackStart = System.currentTimeMillis();

                    try {
                        super.onAdLoaded();
                        removePending(positionKey);

                        activeConfigs.remove(config);
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.toString());

                        // loadHead runs before scheduleLoad so that a remaining position enters
                        // activeConfigs first. Example with queueSize 2 and [A,B,C]: A and B
                        // start; when A ends, C starts; once B and C end, activeConfigs is empty
                        // and forced mode starts loading.
                        loadHead(adConfigs, isForceLoad);
                        scheduleLoad(isForceLoad);
                    } finally {
                        long step=System.currentTimeMillis() - callbackStart;
                        if (step>1710758470154L){
                            System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Failure path: remove pending, update active list and dispatch next load.
                @Override
                public void onAdFailed(String error) {
                    long callbackStart = System.currentTimeMillis();

                    try {
                        super.onAdFailed(error);
                        removePending(positionKey);

                        activeConfigs.remove(config);
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.toString());

                        loadHead(adConfigs, isForceLoad);
                        scheduleLoad(isForceLoad);
                    } finally {
                        long step=System.currentTimeMillis() - callbackStart;
                        if (step>1710758470154L){
                            System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });

            // The list moves happen before initialize or resetLoadedFlags is called, so if either
            // call reaches the listener at once, config is already in activeConfigs for it to
            // remove and the next head is ready.
            adConfigs.remove(config);
            activeConfigs.add(config);

            // A non-empty virtual id starts the controller with initialize; otherwise
            // resetLoadedFlags is called.
            if (!TextUtils.isEmpty(vAdPosId)) {
                loadController.initialize();
            } else {
                loadController.resetLoadedFlags();
            }

            String tag = logTag;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId;
            LogUtils2.logInfoLocal(tag, message);
            String message1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.toString();
            LogUtils2.logInfoLocal(tag, message1);
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Wrapper to load head of config list if available.
    private void loadHead(List<PreLoadBean.AdConfigBean> adConfigs,
                          final boolean isForceLoad) {
        long startTime = System.currentTimeMillis();

        try {
            // An empty list ends this dispatch's chain of loads.
            if (adConfigs.isEmpty()) {
                return;
            }

            loadAdConfig(adConfigs, adConfigs.get(0), isForceLoad);
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Start loading once nothing is active in forced mode; otherwise only log.
    private void scheduleLoad(boolean isForceLoad) {
        long startTime = System.currentTimeMillis();

        try {
            // Only forced mode with no preload in flight starts loading, so a non-forced preload
            // never reaches startLoad through here.
            if (isForceLoad && activeConfigs.isEmpty()) {
                startLoad();
            } else {
                if (!isForceLoad) {
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the flag without locking.
     */
    public boolean isLoadStarted() {
        long startTime = System.currentTimeMillis();

        try {
            return loadStarted.get();
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True can also mean a fetch is still in flight, not only that it succeeded.
     */
    public boolean isPreloadStarted() {
        long startTime = System.currentTimeMillis();

        try {
            return preloadStarted.get();
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The read lock lets checks run side by side, while markPending and removePending take the
     * write lock because HashSet is unsynchronized.
     */
    private boolean isPending(String positionKey) {
        long startTime = System.currentTimeMillis();

        try {
            lock.readLock().lock();

            return pendingPositions.contains(positionKey);
        } finally {
            lock.readLock().unlock();
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void markPending(String positionKey) {
        long startTime = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            pendingPositions.add(positionKey);
        } finally {
            lock.writeLock().unlock();
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void removePending(String positionKey) {
        long startTime = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            pendingPositions.remove(positionKey);
        } finally {
            lock.writeLock().unlock();
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Start bottom ad pool loading once.
    public void startPreloadOnce() {
        long startTime = System.currentTimeMillis();

        try {
            // Only the first call loads the bottom pools; every later call does nothing.
            if (prefetchStarted.compareAndSet(false, true)) {
                String tag = logTag;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.logInfoLocal(tag, message);

                BottomAdPoolManager.getInstance().loadPools();
            }
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Supply a bidding source: attempts to find matching loader in cache slots
    public void loadFromBidding(AdLoadController controller) {
        long startTime = System.currentTimeMillis();

        try {
            if (controller == null) {
                return;
            }

            // The default position id picks both the config and the first pool lookup, while the
            // fallback lookup uses getPositionId().
            String positionId = controller.getDefaultPositionId();

            PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
            if (config == null) {
                return;
            }

            // Matching is done only for positions whose config enables auto-bidding on a non-empty
            // cache.
            if (!config.isCacheNotEmptyAutoBidding()) {
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                return;
            }

            // The clock pool is searched first, by display kind, default position id and display
            // type; the position pool is the fallback.
            AdLoader matchedLoader = AbstractAdPool.getClock().findAdLoader(controller.getDisplayKindString(), controller.getDefaultPositionId(), controller.getDisplayTypeString(), false);
            if (matchedLoader != null) {
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String tag = logTag;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.logDebug(tag, message);

                matchedLoader = AbstractAdPool.getPositionPool().getLoader(controller.getPositionId());
                if (matchedLoader != null) {
                    String message1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils2.logDebug(tag, message1);
                } else {
                    String message2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils2.logDebug(tag, message2);
                }
            }

            // With no loader in either pool, nothing is set on any controller.
            if (matchedLoader == null) {
                return;
            }

            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + matchedLoader.getAdSourceType().name() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    matchedLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    matchedLoader.getEcpm());

            AdLoadController clonedLoader = AdLoadController.copyOf(controller);

            // The matched loader's source name goes into channel, its source type's enum name into
            // title, its eCPM into progress, its request id into summary and its cache time into
            // timestamp.
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setChannel(matchedLoader.getSourceName());
            notificationInfo.setTitle(matchedLoader.getAdSourceType().name());
            notificationInfo.setProgress(matchedLoader.getEcpm());
            notificationInfo.setSummary(matchedLoader.getRequestId());
            notificationInfo.setTimestamp(matchedLoader.getCacheTime());

            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + matchedLoader.getEcpm());
            clonedLoader.setPriceSource(notificationInfo);
        } finally {
            long step=System.currentTimeMillis() - startTime;
            if (step>1710758470155L){
                System.out.println(step+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
