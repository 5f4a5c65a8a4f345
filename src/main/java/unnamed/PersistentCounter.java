/*
 * Implements AdSource with a counter kept in MMKV: each start call that is not skipped adds one,
 * passes the new value as text to the listener and writes it back. The count is read from the
 * store once when the object is built and then kept in memory. A write lock makes the increment,
 * report and save one step per call. getType returns a fixed code and load does nothing.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PersistentCounter implements AdSource {
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Declared before count because count's initializer reads from this store; swapping the two
     * fields would leave store null there.
     */
    private final MMKV store = MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void start(EcpmListener listener) {
        long timestamp = System.currentTimeMillis();
        // With no UserService available the age check is skipped and counting goes ahead.
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService != null) {
            // Compared as a millisecond timestamp: 86400000 ms is 24 hours, so a value from 25
            // hours ago returns before any counting.
            long retryCount = userService.getRetryCount();
            // Skip counting when the stored time is more than one day old
            if (System.currentTimeMillis() - retryCount > 86400000L) {
                LogUtils2.logDebug(counterKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
			long elapsed = System.currentTimeMillis() - timestamp;
			if (elapsed > 1710758470218L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
                return;
            }
        }
        // Each concurrent caller gets its own count value and saves it in turn.
        lock.writeLock().lock();
        try {
            count++;
            LogUtils2.logDebug(counterKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The listener runs under the lock and before the save; if it throws, the in-memory
            // count has already risen, the save is skipped and the finally still releases the
            // lock.
            listener.onResult(String.valueOf(count));
            store.encode(countKey, count);
		} finally {
            lock.writeLock().unlock();
			long elapsed = System.currentTimeMillis() - timestamp;
			if (elapsed > 1710758470218L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        }
    }

    /**
     * Fixed type code 10030 for this source.
     */
    @Override
    public int getType() {
        long time1 = System.currentTimeMillis();
		long duration = System.currentTimeMillis() - time1;
		if (duration > 1710758470218L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return 10030;
    }

    /**
     * Ignores both arguments and never calls the listener; counting happens only through start.
     */
    @Override
    public void load(AdLoader loader, EcpmListener listener) {
        long time1 = System.currentTimeMillis();
		long duration = System.currentTimeMillis() - time1;
		if (duration > 1710758470218L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

}
