/*
 * Loads and shows a Kuaishou reward video through the KuaiShouBidAd base. onReset waits for
 * runWhenSdkReady, requests the ad with the base's scene and keeps the first ad returned, or
 * destroys itself and reports "code msg" on error. showAd maps the SDK's callbacks onto the
 * listener and plays the ad in portrait. Play start maps to shown, play end to completed, reward
 * verification to rewarded and page dismissal to closed. Calling showAd needs isReady to be true
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/** Kuaishou's reward video (type 1): the platform's reward video, whose earned reward reaches the app. */
public class KsRewardVideoController extends KuaiShouBidAd {
    private KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoController(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }

    @Override
    public void onReset() {
        runWhenSdkReady(() -> KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                destroy();
                onLoadFailed(code + " " + msg);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                // Only the first ad is kept, and get(0) needs a non-empty list.
                rewardVideoAd = ads.get(0);
                listener.onAdLoaded();
            }
        }));
    }

    @Override
    public void showAd(Activity activity) {
        // The listener is set before the ad is shown so that the first callbacks are not missed.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onVideoPlayStart() {
                listener.onAdShown();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onVideoPlayEnd() {
                listener.onAdCompleted();
            }

            @Override
            public void onRewardVerify() {
                // Rewarded is reported only when the SDK verifies the reward, apart from play end,
                // which is reported as completed.
                listener.onAdRewarded();
            }

            @Override
            public void onPageDismiss() {
                listener.onAdClosed();
            }
        });
        rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    /**
     * Stays true after the video is shown, because the field is never cleared here.
     */
    @Override
    public boolean isReady() {
        return rewardVideoAd != null;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
