// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    static String appSid;
    String appName;
    String appsid;

    public void init() {
        appSid = appsid;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
