// Stand-in for the CSJ ad SDK: loads answer on the main looper, no network (see README).
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean alist() {
        return true;
    }
}
