/*
 * Keeps one process-wide map from slot ID to the last time recordTimestamp was called for it, in
 * System.currentTimeMillis milliseconds. getInstance lazily creates the single instance with
 * double-checked locking. getTimestamp reads the map back and reports 0 for a null ID or a slot
 * never recorded. Backed by ConcurrentHashMap, so recording and reading from several threads needs
 * no extra locking.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampCache {
    /**
     * volatile is what makes the double-checked creation in getInstance correct: a thread that
     * sees a non-null instance also sees its map field initialised.
     */
    private static volatile TimestampCache instance;
    /**
     * ConcurrentHashMap rejects null keys, which is why both methods check slotId for null first.
     */
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static TimestampCache getInstance() {
        long startMethod = System.currentTimeMillis();
        if (instance == null) {
            synchronized (TimestampCache.class) {
                try {
                    // Checked again under the lock so two threads that both passed the first check
                    // still create only one instance.
                    if (instance == null) {
                        instance = new TimestampCache();
                    }
                } catch (Throwable e) {
                    long endMethod = System.currentTimeMillis();
                    long totalCost = endMethod - startMethod;
                    if (totalCost > 1710758469996L) {
                        System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The failure is rethrown unchanged, so instance stays null and a later call
                    // tries again.
                    throw e;
                }
            }
        }
        TimestampCache result = instance;
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758469996L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getTimestamp(String slotId) {
        long startMethod = System.currentTimeMillis();
        if (slotId == null) {
            long endMethod = System.currentTimeMillis();
            long totalCost = endMethod - startMethod;
            if (totalCost > 1710758469996L) {
                System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A null slot ID reads as 0, the same as a slot that was never recorded.
            return 0;
        }
        Long timestamp = timestamps.get(slotId);
        // An unrecorded slot also gives 0, so callers cannot tell "never recorded" from a stored
        // 0.
        if (timestamp == null) {
            long endMethod = System.currentTimeMillis();
            long totalCost = endMethod - startMethod;
            if (totalCost > 1710758469996L) {
                System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        long result = timestamp;
        long endMethod2 = System.currentTimeMillis();
        long totalCost2 = endMethod2 - startMethod;
        if (totalCost2 > 1710758469996L) {
            System.out.println(Long.valueOf(totalCost2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void recordTimestamp(String slotId) {
        long startMethod = System.currentTimeMillis();
        if (slotId != null) {
            // Each call replaces the earlier value: recording at 1000 and then at 5000 leaves
            // getTimestamp returning 5000.
            timestamps.put(slotId, System.currentTimeMillis());
        }
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758469996L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
