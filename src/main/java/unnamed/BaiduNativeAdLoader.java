/*
 * Loads one Baidu native feed ad for a configured position, wraps it in a BaiduNativeAd presenter
 * and reports bidding wins and losses back to the SDK. loadAd sets the app sid, then requests the
 * ad; the outcome arrives only through the anonymous FeedAdListener. Each callback reaches the
 * loader's fields (listener, logTag, mNativeResponse, adPresenter, ecpm) through the static
 * helpers, and every failure path ends in handleLoadFailure. showAd depends on a prior successful
 * load for its presenter, and createSdkObject reads from the stored response.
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

/**
 * Baidu 原生广告加载器。
 *
 */
public class BaiduNativeAdLoader extends PriceAdLoader {

    // 百度原生广告管理器。
    private final BaiduNativeManager mBaiduNativeManager;

    // 百度原生广告响应对象。
    private NativeResponse mNativeResponse;

    /**
     * Every argument goes to PriceAdLoader unchanged. The manager is bound to whatever positionId
     * holds once the parent constructor has run, so one manager serves every request made by this
     * loader.
     */
    public BaiduNativeAdLoader(
            Context context,
            LoadableComponent loadable,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdEventListener2 callback,
            AdState notifyNextListener,
            String stragegy
    ) {
        super(context, loadable, positionConfigItem, callback, notifyNextListener, stragegy);

        // 构建百度原生管理器。
        mBaiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Returns the loader's listener. onNativeLoad hands it to the new BaiduNativeAd as that
     * presenter's callback.
     */
    public static AdEventListener2 getCallback(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the stored response, which is null until onNativeLoad stores one. onNativeLoad reads
     * it right after setting it, and onAdShown checks it for null before using it.
     */
    public static NativeResponse getNativeResponse(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = loader.mNativeResponse;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Used by onNativeFail to store the combined code-and-message text before dispatchLoadFailure
     * runs, so the message is already in place when failure handling starts.
     */
    public static void setLoadErrorMessage(BaiduNativeAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setErrorMessage(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the tag for the error log in onNativeFail.
     */
    public static String getFailLogTag(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Called when onNativeLoad receives a null or empty list. It uses the same handleLoadFailure
     * as the request-error and no-ad paths.
     */
    public static void dispatchEmptyResultFailure(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.handleLoadFailure();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the fixed message for the empty-result branch of onNativeLoad, before
     * dispatchEmptyResultFailure runs.
     */
    public static void setEmptyResultMessage(BaiduNativeAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setErrorMessage(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the tag for the info log written at the start of onNativeLoad.
     */
    public static String getLoadLogTag(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Supplies the tag for onVideoDownloadFailed, which only logs.
     */
    public static String getVideoFailLogTag(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Supplies the tag for the error log in onNoAd.
     */
    public static String getNoAdLogTag(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Failure dispatch for onNativeFail, called after setLoadErrorMessage has stored the text.
     */
    public static void dispatchLoadFailure(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.handleLoadFailure();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure dispatch for onNoAd. It calls the same handleLoadFailure, so a no-fill and a request
     * error leave the loader in the same failed path.
     */
    public static void dispatchNoAd(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.handleLoadFailure();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the load-time context given to BaiduNativeAd in onNativeLoad. showAd later replaces
     * it with the showing activity.
     */
    public static Context getLoaderContext(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        Context loaderContext = loader.context;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderContext;
    }

    /**
     * Stores the code-and-message text from onNoAd before dispatchNoAd runs.
     */
    public static void setNoAdMessage(BaiduNativeAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setErrorMessage(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the tag for the bid-success debug log in onAdShown.
     */
    public static String getBidLogTag(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Supplies the position id printed in the bid-success log.
     */
    public static String getPositionId(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.positionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Replaces any earlier response with the new one and returns the argument. onNativeLoad
     * ignores the return value.
     */
    public static NativeResponse setNativeResponse(BaiduNativeAdLoader loader, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.mNativeResponse = nativeResponse;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Forwards to the inherited setEcpm. The primitive double from parsePrice is boxed when it is
     * passed in as a Double.
     */
    public static void setEcpm(BaiduNativeAdLoader loader, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setEcpm(ecpm);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the presenter that showAd later re-targets and re-wires. Returns the same
     * presenter.
     */
    public static AdPresenter setAdPresenter(BaiduNativeAdLoader loader, AdPresenter presenter) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.adPresenter = presenter;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return presenter;
    }

    /**
     * Supplies the tag for the info log in onVideoDownloadSuccess.
     */
    public static String getVideoLogTag(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Listener used to call onAdLoaded. It reads the same field as getListenerOrNull, so the null
     * check just before it holds unless the field changes in between.
     */
    public static AdEventListener2 getListenerRef(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used only for the null check that guards onAdLoaded in onNativeLoad.
     */
    public static AdEventListener2 getListenerOrNull(BaiduNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Starts an asynchronous request and returns without waiting. The loader only becomes showable
     * once onNativeLoad stores both a response and a presenter.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // 构建请求参数。
        RequestParameters requestParameters = buildRequestParams().build();

        // The app sid comes from the config provider, keyed by the label resolved from the request
        // params. It is set before loadFeedAd so the request below is made with it.
        mBaiduNativeManager.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));

        // 设置广告监听器。
        mBaiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            // Builds msg as errorCode, a separator and message, so code 40 with text "x" becomes
            // 40, the separator, then "x". The steps run in a fixed order: log, store the message,
            // then dispatch the failure.
            @Override
            public void onNativeFail(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // 广告请求失败。
                String msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.logErrorLocal(BaiduNativeAdLoader.getFailLogTag(BaiduNativeAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                BaiduNativeAdLoader.setLoadErrorMessage(BaiduNativeAdLoader.this, msg);
                BaiduNativeAdLoader.dispatchLoadFailure(BaiduNativeAdLoader.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470525L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(BaiduNativeAdLoader.getLoadLogTag(BaiduNativeAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list both take the failure branch. Only the first
                // response is kept, so a list of three responses keeps list.get(0) and drops the
                // rest.
                if (list != null && list.size() != 0) {
                    // 取第一个。
                    BaiduNativeAdLoader.setNativeResponse(BaiduNativeAdLoader.this, list.get(0));
                    // The price is set only when isFinished() is true. The response's ECPM level
                    // is passed through parsePrice, and the resulting double becomes this loader's
                    // ecpm.
                    if (BaiduNativeAdLoader.this.isFinished()) {
                        // 竞价时按 ecpm 等级设置价格。
                        double price = parsePrice(BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this).getECPMLevel());
                        BaiduNativeAdLoader.setEcpm(BaiduNativeAdLoader.this, price);
                    }
                    // The presenter is built whether or not a price was set. It gets the load-time
                    // context, the stored response and the loader's listener.
                    BaiduNativeAdLoader.setAdPresenter(BaiduNativeAdLoader.this,
                            new BaiduNativeAd(BaiduNativeAdLoader.getLoaderContext(BaiduNativeAdLoader.this),
                                    BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this),
                                    BaiduNativeAdLoader.getCallback(BaiduNativeAdLoader.this)));
                    // The presenter is stored before this check, so showAd still has something to
                    // show when no listener is attached and onAdLoaded is skipped.
                    if (BaiduNativeAdLoader.getListenerOrNull(BaiduNativeAdLoader.this) != null) {
                        BaiduNativeAdLoader.getListenerRef(BaiduNativeAdLoader.this).onAdLoaded();
                    }
                } else {
                    // 广告加载失败。
                    BaiduNativeAdLoader.setEmptyResultMessage(BaiduNativeAdLoader.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // An empty result is routed through handleLoadFailure like the other failure
                    // callbacks, after its message has been stored.
                    BaiduNativeAdLoader.dispatchEmptyResultFailure(BaiduNativeAdLoader.this);
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470525L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Follows the same shape as onNativeFail, using its own tag, message setter and
            // dispatch helper.
            @Override
            public void onNoAd(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // 没有广告。
                String msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.logErrorLocal(BaiduNativeAdLoader.getNoAdLogTag(BaiduNativeAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                BaiduNativeAdLoader.setNoAdMessage(BaiduNativeAdLoader.this, msg);
                BaiduNativeAdLoader.dispatchNoAd(BaiduNativeAdLoader.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470525L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is only logged. The loaded response and presenter stay in
            // place, and no failure is dispatched.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // 视频下载失败
                LogUtils2.logErrorLocal(BaiduNativeAdLoader.getVideoFailLogTag(BaiduNativeAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470525L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A successful video download is only logged and changes no loader state.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // 视频下载完成
                LogUtils2.logInfoLocal(BaiduNativeAdLoader.getVideoLogTag(BaiduNativeAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470525L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page triggers nothing beyond the timing lines below.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                // 详情页已经被关闭
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470525L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 百度广告上报竞败结果。
     *
     * @param winner 参与竞价的广告加载器。
     */
    @Override
    public void onBidLoss(AdLoader winner) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's loss handling runs first. The SDK is then told about the loss only if a
        // response was stored, so a loader whose load never succeeded reports nothing to the SDK.
        super.onBidLoss(winner);
        if (mNativeResponse != null) {
            // The price string from describePrice and the map from buildLoaderInfo(winner) are
            // computed once. The same pair is logged and then passed to biddingFail, so the log
            // matches what the SDK receives.
            String priceStr = describePrice();
            HashMap map = buildLoaderInfo(winner);
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + priceStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            mNativeResponse.biddingFail(priceStr, map);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告资源类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns INTERACTION for every instance, whatever the load state.
        AdSourceType type = AdSourceType.INTERACTION;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // When no presenter exists, the callback setup is skipped, but markShown below still runs.
        if (adPresenter != null) {
            // Only a BaiduNativeAd gets the showing activity as its context, replacing the context
            // captured at load time.
            if (adPresenter instanceof BaiduNativeAd) {
                ((BaiduNativeAd) adPresenter).setContext(activity);
            }
            // The presenter's callback is replaced by a MultiAdListener wrapping the loader's
            // listener, with null as the second argument. Shown events therefore reach the
            // listener and also trigger the bid report below.
            adPresenter.setCallback(new MultiAdListener(listener, null) {
                @Override
                public void onAdShown() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // super.onAdShown runs first, so the wrapped listener hears about the show
                    // before the SDK is told about a bid win.
                    super.onAdShown();
                    // Bidding success is reported only when isFinished() is true and a response
                    // exists. The ECPM level the response reported is passed straight back to
                    // biddingSuccess.
                    if (BaiduNativeAdLoader.this.isFinished()
                            && BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this) != null) {
                        // 上报竞价成功。
                        LogUtils2.logDebug(BaiduNativeAdLoader.getBidLogTag(BaiduNativeAdLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduNativeAdLoader.this.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduNativeAdLoader.getPositionId(BaiduNativeAdLoader.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this).getECPMLevel());
                        BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this)
                                .biddingSuccess(BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this).getECPMLevel());
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1710758470516L) {
                        System.out.println(l
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The loader is marked as shown whether or not a presenter was configured above.
        markShown();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        // Readiness is decided entirely by the parent class. The response and presenter held here
        // are not checked.
        boolean ready = super.isReady();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public Object createSdkObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // 通过反射读取 SDK 响应对象内部的字段。
        Object sdkObject = ReflectUtils.reflect(mNativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470515L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkObject;
    }
}
