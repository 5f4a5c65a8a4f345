/*
 * Turns ad steps into named analytics events sent through AppEventReporter. Most report methods
 * call send, which puts placement, source, network and revenue into a JSON object and merges the
 * caller's maps; reportError builds its own object with code, message and reason. One lazily
 * created instance holds the application context, and JSON errors are caught and logged through
 * LogUtils2 rather than thrown.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad revenue events: each ad step (request, click, page, end, error) with its placement, source, network and
 * revenue, handed to the event store.
 */
public class AdRevenueReporter {

    /**
     * Volatile so that a thread seeing it non-null through the unlocked first check also sees a
     * fully built instance.
     */
    private static volatile AdRevenueReporter instance;
    /**
     * The application context rather than the caller's, so the shared instance doesn't keep an
     * activity alive.
     */
    private final Context appContext;

    private AdRevenueReporter(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking: only the first call builds the instance, and the context passed on
     * later calls is ignored.
     */
    public static AdRevenueReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdRevenueReporter.class) {
                if (instance == null) {
                    instance = new AdRevenueReporter(context);
                }
            }
        }
        return instance;
    }

    public void reportRequest(TaggedText placement, String adSource, String networkId, int revenue, Map<String, Object> extData) {
        send("ad_request", placement.getText(), adSource, networkId, revenue, extData, null);
    }

    public void reportClick(TaggedText adInfo, String networkId, String placement, int revenue, Map<String, Object> extData) {
        send("ad_click", adInfo.getText(), networkId, placement, revenue, extData, null);
    }

    public void reportPage(TaggedText placement, String adSource, String networkId, int revenue, Map<String, Object> extData, Map<String, Object> extra) {
        send("ad_page", placement.getText(), adSource, networkId, revenue, extData, extra);
    }

    public void reportDetail(TaggedText placement, String adSource, String networkId, int revenue, Map<String, Object> extData, Map<String, Object> extra) {
        send("ad_detail", placement.getText(), adSource, networkId, revenue, extData, extra);
    }

    /**
     * The event name is "ad_" plus eventType, so "show" gives "ad_show"; the network is null,
     * which org.json's put treats as removing the key.
     */
    public void reportAdEvent(String adUnitId, String adType, String eventType, int revenue, Map<String, Object> extData) {
        send("ad_" + eventType, adUnitId, adType, null, revenue, extData, null);
    }

    public void reportError(int errorCode, String adSource, String placement, String errorMessage, String failReason) {
        try {
            JSONObject data = new JSONObject();
            data.put("placement", placement);
            data.put("source", adSource);
            data.put("code", errorCode);
            data.put("message", errorMessage);
            data.put("reason", failReason);
            AppEventReporter.getInstance(appContext).dispatchEvent("ad_error", data);
        } catch (JSONException e) {
            LogUtils2.logException(null, e);
        }
    }

    /**
     * Map keys are put after the fixed fields, extData first and then extra, so a later key
     * overwrites: extData {"revenue": 5} replaces the revenue argument, and extra can overwrite
     * extData in turn.
     */
    private void send(String event, String placement, String adSource, String networkId, int revenue,
                      Map<String, Object> extData, Map<String, Object> extra) {
        try {
            JSONObject data = new JSONObject();
            data.put("placement", placement);
            data.put("source", adSource);
            data.put("network", networkId);
            data.put("revenue", revenue);
            for (Map<String, Object> map : new Map[]{extData, extra}) {
                if (map != null) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        data.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            AppEventReporter.getInstance(appContext).dispatchEvent(event, data);
        } catch (JSONException e) {
            LogUtils2.logException(null, e);
        }
    }
}
