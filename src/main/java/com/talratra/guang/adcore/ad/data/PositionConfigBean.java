/*
 * Describes one ad position as plain data: identity fields, limits and switches, plus two lists of
 * PositionConfigItem sources, the waterfall list adConfig and the bidding list bidConfigs. Every
 * field is public and the accessors only read or assign it, with no checks or copies, so a list
 * returned or passed in stays shared with the caller. The only logic is isEmpty and the two
 * strategy tests here, and the show-count key and price fallback on each source. Defaults matter:
 * the bid list starts empty, both ecpmLimit fields at Integer.MAX_VALUE and fillAdTargetNum at 1;
 * other fields take Java's zero, false or null.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An ad position's configuration as the server sends it (parsed with fastjson and cached as JSON):
 * the position's identity and strategy, and its waterfall and bidding ad sources.
 */
public class PositionConfigBean {
    /**
     * No initializer, so it stays null until set; isEmpty counts null the same as an empty list.
     */
    public ArrayList<PositionConfigItem> adConfig;
    /**
     * Starts as an empty list, so a bean built in code has a non-null bid list, though
     * setBidConfigs(null) can still make it null.
     */
    public ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    public int adPositionType;
    public String adPositionTypeName;
    public String adPosName;
    public String vAdPosId;
    public String vadPosName;
    public String cpAdPosId;
    public String adPoolId;
    public String adPoolName;
    public String audienceId;
    public String crowdId;
    public String stgId;
    public String stgName;
    public String limitStg;
    public List<String> limitAdId;
    public List<String> limitPlatform;
    public String moduleId;
    public String moduleName;
    public int muted;
    public int showLimit;
    /**
     * A limit never set holds the largest int, so no int price can be above it.
     */
    public int ecpmLimit = Integer.MAX_VALUE;
    public int intervalTime;
    /**
     * Defaults to 1, not 0, when no value is given.
     */
    public int fillAdTargetNum = 1;
    public boolean enableCache;
    public boolean enableCacheHighEcpmAdPool;
    public boolean cacheEmptyAutoPush;
    public boolean cacheNotEmptyAutoBidding;
    public boolean usePreStg;
    public boolean usePresetCache;
    public boolean configFromCache;
    public String useLocalStgReason;
    public boolean algStrategy;
    public Map<String, Double> predictEcpmMap;
    public String predictId;
    /**
     * Only the sign is tested, by isAutoStrategy; getAutoStrategyType returns the value raw.
     */
    public int autoStrategyType;
    public String autoStrategyId;
    /**
     * Same treatment as autoStrategyType, through isBidStrategy and getBidStrategyType.
     */
    public int bidStrategyType;
    public String ip;

    /**
     * True only when neither list holds an entry: adConfig null with bidConfigs empty gives true,
     * and one entry in either list gives false; a null list never throws here.
     */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * Any positive value counts: 2 gives true, while the default 0 or -1 gives false.
     */
    public boolean isAutoStrategy() {
        return autoStrategyType > 0;
    }

    /**
     * Same rule on bidStrategyType: 1 gives true, 0 and negatives false.
     */
    public boolean isBidStrategy() {
        return bidStrategyType > 0;
    }

    /**
     * Returns the stored list itself, possibly null, so adding to it changes this bean.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * AdLoader.isBiddingMode calls contains on this list; PositionConfigItem does not override
     * equals, so only the very same item object counts as a bidding source, not an equal-looking
     * copy.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    /**
     * Null is stored as given, undoing the empty default; isEmpty still copes, but a caller of
     * getBidConfigs then gets null.
     */
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    /**
     * adPoolId and adPoolName have getters but no setters in this class, so they are written only
     * through their public fields.
     */
    public String getAdPoolId() {
        return adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    /**
     * audienceId is the reverse case: a setter and no getter here.
     */
    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Keeps the caller's list itself, not a copy, so the caller's later changes show here;
     * setLimitPlatform does the same.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public int getShowLimit() {
        return showLimit;
    }

    /**
     * Returns Integer.MAX_VALUE when the limit was never set.
     */
    public int getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * No range check: 0 or a negative value is stored as given.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getFillAdTargetNum() {
        return fillAdTargetNum;
    }

    /**
     * Stored as given, so 0 or a negative value replaces the default of 1.
     */
    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    /**
     * Stores the caller's map, not a copy; a null map is stored as null.
     */
    public void setPredictEcpmMap(Map<String, Double> predictEcpmMap) {
        this.predictEcpmMap = predictEcpmMap;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    /**
     * The raw value; isAutoStrategy reduces it to positive or not.
     */
    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * One ad source of a position: the platform and its ad unit, with the position's settings copied in.
     */
    public static class PositionConfigItem {
        /**
         * Read by AdLoader's constructor as the loader's adId, and joined with adPositionID in the
         * show-count key.
         */
        public String adId;
        public String adName;
        /**
         * AdLoader.getSourceName falls back to this platform only when the loader has no request
         * parameters.
         */
        public String adPlatform;
        public int adStyle;
        public int adType;
        public String adTypeName;
        public int openShare;
        /**
         * AdLoader's constructor copies this into the loader's priority; a loader without an item
         * gets 0.
         */
        public int priorityS;
        public int weightL;
        public String property;
        /**
         * A plain double, so an unset value reads 0.0 and cannot be told apart from a real 0;
         * thirdEcpm below can.
         */
        public double revealEcpm;
        public int shakeStatus;
        /**
         * Null means no price was set: getThirdEcpm returns the null, while getEcpmPrice, and
         * through it AdLoader.getEcpm when the loader has learned no price, use 0.
         */
        public Double thirdEcpm;
        public boolean useIcon;
        public String adProductID;
        public String adPositionID;
        public String vAdPosId;
        public String vadPosName;
        public String stgId;
        public String stgName;
        public String crowdId;
        public String moduleId;
        public String moduleName;
        public String cpAdPosId;
        public String adPosName;
        public int adPositionType;
        public String adPositionTypeName;
        public int maxShowCount;
        /**
         * Its own Integer.MAX_VALUE default, separate from the position's ecpmLimit; setting one
         * leaves the other alone.
         */
        public int ecpmLimit = Integer.MAX_VALUE;
        public int muted;
        public String ip;
        public String autoStrategyId;
        public int autoStrategyType;
        public int bidStrategyType;
        public boolean usePresetCache;
        public String useLocalStgReason;

        /** The key under which the shows of this source at this position are counted. */
        public String getRecordShowCountKey() {
            // Joins the two ids with an underscore: adPositionID p1 and adId a9 give p1_a9. String
            // concatenation writes a null id as the text null, so a missing adPositionID gives
            // null_a9 instead of an exception.
            return adPositionID + "_" + adId;
        }

        /** The configured price, 0 when none is set. */
        public double getEcpmPrice() {
            // Unboxes only after the null check, so a missing price yields 0.0 rather than a
            // NullPointerException; 12.5 stays 12.5.
            return thirdEcpm != null ? thirdEcpm : 0;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        /**
         * AdLoader.getAdStyle reads this to pick the view a self-drawn ad is drawn in.
         */
        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        /**
         * Returned by AdLoader.getAdType; 0 when unset.
         */
        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public void setOpenShare(int openShare) {
            this.openShare = openShare;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setRevealEcpm(double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public void setShakeStatus(int shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        /**
         * May return null; unboxing the result directly would throw, which getEcpmPrice avoids.
         */
        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        /**
         * Accepts null, which puts the item back to having no configured price.
         */
        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        /**
         * AdLoader.getAdPositionType reads this; 0 when unset.
         */
        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        /**
         * maxShowCount is an int, so it reads 0 when never set.
         */
        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        /**
         * Stored as given with no range check, like every setter in this class.
         */
        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        /**
         * usePresetCache and useLocalStgReason also exist on the position; nothing in this class
         * copies them between the two.
         */
        public void setUsePresetCache(boolean usePresetCache) {
            this.usePresetCache = usePresetCache;
        }

        public void setUseLocalStgReason(String useLocalStgReason) {
            this.useLocalStgReason = useLocalStgReason;
        }
    }
}
