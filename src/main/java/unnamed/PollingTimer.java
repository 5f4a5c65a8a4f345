/*
 * Runs a task repeatedly on an Android Handler, with a first wait and then a fixed gap between
 * runs. start saves the task and both durations and calls scheduleNext, which posts one message
 * that the inner handler turns into delayed MSG_TICK messages; each tick runs the task and queues
 * the next. A flag kept in the preference store picks the first wait: interval until a first tick
 * has run, delay after that, even for later instances. The active flag lets only one scheduleNext
 * post between cancels.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class PollingTimer {

    /**
     * Message codes read by the switch in handleMessage; the four values must stay distinct.
     */
    private final static int MSG_RESET = 0;
    private final static int MSG_INIT = 1;
    private final static int MSG_DELAY = 2;
    private final static int MSG_TICK = 3;

    private PreferenceStore prefs = new PreferenceStore(AppBootstrap.getAppContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read once at construction from the store, defaulting to false; the stored value outlives
     * this object, so a new instance may skip the initial interval.
     */
    private boolean running = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{},
            new byte[]{}), false);
    /**
     * True until scheduleNext runs and set back only by cancel; repeated scheduleNext calls in
     * between post nothing.
     */
    private boolean active = true;

    private Runnable task;
    private long intervalMillis;
    private long delayMillis;

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so the
     * task runs on that thread and construction fails on a thread without a Looper.
     */
    private Handler handler = new TimerHandler();

    /**
     * Marks the first-interval phase done both in memory and in the store, so later scheduling
     * waits only delayMillis.
     */
    private void startTimer() {
        long startTime = System.currentTimeMillis();
        running = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469986L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void start(Runnable task, long interval, long delay) {
        long startTime = System.currentTimeMillis();
        this.task = task;
        this.intervalMillis = interval;
        this.delayMillis = delay;
        scheduleNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469986L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * MSG_INIT makes the first tick wait intervalMillis, MSG_DELAY makes it wait delayMillis; the
     * message is handled later on the handler's thread, which then reads the fields set by start.
     */
    public void scheduleNext() {
        long startTime = System.currentTimeMillis();
        if (active) {
            if (!running) {
                handler.sendEmptyMessage(MSG_INIT);
            } else {
                handler.sendEmptyMessage(MSG_DELAY);
            }
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        active = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469986L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        // A null token removes every pending message and callback of this handler, including the
        // self-renewing tick chain.
        handler.removeCallbacksAndMessages(null);
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        active = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469986L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops the pending chain, runs the task once right away and posts nothing; scheduleNext must
     * be called again to resume ticking.
     */
    public void tick() {
        long startTime = System.currentTimeMillis();
        cancel();
        task.run();
        if (!running) {
            startTimer();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469986L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public class TimerHandler extends Handler {
        private TimerHandler() {}

        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            
            switch (msg.what) {
                // Removes any queued tick first so that only one tick follows, after delayMillis.
                case MSG_RESET:
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, delayMillis);
                    break;
                case MSG_INIT:
                    Message tickMsg = Message.obtain();
                    tickMsg.what = MSG_TICK;
                    // Truncated to int; the tick branch recognises this first tick by comparing
                    // arg1 with the same cast.
                    tickMsg.arg1 = (int) intervalMillis;
                    sendMessageDelayed(tickMsg, intervalMillis);
                    break;
                case MSG_DELAY:
                    sendEmptyMessageDelayed(MSG_TICK, delayMillis);
                    break;
                case MSG_TICK:
                    task.run();
                    // the first tick after the initial interval carries the interval in arg1
                    if (msg.arg1 == (int) intervalMillis) {
                        startTimer();
                    }
                    // Each tick queues the next, so the chain keeps running until cancel removes
                    // it.
                    sendEmptyMessageDelayed(MSG_TICK, delayMillis);
                    break;
            }
            
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1710758469985L) {
                System.out.println(executionTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
