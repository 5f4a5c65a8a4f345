/*
 * Requests a Baidu native feed ad and keeps the first returned NativeResponse. It wraps that
 * response in a BaiduNativeAdMaterial presenter for display, and reports the bid outcome back to
 * the SDK. The constructor binds a BaiduNativeManager to the inherited positionId, and loadAd
 * starts an asynchronous request. Its listener callbacks update shared state (feedResponse, the
 * inherited adPresenter and ecpm) through the static accessors at the end of the class. showAd,
 * onBidLoss and createSdkObject read feedResponse, so they only act on a response after a
 * successful onNativeLoad. A win is reported through biddingSuccess once the ad is shown, and a
 * loss through biddingFail from onBidLoss.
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

public class BaiduFeedAd3 extends PriceAdLoader {

    /**
     * Created once per instance and reused by every loadAd call, so the position it targets is
     * fixed at construction.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. Nothing in this class sets it back to
     * null, so later loads that fail leave the previous response in place. It is read by the
     * bid-loss report, the shown callback and the reflective lookup.
     */
    private NativeResponse feedResponse;

    /**
     * positionId is an inherited field read right after the super constructor returns, so the
     * superclass must have set it by then for the manager to target the right slot.
     */
    public BaiduFeedAd3(Context context, LoadableComponent adSpec, PositionConfigBean.PositionConfigItem config, AdEventListener2 listener, AdState adState, String title) {
        super(context, adSpec, config, listener, adState, title);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public void loadAd() {
        // The request parameters come from the inherited builder. The app sid is looked up by the
        // label resolved from the same request parameters, so both describe one request.
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParams().build();
        // The sid is set on the manager before loadFeedAd so that this request carries it. The
        // manager is shared across loads, so each call overwrites the previous sid.
        nativeManager.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int code, String msg) {
                // Failure path: the SDK error code is prefixed to the message. Listeners are told
                // through onLoadFailed before clearState runs, so they observe the failure while
                // the loader's state is still intact.
                long blockStart = System.currentTimeMillis();
                msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.logErrorLocal(getLogTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                notifyFail(BaiduFeedAd3.this, msg);
                clearPending(BaiduFeedAd3.this);
                long blockEnd = System.currentTimeMillis();
                long blockElapsed = blockEnd - blockStart;
                if (blockElapsed > 1710758470518L) {
                    System.out.println(blockElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // Success path: stores the response, prices it, builds the presenter, then
                // notifies the listener, in that order. This way onAdLoaded sees a loader that is
                // already showable.
                long blockStart = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getLoadTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated like a failure (onLoadFailed then clearState)
                // and leaves feedResponse untouched.
                if (list == null || list.size() == 0) {
                    notifyError(BaiduFeedAd3.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resetState(BaiduFeedAd3.this);
                    long blockEnd = System.currentTimeMillis();
                    long blockElapsed = blockEnd - blockStart;
                    if (blockElapsed > 1710758470518L) {
                        System.out.println(blockElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is kept; any further entries in the list are dropped.
                setFeedResponse(BaiduFeedAd3.this, list.get(0));

                // The ECPM level from the SDK is parsed and stored only when isFinished() is true.
                // Otherwise the ecpm value is left as it was before this load.
                if (BaiduFeedAd3.this.isFinished()) {
                    double price = BaiduFeedAd3.this.parsePrice(getFeedResponse(BaiduFeedAd3.this).getECPMLevel());
                    // parsePrice returns a primitive double that is boxed to match the Double
                    // parameter of the static setEcpm helper.
                    setEcpm(BaiduFeedAd3.this, price);
                }

                // The presenter is built with the context given at construction. showAd later
                // swaps in the Activity it receives.
                AdPresenter showHolder = new BaiduNativeAdMaterial(getContext(BaiduFeedAd3.this), getFeedResponse(BaiduFeedAd3.this), getAdSlot(BaiduFeedAd3.this));
                setShowHolder(BaiduFeedAd3.this, showHolder);

                // getSlotConfig and getSlotInfo both return the same listener field, so this check
                // simply skips the callback when no listener was supplied.
                if (getSlotConfig(BaiduFeedAd3.this) != null) {
                    getSlotInfo(BaiduFeedAd3.this).onAdLoaded();
                }

                long blockEnd = System.currentTimeMillis();
                long blockElapsed = blockEnd - blockStart;
                if (blockElapsed > 1710758470518L) {
                    System.out.println(blockElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                // No-fill path: it has the same effect as onNativeFail, because notifyNoAd calls
                // onLoadFailed and finishLoading calls clearState. Only the log tag used for the
                // message differs.
                long blockStart = System.currentTimeMillis();
                msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.logErrorLocal(getNoAdTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                notifyNoAd(BaiduFeedAd3.this, msg);
                finishLoading(BaiduFeedAd3.this);
                long blockEnd = System.currentTimeMillis();
                long blockElapsed = blockEnd - blockStart;
                if (blockElapsed > 1710758470518L) {
                    System.out.println(blockElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download outcomes are only logged; they change no loader state and reach
                // no listener.
                long blockStart = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getVideoSuccessTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long blockEnd = System.currentTimeMillis();
                long blockElapsed = blockEnd - blockStart;
                if (blockElapsed > 1710758470518L) {
                    System.out.println(blockElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long blockStart = System.currentTimeMillis();
                LogUtils2.logErrorLocal(getVideoFailTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long blockEnd = System.currentTimeMillis();
                long blockElapsed = blockEnd - blockStart;
                if (blockElapsed > 1710758470518L) {
                    System.out.println(blockElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page triggers no state change and no listener call.
                long blockStart = System.currentTimeMillis();
                long blockEnd = System.currentTimeMillis();
                long blockElapsed = blockEnd - blockStart;
                if (blockElapsed > 1710758470518L) {
                    System.out.println(blockElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidLoss(AdLoader adLoader) {
        // The superclass handling runs first. The SDK loss report is sent only if a response was
        // loaded; without one, only super.onBidLoss takes effect.
        long startTime = System.currentTimeMillis();
        super.onBidLoss(adLoader);
        if (feedResponse != null) {
            // The price string sent with the loss comes from describePrice, not from the
            // response's own ECPM level. The winner details come from buildLoaderInfo for the
            // loader that won.
            String ecpmLevel = describePrice();
            HashMap loserInfo = buildLoaderInfo(adLoader);
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdState().getViewFactory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + loserInfo.toString());
            feedResponse.biddingFail(ecpmLevel, loserInfo);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Every instance reports the FEED source type regardless of the loaded response.
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.FEED;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    @Override
    public void showAd(Activity activity) {
        // A null presenter (no successful load) skips the callback wiring, but markShown still
        // runs, so the loader is marked shown either way.
        long startTime = System.currentTimeMillis();
        if (adPresenter != null) {
            // Only BaiduNativeAdMaterial presenters get the Activity as context. Other presenter
            // types keep whatever context they were created with.
            if (adPresenter instanceof BaiduNativeAdMaterial) {
                BaiduNativeAdMaterial nativeAdMaterial = (BaiduNativeAdMaterial) adPresenter;
                nativeAdMaterial.setContext(activity);
            }

            // The wrapper forwards events to the loader's listener (null fills the second
            // argument). Only onAdShown is overridden, to add the win report.
            adPresenter.setCallback(new MultiAdListener(listener, null) {
                @Override
                public void onAdShown() {
                    long blockStart = System.currentTimeMillis();
                    // super.onAdShown runs first, so the listener learns of the impression before
                    // the bid win is sent to the SDK.
                    super.onAdShown();

                    // The win is reported with the response's own ECPM level, and only when
                    // isFinished() is true and a response exists. Loads where isFinished() was
                    // false therefore never send biddingSuccess from here.
                    if (BaiduFeedAd3.this.isFinished() && getFeedResponse(BaiduFeedAd3.this) != null) {
                        LogUtils2.logDebug(getBidSuccessTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd3.this.getAdState().getViewFactory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId(BaiduFeedAd3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getFeedResponse(BaiduFeedAd3.this).getECPMLevel());
                        getFeedResponse(BaiduFeedAd3.this).biddingSuccess(getFeedResponse(BaiduFeedAd3.this).getECPMLevel());
                    }

                    long blockEnd = System.currentTimeMillis();
                    long blockElapsed = blockEnd - blockStart;
                    if (blockElapsed > 1710758470523L) {
                        System.out.println(blockElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        markShown();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness is decided entirely by the superclass.
        boolean ready = super.isReady();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    // Reads an inner SDK object out of the native response by reflection.
    @Override
    public Object createSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field name passed to the reflection helper is produced by StringDecoder. A missing
        // field or a failed read propagates through the throws Throwable signature instead of
        // being caught here.
        Object sdkObject = ReflectUtils.reflect(feedResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkObject;
    }

    /**
     * The static helpers from here down give the anonymous listener classes access to instance
     * state. getAdSlot, getSlotInfo and getSlotConfig all return the same listener field.
     */
    public static AdEventListener2 getAdSlot(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener2 = baiduFeedAd3.listener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener2;
    }

    /**
     * Returns whatever response is currently stored, which may be one left over from an earlier
     * successful load.
     */
    public static NativeResponse getFeedResponse(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduFeedAd3.feedResponse;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Returns the value just stored so a caller can chain on it. The onNativeLoad caller ignores
     * the result.
     */
    public static NativeResponse setFeedResponse(BaiduFeedAd3 baiduFeedAd3, NativeResponse nativeResponse) {
        long startTime = System.currentTimeMillis();
        baiduFeedAd3.feedResponse = nativeResponse;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * getLogTag, getLoadTag, getVideoSuccessTag, getBidSuccessTag, getNoAdTag and getVideoFailTag
     * all return the same logTag field, so they only label which callback is logging.
     */
    public static String getLogTag(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAd3.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * notifyFail, notifyError and notifyNoAd all end in the same onLoadFailed call, so listeners
     * cannot tell an SDK error, an empty list and a no-fill apart except by the message text.
     */
    public static void notifyFail(BaiduFeedAd3 baiduFeedAd3, String string) {
        long startTime = System.currentTimeMillis();
        baiduFeedAd3.onLoadFailed(string);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * clearPending, resetState and finishLoading all call clearState and nothing else.
     */
    public static void clearPending(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        baiduFeedAd3.clearState();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyError(BaiduFeedAd3 baiduFeedAd3, String string) {
        long startTime = System.currentTimeMillis();
        baiduFeedAd3.onLoadFailed(string);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resetState(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        baiduFeedAd3.clearState();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadTag(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAd3.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getVideoSuccessTag(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAd3.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns the construction-time context. showAd changes only the presenter's context, not this
     * field.
     */
    public static Context getContext(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        Context context = baiduFeedAd3.context;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static void finishLoading(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        baiduFeedAd3.clearState();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getBidSuccessTag(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAd3.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Writes the inherited adPresenter directly, replacing any presenter from an earlier load.
     * showAd reads this field.
     */
    public static AdPresenter setShowHolder(BaiduFeedAd3 baiduFeedAd3, AdPresenter adPresenter) {
        long startTime = System.currentTimeMillis();
        baiduFeedAd3.adPresenter = adPresenter;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPresenter;
    }

    public static String getNoAdTag(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAd3.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static void notifyNoAd(BaiduFeedAd3 baiduFeedAd3, String string) {
        long startTime = System.currentTimeMillis();
        baiduFeedAd3.onLoadFailed(string);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoFailTag(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        String logTag = baiduFeedAd3.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns the inherited positionId that the manager was built with, used only to label the win
     * log.
     */
    public static String getPositionId(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        String positionId = baiduFeedAd3.positionId;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public static AdEventListener2 getSlotInfo(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener2 = baiduFeedAd3.listener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener2;
    }

    /**
     * Delegates to the instance setEcpm with the boxed value received from onNativeLoad.
     */
    public static void setEcpm(BaiduFeedAd3 baiduFeedAd3, Double d) {
        long startTime = System.currentTimeMillis();
        baiduFeedAd3.setEcpm(d);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getSlotConfig(BaiduFeedAd3 baiduFeedAd3) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener2 = baiduFeedAd3.listener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1710758470519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener2;
    }
}
