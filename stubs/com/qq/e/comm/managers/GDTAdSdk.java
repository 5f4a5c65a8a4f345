// Stand-in for the GDT ad SDK: loads answer on the main looper, no network (see README).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    static String appId;
    private static final GDTAdManager manager = new GDTAdManager();

    public static void init(Context context, String id) {
        appId = id;
    }

    public static GDTAdManager getGDTAdManger() {
        return manager;
    }
}
