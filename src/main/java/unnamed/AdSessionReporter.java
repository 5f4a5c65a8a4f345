package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * The ad framework's event reporter: each ad event goes out as one JSON object, built from the load's
 * {@link SessionRecord} and the event's own values, through {@link #sendJson}.
 */
public final class AdSessionReporter {
    public static final String logTag = "AdSessionReporter";

    private AdSessionReporter() {
    }

    /** A new id for a request, a bid or an impression. */
    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /** Hands one event to the event store. */
    public static void sendJson(String event, JSONObject json) {
        AppEventReporter.getInstance(AppBootstrap.getAppContext()).dispatchEvent(event, json);
    }

    public static void reportAdShow(SessionRecord record, int count) {
        sendJson("ad_show", with(record, "count", count));
    }

    /** A source left out of the chain, and by which filter. */
    public static void reportFiltered(SessionRecord record, int reason) {
        sendJson("ad_filtered", with(record, "reason", reason));
    }

    public static void reportError(SessionRecord record, int code, String message) {
        JSONObject json = with(record, "code", code);
        put(json, "message", message);
        sendJson("ad_error", json);
    }

    public static void sendErrorReport(SessionRecord record, String positionName, int code, String message) {
        JSONObject json = with(record, "code", code);
        put(json, "positionName", positionName);
        put(json, "message", message);
        sendJson("ad_error", json);
    }

    public static void reportStep(SessionRecord record, String key, int step, int loaderId) {
        JSONObject json = with(record, "step", step);
        put(json, "key", key);
        put(json, "loaderId", loaderId);
        sendJson("ad_step", json);
    }

    /** The outcome of a bid: lost or won, at which price in cents. */
    public static void reportBid(SessionRecord record, boolean lost, int price) {
        JSONObject json = with(record, "lost", lost);
        put(json, "price", price);
        sendJson("ad_bid", json);
    }

    public static void reportAdEvent(SessionRecord record, String adUnitCode, int state, String requestId) {
        JSONObject json = with(record, "state", state);
        put(json, "adUnitCode", adUnitCode);
        put(json, "requestId", requestId);
        sendJson("ad_event", json);
    }

    public static void reportTraceDetailed(SessionRecord record, long startTime, long endTime, long takeUpTime) {
        JSONObject json = with(record, "startTime", startTime);
        put(json, "endTime", endTime);
        put(json, "takeUpTime", takeUpTime);
        sendJson("ad_trace", json);
    }

    public static void reportDetailed(SessionRecord record) {
        sendJson("ad_detail", with(record, null, null));
    }

    public static void reportPosition(SessionRecord record) {
        sendJson("ad_position", with(record, null, null));
    }

    /** A timed request: when it started, when it ended and how. */
    public static void reportRequest(SessionRecord record) {
        sendJson("ad_request", with(record, null, null));
    }

    public static void reportCode(int code, String message) {
        JSONObject json = new JSONObject();
        put(json, "code", code);
        put(json, "message", message);
        sendJson("ad_code", json);
    }

    public static void reportScene(String positionId, String scene) {
        JSONObject json = new JSONObject();
        put(json, "positionId", positionId);
        put(json, "scene", scene);
        sendJson("ad_scene", json);
    }

    /** Any bean, as fastjson writes it. */
    public static void reportObject(Object object) {
        try {
            sendJson(object.getClass().getSimpleName(), new JSONObject(JSON.toJSONString(object)));
        } catch (JSONException e) {
            LogUtils2.logException(logTag, e);
        }
    }

    /** Copies the position's limits into the record. */
    public static void applyPositionLimits(SessionRecord record, PositionConfigBean config) {
        if (record != null && config != null) {
            record.put("ecpmLimit", config.getEcpmLimit());
            record.put("showLimit", config.getShowLimit());
            record.put("limitStg", config.getLimitStg());
        }
    }

    private static JSONObject with(SessionRecord record, String name, Object value) {
        JSONObject json = new JSONObject();
        if (record != null) {
            JSONObject data = record.toJson();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(json, key, data.opt(key));
            }
        }
        if (name != null) {
            put(json, name, value);
        }
        return json;
    }

    private static void put(JSONObject json, String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException ignored) {
            // a NaN or infinite number is left out
        }
    }
}
