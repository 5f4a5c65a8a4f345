/*
 * Keeps one process-wide registry of ElapsedTimestamps objects keyed by string, so that callers
 * can stamp individual phase marks on a tracked operation using only its key. beginTimer is the
 * only method that creates entries: it builds a fresh ElapsedTimestamps, seeds its cached-at value
 * from a token inside the key, and stores it. getTimer returns the stored object, and each
 * remaining method looks the key up and calls exactly one setter on it. A key must be begun first,
 * because every setter-calling method silently does nothing for an unknown key. Each method also
 * measures its own run time and prints it only when that time exceeds a fixed threshold.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * Shared by every method. Entries are added or replaced only by beginTimer and none of the
     * methods here remove them, so the map holds one entry per distinct key ever begun.
     */
    private static Map<String, ElapsedTimestamps> timers = new HashMap<>();

    /**
     * Despite the method name, this sets the ack-start mark on the entry for tag; an unregistered
     * tag is skipped with no error.
     */
    public static void pauseTimer(String tag) {

        // Self-timing pattern repeated in every method: elapsed is this call's own duration in
        // milliseconds, and it is printed with a decoded suffix only when it passes the fixed
        // threshold.
        long start = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(tag);
        if (tracker != null) tracker.setAckStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the response-start mark on the entry for key, or does nothing if key was never begun.
     */
    public static void resumeTimer(String key) {

        long start = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(key);
        if (tracker != null) tracker.setResponseStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the queue-start mark; it clears or resets nothing else on the entry.
     */
    public static void resetTimer(String name) {

        long start = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(name);
        if (tracker != null) tracker.setQueueStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the upload-end mark, not a start mark, on the entry for id.
     */
    public static void startTimer(String id) {

        long start = System.currentTimeMillis();
        ElapsedTimestamps obj = timers.get(id);
        if (obj != null) obj.setUploadEnd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the upload-start mark on the entry for label; it stops nothing.
     */
    public static void stopTimer(String label) {
        long start = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(label);
        if (tracker != null) tracker.setUploadStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the last-update mark on the entry for index; nothing is written out.
     */
    public static void flushTimer(String index) {

        long start = System.currentTimeMillis();
        ElapsedTimestamps obj = timers.get(index);
        if (obj != null) obj.setLastUpdate();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored object itself, or null for a key never begun. Setters called on the
     * result therefore change the registered entry directly.
     */
    public static ElapsedTimestamps getTimer(String timer) {
        long start = System.currentTimeMillis();
        ElapsedTimestamps tstamp = timers.get(timer);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tstamp;
    }

    /**
     * Sets the read-start mark on the entry for label.
     */
    public static void lapTimer(String label) {
        long start = System.currentTimeMillis();
        ElapsedTimestamps manager = timers.get(label);
        if (manager != null) manager.setReadStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the callback-start mark on the entry for timer.
     */
    public static void tickTimer(String timer) {

        long startTime = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(timer);
        if (tracker != null) tracker.setCallbackStart();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the request-end mark, despite the start-sounding name.
     */
    public static void markTimerStart(String startTimerKey) {

        long start = System.currentTimeMillis();
        ElapsedTimestamps timestamps = timers.get(startTimerKey);
        if (timestamps != null) timestamps.setRequestEnd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the session-start mark, despite the end-sounding name.
     */
    public static void markTimerEnd(String key) {

        long start = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(key);
        if (tracker != null) tracker.setSessionStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers a new ElapsedTimestamps under key. The key string itself supplies the cached-at
     * value, so the same string must later be passed to the other methods.
     */
    public static void beginTimer(String key) {

        long start = System.currentTimeMillis();

        ElapsedTimestamps timestamps = new ElapsedTimestamps();
        long cachedAt = 0L;
        // Splits the key on the decoded delimiter set; with returnDelims false, the delimiters
        // never appear as tokens.
        StringTokenizer tokenizer = new StringTokenizer(key, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token != null && token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // only the first prefixed token is used; an unparsable one leaves 0
                try {
                    // replace strips every occurrence of the prefix, not only the leading one,
                    // before parsing. For a prefix P, token P42 yields 42 and P-7 yields -7, while
                    // a non-numeric or empty remainder throws.
                    cachedAt = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    break;
                } catch (Exception e) {
                    // Catching Exception covers the NumberFormatException from Long.parseLong. The
                    // search also stops here instead of trying later tokens.
                    break;
                }
            }
        }
        timestamps.setCachedAt(cachedAt);
        // put overwrites any earlier entry for the same key, so beginning a key twice discards all
        // marks set since the first call.
        timers.put(key, timestamps);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the request-start mark on the entry; nothing is halted or cancelled.
     */
    public static void haltTimer(String cancelTimerKey) {

        long start = System.currentTimeMillis();
        ElapsedTimestamps obj = timers.get(cancelTimerKey);
        if (obj != null) obj.setRequestStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the parse-start mark; no value is accumulated.
     */
    public static void accumulateTimer(String timerName) {
        long start = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(timerName);
        if (tracker != null) tracker.setParseStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the last-sync mark on the entry for flush; nothing is reported.
     */
    public static void reportTimer(String flush) {

        long start = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(flush);
        if (tracker != null) tracker.setLastSync();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the start-time mark on the entry for startKey; the entry stays registered.
     */
    public static void clearTimer(String startKey) {
        long startTime = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(startKey);
        if (tracker != null) tracker.setStartTime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the finish-time mark on the entry for flush.
     */
    public static void enableTimer(String flush) {

        long start = System.currentTimeMillis();
        ElapsedTimestamps obj = timers.get(flush);
        if (obj != null) obj.setFinishTime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the callback-end mark, and the entry remains fully usable afterwards.
     */
    public static void disableTimer(String timer) {
        long start = System.currentTimeMillis();
        ElapsedTimestamps timestamps = timers.get(timer);
        if (timestamps != null) timestamps.setCallbackEnd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the read-end mark, pairing with the read-start mark set by lapTimer.
     */
    public static void finishTimer(String timerKey) {
        long timerStart = System.currentTimeMillis();
        ElapsedTimestamps tracker = timers.get(timerKey);
        if (tracker != null) tracker.setReadEnd();
        long elapsed = System.currentTimeMillis() - timerStart;
        if (elapsed > 1710758470691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
