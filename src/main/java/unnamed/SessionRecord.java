package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The statistics record of one ad load or request, as the reporters send it: each value under the name
 * its setter gives it.
 */
public class SessionRecord {
    private final JSONObject data = new JSONObject();

    /** A record that starts with the position's identity. */
    public static SessionRecord fromPositionConfig(PositionConfigBean config) {
        SessionRecord record = new SessionRecord();
        if (config != null) {
            record.put("adPositionType", config.getAdPositionType());
            record.put("adPositionTypeName", config.getAdPositionTypeName());
            record.put("adPosName", config.getAdPosName());
            record.put("vAdPosId", config.getVAdPosId());
            record.put("stgId", config.getStgId());
            record.put("moduleId", config.getModuleId());
            record.put("moduleName", config.getModuleName());
        }
        return record;
    }

    public void put(String name, Object value) {
        try {
            data.put(name, value);
        } catch (JSONException ignored) {
            // a NaN or infinite number is left out
        }
    }

    public JSONObject toJson() {
        return data;
    }

    public void setPositionId(String value) {
        put("positionId", value);
    }

    public void setAdId(String value) {
        put("adId", value);
    }

    public void setSource(String value) {
        put("source", value);
    }

    public void setRequestId(String value) {
        put("requestId", value);
    }

    public void setSceneId(String value) {
        put("sceneId", value);
    }

    public void setEcpm(Double value) {
        put("ecpm", value);
    }

    public void setStartTime(long value) {
        put("startTime", value);
    }

    public void setLoadEndTime(long value) {
        put("loadEndTime", value);
    }

    public void setLoadSuccessTime(long value) {
        put("loadSuccessTime", value);
    }

    public void setEndTime(long value) {
        put("endTime", value);
    }

    public void setModuleId(String value) {
        put("moduleId", value);
    }

    public void setModuleName(String value) {
        put("moduleName", value);
    }

    public void setAdPositionType(int value) {
        put("adPositionType", value);
    }

    public void setAdPositionTypeName(String value) {
        put("adPositionTypeName", value);
    }

    public void setAdPosName(String value) {
        put("adPosName", value);
    }

    public void setWinnerEcpm(double value) {
        put("winnerEcpm", value);
    }

    public void setScore(double value) {
        put("score", value);
    }

    public void setTimeout(long value) {
        put("timeout", value);
    }

    public void setWidth(int value) {
        put("width", value);
    }

    public void setHoldMillis(long value) {
        put("holdMillis", value);
    }

    public void setIndex2(int value) {
        put("index2", value);
    }

    public void setSlotKey(String value) {
        put("slotKey", value);
    }

    public void setAppVersion(String value) {
        put("appVersion", value);
    }

    public void setOwner(String value) {
        put("owner", value);
    }

    public void setMimeType(String value) {
        put("mimeType", value);
    }

    public void setFrameCount(int value) {
        put("frameCount", value);
    }

    public void setCount(int value) {
        put("count", value);
    }

    public void setAppName(String value) {
        put("appName", value);
    }

    public void setLoadTime(long value) {
        put("loadTime", value);
    }

    public void setExtraInfo(String value) {
        put("extraInfo", value);
    }

    public void setCorporationName(String value) {
        put("corporationName", value);
    }

    public void setPackageName(String value) {
        put("packageName", value);
    }

    public void setCreativeId(String value) {
        put("creativeId", value);
    }

    public String getCreativeId() {
        return data.optString("creativeId", null);
    }

    /** Whether the ad's own screen was the one the show expected. */
    public void setDebugFlag(boolean value) {
        put("debugFlag", value);
    }

    /** Whether the same creative was shown before. */
    public void setOverride(boolean value) {
        put("override", value);
    }

    /** Whether the ad's screen kept the size of the one before it. */
    public void setSameSize(boolean value) {
        put("sameSize", value);
    }

    public void setTitle(String value) {
        put("title", value);
    }

    public void setHost(String value) {
        put("host", value);
    }

    public void setDescription(String value) {
        put("description", value);
    }

    public void setButtonLabel(String value) {
        put("buttonLabel", value);
    }

    public void reportClassName(String value) {
        put("className", value);
    }

    public void reportAppId(String value) {
        put("appId", value);
    }

    public void reportAdSlot(String value) {
        put("adSlot", value);
    }

    public void reportPosition(String value) {
        put("position", value);
    }

    public void reportSource(String value) {
        put("source", value);
    }

    public void reportAdType(String value) {
        put("adType", value);
    }

    public void reportSuccessUrl(String value) {
        put("successUrl", value);
    }

    public void reportFailUrl(String value) {
        put("failUrl", value);
    }

    public void recordSceneId(String sceneId) {
        put("sceneId", sceneId);
    }

    /** Counts the loads that ran over their time. */
    public void recordOverTime(int count) {
        put("overTime", data.optInt("overTime") + count);
    }

    public void recordLoadCount(String slotId, int count) {
        put("slotId", slotId);
        put("loadCount", count);
    }

    public double getWeight() {
        return data.optDouble("weight", 0);
    }

    public double getRate() {
        return data.optDouble("rate", 0);
    }

    public String getNickname() {
        return data.optString("nickname", null);
    }

    public String getBuildVersion() {
        return data.optString("buildVersion", null);
    }

    public double getWeight3() {
        return data.optDouble("weight3", 0);
    }

    public double getRatio2() {
        return data.optDouble("ratio2", 0);
    }

    public double getScale() {
        return data.optDouble("scale", 0);
    }

    public String getOwner() {
        return data.optString("owner", null);
    }

    public boolean isVisible() {
        return data.optBoolean("visible");
    }

    public String getAlgStrategy() {
        return data.optString("algStrategy", null);
    }

    public String getAppId() {
        return data.optString("appId", null);
    }

    public String getChannel() {
        return data.optString("channel", null);
    }
}
