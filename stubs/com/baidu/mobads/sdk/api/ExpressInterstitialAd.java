// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * A load with a non-empty place id reports loaded, cached and video downloaded, and isReady stays
 * true until show, which reports exposure, click and close. The eCPM is the integer system
 * property adstub.ecpm.<place id>, else 100.
 */
public class ExpressInterstitialAd {
    private final String adPlaceId;
    private final String ecpmLevel;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExpressInterstitialListener listener;
    private boolean loaded;
    public String bidResult;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
        ecpmLevel = String.valueOf(Integer.getInteger("adstub.ecpm." + adPlaceId, 100));
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(1040001, "ad place id is empty");
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded;
    }

    // The user sees the ad, taps it and closes it; it can be shown once.
    public void show(Activity activity) {
        loaded = false;
        main.post(() -> {
            listener.onADExposed();
            listener.onAdClick();
            listener.onAdClose();
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        bidResult = "loss:" + reason + ":" + info;
    }
}
