// Stand-in for the Kuaishou ad SDK: loads answer on the main looper, no network (see README).
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class KsFeedAd {
    private final Map<String, Object> mediaExtra = new HashMap<>();
    private AdInteractionListener listener;
    private FrameLayout feedView;
    private boolean shown;
    boolean videoSoundEnable = true;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsFeedAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    // One view per ad; once on screen the user sees it, taps it, then closes it with "not interested".
    public View getFeedView(Context context) {
        if (feedView == null) {
            // The view is an empty FrameLayout; show, click and dislike all fire together on its
            // first attach, and later attaches fire nothing.
            feedView = new FrameLayout(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (shown) {
                        return;
                    }
                    shown = true;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (listener != null) {
                            listener.onAdShow();
                            listener.onAdClicked();
                            listener.onDislikeClicked();
                        }
                    });
                }
            };
        }
        return feedView;
    }
}
