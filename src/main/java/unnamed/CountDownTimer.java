/*
 * Turns PausableIntervalTimer into a countdown that repeats a set number of rounds or
 * indefinitely. The superclass's onFinish(long) callback drives the repetition. While rounds
 * remain, it resets, starts a new countdown and reports the count through notifyRemaining. On the
 * last round it reports zero and calls onFinish(). A running flag, updated inside the synchronized
 * overrides, makes start() return early while a countdown is active.
 */
package unnamed;

/**
 * 倒计时
 */
public class CountDownTimer extends PausableIntervalTimer {
    /**
     * Sentinel repeat count: with this value, remaining is never decremented and the timer
     * restarts after every finish.
     */
    public static final int INFINITE = Integer.MAX_VALUE;

    /**
     * Rounds left, counting the current one; onFinish(long) decrements it unless it equals
     * INFINITE.
     */
    private int remaining;
    /**
     * Set by start() and cleared by pause, reset and the final onFinish(); start() does nothing
     * while it is true.
     */
    private boolean running = false;

    /**
     * Repeats without end by passing INFINITE as the round count.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, INFINITE);
    }

    public CountDownTimer(long millisInFuture, long countDownInterval, int remaining) {
        super(millisInFuture, countDownInterval);
        this.remaining = remaining;
    }


    /**
     * reset must come first. When a round finishes, running is still true, and start() alone would
     * return early; reset() clears the flag so the new countdown begins.
     */
    private void restart() {
        long methodStartTime = System.currentTimeMillis();
        reset();
        start();
        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignores the tick count; the body only measures its own duration.
     */
    @Override
    public void onTick(long count) {
        long methodStartTime = System.currentTimeMillis();

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears running after the superclass pauses, so a later start() is not ignored.
     */
    @Override
    public final synchronized void pause() {
        long methodStartTime = System.currentTimeMillis();

        super.pause();
        running = false;

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called after the last round; clearing running lets the timer be started again.
     */
    public void onFinish() {
        long methodStartTime = System.currentTimeMillis();

        running = false;

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives each new remaining count from onFinish(long); nothing is done with it here.
     */
    public void notifyRemaining(int remaining) {
        long methodStartTime = System.currentTimeMillis();

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized PausableIntervalTimer resume() {
        long methodStartTime = System.currentTimeMillis();

        running = false;
        PausableIntervalTimer result = super.resume();

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public final synchronized void reset() {
        long methodStartTime = System.currentTimeMillis();

        super.reset();
        running = false;

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void pauseTimer() {
        long methodStartTime = System.currentTimeMillis();

        resume();

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Public wrapper around start(), subject to the same running guard.
     */
    public void startTimer() {
        long methodStartTime = System.currentTimeMillis();

        start();

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns this without calling the superclass when already running. Otherwise it sets running
     * before delegating, so a re-entrant start sees the flag.
     */
    @Override
    public final synchronized PausableIntervalTimer start() {
        long methodStartTime = System.currentTimeMillis();

        if (running) {
            long methodEndTime1 = System.currentTimeMillis();

            long cost1 = methodEndTime1 - methodStartTime;
            if (cost1 > 1710758469994L) {
                System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        running = true;
        PausableIntervalTimer result = super.start();

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Example: with remaining 3, the first finish makes it 2 and restarts, and the second makes it
     * 1 and restarts. The third makes it 0, reports 0 and calls onFinish(), so three rounds run. A
     * starting value of 1 or less ends after one round.
     */
    @Override
    public final void onFinish(long count) {
        long methodStartTime = System.currentTimeMillis();

        int n = remaining;
        if (n == INFINITE) {
            restart();
            // With INFINITE, the same sentinel value is reported every round.
            notifyRemaining(n);
        } else {
            remaining = --n;
            if (n > 0) {
                restart();
                notifyRemaining(remaining);
            } else {
                notifyRemaining(0);
                onFinish();
            }
        }

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469994L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
