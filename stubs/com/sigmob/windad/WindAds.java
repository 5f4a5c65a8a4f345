// Stand-in for the Sigmob ad SDK: loads answer on the main looper, no network (see README).
package com.sigmob.windad;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class WindAds {
    private static final WindAds ads = new WindAds();
    private WindAdOptions options;

    public static WindAds sharedAds() {
        return ads;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }

    public String getSDKToken() {
        if (options == null) {
            return null;
        }
        String request = options.appId + "|" + options.appKey;
        return Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
