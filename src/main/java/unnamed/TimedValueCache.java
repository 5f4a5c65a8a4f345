/*
 * Caches one long timestamp kept in a PreferenceStore and reads the store again only when the
 * cached value lags the current clock by more than thirty seconds. setCachedValue writes the store
 * and the field together, so later reads skip the store until the new value ages past the timeout.
 */
package unnamed;

/**
 * 时间戳缓存工具
 *
 * <br/><br/>
 * 在指定超时时间后，工具内部会重新获取最后一次私有化存储的时间戳，并将其作为缓存值输出。<br/>
 * 此工具可以对存储读取进行频率限制。
 */
public class TimedValueCache {

    private static final int TIMEOUT_MILLIS = 30000;

    private final PreferenceStore store;
    /**
     * Holds the cached timestamp itself, not the time of the last read; the initial 0 forces a
     * store read on the first getCachedValue call.
     */
    private long lastRefreshMillis = 0;

    {
        // Runs before every constructor, so AppBootstrap.getAppContext() must already be available
        // when an instance is created.
        store = new PreferenceStore(AppBootstrap.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getCachedValue() {
        final long startT = System.currentTimeMillis();
        // Example: a value 5000 ms old comes from the field, while one older than 30000 ms makes
        // every call read the store again.
        if (System.currentTimeMillis() - lastRefreshMillis > TIMEOUT_MILLIS){
            lastRefreshMillis = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long r = lastRefreshMillis;
        final long endT = System.currentTimeMillis();
        if (endT - startT > 1710758470318L) System.out.println(endT-startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void setCachedValue(long timeMillis) {
        final long startT = System.currentTimeMillis();
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timeMillis);
        lastRefreshMillis = timeMillis;
        final long endT = System.currentTimeMillis();
        if (endT - startT > 1710758470318L) System.out.println(endT-startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getTimeoutMillis() {
        final long startT = System.currentTimeMillis();
        final long endT = System.currentTimeMillis();
        if (endT - startT > 1710758470318L) System.out.println(endT-startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return TIMEOUT_MILLIS;
    }
}
