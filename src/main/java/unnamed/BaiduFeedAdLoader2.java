/*
 * Loads one native feed ad through BaiduNativeManager, wraps the first returned NativeResponse in
 * a presenter, and reports bidding outcomes back on that response. loadAd sets the app id and
 * starts an asynchronous request. Its listener either stores the response, records an eCPM and
 * builds a video or non-video presenter before telling the listener the ad loaded, or records an
 * error message and calls handleLoadFailure. showAd depends on a prior successful load for a
 * presenter to exist; the callback it installs reports a winning bid on display, while onBidLoss
 * reports a losing bid on the same stored response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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
 * Pricing hooks such as setEcpm, parsePrice, describePrice and buildLoaderInfo are inherited from
 * PriceAdLoader, as are the logTag, listener, context, adId, adPresenter and loadStatus fields
 * used throughout.
 */
public class BaiduFeedAdLoader2 extends PriceAdLoader {
    /**
     * Built once in the constructor and reused by every loadAd call, so all requests from this
     * loader go to the same placement.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, then replaced by the first element of
     * each later successful load; onBidLoss, onAdShown and createSdkObject all read whichever
     * response was stored last.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(Context context, LoadableComponent requestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adListener, AdState adState, String logTag) {
        super(context, requestParams, positionConfigItem, adListener, adState, logTag);
        // adId is read after super returns, so the parent constructor must already have filled it;
        // a null or empty id here is handed to the manager as is.
        nativeManager = new BaiduNativeManager(context, adId);
    }

    /**
     * Each static helper below takes the loader explicitly and performs a single field read, a
     * field write or a parent call, so the anonymous listeners can reach loader state through
     * BaiduFeedAdLoader2.this; each is wrapped in the same elapsed-time check that prints when the
     * measured time exceeds a fixed bound.
     */
    public static String getLogTag(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.logTag;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getAdListener(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        AdEventListener2 result = loader.listener;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String getLogTagAfterVideoDownload(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.logTag;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static Context getContext(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        Context result = loader.context;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getAdListenerOnLoad(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        AdEventListener2 result = loader.listener;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * The chained assignment both stores the presenter and returns that same presenter;
     * setActiveAdForLoad does exactly the same.
     */
    public static AdPresenter setActiveAd(BaiduFeedAdLoader2 loader, AdPresenter presenter) {
        long s = System.currentTimeMillis();

        AdPresenter result = loader.adPresenter = presenter;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Empty-list, no-ad and native-fail paths each end in handleLoadFailure through their own
     * helper; the three helpers behave identically.
     */
    public static void notifyEmptyLoad(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        loader.handleLoadFailure();

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static NativeResponse getNativeResponse(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        NativeResponse result = loader.nativeResponse;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Callers invoke this before the matching notify helper, so the message is already set when
     * handleLoadFailure runs.
     */
    public static void reportEmptyLoad(BaiduFeedAdLoader2 loader, String message) {
        long s = System.currentTimeMillis();

        loader.setErrorMessage(message);

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static String getLogTagOnLoad(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.logTag;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static void notifyNativeFail(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        loader.handleLoadFailure();

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void reportNoAdError(BaiduFeedAdLoader2 loader, String message) {
        long s = System.currentTimeMillis();

        loader.setErrorMessage(message);

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void reportFailError(BaiduFeedAdLoader2 loader, String message) {
        long s = System.currentTimeMillis();

        loader.setErrorMessage(message);

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static String getLogTagNoVideo(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.logTag;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getAdListenerOnLoaded(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        AdEventListener2 result = loader.listener;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String getLogTagVideoFailed(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.logTag;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getAdListenerOnNoAd(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        AdEventListener2 result = loader.listener;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String getLogTagNoAd(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.logTag;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static void notifyNoAd(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        loader.handleLoadFailure();

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the response it was given, so callers can use the assignment result directly.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader2 loader, NativeResponse response) {
        long s = System.currentTimeMillis();

        NativeResponse result = loader.nativeResponse = response;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Receives the value produced by parsePrice from the response's eCPM level string.
     */
    public static void reportEcpm(BaiduFeedAdLoader2 loader, Double ecpm) {
        long s = System.currentTimeMillis();

        loader.setEcpm(ecpm);

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static String getLogTagVideo(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.logTag;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static AdPresenter setActiveAdForLoad(BaiduFeedAdLoader2 loader, AdPresenter presenter) {
        long s = System.currentTimeMillis();

        AdPresenter result = loader.adPresenter = presenter;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String getLogTagOnFail(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.logTag;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * adId is the same placement id the manager was built with in the constructor.
     */
    public static String getPlacementId(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.adId;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String getLogTagOnShow(BaiduFeedAdLoader2 loader) {
        long s = System.currentTimeMillis();

        String result = loader.logTag;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public void loadAd() {
        long s = System.currentTimeMillis();

        // buildRequestParams comes from the parent and returns a builder, which is finished here
        // for every request.
        RequestParameters requestParameters = buildRequestParams().build();
        // The app id is looked up again before every request, keyed by the request's resolved
        // label, so a change in that label takes effect on the next loadAd.
        nativeManager.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        // loadFeedAd returns immediately; every result arrives later through the listener below,
        // which runs after this method has finished.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long s = System.currentTimeMillis();

                LogUtils2.logInfoLocal(getLogTagOnLoad(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null list and an empty list both count as a failed load: the error message is
                // recorded first, then handleLoadFailure is called.
                if (list == null || list.size() == 0) {
                    reportEmptyLoad(BaiduFeedAdLoader2.this, StringDecoder.decode(new byte[]{},new byte[]{}));
                    notifyEmptyLoad(BaiduFeedAdLoader2.this);
                } else {
                    // Only the first response is kept; any further responses in the list are
                    // ignored.
                    setNativeResponse(BaiduFeedAdLoader2.this, list.get(0));
                    // The eCPM is recorded only when isFinished() reports true; otherwise the
                    // price on this loader is left as it was.
                    if (BaiduFeedAdLoader2.this.isFinished()) {
                        reportEcpm(BaiduFeedAdLoader2.this, parsePrice(getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel()));
                    }
                    // style 37 is a video ad; its material is preloaded
                    if (getNativeResponse(BaiduFeedAdLoader2.this).getStyleType() == 37) {
                        // The video presenter takes a Context, which showAd later replaces with
                        // the showing Activity; preloadVideoMaterial is declared on
                        // XAdNativeResponse, hence the cast of the stored response.
                        LogUtils2.logInfoLocal(getLogTagVideo(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                        adPresenter = new BaiduNativeAd(getContext(BaiduFeedAdLoader2.this), getNativeResponse(BaiduFeedAdLoader2.this), getAdListener(BaiduFeedAdLoader2.this));
                        XAdNativeResponse response = (XAdNativeResponse) getNativeResponse(BaiduFeedAdLoader2.this);
                        response.preloadVideoMaterial();
                    } else {
                        LogUtils2.logInfoLocal(getLogTagNoVideo(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                        // The non-video presenter is built without a Context, so showAd has
                        // nothing to swap for it.
                        adPresenter = new BaiduNonVideoNativeAd(getNativeResponse(BaiduFeedAdLoader2.this), getAdListenerOnLoad(BaiduFeedAdLoader2.this));

                    }
                    // The null check and the call use two different accessors that both read the
                    // same listener field, so the check does guard the call; a missing listener
                    // just skips the loaded notification.
                    if (getAdListenerOnNoAd(BaiduFeedAdLoader2.this) != null) {
                        getAdListenerOnLoaded(BaiduFeedAdLoader2.this).onAdLoaded();
                    }
                }

                // onAdLoaded has already fired at this point, before any video download callback,
                // so readiness does not wait for preloading to finish.
                long e = System.currentTimeMillis();
                if((e - s) > 1710758470518L){
                    System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long s1 = System.currentTimeMillis();

                // The message joins the numeric code and the SDK's text around a fixed separator;
                // for example, code 3 with text "x" gives "3", the separator, then "x".
                String message = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                LogUtils2.logErrorLocal(getLogTagNoAd(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // Recording the message before notifying lets the failure handler see the reason
                // for this attempt.
                reportNoAdError(BaiduFeedAdLoader2.this, message);
                notifyNoAd(BaiduFeedAdLoader2.this);

                long e = System.currentTimeMillis();
                if((e - s1) > 1710758470518L){
                    System.out.println((e-s1) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long s1 = System.currentTimeMillis();

                // Built the same way as the no-ad message, so both failure kinds produce messages
                // in one format.
                String message = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                LogUtils2.logErrorLocal(getLogTagOnFail(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // onNativeFail follows the same order as onNoAd: log, record the message, then
                // handleLoadFailure.
                reportFailError(BaiduFeedAdLoader2.this, message);
                notifyNativeFail(BaiduFeedAdLoader2.this);

                long e = System.currentTimeMillis();
                if((e - s1) > 1710758470518L){
                    System.out.println((e-s1) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long s1 = System.currentTimeMillis();

                // Closing the landing page is only logged; no loader state changes.
                LogUtils2.logInfoLocal(getLogTag(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[]{},new byte[]{}));

                long e = System.currentTimeMillis();
                if((e - s1) > 1710758470518L){
                    System.out.println((e-s1) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long s1 = System.currentTimeMillis();

                // A finished video download is only logged; the presenter was already created and
                // announced in onNativeLoad.
                LogUtils2.logInfoLocal(getLogTagAfterVideoDownload(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[]{},new byte[]{}));

                long e = System.currentTimeMillis();
                if((e - s1) > 1710758470518L){
                    System.out.println((e-s1) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long s1 = System.currentTimeMillis();

                // A failed video download is also only logged; it neither clears the presenter nor
                // reports a load failure.
                LogUtils2.logInfoLocal(getLogTagVideoFailed(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[]{},new byte[]{}));

                long e = System.currentTimeMillis();
                if((e - s1) > 1710758470518L){
                    System.out.println((e-s1) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onBidLoss(AdLoader adLoader) {
        long s = System.currentTimeMillis();

        // The parent's loss handling runs first; if no load ever succeeded, nativeResponse is null
        // and nothing is sent to the SDK.
        super.onBidLoss(adLoader);
        if (nativeResponse != null) {
            // The price comes from the parent's describePrice and the map from buildLoaderInfo for
            // the loader passed in; both are logged and then passed unchanged to biddingFail.
            String price = describePrice();
            HashMap tokenMap = buildLoaderInfo(adLoader);
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{},new byte[]{}) + adId + StringDecoder.decode(new byte[]{},new byte[]{}) + price + StringDecoder.decode(new byte[]{},new byte[]{}) + tokenMap.toString());
            nativeResponse.biddingFail(price, tokenMap);
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long s = System.currentTimeMillis();

        // Feed is the fixed source type for every instance of this loader.
        AdSourceType result = AdSourceType.FEED;

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long s = System.currentTimeMillis();

        // Without a presenter the method still sets loadStatus and calls markShown, but no show
        // callback is installed.
        if (adPresenter != null) {
            // Only the video presenter holds a Context, so only it is switched to the Activity
            // that shows the ad.
            if (adPresenter instanceof BaiduNativeAd) {
                ((BaiduNativeAd) adPresenter).setContext(activity);
            }
            // MultiAdListener is built around the loader's listener and a null second argument;
            // calling super.onAdShown first forwards the event before any bid is reported.
            adPresenter.setCallback(new MultiAdListener(listener, null) {
                @Override
                public void onAdShown() {
                    long s = System.currentTimeMillis();

                    super.onAdShown();
                    // A winning bid is reported only when isFinished() is true and a response is
                    // stored; the price sent is the response's own eCPM level, the same value that
                    // was logged.
                    if (BaiduFeedAdLoader2.this.isFinished() && getNativeResponse(BaiduFeedAdLoader2.this) != null) {
                        LogUtils2.logDebug(getLogTagOnShow(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[]{},new byte[]{}) + BaiduFeedAdLoader2.this.getSourceName() + StringDecoder.decode(new byte[]{},new byte[]{}) + getPlacementId(BaiduFeedAdLoader2.this) + StringDecoder.decode(new byte[]{},new byte[]{}) + getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
                        getNativeResponse(BaiduFeedAdLoader2.this).biddingSuccess(getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
                    }

                    long e = System.currentTimeMillis();
                    if((e - s) > 1710758470528L){
                        System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        // Set before markShown and whether or not a presenter exists.
        loadStatus = 2;
        markShown();

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long s = System.currentTimeMillis();

        // Readiness is decided entirely by the parent.
        boolean result = super.isReady();

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public Object createSdkObject() throws Throwable {
        long s = System.currentTimeMillis();

        // Reads one field of the stored response by name through ReflectUtils; if that field
        // lookup fails, the exception is thrown through the declared Throwable to the caller.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();

        long e = System.currentTimeMillis();
        if((e - s) > 1710758470525L){
            System.out.println((e-s) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
