// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// An image ad that opens a landing page (action type 1), no app download and no video.
public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;
    private final String ecpmLevel;
    private boolean bound;
    public String bidResult;

    XAdNativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
        ecpmLevel = String.valueOf(Integer.getInteger("adstub.ecpm." + adPlaceId, 100));
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public String getTitle() {
        return adPlaceId;
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getBrandName() {
        return adPlaceId;
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getPublisher() {
        return "";
    }

    @Override
    public String getAppPermissionLink() {
        return "";
    }

    @Override
    public String getAppPrivacyLink() {
        return "";
    }

    @Override
    public String getECPMLevel() {
        return ecpmLevel;
    }

    @Override
    public void biddingSuccess(String ecpmLevel) {
        bidResult = "win:" + ecpmLevel;
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
        bidResult = "loss:" + reason + ":" + info;
    }

    // The bound ad is shown, then the user taps it; a platform counts an ad's exposure once, at its first binding.
    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (bound) {
            return;
        }
        bound = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADExposed();
            listener.onAdClick();
        });
    }

    @Override
    public void recordImpression(View view) {
    }
}
