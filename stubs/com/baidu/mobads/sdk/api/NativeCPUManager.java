// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

/** Baidu's content units: pages of a channel's items. Here there is no content service, so a page finds none. */
public class NativeCPUManager {
    private final String appSid;
    private final CPUAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);
    }

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.appSid = appSid;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    public void setPageSize(int pageSize) {
    }

    public void loadAd(int pageIndex, int channelId, boolean refresh) {
        main.post(() -> listener.onAdError(TextUtils.isEmpty(appSid) ? "app sid is empty" : "no content service", 0));
    }
}
