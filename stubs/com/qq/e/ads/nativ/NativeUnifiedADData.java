// Stand-in for the GDT ad SDK: loads answer on the main looper, no network (see README).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.AdData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData implements AdData {
    private final String posId;
    private final int ecpm;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private NativeADEventListener eventListener;
    private boolean bound;
    public String bidResult;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
        ecpm = Integer.getInteger("adstub.ecpm." + posId, 100);
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(ecpm / 100.0);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(double price) {
        bidResult = "win:" + price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        bidResult = "loss:" + price + ":" + reason + ":" + adnId;
    }

    // An image ad (pattern 1) that is no app download.
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public String getTitle() {
        // The title is the posId, not an ad headline as in the real SDK.
        return posId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    // The bound ad is shown, then the user taps it; a platform counts an ad's exposure once, at its first binding.
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (bound) {
            return;
        }
        bound = true;
        main.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
                eventListener.onADClicked();
            }
        });
    }

    /**
     * Shows nothing in mediaView and ignores the option; the listener hears start then completion
     * even though the pattern type says image.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        main.post(() -> {
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    public void resume() {
    }

    /**
     * Empty here, unlike the real ad, which frees its resources.
     */
    public void destroy() {
    }
}
