/*
 * Splits epoch time into day windows that roll over at 16:00 UTC, and estimates server time by
 * pinning a server timestamp to the monotonic elapsed-realtime clock. Until setServerTime is
 * called, the device wall clock is returned instead.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ServerTimeUtil {

    public static boolean isSameTimeWindow(long time1, long time2) {
        long dayMillis = TimeUnit.DAYS.toMillis(1);
        long hourMillis = TimeUnit.HOURS.toMillis(1);
        long windowStart1 = (time1 / dayMillis) * dayMillis;

        long windowStart2 = (time2 / dayMillis) * dayMillis;

        // 如果时间超过 16点，加上一天
        if ((time1 % dayMillis) / hourMillis >= 16) {
            windowStart1 += dayMillis;
        }

        if ((time2 % dayMillis) / hourMillis >= 16) {
            windowStart2 += dayMillis;
        }

        // 比较两个时间所属的窗口体期是否相同
        return windowStart1 == windowStart2;
    }


    /**
     * Integer.MIN_VALUE, widened to long, marks these as not yet set.
     */
    private static long serverTimeMillis = Integer.MIN_VALUE;

    private static long elapsedRealtimeBase = Integer.MIN_VALUE;

    public static long getServerTimeMillis() {
        if (serverTimeMillis != Integer.MIN_VALUE && elapsedRealtimeBase != Integer.MIN_VALUE) {
            // Elapsed realtime ignores wall-clock changes, so the estimate advances steadily from
            // the recorded server time.
            long timePast = SystemClock.elapsedRealtime() - elapsedRealtimeBase;
            return serverTimeMillis + timePast;
        } else {
            return System.currentTimeMillis();
        }
    }

    public static void setServerTime(long serverTime) {
        serverTimeMillis = serverTime;
        elapsedRealtimeBase = SystemClock.elapsedRealtime();
    }
}
