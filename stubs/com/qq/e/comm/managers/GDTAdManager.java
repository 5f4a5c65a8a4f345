// Stand-in for the GDT ad SDK: loads answer on the main looper, no network (see README).
package com.qq.e.comm.managers;

import android.util.Base64;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GDTAdManager {
    // No app was downloaded through an ad, so there is nothing to install or open: no dialog (0).
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }

    public String getBuyerId(Map<String, Object> params) {
        if (GDTAdSdk.appId == null) {
            return null;
        }
        String request = GDTAdSdk.appId + "|" + params;
        return Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
