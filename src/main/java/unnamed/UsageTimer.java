/*
 * Accumulates app usage time in preferences, crediting it in one-minute heartbeats on a dedicated
 * HandlerThread. start records an uptime mark and schedules this Runnable 60 seconds later. Each
 * run credits a full minute and calls start again. pause credits the partial interval since the
 * last mark and cancels the pending heartbeat. getTotalDuration adds the stored total to any
 * interval still running. InstanceHolder creates the single instance on first getInstance.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 记录app使用时长计时器
 */
public class UsageTimer implements UsageListener, Runnable {
    private static final String STORAGE_KEY =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int HEARTBEAT_MS = 60000; //60_000ms/per
    private long startTime;
    /**
     * Seeded once at construction. addDuration adds to this field and writes the sum under
     * STORAGE_KEY.
     */
    private long totalDuration = DefaultPreferences.getInstance(AppHelper.getApplication())
            .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

    private TimerHandler handler;

    private UsageTimer() {
        HandlerThread workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        workerThread.start();
        handler = new TimerHandler(workerThread.getLooper());
    }

    /**
     * 累加计时时长, 同时写入缓存
     */
    private void addDuration(long duration) {
        DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
        // The compound assignment updates the field before the value is stored, so memory and
        // preferences hold the same sum.
        store.putLong(STORAGE_KEY, totalDuration += duration);
        store.apply();
    }

    /**
     * 获取计时器实例
     */
    public static UsageTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 暂停计时
     */
    @Override
    public void pause() {
        // A startTime of 0 marks the timer as stopped, so a second pause credits nothing. For
        // example, starting at uptime 1000 and pausing at 46000 credits 45000 ms. An elapsed time
        // of 60000 ms or more is dropped.
        if (startTime != 0) {
            long duration = SystemClock.uptimeMillis() - startTime;
            // 计时时长小于一分钟时才累加
            startTime = 0;
            if (duration < HEARTBEAT_MS) {
                addDuration(duration);
            }
        }
        // 移除计时任务
        handler.removeCallbacks(this);
    }

    /**
     * 退出计时
     */
    @Override
    public void stop() {
        pause();
    }

    /**
     * 恢复计时
     */
    @Override
    public void resume() {
        start();
    }

    /**
     * 开始计时
     */
    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, HEARTBEAT_MS);
    }

    /**
     * 获取累计使用时长
     */
    public long getTotalDuration() {
        long stamp = 0;
        // For example, with 120000 stored and a timer started 30000 ms ago, this returns 150000.
        if (startTime != 0) {
            // 计时器在工作，获取即时时长
            stamp = SystemClock.uptimeMillis() - startTime;
        }
        return DefaultPreferences.getInstance(AppHelper.getApplication())
                .getLong(STORAGE_KEY, 0) + stamp;
    }

    /**
     * 周期回调更新计时
     */
    @Override
    public void run() {
        // Credits a flat HEARTBEAT_MS instead of measured time. start then resets the mark and
        // schedules the next beat.
        long duration = HEARTBEAT_MS;
        startTime = 0;
        // 积累总时长
        addDuration(duration);
        start();
    }

    /**
     * 内部静态类，持有唯一实例
     */
    public static class InstanceHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();

        private InstanceHolder() {}

        public static UsageTimer getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 自定义handler
     */
    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }
    }
}
