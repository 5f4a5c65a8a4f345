// Stand-in for the Sigmob ad SDK: loads answer on the main looper, no network (see README).
package com.sigmob.windad;

public abstract class WindCustomController {
    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
