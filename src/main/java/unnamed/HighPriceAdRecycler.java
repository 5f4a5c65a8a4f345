/*
 * Picks at most one cached ad loader per ad position type from two ad pools and hands the choice
 * to callers. The constructor builds a filter chain, in which each filter asks its delegate first,
 * and a composite loader that queries the primary pool and then the secondary pool. Each pool
 * loader keeps one wrapper per position type, and the composite merges them by eCPM, breaking ties
 * by consumed state or load time. refresh() drops consumed entries and passes the whole map to the
 * listener; requestAd() keeps them and posts one position's result to the main thread.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Its own fields are final and set once in the constructor. Every load re-reads both pools and the
 * source configuration, so each result reflects the pools at call time.
 */
public class HighPriceAdRecycler {

    private static final String LOG_TAG = StringDecoder.iIll(new byte[]{}, new byte[]{});

    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * Kept as an int; ExpiryFilter casts to long before multiplying by the configured minutes.
     */
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * Used by ExpiryFilter only when no source configuration is available, giving a 600000 ms
     * threshold.
     */
    public static final int DEFAULT_EXPIRY_MINUTES = 10;

    /**
     * Head of the filter chain that every loader receives.
     */
    private final CacheFilter filter;
    private final CacheLoader loader;
    /**
     * May be null; refresh() checks for it before delivering.
     */
    private final MapResultCallback listener;

    public HighPriceAdRecycler(MapResultCallback l) {
        this.listener = l;
        // The innermost filter has no delegate, so it ends the chain.
        final CacheFilter expiryFilter = new ExpiryFilter(null);
        final CacheFilter thresholdFilter = new ThresholdFilter(expiryFilter);
        // Because each filter asks its delegate first, accept runs the expiry check, then the eCPM
        // threshold, then the loader timeout check. A rejection at any step skips the own test of
        // every outer filter.
        this.filter = new ValidityFilter(thresholdFilter);
        final CacheLoader secondaryPoolLoader = new SecondaryPoolLoader();
        final CacheLoader primaryPoolLoader = new PrimaryPoolLoader();
        // Primary results are merged first, so a secondary entry for the same position type is
        // compared against the primary one in mergeEntry.
        this.loader = new CompositeCacheLoader(primaryPoolLoader, secondaryPoolLoader);
    }

    /**
     * Writes one debug line per entry, labelled by whether the loader is cached, else by bidding
     * mode, else a third label. Entries with a null wrapper or loader are skipped, and an empty
     * map produces a single line.
     */
    private static void logEntries(@NonNull HashMap<Integer, AdLoaderWrapper> result) {
        long start = System.currentTimeMillis();
        {
            if (result.size() > 0) {
                final Set<Integer> keySet = result.keySet();
                for (Integer positionType : keySet) {
                    final AdLoaderWrapper wrapper = result.get(positionType);
                    final AdLoader adLoader = wrapper != null ? wrapper.loader : null;
                    if (adLoader != null) {
                        final String loadTypeLabel = adLoader.isCached() ?
                                StringDecoder.iIll(new byte[]{}, new byte[]{})
                                : (adLoader.isBiddingMode() ?
                                StringDecoder.iIll(new byte[]{}, new byte[]{}) : StringDecoder.iIll(new byte[]{}, new byte[]{}));
                        LogUtils2.logDebug(LOG_TAG, StringDecoder.iIll(new byte[]{}, new byte[]{}) + loadTypeLabel + StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionType + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                    }
                }
            } else {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1710758469993L) {
            System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a raw HashMap and forwards it to logEntries, which reads Integer keys and
     * AdLoaderWrapper values. CompositeCacheLoader calls it at the end of every load.
     */
    public static void dumpCache(@NonNull HashMap result) {
        long start = System.currentTimeMillis();
        {
            logEntries(result);
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1710758469993L) {
            System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivers the listener result on the calling thread, not the main thread.
     */
    @WorkerThread
    public void refresh() {
        long start = System.currentTimeMillis();
        {
            // With autoRemoveOnFound true, consumed entries are removed before the map returns,
            // and eCPM ties keep the existing entry.
            final HashMap<Integer, AdLoaderWrapper> result = loader.load(filter, true);
            if (listener != null) {
                // The listener receives an empty map rather than null.
                listener.onMapResult(result != null ? result : new HashMap<Integer, AdLoaderWrapper>());
            }
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1710758469993L) {
            System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @WorkerThread
    public void requestAd(int positionType, @NonNull CachedAdCallback l) {
        long start = System.currentTimeMillis();
        {
            // With autoRemoveOnFound false, consumed entries stay in the result, and eCPM ties are
            // broken by the newer load time.
            final HashMap<Integer, AdLoaderWrapper> result = loader.load(filter, false);
            // The composite loader always returns a map, so a null here means no accepted wrapper
            // exists for this position type.
            final AdLoaderWrapper wrapper = result.get(positionType);
            if (wrapper == null) {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionType + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                // A miss is also delivered on the main thread, with null meaning no cached ad.
                ThreadHandlers.postToMainThread(() -> {
                    long itemStart = System.currentTimeMillis();
                    {
                        l.onResult(null);
                    }
                    final long itemCost = System.currentTimeMillis() - itemStart;
                    if (itemCost > 1710758469993L) {
                        System.out.println(itemCost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                    }
                });
            } else {
                // The ValueHolder is built inside the posted task, so the eCPM and remaining time
                // are read when the main thread runs it, not at lookup time.
                ThreadHandlers.postToMainThread(() -> {
                    long itemStart = System.currentTimeMillis();
                    {
                        l.onResult(new ValueHolder(wrapper.loader.getAdPositionType(), wrapper.loader.getEcpm(), wrapper.getRemainingTime()));
                    }
                    final long itemCost = System.currentTimeMillis() - itemStart;
                    if (itemCost > 1710758469993L) {
                        System.out.println(itemCost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                    }
                });
            }

        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1710758469993L) {
            System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base for the chained filters. Each subclass consults delegate first and runs its own test
     * only if delegate is null or accepted. delegate is public and mutable, so the chain can be
     * rewired after construction.
     */
    public static abstract class BaseFilter implements CacheFilter {

        @Nullable
        public CacheFilter delegate;

        public BaseFilter(@Nullable CacheFilter delegate) {
            this.delegate = delegate;
        }

        @Nullable
        public AdStrategyConfig.AdDetailConfig getConfig() {
            long start = System.currentTimeMillis();
            AdStrategyConfig.AdDetailConfig result = null;
            {
                result = AdConfigCache.loadSourceConfig() != null ? AdConfigCache.loadSourceConfig().adReqFreqConfig : null;
            }
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1710758469990L) {
                System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }

    }

    /**
     * Outermost filter in the chain. It adds rejection of wrappers whose loader reports isTimeout.
     */
    public static final class ValidityFilter extends BaseFilter {

        public ValidityFilter(@Nullable CacheFilter delegate) {
            super(delegate);
        }

        @Override
        public boolean accept(AdLoaderWrapper wrapper) {
            boolean result = false;
            long start = System.currentTimeMillis();
            {
                result = true;
                if (delegate != null && !delegate.accept(wrapper)) {
                    result = false;
                }
                if (result) {
                    // Checks the loader's timeout. ExpiryFilter separately checks the wrapper's
                    // isTimedOut, so both must be false for a wrapper to pass the whole chain.
                    result = !wrapper.loader.isTimeout();
                    LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + wrapper.loader.getAdPositionType() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + wrapper.loader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + wrapper.loader.isTimeout() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + (result ? StringDecoder.iIll(new byte[]{}, new byte[]{}) : StringDecoder.iIll(new byte[]{}, new byte[]{})));
                }
            }
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1710758469991L) {
                System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Builds a map from position type to the chosen wrapper from the high-eCPM pool. It can only
     * be created inside this class.
     */
    public static final class SecondaryPoolLoader implements CacheLoader {

        private SecondaryPoolLoader() {
        }

        @NonNull
        @Override
        public HashMap<Integer, AdLoaderWrapper> load(CacheFilter filter, boolean autoRemoveOnFound) {
            long start = System.currentTimeMillis();
            HashMap<Integer, AdLoaderWrapper> result = null;
            {
                // Each element is a sorted set, iterated in its own sort order, so the first
                // wrapper the filter accepts is the earliest in that order.
                @NonNull Collection<? extends SortedSet<AdLoaderWrapper>> collection = AbstractAdPool.getHighEcpmPool().getAllLoaders();
                int size = collection.size();
                // An empty pool is only logged; the method still returns an empty map, never null.
                if (size == 0) {
                    LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                result = new HashMap<>();
                for (SortedSet<AdLoaderWrapper> set : collection) {
                    // only the first accepted entry of each set is considered
                    for (AdLoaderWrapper wrapper : set) {
                        if (filter.accept(wrapper)) {
                            AdLoader adLoader = wrapper.loader;
                            int key = adLoader.getAdPositionType();
                            // With autoRemoveOnFound, a consumed accepted wrapper overwrites any
                            // entry already stored for its key. For example, set A yields
                            // unconsumed w1 for type 3 and set B yields consumed w2 for type 3:
                            // the result holds w2, which marks type 3 for removal later.
                            if (autoRemoveOnFound && wrapper.isConsumed()) {
                                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                                result.put(key, wrapper);
                                break;
                            }
                            // Otherwise the first set that supplies an accepted wrapper for a key
                            // wins, and later sets' wrappers for that key are ignored.
                            AdLoaderWrapper temp = result.get(key);
                            if (temp == null) {
                                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                                result.put(key, wrapper);
                            }
                            // Leaves the set after its first accepted wrapper, whether or not that
                            // wrapper was stored.
                            break;
                        }
                    }
                }
                // Logs the final choice per position type, or one line when nothing was accepted.
                if (result.size() > 0) {
                    final Set<Integer> keySet = result.keySet();
                    for (Integer positionType : keySet) {
                        final AdLoaderWrapper wrapper = result.get(positionType);
                        final AdLoader adLoader = wrapper != null ? wrapper.loader : null;
                        if (adLoader != null) {
                            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionType + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                        }
                    }
                } else {
                    LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
            }
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1710758469992L) {
                System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Same selection algorithm as SecondaryPoolLoader, applied to the pool returned by
     * AbstractAdPool.getClock(); changes to one should be mirrored in the other.
     */
    public static final class PrimaryPoolLoader implements CacheLoader {

        private PrimaryPoolLoader() {
        }

        @NonNull
        @Override
        public HashMap<Integer, AdLoaderWrapper> load(CacheFilter filter, boolean autoRemoveOnFound) {
            long start = System.currentTimeMillis();
            HashMap<Integer, AdLoaderWrapper> result = null;
            {
                // An empty collection leads to an empty but non-null result, as in the secondary
                // loader.
                @NonNull Collection<? extends SortedSet<AdLoaderWrapper>> collection = AbstractAdPool.getClock().getAllLoaders();
                int size = collection.size();
                if (size == 0) {
                    LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                result = new HashMap<>();
                for (SortedSet<AdLoaderWrapper> set : collection) {
                    for (AdLoaderWrapper wrapper : set) {
                        if (filter.accept(wrapper)) {
                            AdLoader adLoader = wrapper.loader;
                            int key = adLoader.getAdPositionType();
                            if (autoRemoveOnFound && wrapper.isConsumed()) {
                                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                                result.put(key, wrapper);
                                break;
                            }
                            AdLoaderWrapper temp = result.get(key);
                            if (temp == null) {
                                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                                result.put(key, wrapper);
                            }
                            break;
                        }
                    }
                }
                if (result.size() > 0) {
                    final Set<Integer> keySet = result.keySet();
                    for (Integer positionType : keySet) {
                        final AdLoaderWrapper wrapper = result.get(positionType);
                        final AdLoader adLoader = wrapper != null ? wrapper.loader : null;
                        if (adLoader != null) {
                            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionType + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                        }
                    }
                } else {
                    LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
            }
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1710758469991L) {
                System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static final class CompositeCacheLoader implements CacheLoader {

        private final List<CacheLoader> loaders;

        private CompositeCacheLoader(CacheLoader... loaders) {
            // Arrays.asList gives a fixed-size list backed by the varargs array, so loaders cannot
            // be added later.
            this.loaders = Arrays.asList(loaders);
        }

        @NonNull
        @Override
        public HashMap<Integer, AdLoaderWrapper> load(CacheFilter filter, boolean autoRemoveOnFound) {
            long start = System.currentTimeMillis();
            HashMap<Integer, AdLoaderWrapper> result = null;
            {
                result = new HashMap<Integer, AdLoaderWrapper>();
                // Loaders are queried in constructor order, which decides which entry is
                // "existing" when mergeEntry compares two entries.
                for (CacheLoader loader : loaders) {
                    HashMap<Integer, AdLoaderWrapper> temp = loader.load(filter, autoRemoveOnFound);
                    // A null map from a loader is skipped rather than treated as an error.
                    if (temp != null) {
                        for (Map.Entry<Integer, AdLoaderWrapper> entry : temp.entrySet()) {
                            mergeEntry(result, entry.getKey(), entry.getValue(), autoRemoveOnFound);
                        }
                    }
                }
                // Consumed entries are removed only after all loaders are merged, so a consumed
                // flag set during a tie in mergeEntry is still seen.
                if (autoRemoveOnFound) {
                    removeInvalid(result);
                }
            }
            HighPriceAdRecycler.dumpCache(result);
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1710758469991L) {
                System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Keeps the higher-eCPM wrapper for each key. For example, existing 30.0 and new 45.0
         * means the new one replaces it. With existing 30.0 and new 20.0 the existing entry stays.
         */
        private void mergeEntry(@NonNull HashMap<Integer, AdLoaderWrapper> out, Integer key, AdLoaderWrapper wrapper, boolean autoRemoveOnFound) {
            long start = System.currentTimeMillis();
            {
                if (!out.containsKey(key)) {
                    out.put(key, wrapper);
                } else {
                    AdLoaderWrapper existWrapper = out.get(key);
                    // A missing existing wrapper or loader counts as eCPM 0, so any positive
                    // incoming eCPM replaces it.
                    double existEcpm = existWrapper != null && existWrapper.loader != null ? existWrapper.loader.getEcpm() : 0D;
                    int ecpmCompareResult = Double.compare(wrapper.loader.getEcpm(), existEcpm);
                    if (ecpmCompareResult > 0) {
                        out.put(key, wrapper);
                    } else if (ecpmCompareResult == 0) {
                        // On a tie with removal enabled, the existing wrapper stays and is flagged
                        // consumed if either side is consumed, so removeInvalid drops the position
                        // type. The flag is set on the wrapper object taken from the pool's set.
                        if (autoRemoveOnFound) {
                            if (existWrapper.isConsumed() || wrapper.isConsumed()) {
                                existWrapper.setConsumed(true);
                            }
                        } else {
                            // On a tie without removal, the later load time wins. For example,
                            // existing time 100 and new time 200 keeps the new wrapper; equal
                            // times keep the existing one.
                            long existTime = existWrapper.getLoadTime();
                            long wrapperTime = wrapper.getLoadTime();
                            if (existTime < wrapperTime) {
                                out.put(key, wrapper);
                            }
                        }
                    }
                }
            }
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1710758469991L) {
                System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Drops every entry whose wrapper is consumed and logs each removal.
         */
        private void removeInvalid(@NonNull HashMap<Integer, AdLoaderWrapper> out) {
            long start = System.currentTimeMillis();
            {
                if (out != null && out.size() > 0) {
                    // Keys are collected first and removed in a second pass, because removing from
                    // the map while iterating its entrySet would throw
                    // ConcurrentModificationException.
                    List<Integer> removed = new ArrayList<>();
                    for (Map.Entry<Integer, AdLoaderWrapper> entry : out.entrySet()) {
                        AdLoaderWrapper wrapper = entry.getValue();
                        if (wrapper.isConsumed()) {
                            removed.add(entry.getKey());
                        }
                    }
                    if (removed.size() > 0) {
                        for (Integer key : removed) {
                            AdLoaderWrapper wrapper = out.remove(key);
                            if (wrapper != null) {
                                final AdLoader adLoader = wrapper.loader;
                                // Same three-way label as logEntries: cached first, then bidding
                                // mode.
                                String loadTypeLabel = adLoader.isCached() ? StringDecoder.iIll(new byte[]{}, new byte[]{}) : (adLoader.isBiddingMode() ? StringDecoder.iIll(new byte[]{}, new byte[]{}) : StringDecoder.iIll(new byte[]{}, new byte[]{}));
                                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + loadTypeLabel + StringDecoder.iIll(new byte[]{}, new byte[]{}) + key + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
            }
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1710758469991L) {
                System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Innermost filter. It rejects wrappers marked timed out and accepts the rest only once their
     * cache age reaches the configured number of minutes.
     */
    public static final class ExpiryFilter extends BaseFilter {

        public ExpiryFilter(@Nullable CacheFilter delegate) {
            super(delegate);
        }

        @Override
        public boolean accept(AdLoaderWrapper wrapper) {
            boolean result = false;
            long start = System.currentTimeMillis();
            {
                result = true;
                if (delegate != null && !delegate.accept(wrapper)) {
                    result = false;
                }
                if (result) {
                    // When a configuration is present, its highPriceCacheTime is used as is; a
                    // value of 0 makes any non-negative age pass.
                    int expiryMinutes = getConfig() != null ? getConfig().highPriceCacheTime : DEFAULT_EXPIRY_MINUTES;
                    long wrapperTime = wrapper.getLoadTime();
                    // Age in milliseconds on the elapsedRealtime clock, so getLoadTime must be on
                    // the same clock. For example, with 10 minutes the threshold is 600000 ms:
                    // loaded at 1000000 and checked at 1500000 gives 500000, which is rejected;
                    // checked at 1700000 gives 700000, which is accepted.
                    long offset = SystemClock.elapsedRealtime() - wrapperTime;
                    int positionType = wrapper.loader.getAdPositionType();
                    String sdkSource = wrapper.loader.getSourceName();
                    // A timed-out wrapper is rejected whatever its age; the log reports the age in
                    // whole seconds.
                    if (wrapper.isTimedOut()) {
                        result = false;
                        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionType + StringDecoder.iIll(new byte[]{}, new byte[]{}) + sdkSource + StringDecoder.iIll(new byte[]{}, new byte[]{}) + (offset / MILLIS_PER_SECOND) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                    } else {
                        // accepted once the entry has been cached for at least the configured minutes
                        result = offset >= expiryMinutes * (long) MILLIS_PER_MINUTE;
                        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionType + StringDecoder.iIll(new byte[]{}, new byte[]{}) + sdkSource + StringDecoder.iIll(new byte[]{}, new byte[]{}) + (offset / MILLIS_PER_SECOND) + StringDecoder.iIll(new byte[]{}, new byte[]{}) + expiryMinutes + StringDecoder.iIll(new byte[]{}, new byte[]{}) + (result ? StringDecoder.iIll(new byte[]{}, new byte[]{}) : StringDecoder.iIll(new byte[]{}, new byte[]{})));
                    }
                }
            }
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1710758469992L) {
                System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Middle filter. It accepts a wrapper only if its position type has a configured eCPM floor
     * and its eCPM meets that floor.
     */
    public static final class ThresholdFilter extends BaseFilter {

        public ThresholdFilter(@Nullable CacheFilter delegate) {
            super(delegate);
        }

        @Override
        public boolean accept(AdLoaderWrapper wrapper) {
            boolean result = false;
            long start = System.currentTimeMillis();
            {
                result = true;
                if (delegate != null && !delegate.accept(wrapper)) {
                    result = false;
                }
                if (result) {
                    AdLoader adLoader = wrapper.loader;
                    int positionType = adLoader.getAdPositionType();
                    double ecpm = adLoader.getEcpm();

                    boolean found = false;
                    // A null configuration or a null list leaves found false, so the wrapper is
                    // rejected.
                    List<AdStrategyConfig.EcpmConfig> configs = getConfig() != null ? getConfig().highPriceUnShowRecycleFields : null;
                    if (configs != null) {
                        // The first configuration entry with a matching position type decides;
                        // later duplicates are ignored.
                        for (AdStrategyConfig.EcpmConfig eachConfig : configs) {
                            if (positionType == eachConfig.positionType) {
                                // The floor is inclusive. For example, with a floor of 50.0, an
                                // eCPM of 50.0 or 62.5 passes and 40.0 fails.
                                boolean internalResult = ecpm >= eachConfig.ecpm;
                                result = internalResult;
                                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionType + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.iIll(new byte[]{}, new byte[]{}) + eachConfig.ecpm + StringDecoder.iIll(new byte[]{}, new byte[]{}) + (internalResult ? StringDecoder.iIll(new byte[]{}, new byte[]{}) : StringDecoder.iIll(new byte[]{}, new byte[]{})));
                                found = true;
                                break;
                            }
                        }
                    }
                    // Position types without a configuration entry are always rejected.
                    if (!found) {
                        result = false;
                        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionType + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                    }
                }
            }
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1710758469990L) {
                System.out.println(cost + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * A chain link that decides whether one cached wrapper may be returned.
     */
    public static interface CacheFilter {

        boolean accept(AdLoaderWrapper wrapper);
    }

    /**
     * Produces a map from position type to chosen wrapper. autoRemoveOnFound asks implementations
     * to keep consumed wrappers in the map so the composite can remove those position types.
     */
    public static interface CacheLoader {

        HashMap<Integer, AdLoaderWrapper> load(CacheFilter filter, boolean autoRemoveOnFound);
    }
}
