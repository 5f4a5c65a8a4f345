/*
 * Wraps the SDK's full-screen video ad as a price-bidding loader. loadAd builds the SDK object
 * with an anonymous listener, sets request parameters and the app id, and then calls load().
 * Results come back only through that listener, which logs with adId and forwards show, click,
 * close, completion, skip and load events to the inherited listener. On failures it stores an
 * error message and calls destroy. The eCPM level reported by the SDK is sent back as a bid win on
 * show or a bid loss in onBidLoss, and is parsed into the loader's own price once the video
 * material has downloaded. The static helpers each read one field of a given instance, or call one
 * inherited method on it, so the inner listener reaches them through BaiduFullScreenVideoAd.this.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduFullScreenVideoAd extends PriceAdLoader {

    /**
     * Replaced by a new SDK object on every loadAd call and null before the first one, so showAd
     * and createSdkObject need loadAd to have run first.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public BaiduFullScreenVideoAd(
        Context context,
        LoadableComponent params,
        PositionConfigBean.PositionConfigItem configItem,
        AdEventListener2 listener,
        AdState adState,
        String slotId
    ) {
        // All state is handed to PriceAdLoader; context, adId and listener used below are
        // inherited fields, not declared here.
        super(context, params, configItem, listener, adState, slotId);
    }

    @Override
    public void loadAd() {
        long t0 = System.currentTimeMillis();
        // The SDK object is built with adId as its slot and with this listener, whose callbacks
        // are the only way load, show and failure results reach this loader.
        fullScreenVideoAd = new FullScreenVideoAd(context, adId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
                long t1 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getPosIdOnLoad(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost1 = System.currentTimeMillis() - t1;
                if (cost1 > 1710758470524L) {
                    System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long t2 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getPosIdOnShow(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Check and call go through different helpers, but both return the same listener
                // field, so onAdShown is called only when that field is non-null.
                if (getShowListenerCheck(BaiduFullScreenVideoAd.this) != null) {
                    getListenerOnShow(BaiduFullScreenVideoAd.this).onAdShown();
                }
                // On show the SDK is told it won the bid: the level string from getECPMLevel is
                // logged and then passed unchanged back to biddingSuccess, not the parsed price.
                if (getFullScreenAd(BaiduFullScreenVideoAd.this) != null) {
                    LogUtils2.logDebug(getPosIdOnShowLog(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFullScreenVideoAd.this.getAdState().getViewFactory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(BaiduFullScreenVideoAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getFullScreenAd(BaiduFullScreenVideoAd.this).getECPMLevel());

                    getFullScreenAd(BaiduFullScreenVideoAd.this).biddingSuccess(getFullScreenAd(BaiduFullScreenVideoAd.this).getECPMLevel());
                }
                long cost2 = System.currentTimeMillis() - t2;
                if (cost2 > 1710758470524L) {
                    System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long t3 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getPosIdOnClick(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clicks are forwarded only when a listener is set; with none the event is just
                // logged.
                if (getListenerCheckClick(BaiduFullScreenVideoAd.this) != null) {
                    getListenerOnClick(BaiduFullScreenVideoAd.this).onAdClicked();
                }
                long cost3 = System.currentTimeMillis() - t3;
                if (cost3 > 1710758470524L) {
                    System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long t4 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getPosIdOnClose(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The float argument from the SDK is not used; close is forwarded only when a
                // listener is set.
                if (getCloseListenerCheck(BaiduFullScreenVideoAd.this) != null) {
                    getListenerOnClose(BaiduFullScreenVideoAd.this).onAdClosed();
                }
                long cost4 = System.currentTimeMillis() - t4;
                if (cost4 > 1710758470524L) {
                    System.out.println(cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long t5 = System.currentTimeMillis();
                // The SDK's failure text s is appended to the log line and then stored as the
                // error message before destroy runs; no listener method is called directly here.
                LogUtils2.logErrorLocal(getPosIdOnFail(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                setLoadError(BaiduFullScreenVideoAd.this, s);
                releaseAfterLoadFailure(BaiduFullScreenVideoAd.this);
                long cost5 = System.currentTimeMillis() - t5;
                if (cost5 > 1710758470524L) {
                    System.out.println(cost5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long t6 = System.currentTimeMillis();
                // Playback completion is logged and forwarded as onAdCompleted when a listener is
                // set.
                LogUtils2.logInfoLocal(getPosIdOnComplete(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCompleteListenerCheck(BaiduFullScreenVideoAd.this) != null) {
                    getListenerOnComplete(BaiduFullScreenVideoAd.this).onAdCompleted();
                }
                long cost6 = System.currentTimeMillis() - t6;
                if (cost6 > 1710758470524L) {
                    System.out.println(cost6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 视频物料下载成功
                long t7 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getPosIdOnDownloadSuccess(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is recorded only when isFinished() is true; either way the load event
                // below is still forwarded. The double from parsePrice is boxed to Double for
                // reportEcpm.
                if (isFinished()) {
                    double price = parsePrice(getFullScreenAd(BaiduFullScreenVideoAd.this).getECPMLevel());
                    reportEcpm(BaiduFullScreenVideoAd.this, price);
                }
                // Load success is signalled only after the price step, so a listener reacting to
                // onAdLoaded sees the eCPM already set whenever isFinished() held.
                if (getLoadListenerCheck(BaiduFullScreenVideoAd.this) != null) {
                    getListenerOnLoad(BaiduFullScreenVideoAd.this).onAdLoaded();
                }
                long cost7 = System.currentTimeMillis() - t7;
                if (cost7 > 1710758470524L) {
                    System.out.println(cost7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频物料下载失败
                long t8 = System.currentTimeMillis();
                LogUtils2.logErrorLocal(getPosIdOnDownloadFail(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK gives no message for a download failure, so a fixed text is stored as
                // the error, then destroy runs, in the same order as onAdFailed.
                setDownloadError(BaiduFullScreenVideoAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                releaseAfterDownloadFailure(BaiduFullScreenVideoAd.this);
                long cost8 = System.currentTimeMillis() - t8;
                if (cost8 > 1710758470524L) {
                    System.out.println(cost8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long t9 = System.currentTimeMillis();
                // The float argument is ignored; skip is forwarded as onSkippedVideo when a
                // listener is set.
                LogUtils2.logInfoLocal(getPosIdOnSkip(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getSkipListenerCheck(BaiduFullScreenVideoAd.this) != null) {
                    getListenerOnSkip(BaiduFullScreenVideoAd.this).onSkippedVideo();
                }
                long cost9 = System.currentTimeMillis() - t9;
                if (cost9 > 1710758470524L) {
                    System.out.println(cost9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Request parameters and the app id are set before load(); the app id comes from the
        // config provider, keyed by the label resolved from the request params.
        fullScreenVideoAd.setRequestParameters(buildRequestParams().build());
        fullScreenVideoAd.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        // The method returns right after this call; loaded, failed and download results arrive
        // later through the listener callbacks above.
        fullScreenVideoAd.load();

        long cost0 = System.currentTimeMillis() - t0;
        if (cost0 > 1710758470519L) {
            System.out.println(cost0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidLoss(AdLoader adLoaderWin) {
        long t1 = System.currentTimeMillis();
        // The superclass handling runs first, before the SDK is told about the loss.
        super.onBidLoss(adLoaderWin);
        // If loadAd never ran there is no SDK object, so only the superclass handling happens.
        if (fullScreenVideoAd != null) {
            //回传此次竞胜方信息及未竞胜竞败原因
            String biddingFail = describePrice();
            HashMap adLoaderInfos = buildLoaderInfo(adLoaderWin);
            LogUtils2.logDebug(adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdState().getViewFactory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingFail + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderInfos.toString());
            fullScreenVideoAd.biddingFail(biddingFail, adLoaderInfos);
        }

        long cost1 = System.currentTimeMillis() - t1;
        if (cost1 > 1710758470519L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long t1 = System.currentTimeMillis();
        // The source type is fixed to FULL_VIDEO regardless of load state.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long cost1 = System.currentTimeMillis() - t1;
        if (cost1 > 1710758470519L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long t1 = System.currentTimeMillis();
        // The activity argument is not passed on; the SDK object shows with the context it was
        // built with in loadAd, so loadAd must have completed first.
        fullScreenVideoAd.show();

        long cost1 = System.currentTimeMillis() - t1;
        if (cost1 > 1710758470519L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long t1 = System.currentTimeMillis();
        // Readiness is decided entirely by PriceAdLoader; the download callbacks here do not
        // change the result directly.
        boolean result = super.isReady();

        long cost1 = System.currentTimeMillis() - t1;
        if (cost1 > 1710758470519L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Object createSdkObject() throws Throwable {
        long t1 = System.currentTimeMillis();
        // Reads the SDK's inner ad object through two private fields
        ReflectUtils reflectUtils = ReflectUtils.reflect(fullScreenVideoAd);
        Object innerObject = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        reflectUtils = ReflectUtils.reflect(innerObject);
        Object sdkObject = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long cost1 = System.currentTimeMillis() - t1;
        if (cost1 > 1710758470519L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkObject;
    }

    /**
     * Returns adId of the given instance for the close log; every getPosId helper below returns
     * this same field, only the calling callback differs.
     */
    public static String getPosIdOnClose(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns adId for the onAdLoaded log line.
     */
    public static String getPosIdOnLoad(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns adId, used as the slot value in the show log beside the eCPM level.
     */
    public static String getSlotId(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener field used as the null check before onAdCompleted; like every listener
     * helper here it reads the same field as its paired call helper.
     */
    public static AdEventListener2 getCompleteListenerCheck(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns adId as the log tag for the bid-win debug line in onAdShow.
     */
    public static String getPosIdOnShowLog(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener on which onAdClosed is called after the check.
     */
    public static AdEventListener2 getListenerOnClose(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener field tested for null before close is forwarded.
     */
    public static AdEventListener2 getCloseListenerCheck(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns adId for the completion log line.
     */
    public static String getPosIdOnComplete(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener on which onSkippedVideo is called.
     */
    public static AdEventListener2 getListenerOnSkip(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Stores the download-failure text via the inherited setErrorMessage; it does exactly what
     * setLoadError does.
     */
    public static void setDownloadError(BaiduFullScreenVideoAd cls, String str) {
        long t = System.currentTimeMillis();
        cls.setErrorMessage(str);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the SDK's load failure text via setErrorMessage, before destroy is called.
     */
    public static void setLoadError(BaiduFullScreenVideoAd cls, String str) {
        long t = System.currentTimeMillis();
        cls.setErrorMessage(str);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adId for the download-failure error log.
     */
    public static String getPosIdOnDownloadFail(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns adId for the download-success log line.
     */
    public static String getPosIdOnDownloadSuccess(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener field tested for null before a click is forwarded.
     */
    public static AdEventListener2 getListenerCheckClick(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns adId for the load-failure error log.
     */
    public static String getPosIdOnFail(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns adId for the click log line.
     */
    public static String getPosIdOnClick(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener field tested for null before load success is forwarded.
     */
    public static AdEventListener2 getLoadListenerCheck(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener on which onAdCompleted is called.
     */
    public static AdEventListener2 getListenerOnComplete(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Calls the inherited destroy after a load failure; it is identical to
     * releaseAfterDownloadFailure.
     */
    public static void releaseAfterLoadFailure(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        cls.destroy();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener on which onAdShown is called.
     */
    public static AdEventListener2 getListenerOnShow(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener on which onAdClicked is called.
     */
    public static AdEventListener2 getListenerOnClick(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Calls destroy after the video material failed to download, once the error message is stored.
     */
    public static void releaseAfterDownloadFailure(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        cls.destroy();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adId for the show log line.
     */
    public static String getPosIdOnShow(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener field tested for null before onAdShown is forwarded.
     */
    public static AdEventListener2 getShowListenerCheck(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the current SDK object, which is null until loadAd has run; onAdShow checks for
     * that, while onVideoDownloadSuccess calls it without a check.
     */
    public static FullScreenVideoAd getFullScreenAd(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        FullScreenVideoAd ret = cls.fullScreenVideoAd;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Stores the parsed price through the inherited setEcpm; it is called only from the
     * download-success callback.
     */
    public static void reportEcpm(BaiduFullScreenVideoAd cls, Double d) {
        long t = System.currentTimeMillis();
        cls.setEcpm(d);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener on which onAdLoaded is called.
     */
    public static AdEventListener2 getListenerOnLoad(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the listener field tested for null before a skip is forwarded.
     */
    public static AdEventListener2 getSkipListenerCheck(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        AdEventListener2 ret = cls.listener;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns adId for the skip log line.
     */
    public static String getPosIdOnSkip(BaiduFullScreenVideoAd cls) {
        long t = System.currentTimeMillis();
        String ret = cls.adId;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1710758470519L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
