// Stand-in for the GDT ad SDK: loads answer on the main looper, no network (see README).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final int ecpm;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean shown;
    public String bidResult;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        ecpm = Integer.getInteger("adstub.ecpm." + posId, 100);
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return ecpm;
            }

            @Override
            public String getECPMLevel() {
                return String.valueOf(ecpm / 100.0);
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void render() {
        // Rendering always succeeds here; the real view can report onRenderFail.
        main.post(() -> listener.onRenderSuccess(this));
    }

    // Once on screen the user sees the ad, taps it and closes it.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown) {
            return;
        }
        shown = true;
        main.post(() -> {
            listener.onADExposure(this);
            listener.onADClicked(this);
            listener.onADClosed(this);
        });
    }

    /**
     * Only records the outcome in bidResult instead of reporting it to a server.
     */
    public void sendWinNotification(double price) {
        bidResult = "win:" + price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        bidResult = "loss:" + price + ":" + reason + ":" + adnId;
    }

    /**
     * Does nothing, unlike the real view, which releases its resources.
     */
    public void destroy() {
    }
}
