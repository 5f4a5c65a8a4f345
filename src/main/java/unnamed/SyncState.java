/*
 * Keeps one process-wide operation counter and an enabled flag, both held in atomics and mirrored
 * to MMKV storage so they survive restarts. The single instance comes from the Holder idiom, and
 * its constructor reloads both values from storage. increment bumps the counter and persists the
 * new value. requestSync turns the flag on at once, sends an analytics event, persists the flag
 * only when the event succeeds, and clears the in-memory flag on failure.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyncState {
    private static final String COUNT_KEY =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String ENABLED_KEY =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Starts at 0 but is overwritten in the constructor with the stored count, which falls back to
     * 0L when absent.
     */
    private final AtomicLong count = new AtomicLong(0);
    /**
     * Overwritten in the constructor with the stored flag, which defaults to false.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * 获取 {@link SyncState} 的实例。
     *
     * @return {@link SyncState} 的实例
     */
    public static SyncState getInstance() {
        // Holder's INSTANCE is created when Holder is first initialized, so the MMKV read in the
        // constructor happens on the first getInstance call.
        return Holder.getInstance();
    }

    /**
     * 设置 {@link SyncState} 的启用状态。
     *
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        // Memory is updated before the MMKV write, so isEnabled already reports the new value
        // while persisting is under way.
        this.enabled.set(enabled);
        // 存储到持久化存储中
        MmkvFactory.openMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .encode(ENABLED_KEY, enabled);
        LogUtils2.logDebug(
                StringDecoder.decode(
                        new byte[] {}, new byte[] {}),
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}));
    }

    /**
     * 请求同步。
     */
    public void requestSync() {
        // 如果尚未启用，则先置为启用并发送一次事件
        if (!getInstance().isEnabled()) {
            // Set before sending, so another requestSync made while this event is in flight sees
            // enabled and sends nothing.
            enabled.set(true);
            JSONObject event = new JSONObject();
            try {
                event.put(StringDecoder.decode(
                        new byte[] {}, new byte[] {}), true);
                // 发送事件，成功后持久化启用状态
                AnalyticsReporter
                        .getInstance()
                        .sendWithCallback(
                                event,
                                (response) -> getInstance().setEnabled(true),
                                e -> onError(e));
            } catch (JSONException e) {
                // If building the event fails, the flag stays true in memory even though no event
                // was sent and nothing was persisted.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Only memory is reset here; storage was never written on this path, so the persisted flag
     * keeps its earlier value.
     */
    private void onError(VolleyError e) {
        // 失败时重置为未启用
        enabled.set(false);
    }

    /**
     * 获取 {@link SyncState} 的计数。
     *
     * @return {@link SyncState} 的计数
     */
    public long getCount() {
        // The count is read once for the log and again for the return, so the two can differ if
        // another thread increments in between.
        LogUtils2.logDebug(
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + count);
        return count.get();
    }

    /**
     * 是否已启用。
     *
     * @return 是否已启用
     */
    public boolean isEnabled() {
        return enabled.get();
    }

    /**
     * 增加计数。
     */
    public void increment() {
        // 计数加一
        final long nextCount = count.incrementAndGet();
        // 存储到持久化存储中
        MmkvFactory.openMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .encode(COUNT_KEY, nextCount);
        // Logs the value that was just stored rather than re-reading the atomic.
        LogUtils2.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {},
                new byte[] {}) + nextCount);
    }

    /**
     * Private, so Holder's static field is the only place an instance is made; restores count with
     * default 0L and flag with default false.
     */
    private SyncState() {
        // 从持久化存储中恢复计数和启用状态
        MMKV mmkv = MmkvFactory.openMmkv(
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}));
        count.set(mmkv.decodeLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0L));
        enabled.set(mmkv.decodeBool(StringDecoder.decode(new byte[] {}, new byte[] {}),
                false));
    }

    public static class Holder {
        /**
         * Built exactly once, during Holder's class initialization, which the JVM serializes
         * across threads.
         */
        private final static SyncState INSTANCE =
                new SyncState();

        private Holder() {
        }

        public static SyncState getInstance() {
            return INSTANCE;
        }
    }
}
