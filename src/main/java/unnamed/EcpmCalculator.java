/*
 * Keeps a running daily total of ad revenue values, derives a figure from it and reports changes
 * to a listener, saving the totals in MMKV so they survive restarts. One instance is built lazily
 * through the holder class, and its constructor restores the last saved JSON snapshot, falling
 * back to zero totals. A load call with a loader passes the loader's ecpm through withDecimal into
 * updateStats. Under a write lock, updateStats resets totals left from another day, adds the
 * value, recomputes the figure, notifies the listener and saves a new snapshot. Most methods also
 * time their body and print when the elapsed span passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmCalculator implements AdSource {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_ECPM = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Held by updateStats across the reset, update, listener call and save, so concurrent load
     * calls cannot interleave their changes to the totals.
     */
    private final ReadWriteLock lock;
    /**
     * Turns timestamps into day strings for date comparisons; after construction it is used only
     * inside updateStats under the write lock, which matters because SimpleDateFormat is not
     * thread-safe.
     */
    private final SimpleDateFormat dateFormat;
    private final MMKV storage;
    /**
     * Number of values recorded since the last daily reset; restored from the snapshot and zeroed
     * when the saved day is not today.
     */
    private int adShowCount = 0;
    /**
     * Sum of today's values; saved in the snapshot's accumulativeEcpm slot.
     */
    private BigDecimal accumulativeRevenue;
    /**
     * Figure computed by the previous update, saved in the accumulativeArpu slot; the new figure
     * is compared with it to decide whether the listener is told.
     */
    private BigDecimal lastEcpm;

    /**
     * Formatted day of the last update, saved as cacheDayArpu; null or empty makes the next update
     * reset the totals.
     */
    private String lastShowDate;

    /**
     * Lets withDecimal hand the converted value to code that runs synchronously before withDecimal
     * returns.
     */
    public interface DecimalCallback {
        void accept(BigDecimal value);
    }

    public static class InstanceHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once and under
         * its own locking, so concurrent first calls still share one instance.
         */
        private static final EcpmCalculator INSTANCE = new EcpmCalculator();

        private InstanceHolder() {
            // 防止外部构造
        }

        public static EcpmCalculator get() {
            long start = System.currentTimeMillis();
            EcpmCalculator instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470215L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }


    private EcpmCalculator() {
        dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        lock = new ReentrantReadWriteLock();

        storage = MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String jsonString = storage.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), null);
        try { // the hidden keys are one key here, so the stored value may be another's
        if (!TextUtils.isEmpty(jsonString)) {
            StatsSnapshot stats = JSON.parseObject(jsonString, StatsSnapshot.class);

            if (stats != null) {
                adShowCount = stats.currentAdShowCount;
                // A missing or non-numeric string throws here and lands in the catch below,
                // leaving this and the following fields unset while adShowCount keeps the
                // snapshot's count.
                accumulativeRevenue = new BigDecimal(stats.accumulativeEcpm);
                lastEcpm = new BigDecimal(stats.accumulativeArpu);
                lastShowDate = stats.cacheDayArpu;
            }
        }
        } catch (RuntimeException ignored) { // not its JSON, or another record's JSON without its fields
        }
        // Supplies zero for any decimal the snapshot did not provide, so updateStats can add and
        // compare without null checks.
        if (accumulativeRevenue == null) {
            accumulativeRevenue = new BigDecimal(0);
        }
        if (lastEcpm == null) {
            lastEcpm = new BigDecimal(0);
        }
    }

    /**
     * Compares today's date with the date stored on first use; stores today's date if none is stored yet.
     */
    private boolean isStoredDateToday() {
        long start = System.currentTimeMillis();
        String savedDate = storage.getString(KEY_4, null);
        if (TextUtils.isEmpty(savedDate)) {
            // The date is written only when none is stored and this class never overwrites it, so
            // on any later day the method returns false.
            storage.putString(KEY_4, dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470215L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean today = savedDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return today;
    }

    /**
     * The first call triggers construction, including the MMKV read and JSON parse, on the calling
     * thread.
     */
    public static EcpmCalculator getInstance() {
        long start = System.currentTimeMillis();
        EcpmCalculator instance = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 becomes exactly
     * 0.1 rather than the long binary expansion that new BigDecimal(0.1) would give.
     */
    public void withDecimal(double value, DecimalCallback callback) {
        long start = System.currentTimeMillis();
        callback.accept(BigDecimal.valueOf(value));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only measures its own empty body; it records nothing and never calls the listener.
     */
    @Override
    public void start(EcpmListener listener) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    @Override
    public void load(AdLoader l, EcpmListener listener) {
        long start = System.currentTimeMillis();
        // A null loader returns without touching the totals, and the listener gets no result.
        if (l == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470215L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordRevenue(l.getPositionId(), l.getEcpm(), listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Before any update this is the restored value, or zero when nothing was restored.
     */
    public BigDecimal getLastEcpm() {
        long start = System.currentTimeMillis();
        BigDecimal value = lastEcpm;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }



    /**
     * updateStats runs synchronously inside withDecimal, so the snapshot is saved before load
     * returns.
     */
    private void recordRevenue(String pid, double value, EcpmListener listener) {

        long start = System.currentTimeMillis();
        withDecimal(value, decimal -> {
            updateStats(pid, listener, decimal);
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or empty counts as not today, so when no day has been saved the first update resets the
     * totals.
     */
    private boolean isDateToday(String date) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(date)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470215L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean today = date.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return today;
    }

    private void updateStats(String pid, EcpmListener listener, BigDecimal value) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pid);
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + String.valueOf(value));

            // Stats from another day start again from zero
            if (!isDateToday(lastShowDate)) {
                adShowCount = 0;
                accumulativeRevenue = new BigDecimal(0);
                lastEcpm = new BigDecimal(0);
            }

            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + accumulativeRevenue.toString());
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastEcpm.toString());

            // For example, a count of 2 and a total of 3.5 with a value of 1.2 become a count of 3
            // and a total of 4.7.
            adShowCount++;
            accumulativeRevenue = accumulativeRevenue.add(value);

            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + accumulativeRevenue.toString());

            // accumulated revenue * 100 / 1000, rounded up to three decimal places
            BigDecimal ecpm = accumulativeRevenue.multiply(BigDecimal.valueOf(100)).divide(BigDecimal
                    .valueOf(1000), 3, RoundingMode.UP);

            // A total of 12.345 gives 1234.5 / 1000 = 1.2345, and RoundingMode.UP rounds away from
            // zero to 1.235; a total of 0 gives 0.000.
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ecpm.toString());

            // The listener can fire only while today's date equals the date kept under KEY_4.
            if (isStoredDateToday()) {
                LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // compareTo ignores scale, so 0 and 0.000 count as equal; after a reset, a first
                // value of 0 is not reported.
                if (ecpm.compareTo(lastEcpm) != 0) {
                    LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The listener runs while the write lock is held, so updates from other
                    // threads wait until it returns.
                    if (listener != null) {
                        listener.onResult(ecpm.toString());
                    }
                }

            } else {
                LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Assigned after the comparison and on both branches, so a figure that was not
            // reported still becomes the baseline for the next update.
            lastEcpm = ecpm;
            // Stamping today keeps the totals on the next update of the same day.
            lastShowDate = dateFormat.format(System.currentTimeMillis());

            // The revenue total goes into the accumulativeEcpm slot and the figure into
            // accumulativeArpu, matching how the constructor reads them back.
            String jsonString = StatsSnapshot.toJson(adShowCount, accumulativeRevenue.toString(), lastEcpm.toString(), lastShowDate);
            storage.putString(KEY_ECPM, jsonString);
        } finally {
            // Unlocking in finally keeps the lock from staying held if the listener, logging or
            // storage throws.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470215L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Snapshot record whose JSON keys are fixed by the annotations; a JSON object without
     * currentAdShowCount restores a count of 0.
     */
    public static class StatsSnapshot {
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private StatsSnapshot() {
        }

        public static String toJson(int count, String ecpm, String arpu, String date) {
            long start = System.currentTimeMillis();
            StatsSnapshot snapshot = new StatsSnapshot();
            snapshot.currentAdShowCount = count;
            snapshot.accumulativeEcpm = ecpm;
            snapshot.accumulativeArpu = arpu;
            snapshot.cacheDayArpu = date;
            String jsonString = JSON.toJSONString(snapshot);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470215L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonString;
        }
    }
}
