// Stand-in for the Kuaishou ad SDK: loads answer on the main looper, no network (see README).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.LongFunction;

/**
 * Each load answers on the main looper and fails only for a posId of zero or less; any other posId
 * always fills, where the Kuaishou SDK may return no ad.
 */
public class KsLoadManager {
    private static final int NO_POS_ID = 40003;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    KsLoadManager() {
    }

    /**
     * The token is just the app id, posId and adNum joined by bars and Base64-encoded, not an
     * SDK-made token; it reads the config that KsAdSDK.init set.
     */
    public String getBidRequestToken(KsScene scene) {
        String request = KsAdSDK.config.appId + "|" + scene.posId + "|" + scene.adNum;
        return Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_POS_ID, "posId is invalid");
            } else {
                listener.onNativeAdLoad(ads(scene, KsNativeAd::new));
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_POS_ID, "posId is invalid");
            } else {
                listener.onFeedAdLoad(ads(scene, id -> new KsFeedAd()));
            }
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_POS_ID, "posId is invalid");
            } else {
                listener.onDrawAdLoad(ads(scene, id -> new KsDrawAd()));
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_POS_ID, "posId is invalid");
                return;
            }
            List<KsFullScreenVideoAd> ads = ads(scene, KsFullScreenVideoAd::new);
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_POS_ID, "posId is invalid");
            } else {
                listener.onRewardVideoAdLoad(ads(scene, id -> new KsRewardVideoAd()));
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_POS_ID, "posId is invalid");
            } else {
                listener.onInterstitialAdLoad(ads(scene, id -> new KsInterstitialAd()));
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_POS_ID, "posId is invalid");
            } else {
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    /**
     * Builds exactly max(1, adNum) ads for the posId, so adNum 0 still gives one ad and adNum 3
     * gives three.
     */
    private static <T> List<T> ads(KsScene scene, LongFunction<T> factory) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.adNum); i++) {
            ads.add(factory.apply(scene.posId));
        }
        return ads;
    }
}
