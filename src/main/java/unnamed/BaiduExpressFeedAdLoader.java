/*
 * Loads one Baidu template-rendered feed ad, keeps it, prices it, renders it, and later adds its
 * view to the container held by the ad state. The constructor binds a BaiduNativeManager to the
 * inherited adId, and loadAd() sets the app SID and starts the request. onNativeLoad stores the
 * first response in expressAd, optionally sets its eCPM, attaches the interaction listener and
 * calls render(). Render success reports onAdLoaded, exposure reports a bidding win, and onBidLoss
 * reports a loss, while each failure path stores a message and calls destroy(). showAd() only
 * succeeds once onNativeLoad has stored an available response, and the static helpers give the
 * anonymous listeners access to the loader's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度render广告加载器
 */
public class BaiduExpressFeedAdLoader extends PriceAdLoader {

    /** 该样式类型按屏幕宽度的3/4展示 */
    private static final int EXPRESS_STYLE_TYPE = 41;

    /** 百度SDK返回的广告对象 */
    private ExpressResponse expressAd;

    /** 百度SDK用于请求广告数据的管理器实例 */
    private final BaiduNativeManager nativeManager;

    /**
     * Builds the loader and its own request manager, so each instance issues its requests through
     * one BaiduNativeManager.
     */
    public BaiduExpressFeedAdLoader(Context context,
                                    LoadableComponent loadableComponent,
                                    PositionConfigBean.PositionConfigItem positionConfigItem,
                                    AdEventListener2 callback,
                                    AdState state,
                                    String placementId) {
        super(context, loadableComponent, positionConfigItem, callback, state, placementId);
        // this.adId is an inherited field read after super() has run, so the manager receives
        // whatever value the parent constructor left there; being final, it is never rebound to
        // another id.
        nativeManager = new BaiduNativeManager(context, this.adId);
    }


    /**
     * 加载广告核心代码
     */
    @Override
    public void loadAd() {
        // Starts a request whose outcome comes back through the listener passed to loadExpressAd
        // rather than as a return value; the stored ad, price and error message are all set inside
        // those callbacks.
        long beginTime = System.currentTimeMillis();
        // 准备好百度请求广告数据所需要的参数
        RequestParameters requestParameters = buildRequestParams().build();
        // The app SID is looked up from the config provider by the label resolved from the request
        // params, and it is set before loadExpressAd so the manager carries it when the request is
        // made.
        nativeManager.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        // 开始请求广告数据
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

            /**
             * 只取返回列表中的第一个广告
             */
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long beginTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getNativeLoadTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a no-ad result: the error message is
                // recorded, the loader is destroyed, and the method returns before expressAd is
                // written, so the field keeps its earlier value (null if nothing was ever loaded).
                if (list == null || list.size() == 0) {
                    setLoadFailReason(BaiduExpressFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    destroyOnNoAd(BaiduExpressFeedAdLoader.this);
                    long elapsed = System.currentTimeMillis() - beginTime;
                    if (elapsed > 1710758470526L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is kept; with a list of three responses, the second and third are
                // dropped and never rendered or priced.
                setExpressResponse(BaiduExpressFeedAdLoader.this, list.get(0));
                // The price is parsed from the SDK's ECPM level and set only when isFinished() is
                // true; otherwise the loader's eCPM is left unchanged by this callback.
                if (isFinished()) {
                    double price = BaiduExpressFeedAdLoader.this.parsePrice(getExpressResponse(BaiduExpressFeedAdLoader.this).getECPMLevel());
                    // parsePrice yields a primitive double that is autoboxed into the Double
                    // parameter of applyEcpm.
                    applyEcpm(BaiduExpressFeedAdLoader.this, price);
                }
                // Every callback below reaches the loader through the static helpers, reading
                // expressAd, logTag, listener and adId at the moment the event fires rather than
                // at the moment the listener is attached.
                getExpressResponse(BaiduExpressFeedAdLoader.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long beginTime = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getClickTagForward(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The null check and the call read the same listener field through two
                        // helpers, so a click reaches onAdClicked only when a listener was
                        // supplied.
                        if (getClickListener(BaiduExpressFeedAdLoader.this) != null) {
                            getClickCallback(BaiduExpressFeedAdLoader.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - beginTime;
                        if (elapsed > 1710758470528L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long beginTime = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getExposureTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Exposure is forwarded as onAdShown before the bidding report below, so
                        // the listener learns of the display first.
                        if (getExposureListener(BaiduExpressFeedAdLoader.this) != null) {
                            getExposureCallback(BaiduExpressFeedAdLoader.this).onAdShown();
                        }
                        // The bidding win is reported on exposure, not when the data arrives, and
                        // only if a response is stored.
                        if (getExpressResponse(BaiduExpressFeedAdLoader.this) != null) {
                            LogUtils2.logDebug(getBiddingSuccessTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressFeedAdLoader.this.getAdState().getViewFactory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressFeedAdLoader.getPlacementId(BaiduExpressFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getExpressResponse(BaiduExpressFeedAdLoader.this).getECPMLevel());
                            // The ad's own ECPM level is passed back to the SDK as the winning
                            // price.
                            getExpressResponse(BaiduExpressFeedAdLoader.this).biddingSuccess(getExpressResponse(BaiduExpressFeedAdLoader.this).getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - beginTime;
                        if (elapsed > 1710758470528L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long beginTime = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getRenderSuccessTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        // From the listener's side, the ad counts as loaded only after rendering
                        // succeeds, not when onNativeLoad receives data.
                        if (getRenderListener(BaiduExpressFeedAdLoader.this) != null) {
                            getRenderCallback(BaiduExpressFeedAdLoader.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - beginTime;
                        if (elapsed > 1710758470528L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String msg, int code) {
                        long beginTime = System.currentTimeMillis();
                        // The message is the numeric code, the string from StringDecoder.decode
                        // and the SDK message concatenated in that order; the same shape is used
                        // for no-ad and native-fail messages.
                        String failMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                        LogUtils2.logErrorLocal(getRenderFailLogTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + failMsg);
                        // The reason is stored before destroy() is called, so it is in place by
                        // the time teardown runs.
                        setRenderFailReason(BaiduExpressFeedAdLoader.this, failMsg);
                        destroyOnRenderFail(BaiduExpressFeedAdLoader.this);
                        long elapsed = System.currentTimeMillis() - beginTime;
                        if (elapsed > 1710758470528L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long beginTime = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getUnionClickTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - beginTime;
                        if (elapsed > 1710758470528L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering starts only after the interaction listener is set above, so the render
                // success and render fail callbacks have a receiver.
                getExpressResponse(BaiduExpressFeedAdLoader.this).render();
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                // The SDK reports no fill: the code and message are stored as the error message
                // and the loader is destroyed, with expressAd left untouched.
                long beginTime = System.currentTimeMillis();
                String failMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.logErrorLocal(getNoAdLogTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + failMsg);
                setNoAdReason(BaiduExpressFeedAdLoader.this, failMsg);
                destroyOnNoAdCallback(BaiduExpressFeedAdLoader.this);
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }



            @Override
            public void onVideoDownloadSuccess() {
                // Video download success is only logged; it changes no state and notifies no
                // listener.
                long beginTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getVideoDownloadSuccessTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download failure is only logged and does not destroy the loader, unlike
                // the no-ad and render-fail paths.
                long beginTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getVideoDownloadFailTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onLpClosed() {
                // Only logged; the listener is not told.
                long beginTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getLpClosedTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // A request failure is handled like a no-ad result: the message is recorded
                // through setErrorMessage, then destroyExpressAd calls destroy().
                long beginTime = System.currentTimeMillis();
                String failMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.logErrorLocal(getNativeFailTag(BaiduExpressFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + failMsg);
                setNativeFailReason(BaiduExpressFeedAdLoader.this, failMsg);
                destroyExpressAd(BaiduExpressFeedAdLoader.this);
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the parent's loss handling first, then, only if a response was stored, reports the loss
     * to the SDK; with expressAd null, only super.onBidLoss runs.
     */
    @Override
    public void onBidLoss(AdLoader lowPriceAdLoader) {
        long beginTime = System.currentTimeMillis();
        super.onBidLoss(lowPriceAdLoader);

        if (expressAd != null) {
            // describePrice() and buildLoaderInfo(lowPriceAdLoader) come from the parent; the same
            // two values are logged and passed to biddingFail, so the log shows exactly what the
            // SDK received.
            final String lossInfo = describePrice();
            HashMap loseExtras = buildLoaderInfo(lowPriceAdLoader);

            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdState().getViewFactory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + loseExtras.toString());
            expressAd.biddingFail(lossInfo, loseExtras);
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns AdSourceType.FEED on every call, independent of the loaded ad or its style.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long beginTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Adds the rendered view to the state's container, or calls notifyFailure with -100 in two
     * cases: no stored or available ad, or a null container or view. With style type 41 the width
     * is three quarters of the screen width, computed as (width * 3) / 4 in int arithmetic; a 1080
     * px screen gives 810, and a 1081 px screen also gives 810 because 3243 / 4 truncates. Every
     * other style uses MATCH_PARENT, and the height is WRAP_CONTENT in both cases.
     */
    @Override
    public void showAd(Activity activity) {
        long beginTime = System.currentTimeMillis();
        // isAdAvailable() is checked as well as null, so a response stored earlier but reported
        // unavailable by the SDK fails the same way as having none.
        if (expressAd == null || !expressAd.isAdAvailable()) {
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            View adView = expressAd.getExpressAdView();
            if (adState.getContainer() != null && adView != null) {
                ViewGroup.LayoutParams layoutParams;
                if (expressAd.getStyleType() == BaiduExpressFeedAdLoader.EXPRESS_STYLE_TYPE) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // The activity is bound to the ad before its view is added to the container, so it
                // is in place before the view is attached.
                expressAd.bindInteractionActivity(activity);
                // adView must not already have a parent, because ViewGroup.addView throws
                // IllegalStateException for a child that already has one.
                adState.getContainer().addView(adView, layoutParams);
            } else {
                notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no checks of its own: readiness is exactly what the parent reports, whether or not
     * expressAd is set.
     */
    @Override
    public boolean isReady() {
        long beginTime = System.currentTimeMillis();
        boolean superReady = super.isReady();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return superReady;
    }

    /**
     * Reads a field, named by the string StringDecoder.decode returns, from the stored response
     * through ReflectUtils and returns its value; a reflection failure propagates as the declared
     * Throwable.
     */
    @Override
    public Object createSdkObject() throws Throwable {
        long beginTime = System.currentTimeMillis();
        Object iadObject = ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iadObject;
    }

    /**
     * 设置百度返回的广告对象
     */
    public static ExpressResponse setExpressResponse(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader, ExpressResponse response) {
        // The only assignment to expressAd in this class; it is called from onNativeLoad, and the
        // argument is returned unchanged.
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.expressAd = response;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Returns the stored response, which is null until onNativeLoad has stored one.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        ExpressResponse expressAd = baiduExpressFeedAdLoader.expressAd;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expressAd;
    }

    /**
     * This and the other three destroy helpers each just call destroy(); this one is used on the
     * native-fail path.
     */
    public static void destroyExpressAd(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.destroy();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used when onNativeLoad gets a null or empty list.
     */
    public static void destroyOnNoAd(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.destroy();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each of the tag getters in this class returns the same logTag, so every log line from this
     * loader carries one tag whichever getter is used.
     */
    public static String getNativeFailTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * This and the other three reason setters each forward to setErrorMessage; this one serves the
     * native-fail path.
     */
    public static void setNativeFailReason(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader, String value) {
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.setErrorMessage(value);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener getter returns the same listener field, so a null check through one getter and
     * a call through another refer to one object.
     */
    public static AdEventListener2 getRenderListener(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = baiduExpressFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getRenderCallback(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = baiduExpressFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * The Double parameter receives the autoboxed price from onNativeLoad and is passed straight
     * to setEcpm.
     */
    public static void applyEcpm(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader, Double ecpm) {
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used only for the video download failure log.
     */
    public static String getVideoDownloadFailTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used only for the video download success log.
     */
    public static String getVideoDownloadSuccessTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the inherited adId field rather than the placementId constructor argument; this is
     * the id logged on exposure.
     */
    public static String getPlacementId(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.adId;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used from onNoAd, after setNoAdReason has stored the message.
     */
    public static void destroyOnNoAdCallback(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.destroy();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read in onAdExposed to decide whether onAdShown is sent.
     */
    public static AdEventListener2 getExposureListener(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = baiduExpressFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Supplies the object that receives onAdShown.
     */
    public static AdEventListener2 getExposureCallback(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = baiduExpressFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Used only by onAdUnionClick, which logs and notifies nobody.
     */
    public static String getUnionClickTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used for the click log written before the click is forwarded.
     */
    public static String getClickTagForward(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used for the error log in onNoAd.
     */
    public static String getNoAdLogTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used for the first log written when onNativeLoad runs, before the list is checked.
     */
    public static String getNativeLoadTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the reason for a null or empty result list.
     */
    public static void setLoadFailReason(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader, String value) {
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.setErrorMessage(value);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for the debug log that precedes the biddingSuccess report.
     */
    public static String getBiddingSuccessTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used for the render success log, which also carries the reported width and height.
     */
    public static String getRenderSuccessTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used for the render failure log.
     */
    public static String getRenderFailLogTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used for the exposure log.
     */
    public static String getExposureTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used only by onLpClosed.
     */
    public static String getLpClosedTag(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        String str = baiduExpressFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the reason built in onNoAd from the code and message.
     */
    public static void setNoAdReason(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader, String value) {
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.setErrorMessage(value);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read in onAdClick to decide whether a click is forwarded.
     */
    public static AdEventListener2 getClickListener(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = baiduExpressFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Supplies the object that receives onAdClicked.
     */
    public static AdEventListener2 getClickCallback(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = baiduExpressFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Stores the render failure reason before destroyOnRenderFail runs.
     */
    public static void setRenderFailReason(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader, String value) {
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.setErrorMessage(value);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used from onAdRenderFail, so a render failure ends with destroy() just as a load failure
     * does.
     */
    public static void destroyOnRenderFail(BaiduExpressFeedAdLoader baiduExpressFeedAdLoader) {
        long beginTime = System.currentTimeMillis();
        baiduExpressFeedAdLoader.destroy();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1710758470522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
