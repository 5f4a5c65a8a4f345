/*
 * Records when each stage of a request happens, as SystemClock.elapsedRealtime readings, and
 * derives durations between pairs of those readings. Each no-argument setter stamps the current
 * elapsed-realtime milliseconds into one field. Each lag or latency method subtracts two fields
 * and clamps the result at zero, so the stages must be stamped in the expected order to get a
 * nonzero answer. Fields start at 0, which getLastSync and updateDuration treat as "not recorded".
 * Every method wraps its body in a wall-clock timer that prints only above a large fixed threshold
 * and never changes the result.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedTimestamps {

    /**
     * All fields are millisecond readings on the elapsedRealtime clock except cachedAt, which
     * holds whatever value setCachedAt is given. elapsedRealtime counts from boot and keeps
     * running in deep sleep, so differences are unaffected by wall-clock changes.
     */
    private long startTime;
    private long queueStart;
    private long readStart;
    private long readEnd;
    private long ackStart;
    private long responseStart;
    private long callbackStart;
    private long parseStart;
    private long callbackEnd;
    private long uploadStart;
    private long uploadEnd;
    private long requestStart;
    private long requestEnd;
    private long finishTime;
    private long cachedAt;
    private long sessionStart;
    private long lastUpdate;
    private long lastSync;
    private long reservedTimestamp;

    /**
     * Time from finishTime to requestEnd. For example, finishTime 4200 and requestEnd 5000 give
     * 800, while stamping them in the opposite order gives 0 rather than a negative value. If
     * finishTime was never stamped it stays 0, and the whole requestEnd reading is returned.
     */
    public long requestLag() {
        // The wall-clock timing around the body prints only when elapsed exceeds the fixed
        // threshold, and its text comes from StringDecoder.decode.
        long start = System.currentTimeMillis();
        long lag = Math.max(0L, this.requestEnd - this.finishTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lag;
    }

    /**
     * Returns cachedAt as stored, with no clamping. It is 0 until setCachedAt runs.
     */
    public long getCachedAt() {
        long start = System.currentTimeMillis();
        long result = this.cachedAt;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gap from callbackEnd to sessionStart, clamped at zero, so setCallbackEnd is expected to be
     * called before setSessionStart.
     */
    public long sessionLag() {
        long start = System.currentTimeMillis();
        long lag = Math.max(0L, this.sessionStart - this.callbackEnd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lag;
    }

    /**
     * Marks the start of queueing. queueWait measures from here to requestStart.
     */
    public void setQueueStart() {
        long start = System.currentTimeMillis();
        this.queueStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends the queue wait measured by queueWait.
     */
    public void setRequestStart() {
        long start = System.currentTimeMillis();
        this.requestStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the other setters, this stores the caller's value unchanged, so its clock and units
     * are whatever the caller uses.
     */
    public void setCachedAt(long value) {
        long start = System.currentTimeMillis();
        this.cachedAt = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gap from uploadStart to callbackStart, clamped at zero.
     */
    public long callbackLatency() {
        long start = System.currentTimeMillis();
        long lag = Math.max(0L, this.callbackStart - this.uploadStart);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lag;
    }

    /**
     * Paired with finishTime in requestLag.
     */
    public void setRequestEnd() {
        long start = System.currentTimeMillis();
        this.requestEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw startTime, which is 0 if setStartTime was never called.
     */
    public long getStartTime() {
        long start = System.currentTimeMillis();
        long result = this.startTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * For example, queueStart 10000 and requestStart 10350 give 350. A requestStart still at 0
     * gives a negative difference, which is clamped to 0.
     */
    public long queueWait() {
        long start = System.currentTimeMillis();
        long lag = Math.max(0L, this.requestStart - this.queueStart);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lag;
    }

    /**
     * Baseline for both branches of updateDuration.
     */
    public void setStartTime() {
        long start = System.currentTimeMillis();
        this.startTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Start point of updateLatency.
     */
    public void setLastUpdate() {
        long start = System.currentTimeMillis();
        this.lastUpdate = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once this is set, lastSync takes the place of readStart in getLastSync and updateDuration.
     */
    public void setLastSync() {
        long start = System.currentTimeMillis();
        this.lastSync = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * End point of parseLatency.
     */
    public void setUploadEnd() {
        long start = System.currentTimeMillis();
        this.uploadEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Start point of requestLag.
     */
    public void setFinishTime() {
        long start = System.currentTimeMillis();
        this.finishTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * End point of sessionLag.
     */
    public void setSessionStart() {
        long start = System.currentTimeMillis();
        this.sessionStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * While lastSync is still 0 this returns readStart instead, so callers get the read start time
     * before the first sync. If neither is stamped it returns 0.
     */
    public long getLastSync() {
        long start = System.currentTimeMillis();
        long result;
        if (this.lastSync != 0L) {
            result = this.lastSync;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        result = this.readStart;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Start point of parseLatency.
     */
    public void setParseStart() {
        long start = System.currentTimeMillis();
        this.parseStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Start point of sessionLag.
     */
    public void setCallbackEnd() {
        long start = System.currentTimeMillis();
        this.callbackEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * End point of callbackLatency.
     */
    public void setCallbackStart() {
        long start = System.currentTimeMillis();
        this.callbackStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Measures from ackStart to readEnd, clamped at zero. An ack stamped after the read ended
     * therefore yields 0.
     */
    public long ackLatency() {
        long start = System.currentTimeMillis();
        long lag = Math.max(0L, this.readEnd - this.ackStart);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lag;
    }

    /**
     * End point of updateLatency.
     */
    public void setResponseStart() {
        long start = System.currentTimeMillis();
        this.responseStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses lastSync minus startTime, and falls back to readStart minus startTime when that is not
     * positive. For example, startTime 1000, lastSync 0 and readStart 1500 give a diff of -1000,
     * which triggers the fallback, and 500 is returned.
     */
    public long updateDuration() {
        long start = System.currentTimeMillis();
        long diff = this.lastSync - this.startTime;
        long result;
        if (diff <= 0L) {
            diff = this.readStart - this.startTime;
            result = Math.max(0L, diff);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        result = Math.max(0L, diff);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gap from lastUpdate to responseStart, clamped at zero.
     */
    public long updateLatency() {
        long start = System.currentTimeMillis();
        long lag = Math.max(0L, this.responseStart - this.lastUpdate);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lag;
    }

    /**
     * End point of ackLatency.
     */
    public void setReadEnd() {
        long start = System.currentTimeMillis();
        this.readEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Also the fallback value in getLastSync and updateDuration while lastSync is 0.
     */
    public void setReadStart() {
        long start = System.currentTimeMillis();
        this.readStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Start point of ackLatency.
     */
    public void setAckStart() {
        long start = System.currentTimeMillis();
        this.ackStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Measures from parseStart to uploadEnd, clamped at zero.
     */
    public long parseLatency() {
        long start = System.currentTimeMillis();
        long lag = Math.max(0L, this.uploadEnd - this.parseStart);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lag;
    }

    /**
     * Start point of callbackLatency.
     */
    public void setUploadStart() {
        long start = System.currentTimeMillis();
        this.uploadStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
