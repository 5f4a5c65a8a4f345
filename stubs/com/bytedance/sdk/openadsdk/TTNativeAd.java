// Stand-in for the CSJ ad SDK: loads answer on the main looper, no network (see README).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    private final AdSlot slot;
    private final FrameLayout adView;
    private final Map<String, Object> mediaExtra = new HashMap<>();
    private boolean bound;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /**
     * The ad view is an empty FrameLayout; title and source return the slot's code id, the icon is
     * null and the image list empty, where the SDK gives the ad's own material.
     */
    TTNativeAd(Context context, AdSlot slot) {
        this.slot = slot;
        adView = new FrameLayout(context);
    }

    public View getAdView() {
        return adView;
    }

    public String getSource() {
        return slot.codeId;
    }

    public String getTitle() {
        return slot.codeId;
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return 3;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    // The bound views are shown, then the user taps the first click view; a platform counts an ad's exposure once,
    // at its first binding.
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (bound) {
            return;
        }
        bound = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(this);
            listener.onAdClicked(clickViews.get(0), this);
        });
    }

    public void destroy() {
    }
}
