// Stand-in for the Sigmob ad SDK: loads answer on the main looper, no network (see README).
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            WindAdError error = request.loadError();
            if (error != null) {
                listener.onSplashAdLoadFail(error, request.getPlacementId());
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(request.getPlacementId());
        });
    }

    /**
     * The bid token is ignored, unlike in Sigmob's SDK, where it picks the won bid's ad; the load
     * runs as loadAd() does and checks only the placement id.
     */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    // The user watches the splash, taps it and it closes (hiding itself unless that is disabled).
    public void show(ViewGroup container) {
        ready = false;
        FrameLayout splashView = new FrameLayout(container.getContext());
        container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        main.post(() -> {
            String placementId = request.getPlacementId();
            listener.onSplashAdShow(placementId);
            listener.onSplashAdClick(placementId);
            if (!request.disableAutoHideAd) {
                container.removeView(splashView);
            }
            listener.onSplashAdClose(placementId);
        });
    }

    public void destroy() {
        ready = false;
    }
}
