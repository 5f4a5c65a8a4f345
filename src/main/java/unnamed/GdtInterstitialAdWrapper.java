/*
 * Wraps the SDK's UnifiedInterstitialAD as one ad source inside the base class's load, show and
 * bidding lifecycle. onReset needs an Activity. It builds the SDK ad with an anonymous listener,
 * applies the mute setting and starts loading. The SDK callbacks then record price and extra data,
 * set the succeeded flag and forward load, show, click and close events to the shared listener
 * field. showAd, destroy and the two bid notification methods act on the ad that onReset created,
 * and do nothing while it is still null. fetchResponseJson reads the raw response out of the SDK's
 * internal objects by reflection, and getExtraInfo exposes that result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 插屏广告加载器封装 
 */
public class GdtInterstitialAdWrapper extends RewardVideoAdSource {
    /**
     * Stays null until onReset runs, and each onReset replaces it with a new instance. showAd,
     * applyVideoOption, reportBidUrl and notifyBidLost check for null. fetchResponseJson does not,
     * so it needs a prior onReset.
     */
    private UnifiedInterstitialAD interstitialAd;


    /**
     * Passes every argument to the base class unchanged. No SDK object is created here; loading
     * starts only when onReset is called.
     */
    public GdtInterstitialAdWrapper(Context context, LoadableComponent loader, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 callback, AdState adState, String actualPlacementId) {
        super(context, loader, positionConfigItem, callback, adState, actualPlacementId);
    }

    /**
     * The anonymous listener in onReset reads wrapper state only through static accessors like
     * this one. getAdPosId, getAdPlacementId, getAdErrorSource and getAdRequestSource all return
     * the same adId field, so swapping one for another changes nothing.
     */
    public static String getAdPosId(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        String id = wrapper.adId;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Every getAdListenerFor* accessor returns the same wrapper.listener field. In the callbacks,
     * a null check through one accessor therefore guards a call made through another.
     */
    public static AdEventListener2 getAdListenerForClick(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        AdEventListener2 listener = wrapper.listener;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getAdListenerForLoad(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        AdEventListener2 listener = wrapper.listener;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getAdListenerForExposure(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        AdEventListener2 listener = wrapper.listener;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getAdListenerForRender(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        AdEventListener2 listener = wrapper.listener;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getAdPlacementId(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        String id = wrapper.adId;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static AdEventListener2 getAdListenerForClose(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        AdEventListener2 listener = wrapper.listener;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getAdListenerForLeave(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        AdEventListener2 listener = wrapper.listener;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the SDK instance that onReset stored last. onADReceive calls it three times in a row
     * and gets the same object each time.
     */
    public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        UnifiedInterstitialAD ad = wrapper.interstitialAd;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdEventListener2 getAdListenerForLoaded(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        AdEventListener2 listener = wrapper.listener;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Writes the base class's succeeded flag and returns the value it was given. onADReceive calls
     * it with true once price and extra data have been handled.
     */
    public static boolean setAdLoaded(GdtInterstitialAdWrapper wrapper, boolean loaded) {
        long start = System.currentTimeMillis();

        wrapper.succeeded = loaded;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Sends the message to the base class's onLoadFailed. onNoAD calls it only after
     * cancelPendingLoad has cleared state.
     */
    public static void reportAdError(GdtInterstitialAdWrapper wrapper, String errorMsg) {
        long start = System.currentTimeMillis();

        wrapper.onLoadFailed(errorMsg);

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdErrorSource(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        String id = wrapper.adId;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static AdEventListener2 getAdListenerForError(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        AdEventListener2 listener = wrapper.listener;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Calls the base class's clearState. In both failure paths this runs before onLoadFailed, so
     * state is already reset when failure is reported.
     */
    public static void cancelPendingLoad(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        wrapper.clearState();

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdRequestSource(GdtInterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();

        String id = wrapper.adId;

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns true in every case, without looking at interstitialAd or the succeeded flag.
     */
    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity showActivity) {
        long start = System.currentTimeMillis();

        // With no ad from onReset this call does nothing. The video option is applied again right
        // before show, so the ad being shown carries the configured mute setting.
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(showActivity);
        }

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();

        // The base class is torn down first, and then the SDK ad. The field keeps its reference
        // afterwards.
        super.destroy();

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建并加载插屏广告
     */
    @Override
    public void onReset() {
        // On failure this method reports through clearState and onLoadFailed. It throws nothing to
        // the caller.
        long start = System.currentTimeMillis();

        // 检查是否有关联页面
        if (getActivity() == null) {
            // The SDK ad is constructed with an Activity, so without one the load stops here. It
            // is logged under adId, state is cleared, and failure is reported with this message.
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

            LogUtils2.logInfoLocal(adId, errorMsg);
            clearState();
            onLoadFailed(errorMsg);
            // Only in debug configuration, a short toast adds the position's adPosName to the
            // error message so the failing slot is visible on screen.
            if (AppBootstrap.isDebugConfig()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.adPosName + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }

            long end = System.currentTimeMillis();
            long v = end - start;
            if (v > 1710758470476L) {
                System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Returns early, so no SDK object is created and interstitialAd keeps any earlier
            // value.
            return;
        }


        // The SDK delivers results through this listener, which is given to the constructor below.
        // It must exist before the ad is built.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long start = System.currentTimeMillis();

                // 加载成功
                LogUtils2.logInfoLocal(getAdPosId(GdtInterstitialAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and extra info are read from the loaded ad before the succeeded flag is
                // set and onAdLoaded is called. As a result, the bid price and custom data are
                // already recorded when the listener hears of the load.
                handleBidPrice(getInterstitialAd(GdtInterstitialAdWrapper.this).getECPM(), getInterstitialAd(GdtInterstitialAdWrapper.this).getECPMLevel());
                handleCustomData(getInterstitialAd(GdtInterstitialAdWrapper.this).getExtraInfo());
                setAdLoaded(GdtInterstitialAdWrapper.this, true);
                // The null check and the call go through different accessors. Both return
                // wrapper.listener, so the check does guard the call.
                AdEventListener2 adListener = getAdListenerForLoad(GdtInterstitialAdWrapper.this);
                if (adListener != null) {
                    getAdListenerForLoaded(GdtInterstitialAdWrapper.this).onAdLoaded();
                }

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long start = System.currentTimeMillis();

                // The error message goes into the local log under adId, next to the encoded
                // prefix.
                LogUtils2.logInfoLocal(getAdRequestSource(GdtInterstitialAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // Reports the no-fill to the base tracking method before anything else. It passes
                // an empty token, zero and the fixed value 3.
                sendTrackingRequest("", 0, 3);
                cancelPendingLoad(GdtInterstitialAdWrapper.this);
                // The error code and message are joined around an encoded separator. For code 5004
                // with message "no ad", onLoadFailed receives "5004", then the separator, then "no
                // ad".
                reportAdError(GdtInterstitialAdWrapper.this, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();

                // Logged with a null id, unlike the other callbacks, which pass adId.
                LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdEventListener2 adListener = getAdListenerForLeave(GdtInterstitialAdWrapper.this);
                if (null != adListener) {
                    // Forwards the close to the shared listener only when one is set.
                    getAdListenerForClose(GdtInterstitialAdWrapper.this).onAdClosed();
                }

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();

                LogUtils2.logInfoLocal(getAdPlacementId(GdtInterstitialAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The exposure is reported to the listener as onAdShown, guarded by a null check
                // on the same field.
                if (null != getAdListenerForError(GdtInterstitialAdWrapper.this)) {
                    getAdListenerForRender(GdtInterstitialAdWrapper.this).onAdShown();
                }

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();

                LogUtils2.logInfoLocal(getAdErrorSource(GdtInterstitialAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A click on the ad is passed on as onAdClicked, again only when a listener is
                // set.
                if (null != getAdListenerForExposure(GdtInterstitialAdWrapper.this)) {
                    getAdListenerForClick(GdtInterstitialAdWrapper.this).onAdClicked();
                }

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();
                long v = end - start;
                if (v > 1710758470475L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Each call builds a new SDK ad for the current Activity. The new instance replaces the
        // previous one without calling destroy on it.
        Activity activity = getActivity();
        // When positionId is null or empty, the three-argument constructor is used. Otherwise the
        // longer form receives null and positionId as its extra arguments. For example, "" takes
        // the first branch and "p1" the second.
        if (TextUtils.isEmpty(positionId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, adId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, adId, adListener, null, positionId);
        }

        // The mute option is set before loadAD so it applies from the first request. showAd
        // applies it again before display.
        applyVideoOption();
        interstitialAd.loadAD();

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets video mute options on the current SDK ad from positionConfigItem.muted. Both onReset
     * and showAd call it.
     */
    private void applyVideoOption() {
        long start = System.currentTimeMillis();

        // 0 表示不设置视频静音选项，1 表示静音
        if (interstitialAd != null && positionConfigItem.muted != 0) {
            boolean isMute = false;
            switch (positionConfigItem.muted) {
                case 1:
                    isMute = true;
                    break;

                default:
                    isMute = false;
                    break;
            }
            // The same flag controls both auto-play and the detail page, so they always share one
            // mute state.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(isMute)
                    .setDetailPageMuted(isMute)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();

        JSONObject apiResponse = fetchResponseJson();

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiResponse;
    }

    /**
     * 通过反射逐层读取广告 SDK 内部保存的响应数据
     */
    public JSONObject fetchResponseJson() throws Throwable {
        long start = System.currentTimeMillis();

        // Needs a non-null interstitialAd. A null at any step fails with a NullPointerException on
        // the next getClass call.
        Object outerValue = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object firstNested = ReflectUtil.getFieldValue(outerValue, outerValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object secondNested = ReflectUtil.getFieldValue(firstNested, firstNested.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdNested = ReflectUtil.getFieldValue(secondNested, secondNested.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourthNested = ReflectUtil.getFieldValue(thirdNested, thirdNested.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fifthNested = ReflectUtil.getFieldValue(fourthNested, fourthNested.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sixthNested = ReflectUtil.getFieldValue(fifthNested, fifthNested.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject. If the field holds another type, a
        // ClassCastException reaches the caller. If it holds null, null is returned.
        JSONObject resp = (JSONObject) ReflectUtil.getFieldValue(sixthNested, sixthNested.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resp;
    }

    /**
     * 竞价失败时向广告 SDK 发送通知
     */
    @Override
    public void reportBidUrl(String token, int returnPrice) {
        long start = System.currentTimeMillis();

        if (interstitialAd != null) {
            LogUtils.logDebug(adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + returnPrice);
            interstitialAd.sendLossNotification(returnPrice, 1, token);
        }

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyBidLost() {
        long start = System.currentTimeMillis();

        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(floorPrice);
        }

        long end = System.currentTimeMillis();
        long v = end - start;
        if (v > 1710758470476L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
