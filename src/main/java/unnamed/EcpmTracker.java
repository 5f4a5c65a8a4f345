/*
 * Counts ad shows and sums their eCPM, keeping the totals as one JSON snapshot in MMKV. The
 * constructor restores the counters from storage. Each load passes the loader's source name and
 * eCPM to recordEcpm, which drops the event when more than a day has passed since
 * userService.getRetryCount(). Otherwise EcpmCalculator hands over a BigDecimal, and
 * accumulateEcpm then does several things under the write lock: it bumps the counters, derives a
 * target value, tells the listener when that value changed, and saves the snapshot. start only
 * measures its own run time.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 累计广告展示次数和ECPM，并保存到MMKV
 */
public class EcpmTracker implements AdSource {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * accumulateEcpm holds the write lock across reading, updating and saving the counters, so two
     * concurrent results cannot interleave their increments or their saved snapshots.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV storage;

    /**
     * This count is restored from the snapshot and goes up by one for each accumulated result.
     */
    private int showCount = 0;

    private BigDecimal totalEcpm;
    /**
     * This field holds the target value computed on the previous accumulation, not a sum.
     * accumulateEcpm compares against it to decide whether to notify.
     */
    private BigDecimal lastEcpm;

    public EcpmTracker() {
        storage = MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        try { // the hidden keys are one key here, so the stored value may be another's
        if (!TextUtils.isEmpty(json)) {
            EcpmSnapshot snapshot = JSON.parseObject(json, EcpmSnapshot.class);
            if (snapshot != null) {
                // The assignments run in order, so if parsing throws partway through, the fields
                // already set keep their restored values.
                showCount = snapshot.adShowCount;
                totalEcpm = new BigDecimal(snapshot.accumulatedEcpm);
                lastEcpm = new BigDecimal(snapshot.accumulatedArpu);
            }
        }
        } catch (RuntimeException ignored) { // not its JSON, or another record's JSON without its fields
        }
        // new BigDecimal(null) or a malformed number throws inside the try. Each field therefore
        // falls back to zero on its own, and a total restored before the failure is kept.
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (lastEcpm == null) {
            lastEcpm = new BigDecimal(0);
        }
    }

    private void recordEcpm(String adId, double ecpm, EcpmListener listener) {
        long scriptStartTime = System.currentTimeMillis();

        UserService userService = ServiceLocator.get(UserService.class);
        if (userService != null) {
            long activateTime = userService.getRetryCount();
            long gap = System.currentTimeMillis() - activateTime;
            // A gap of more than 86,400,000 ms makes the method return without counting the show.
            // When userService is null, this check is skipped and the show is still counted.
            if (gap > TimeUnit.DAYS.toMillis(1)) {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long scriptEndTime = System.currentTimeMillis();
                long runTime = scriptEndTime - scriptStartTime;
                if (runTime > 1710758470217L) {
                    System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // The day check is repeated inside accumulateEcpm, so userService and listener are passed
        // along into the callback with the converted value.
        EcpmCalculator.getInstance().withDecimal(ecpm, d -> accumulateEcpm(adId, userService, listener, d));
        long scriptEndTime = System.currentTimeMillis();
        long runTime = scriptEndTime - scriptStartTime;
        if (runTime > 1710758470217L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void accumulateEcpm(String adId, UserService userService, EcpmListener listener, BigDecimal ecpm) {
        long scriptStartTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastEcpm.toString());

            //更新
            showCount++;
            // BigDecimal is immutable, so the sum has to be reassigned.
            totalEcpm = totalEcpm.add(ecpm);

            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());

            // The target is total × 100 / 1000, rounded up to three decimals. For example, a total
            // of 12.34 gives 1234 / 1000 = 1.234, and a total of 0.0051 gives 0.00051, which
            // rounds up to 0.001.
            BigDecimal targetEcpm = (totalEcpm.multiply(BigDecimal.valueOf(100))).divide(BigDecimal.valueOf(1000), 3,
                    RoundingMode.UP);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + targetEcpm.toString());

            // With no userService, the listener is never called, but the counters are still
            // updated and saved.
            if (userService != null) {
                long activateTime = userService.getRetryCount();
                long gap = System.currentTimeMillis() - activateTime;
                if (gap > TimeUnit.DAYS.toMillis(1)) {
                    LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    // compareTo is used instead of equals so that values differing only in scale,
                    // such as 1.2 and 1.200, count as unchanged.
                    if (targetEcpm.compareTo(lastEcpm) != 0) {
                        LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (listener != null) {
                            listener.onResult(targetEcpm.toString());
                        }
                    }
                }
            }

            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // lastEcpm is replaced even when no notification went out. The next comparison is
            // therefore against the latest computed target, not the last value reported.
            lastEcpm = targetEcpm;

            //保存到本地
            String targetJson = EcpmSnapshot.toJson(showCount, totalEcpm.toString(), lastEcpm.toString());
            // The snapshot is written while the lock is still held, so the stored JSON always
            // matches the in-memory counters at that moment.
            storage.encode(STORAGE_KEY, targetJson);
        } finally {
            lock.writeLock().unlock();
            long scriptEndTime = System.currentTimeMillis();
            long runTime = scriptEndTime - scriptStartTime;
            if (runTime > 1710758470217L) {
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void start(EcpmListener listener) {
        long scriptStartTime = System.currentTimeMillis();
        long scriptEndTime = System.currentTimeMillis();
        long runTime = scriptEndTime - scriptStartTime;
        if (runTime > 1710758470217L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long scriptStartTime = System.currentTimeMillis();
        long scriptEndTime = System.currentTimeMillis();
        long runTime = scriptEndTime - scriptStartTime;
        if (runTime > 1710758470217L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    @Override
    public void load(AdLoader adLoader, EcpmListener listener) {
        long scriptStartTime = System.currentTimeMillis();
        // The loader supplies both the identifier that gets logged and the eCPM to add; a null
        // adLoader throws here.
        recordEcpm(adLoader.getSourceName(), adLoader.getEcpm(), listener);
        long scriptEndTime = System.currentTimeMillis();
        long runTime = scriptEndTime - scriptStartTime;
        if (runTime > 1710758470217L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JSONField names set the keys that fastjson writes and reads. accumulatedArpu carries the
     * last target value, not an ARPU sum. The private constructor leaves creating snapshots to
     * toJson.
     */
    public static class EcpmSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        private EcpmSnapshot() {
        }

        /**
         * The snapshot is built from the values passed in, so the caller decides which total and
         * which target are stored.
         */
        public static String toJson(int adShowCount, String totalEcpm, String lastEcpm) {
            long scriptStartTime = System.currentTimeMillis();
            EcpmSnapshot data = new EcpmSnapshot();
            data.adShowCount = adShowCount;
            data.accumulatedEcpm = totalEcpm;
            data.accumulatedArpu = lastEcpm;
            String jsonString = JSON.toJSONString(data);
            long scriptEndTime = System.currentTimeMillis();
            long runTime = scriptEndTime - scriptStartTime;
            if (runTime > 1710758470217L) {
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonString;
        }
    }
}
