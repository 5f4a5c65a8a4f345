// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Each load posts one answer to the main looper: an empty place id gives onNoAd with code 1040001,
 * any other id a one-item list built from that id. The Wi-Fi flag, setAppSid and the request
 * parameters of feed loads are ignored.
 */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(1040001, "ad place id is empty");
            } else {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(adPlaceId)));
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(1040001, "ad place id is empty");
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId, parameters)));
            }
        });
    }
}
