/*
 * Loads and shows a rewarded-video ad through the SDK's RewardVideoAd, and turns the SDK's
 * callbacks into calls on the loader's inherited event listener. loadAd builds the SDK object with
 * an anonymous callback, configures it and starts the request. showAd, onBidLoss and
 * createSdkObject then act on that stored object, so loadAd must run before them. The callback
 * reaches the inherited listener, log tag and position id only through the static helpers here,
 * each of which reads or writes a single inherited member. Load failures are reported through the
 * inherited error message and handleLoadFailure, and price results go to the bidding methods of
 * the SDK object.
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

/**
 * A PriceAdLoader for the reward-video source type. It holds the SDK ad object itself and relies
 * on the parent for the context, position id, listener, log tag, pricing and failure handling.
 */
public class RewardVideoLoader extends PriceAdLoader {
    /**
     * Assigned by each loadAd call, replacing any earlier instance, and null until the first load.
     * showAd and createSdkObject dereference it without a check, so they need loadAd to have run
     * first.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument to PriceAdLoader unchanged; no SDK object exists until loadAd is
     * called.
     */
    public RewardVideoLoader(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener, AdState adState, String posId) {
        super(context, loadableComponent, positionConfigItem, adEventListener, adState, posId);
    }

    /**
     * Every static get*Listener and get*Callback helper returns the same inherited listener field,
     * so a null test made through one of them guards a call made through another. onAdSkip calls
     * onSkippedVideo on this result after testing getSkipCallback.
     */
    public static AdEventListener2 getSkipListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Runs the parent's handleLoadFailure. onVideoDownloadFailed calls it after setErrorMessage,
     * so the message is already stored when the failure handling runs.
     */
    public static void retryLoad(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoLoader.handleLoadFailure();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * In onAdLoaded this serves only as the null test; the loaded notification itself goes out
     * through getLoadedListener.
     */
    public static AdEventListener2 getLoadListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Returns the inherited logTag. Every get*Tag helper except getPosIdTag does the same.
     * onVideoDownloadSuccess logs under it and does nothing more.
     */
    public static String getDownloadTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * onRewardVerify tests this for null first. When it is null, neither the reward nor the
     * reward-failed notification is sent, whatever the verify flag is.
     */
    public static AdEventListener2 getVerifyListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Tag for onAdLoaded's info log, which is written before the price and listener steps.
     */
    public static String getLoadTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Tag for the first info log in onAdShow, written before the listener is told the ad was
     * shown.
     */
    public static String getShowTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Tag for onAdClose's log, which is written even when no listener is set.
     */
    public static String getCloseTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same body as retryLoad; both end in handleLoadFailure. onAdFailed calls it after storing the
     * SDK's failure text through setFailReason.
     */
    public static void finishLoad(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoLoader.handleLoadFailure();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * playCompletion's null test; the completion notification goes through getFinishListener,
     * which reads the same field.
     */
    public static AdEventListener2 getPlayListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * onAdClick calls onAdClicked on the returned listener after testing getClickListener for
     * null.
     */
    public static AdEventListener2 getShowListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Tag for onAdClick's log.
     */
    public static String getClickTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * onAdClose calls onAdClose on this result and then onAdClosed through
     * getCloseCallbackListener. Both calls hit the same listener, so it gets two close
     * notifications in that order.
     */
    public static AdEventListener2 getCloseListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * onRewardVerify calls onAdRewarded on this result only when the SDK passes true.
     */
    public static AdEventListener2 getRewardCallback(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * onAdShow's null test; the shown notification itself goes out through getShowCallback.
     */
    public static AdEventListener2 getShowCallbackSource(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Tag for onAdSkip's log.
     */
    public static String getSkipTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the price through the parent's setEcpm. onAdLoaded passes the value that parsePrice
     * derives from the SDK's ECPM level, boxed by Double.valueOf.
     */
    public static void setEcpmPrice(RewardVideoLoader rewardVideoLoader, Double d) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoLoader.setEcpm(d);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onAdLoaded calls onAdLoaded on this listener only after the price step. Any price stored in
     * that callback is therefore in place before the listener hears of the load.
     */
    public static AdEventListener2 getLoadedListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Forwards to the instance setErrorMessage of the same name. The static overload takes the
     * loader as an extra first argument, so the two resolve by parameter count; keep the
     * signatures distinct when changing either one. Used by onVideoDownloadFailed with a message
     * from StringDecoder.
     */
    public static void setErrorMessage(RewardVideoLoader rewardVideoLoader, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoLoader.setErrorMessage(str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the error log in onVideoDownloadFailed.
     */
    public static String getFailTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the stored SDK object, which is null before loadAd. onAdShow checks it before
     * bidding, while onAdLoaded calls getECPMLevel on it without a check.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        RewardVideoAd rewardVideoAd = rewardVideoLoader.rewardVideoAd;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    /**
     * Tag for the log in the success branch of onRewardVerify, written just before onAdRewarded.
     */
    public static String getRewardTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same effect as setErrorMessage. onAdFailed passes the failure string it got from the SDK
     * straight through.
     */
    public static void setFailReason(RewardVideoLoader rewardVideoLoader, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoLoader.setErrorMessage(str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onAdClose calls onAdClosed on this result right after onAdClose, inside the same null test.
     */
    public static AdEventListener2 getCloseCallbackListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Tag for the first log in onRewardVerify, which appends the verify flag to the message.
     */
    public static String getRewardVerifyTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * onAdSkip's null test before the skip notification.
     */
    public static AdEventListener2 getSkipCallback(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Tag for onAdFailed's error log, which appends the SDK's failure string.
     */
    public static String getLoadFailTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Tag for onAdShow's debug line, which is written just before biddingSuccess.
     */
    public static String getShowLoadTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * onAdClick's null test before the click notification.
     */
    public static AdEventListener2 getClickListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * playCompletion calls onAdCompleted on this result.
     */
    public static AdEventListener2 getFinishListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * For a false verify flag, onRewardVerify casts this result to DetailedAdListener to call
     * onRewardFailed. A listener of any other type makes the cast throw ClassCastException inside
     * the SDK callback.
     */
    public static AdEventListener2 getRewardTarget(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * The only helper that returns the inherited adId rather than logTag. onAdShow writes it into
     * the debug line beside the view factory and the ECPM level.
     */
    public static String getPosIdTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.adId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * onAdClose's null test; when it is null, neither close notification is sent.
     */
    public static AdEventListener2 getCompleteListener(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Tag for playCompletion's log.
     */
    public static String getCompletionTag(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoLoader.logTag;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * onAdShow calls onAdShown on this result when getShowCallbackSource found it non-null.
     */
    public static AdEventListener2 getShowCallback(RewardVideoLoader rewardVideoLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdEventListener2 eventListener = rewardVideoLoader.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    /**
     * Builds a new SDK object from the context, the position id in adId and the callback below,
     * configures it, then calls load(). Results arrive later through the callback rather than as a
     * return value. Each call replaces the stored object.
     */
    @Override
    public void loadAd() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The callback is an inner class, so RewardVideoLoader.this is the loader whose loadAd
        // created it. Its handlers reach the inherited members only through the static helpers.
        this.rewardVideoAd = new RewardVideoAd(this.context, this.adId, new RewardVideoAd.RewardVideoAdListener() {
            // Logs the failure, stores a message, then runs handleLoadFailure. The message is set
            // first so it is already present when the failure handling reads loader state.
            @Override
            public void onVideoDownloadFailed() {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logErrorLocal(RewardVideoLoader.getFailTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                RewardVideoLoader.setErrorMessage(RewardVideoLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RewardVideoLoader.retryLoad(RewardVideoLoader.this);
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The flag z chooses the branch. True sends onAdRewarded. False sends onRewardFailed
            // with an ApiResult whose code is -500 and whose text comes from StringDecoder. Both
            // branches sit under the same listener null test.
            @Override
            public void onRewardVerify(boolean z) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(RewardVideoLoader.getRewardVerifyTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
                if (RewardVideoLoader.getVerifyListener(RewardVideoLoader.this) != null) {
                    if (z) {
                        LogUtils2.logInfoLocal(RewardVideoLoader.getRewardTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        RewardVideoLoader.getRewardCallback(RewardVideoLoader.this).onAdRewarded();
                    } else {
                        ((DetailedAdListener) RewardVideoLoader.getRewardTarget(RewardVideoLoader.this)).onRewardFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument from the SDK is ignored; only the log line and onSkippedVideo
            // result from a skip.
            @Override
            public void onAdSkip(float f) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(RewardVideoLoader.getSkipTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.getSkipCallback(RewardVideoLoader.this) != null) {
                    RewardVideoLoader.getSkipListener(RewardVideoLoader.this).onSkippedVideo();
                }
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs two steps in order. The price is recorded only when the parent's isFinished
            // returns true, and then the listener is told. If isFinished is false, no price is
            // stored for this load, but the listener is still notified.
            @Override
            public void onAdLoaded() {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(RewardVideoLoader.getLoadTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.this.isFinished()) {
                    // The SDK object's ECPM level goes through parsePrice, and the result is boxed
                    // before reaching setEcpmPrice.
                    RewardVideoLoader.setEcpmPrice(RewardVideoLoader.this, Double.valueOf(RewardVideoLoader.this.parsePrice(RewardVideoLoader.getRewardVideoAd(RewardVideoLoader.this).getECPMLevel())));
                }
                if (RewardVideoLoader.getLoadListener(RewardVideoLoader.this) != null) {
                    RewardVideoLoader.getLoadedListener(RewardVideoLoader.this).onAdLoaded();
                }
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Stores the SDK's reason as the error message, then runs the same handleLoadFailure
            // path as a download failure.
            @Override
            public void onAdFailed(String str) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logErrorLocal(RewardVideoLoader.getLoadFailTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                RewardVideoLoader.setFailReason(RewardVideoLoader.this, str);
                RewardVideoLoader.finishLoad(RewardVideoLoader.this);
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // First notifies the listener, then reports a won bid to the SDK, using the ad's own
            // ECPM level as the price. The null test on the SDK object guards only the bidding
            // step and its debug log.
            @Override
            public void onAdShow() {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(RewardVideoLoader.getShowTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.getShowCallbackSource(RewardVideoLoader.this) != null) {
                    RewardVideoLoader.getShowCallback(RewardVideoLoader.this).onAdShown();
                }
                if (RewardVideoLoader.getRewardVideoAd(RewardVideoLoader.this) != null) {
                    LogUtils2.logDebug(RewardVideoLoader.getShowLoadTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoLoader.this.getAdState().getViewFactory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoLoader.getPosIdTag(RewardVideoLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoLoader.getRewardVideoAd(RewardVideoLoader.this).getECPMLevel());
                    // The value passed to biddingSuccess is read again from getECPMLevel, so it
                    // matches the level written into the debug line above.
                    RewardVideoLoader.getRewardVideoAd(RewardVideoLoader.this).biddingSuccess(RewardVideoLoader.getRewardVideoAd(RewardVideoLoader.this).getECPMLevel());
                }
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The null test goes through getClickListener and the call through getShowListener,
            // but both read the same field.
            @Override
            public void onAdClick() {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(RewardVideoLoader.getClickTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.getClickListener(RewardVideoLoader.this) != null) {
                    RewardVideoLoader.getShowListener(RewardVideoLoader.this).onAdClicked();
                }
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. Load success is reported through onAdLoaded, not here.
            @Override
            public void onVideoDownloadSuccess() {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(RewardVideoLoader.getDownloadTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards completion as onAdCompleted when a listener is set.
            @Override
            public void playCompletion() {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(RewardVideoLoader.getCompletionTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.getPlayListener(RewardVideoLoader.this) != null) {
                    RewardVideoLoader.getFinishListener(RewardVideoLoader.this).onAdCompleted();
                }
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument is ignored, and the two close notifications go out in a fixed
            // order.
            @Override
            public void onAdClose(float f) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(RewardVideoLoader.getCloseTag(RewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.getCompleteListener(RewardVideoLoader.this) != null) {
                    RewardVideoLoader.getCloseListener(RewardVideoLoader.this).onAdClose();
                    RewardVideoLoader.getCloseCallbackListener(RewardVideoLoader.this).onAdClosed();
                }
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1710758470527L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The app id is looked up from the configuration provider by the label that the request
        // parameters resolve to. This and the following settings are applied before load(), so the
        // request carries them.
        this.rewardVideoAd.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // User id and media extra come from the parent; they are passed to the SDK as they are.
        this.rewardVideoAd.setUserId(getUserId());
        this.rewardVideoAd.setExtraInfo(getMediaExtra());
        // The parent's builder supplies the request parameters, and build() is called here for
        // this request.
        this.rewardVideoAd.setRequestParameters(buildRequestParams().build());
        // Starts the request. The outcome arrives through the callback registered above.
        this.rewardVideoAd.load();
        long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis4 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent handles the loss first. Then, if an SDK object exists, the loss is reported to it
     * with the price text from describePrice and a map built from the given AdLoader.
     */
    @Override
    public void onBidLoss(AdLoader adLoader) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        super.onBidLoss(adLoader);
        if (this.rewardVideoAd != null) {
            String strDescribePrice = describePrice();
            // The map is built once and used for both the debug log and biddingFail, so the logged
            // data matches what the SDK receives.
            HashMap mapBuildLoaderInfo = buildLoaderInfo(adLoader);
            LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdState().getViewFactory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + strDescribePrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + mapBuildLoaderInfo.toString());
            this.rewardVideoAd.biddingFail(strDescribePrice, mapBuildLoaderInfo);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the REWARD_VIDEO constant, whatever the loader's state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdSourceType rewardVideo = AdSourceType.REWARD_VIDEO;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideo;
    }

    /**
     * The activity argument is not used; the SDK object shows itself. loadAd must have run first,
     * or the stored field is null and show() throws NullPointerException.
     */
    @Override
    public void showAd(Activity activity) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.rewardVideoAd.show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the parent unchanged; no SDK state is checked here.
     */
    @Override
    public boolean isReady() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        boolean ready = super.isReady();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    // Reads the SDK's inner ad object through two reflected fields.
    @Override
    public Object createSdkObject() throws Throwable {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The first hop reads a field, named by a StringDecoder result, from the stored SDK
        // object, so loadAd must have run first. A failed lookup surfaces as an exception from
        // ReflectUtils, which the throws clause lets reach the caller.
        Object objectOrThrow = ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The second hop reads a field of that intermediate object, and its value is returned
        // unchanged.
        Object objectOrThrow2 = ReflectUtils.reflect(objectOrThrow).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return objectOrThrow2;
    }

    /**
     * Returns true whatever state the loader is in, whether or not an ad has been loaded or shown.
     */
    @Override
    public boolean isValid() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758470517L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
