// Stand-in for the Sigmob ad SDK: loads answer on the main looper, no network (see README).
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String placementId = request.getPlacementId();
            WindAdError error = request.loadError();
            if (error != null) {
                listener.onAdError(error, placementId);
            } else {
                listener.onAdLoad(Collections.singletonList(new WindNativeAdData(placementId)), placementId);
            }
        });
    }

    /**
     * The bid token is ignored, unlike in Sigmob's SDK; the single ad answered is built from the
     * placement id alone.
     */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
    }
}
