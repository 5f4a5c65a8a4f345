// Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk share, not served by a registry here), a sign-in service:
// no platform app signs the user in, so a profile request answers "not authorised" unless a test's own call has
// set the profile; removing the authorisation completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** Umeng's common SDK (9.3 on) looks for this field: without it, it takes the share SDK for one older than 7.1.0. */
    private static boolean isZyb;
    private static final UMShareAPI instance = new UMShareAPI();
    private static Map<String, String> platformInfo;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** Only a test's own call sets the profile that the platform would hand back. */
    public static void setPlatformInfo(Map<String, String> info) {
        platformInfo = info;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        platformInfo = null;
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (platformInfo == null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("not authorised"));
        } else {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(platformInfo));
        }
    }
}
