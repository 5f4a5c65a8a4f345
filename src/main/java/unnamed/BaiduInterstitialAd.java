/*
 * Wraps Baidu's ExpressInterstitialAd as a PriceAdLoader, so that an interstitial ad can be
 * loaded, priced for bidding and shown. loadAd builds a new SDK instance, sets its app sid, and
 * registers one listener. That listener turns SDK callbacks into AdEventListener2 events (shown,
 * clicked, closed, loaded) or into the base class's failure paths. Then loadAd sets request
 * parameters and starts the load. The interstitialAd field is the shared state: loadAd sets it,
 * and showAd, onBidLoss and createSdkObject read it later, so loadAd has to run first for those to
 * reach the SDK. The price is only set when the SDK reports the video download as successful and
 * isFinished() holds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 类描述：百度插屏
 */
public class BaiduInterstitialAd extends PriceAdLoader {

    /**
     * Null until the first loadAd call, and replaced by a fresh instance on each later call.
     */
    private ExpressInterstitialAd interstitialAd;

    public BaiduInterstitialAd(
            Context context,
            LoadableComponent loadableComponent,
            PositionConfigBean.PositionConfigItem config,
            AdEventListener2 listener,
            AdState adState,
            String placementId
    ) {
        // All setup goes to PriceAdLoader, which provides context, adId, listener, logTag and the
        // request helpers used below.
        super(context, loadableComponent, config, listener, adState, placementId);
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The callbacks below read this field, not a local copy, so after a second loadAd they act
        // on the newest instance.
        interstitialAd = new ExpressInterstitialAd(context, adId);

        // The app sid is looked up by the label of the current request params, so each label can
        // map to its own Baidu app id.
        interstitialAd.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        // Each SDK callback first logs under logTag, then forwards to the event listener, the
        // failure handlers or the price setter.
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener may be null, so shown, clicked, closed and loaded events are sent
                // only when one is present.
                if (listener != null) {
                    listener.onAdShown();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long startTime = System.currentTimeMillis();
                // A failed exposure goes to notifyFailure with code -100, the same code showAd
                // uses when no ad is ready.
                notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                // Only logs here; the caller hears about a load through onVideoDownloadSuccess
                // instead.
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                // Cache results are only logged and change no loader state.
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                // After logging, the click goes on to the listener.
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long startTime = System.currentTimeMillis();
                // After logging, the close goes on to the listener.
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The stored message is the SDK error code, a decoded separator and the SDK
                // message joined in that order; handleLoadFailure then runs the base class's
                // load-failure path.
                setErrorMessage(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                handleLoadFailure();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                // A no-fill result takes exactly the same path as onAdFailed, so the base class
                // sees no difference between the two.
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setErrorMessage(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                handleLoadFailure();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // The price is read from the SDK only when isFinished() is true; otherwise the
                // earlier eCPM stays as it was. parsePrice turns the SDK's eCPM level string into
                // a double.
                if (isFinished()) {
                    double ecpm = parsePrice(interstitialAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                // onAdLoaded fires whether or not a price was set above, so a listener can see a
                // load with the eCPM left unchanged.
                if (listener != null) {
                    LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1710758470520L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Request parameters and the listener are both attached before load(), so callbacks from
        // this request reach the handlers above.
        interstitialAd.setRequestParameters(buildRequestParams().build());
        interstitialAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1710758470518L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onBidLoss(AdLoader winLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping first; the SDK is told of the loss only
        // if loadAd has created an instance.
        super.onBidLoss(winLoader);
        if (interstitialAd != null) {
            // describePrice gives the loss reason, and buildLoaderInfo fills a map from the
            // winning loader; both go to biddingFail after being logged.
            String fail = describePrice();
            HashMap lossMap = buildLoaderInfo(
                    winLoader);
            LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestParams().resolveLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fail + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossMap.toString());
            interstitialAd.biddingFail(fail, lossMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1710758470518L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader always reports itself as an INTERACTION source.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1710758470518L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing needs both an instance and the SDK's own isReady; if either is missing, the
        // caller gets a -100 failure and nothing is shown.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1710758470518L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness here comes from the base class, not from the SDK's isReady that showAd checks,
        // so the two can disagree.
        boolean ready = super.isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1710758470518L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public Object createSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a private field of the SDK instance and then a field of that nested object by
        // reflection, with both field names produced by StringDecoder. Any reflection error leaves
        // through the throws Throwable clause.
        Object sdkObject =
                ReflectUtils.reflect(
                        (Object) ReflectUtils.reflect(interstitialAd).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1710758470518L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkObject;
    }
}
