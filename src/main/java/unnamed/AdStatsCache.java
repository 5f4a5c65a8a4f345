/*
 * Keeps process-wide ad show counters and persists them through AdConfigCache: counts per position
 * key, per ad type (today, today filtered, and all-time), and per source. The single instance
 * loads each of its three stores lazily on first use. Every store accessor compares the store's
 * creation time with the current time through ServerTimeUtil and swaps the windowed maps for empty
 * ones when the window has changed, so all reads and writes see current-window counts. recordLoad
 * and recordKey increment counters and save the store they touched; the get methods only read and
 * return 0 for unknown keys.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public class AdStatsCache {
    /**
     * Position stats store, null until getKeyCounts first loads it; recordKey saves this field
     * directly, relying on getKeyCounts having loaded it first.
     */
    private AdConfigCache.PositionShowStats keyStore = null;
    /**
     * Per-type stats holding today's counts, today's filtered counts and all-time counts; loaded
     * lazily by getIntStore.
     */
    private AdConfigCache.TypeShowStats intStore;
    /**
     * Per-source stats for the current window, loaded lazily by getTimedStore.
     */
    private AdConfigCache.DailySourceStats timedStore;

    /**
     * Returns the source stats, loading them on first call and clearing sourceShowCounts when the
     * window has moved on. The cleared state stays in memory only until recordLoad next calls
     * saveSourceStats.
     */
    private AdConfigCache.DailySourceStats getTimedStore() {
        long startTime = System.currentTimeMillis();
        if (this.timedStore == null)
            this.timedStore = AdConfigCache.loadSourceStats();
        long createdTime = this.timedStore.creationTime;
        // Counts start over once the stored time falls outside the current window
        if (!ServerTimeUtil.isSameTimeWindow(System.currentTimeMillis(), createdTime)) {
            // Restamping the creation time lets later calls in the same window keep the fresh map
            // instead of clearing it again.
            this.timedStore.creationTime = System.currentTimeMillis();
            this.timedStore.sourceShowCounts = new ConcurrentHashMap<String, Integer>();
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdConfigCache.DailySourceStats result = this.timedStore;
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1710758470157L)
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the live per-position count map, so changes to the result are changes to keyStore.
     * It applies the same window reset as the other stores and also replaces a null map, so
     * callers can put into or iterate the result without a null check.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getKeyCounts() {
        long startTime = System.currentTimeMillis();
        if (this.keyStore == null)
            this.keyStore = AdConfigCache.loadPositionStats();
        long createdTimep = this.keyStore.creationTime;
        if (!ServerTimeUtil.isSameTimeWindow(System.currentTimeMillis(), createdTimep)) {
            this.keyStore.creationTime = System.currentTimeMillis();
            this.keyStore.positionShowCounts = new ConcurrentHashMap<String, Integer>();
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Covers a loaded store whose map is null, which the reset above does not replace while
        // the window is unchanged.
        if (this.keyStore.positionShowCounts == null)
            this.keyStore.positionShowCounts = new ConcurrentHashMap<String, Integer>();
        ConcurrentHashMap<String, Integer> result = this.keyStore.positionShowCounts;
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1710758470157L)
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the single instance held by InstanceHolder; the constructor is private, so this is
     * the only way to obtain one.
     */
    public static AdStatsCache getInstance() {
        long startTime = System.currentTimeMillis();
        AdStatsCache result = InstanceHolder.fetchInstance();
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1710758470157L)
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the type stats, loading them on first call. On a window change only the two today
     * maps are replaced; totalTypeShowCounts is kept, so it keeps counting across windows.
     */
    private AdConfigCache.TypeShowStats getIntStore() {
        long startTime = System.currentTimeMillis();
        if (this.intStore == null)
            this.intStore = AdConfigCache.loadTypeStats();
        long creationTime = this.intStore.creationTime;
        if (!ServerTimeUtil.isSameTimeWindow(System.currentTimeMillis(), creationTime)) {
            this.intStore.creationTime = System.currentTimeMillis();
            this.intStore.todayTypeShowCounts = new ConcurrentHashMap<Integer, Integer>();
            this.intStore.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<Integer, Integer>();
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdConfigCache.TypeShowStats result = this.intStore;
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1710758470157L)
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the all-time show count for an ad type from totalTypeShowCounts, or 0 when the type
     * was never recorded. Example: after three recordLoad calls for type 2, even across window
     * changes, this returns 3 for 2 and 0 for 5.
     */
    public int getTotalCount(int typeKey) {
        long startTime = System.currentTimeMillis();
        AdConfigCache.TypeShowStats stats = getIntStore();
        ConcurrentHashMap<Integer, Integer> globalCounts = stats.totalTypeShowCounts;
        if (!globalCounts.isEmpty() && globalCounts.containsKey(Integer.valueOf(typeKey))) {
            Integer globalCount = globalCounts.get(Integer.valueOf(typeKey));
            if (globalCount != null) {
                int count = globalCount.intValue();
                long endTime = System.currentTimeMillis();
                long timeTaken = endTime - startTime;
                if (timeTaken > 1710758470157L)
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return count;
            }
        }
        long endp = System.currentTimeMillis();
        long timeTap = endp - startTime;
        if (timeTap > 1710758470157L)
            System.out.println(timeTap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Returns the current window's filtered count for a type, covering loads whose request label
     * did not match the excluded one plus loads with no request params; 0 when absent.
     */
    public int getSourceCount(int typeKey) {
        long startTime = System.currentTimeMillis();
        AdConfigCache.TypeShowStats stats = getIntStore();
        ConcurrentHashMap<Integer, Integer> sourceCounts = stats.todayTypeShowCountExcludeBingomobi;
        if (!sourceCounts.isEmpty() && sourceCounts.containsKey(Integer.valueOf(typeKey))) {
            Integer sourceCount = sourceCounts.get(Integer.valueOf(typeKey));
            if (sourceCount != null) {
                int count = sourceCount.intValue();
                long endTime = System.currentTimeMillis();
                long timeTaken = endTime - startTime;
                if (timeTaken > 1710758470157L)
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return count;
            }
        }
        long endp = System.currentTimeMillis();
        long timeTap = endp - startTime;
        if (timeTap > 1710758470157L)
            System.out.println(timeTap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Returns the current window's unfiltered count for a type from todayTypeShowCounts, which
     * every recordLoad call bumps; 0 when absent or just after a window reset.
     */
    public int getPositionCount(int typeKey) {
        long startTime = System.currentTimeMillis();
        AdConfigCache.TypeShowStats stats = getIntStore();
        ConcurrentHashMap<Integer, Integer> typeCounts = stats.todayTypeShowCounts;
        if (!typeCounts.isEmpty() && typeCounts.containsKey(Integer.valueOf(typeKey))) {
            Integer typeCount = typeCounts.get(Integer.valueOf(typeKey));
            if (typeCount != null) {
                int count = typeCount.intValue();
                long endTime = System.currentTimeMillis();
                long timeTaken = endTime - startTime;
                if (timeTaken > 1710758470157L)
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return count;
            }
        }
        long endp = System.currentTimeMillis();
        long timeTap = endp - startTime;
        if (timeTap > 1710758470157L)
            System.out.println(timeTap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Reads the source counter under the key built from the same decode arguments recordLoad uses
     * for its aggregate entry, which it increments for every load that has request params in the
     * current window.
     */
    public int getDayCount() {
        long startTime = System.currentTimeMillis();
        int today = getTimedCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1710758470157L)
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return today;
    }

    /**
     * Records one load of the loader's ad type. Each type map is incremented by a read-then-put
     * that starts at 1 for a new key, and the type store is saved; then, only when request params
     * exist, the per-source and aggregate counters are incremented and the source store is saved.
     * Example: with todayTypeShowCounts {4=2} and totalTypeShowCounts {4=10}, a load of type 4
     * leaves them at {4=3} and {4=11}.
     */
    public void recordLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        int type = loader.getAdType();
        AdConfigCache.TypeShowStats showStats = getIntStore();
        ConcurrentHashMap<Integer, Integer> showCounts = showStats.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> excludedCounts = showStats.todayTypeShowCountExcludeBingomobi;
        // Defaults to 1 so a type missing from the map is recorded as its first show.
        int showCount = 1;
        if (!showCounts.isEmpty() && showCounts.containsKey(Integer.valueOf(type))) {
            Integer count = showCounts.get(Integer.valueOf(type));
            if (count != null)
                showCount = count.intValue() + 1;
        }
        showCounts.put(Integer.valueOf(type), Integer.valueOf(showCount));
        // One source is left out of the filtered per-type count
        if (loader.getRequestParams() == null || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loader.getRequestParams().getLabel())) {
            int excludedCount = 1;
            if (!excludedCounts.isEmpty() && excludedCounts.containsKey(Integer.valueOf(type))) {
                Integer count = excludedCounts.get(Integer.valueOf(type));
                if (count != null)
                    excludedCount = count.intValue() + 1;
            }
            excludedCounts.put(Integer.valueOf(type), Integer.valueOf(excludedCount));
        }
        // getIntStore never clears the all-time map, so this counter accumulates across windows.
        ConcurrentHashMap<Integer, Integer> globalCounts = showStats.totalTypeShowCounts;
        int globalCount = 1;
        if (!globalCounts.isEmpty() && globalCounts.containsKey(Integer.valueOf(type))) {
            Integer count = globalCounts.get(Integer.valueOf(type));
            if (count != null)
                globalCount = count.intValue() + 1;
        }
        globalCounts.put(Integer.valueOf(type), Integer.valueOf(globalCount));
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + globalCount);
        // Persists all three type maps together, including any window reset getIntStore applied
        // during this call.
        AdConfigCache.saveTypeStats(showStats);
        // Source counters are keyed by the label, so loads without request params stop after the
        // type stats.
        LoadableComponent adRequestParams = loader.getRequestParams();
        if (adRequestParams != null) {
            String source = adRequestParams.getLabel();
            AdConfigCache.DailySourceStats dailyStats = getTimedStore();
            ConcurrentHashMap<String, Integer> showCountsz = dailyStats.sourceShowCounts;
            // Both counters default to 1; the aggregate entry counts every load with request
            // params, the source entry only loads with this label.
            int showCountz = 1;
            int globalCountz = 1;
            if (!showCountsz.isEmpty()) {
                if (showCountsz.containsKey(source)) {
                    Integer count = showCountsz.get(source);
                    if (count != null)
                        showCountz = count.intValue() + 1;
                }
                if (showCountsz.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Integer count = showCountsz.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (count != null)
                        globalCountz = count.intValue() + 1;
                }
            }
            // If the label equals the aggregate key, both puts write the same old-plus-one value,
            // so that entry rises by one, not two.
            showCountsz.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(globalCountz));
            showCountsz.put(source, Integer.valueOf(showCountz));
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + globalCountz);
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + showCountz);
            // Saves the source stats, which also persists a window reset made by getTimedStore.
            AdConfigCache.saveSourceStats(dailyStats);
        }
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1710758470157L)
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Formats the position counts as text: for each entry the key, a decoded separator, the value
     * and two newlines, in the map's iteration order, which ConcurrentHashMap leaves unspecified.
     * Returns an empty string when there are no counts.
     */
    public String dumpKeyCounts() {
        long startTime = System.currentTimeMillis();
        StringBuilder jsonBuilder = new StringBuilder();
        ConcurrentHashMap<String, Integer> countsMap = getKeyCounts();
        // Iterates through AbstractMap.keySet() rather than ConcurrentHashMap's own key view
        for (String key : ((AbstractMap<String, Integer>) countsMap).keySet()) {
            Integer value = countsMap.get(key);
            // Skips an entry removed between reading the key view and get, which a concurrent map
            // permits.
            if (value != null) {
                jsonBuilder.append(key);
                jsonBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonBuilder.append(value);
                jsonBuilder.append("\n");
                jsonBuilder.append("\n");
            }
        }
        String result = jsonBuilder.toString();
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1710758470157L)
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Increments the current window's count for a position key and saves the position store.
     */
    public void recordKey(String key) {
        long startTime = System.currentTimeMillis();
        // Returns before touching the store, since ConcurrentHashMap rejects null keys; no window
        // reset happens on this call.
        if (key == null) {
            long endp = System.currentTimeMillis();
            long timeTap = endp - startTime;
            if (timeTap > 1710758470157L)
                System.out.println(timeTap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ConcurrentHashMap<String, Integer> countsMap = getKeyCounts();
        int count = 1;
        if (!countsMap.isEmpty() && countsMap.containsKey(key)) {
            Integer value = countsMap.get(key);
            if (value != null)
                count = value.intValue() + 1;
        }
        countsMap.put(key, Integer.valueOf(count));
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), key + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // Saves the keyStore field, which getKeyCounts above has loaded and made non-null.
        AdConfigCache.savePositionStats(keyStore);
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1710758470157L)
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the current window's count for a position key, or 0 when it has none, including
     * right after a reset.
     */
    public int getKeyCount(String key) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> countsMap = getKeyCounts();
        if (!countsMap.isEmpty() && countsMap.containsKey(key)) {
            Integer count = countsMap.get(key);
            if (count != null) {
                int value = count.intValue();
                long endTime = System.currentTimeMillis();
                long timeTaken = endTime - startTime;
                if (timeTaken > 1710758470157L)
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return value;
            }
        }
        long endp = System.currentTimeMillis();
        long timeTap = endp - startTime;
        if (timeTap > 1710758470157L)
            System.out.println(timeTap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Returns the current window's count for a source label, or for the aggregate key as
     * getDayCount uses it; 0 when absent.
     */
    public int getTimedCount(String source) {
        long startTime = System.currentTimeMillis();
        AdConfigCache.DailySourceStats dailyStats = getTimedStore();
        ConcurrentHashMap<String, Integer> showCounts = dailyStats.sourceShowCounts;
        if (!showCounts.isEmpty() && showCounts.containsKey(source)) {
            Integer showCount = showCounts.get(source);
            if (showCount != null) {
                int count = showCount.intValue();
                long endTime = System.currentTimeMillis();
                long timeTaken = endTime - startTime;
                if (timeTaken > 1710758470157L)
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return count;
            }
        }
        long endp = System.currentTimeMillis();
        long timeTap = endp - startTime;
        if (timeTap > 1710758470157L)
            System.out.println(timeTap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Private so that InstanceHolder's static field holds the only instance.
     */
    private AdStatsCache() {}

    /**
     * Holds the instance in a static final field, created when this class is initialized, which
     * the JVM does once and thread-safely on first use.
     */
    public static class InstanceHolder {
        private static final AdStatsCache instance = new AdStatsCache();

        private InstanceHolder() {}

        public static AdStatsCache fetchInstance() {
            long startTime = System.currentTimeMillis();
            AdStatsCache result = instance;
            long endTime = System.currentTimeMillis();
            long timeTaken = endTime - startTime;
            if (timeTaken > 1710758470156L)
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }
}
