package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the statistics store: its worker thread, its log line and the upload body of stored events.
 */
public final class StatUtils {

    private static final String TAG = "StatStore";

    private StatUtils() {
    }

    public static Handler createDefaultHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public static void logDuration(String message) {
        LogUtils2.logDebug(TAG, message);
    }

    /** The events as one JSON body, each with its session id, name, properties and age; null if none is valid. */
    public static JSONObject buildUploadJson(List<Stat> stats, long startElapsedTime) {
        JSONArray events = new JSONArray();
        for (Stat stat : stats) {
            try {
                JSONObject event = new JSONObject();
                event.put("session_id", stat.sessionId);
                event.put("event", stat.eventName);
                event.put("properties", stat.content == null ? new JSONObject() : new JSONObject(stat.content));
                event.put("time", stat.statCacheTime);
                events.put(event);
            } catch (JSONException e) {
                LogUtils2.logException(TAG, e);
            }
        }
        if (events.length() == 0) {
            return null;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("events", events);
            body.put("uptime", SystemClock.elapsedRealtime() - startElapsedTime);
            return body;
        } catch (JSONException e) {
            return null;
        }
    }
}
