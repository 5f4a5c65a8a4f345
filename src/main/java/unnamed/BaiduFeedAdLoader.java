/*
 * Loads one Baidu native feed ad for a slot, wraps it in a presenter for display, and reports its
 * price into bidding. loadAd sizes the request from the container, sets the app id and starts the
 * SDK request. The load callback keeps the first response, records its eCPM when isFinished()
 * holds, and picks a video-capable or plain presenter by style type. That stored response is
 * shared by onBidLoss, showAd and createSdkObject, so bidding reports are skipped while it is
 * still null. The static helpers at the end give the anonymous listeners access to the loader's
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Fields adId, listener, adState, context and adPresenter come from PriceAdLoader and are read or
 * replaced here.
 */
public class BaiduFeedAdLoader extends PriceAdLoader {

    /**
     * One SDK manager per loader, built in the constructor and reused by every loadAd call.
     */
    private BaiduNativeManager baiduManager;

    /**
     * Null until onNativeLoad gets a non-empty list; afterwards it holds the first response of the
     * latest load.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(
            Context context,
            LoadableComponent requestParams,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdEventListener2 listener,
            AdState adState,
            String slotId
    ) {
        super(context, requestParams, positionConfigItem, listener, adState, slotId);
        // Uses adId from the base class, so it must run after super has returned.
        this.baiduManager = new BaiduNativeManager(context, adId);
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = buildRequestParams();
        // Width stays 0 when there is no state or container; for example, a container measured at
        // 720 gives setWidth(720), while an unmeasured one at 0 leaves the builder's width
        // untouched.
        int width = 0;
        if (adState != null) {
            ViewGroup container = adState.getContainer();
            if (container != null) {
                width = container.getWidth();
            }
        }
        if (width > 0) {
            builder.setWidth(width);
        }
        // The app id is looked up per request from the label that the request params resolve to,
        // and must be set before loadFeedAd sends the request.
        baiduManager.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        baiduManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils2.logInfoLocal(BaiduFeedAdLoader.this.adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: the error message is stored and the
                // state cleared, and the listener is not told that an ad loaded.
                if (list == null || list.size() == 0) {
                    reportFailure(BaiduFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyLoadFailed(BaiduFeedAdLoader.this);
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // The price is parsed from the response's eCPM level and stored only when
                // isFinished() is true; otherwise the loader keeps whatever eCPM it already had.
                if (isFinished()) {
                    double ecpm = parsePrice(nativeResponse.getECPMLevel());
                    applyEcpm(BaiduFeedAdLoader.this, ecpm);
                }
                // style type 37 is handled by the video-capable wrapper and preloads its material
                if (nativeResponse.getStyleType() == 37) {
                    LogUtils2.logInfoLocal(BaiduFeedAdLoader.this.adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The cast after this call needs the response to be an XAdNativeResponse; any
                    // other type would throw ClassCastException here.
                    adPresenter = new BaiduNativeAd(getContext(BaiduFeedAdLoader.this),
                            nativeResponse,
                            getCallback(BaiduFeedAdLoader.this));
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils2.logInfoLocal(BaiduFeedAdLoader.this.adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Every style other than 37 gets the plain wrapper, which takes no context and
                    // starts no preload.
                    adPresenter = new BaiduNonVideoNativeAd(nativeResponse, getAdCallback(BaiduFeedAdLoader.this));
                }
                // Both checks read the same listener field, so onAdLoaded fires only when a
                // listener was supplied.
                if (getCallbackForCheck(BaiduFeedAdLoader.this) != null) {
                    getCallbackForLoad(BaiduFeedAdLoader.this).onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // The message joins the numeric code, a fixed separator and the SDK text, for
                // example code 40 with text "x" gives "40", the separator, then "x".
                String errorMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.logErrorLocal(BaiduFeedAdLoader.getSlotIdForFailLog(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                reportFailMessage(BaiduFeedAdLoader.this, errorMessage);
                // A failure ends with cleared state and no onAdLoaded, so the previous
                // nativeResponse is not replaced.
                clearStateOnFail(BaiduFeedAdLoader.this);
            }

            @Override
            public void onNoAd(int code, String message) {
                String errorMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.logErrorLocal(BaiduFeedAdLoader.getSlotIdForNoAdLog(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                reportNoAd(BaiduFeedAdLoader.this, errorMessage);
                // Same handling as onNativeFail, but the message is stored through the no-ad path.
                clearStateOnNoAd(BaiduFeedAdLoader.this);
            }

            @Override
            public void onLpClosed() {
                // This callback and the two video download callbacks only log; they change no
                // state.
                LogUtils2.logInfoLocal(BaiduFeedAdLoader.getSlotId(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils2.logInfoLocal(BaiduFeedAdLoader.getSlotIdForDownloadFail(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils2.logInfoLocal(BaiduFeedAdLoader.getSlotIdForVideo(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void onBidLoss(AdLoader loader) {
        // The base class handles the loss first; the SDK is then told only if a response exists to
        // report against.
        super.onBidLoss(loader);
        if (nativeResponse != null) {
            String ecpmLevel = describePrice();
            HashMap info = buildLoaderInfo(loader);
            LogUtils2.logDebug(this.adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString());
            // The SDK receives the price text from describePrice and the info map built from the
            // winning loader.
            nativeResponse.biddingFail(ecpmLevel, info);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void showAd(Activity context) {
        // With no presenter nothing is wired up, but markShown still runs below.
        if (adPresenter != null) {
            if (adPresenter instanceof BaiduNativeAd) {
                ((BaiduNativeAd) adPresenter).setContext(context);
            }
            // The presenter's callback is replaced with a wrapper around listener, so shown events
            // reach the original listener through super.onAdShown.
            adPresenter.setCallback(new MultiAdListener(listener, null) {
                @Override
                public void onAdShown() {
                    super.onAdShown();
                    // A win is reported with the response's own eCPM level, and only once the ad
                    // is shown, isFinished() holds and a response exists.
                    if (BaiduFeedAdLoader.this.isFinished() && nativeResponse != null) {
                        LogUtils2.logDebug(BaiduFeedAdLoader.getSlotIdForBidFail(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.getAppId(BaiduFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs whether or not a presenter existed.
        markShown();
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public Object createSdkObject() throws Throwable {
        // Reads a field, named by a fixed string, from the stored response by reflection; failures
        // reach the caller through the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * Static accessors used from the anonymous listeners; the getters named for slots, along with
     * getAppId, all return adId.
     */
    public static String getSlotId(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }

    /**
     * This getter, getAdCallback, getCallbackForLoad and getCallbackForCheck all return the same
     * listener field.
     */
    public static AdEventListener2 getCallback(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.listener;
    }

    public static String getSlotIdForVideo(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }

    public static Context getContext(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.context;
    }

    public static AdEventListener2 getAdCallback(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.listener;
    }

    /**
     * This and setCurrentAdWrapper both assign adPresenter and return the value they assigned.
     */
    public static AdPresenter setBidAd(BaiduFeedAdLoader baiduFeedAdLoader, AdPresenter adPresenter) {
        return baiduFeedAdLoader.adPresenter = adPresenter;
    }

    /**
     * notifyLoadFailed, clearStateOnFail and clearStateOnNoAd all just call clearState.
     */
    public static void notifyLoadFailed(BaiduFeedAdLoader baiduFeedAdLoader) {
        baiduFeedAdLoader.clearState();
    }

    public static NativeResponse getNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.nativeResponse;
    }

    /**
     * reportFailure, reportNoAd and reportFailMessage all store the text through setErrorMessage.
     */
    public static void reportFailure(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        baiduFeedAdLoader.setErrorMessage(str);
    }

    public static String getSlotIdForLoad(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }

    public static void clearStateOnFail(BaiduFeedAdLoader baiduFeedAdLoader) {
        baiduFeedAdLoader.clearState();
    }

    public static void reportNoAd(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        baiduFeedAdLoader.setErrorMessage(str);
    }

    public static void reportFailMessage(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        baiduFeedAdLoader.setErrorMessage(str);
    }

    public static String getSlotIdForNoAd(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }

    public static AdEventListener2 getCallbackForLoad(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.listener;
    }

    public static String getSlotIdForDownloadFail(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }

    public static AdEventListener2 getCallbackForCheck(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.listener;
    }

    public static String getSlotIdForNoAdLog(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }

    public static void clearStateOnNoAd(BaiduFeedAdLoader baiduFeedAdLoader) {
        baiduFeedAdLoader.clearState();
    }

    public static NativeResponse setNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader, NativeResponse nativeResponse) {
        return baiduFeedAdLoader.nativeResponse = nativeResponse;
    }

    /**
     * A primitive double passed in is boxed into Double before it reaches setEcpm.
     */
    public static void applyEcpm(BaiduFeedAdLoader baiduFeedAdLoader, Double d) {
        baiduFeedAdLoader.setEcpm(d);
    }

    public static String getSlotIdForStyle(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }

    public static AdPresenter setCurrentAdWrapper(BaiduFeedAdLoader baiduFeedAdLoader, AdPresenter adPresenter) {
        return baiduFeedAdLoader.adPresenter = adPresenter;
    }

    public static String getSlotIdForFailLog(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }

    public static String getAppId(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }

    public static String getSlotIdForBidFail(BaiduFeedAdLoader baiduFeedAdLoader) {
        return baiduFeedAdLoader.adId;
    }
}
