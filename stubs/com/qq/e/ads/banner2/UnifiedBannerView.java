// Stand-in for the GDT ad SDK: loads answer on the main looper, no network (see README).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final int ecpm;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean shown;
    public String bidResult;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        // The price is read from system property adstub.ecpm.<posId>, 100 when unset.
        ecpm = Integer.getInteger("adstub.ecpm." + posId, 100);
    }

    /**
     * The interval is ignored; the real banner reloads itself on it.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "posId is empty"));
            } else {
                listener.onADReceive();
            }
        });
    }

    // Once on screen the user sees the banner, taps it and closes it.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown) {
            return;
        }
        shown = true;
        main.post(() -> {
            listener.onADExposure();
            listener.onADClicked();
            listener.onADClosed();
        });
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm / 100.0);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Only records the outcome in bidResult, where the real SDK reports it to its server.
     */
    public void sendWinNotification(double price) {
        bidResult = "win:" + price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        bidResult = "loss:" + price + ":" + reason + ":" + adnId;
    }

    public void destroy() {
    }
}
