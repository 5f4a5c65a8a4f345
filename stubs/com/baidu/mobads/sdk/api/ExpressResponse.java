// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Render reports success with the request's width and height. The first attachment of the ad view
 * to a window reports one exposure and one click. isAdAvailable is always true, and the eCPM is
 * the system property adstub.ecpm.<place id>, else 100.
 */
public class ExpressResponse {
    private final RequestParameters parameters;
    private final String ecpmLevel;
    private final FrameLayout adView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExpressInteractionListener listener;
    private boolean shown;
    public String bidResult;

    public interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);

        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();
    }

    ExpressResponse(Context context, String adPlaceId, RequestParameters parameters) {
        this.parameters = parameters;
        ecpmLevel = String.valueOf(Integer.getInteger("adstub.ecpm." + adPlaceId, 100));
        adView = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                watch();
            }
        };
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        main.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(adView, parameters.width, parameters.height);
            }
        });
    }

    // Once on screen the user sees the ad and taps it.
    private void watch() {
        if (shown) {
            return;
        }
        shown = true;
        main.post(() -> {
            if (listener != null) {
                listener.onAdExposed();
                listener.onAdClick();
            }
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String ecpmLevel) {
        bidResult = "win:" + ecpmLevel;
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        bidResult = "loss:" + reason + ":" + info;
    }
}
