/*
 * Loads, shows and reports one rewarded-video ad through the TTAdNative SDK, as a bidding loader
 * subclass. onReset requests the ad; its load callback stores it, attaches a download listener and
 * builds an interaction listener that passes show, click, close, completion, error, skip and
 * reward events to the inherited listener. showAd attaches that listener again, registers cacheKey
 * and filterList with AdActivityMonitor, then shows the ad; onAdShow and onVideoError remove that
 * key later. getRequestPayload supplies a bidding token, and getExtraInfo reads a JSON object out
 * of the loaded ad by reflection, so both showAd and getExtraInfo depend on a prior successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * @description: 激励视频广告控制器（竞价版）
 */
public class RewardVideoAdController extends CsjBiddingLoader {

    /**
     * Set only by the load callback, so it stays null until a load succeeds and is replaced by
     * each later success; showAd shows nothing while it is null.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load; showAd sets it on the ad again before every show.
     */
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;
    /**
     * One-shot guard for rewards: compareAndSet lets only the first verified onRewardArrived reach
     * onAdRewarded, even if the SDK reports the reward more than once. Nothing in this class sets
     * it back to false, so one controller delivers at most one reward.
     */
    public final AtomicBoolean rewardShown = new AtomicBoolean(false);

    /**
     * Key registered with AdActivityMonitor in showAd and removed on show or video error; it joins
     * a decoded prefix, the position type and this instance's hashCode, so two controllers for the
     * same position type usually get different keys.
     */
    public String cacheKey;
    /**
     * Passed with cacheKey to AdActivityMonitor.putFilters; the constructor fills it with a single
     * decoded entry.
     */
    public ArrayList<String> filterList;

    public RewardVideoAdController(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adListener, AdState adState, String slotId) {
        super(context, loadableComponent, positionConfigItem, adListener, adState, slotId);

        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();

        this.filterList = new ArrayList<>();
        this.filterList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports a show failure to the listener held by the given controller and does nothing when
     * that listener is null. A DetailedAdListener gets the code and message wrapped in an
     * ApiResult; any other listener gets the no-argument onAdShowFailed, and the code and message
     * are dropped.
     */
    public static void notifyShowFailure(RewardVideoAdController controller, int code, String message) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = controller.listener;
        if (listener != null) {
            if (listener instanceof DetailedAdListener) {
                ((DetailedAdListener) listener).onAdShowFailed(new ApiResult(code, message));
            } else {
                listener.onAdShowFailed();
            }
        }
        // timing trace; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        // Starts an asynchronous load, so onReset returns before any ad exists; the outcome
        // arrives later through onError or onRewardVideoAdLoad.
        createAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logErrorLocal(logTag, RewardVideoAdController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Inherited state is cleared first, then the failure goes up with the SDK code and
                // message joined into one string.
                clearState();
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(logTag, RewardVideoAdController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName());

                // Stored before the listener is built because the callbacks below read
                // rewardVideoAd, for example onVideoError checks its expiration.
                rewardVideoAd = ad;
                // Hands the ad's media extra info to the inherited applyExtraParams.
                applyExtraParams(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppInstallDownloadListener());
                // A new listener per load. Its callbacks read the outer listener, statistics and
                // context fields each time they run, so a listener swapped in after the load is
                // the one notified.
                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName());
                        // Removing the key undoes the putFilters done in showAd; whether a
                        // matching entry was found becomes the statistics debug flag.
                        boolean debugFlag = AdActivityMonitor.getInstance().removeMatchedKey(cacheKey);
                        statistics.setDebugFlag(debugFlag);
                        // Records whether AdActivityMonitor treats the creative id as a duplicate
                        // value under a fixed decoded key.
                        statistics.setOverride(AdActivityMonitor.getInstance().isDuplicateValue(StringDecoder.decode(new byte[]{}, new byte[]{}), statistics.getCreativeId()));
                        if (listener != null) {
                            listener.onAdExposed();
                        }
                        // Logs the event with the adState title, or an empty string when adState
                        // is null.
                        SingletonManager.getInstance(context).logEvent(adState != null ? adState.getTitle() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            // The same-size flag is only recorded when a listener exists, just
                            // before the click is forwarded.
                            statistics.setSameSize(AdActivityMonitor.getInstance().isSameSize());
                            listener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(logTag, RewardVideoAdController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Two close callbacks are sent; the same-size flag is refreshed between
                        // them, so onAdClosed sees the updated statistics while onAdClose sees the
                        // earlier value.
                        if (listener != null) {
                            listener.onAdClose();
                            statistics.setSameSize(AdActivityMonitor.getInstance().isSameSize());
                            listener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(logTag, RewardVideoAdController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdCompleted();
                        }
                        // Flushes the shared SingletonManager once playback completes, after the
                        // listener has been told.
                        SingletonManager.getInstance(context).flush();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        // Drops the cacheKey entry here as onAdShow would, so a failed playback
                        // does not leave the show-time filters registered.
                        AdActivityMonitor.getInstance().removeMatchedKey(cacheKey);
                        LogUtils2.logInfoLocal(logTag, RewardVideoAdController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName());
                        SingletonManager.getInstance(context).flush();

                        // marks an ad that has already expired
                        String suffixStr = "";
                        // Expiry is only checked when an ad is held; with a null ad the suffix
                        // stays empty. Example: an expiration timestamp of 1000 with a current
                        // time of 1200 adds the decoded expired suffix, while a current time of
                        // 900 leaves it empty.
                        if (rewardVideoAd != null) {
                            suffixStr = System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                        }
                        setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + suffixStr);
                        // The failure is reported with the fixed code -500, after the error
                        // message has been set on the inherited state.
                        notifyShowFailure(RewardVideoAdController.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int i1, String s, int i2, String s1) {
                        long startTime = System.currentTimeMillis();
                        // This older callback only logs the verify flag; rewards are delivered
                        // solely by onRewardArrived.
                        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraBundle) {
                        long startTime = System.currentTimeMillis();
                        // Values are read from the bundle by decoded keys; a key that is absent
                        // yields the Bundle defaults of 0, null or 0f.
                        int errCode = extraBundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String errorMsg = extraBundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String rewardNameInner = extraBundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int rewardAmountInner = extraBundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        float errRate = extraBundle.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                rewardVerify + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                rewardNameInner + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                rewardAmountInner + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                errRate);

                        // Both reward types end in the same guarded onAdRewarded call; type 0 only
                        // adds a debug log of name and amount. Example: a first verified arrival
                        // of type 1 flips rewardShown to true and rewards, and a second arrival
                        // finds it true and is ignored.
                        if(rewardVerify){
                            if(rewardType == 0){
                                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardNameInner + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmountInner);
                                if (listener != null && rewardShown.compareAndSet(false, true)) {
                                    listener.onAdRewarded();
                                }
                            } else {
                                if (listener != null && rewardShown.compareAndSet(false, true)) {
                                    listener.onAdRewarded();
                                }
                            }
                        } else {
                            LogUtils2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                            // An unverified reward goes to onRewardFailed with the bundle's error
                            // code and message; unlike notifyShowFailure, this path requires the
                            // listener to be a DetailedAdListener, since the cast is made without
                            // a check.
                            if (listener != null) {
                                ((DetailedAdListener) listener).onRewardFailed(new ApiResult(errCode, errorMsg));
                            }
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached right after loading, and again in showAd before each show.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);

                if (listener != null) {
                    // onAdLoaded fires only after the ad and its interaction listener are in
                    // place, so a listener that calls showAd from here finds both ready.
                    listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
                // Cache callbacks do nothing beyond timing; readiness is reported at load time,
                // not when the video is cached.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470569L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or a null activity nothing is shown and no failure callback is sent,
        // so the caller hears nothing back.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            // Filters are registered before the show call, so the monitor already holds cacheKey
            // when onAdShow or onVideoError removes it.
            AdActivityMonitor.getInstance().putFilters(cacheKey, filterList);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestPayload() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot and asks the SDK for a bidding token, passing true and 7 as given;
        // the token is returned unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Follows two fields of the loaded ad by decoded names, calls a decoded method on the
        // result and casts it to JSONObject. A null ad, a missing field or method, or a result of
        // another type throws, and the exception reaches the caller through the throws clause.
        JSONObject obj = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }
}
