package com.talratra.guang.adcore.ad.loader;

/**
 * The ad platforms whose SDK version the framework checks, each with the lowest SDK version code it
 * works with and that version's name. No minimum is known here, so each accepts any version.
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, BAIDU, Sigmob, Vloveplay, MUSTANG, CSJMediation, TopOn, Bingomobi, OPPO, VIVO, TANX, ZJ;

    private final int targetCode;
    private final String targetName;

    AdVersion() {
        this(0, "0");
    }

    AdVersion(int targetCode, String targetName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
