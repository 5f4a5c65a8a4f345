/*
 * Loads one Baidu native feed ad through BaiduNativeManager and wraps the first returned response
 * in a BaiduNativeAdMaterial that showAd later displays. loadAd sets the app sid and starts the
 * request. The listener callbacks then either record an error and call handleLoadFailure, or store
 * nativeResponse, build the presenter and call onAdLoaded. That stored nativeResponse is shared by
 * onBidLoss, the show callback and createSdkObject, so each of them needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2 extends PriceAdLoader {
    /**
     * Set only in onNativeLoad. It stays null after a failed or empty load, and the null checks in
     * onBidLoss and the show callback depend on that.
     */
    private NativeResponse nativeResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAd2(Context context, LoadableComponent loadableComp, PositionConfigBean.PositionConfigItem config,
                        AdEventListener2 adListener, AdState adLoaderInfo, String id) {
        super(context, loadableComp, config, adListener, adLoaderInfo, id);
        // adId is read after super returns, so the parent constructor must already have set it.
        nativeManager = new BaiduNativeManager(context, adId);
    }

    @Override
    public void loadAd() {
        RequestParameters requestParams = buildRequestParams().build();
        // The app sid is looked up by the request label and set before loadFeedAd, so it applies
        // to this request.
        nativeManager.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        nativeManager.loadFeedAd(requestParams, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A closed landing page is passed on to the listener as onAdClosed.
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // The code and message are joined into errorInfo and stored with setErrorMessage
                // before handleLoadFailure runs, so the failure path can read the reason.
                String errorInfo = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                setErrorMessage(errorInfo);
                handleLoadFailure();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, even though the SDK reported a load.
                if (list == null || list.size() == 0) {
                    setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleLoadFailure();
                    //加载成功，但返回数据为空
                    return;
                }
                // Only the first response is kept; any others in the list are dropped.
                nativeResponse = list.get(0);
                if (isFinished()) {
                    // The price is stored only when isFinished() is true; parsePrice turns the
                    // SDK's ECPM level string into a double.
                    double ecpmPrice = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(ecpmPrice);
                }
                // The presenter is built before onAdLoaded fires, so a listener that shows the ad
                // right away finds adPresenter already set.
                adPresenter = new BaiduNativeAdMaterial(context, nativeResponse, listener);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                String errorInfo = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                setErrorMessage(errorInfo);
                handleLoadFailure();
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged; they do not change the load state.
                LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void onBidLoss(AdLoader tender) {
        // The parent's handling runs first, and the SDK is told about the loss only if a response
        // was loaded.
        super.onBidLoss(tender);
        if (nativeResponse != null) {
            String cpm = describePrice();
            HashMap ext = buildLoaderInfo(tender);
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext.toString());
            // Sends the price from describePrice and the extras built from the winning loader.
            nativeResponse.biddingFail(cpm, ext);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void showAd(Activity activity) {
        if (adPresenter != null) {
            // Points the material at the activity that is showing it, before the callback is
            // attached.
            if (adPresenter instanceof BaiduNativeAdMaterial) {
                ((BaiduNativeAdMaterial) adPresenter).setContext(activity);
            }
            //监听参数传入
            adPresenter.setCallback(new MultiAdListener(listener, null) {
                @Override
                public void onAdShown() {
                    super.onAdShown();
                    // report the winning price back to the SDK
                    if (BaiduFeedAd2.this.isFinished() && nativeResponse != null) {
                        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduFeedAd2.this.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // Reports the response's own ECPM level as the winning price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // loadStatus and markShown are updated even when adPresenter is null.
        loadStatus = 2;
        markShown();
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    /**
     * 反射获取 sdk 对象
     */
    @Override
    public Object createSdkObject() throws Throwable {
        // Reads a field of nativeResponse by reflection; any reflection failure reaches the caller
        // through the throws clause.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }
}
