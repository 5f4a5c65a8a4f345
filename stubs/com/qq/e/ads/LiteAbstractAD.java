// Stand-in for the GDT ad SDK: loads answer on the main looper, no network (see README).
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD {
    protected final String posId;
    private final int ecpm;
    private final Map<String, Object> extraInfo = new HashMap<>();
    public String bidResult;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
        // Price comes from system property adstub.ecpm.<posId>, default 100, not from a loaded ad
        // as in the real SDK.
        ecpm = Integer.getInteger("adstub.ecpm." + posId, 100);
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

    public void sendWinNotification(double price) {
        bidResult = "win:" + price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        bidResult = "loss:" + price + ":" + reason + ":" + adnId;
    }

    protected AdError missingPosId() {
        return TextUtils.isEmpty(posId) ? new AdError(4001, "posId is empty") : null;
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
