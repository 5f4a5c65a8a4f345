/*
 * Chooses which cached ad loader a placement should use by gathering candidates from up to four
 * shared pools: the position pool keyed by a cache id, the high-eCPM pool, the bottom pool and the
 * clock pool. Each pool is read only when its own gate allows it: the config's cache flag, the
 * HighEcpmPoolLoader frequency check, the BottomAdPoolManager permission, or
 * AdStrategyConfigManager.isReportOn. buildCandidateList returns every eligible loader sorted by
 * ValueComparator, while selectLoaderPair and loadBestLoader pick a winner and weigh it against
 * the loader currently in use. Both selectors apply the same rules: an identical loader means no
 * switch, a valid nested cache skips the price check, a lower eCPM loses, and an equal eCPM is
 * settled by getLoaderRank. The class holds no fields and reads all pools and configs afresh on
 * each call.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 定义广告加载器池中广告选择的规则和过程
 */
public class AdLoaderSelector {

    /**
     * 从各个已启用的缓存池中取出全部广告加载器，排序后返回。
     *
     * @param positionName 广告位名称
     * @return 排序后的广告加载器列表
     */
    @NonNull
    public static List<AdLoaderState> buildCandidateList(@NonNull String positionName, int displayType) {
        long startTime = System.currentTimeMillis();
        // Config may be null for an unknown position; then enableAdCache is false, so the position
        // pool is skipped, and the cache id falls back to the name below.
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(positionName);
        String cacheId = null;
        if (configBean != null) {
            cacheId = configBean.getVAdPosId();
        }
        // 虚拟广告位id不存在，取广告位名称作为缓存id
        if (TextUtils.isEmpty(cacheId)) {
            // TextUtils.isEmpty treats a null id and a zero-length id alike, so a missing config
            // also makes positionName the key for the position pool.
            cacheId = positionName;
        }

        // All three filters get the same decimal string of displayType, e.g. displayType 3 gives
        // "3" for the clock, high-eCPM and bottom pools alike; only the position pool is keyed by
        // cacheId instead.
        final String typeClock = String.valueOf(displayType);
        final String typeLogWriter = String.valueOf(displayType);
        final String typeTimer = String.valueOf(displayType);
        List<AdLoaderState> loaderList = new ArrayList<>();
        // The four gates are evaluated before any pool is read; the high-eCPM and bottom checks
        // receive configBean even when it is null, while the clock gate does not look at the
        // position at all.
        boolean canUseLogWriterCache = HighEcpmPoolLoader.getShared().checkFrequency(positionName, configBean);
        boolean isClockModuleOpen = AdStrategyConfigManager.isReportOn();
        boolean enableAdCache = configBean != null && configBean.isEnableCache();
        boolean canUserTimerCache = BottomAdPoolManager.getInstance().isPositionAllowed(positionName, configBean);
        if (enableAdCache) {
            // 取广告位缓存中的广告
            Set<AdLoaderWrapper> wrappers = AbstractAdPool.getPositionPool().loadRefreshedSet(cacheId, true);
            // Each wrapper becomes its own AdLoaderState, so if one loader sits in two pools it is
            // listed twice; nothing here removes duplicates.
            appendCacheEntries(loaderList, wrappers);
        }
        // Pools are appended in the fixed order position, high-eCPM, bottom, clock; this order
        // only matters for entries the comparator treats as equal.
        if (canUseLogWriterCache) {
            Set<AdLoaderWrapper> wrappers = AbstractAdPool.getHighEcpmPool().getLoadersFiltered(typeLogWriter, true);
            appendCacheEntries(loaderList, wrappers);
        }
        if (canUserTimerCache) {
            Set<AdLoaderWrapper> wrappers = AbstractAdPool.getBottomPool().getEntriesFiltered(typeTimer, true);
            appendCacheEntries(loaderList, wrappers);
        }
        if (isClockModuleOpen) {
            Set<AdLoaderWrapper> wrappers = AbstractAdPool.getClock().getLoadersFiltered(typeClock, true);
            appendCacheEntries(loaderList, wrappers);
        }
        // 排序
        Collections.sort(loaderList, new ValueComparator());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Collections.sort is a stable merge sort, so ValueComparator ties keep the pool order
        // above; the list is built here, may be empty, and is never null.
        return loaderList;
    }

    /**
     * Wraps each pool wrapper's loader in a fresh AdLoaderState and appends it to dest in the
     * set's iteration order. A null or empty set leaves dest untouched, so callers can pass a
     * pool's result without checking it.
     */
    private static void appendCacheEntries(List<AdLoaderState> dest, Set<AdLoaderWrapper> wrappers) {
        long startTime = System.currentTimeMillis();
        if (wrappers == null || wrappers.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        for (AdLoaderWrapper wrapper : wrappers) {
            dest.add(new AdLoaderState(wrapper.loader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whichever loader has the larger eCPM, with a null side treated as absent: both null
     * gives null, one null gives the other. On an exact tie current wins because the test is >=,
     * e.g. current 5.0 vs target 5.0 returns current, while current 3.0 vs target 4.0 returns
     * target. loadBestLoader relies on this tie rule to fix the pool precedence of its chained
     * calls.
     */
    @Nullable
    private static AdLoader pickHigherPriceLoader(@Nullable AdLoader current, @Nullable AdLoader target) {
        long startTime = System.currentTimeMillis();
        if (target == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return current;
        }
        if (current == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return target;
        }
        if (current.getEcpm() >= target.getEcpm()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return current;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return target;
    }

    /**
     * Calls loadBestLoader with acquire fixed to false, so a loader returned from here has already
     * had release() called on it; null means there was no candidate or the current loader should
     * stay.
     */
    @Nullable
    public static AdLoader getBestLoader(String positionName, AdLoadController controller, AdLoader currentLoader, boolean nested) {
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = loadBestLoader(positionName, controller, currentLoader, nested, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * Wraps each non-null loader in a SortableLoader and adds it to dest; a null array, such as a
     * gated-off pool's pair, and null slots inside a pair are both skipped. Given a single loader,
     * varargs builds a one-element array, so a null current loader arrives as {null} and is
     * dropped. With a TreeSet as dest, placement follows SortableLoader's ordering, and an element
     * comparing equal to one already present is not inserted.
     */
    private static void addNonNullWrappers(Collection<SortableLoader> dest, AdLoader... wrappers) {
        long startTime = System.currentTimeMillis();
        if (wrappers != null) {
            for (AdLoader entry : wrappers) {
                if (entry != null) {
                    dest.add(new SortableLoader(entry));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 选取当前环境下使用的广告和预备广告。
     * 返回数组的[0]为选中使用的广告加载器，可能为null；[1]为预备广告加载器，可能为null。
     */
    @NonNull
    public static AdLoader[] selectLoaderPair(String positionName,
                                              AdLoadController controller,
                                              AdLoader currentLoader,
                                              boolean nested,
                                              boolean acquire) {
        // With no current loader the price is -1.0 (the float literal widened), so any candidate
        // priced at -1 or more passes the price check below instead of being pushed to the backup
        // slot.
        long startTime = System.currentTimeMillis();
        double currentPrice = -1f;
        if (currentLoader != null) {
            currentPrice = currentLoader.getEcpm();
        }

        PositionConfigBean configBean = AdConfigCache.getPositionConfig(positionName);
        // Unlike buildCandidateList, the position pool here is keyed by the controller's position
        // id, not the config's virtual id or the position name.
        String cacheId = controller.getPositionId();

        AdLoader[] cachePair = null;
        AdLoader[] logWriterPair = null;
        AdLoader[] clockPair = null;
        AdLoader[] timerPair = null;

        // Each pool is filtered by a different controller string: display style for the clock
        // pool, display kind for the high-eCPM pool, display type for the bottom pool; the clock
        // pool also receives the display type as an extra argument.
        final String typeClock = controller.getDisplayStyleString();
        final String typeLogWriter = controller.getDisplayKindString();
        final String typeTimer = controller.getDisplayTypeString();
        final String slotId = controller.getSlotId();

        // Slot 0 receives the loader to switch to and slot 1 the backup; every return path hands
        // back this same two-slot array, even when both slots are null.
        AdLoader[] loaderPair = new AdLoader[2];

        // Pools are queried in the order high-eCPM, clock, position, bottom; each query also gets
        // the current loader and the nested flag, and a gated-off pool leaves its pair null.
        if (HighEcpmPoolLoader.getShared().checkFrequency(positionName, configBean)) {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only slot 0 of the pair is logged, but every non-null slot of the pair is later fed
            // into the candidate set.
            logWriterPair = AbstractAdPool.getHighEcpmPool().getLoaders(typeLogWriter, currentLoader, nested);
            if (logWriterPair != null && logWriterPair[0] != null) {
                AdLoader logWriterCommonValue = logWriterPair[0];
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + logWriterCommonValue.getSourceName());
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + logWriterCommonValue.getEcpm());
            } else {
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        boolean isClockModuleOpen = AdStrategyConfigManager.isReportOn();
        if (isClockModuleOpen) {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            clockPair = AbstractAdPool.getClock()
                    .loadAdLoaders(typeClock, positionName, controller.getDisplayTypeString(), currentLoader, nested);
            if (clockPair != null && clockPair[0] != null) {
                AdLoader clockCommonValue = clockPair[0];
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + clockCommonValue.getSourceName());
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + clockCommonValue.getEcpm());
            } else {
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (configBean != null && configBean.isEnableCache()) {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            cachePair = AbstractAdPool.getPositionPool().getLoaders(cacheId, currentLoader, nested);
            if (cachePair != null && cachePair[0] != null) {
                AdLoader cacheValue = cachePair[0];
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheValue.getSourceName());
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheValue.getEcpm());
            } else {
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        boolean canUserTimerCache = BottomAdPoolManager.getInstance().isPositionAllowed(positionName, configBean);
        if (canUserTimerCache) {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            timerPair = AbstractAdPool.getBottomPool().getLoaders(typeTimer, currentLoader, nested);
            if (timerPair != null && timerPair[0] != null) {
                AdLoader timerCommonValue = timerPair[0];
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + timerCommonValue.getSourceName());
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + timerCommonValue.getEcpm());
            } else {
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        SortableLoader targetValue = null;
        SortableLoader secondValue = null;

        // The TreeSet orders entries by SortableLoader's own comparison, so first() is the
        // top-ranked candidate across all pools, and entries that compare equal collapse into one.
        NavigableSet<SortableLoader> optionsPool = new TreeSet<>();
        // 各缓存池选出的广告加载器放入有序集合
        addNonNullWrappers(optionsPool, cachePair);
        addNonNullWrappers(optionsPool, logWriterPair);
        addNonNullWrappers(optionsPool, timerPair);
        addNonNullWrappers(optionsPool, clockPair);
        // With every pool gated off or empty the set stays empty, targetValue stays null and the
        // method ends up returning {null, null}.
        if (!optionsPool.isEmpty()) {
            targetValue = optionsPool.first();
        }
        AdLoader selectValue = null;
        if (targetValue != null) {
            selectValue = targetValue.loader;
        }

        // 加入当前广告后，取排在选中广告之后的一个作为预备广告
        addNonNullWrappers(optionsPool, currentLoader);
        if (targetValue != null && !optionsPool.isEmpty()) {
            secondValue = optionsPool.higher(targetValue);
        }
        AdLoader secondLoader = null;
        if (secondValue != null) {
           secondLoader = secondValue.loader;
        }
        // Slot 0 stays null on every early return below, so callers get only a backup unless the
        // candidate actually replaces the current loader.
        loaderPair[0] = null;
        loaderPair[1] = secondLoader;
        if (selectValue == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaderPair;
        }
        // Compared by identity, not equals; when a pool hands back the very loader in use, no
        // switch is proposed but the backup is still returned.
        if (selectValue == currentLoader) {
            // 选中的广告就是当前广告
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaderPair;
        }
        // 选中的广告不是当前广告
        double statusCurrentPrice = selectValue.getEcpm();
        LogUtils2.logDebug(slotId,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + selectValue.describe()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + selectValue.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + statusCurrentPrice);
            // In nested mode with a still-valid current loader neither the price nor the rank
            // check runs, so even a cheaper candidate lands in slot 0.
            if (nested && currentLoader != null && AdCacheManager.isCacheValid(currentLoader)) {
                // 当前广告仍是有效缓存时，不比较价格
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCurrentPrice);
            } else {
                // Example: current 8.0 and candidate 6.0; the candidate overwrites the backup
                // taken from the set and slot 0 stays null.
                if (statusCurrentPrice < currentPrice) {
                    // 选中的广告价格低于当前广告，放到预备广告位置上
                    LogUtils2.logDebug(slotId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCurrentPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loaderPair[1] = selectValue;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470167L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return loaderPair;
                }
                // Prices are compared with ==, so only exactly equal doubles reach the rank check,
                // and the candidate replaces the current loader only with a strictly higher rank.
                if (statusCurrentPrice == currentPrice) {
                    // 价格相同时，按状态等级决定是否替换
                    int statusLoaderRank = getLoaderRank(selectValue);
                    // The log below never sees a null current loader: a null one ranks -1 and
                    // every non-null candidate ranks 0 or more, so the >= test fails first.
                    int currentLoaderRank = getLoaderRank(currentLoader);
                    if (currentLoaderRank >= statusLoaderRank) {
                        LogUtils2.logDebug(slotId,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCurrentPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectValue.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470167L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return loaderPair;
                    }
                }
            }
            // Without acquire the chosen loader is released before being handed back; with acquire
            // the caller gets it unreleased. Release happens only on this path, never on the early
            // returns.
            if (!acquire) {
                selectValue.release();
            }
            // Reaching here means the candidate beat the current loader on price, won a price tie
            // with a strictly higher rank, or the nested valid-cache rule skipped the comparison;
            // slot 1 still holds the backup from the set.
            loaderPair[0] = selectValue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaderPair;
    }

    /**
     * 按加载和展示状态计算广告加载器的等级，为null时返回-1
     */
    private static int getLoaderRank(@Nullable AdLoader item) {
        // Worked cases: null gives -1; not loaded gives 10 whatever the other flags; loaded and
        // neither shown, expired nor discarded gives 9; loaded, shown and expired gives 8 because
        // shown is tested first; loaded, expired and discarded gives 7. On equal price the
        // selectors let the higher number win, so an unloaded candidate (10) displaces a shown
        // current loader (8).
        long startTime = System.currentTimeMillis();
        if (item == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        boolean isShown = item.isShown();
        boolean isExpired = item.isExpired();
        boolean isBlocked = item.discarded;
        boolean isLoaded = item.isLoaded();

        boolean isAvailable = isLoaded && !isShown && !isExpired && !isBlocked;
        // The 0 default survives only if none of the branches below match.
        int rank = 0;
        if (!item.isLoaded()) {
            // 还没有加载
            rank = 10;
        } else if (isAvailable) {
            // 已加载，未展示、未过期、未屏蔽
            rank = 9;
        } else if (isShown) {
            // 正在展示
            rank = 8;
        } else if(isExpired) {
            // 已过期
            rank = 7;
        } else if(isBlocked) {
            rank = 6;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rank;
    }




    /**
     * Picks one loader from each gated pool, keeps the highest eCPM, and returns it only if it
     * should replace currentLoader, otherwise null. Unlike selectLoaderPair it proposes no backup,
     * so a cheaper candidate is dropped instead of kept in a second slot.
     */
    public static AdLoader loadBestLoader(String positionName,
                                          AdLoadController controller,
                                          AdLoader currentLoader,
                                          boolean nested,
                                          boolean acquire) {
        long startTime = System.currentTimeMillis();
        // With no current loader the price is -1.0, so only a candidate priced below -1 is
        // rejected on price.
        double currentPrice = -1f;
        if (currentLoader != null) {
            currentPrice = currentLoader.getEcpm();
        }

        PositionConfigBean configBean = AdConfigCache.getPositionConfig(positionName);
        // Keyed by the controller's position id, as in selectLoaderPair.
        String cacheId = controller.getPositionId();

        AdLoader cacheValue = null;
        AdLoader logWriterCommonValue = null;
        AdLoader clockCommonValue = null;
        AdLoader timerCommonValue = null;

        final String typeClock = controller.getDisplayStyleString();
        final String typeLogWriter = controller.getDisplayKindString();
        final String typeTimer = controller.getDisplayTypeString();
        final String slotId = controller.getSlotId();

        // Pools are asked in the order high-eCPM, clock, position, bottom, each returning one
        // loader or null; the first three calls pass true as a last argument, the bottom pool call
        // has no such flag.
        boolean canUseLogWriterCache = HighEcpmPoolLoader.getShared().checkFrequency(positionName, configBean);
        if (canUseLogWriterCache) {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
           logWriterCommonValue = AbstractAdPool.getHighEcpmPool().getOrCreateLoader(typeLogWriter, currentLoader, nested, true);
           if (logWriterCommonValue != null) {
               LogUtils2.logDebug(slotId,
                       StringDecoder.decode(new byte[]{}, new byte[]{}) + logWriterCommonValue.getSourceName());
               LogUtils2.logDebug(slotId,
                       StringDecoder.decode(new byte[]{}, new byte[]{}) + logWriterCommonValue.getEcpm());
           } else {
               LogUtils2.logDebug(slotId,
                       StringDecoder.decode(new byte[]{}, new byte[]{}));
           }
        } else {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        boolean isClockModuleOpen = AdStrategyConfigManager.isReportOn();
        if (isClockModuleOpen) {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
           clockCommonValue = AbstractAdPool.getClock()
                           .getOrCreateAdLoader(typeClock, positionName, controller.getDisplayTypeString(), currentLoader, nested, true);
           if (clockCommonValue != null) {
               LogUtils2.logDebug(slotId,
                       StringDecoder.decode(new byte[]{}, new byte[]{}) + clockCommonValue.getSourceName());
               LogUtils2.logDebug(slotId,
                       StringDecoder.decode(new byte[]{}, new byte[]{}) + clockCommonValue.getEcpm());
           } else {
               LogUtils2.logDebug(slotId,
                       StringDecoder.decode(new byte[]{}, new byte[]{}));
           }
        } else {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (configBean != null && configBean.isEnableCache()) {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            cacheValue = AbstractAdPool.getPositionPool().obtainLoader(cacheId, currentLoader, nested, true);
            if (cacheValue != null) {
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheValue.getSourceName());
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheValue.getEcpm());
            } else {
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        boolean canUserTimerCache = BottomAdPoolManager.getInstance().isPositionAllowed(positionName, configBean);
        if (canUserTimerCache) {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            timerCommonValue = AbstractAdPool.getBottomPool().buildLoader(typeTimer, currentLoader, nested);
            if (timerCommonValue != null) {
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + timerCommonValue.getSourceName());
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + timerCommonValue.getEcpm());
            } else {
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        // 依次比较各缓存池选出的广告，取价格较高者，价格相同时保留先比较的一方
        AdLoader targetValue = pickHigherPriceLoader(timerCommonValue, clockCommonValue);
        targetValue = pickHigherPriceLoader(logWriterCommonValue, targetValue);
        targetValue = pickHigherPriceLoader(cacheValue, targetValue);
        AdLoader selectValue = targetValue;
        // Null here means every pool was gated off or returned nothing.
        if (selectValue == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // An identity match means the pool returned the loader already in use, so null tells the
        // caller to keep it.
        if (selectValue == currentLoader) {
            // 选中的广告就是当前广告
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470167L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 选中的广告不是当前广告
            double statusCurrentPrice = selectValue.getEcpm();
            LogUtils2.logDebug(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + selectValue.describe()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selectValue.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + statusCurrentPrice);
            // As in selectLoaderPair, a valid nested current loader bypasses both the price and
            // the rank checks, so the candidate is returned even when cheaper.
            if (nested && currentLoader != null && AdCacheManager.isCacheValid(currentLoader)) {
                // 当前广告仍是有效缓存时，不比较价格
                LogUtils2.logDebug(slotId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCurrentPrice);
            } else {
                // Example: current 8.0, candidate 6.0 gives null; this method keeps the candidate
                // nowhere.
                if (statusCurrentPrice < currentPrice) {
                    // 选中的广告价格低于当前广告，不替换
                    LogUtils2.logDebug(slotId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCurrentPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470167L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // Exact double equality; the candidate wins only with a strictly higher rank, e.g.
                // a loaded, available candidate (9) against a shown current loader (8), while two
                // available loaders (9 vs 9) keep the current one.
                if (statusCurrentPrice == currentPrice) {
                    // 价格相同时，按状态等级决定是否替换
                    int statusLoaderRank = getLoaderRank(selectValue);
                    // A null current loader ranks -1 here, below any non-null candidate, so the
                    // log that reads its source name never runs with a null current loader.
                    int currentLoaderRank = getLoaderRank(currentLoader);
                    if (currentLoaderRank >= statusLoaderRank) {
                        LogUtils2.logDebug(slotId,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCurrentPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectValue.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470167L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return null;
                    }
                }
            }

        // release() is called only when a loader is actually returned and acquire is false, which
        // covers every call that comes through getBestLoader.
        if (!acquire) {
           selectValue.release();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectValue;
    }
}
