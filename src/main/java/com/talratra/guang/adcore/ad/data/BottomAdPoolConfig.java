/*
 * Holds two lists of position configurations: successful pools, each adding minCacheAdCount to the
 * PositionConfigBean fields, and failed ones, each adding an errorMsg; both kinds extend the same
 * empty BottomAdPoolConfigItem.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * The bottom ad pools: positions kept filled with a minimum number of cached ads.
 */
public class BottomAdPoolConfig {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /**
     * The no-argument constructor leaves both lists null.
     */
    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    public static class BottomAdPoolConfigItem extends PositionConfigBean {
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}
