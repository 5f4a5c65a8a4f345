// Stand-in for the Kuaishou ad SDK: loads answer on the main looper, no network (see README).
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {
    private final Map<String, Object> mediaExtra = new HashMap<>();
    private AdInteractionListener listener;
    private FrameLayout drawView;
    private boolean shown;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    KsDrawAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    // One view per ad; once on screen the user watches its video and taps it.
    public View getDrawView(Context context) {
        if (drawView == null) {
            // The view is an empty FrameLayout, and the whole play sequence fires at once on its
            // first attach, not as playback and taps happen in the SDK.
            drawView = new FrameLayout(context) {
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
                            listener.onVideoPlayStart();
                            listener.onAdClicked();
                            listener.onVideoPlayEnd();
                        }
                    });
                }
            };
        }
        return drawView;
    }
}
