/*
 * Repeatedly calls a subclass's run() on the main looper, driven by the SplashLifecycle callbacks.
 * onSplashShow queues the first tick, either at once or after delay. Each tick clears delay, calls
 * run() and queues the next tick one interval later, so the loop sustains itself. onPause and
 * onSplashFinish cancel it by removing the single tick message, and onResume restarts it after a
 * full interval.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class PeriodicTask implements SplashLifecycle, Runnable {

    /**
     * Used until setInterval is called: 10000 ms gives one run about every ten seconds.
     */
    public static final int DEFAULT_INTERVAL_MS = 10000;

    /**
     * The only message code posted, so removeMessages with it cancels both a pending first tick
     * and the recurring one.
     */
    private static final int MSG_TICK = 1;

    private int interval = DEFAULT_INTERVAL_MS;

    /**
     * Milliseconds before the first tick; zero or less queues the tick at once, and every tick
     * resets this to zero.
     */
    private long delay = 0;

    private boolean paused;

    /**
     * Bound to the main looper, so run() executes on the main thread and should not block it.
     */
    public Handler handler = new TaskHandler(Looper.getMainLooper());

    public static int getInterval(PeriodicTask task) {
        long startTime = System.currentTimeMillis();
        int result = task.interval;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469956L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Static setter used by TaskHandler; it returns the value it stored.
     */
    public static long setDelayOf(PeriodicTask task, long delay) {
        long startTime = System.currentTimeMillis();
        task.delay = delay;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469956L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return delay;
    }

    @Override
    public void onSplashFinish() {
        long startTime = System.currentTimeMillis();
        paused = true;
        handler.removeMessages(MSG_TICK);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469956L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onSplashShow() {
        long startTime = System.currentTimeMillis();
        // For example, delay 3000 queues the first tick about 3 s later, while delay 0 queues it
        // to run as soon as the looper is free.
        if (delay > 0) {
            handler.sendEmptyMessageDelayed(MSG_TICK, delay);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        } else {
            handler.sendEmptyMessage(MSG_TICK);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469956L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setDelay(long delay) {
        long startTime = System.currentTimeMillis();
        this.delay = delay;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469956L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置任务执行间隔
     */
    public void setInterval(int interval) {
        long startTime = System.currentTimeMillis();
        this.interval = interval;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469956L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onPause() {
        long startTime = System.currentTimeMillis();
        handler.removeMessages(MSG_TICK);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469956L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResume() {
        long startTime = System.currentTimeMillis();
        // Waits a full interval, not delay. Every handled tick queues another, so a call made
        // while a tick is already pending starts a second chain of ticks.
        handler.sendEmptyMessageDelayed(MSG_TICK, interval);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469956L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final class TaskHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            // Clearing delay means a later onSplashShow starts the loop immediately instead of
            // waiting again.
            setDelayOf(PeriodicTask.this, 0L);
            PeriodicTask.this.run();
            // Queued after run() returns, with interval read fresh, so setInterval applies from
            // the next tick; with interval 5000 the next run starts about 5 s after this one ends.
            sendEmptyMessageDelayed(MSG_TICK, getInterval(PeriodicTask.this));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758469956L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private TaskHandler(@NonNull Looper looper) {
            super(looper);
        }
    }
}
