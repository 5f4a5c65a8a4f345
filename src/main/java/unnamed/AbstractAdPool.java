/*
 * Caches ready ad loaders in memory, grouped under string keys. Each group is a
 * ConcurrentSkipListSet of AdLoaderWrapper that iterates in the wrapper's own ordering, and the
 * pickers treat its first entries as preferred. Loaders come in through putLoader and
 * addLoaderToSet, which wrap, add, trim the group against the strategy's retry count and renumber
 * indexes, or in bulk through mergeLoaders and restoreLoaders. Readers such as takeLoader,
 * fetchLoaders, hasLoader and countLoaders first run removeExpired, which reports each dropped
 * entry and passes timed-out ones to logLoaderRemoval. Static factories and the Singletons holder
 * hand out shared pools of each kind, or fresh ones with their own log suffix.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器本地缓存
 */
public abstract class AbstractAdPool {

    /**
     * 日志标识
     */
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 按键分组的广告加载器集合
     */
    public final Map<String, ConcurrentSkipListSet<AdLoaderWrapper>> loaderSets;

    /**
     * 为 true 时不再修剪集合
     */
    public boolean released = false;

    /**
     * loaderSets is a ConcurrentHashMap, so get, put and containsKey throw NullPointerException
     * for a null key. Methods that test preKey for null do so before any map call. Those that do
     * not, such as addLoaderToSet, fetchLoaders and takeLoader, need a non-null key.
     */
    public AbstractAdPool() {
        this.loaderSets = new ConcurrentHashMap<>();
    }

    /**
     * Runs the no-argument constructor first so loaderSets exists, then extends the base tag with
     * a decoded string and the suffix, so pools built with different suffixes log under different
     * tags.
     */
    public AbstractAdPool(String logSuffix) {
        this();
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{}) + logSuffix;
    }

    /**
     * 检查是否存在加载状态大于 0 的缓存加载器。
     *
     * @param preKey 缓存键，可能为空
     * @return 存在则为 true；否则为 false。
     */
    private boolean hasCachedLoader(String preKey) {
        long startTs = System.currentTimeMillis();
        if (null == preKey) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loaderSets.containsKey(preKey)) {
            ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
            if (null != set && !set.isEmpty()) {
                // 清除超时或过期的广告加载器
                removeExpired(set);
            }
            List<AdLoaderWrapper> list = new ArrayList<>();
            if (null != set) {
                for (AdLoaderWrapper wrapper : set) {
                    AdLoader loader = wrapper.loader;
                    // 检查加载器是否存在且加载状态大于 0
                    if (null != loader && loader.getLoadStatus() > 0) {
                        list.add(wrapper);
                    }
                }
            }
            boolean flag = !list.isEmpty();
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 从集合中移除持有同一加载器的条目，并以新集合替换原集合。
     *
     * @param preKey  缓存键
     * @param set     广告加载器集合。
     * @param wrapper 要移除的广告加载器
     */
    private void removeEntry(String preKey, ConcurrentSkipListSet<AdLoaderWrapper> set, AdLoaderWrapper wrapper) {
        long startTs = System.currentTimeMillis();
        if (null == wrapper) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + wrapper.loader.getRequestId());
        // Works on a copy: the live set is read into a list, the matching entry is taken out of
        // the list, and the list then becomes a brand-new set.
        List<AdLoaderWrapper> newList = new ArrayList<>(set);
        // 找到持有同一加载器的条目
        AdLoaderWrapper loaderWrapper = null;
        REFIND:
        for (AdLoaderWrapper innerEntry : newList) {
            // Compares by identity, not equals, so an entry matches only when it wraps the very
            // same loader object. The labelled break means only the first such entry is dropped.
            if (innerEntry.loader == wrapper.loader) {
                loaderWrapper = innerEntry;
                break REFIND;
            }
        }
        if (null != loaderWrapper) {
            newList.remove(loaderWrapper);
        }
        // After this the map holds a different set object than the one passed in. Code that must
        // see the removal has to read the set from the map again, as removeLoader's debug line
        // does.
        loaderSets.put(preKey, new ConcurrentSkipListSet<>(newList));
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找要移除的广告加载器的替代项。
     *
     * @param wrapper 要移除的广告加载器。
     * @return 替代的广告加载器，如果没有找到则返回 null。
     */
    private AdLoaderWrapper findReplacementEntry(AdLoaderWrapper wrapper) {
        long startTs = System.currentTimeMillis();
        // Three candidate keys come from the loader's controller: a decoded string plus its
        // position id, a decoded string plus its scene, and the bare scene. Without a controller
        // all three are empty strings, so only a group stored under the empty key can match.
        String preKey1 = wrapper.loader.getController() != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + wrapper.loader.getController().getPositionId()
                : "";
        String preKey2 = wrapper.loader.getController() != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + wrapper.loader.getController().getScene()
                : "";
        String preKey3 = wrapper.loader.getController() != null
                ? wrapper.loader.getController().getScene()
                : "";
        AdLoaderWrapper targetEntry = null;
        try {
            // Scans the map's live key view, which tolerates concurrent changes, and looks only at
            // the first entry of each matching group. A later group replaces the current pick only
            // with a strictly higher eCPM. Matching groups whose first entries cost 3.0 and then
            // 5.0 give the 5.0 entry; 5.0 and then 5.0 keep the entry from the key met first in
            // map order.
            for (String k : loaderSets.keySet()) {
                // 获取与请求对象中的键匹配的条目
                if (k.equals(preKey1) || k.equals(preKey2) || k.equals(preKey3)) {
                    ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(k);
                    if (null != set) {
                        if (set.size() != 0) {
                            // 取 eCPM 最高的首个条目
                            if (targetEntry == null) {
                                targetEntry = set.first();
                                continue;
                            }
                            if (targetEntry.loader.getEcpm() < set.first().loader.getEcpm()) {
                                targetEntry = set.first();
                            }
                        }
                    }
                }
            }
        } catch (NoSuchElementException ignore) {
            // 集合在检查后被清空时 first() 会抛出
        }
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetEntry;
    }

    public static AdLoaderCache createHighEcpmPool(String logSuffix) {
        long startTs = System.currentTimeMillis();
        // Each call builds a separate HighEcpmAdPool with its own map and a tag argument made from
        // a decoded string plus the suffix. getHighEcpmPool returns the shared instance instead.
        AdLoaderCache cache = new HighEcpmAdPool(StringDecoder.decode(new byte[]{}, new byte[]{}) + logSuffix);
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cache;
    }

    /**
     * 根据不同的类型来判断指定的广告加载器是否符合条件。
     *
     * @param loader 广告加载器对象
     * @param type   判断类型，1表示要求正在加载或正在显示，其他值表示要求既不在加载也不在显示。
     * @return true表示符合条件，false表示不符合条件。
     */
    private boolean isLoaderUsable(AdLoader loader, int type) {
        long startTs = System.currentTimeMillis();
        // Type 1 asks for a busy loader, one that is loading or shown. Any other value, 0 or
        // negative included, asks for one that is neither, so for the same loader the two answers
        // are always opposite.
        if (type == 1) {
            boolean flag = loader.isLoading() || loader.isShown();
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        boolean flag = !loader.isLoading() && !loader.isShown();
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public static BottomAdPool getBottomPool() {
        long startTs = System.currentTimeMillis();
        // Hands out the AdLoaderManager created once in Singletons, so every caller gets the same
        // object and the same groups.
        BottomAdPool bottomPool = Singletons.getBottomPool();
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bottomPool;
    }

    /**
     * 记录候选广告加载器的日志信息。
     *
     * @param set          候选广告加载器列表
     * @param tag          缓存键
     * @param placementId  广告位ID
     * @param adUnitCode   广告源地址
     */
    private void logEntries(List<AdLoaderWrapper> set, String tag, String placementId, String adUnitCode) {
        long startTs = System.currentTimeMillis();
        StringBuilder message = new StringBuilder();
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(tag)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(placementId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adUnitCode)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        // Writes one block per candidate in the order selectLoader sorted them. All blocks go into
        // a single local log line, so the log shows the ranking behind the pick.
        for (AdLoaderWrapper repEntry : set) {
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(repEntry.loader.getAdId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(repEntry.loader.getAdId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(repEntry.loader.getRequestId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(repEntry.loader.getAdId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(repEntry.loader.getEcpm())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(repEntry.getLoadTime())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils2.logInfoLocal(logTag, message.toString());
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static BottomAdPool createBottomPool(String logSuffix) {
        long startTs = System.currentTimeMillis();
        // Builds a fresh AdLoaderManager on each call, with a decoded string plus the suffix as
        // its tag argument. It shares no groups with the one getBottomPool returns.
        BottomAdPool manager = new AdLoaderManager(StringDecoder.decode(new byte[]{}, new byte[]{}) + logSuffix);
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * 报告广告加载器状态。
     *
     * @param loader 广告加载器
     * @param state  广告加载器状态
     */
    private void reportLoaderState(AdLoader loader, int state) {
        long startTs = System.currentTimeMillis();
        if (null == loader) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Callers pass 1 for an entry dropped for timing out and 2 for one dropped as expired. The
        // event goes to AdSessionReporter with the loader's session, its unit code and its request
        // id.
        SessionRecord session = loader.getStatistics();
        String adUnitCode = loader.getController() != null ? loader.getController().getAdUnitCode() : null;
        // When the controller has a unit code, the session's button label is set to dumpKey of the
        // group stored under that code, which lists that group's request ids. With no controller
        // the unit code is null and the label is left alone.
        if (!TextUtils.isEmpty(adUnitCode)) {
            session.setButtonLabel(dumpKey(adUnitCode));
        }
        AdSessionReporter.reportAdEvent(session, adUnitCode, state, loader.getRequestId());
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static PositionAdPool getPositionPool() {
        long startTs = System.currentTimeMillis();
        // The shared AdManagerImpl from Singletons; createPositionPool builds separate ones.
        PositionAdPool cache = Singletons.getPositionPool();
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cache;
    }

    public static AdLoaderCache2 getClock() {
        long startTs = System.currentTimeMillis();
        // The shared AdLoaderRegistry from Singletons, returned as AdLoaderCache2; it is the same
        // object on every call.
        AdLoaderCache2 registry = Singletons.getClockSource();
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return registry;
    }

    public static class Singletons {
        /**
         * All four shared pools are built during class initialisation of Singletons, which the JVM
         * runs once, on the first thread to use the class. So the getters need no locking and
         * always return the same objects.
         */
        private static final AdLoaderCache highEcpmPool = new HighEcpmAdPool();
        private static final PositionAdPool positionPool = new AdManagerImpl();
        private static final AdLoaderCache2 clock = new AdLoaderRegistry();
        private static final BottomAdPool bottomPool = new AdLoaderManager();

        private Singletons() {
        }

        public static AdLoaderCache getHighEcpmPool() {
            long startTs = System.currentTimeMillis();
            AdLoaderCache cache = highEcpmPool;
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cache;
        }

        public static BottomAdPool getBottomPool() {
            long startTs = System.currentTimeMillis();
            BottomAdPool manager = bottomPool;
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return manager;
        }

        public static PositionAdPool getPositionPool() {
            long startTs = System.currentTimeMillis();
            PositionAdPool manager = positionPool;
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return manager;
        }

        public static AdLoaderCache2 getClockSource() {
            long startTs = System.currentTimeMillis();
            AdLoaderCache2 registry = clock;
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return registry;
        }
    }

    /**
     * 记录加载器的移除，必要时触发后续加载。
     *
     * @param oldLoader 被移除的加载器
     * @param newLoader 替代的加载器，可为 null
     */
    private void logLoaderRemoval(AdLoader oldLoader, AdLoader newLoader) {
        long startTs = System.currentTimeMillis();
        // The strategy's force-refresh switch gates everything beyond logging. When it is off, the
        // two debug lines are written and the method returns, so onBidLoss is not reached.
        if (!AdStrategyConfigManager.getInstance().shouldForceRefresh()) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + oldLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + oldLoader.getAdId() + " " + oldLoader.getRequestId() + " " + oldLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oldLoader.getAdId() + " " + oldLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With force refresh on, a loader whose load status is anything but 0 is logged and left
        // alone; only status 0 goes on to the bid-loss step.
        if (oldLoader == null || oldLoader.getLoadStatus() != 0) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + oldLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + oldLoader.getAdId() + " " + oldLoader.getRequestId() + " " + oldLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + oldLoader.getAdId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + oldLoader.getAdId() + " " + oldLoader.getRequestId() + " " + oldLoader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // onBidLoss receives the winning loader the caller passed. fetchLoaders and takeLoader
        // pass null, trimLoaders passes the group's first loader, and removeExpired passes the
        // replacement it found or null. Without a controller only a warning is logged.
        if (oldLoader.getController() != null) {
            oldLoader.onBidLoss(newLoader);
        } else {
            LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + oldLoader.getAdId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + oldLoader.getAdId() + " " + oldLoader.getRequestId() + " " + oldLoader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 选择两个广告加载器中 eCPM 较高的一个。
     *
     * @param loader1 广告加载器1
     * @param loader2 广告加载器2
     * @return eCPM 较高的广告加载器；任一为 null 时返回另一个。
     */
    private AdLoader pickHigherPriority(AdLoader loader1, AdLoader loader2) {
        long startTs = System.currentTimeMillis();
        if (loader1 == null) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }
        if (loader2 == null) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        }
        AdLoader loader = loader1.getEcpm() >= loader2.getEcpm() ? loader1 : loader2;
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * 在与初始条目同价的加载器中，按广告位ID与广告源地址的匹配程度重新挑选。
     *
     * @param config 请求配置对象
     * @param ret    初始广告加载器包装器
     * @param set    广告加载器集合
     * @return 最终选择的广告加载器包装器
     */
    private AdLoaderWrapper selectLoader(AdPoolQuery config, AdLoaderWrapper ret, ConcurrentSkipListSet<AdLoaderWrapper> set) {
        long startTs = System.currentTimeMillis();
        String tag = config.getTag();
        String placementId = config.getPlacementId();
        String adUnitCode = config.getSourceUrl();
        // Here preload is the query's isCacheEnabled() and sequence is its isAutoRefresh(). ret is
        // the caller's own pick and must not be null, because its loader's eCPM and request id are
        // read below.
        boolean preload = config.isCacheEnabled();
        boolean sequence = config.isAutoRefresh();
        // Without a placement id or a source url there is nothing to match on, so ret comes back
        // unchanged.
        if (!TextUtils.isEmpty(placementId) || !TextUtils.isEmpty(adUnitCode)) {
            List<AdLoaderWrapper> list = new ArrayList<>();
            for (AdLoaderWrapper next : set) {
                AdLoader loader = next.loader;
                // Entries without a loader, timed-out entries and expired entries are passed over.
                // So is ret itself, which is put at the head of the list separately.
                if (loader == null || next.isTimedOut() || loader.isExpired() || next == ret) {
                    continue;
                }
                // An entry is a candidate unless three things hold together: the cache flag is
                // off, force refresh is on, and its loader is idle (load status 0, not expired).
                // Entries meeting all three are only logged, and the scan goes on.
                if (preload || !isLoadingAllowed() || !isIdleLoader(loader)) {
                    // With auto refresh on, an entry whose cache AdCacheManager still reports as
                    // valid is skipped without ending the scan.
                    if (!sequence || !AdCacheManager.isCacheValid(loader)) {
                        // Candidates are gathered only while their eCPM equals ret's exactly, and
                        // the first candidate with another price ends the scan. With ret at 5.0
                        // and, in set order, A 5.0, B 5.0, C 4.0, D 5.0, the list is ret, A and B;
                        // D is never reached.
                        if (ret.loader.getEcpm() == loader.getEcpm()) {
                            // 价格相同的进入候选列表
                            if (list.size() == 0) {
                                list.add(ret);
                            }
                            list.add(next);
                        } else {
                            // 遇到价格不同的即停止
                            break;
                        }
                    } else {
                        continue;
                    }
                } else {
                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                            : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            if (list.size() > 0) {
                // Ranks by ad id: equal to the placement id first, then equal to the source url,
                // and within the same rank by load time, earliest first. With placement P and
                // source S, entries with ad ids S (loaded at 100), P (300) and P (200) sort as P
                // 200, P 300, S 100. ret is ranked the same way, so it stays first only if nothing
                // outranks it.
                Collections.sort(list, (o1, o2) -> {
                    long s = System.currentTimeMillis();
                    // 1.优先按 placementId 相同
                    final boolean hasSamePid1 = (o1.loader.getAdId().equals(placementId));
                    final boolean hasSamePid2 = (o2.loader.getAdId().equals(placementId));
                    // 2.再按 sourceUrl 相同
                    final boolean hasSameSource1 = o1.loader.getAdId() != null && o1.loader.getAdId().equals(adUnitCode);
                    final boolean hasSameSource2 = o2.loader.getAdId() != null && o2.loader.getAdId().equals(adUnitCode);
                    if (hasSamePid1 && hasSamePid2) {
                        // 按加载时间
                        long duration = System.currentTimeMillis() - s;
                        if (duration > 1710758470173L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return o1.getLoadTime() < o2.getLoadTime() ? -1 : 1;
                    }
                    if (hasSamePid1) {
                        long duration = System.currentTimeMillis() - s;
                        if (duration > 1710758470173L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (hasSamePid2) {
                        long duration = System.currentTimeMillis() - s;
                        if (duration > 1710758470173L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    if (hasSameSource1 && hasSameSource2) {
                        // 按加载时间
                        long duration = System.currentTimeMillis() - s;
                        if (duration > 1710758470173L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return o1.getLoadTime() < o2.getLoadTime() ? -1 : 1;
                    }
                    if (hasSameSource1) {
                        long duration = System.currentTimeMillis() - s;
                        if (duration > 1710758470173L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (hasSameSource2) {
                        long duration = System.currentTimeMillis() - s;
                        if (duration > 1710758470173L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }

                    // 按加载时间
                    long duration = System.currentTimeMillis() - s;
                    if (duration > 1710758470173L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return o1.getLoadTime() < o2.getLoadTime() ? -1 : 1;
                });

                logEntries(list, tag, placementId, adUnitCode);

                // The top of the ranking replaces ret, after logEntries has written the whole
                // order.
                ret = list.get(0);
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret.loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret.loader.getRequestId());
            } else {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret.loader.getRequestId());
            }
        }
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static PositionAdPool createPositionPool(String logSuffix) {
        long startTs = System.currentTimeMillis();
        // Builds a separate AdManagerImpl from the raw suffix and true, whereas the shared one in
        // Singletons is built with no arguments.
        AdManagerImpl logger = new AdManagerImpl(logSuffix, true);
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logger;
    }

    public static AdLoaderCache getHighEcpmPool() {
        long startTs = System.currentTimeMillis();
        // The shared HighEcpmAdPool from Singletons, the same object on each call.
        AdLoaderCache cache = Singletons.getHighEcpmPool();
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cache;
    }

    /**
     * 为集合中的广告加载器依次分配位置序号。
     *
     * @param set      广告加载器包装器集合
     * @param position 初始位置索引
     */
    private void assignPositions(ConcurrentSkipListSet<AdLoaderWrapper> set, int position) {
        long startTs = System.currentTimeMillis();
        if (null == set) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Numbers the loaders in the set's iteration order, counting up from position, so starting
        // at 1 over three entries gives 1, 2, 3. The whole group is renumbered each time, so an
        // existing loader's index can change after an add.
        for (AdLoaderWrapper wrapper : set) {
            wrapper.loader.setIndex(position++);
        }
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 修剪加载器集合中的加载器数量。
     *
     * @param set    广告加载器包装器集合
     * @param loader 用于判断保护关系的广告加载器，为 null 时取集合首个
     */
    private void trimLoaders(ConcurrentSkipListSet<AdLoaderWrapper> set, AdLoader loader) {
        long startTs = System.currentTimeMillis();
        // Once released is true the group is not trimmed again, however many entries it holds.
        if (released) {
            long duration = System.currentTimeMillis() - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (null != set && set.size() >= 1) {
            // This is the reference loader whose controller decides protection below: the loader
            // just added or merged when one is given, else the first entry's loader.
            AdLoader loader1 = loader != null ? loader : set.first().loader;
            // getRetryCount() is the limit for idle spares. With 0, every idle ready entry becomes
            // a removal candidate, and only the protection checks below can keep it.
            int refreshCount = AdStrategyConfigManager.getInstance().getRetryCount();
            // The trigger counts every entry, but only idle ready spares can be trimmed, so a
            // group over the limit keeps everything when it has few idle spares.
            if (set.size() > refreshCount) {
                ConcurrentSkipListSet<AdLoaderWrapper> newSet = new ConcurrentSkipListSet<>();
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.size());
                // firstWrapper is taken before anything is removed, so every loader dropped in
                // this pass is reported with the group's first loader at the start as the winner.
                AdLoaderWrapper firstWrapper = set.first();
                ArrayList<AdLoaderWrapper> list = new ArrayList<>();
                Iterator<AdLoaderWrapper> iterator = set.iterator();
                while (iterator.hasNext()) {
                    AdLoaderWrapper wrapper = iterator.next();
                    AdLoader adLoader = wrapper.loader;
                    // 不可用的直接保留
                    if (!adLoader.isReady()) {
                        newSet.add(wrapper);
                        continue;
                    }
                    boolean removed;
                    // A ready entry that timed out is removed whatever the limit, and reported
                    // through logLoaderRemoval with that first loader as the winner.
                    if (wrapper.isTimedOut()) {
                        // 超时的移除
                        removed = set.remove(wrapper);
                        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(wrapper.hashCode()));
                        logLoaderRemoval(adLoader, firstWrapper.loader);
                    } else {
                        // Only idle spares (load status 0, not expired) compete for the limited
                        // places. Any other ready entry, such as one in use or an expired one, is
                        // kept.
                        if (adLoader.getLoadStatus() == 0 && !adLoader.isExpired()) {
                            list.add(wrapper);
                        } else {
                            newSet.add(wrapper);
                        }
                    }
                }
                // 按 eCPM 降序，相同时加载时间晚的在前
                Collections.sort(list, (o1, o2) -> {
                    long s = System.currentTimeMillis();
                    double p1 = o1.loader.getEcpm();
                    double p2 = o2.loader.getEcpm();
                    if (p1 > p2) {
                        long duration1 = System.currentTimeMillis() - s;
                        if (duration1 > 1710758470173L) {
                            System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (o1.loader.getEcpm() < o2.loader.getEcpm()) {
                        long duration1 = System.currentTimeMillis() - s;
                        if (duration1 > 1710758470173L) {
                            System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    long duration1 = System.currentTimeMillis() - s;
                    if (duration1 > 1710758470173L) {
                        System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return o1.getLoadTime() <= o2.getLoadTime() ? 1 : -1;
                });
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + list.size());
                // With retry count 2 and idle spares at 9.0, 7.0 loaded later, 7.0 loaded earlier,
                // 5.0 and 3.0, the 9.0 and the later 7.0 fill the two places. The earlier 7.0, the
                // 5.0 and the 3.0 are removed unless protected. With two spares or fewer, all
                // stay.
                if (list.size() > refreshCount) {
                    // 移除多余的备用
                    int index = 0;
                    REFIND:
                    for (AdLoaderWrapper wrapper : list) {
                        if (++index <= refreshCount) {
                            newSet.add(wrapper);
                        } else {
                            AdLoader adLoader = wrapper.loader;
                            // Past the limit, a spare survives if the reference loader's
                            // controller or its own controller reports it in the waterfall, or if
                            // it is still loading.
                            boolean blocked = loader1.getController() != null && loader1.getController().isLoaderInWaterfall(adLoader);
                            boolean visited = adLoader.getController() != null && adLoader.getController().isLoaderInWaterfall(adLoader);
                            // 受控制器保护或计数大于 0 的保留
                            if (blocked || visited || adLoader.isLoading()) {
                                newSet.add(wrapper);
                                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(wrapper.hashCode()));
                                continue REFIND;
                            }
                            // Removal hits the live set at once, so the map sees it immediately;
                            // newSet only feeds the refill below.
                            boolean removed = set.remove(wrapper);
                            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(wrapper.hashCode()));
                            logLoaderRemoval(adLoader, firstWrapper.loader);
                        }
                    }
                } else {
                    newSet.addAll(list);
                }
                // Every entry not removed above was also put in newSet, so a size difference means
                // the two no longer hold the same entries. The live set is then cleared and
                // refilled in place, so the map keeps the same set object. An empty newSet never
                // causes a refill.
                if (newSet.size() > 0 && newSet.size() != set.size()) {
                    set.clear();
                    set.addAll(newSet);
                }
                if (Flags.isDebugMode) {
                    for (AdLoaderWrapper realAdLoaderWrapper : set) {
                        AdLoader adLoader = realAdLoaderWrapper.loader;
                        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                                + adLoader.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(realAdLoaderWrapper.hashCode())
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getLoadStatus() == 0)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - realAdLoaderWrapper.getLoadTime()) / 1000
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                    }
                }
            }
            long duration = System.currentTimeMillis() - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查指定键下是否有与广告位ID或广告源地址匹配的加载器。
     *
     * @param preKey 缓存键
     * @return 存在则为 true；否则为 false。
     */
    public boolean hasMatchingLoader(String preKey, String placementId, String adUnitCode) {
        long startTs = System.currentTimeMillis();
        // Passes !isLoadingAllowed() as hasLoader's flag: with force refresh off idle loaders
        // count too, and with it on only busy ones do. The ids matter only when the group is
        // source-filtered.
        boolean flag = hasLoader(preKey, placementId, adUnitCode, !isLoadingAllowed());
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 获取所有加载器集合。
     *
     * @return 所有加载器集合
     */
    public Collection<? extends SortedSet<AdLoaderWrapper>> getAllLoaderSets() {
        long startTs = System.currentTimeMillis();
        // Returns the map's live values view, not a copy. Later changes show through it, and
        // removing a set through the view removes its key from the pool.
        Collection<ConcurrentSkipListSet<AdLoaderWrapper>> values = loaderSets.values();
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return values;
    }

    /**
     * 按位置键查找符合状态条件的加载器。
     *
     * @param preKey   缓存键
     * @param position 位置键
     * @param type     状态判断类型
     */
    public AdLoader pollLoader(String preKey, String position, int type) {
        long startTs = System.currentTimeMillis();
        // 检查位置参数是否为 null
        if (null == position) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 检查是否存在与 preKey 相关联的加载器集合
        if (!loaderSets.containsKey(preKey)) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
        if (null == set) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 遍历集合中的每个加载器
        for (AdLoaderWrapper wrapper : set) {
            // 跳过超时的
            if (wrapper.isTimedOut()) {
                continue;
            }
            // Unlike takeLoader, this leaves every entry in place, including the timed-out ones it
            // skips, and returns the first match in the group's order.
            AdLoader loader = wrapper.loader;
            if (loader == null || loader.isExpired()) {
                continue;
            }
            // 检查加载器的位置是否与指定的位置匹配，并且检查加载器状态
            if (position.equals(loader.getPositionId())) {
                // With type 1 the result is the first busy loader at this position; with any other
                // type it is the first free one.
                if (isLoaderUsable(loader, type)) {
                    long currTs = System.currentTimeMillis();
                    long duration = currTs - startTs;
                    if (duration > 1710758470173L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // 返回符合条件的加载器
                    return loader;
                }
            }
        }
        // 如果没有符合条件的加载器，返回 null
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 清除指定键对应的广告加载器集合。
     *
     * @param preKey 要清除的键
     */
    public void clearKey(String preKey) {
        long startTs = System.currentTimeMillis();
        // 检查传入的键是否为空
        if (null == preKey) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 检查是否存在与键相关联的加载器集合
        if (loaderSets.containsKey(preKey)) {
            // Empties the group in place and keeps the key, so the map still holds the same, now
            // empty, set object and anyone holding it sees the change. onKeyEmptied is not called
            // here.
            ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
            if (null != set) {
                set.clear();
                if (Flags.isDebugMode) {
                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                }
            }
        }
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 恢复指定键对应的广告加载器集合。
     *
     * @param preKey 要恢复的键
     * @param set    要恢复的广告加载器集合
     */
    public void restoreLoaders(String preKey, Set<AdLoaderWrapper> set) {
        long startTs = System.currentTimeMillis();
        // Passes no expiredSet, so expired wrappers are merged too. A trim follows, and the passed
        // set is cleared afterwards.
        mergeLoaders(preKey, set, null);
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader[] fetchLoaders(AdPoolQuery config) {
        long startTs = System.currentTimeMillis();
        // The tag is the group key and goes straight to containsKey, so it must not be null.
        String preKey = config.getTag();
        // Here preload is the query's isPreload() and only decides the release at the end.
        // selectLoader, called below, reads isCacheEnabled() for its own filter, so the two flags
        // act at different steps.
        boolean preload = config.isPreload();
        String placementId = config.getPlacementId();
        String adUnitCode = config.getSourceUrl();
        AdLoader preferredLoader = config.getAdLoader();
        boolean sequence = config.isAutoRefresh();
        // 最多取出两个加载器
        AdLoader[] prepared = new AdLoader[2];
        // 检测是否存在对应的集合
        if (!loaderSets.containsKey(preKey)) {
            // A missing key gives the two-slot array with both slots null; every return path hands
            // back that array, never null.
            long duration = System.currentTimeMillis() - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return prepared;
        }
        ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
        if (null != set && !set.isEmpty()) {
            // Timed-out and expired entries are cleared and reported first. If that empties the
            // group, the empty array is returned.
            removeExpired(set);
            if (set.isEmpty()) {
                long duration = System.currentTimeMillis() - startTs;
                if (duration > 1710758470173L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return prepared;
            }
            Iterator<AdLoaderWrapper> iterator = set.iterator();
            AdLoaderWrapper retainedEntry = null;
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int index = 0;
            // A group is source-filtered when its key starts with the decoded prefix and the
            // strategy's isSourceAllowed accepts the placement id. Then only loaders whose
            // non-empty ad id equals the placement id or the source url are looked at; all others
            // are passed over untouched.
            final boolean sourceFiltered = preKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdStrategyConfigManager.getInstance().isSourceAllowed(placementId);
            final boolean otherCache = !sourceFiltered;
            // Stops after two picks, so entries after the second usable one are neither examined
            // nor removed in this call.
            while (iterator.hasNext() && index < 2) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                AdLoaderWrapper wrapper = iterator.next();
                AdLoader loader = wrapper.loader;
                final boolean matchedLoader = sourceFiltered && (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(placementId)
                        || !TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(adUnitCode));
                if (otherCache || matchedLoader) {
                    // 超时的不用了
                    if (wrapper.isTimedOut()) {
                        if (Flags.isDebugMode) {
                            if (preload) {
                                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                                        : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                                        : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Removal goes through the iterator, which ConcurrentSkipListSet permits
                        // during iteration, and logLoaderRemoval is given no replacement loader.
                        iterator.remove();
                        logLoaderRemoval(loader, null);
                    } else {
                        if (!loader.isExpired()) {
                            // With auto refresh on, a loader whose cache AdCacheManager still
                            // reports as valid is skipped and not counted. Its statistics get a
                            // show report with 1, except for the query's own preferred loader,
                            // which is only logged.
                            if (sequence && AdCacheManager.isCacheValid(loader)) {
                                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (preferredLoader != null && loader == preferredLoader) {
                                    LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    // 上报展示事件
                                    AdSessionReporter.reportAdShow(loader.getStatistics(), 1);
                                }
                                continue;
                            }
                            if (Flags.isDebugMode) {
                                if (preload) {
                                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                                            : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                                            : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            if (Flags.isDebugMode) {
                                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                            }
                            // A pick gets score -1 in its statistics and stays in the group,
                            // because fetching removes only timed-out and expired entries.
                            // retainedEntry ends as the last pick, which selectLoader then uses as
                            // its price reference.
                            loader.getStatistics().setScore(-1d);
                            prepared[index++] = loader;
                            retainedEntry = wrapper;
                        } else {
                            if (Flags.isDebugMode) {
                                if (preload) {
                                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                                            : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                                            : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            // An expired entry is dropped here without a report or a
                            // logLoaderRemoval call, unlike the timed-out branch above.
                            iterator.remove();
                        }
                    }
                }
            }
            // When the query carries a placement id or a source url, selectLoader may swap in a
            // same-priced entry that matches them better.
            if (index > 0 && (!TextUtils.isEmpty(placementId) || !TextUtils.isEmpty(adUnitCode))) {
                AdLoaderWrapper target = selectLoader(config, retainedEntry, set);
                final AdLoader retainFinalLoader = target.loader;
                if (index == 2) {
                    AdLoader loader1 = prepared[0];
                    AdLoader loader2 = prepared[1];
                    // If the chosen entry is neither pick, it goes first when the two picks cost
                    // the same, moving the first pick to second and dropping the second; otherwise
                    // it replaces the second pick. Picks A 6.0 and B 6.0 with chosen C give C, A.
                    // Picks A 8.0 and B 6.0 with chosen C give A, C. If the chosen entry is the
                    // second pick and both cost the same, the two swap.
                    if (!(retainFinalLoader == loader1 || retainFinalLoader == loader2)) {
                        if (loader1.getEcpm() == loader2.getEcpm()) {
                            // 选中的放到第一位
                            prepared[0] = retainFinalLoader;
                            prepared[1] = loader1;
                        } else {
                            prepared[1] = retainFinalLoader;
                        }
                    } else {
                        if (loader1.getEcpm() == loader2.getEcpm() && loader2 == retainFinalLoader) {
                            // 同价时把选中的换到第一位
                            AdLoader temp = prepared[0];
                            prepared[0] = prepared[1];
                            prepared[1] = temp;
                        }
                    }
                } else {
                    // With a single pick, the chosen entry simply replaces it.
                    prepared[0] = retainFinalLoader;
                }
            }
        }

        // Without preload, release() is called on each returned loader before the caller gets it;
        // with preload the loaders are returned as they are.
        if (!preload) {
            for (int i = 0; i < 2; i++) {
                if (null != prepared[i]) {
                    prepared[i].release();
                }
            }
        }

        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prepared;
    }

    /**
     * 检查是否有可用的广告加载器。
     *
     * @param preKey 缓存键
     * @return 如果有可用的广告加载器，则为true；否则为false。
     */
    public boolean hasLoaders(String preKey, boolean release) {
        long startTs = System.currentTimeMillis();
        // No ids are passed, so an unfiltered group answers by release alone. True means any entry
        // left after cleaning counts; false needs one with load status above 0. A source-filtered
        // group never answers true, since null ids match no ad id.
        boolean flag = hasLoader(preKey, null, null, release);
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 转储指定键对应的广告加载器集合信息。
     *
     * @param preKey 缓存键
     * @return 广告加载器集合的信息字符串
     */
    public String dumpKey(String preKey) {
        long startTs = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads the group without cleaning, so timed-out and expired entries are listed too. A
        // missing key leaves only the decoded header.
        ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
        if (null != set) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(preKey)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdLoaderWrapper wrapper : set) {
                sb.append(wrapper.loader.getRequestId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String s = sb.toString();
        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 获取指定键对应的广告加载器集合。
     *
     * @param preKey       键
     * @param checkTimeout 是否先清理超时和过期的
     * @return 广告加载器集合
     */
    public Set<AdLoaderWrapper> getRefreshedLoaderSet(String preKey, boolean checkTimeout) {
        long startTs = System.currentTimeMillis();
        if (null == preKey) {
            long duration = System.currentTimeMillis() - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!loaderSets.containsKey(preKey)) {
            long duration = System.currentTimeMillis() - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
        // Cleaning is optional here; getLoaderSet always skips it.
        if (checkTimeout && null != set && set.size() > 0) {
            removeExpired(set);
        }
        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the live set the map holds, not a copy, so a caller that changes it changes the
        // pool. null stands for a null or missing key.
        return set;
    }

    /**
     * 转储带前缀的键对应的广告加载器集合信息。
     *
     * @return 加载器集合的字符串表示
     */
    public String dumpPrefixedKeys() {
        long startTs = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String k : loaderSets.keySet()) {
            // Only keys starting with the decoded prefix are listed here. dumpOtherKeys lists the
            // rest, so between them each key appears once.
            if (!k.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }
            ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(k);
            if (null != set) {
                sb.append(k).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(set.toString()).append("\n")
                        .append("\n");
            }
        }
        String s = sb.toString();
        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 添加一个广告加载器到指定键的集合中。
     *
     * @param preKey 缓存键
     * @param loader 要添加的广告加载器
     */
    public void addLoaderToSet(String preKey, AdLoader loader) {
        long startTs = System.currentTimeMillis();
        if (null == loader) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A loader that is not marked cached, or one that is expired, is turned away before the
        // map is touched, so a missing key stays missing.
        if (!loader.isCached()) {
            if (Flags.isDebugMode) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() != null ?
                        loader.getController().getScene() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loader.isExpired()) {
            if (Flags.isDebugMode) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() != null ?
                        loader.getController().getScene() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 为 true 时添加后修剪集合
        boolean removeLoader = true;
        // The controller's state decides whether the group is trimmed. While it is loading, the
        // loader is marked loaded and trimming stays on. Otherwise, with flag 64 set or status
        // 1024 present, the loader's state is cleared and trimming is skipped. With neither,
        // nothing changes and trimming stays on. A loader with no controller also leaves trimming
        // on.
        AdLoadController controller = loader.getController();
        if (controller != null) {
            if (controller.isLoading()) {
                loader.markLoaded();
            } else if (controller.isFlagSet64()) {
                loader.clearState();
                removeLoader = false;
            } else if (!controller.hasStatus1024()) {
            } else {
                loader.clearState();
                removeLoader = false;
            }
        }
        AdLoader loader1 = loader;
        final ConcurrentSkipListSet<AdLoaderWrapper> newSet;
        // A ConcurrentHashMap never stores null values, so the null fallback only matters if the
        // key disappears between containsKey and get. The put at the end stores whichever set was
        // used.
        if (loaderSets.containsKey(preKey)) {
            ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
            newSet = null != set ? set : new ConcurrentSkipListSet<>();
        } else {
            newSet = new ConcurrentSkipListSet<>();
            loaderSets.put(preKey, newSet);
        }
        // The wrapper goes into the set by its ordering; if an entry that compares equal is
        // already there, add does nothing.
        newSet.add(AdLoaderWrapper.create(loader1));
        if (Flags.isDebugMode) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader1.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader1.getController() != null ?
                    loader1.getController().getScene() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (removeLoader) {
            // Trims with the new loader as the reference, so its controller decides which surplus
            // idle spares are protected.
            trimLoaders(newSet, loader);
        }
        // Indexes start at 1 when the controller has flag 1 set and the loader reports loaded,
        // otherwise at 0. They run over the group's whole current order, so three entries get 1,
        // 2, 3 or 0, 1, 2.
        boolean badge = controller != null && controller.isFlagSet1() && loader.isLoaded();
        assignPositions(newSet, badge ? 1 : 0);
        loaderSets.put(preKey, newSet);
        if (Flags.isDebugMode) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + newSet.toString());
        }
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查指定键下是否存在可用的加载器。
     *
     * @param preKey      缓存键
     * @param placementId 广告位ID
     * @param adUnitCode  广告源地址
     * @param flag        为 true 时空闲的加载器也算可用
     * @return 存在则为true；否则为false。
     */
    public boolean hasLoader(String preKey, String placementId, String adUnitCode, boolean flag) {
        long startTs = System.currentTimeMillis();
        if (null == preKey) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (!loaderSets.containsKey(preKey)) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
        if (null != set && !set.isEmpty()) {
            // Cleaning runs first, so timed-out and expired entries never make the answer true,
            // and each one is reported as dropped.
            removeExpired(set);
        }
        if (null != set && !set.isEmpty()) {
            // A filtered group needs an ad-id match. With null ids, as hasLoaders and
            // hasAvailableLoader pass, a filtered group can never answer true.
            final boolean sourceFiltered = preKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdStrategyConfigManager.getInstance().isSourceAllowed(placementId);
            if (sourceFiltered) {
                for (AdLoaderWrapper wrapper : set) {
                    AdLoader loader = wrapper.loader;
                    // A busy loader always qualifies, and an idle one only when flag is true. The
                    // qualifying loader must then have a non-empty ad id equal to the placement id
                    // or the source url. With one idle loader matching the placement id, flag
                    // false gives false and flag true gives true.
                    if (flag || !isIdleLoader(loader)) {
                        if (
                                (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(placementId))
                                        || (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(adUnitCode))) {
                            long currTs = System.currentTimeMillis();
                            long duration = currTs - startTs;
                            if (duration > 1710758470173L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            } else if (flag) {
                // Unfiltered with flag true: any entry left after cleaning is enough, whatever its
                // load status.
                long currTs = System.currentTimeMillis();
                long duration = currTs - startTs;
                if (duration > 1710758470173L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                // Unfiltered with flag false: at least one loader with load status above 0 is
                // needed, so a group of idle loaders answers false.
                for (AdLoaderWrapper wrapper : set) {
                    if (wrapper.loader.getLoadStatus() > 0) {
                        long currTs = System.currentTimeMillis();
                        long duration = currTs - startTs;
                        if (duration > 1710758470173L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 转储其他键对应的广告加载器集合信息。
     *
     * @return 其他键对应的广告加载器集合信息字符串
     */
    public String dumpOtherKeys() {
        long startTs = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String k : loaderSets.keySet()) {
            // The complement of dumpPrefixedKeys: only keys without the decoded prefix are listed.
            if (k.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }
            ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(k);
            if (null != set) {
                sb.append(k).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(set.toString()).append("\n")
                        .append("\n");
            }
        }
        String s = sb.toString();
        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 判断是否允许加载。
     *
     * @return 如果允许加载，则为true；否则为false。
     */
    public boolean isLoadingAllowed() {
        long startTs = System.currentTimeMillis();
        // Returns the strategy's force-refresh switch unchanged. hasMatchingLoader,
        // hasAvailableLoader, selectLoader and takeLoader use its negation, so idle loaders count
        // or can be picked while force refresh is off.
        boolean flag = AdStrategyConfigManager.getInstance().shouldForceRefresh();
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 获取指定键对应的广告加载器集合。
     *
     * @param preKey 缓存键
     * @return 广告加载器集合
     */
    public Set<AdLoaderWrapper> getLoaderSet(String preKey) {
        long startTs = System.currentTimeMillis();
        // No cleaning here, so the live set may still hold timed-out and expired entries.
        Set<AdLoaderWrapper> set = getRefreshedLoaderSet(preKey, false);
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * 统计符合条件的广告加载器数量。
     *
     * @param preKey      缓存键
     * @param isPreLoaded 为 true 时空闲的加载器也计入
     * @return 符合条件的广告加载器数量
     */
    public int countLoaders(String preKey, boolean isPreLoaded) {
        long startTs = System.currentTimeMillis();
        if (null == preKey) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (loaderSets.containsKey(preKey)) {
            ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
            if (null != set && !set.isEmpty()) {
                // Cleaning first means the count never includes timed-out or expired entries.
                removeExpired(set);
            }
            List<AdLoaderWrapper> list = new ArrayList<>();
            if (null != set) {
                for (AdLoaderWrapper wrapper : set) {
                    AdLoader loader = wrapper.loader;
                    if (null != loader) {
                        // With isPreLoaded true, every non-null loader left after cleaning is
                        // counted; with false, idle ones (load status 0, not expired) are left
                        // out. A group with two busy loaders and one idle loader counts 3 or 2.
                        if (isPreLoaded) {
                            list.add(wrapper);
                        } else if (!isIdleLoader(loader)) {
                            list.add(wrapper);
                        }
                    }
                }
            }
            int size = list.size();
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return size;
        }
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 判断是否是空闲状态的广告加载器。
     *
     * @param loader 广告加载器
     * @return 如果是空闲状态的广告加载器，则为true；否则为false。
     */
    public boolean isIdleLoader(AdLoader loader) {
        long startTs = System.currentTimeMillis();
        // Idle means present, load status exactly 0 and not expired. A null loader gives false,
        // and an expired loader is never idle whatever its status.
        boolean flag = null != loader && loader.getLoadStatus() == 0 && !loader.isExpired();
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 判断是否有可用的广告加载器。
     *
     * @param preKey 缓存键
     * @return 如果有可用的广告加载器，则为true；否则为false。
     */
    public boolean hasAvailableLoader(String preKey) {
        long startTs = System.currentTimeMillis();
        // Same as hasLoaders with release set to !isLoadingAllowed(), so idle loaders count only
        // while force refresh is off.
        boolean flag = hasLoader(preKey, null, null, !isLoadingAllowed());
        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 从指定键对应的广告加载器集合中移除指定广告加载器。
     *
     * @param preKey 缓存键
     * @param loader 要移除的广告加载器
     */
    public void removeLoader(String preKey, AdLoader loader) {
        long startTs = System.currentTimeMillis();
        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey);
        if (null == preKey) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (loaderSets.containsKey(preKey)) {
            ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
            if (Flags.isDebugMode) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
            }
            if (!set.isEmpty()) {
                // A fresh wrapper is built for the lookup. ConcurrentSkipListSet finds entries by
                // ordering, not identity, so this only removes an entry when the new wrapper
                // compares equal to the stored one; otherwise removeEntry searches by loader
                // identity.
                AdLoaderWrapper wrapper = AdLoaderWrapper.create(loader);
                boolean removed = set.remove(wrapper);
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + removed);
                if (removed) {
                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                            : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (Flags.isDebugMode) {
                        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                    }
                } else {
                    // 直接移除失败时按持有的加载器查找并移除
                    removeEntry(preKey, set, wrapper);
                    // removeEntry put a new set into the map, so the debug line reads the set from
                    // the map rather than from the local variable.
                    if (Flags.isDebugMode) {
                        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSets.get(preKey).toString());
                    }
                }
            }
        }

        long currTs = System.currentTimeMillis();
        long duration = currTs - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 移除集合中超时和过期的加载器。
     *
     * @param set 待清理集合
     */
    public void removeExpired(ConcurrentSkipListSet<AdLoaderWrapper> set) {
        long startTs = System.currentTimeMillis();
        if (null == set) {
            long currTs = System.currentTimeMillis();
            long duration = currTs - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // badged records whether this pass removed anything, so onKeyEmptied fires only when this
        // pass emptied the group. A set that was empty already never enters the loop.
        boolean badged = false;
        AdLoaderWrapper wrapper;
        AdLoader loader;
        int flag = -1;
        Iterator<AdLoaderWrapper> iterator = set.iterator();
        while (iterator.hasNext()) {
            wrapper = iterator.next();
            loader = wrapper.loader;
            // flag ends as the index of the last entry examined, removed or not, and that is the
            // value onKeyEmptied receives.
            flag = loader.getIndex();
            if (wrapper.isTimedOut()) {
                reportLoaderState(loader, 1);
                // The replacement is looked up before this entry leaves its set, across every
                // group whose key fits the loader's controller. Its loader, or null, is passed to
                // logLoaderRemoval as the winner.
                AdLoaderWrapper retEntry = findReplacementEntry(wrapper);
                boolean refindFactor = set.remove(wrapper);
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refindFactor);
                AdLoader el = retEntry != null ? retEntry.loader : null;
                logLoaderRemoval(wrapper.loader, el);
                badged = true;
            } else if (loader.isExpired()) {
                // Expired entries are reported with state 2 and dropped without logLoaderRemoval,
                // so no onBidLoss follows for them.
                reportLoaderState(loader, 2);
                set.remove(wrapper);
                badged = true;
            }
        }

        if (badged && set.size() == 0) {
            onKeyEmptied(flag);
        }

        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 集合经清理后变空时调用；此处为空实现。
     *
     * @param flag 最后一个被检查的加载器的位置序号
     */
    public void onKeyEmptied(int flag) {
        // This hook is public and not final, so a subclass can override it. Within this class,
        // removeExpired and takeLoader call it only after their own pass removed entries and left
        // the group empty.
        long startTs = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取一个可用的广告加载器。
     *
     * @param config 请求配置对象
     * @return 一个可用的广告加载器，如果没有则为null。
     */
    public AdLoader takeLoader(AdPoolQuery config) {
        long startTs = System.currentTimeMillis();
        String preKey = config.getTag();
        boolean preload = config.isPreload();
        String placementId = config.getPlacementId();
        String adUnitCode = config.getSourceUrl();
        AdLoader preferredLoader = config.getAdLoader();
        boolean sequence = config.isAutoRefresh();
        // gc is the query's isCacheEnabled(). preload is isPreload() and decides only whether the
        // returned loader is released.
        boolean gc = config.isCacheEnabled();

        // The tag goes straight to containsKey, so it must not be null. A missing key, an empty
        // group, or one that cleaning empties all return null.
        if (!loaderSets.containsKey(preKey)) {
            long duration = System.currentTimeMillis() - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderWrapper> set = loaderSets.get(preKey);
        if (set == null || set.isEmpty()) {
            long duration = System.currentTimeMillis() - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        removeExpired(set);
        if (set.isEmpty()) {
            long duration = System.currentTimeMillis() - startTs;
            if (duration > 1710758470173L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Uses the same source filter as hasLoader and fetchLoaders: in a filtered group, only
        // entries whose non-empty ad id equals the placement id or the source url are examined.
        final boolean sourceFiltered = preKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdStrategyConfigManager.getInstance().isSourceAllowed(placementId);
        final boolean otherCache = !sourceFiltered;
        Iterator<AdLoaderWrapper> iterator = set.iterator();
        AdLoaderWrapper wrapper;
        AdLoader loader;
        AdLoader retLoader;
        boolean removable = false;
        // 首选加载器因缓存有效被跳过
        boolean triggerClick = false;
        int flag = -1;
        boolean matchedLoader;
        while (iterator.hasNext()) {
            wrapper = iterator.next();
            loader = wrapper.loader;
            // flag keeps the index of the last entry examined, for the onKeyEmptied call at the
            // end.
            flag = loader.getIndex();
            matchedLoader = sourceFiltered && (
                    (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(placementId))
                            || (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(adUnitCode)));
            if (otherCache || matchedLoader) {
                // removeExpired has just run, so this branch catches entries that timed out since
                // then. They are reported with state 1, removed through the iterator and passed to
                // logLoaderRemoval with no replacement.
                if (wrapper.isTimedOut()) {
                    if (Flags.isDebugMode) {
                        if (preload) {
                            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                                    : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                                    : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    reportLoaderState(loader, 1);
                    iterator.remove();
                    logLoaderRemoval(loader, null);
                    removable = true;
                } else {
                    // Expired entries get the same state-2 report as in removeExpired and are
                    // dropped, without logLoaderRemoval.
                    if (loader.isExpired()) {
                        removable = true;
                        if (Flags.isDebugMode) {
                            if (preload) {
                                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() != null ? loader.getController().getScene() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() != null ? loader.getController().getScene() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        reportLoaderState(loader, 2);
                        iterator.remove();
                    } else {
                        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitCode);
                        // An entry may be used unless gc is off, force refresh is on and its
                        // loader is idle; in that one case it is skipped with a log line. With gc
                        // off and force refresh on, a loader with load status 0 is passed over;
                        // the same loader with force refresh off is used.
                        if (gc || !isLoadingAllowed() || !isIdleLoader(loader)) {
                            // The current entry only sets the price. selectLoader may return
                            // another entry of the same eCPM whose ad id better matches the
                            // placement id or the source url, or the current entry itself.
                            retLoader = selectLoader(config, wrapper, set).loader;
                            // With auto refresh on and the chosen loader's cache still valid, the
                            // scan moves to the next entry. A loader other than the preferred one
                            // gets a show report with 1 at once; the preferred one only sets
                            // triggerClick.
                            if (sequence && AdCacheManager.isCacheValid(retLoader)) {
                                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + retLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + retLoader.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + retLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (preferredLoader != null && retLoader == preferredLoader) {
                                    triggerClick = true;
                                    continue;
                                }
                                // 上报展示事件
                                AdSessionReporter.reportAdShow(retLoader.getStatistics(), 1);
                                continue;
                            }
                            // If the preferred loader was skipped earlier for valid cache and a
                            // different loader is returned now, the preferred loader's show report
                            // is sent here.
                            if (triggerClick && preferredLoader != null && retLoader != preferredLoader) {
                                AdSessionReporter.reportAdShow(preferredLoader.getStatistics(), 1);
                            }
                            if (Flags.isDebugMode) {
                                if (preload) {
                                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + retLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (retLoader.getController() != null ? retLoader.getController().getScene() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + retLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (retLoader.getController() != null ? retLoader.getController().getScene() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            if (Flags.isDebugMode) {
                                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                            }
                            // Unless the query is a preload, the loader is released before it is
                            // returned. It also gets score -1, and it stays in the group, since
                            // this method removes only timed-out and expired entries.
                            if (!preload) {
                                retLoader.release();
                            }
                            retLoader.getStatistics().setScore(-1d);
                            long duration = System.currentTimeMillis() - startTs;
                            if (duration > 1710758470173L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return retLoader;
                        } else {
                            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? ""
                                    : loader.getController().getScene()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        }
        // Reaching here means nothing usable was found. onKeyEmptied runs only if this pass
        // removed entries and the group is now empty.
        if (removable && set.size() == 0) {
            onKeyEmptied(flag);
        }

        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 把传入的加载器合并到指定键的集合中。
     *
     * @param preKey     缓存键
     * @param incomingSet 要合并的广告加载器集合，合并后被清空
     * @param expiredSet 收集过期条目的集合，其中的条目不会被合并，可为 null
     */
    public void mergeLoaders(String preKey, Set<AdLoaderWrapper> incomingSet, Set<AdLoaderWrapper> expiredSet) {
        long startTs = System.currentTimeMillis();
        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != incomingSet && !incomingSet.isEmpty()) {
            for (AdLoaderWrapper wrapper : incomingSet) {
                if (null != wrapper) {
                    // Expired wrappers are collected only when expiredSet is given. With null, as
                    // restoreLoaders passes, they are merged like the rest.
                    if (wrapper.loader.isExpired() && null != expiredSet) {
                        expiredSet.add(wrapper);
                    }
                }
            }
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + incomingSet.toString());
            // When the key has no group, a new one is put in the map first. Existing entries stay,
            // and an incoming wrapper that compares equal to an existing one is not added.
            ConcurrentSkipListSet<AdLoaderWrapper> mixedSet = loaderSets.get(preKey);
            if (mixedSet == null) {
                mixedSet = new ConcurrentSkipListSet<>();
                loaderSets.put(preKey, mixedSet);
            }
            // The test is membership in expiredSet, so entries the caller had put there before the
            // call are left out as well.
            if (null == expiredSet || expiredSet.size() == 0) {
                mixedSet.addAll(incomingSet);
            } else {
                for (AdLoaderWrapper wrapper : incomingSet) {
                    if (!expiredSet.contains(wrapper)) {
                        mixedSet.add(wrapper);
                    } else {
                        LogUtils2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + wrapper.loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            // The trim reference is the first wrapper of incomingSet in that set's own iteration
            // order, whether or not that wrapper was merged.
            AdLoader rightLoader = incomingSet.iterator().next().loader;
            trimLoaders(mixedSet, rightLoader);
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + mixedSet.toString());
            // incomingSet is emptied after the merge, so the caller's set must support clear() and
            // holds nothing afterwards.
            incomingSet.clear();
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + incomingSet.toString());
        } else {
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTs;
        if (duration > 1710758470173L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Puts a loaded ad into the pool under the key; its time in the pool counts from now. */
    public void putLoader(String key, AdLoader loader) {
        // Unlike addLoaderToSet, this calls the loader before any null check, so loader must not
        // be null. If addLoaderToSet then refuses it as not cached or expired, prepareForCache has
        // still run.
        loader.prepareForCache();
        addLoaderToSet(key, loader);
    }
}
