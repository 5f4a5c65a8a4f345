/*
 * Buffers stat events in a StatEventWorker and flushes them on demand or through a callback posted
 * on an Android Handler. The constructor builds the worker with this object as its callback,
 * resets it, and schedules a first flush DELAY_MILLIS later. report adds an event, asks the worker
 * to check against FLUSH_THRESHOLD, then posts a delayed run unless one is already pending. run
 * clears the pending flag and flushes. The volatile scheduled flag is shared by the scheduling
 * path and run, and cancelFlush removes the pending callback.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class CacheStore implements EventSink, Runnable, StateCallback {
    /**
     * Fifteen seconds in milliseconds: the wait between a state change and the posted flush.
     */
    private static final long DELAY_MILLIS;
    /**
     * Count given to the worker's scheduleCheck after every report; the constructor passes 1
     * instead.
     */
    private static final int FLUSH_THRESHOLD = 20;
    private Handler handler;
    /**
     * True from when a flush is posted until run starts; volatile so a write on one thread is seen
     * by others.
     */
    private volatile boolean scheduled;
    private final StatEventWorker statStore;

    static {
        DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15L);
    }

    public CacheStore(JsonCallback jsonCallback) {
        // The worker receives this instance so it can call back into it.
        statStore = new StatEventWorker(jsonCallback, this);
        handler = StatUtils.createDefaultHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The worker is reset and checked before onStateChanged(1) posts the first delayed flush.
        statStore.reset();
        statStore.scheduleCheck(1);
        onStateChanged(1);
    }

    @Override
    public void onStateChanged(int state) {
        long currentTimeMillis = System.currentTimeMillis();
        StatUtils.logDuration(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        // A flush is already pending, so nothing new is posted; that run flushes whatever has
        // built up meanwhile.
        if (scheduled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469895L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Set before posting, so a later call that sees true does not post a second callback.
            scheduled = true;
            StatUtils.logDuration(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
            // cancelFlush leaves scheduled true, so after a cancel this branch is not reached and
            // the nulled handler is not used.
            this.handler.postDelayed(this, DELAY_MILLIS);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469895L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Unlike report, this adds the object without a threshold check or scheduling; it waits for
     * the next flush.
     */
    public void enqueue(JSONObject object) {
        long currentTimeMillis = System.currentTimeMillis();
        statStore.enqueueJson(object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        statStore.flush();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(String name, JSONObject object) {
        long currentTimeMillis = System.currentTimeMillis();
        // Order matters: the event is queued first, so the threshold check and the scheduled flush
        // both include it.
        statStore.enqueueStat(name, object);
        statStore.scheduleCheck(FLUSH_THRESHOLD);
        onStateChanged(3);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelFlush() {
        long currentTimeMillis = System.currentTimeMillis();
        // Acts only while a flush is pending and the handler still exists; it drops the handler
        // but keeps scheduled true, so no later flush is posted.
        if (!(!scheduled || this.handler == null)) {
            this.handler.removeCallbacks(this);
            this.handler = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cleared before flushing, so a state change during the flush can post the next one.
        scheduled = false;
        statStore.flush();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
