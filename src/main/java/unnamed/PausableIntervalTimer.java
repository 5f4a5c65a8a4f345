/*
 * Provides an abstract timer that calls onTick about once per period and calls onFinish once the
 * counted running time reaches duration, leaving out time spent paused. startTime marks the last
 * instant already counted and accumulatedTime holds the total counted so far, both on the
 * SystemClock.elapsedRealtime clock. Ticks come from a self-rescheduling TICK_MESSAGE on
 * tickHandler: start posts one, and pause removes it. Every state change happens under the
 * instance lock, which the handler callback shares.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableIntervalTimer {
    private static final int TICK_MESSAGE = 1;

    private final long duration;

    private final long period;

    private long startTime;

    private long accumulatedTime;

    private boolean paused;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so ticks run on that
     * thread.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PausableIntervalTimer.this) {
                // A tick that arrives while paused is dropped and not rescheduled; only start()
                // posts a new one.
                if (paused) {
                    return;
                }

                // Adds the time since the last counted instant to accumulatedTime and moves
                // startTime to now.
                long lastTickTime = startTime;

                startTime = SystemClock.elapsedRealtime();

                long thisTickTime = startTime - lastTickTime;

                accumulatedTime += thisTickTime;

                // Once duration is reached, onFinish runs and no further message is sent, which
                // ends the cycle.
                if (duration <= accumulatedTime) {
                    onFinish(accumulatedTime);
                } else {
                    onTick(accumulatedTime);

                    // Align the next tick to the period boundary when more than one period remains
                    long nextTickTime = duration - accumulatedTime;
                    if (nextTickTime > period) {
                        // Example: with period 1000, duration 5000 and accumulated 2300, the
                        // remaining time is 2700, which is more than 1000; the remainder is 300,
                        // so the delay is about 700 ms (less the time onTick took) and the next
                        // tick lands near 3000. When the remaining time is at most one period, the
                        // timer waits exactly that long, so the last tick reaches duration.
                        long remainPeriodTime = accumulatedTime % period;
                        nextTickTime = startTime + period - SystemClock.elapsedRealtime() - remainPeriodTime;
                    }

                    // If onTick overran, the delay goes negative; adding whole periods skips the
                    // missed boundaries instead of firing at once.
                    while (nextTickTime < 0) {
                        nextTickTime += period;
                    }

                    sendMessageDelayed(obtainMessage(TICK_MESSAGE), nextTickTime);
                }
            }
        }
    };

    public synchronized void pause() {
        paused = true;
        // Time is counted only when a tick is pending, so a second pause, or a pause after
        // finishing, adds nothing.
        if (tickHandler.hasMessages(TICK_MESSAGE)) {
            long thisTickTime = SystemClock.elapsedRealtime();
            accumulatedTime += thisTickTime - startTime;
            startTime = thisTickTime;
        }
        tickHandler.removeMessages(TICK_MESSAGE);
    }

    public final synchronized long getElapsedTime() {
        long elapsedTime = (accumulatedTime + SystemClock.elapsedRealtime()) - startTime;
        return elapsedTime;
    }

    // Stops pending ticks and reports the time accumulated up to now
    public synchronized PausableIntervalTimer resume() {
        // Posts no new tick and leaves paused as it is, so ticking continues only after start().
        tickHandler.removeMessages(TICK_MESSAGE);

        long thisTickTime = SystemClock.elapsedRealtime();

        long timeElapsed = thisTickTime - startTime;

        startTime = thisTickTime;

        accumulatedTime += timeElapsed;

        onTick(accumulatedTime);

        return this;
    }

    public synchronized void reset() {
        // Leaves startTime and any pending tick message untouched.
        accumulatedTime = 0;
        paused = false;
    }

    public synchronized PausableIntervalTimer start() {
        paused = false;

        // Starting again at or past duration, for example after finishing without reset, calls
        // onFinish at once and schedules nothing.
        if (duration <= accumulatedTime) {
            onFinish(accumulatedTime);
            return this;
        }

        startTime = SystemClock.elapsedRealtime();

        // The first tick runs right away, counting close to 0 ms, and then schedules the next
        // aligned tick.
        tickHandler.sendMessage(tickHandler.obtainMessage(TICK_MESSAGE));

        return this;
    }

    public abstract void onTick(long elapsedTime);

    public abstract void onFinish(long elapsedTime);

    /**
     * duration and period are in milliseconds, the same unit as elapsedRealtime.
     */
    public PausableIntervalTimer(long duration, long period) {
        this.accumulatedTime = 0;
        this.paused = false;
        this.duration = duration;
        this.period = period;
    }
}
