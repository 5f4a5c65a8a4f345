// Stand-in for the Sigmob ad SDK: loads answer on the main looper, no network (see README).
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            String placementId = request.getPlacementId();
            WindAdError error = request.loadError();
            if (error != null) {
                listener.onRewardAdLoadError(error, placementId);
                return;
            }
            ready = true;
            listener.onRewardAdPreLoadSuccess(placementId);
            listener.onRewardAdLoadSuccess(placementId);
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    // The user watches the whole video, taps it, earns the reward and closes it; it can be shown once.
    public void show(Map<String, String> options) {
        ready = false;
        main.post(() -> {
            String placementId = request.getPlacementId();
            listener.onRewardAdPlayStart(placementId);
            listener.onRewardAdClicked(placementId);
            listener.onRewardAdPlayEnd(placementId);
            listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
            listener.onRewardAdClosed(placementId);
        });
    }

    public void destroy() {
        ready = false;
    }
}
