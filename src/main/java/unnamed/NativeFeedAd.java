/*
 * Loads and shows one Sigmob native feed ad on top of the shared bidding ad base. onReset builds a
 * native request, registers a load listener and starts the load. The listener keeps the first
 * returned ad, wraps it in a SigmobNativeAd presenter and notifies the listener, or reports a
 * failure. showAd relies on that presenter, so it must follow a successful load. Pause, resume and
 * destroy pass on to the loaded ad data and the unified ad, so video playback and SDK objects
 * follow the host lifecycle. The static helpers let the anonymous listener reach instance state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * 信息流广告加载器。
 */
public class NativeFeedAd extends SigmobBiddingAd {

    private WindNativeAdData nativeAdData;
    private WindNativeUnifiedAd unifiedAd;

    public NativeFeedAd(Context context,
                        LoadableComponent params,
                        PositionConfigBean.PositionConfigItem configItem,
                        AdEventListener2 listener,
                        AdState adState,
                        String s) {
        super(context, params, configItem, listener, adState, s);
    }

    @Override
    public void onReset() {
        // A new request and unified ad are built on every reset, so each reset starts a fresh
        // load.
        WindNativeAdRequest request = new WindNativeAdRequest(context, getAdId(), null);
        unifiedAd = new WindNativeUnifiedAd(request);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                // Only the first element is used; further ads in the list are ignored.
                if (list != null && list.size() > 0) {
                    nativeAdData = list.get(0);
                    adPresenter = new SigmobNativeAd(nativeAdData, getAdCallback(NativeFeedAd.this));
                    // getListener and getCallback return the same field, so the load callback
                    // fires only when a listener is set.
                    if (getListener(NativeFeedAd.this) != null) {
                        getCallback(NativeFeedAd.this).onAdLoaded();
                    }
                } else {
                    // A null or empty list counts as a failure: handleLoadFailure runs first, then
                    // onLoadFailed with a decoded message.
                    handleEmptyResult(NativeFeedAd.this);
                    reportError(NativeFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError, String s) {
                // The SDK error is passed on as its string form.
                reportError(NativeFeedAd.this, String.valueOf(windAdError));
            }
        });
        // With bidding on and a non-empty position id, the load targets that id; otherwise the
        // plain load is used.
        if (isBiddingMode() && !TextUtils.isEmpty(positionId)) {
            unifiedAd.loadAd(positionId);
        } else {
            unifiedAd.loadAd();
        }
    }

    /**
     * Returns the given layout unchanged.
     */
    public NativeAdLayout adjustAdResult(NativeAdLayout layout) {
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nativeAdData != null) {
            nativeAdData.pauseVideo();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * Needs adPresenter to have been set to a SigmobNativeAd by onAdLoad. markShown records the
     * display after the view is bound.
     */
    @Override
    public void showAd(Activity activity) {
        /*
         * 绑
         * 定。
         */
        ((SigmobNativeAd) adPresenter).initAdView(activity);
        markShown();
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. The null checks cover a destroy that comes before any load
        // or before any ad arrives.
        super.destroy();
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nativeAdData != null) {
            nativeAdData.resumeVideo();
        }
    }

    /**
     * Assigns the field and returns the new value, as setDisplayState does for the presenter.
     */
    public static WindNativeAdData setNativeAdData(NativeFeedAd NativeFeedAd, WindNativeAdData windNativeAdData) {
        return NativeFeedAd.nativeAdData = windNativeAdData;
    }

    public static AdEventListener2 getCallback(NativeFeedAd NativeFeedAd) {
        return NativeFeedAd.listener;
    }

    public static WindNativeAdData getNativeAdData(NativeFeedAd NativeFeedAd) {
        return NativeFeedAd.nativeAdData;
    }

    public static AdPresenter setDisplayState(NativeFeedAd NativeFeedAd, AdPresenter displayInteractor) {
        return NativeFeedAd.adPresenter = displayInteractor;
    }

    public static AdEventListener2 getAdCallback(NativeFeedAd NativeFeedAd) {
        return NativeFeedAd.listener;
    }

    public static void reportError(NativeFeedAd NativeFeedAd, String adEvent) {
        NativeFeedAd.onLoadFailed(adEvent);
    }

    public static void handleEmptyResult(NativeFeedAd NativeFeedAd) {
        NativeFeedAd.handleLoadFailure();
    }

    public static AdEventListener2 getListener(NativeFeedAd NativeFeedAd) {
        return NativeFeedAd.listener;
    }}
