// Stand-in for the GDT ad SDK: loads answer on the main looper, no network (see README).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    static boolean agreePrivacyStrategy = true;
    static boolean collectAppInstallStatus = true;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }
}
