/*
 * Wraps a Baidu rewarded-video ad so that it can take part in the program's price bidding. loadAd
 * creates the SDK ad with a callback listener, configures it and starts the load. SDK callbacks
 * are passed on to the AdEventListener2, and failures go to onLoadFailed and then release. The
 * rewardVideoAd field is set in loadAd, and showAd, onBidLoss and createSdkObject read it, so
 * loadAd must run before them. A bid win is reported to the SDK when the ad is shown, and a loss
 * is reported in onBidLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdLoader extends PriceAdLoader {
    /**
     * Replaced on each loadAd call, so the callbacks and later calls always act on the most recent
     * SDK object.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdLoader(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem subPosConfig, AdEventListener2 listener, AdState adState, String posId) {
        super(context, component, subPosConfig, listener, adState, posId);
    }

    @Override
    public void loadAd() {
        // The anonymous listener reads the rewardVideoAd field when each callback fires, not when
        // it is built.
        rewardVideoAd = new RewardVideoAd(context, adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                LogUtils2.logInfoLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShown();
                }
                // The win is reported with the ad's own eCPM level string as the price. The null
                // guard skips the report when no SDK object exists.
                if (rewardVideoAd != null) {
                    LogUtils2.logDebug(adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils2.logInfoLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The eCPM is recorded only when isFinished() is true. parsePrice turns the SDK's
                // level string into a double first, and the listener is notified either way.
                if (isFinished()) {
                    double ecpm = parsePrice(rewardVideoAd.getECPMLevel());
                    setEcpm(ecpm);
                }

                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils2.logErrorLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download is treated as a failed load. Calling release right after
                // drops the SDK ad.
                onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                release();
            }


            // Reward verification is ignored, so the listener gets no reward event.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
            }

            @Override
            public void onAdClose(float v) {
                LogUtils2.logInfoLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdSkip(float v) {
                LogUtils2.logInfoLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onSkippedVideo();
                }

            }

            @Override
            public void playCompletion() {
                LogUtils2.logInfoLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdCompleted();
                }

            }

            @Override
            public void onAdFailed(String s) {
                LogUtils2.logErrorLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK's error text is passed unchanged as the failure reason.
                onLoadFailed(s);
                release();
            }

            @Override
            public void onAdLoaded() {
                // Only logs. The listener's onAdLoaded waits until the video has downloaded.
                LogUtils2.logInfoLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                LogUtils2.logInfoLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }, false);
        // The app sid comes from the config provider, keyed by the label that the request params
        // resolve to.
        rewardVideoAd.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());
        rewardVideoAd.setRequestParameters(buildRequestParams().build());
        rewardVideoAd.load();
    }

    @Override
    public void onBidLoss(AdLoader loser) {
        // The superclass handles the loss first. The SDK is told only if an ad object exists.
        super.onBidLoss(loser);
        if (rewardVideoAd != null) {
            String price = describePrice();
            // The loser's details go to biddingFail as a raw HashMap, together with this loader's
            // price from describePrice.
            HashMap loserInfo = buildLoaderInfo(loser);
            LogUtils2.logDebug(adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + loserInfo.toString());
            rewardVideoAd.biddingFail(price, loserInfo);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void showAd(Activity activity) {
        // Requires a prior loadAd call, since it uses the SDK object that loadAd creates.
        rewardVideoAd.show();
    }

    @Override
    public boolean isReady() {
        // Readiness is decided by the superclass alone, with no SDK-specific check.
        if (super.isReady()) {
            return true;
        }
        return false;
    }

    @Override
    public Object createSdkObject() throws Throwable {
        // Reads the SDK's inner ad object through two reflected fields
        ReflectUtils reflect = ReflectUtils.reflect(rewardVideoAd);
        // The first lookup returns an intermediate object, and the second one reads the returned
        // field from it. Lookup errors are not caught here, so they reach the caller through the
        // throws clause.
        Object iRewardVideoAd = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        ReflectUtils reflectXAdSdk = ReflectUtils.reflect(iRewardVideoAd);
        return reflectXAdSdk.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }
}
