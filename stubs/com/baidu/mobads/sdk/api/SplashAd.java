// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Show adds a full-size blank view over the activity's content. Then, on the main looper, it
 * reports present and click, removes the view and reports dismissed. Destroy removes the view if
 * it is still attached, and the request parameters are ignored.
 */
public class SplashAd {
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final String ecpmLevel;
    private final Handler main = new Handler(Looper.getMainLooper());
    private FrameLayout splashView;
    public String bidResult;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
        ecpmLevel = String.valueOf(Integer.getInteger("adstub.ecpm." + adPlaceId, 100));
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("ad place id is empty");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    // Shown over the activity's content: the user watches it, taps it and it is dismissed.
    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        splashView = new FrameLayout(activity);
        content.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        main.post(() -> {
            listener.onAdPresent();
            listener.onAdClick();
            content.removeView(splashView);
            listener.onAdDismissed();
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String ecpmLevel) {
        bidResult = "win:" + ecpmLevel;
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        bidResult = "loss:" + reason + ":" + info;
    }

    public void destroy() {
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }
}
