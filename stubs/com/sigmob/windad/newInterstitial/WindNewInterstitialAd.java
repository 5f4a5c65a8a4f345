// Stand-in for the Sigmob ad SDK: loads answer on the main looper, no network (see README).
package com.sigmob.windad.newInterstitial;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindNewInterstitialAd {
    private final WindNewInterstitialAdRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WindNewInterstitialAdListener listener;
    private boolean ready;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            String placementId = request.getPlacementId();
            WindAdError error = request.loadError();
            if (error != null) {
                listener.onInterstitialAdLoadError(error, placementId);
                return;
            }
            ready = true;
            listener.onInterstitialAdPreLoadSuccess(placementId);
            listener.onInterstitialAdLoadSuccess(placementId);
        });
    }

    /**
     * The bid token is ignored, unlike in Sigmob's SDK, where it picks the won bid's ad; like
     * loadAd(), this fails only on a missing or empty placement id.
     */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    // The user sees the ad, taps it and closes it; it can be shown once.
    public void show(Map<String, String> options) {
        ready = false;
        main.post(() -> {
            String placementId = request.getPlacementId();
            listener.onInterstitialAdShow(placementId);
            listener.onInterstitialAdClicked(placementId);
            listener.onInterstitialAdClosed(placementId);
        });
    }

    public void destroy() {
        ready = false;
    }
}
