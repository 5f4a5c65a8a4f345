/*
 * Turns a list of Stat records into one JSON object through StatUtils.buildUploadJson and hands it
 * to the JsonCallback given at construction. The elapsedRealtime taken at construction goes with
 * every batch as a fixed reference time. A null or empty list, or a null JSON result, returns
 * without calling the sender.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatUploader {
    private final JsonCallback sender;
    private final long startElapsedTime;

    public StatUploader(JsonCallback sender) {
        this.sender = sender;
        // elapsedRealtime counts from boot, including deep sleep, and does not change when the
        // user sets the wall clock.
        this.startElapsedTime = SystemClock.elapsedRealtime();
    }

    public void uploadStats(List<Stat> list) {
        long t = System.currentTimeMillis();
        if (list == null || list.isEmpty()) {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1710758469896L) {
                System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = StatUtils.buildUploadJson(list, startElapsedTime);
        if (json == null) {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1710758469896L) {
                System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        sender.onJsonResult(json);
        long tt = System.currentTimeMillis() - t;
        if (tt > 1710758469896L) {
            System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }
}
