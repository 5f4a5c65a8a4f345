// Stand-in for the Sigmob ad SDK: loads answer on the main looper, no network (see README).
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

// An image ad (pattern 2) without pictures to fetch: its image views stay as they are.
public class WindNativeAdData {
    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    public int getAdPatternType() {
        return 2;
    }

    public String getTitle() {
        return placementId;
    }

    public String getDesc() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    // The bound ad is shown, then the user taps it.
    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        main.post(() -> {
            listener.onAdExposed();
            listener.onAdClicked();
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int placeholder) {
    }

    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
        main.post(() -> {
            listener.onVideoLoad();
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void destroy() {
    }
}
