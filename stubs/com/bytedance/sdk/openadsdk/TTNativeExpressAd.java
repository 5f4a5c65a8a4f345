// Stand-in for the CSJ ad SDK: loads answer on the main looper, no network (see README).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final FrameLayout expressView;
    private final Map<String, Object> mediaExtra = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean shown;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        expressView = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                watch();
            }
        };
    }

    public View getExpressAdView() {
        return expressView;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /**
     * The flag is ignored in this stub.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and no dislike dialog is shown; the callback only gets the fixed
     * selection that watch sends.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    /**
     * Always reports success, with the slot's express size as the rendered size; onRenderFail is
     * never called here.
     */
    public void render() {
        main.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressView, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        watch();
    }

    // Once on screen the user sees the ad, taps it, then closes it (dismiss, or "not interested" where offered).
    private void watch() {
        if (shown) {
            return;
        }
        shown = true;
        main.post(() -> {
            if (listener != null) {
                listener.onAdShow(expressView, 3);
                listener.onAdClicked(expressView, 3);
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
            if (dislike != null) {
                dislike.onSelected(0, "", false);
            }
        });
    }

    public void destroy() {
    }
}
