/*
 * Keeps the bottom ad pool topped up. A config from setConfig or applyHighEcpmConfig holds success
 * and error pool items, and loadPools walks them one at a time. It starts a load for an item only
 * while that item's position type is below the minimum cache count, checked against both the pool
 * and the loads already in flight. Each finished load, whether it succeeds or fails, continues the
 * walk with the same shared list, so each walk has at most one load outstanding. When the list
 * runs out, any enabled type that is still short triggers a delayed retry until the failure count
 * reaches maxRetryCount. In-flight counts live in a map guarded by a read-write lock, and
 * loadingFlag and retryPending stop loadPools from starting overlapping walks.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Eager singleton reached through getInstance; the constructor is private and all state lives on
 * the one shared instance.
 */
public class BottomAdPoolManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final BottomAdPoolManager sharedInstance = new BottomAdPoolManager();
    /**
     * Current pool config. It stays null until setConfig or applyHighEcpmConfig receives a
     * non-null argument, and loadPools does nothing while it is null. Each setter replaces it
     * wholesale.
     */
    private BottomAdPoolConfig config;
    /**
     * Set by scheduleRetry and cleared by onRetryTimeout before it refreshes. loadPools is
     * therefore refused only during the wait, not from inside the retry itself.
     */
    private boolean retryPending = false;// 标记是否有重试任务正在等待

    /**
     * Counts consecutive walks that ended with some enabled type still below its minimum. It
     * resets to 0 when a walk ends fully stocked or when the count reaches maxRetryCount.
     */
    private final AtomicInteger failureCount = new AtomicInteger(0);// 当前失败次数计数器
    /**
     * Guards only loadCounts: incrementCountFor and decrementCountFor write under it, and
     * hasEnoughCount reads under it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    // 广告填充重试的默认时间间隔（毫秒）
    private static final int RETRY_DELAY_MS = 30000;
    /**
     * Position types of the current config's success items, rebuilt by registerPositions.
     * refillPositions checks only these types, so a type that appears only among error items never
     * triggers a retry.
     */
    private final Set<Integer> enabledPositionTypes = new HashSet<>();
    /**
     * Failure count at which retries stop. It starts at 2, and applyHighEcpmConfig can only raise
     * it, so it keeps the largest value seen across configs.
     */
    private int maxRetryCount = 2;
    public static final int minRetryLimit = 2;
    // 动态重试次数时的缓存容错值
    private static final int cacheMargin = 2;
    // 记录每个广告位的当前加载数量
    private final Map<String, Integer> loadCounts = new HashMap<>();
    /**
     * Set to true when a walk begins an item and cleared only when processItems reaches an empty
     * list; loadPools refuses to start while it is true.
     */
    private final AtomicBoolean loadingFlag = new AtomicBoolean(false);

    /**
     * Returns the minimum cache count for a type. Success items are searched first, so a type
     * present in both lists takes the success item's minCacheAdCount. A type found only among
     * error items, or nowhere, yields 0. Because canLoadPosition uses a strict less-than, 0 means
     * the type is never loaded: an error-only type 7 gets 0, and a stored count of 0 < 0 is false.
     */
    private int getMinCacheCount(int positionType) {
        long startTime = System.currentTimeMillis();
        // A null config or a null success list skips straight to the error search.
        if (config != null && config.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : config.poolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    int minCount = item.minCacheAdCount;
                    LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCount);
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1710758470162L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return minCount;
                }
            }
        }

        if (config != null && config.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : config.errorPoolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    // An error item matches by type alone; its pool id and message are logged, and
                    // the type is treated as needing no cache.
                    LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPoolId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1710758470162L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 0;
                }
            }
        }

        // Reached when no item in either list matches, including when config or both lists are
        // null.
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    // 单例模式获取实例
    public static BottomAdPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        BottomAdPoolManager result = sharedInstance;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private BottomAdPoolManager() {
    }

    /**
     * The stored count comes from the bottom pool, not from loadCounts; loads still in flight are
     * checked separately by hasEnoughCount. Example: stored 1 with minimum 3 gives true, and
     * stored 3 gives false.
     */
    private boolean canLoadPosition(int positionType) {
        long startTime = System.currentTimeMillis();
        int currentCount = getStoredCount(positionType);
        int requiredCount = getMinCacheCount(positionType);
        boolean canLoad = currentCount < requiredCount;
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + requiredCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + canLoad);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return canLoad;
    }

    /**
     * Marks the retry as pending before posting, then runs onRetryTimeout on the main thread after
     * delayTime milliseconds. The log shows the delay in whole seconds, so 30000 logs as 30.
     */
    private void scheduleRetry(long delayTime) {
        long startTime = System.currentTimeMillis();
        retryPending = true;
        ThreadHandlers.postToMainThreadDelayed(() -> {
            onRetryTimeout();
        }, delayTime);
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + delayTime / 1000 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isRetryPending() {
        long startTime = System.currentTimeMillis();
        boolean result = retryPending;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs on the main thread when the retry delay ends. Clearing retryPending before
     * refreshConfig is what lets the loadPools call reached from refreshConfig pass its
     * pending-retry guard.
     */
    private void onRetryTimeout() {
        long startTime = System.currentTimeMillis();
        retryPending = false;
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        refreshConfig();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared loader's isConfigExpired result for the cached high-eCPM config;
     * refreshConfig treats true as the cue to fetch that config again before loading pools.
     */
    private boolean isHighEcpmEnabled() {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean config = AdConfigCache.loadHighEcpmConfig();
        boolean result = HighEcpmPoolLoader.getShared().isConfigExpired(config);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Called after a walk ends with some type still short. With the default limit of 2, the first
     * short walk makes the count 1 and schedules a retry in 30 seconds. If the retried walk is
     * also short, the count becomes 2, no retry is scheduled, and the count resets to 0, so a
     * later loadPools call starts with a fresh budget.
     */
    private void advanceFailureCount() {
        long startTime = System.currentTimeMillis();
        int count = failureCount.incrementAndGet();
        // Reaching the limit ends this round of retries without scheduling anything.
        if (count >= maxRetryCount) {
            LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
            failureCount.set(0);
        } else {
            // Fixed delay of 30 seconds, regardless of which type is short.
            scheduleRetry(30000L);
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Undoes incrementCountFor when a load reports back. The key is expected to be present,
     * because every load increments its key before the controller is created.
     */
    private void decrementCountFor(String posKey) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            int count = loadCounts.get(posKey);
            // Clamps at 0 so an extra callback cannot push the in-flight count negative; for
            // example, 0 stays 0.
            count = Math.max(0, count - 1);
            loadCounts.put(posKey, count);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Handles the head of the shared list. An item is skipped when its type is already stocked in
     * the pool or already has enough loads in flight: it is removed and processItems continues
     * synchronously. Otherwise one load is started, and the walk resumes only from that load's
     * callback.
     */
    private void processNextItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> pendingItems) {
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem currentItem = pendingItems.get(0);
        int positionType = currentItem.getAdPositionType();
        String poolId = currentItem.getAdPoolId();

        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);

        // Same key format used by loadCounts and by the pool's loader count lookup.
        String positionKey = String.valueOf(positionType);
        boolean isEligible = canLoadPosition(positionType);
        // The pool's stored count and the in-flight count are each compared with the minimum
        // separately, not as a sum. Example with minimum 2: stored 1 with 2 in flight is skipped,
        // while stored 1 with 1 in flight starts another load.
        if (!isEligible || hasEnoughCount(positionKey, positionType)) {
            String reason = !isEligible ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
            // The skip path re-enters processItems directly, so a run of skipped items is handled
            // in one synchronous call chain.
            pendingItems.remove(currentItem);
            processItems(pendingItems);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 只有在真的要加载时才增加计数
        incrementCountFor(positionKey);

        // One controller per item, built with the app context, the pool id and a fresh state; its
        // listener drives the next step of the walk.
        AdLoadController controller = new AdLoadController(AppBootstrap.getAppContext(), new TaggedText(poolId), new AdState(), new AdTimingListener() {
            // Success and failure are handled the same way: release the in-flight slot, then
            // continue the walk with the remaining items.
            @Override
            public void onAdLoaded() {
                long taskStartTime = System.currentTimeMillis();
                super.onAdLoaded();
                // The decrement comes before the dispatch so the next item's hasEnoughCount does
                // not count this finished load.
                decrementPoolCount(BottomAdPoolManager.this, positionKey);
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
                // Passes the same list object the walk has been consuming, not a copy.
                BottomAdPoolManager.dispatchItems(BottomAdPoolManager.this, pendingItems);
                long taskEndTime = System.currentTimeMillis();
                long taskCostTime = taskEndTime - taskStartTime;
                if (taskCostTime > 1710758470161L) {
                    System.out.println(taskCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                long taskStartTime = System.currentTimeMillis();
                super.onAdFailed(errorMessage);
                // Same order as on success: release the slot first, then resume the walk.
                decrementPoolCount(BottomAdPoolManager.this, positionKey);
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
                dispatchItems(BottomAdPoolManager.this, pendingItems);
                long taskEndTime = System.currentTimeMillis();
                long taskCostTime = taskEndTime - taskStartTime;
                if (taskCostTime > 1710758470161L) {
                    System.out.println(taskCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The controller receives a holder that wraps the config item.
        controller.initWithListener(new BottomAdItemHolder(currentItem));
        // Removed after the controller is set up; the callbacks hold this same list object.
        pendingItems.remove(currentItem);
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the shared bottom pool for the loader count under the type's decimal-string key.
     */
    private int getStoredCount(int positionType) {
        long startTime = System.currentTimeMillis();
        int count = AbstractAdPool.getBottomPool().getLoaderCount(String.valueOf(positionType), false);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * An absent key starts at 1; for example, the first load for type 5 stores 1 under "5".
     */
    private void incrementCountFor(String posKey) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Integer count = loadCounts.get(posKey);
            count = count == null ? 1 : count + 1;
            loadCounts.put(posKey, count);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static entry point the anonymous listener uses to reach the private decrement on the given
     * manager.
     */
    public static void decrementPoolCount(BottomAdPoolManager manager, String key) {
        long startTime = System.currentTimeMillis();
        manager.decrementCountFor(key);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new mutable list, success items before error items, so the walk can remove entries
     * without touching the config's own lists. A null or empty list contributes nothing. The
     * caller must pass a non-null config, which loadPools checks first.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectItems(BottomAdPoolConfig config) {
        long startTime = System.currentTimeMillis();
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> result = new LinkedList<>();
        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            result.addAll(config.poolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            result.addAll(config.errorPoolConfigs);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Compares the in-flight count with the minimum under the read lock. A type with nothing in
     * flight counts as 0, so a minimum of 0 always reports enough.
     */
    private boolean hasEnoughCount(String posKey, int posType) {
        long startTime = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            Integer currentCount = loadCounts.get(posKey);
            if (currentCount == null) {
                currentCount = 0;
            }
            // getMinCacheCount reads config, not loadCounts, so calling it while holding the read
            // lock takes no further lock.
            int minRequired = getMinCacheCount(posType);
            return currentCount >= minRequired;
        } finally {
            lock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs once a walk's list is empty. Every enabled type is checked and the loop does not stop
     * at the first short one, so each type's result is logged; a single short type is enough to
     * count a failure.
     */
    private void refillPositions() {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean needRefill = false;
        // Iterates success-item types only; error items never affect retries.
        for (Integer type : enabledPositionTypes) {
            if (canLoadPosition(type)) {
                needRefill = true;
            }
        }
        if (needRefill) {
            advanceFailureCount();
        } else {
            LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A fully stocked walk clears earlier failures, so later shortfalls get the full retry
            // budget.
            failureCount.set(0);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears and refills the enabled types from the success items. Duplicate types collapse in the
     * set, and a null success list leaves the set empty.
     */
    private void registerPositions(BottomAdPoolConfig config) {
        long startTime = System.currentTimeMillis();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successConfigs = config.poolConfigs;
        enabledPositionTypes.clear();
        if (successConfigs != null) {
            for (PositionConfigBean item : successConfigs) {
                int positionType = item.getAdPositionType();
                enabledPositionTypes.add(positionType);
                LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean result = loadingFlag.get();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * One step of the walk. A null or empty list ends it: loadingFlag is cleared first, then
     * refillPositions decides whether to schedule a retry.
     */
    private void processItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> pendingItems) {
        long startTime = System.currentTimeMillis();
        if (pendingItems == null || pendingItems.isEmpty()) {
            loadingFlag.set(false);
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            refillPositions();
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Set on every step, not only the first, because processItems is re-entered from the
        // callbacks and from the skip path.
        loadingFlag.set(true);
        processNextItem(pendingItems);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a position id may be used for a position. A null position, a missing source
     * config or an empty base pool list allows it. Otherwise the first pool config whose adType
     * equals the position's type decides. A null or empty id list allows everything; otherwise the
     * list acts as an exclusion list. Example: adType 3 with ids "a" and "b" rejects "a" and
     * allows "c".
     */
    public boolean isPositionAllowed(String positionId, PositionConfigBean position) {
        long startTime = System.currentTimeMillis();
        AdStrategyConfig sourceConfig = AdConfigCache.loadSourceConfig();
        if (position == null || sourceConfig == null || sourceConfig.basePoolConfigList == null || sourceConfig.basePoolConfigList.size() == 0) {
            LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Builds a dump of every pool config and its ids only when the app reports a debug config;
        // the dump does not affect the result.
        if (AppBootstrap.isDebugConfig()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdStrategyConfig.PoolConfig poolConfig : sourceConfig.basePoolConfigList) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(poolConfig.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (poolConfig.positionIds != null) {
                    for (String id : poolConfig.positionIds) {
                        sb.append(id);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils2.logDebug(TAG, sb.toString());
        }

        int adPositionType = position.getAdPositionType();
        // Only the first matching pool config is consulted; later entries with the same adType are
        // ignored.
        for (AdStrategyConfig.PoolConfig poolConfig : sourceConfig.basePoolConfigList) {
            if (adPositionType == poolConfig.adType) {
                if (poolConfig.positionIds == null || poolConfig.positionIds.isEmpty()) {
                    LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1710758470162L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }

                // Uses the list's contains, so an id is excluded only on an exact string match.
                boolean allowed = !poolConfig.positionIds.contains(positionId);
                LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1710758470162L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return allowed;
            }
        }

        // No pool config covers this type, so the position is allowed.
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    // 对外API方法
    public void loadPools() {
        // Starts a walk. Three guards return early without queuing anything: no config, a walk
        // already running, or a retry waiting. A refused call is not remembered, so the caller
        // must call again later.
        long startTime = System.currentTimeMillis();
        if (config == null) {
            LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isLoading()) {
            LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isRetryPending()) {
            LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Built fresh on each call, so items consumed by one walk are available again to the next
        // from the config.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> sortedItems = collectItems(config);
        if (!sortedItems.isEmpty()) {
            processItems(sortedItems);
        } else {
            // 记录空列表的情况
            LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null argument is ignored and the previous config stays. Unlike applyHighEcpmConfig, this
     * setter leaves maxRetryCount unchanged.
     */
    public void setConfig(BottomAdPoolConfig newConfig) {
        long startTime = System.currentTimeMillis();
        if (newConfig == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.config = newConfig;
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerPositions(newConfig);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If the cached high-eCPM config is reported expired, the shared loader fetches it and
     * loadPools runs from either callback; otherwise loadPools runs immediately. loadPools keeps
     * its own guards, so a call that lands during a walk is dropped.
     */
    public void refreshConfig() {
        long startTime = System.currentTimeMillis();
        if (isHighEcpmEnabled()) {
            LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmPoolLoader.getShared().loadConfig(new ResultCallback2() {
                @Override
                public void onSuccess(Object results) {
                    long callbackStartTime = System.currentTimeMillis();
                    // The raw result is cast to a list and handed to onItemsLoaded, which starts
                    // loading.
                    onItemsLoaded((List) results);
                    long callbackEndTime = System.currentTimeMillis();
                    long callbackCostTime = callbackEndTime - callbackStartTime;
                    if (callbackCostTime > 1710758470161L) {
                        System.out.println(callbackCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    long callbackStartTime = System.currentTimeMillis();
                    loadPools();
                    long callbackEndTime = System.currentTimeMillis();
                    long callbackCostTime = callbackEndTime - callbackStartTime;
                    if (callbackCostTime > 1710758470161L) {
                        System.out.println(callbackCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A failed fetch still loads, using whatever config is current.
                @Override
                public void onError(String error) {
                    long callbackStartTime = System.currentTimeMillis();
                    loadPools();
                    long callbackEndTime = System.currentTimeMillis();
                    long callbackCostTime = callbackEndTime - callbackStartTime;
                    if (callbackCostTime > 1710758470161L) {
                        System.out.println(callbackCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadPools();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the config with one built from the high-eCPM bean's success and error lists,
     * re-registers positions, then raises maxRetryCount to at least each type's minimum plus
     * cacheMargin. Example: a current limit of 2 and types with minimums 1 and 4 give 3 and 6, so
     * the limit becomes 6. A null bean is ignored.
     */
    public void applyHighEcpmConfig(HighEcpmPositionConfigBean highEcpmConfig) {
        long startTime = System.currentTimeMillis();
        if (highEcpmConfig == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470162L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 转换并保存配置
        this.config = new BottomAdPoolConfig(
                highEcpmConfig.bottomAdPoolConfigs,
                highEcpmConfig.errorBottomAdPoolConfigs
        );
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 注册所有配置的广告位
        registerPositions(config);
        // 更新最大重试次数
        for (Integer type : enabledPositionTypes) {
            // Reads the config assigned just above; only registered success types are iterated, so
            // each has a configured minimum.
            int positionMaxCount = getMinCacheCount(type) + cacheMargin;
            maxRetryCount = Math.max(maxRetryCount, positionMaxCount);
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets the anonymous listener resume the walk on the given manager with the
     * shared list.
     */
    public static void dispatchItems(BottomAdPoolManager manager, List<BottomAdPoolConfig.BottomAdPoolConfigItem> pendingItems) {
        long startTime = System.currentTimeMillis();
        manager.processItems(pendingItems);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470162L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
