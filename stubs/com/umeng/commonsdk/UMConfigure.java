// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.umsdk:common): the real one reports to Umeng's own
// servers, whose hosts are written in it. This one records the settings the app gives and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        log("preInit");
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
        log("init");
    }

    private static void log(String step) {
        if (logEnabled) {
            Log.d("UMConfigure", step + " appKey=" + appKey + " channel=" + channel + " initialized=" + initialized);
        }
    }
}
