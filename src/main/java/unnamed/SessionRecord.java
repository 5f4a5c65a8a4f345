/*
 * Wraps one org.json JSONObject that every setter and every report or record method fills through
 * put, and that the getters read back with opt calls. put swallows JSONException, so a rejected
 * value never reaches the caller and the record just lacks that key. Getters never throw on an
 * absent key: numbers fall back to 0, booleans to false and strings to null. Several writers share
 * a key, such as setSource and reportSource or setSceneId and recordSceneId, so the last call
 * wins; toJson returns the live object, not a copy.
 */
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
        // A null config yields an empty record; otherwise the seven identity values go under the
        // same keys as setAdPositionType, setModuleId and the like, so later setter calls replace
        // them.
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
            // org.json removes the key when the value is null, so a null write erases an earlier
            // value rather than storing JSON null.
            data.put(name, value);
        } catch (JSONException ignored) {
            // a NaN or infinite number is left out
        }
    }

    public JSONObject toJson() {
        // The same object the setters keep writing to: a holder sees later changes and can change
        // the record itself.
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

    /**
     * A null Double removes ecpm, after which getEcpm falls back to 0.
     */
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

    /**
     * ServerBiddingTracker.onError stores the failure's uptime here and the send time under
     * holdMillis.
     */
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
        // Null when no creative id was set or a null write removed it.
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
        // Adds to the stored count, starting from 0 when absent: recordOverTime(2) then
        // recordOverTime(3) leaves overTime at 5; a negative count lowers it.
        put("overTime", data.optInt("overTime") + count);
    }

    public void recordLoadCount(String slotId, int count) {
        // Also writes slotId, replacing what setSlotId stored; loadCount is overwritten, not
        // summed as overTime is.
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

    // ---- the values the ad load controllers record ----

    public void combineIds(int first, int second) {
        // Stored as text joined by a comma: combineIds(3, 7) gives "3,7", not a number.
        put("combinedIds", first + "," + second);
    }


    public int getAdPositionType() {
        // Reads what setAdPositionType or fromPositionConfig wrote; 0 when absent.
        return data.optInt("adPositionType");
    }

    public String getAdSourceId() {
        return data.optString("adSourceId", null);
    }

    public String getAdjustViewKey() {
        return data.optString("adjustViewKey", null);
    }

    public double getEcpm() {
        return data.optDouble("ecpm", 0);
    }

    public String getExtra() {
        return data.optString("extra", null);
    }

    public int getFromType() {
        return data.optInt("fromType");
    }

    public String getLegacyKey() {
        return data.optString("legacyKey", null);
    }

    public String getOwnerId() {
        return data.optString("ownerId", null);
    }

    public int getPageSource() {
        return data.optInt("pageSource");
    }

    public String getPath() {
        return data.optString("path", null);
    }

    public int getPhase() {
        return data.optInt("phase");
    }

    public String getRequestKey() {
        // Reads the requestId key that setRequestId writes.
        return data.optString("requestId", null);
    }

    public String getScheme() {
        return data.optString("scheme", null);
    }

    public String getSourceType() {
        return data.optString("sourceType", null);
    }

    public long getStartTime() {
        // 0 when setStartTime was never called, which a caller cannot tell from a real 0.
        return data.optLong("startTime");
    }

    public long getTakeUpTime() {
        return data.optLong("takeUpTime");
    }

    public boolean isEnableLoadPrecache() {
        return data.optBoolean("enableLoadPrecache");
    }

    public boolean isEnabled3() {
        return data.optBoolean("enabled3");
    }

    public void setAdSource(String value) {
        // adSource is a key apart from source and from adSourceId, which getAdSourceId reads.
        put("adSource", value);
    }

    public void setAdSourceId(String value) {
        put("adSourceId", value);
    }

    public void setAdjustViewKey(String value) {
        put("adjustViewKey", value);
    }

    public void setAppId(String value) {
        put("appId", value);
    }

    public void setCachedEcpm(double value) {
        put("cachedEcpm", value);
    }

    public void setCachedElapsed(long value) {
        put("cachedElapsed", value);
    }

    public void setCachedPath(String value) {
        put("cachedPath", value);
    }

    public void setCachedSourceType(String value) {
        put("cachedSourceType", value);
    }

    public void setConfigKey(String value) {
        put("configKey", value);
    }

    public void setCpAdPosId(String value) {
        put("cpAdPosId", value);
    }

    public void setCrowdId(String value) {
        put("crowdId", value);
    }

    public void setDeviceInfo(String value) {
        put("deviceInfo", value);
    }

    public void setEcpmLimit(int value) {
        put("ecpmLimit", value);
    }

    public void setEnableLoadPrecache(boolean value) {
        put("enableLoadPrecache", value);
    }

    public void setEndpoint2(String value) {
        put("endpoint2", value);
    }

    public void setEventName(String value) {
        put("eventName", value);
    }

    public void setEventResult(String value) {
        put("eventResult", value);
    }

    public void setFlag(boolean value) {
        put("flag", value);
    }

    public void setFromType(int value) {
        put("fromType", value);
    }

    public void setHint(String value) {
        put("hint", value);
    }

    public void setIndex(int value) {
        put("index", value);
    }

    public void setInterval(String value) {
        put("interval", value);
    }

    public void setLabel3(String value) {
        put("label3", value);
    }

    public void setLastAccess(long value) {
        put("lastAccess", value);
    }

    public void setLevel(int value) {
        put("level", value);
    }

    public void setLoadState(int value) {
        put("loadState", value);
    }

    public void setLoaderHash(int value) {
        put("loaderHash", value);
    }

    public void setLogTag(String value) {
        put("logTag", value);
    }

    public void setMetadata(JSONObject value) {
        // The JSONObject is nested by reference, so later edits to it show in this record's
        // output.
        put("metadata", value);
    }

    public void setNickname(String value) {
        put("nickname", value);
    }

    public void setOriginPoolId(String value) {
        put("originPoolId", value);
    }

    public void setPageApi(String value) {
        put("pageApi", value);
    }

    public void setPageSource(int value) {
        put("pageSource", value);
    }

    public void setPoolId(String value) {
        put("poolId", value);
    }

    public void setPoolName(String value) {
        put("poolName", value);
    }

    public void setProgress(double value) {
        put("progress", value);
    }

    public void setProgress2(double value) {
        put("progress2", value);
    }

    public void setRequestScene(String value) {
        put("requestScene", value);
    }

    public void setRequestSessionId(String value) {
        put("requestSessionId", value);
    }

    public void setRequestTime(long value) {
        put("requestTime", value);
    }

    public void setResId(int value) {
        put("resId", value);
    }

    public void setSid(int value) {
        put("sid", value);
    }

    public void setSlotId(String value) {
        // Shares slotId with recordLoadCount; the later call wins.
        put("slotId", value);
    }

    public void setSlotIndex(int value) {
        put("slotIndex", value);
    }

    public void setStatusBinary(String value) {
        put("statusBinary", value);
    }

    public void setStatusBits(String value) {
        put("statusBits", value);
    }

    public void setStgId(String value) {
        put("stgId", value);
    }

    public void setStgName(String value) {
        put("stgName", value);
    }

    public void setType(int value) {
        put("type", value);
    }

    public void setUsePresetCache(boolean value) {
        put("usePresetCache", value);
    }

    public void setVAdPosId(String value) {
        put("vAdPosId", value);
    }

    public void setVadPosName(String value) {
        put("vadPosName", value);
    }

    public void setVelocity(double value) {
        put("velocity", value);
    }

    public void setVisible3(boolean value) {
        put("visible3", value);
    }

    public void setWeight(Double value) {
        // A null weight removes the key, so getWeight reads 0 again.
        put("weight", value);
    }

    public void setActive(boolean value) {
        put("active", value);
    }

    public void setCachedExtra(String value) {
        put("cachedExtra", value);
    }

    public void setLegacyLabel(String value) {
        put("legacyLabel", value);
    }

    public void setPath(String value) {
        put("path", value);
    }

    public void setToken2(String value) {
        put("token2", value);
    }

    public void setCacheSource(String value) {
        // A key separate from source and adSource, which setSource and setAdSource write.
        put("cacheSource", value);
    }
}
