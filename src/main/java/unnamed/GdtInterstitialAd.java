/*
 * Adapts the com.qq.e unified interstitial SDK to the shared ad-source base class. onReset builds
 * a callback object, creates a UnifiedInterstitialAD bound to the current Activity, applies mute
 * options and starts a full-screen load. SDK callbacks then flow back into the base class: they
 * feed in the bid price and extra data, set the succeeded flag, and forward load, exposure, click,
 * completion and close events to the single inherited listener field. Static helpers read or write
 * that shared state for the anonymous callbacks. showAd, the bid notifications, extra-info
 * extraction and destroy all act on the unifiedAd field, so they depend on onReset having run
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Extends RewardVideoAdSource and overrides its load entry point onReset along with the show, bid,
 * cache and teardown hooks. The fields listener, logTag, adId, positionId, floorPrice, succeeded,
 * context and positionConfigItem are not declared here, so they come from the base class
 * hierarchy.
 */
public class GdtInterstitialAd extends RewardVideoAdSource {

    /**
     * Stays null until onReset creates it, and a new instance is assigned on each onReset call.
     * Each method that uses it either null-checks it first or, as extractJsonObject does,
     * dereferences it directly and throws when it is still null.
     */
    private UnifiedInterstitialAD unifiedAd;

    /**
     * Passes every argument unchanged to the base class. No SDK object is created here; that waits
     * for onReset.
     */
    public GdtInterstitialAd(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem config, AdEventListener2 adEventListener, AdState adState, String s) {
        super(context, loadableComponent, config, adEventListener, adState, s);
    }

    /**
     * Starts a load and returns no result. Success arrives later through onADReceive and failure
     * through onNoAD; the only immediate failure is the no-Activity branch below, which reports
     * through onLoadFailed before returning.
     */
    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        // The SDK constructor below needs an Activity. With none available, the load fails at once
        // and the method returns before any SDK object exists, so unifiedAd keeps its previous
        // value.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logInfoLocal(logTag, errorMsg);
            // Clears state first, then reports the failure, using the same message that was just
            // logged.
            clearState();
            onLoadFailed(errorMsg);
            // The toast appears only when the config provider reports a debug build. It shows a
            // prefix, the position's adPosName and the error message.
            if (AppBootstrap.getConfigProvider().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.adPosName + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One callback object is built per load. Its methods run when the SDK calls back, and they
        // reach this instance's state through the static helpers further down by passing
        // GdtInterstitialAd.this explicitly.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long receiveStartTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // eCPM and its level are read from the SDK object only after the ad has arrived,
                // and handleBidPrice passes both to the base class for bidding.
                handleBidPrice(getUnifiedAd(GdtInterstitialAd.this).getECPM(), getUnifiedAd(GdtInterstitialAd.this).getECPMLevel());
                // The SDK's extra info reaches handleCustomData before the ad is marked loaded. As
                // a result, that data is already stored when the listener's onAdLoaded fires a few
                // lines later.
                handleCustomData(getUnifiedAd(GdtInterstitialAd.this).getExtraInfo());
                // Sets the inherited succeeded flag to true before any notification goes out, so a
                // listener that checks the flag inside onAdLoaded already sees true.
                setLoaded(GdtInterstitialAd.this, true);
                // The check and the call read the same listener field through two differently
                // named helpers, so the null check does guard the call. With no listener set, the
                // load still counts as successful but nobody is told.
                if (getLoadedListener(GdtInterstitialAd.this) != null) {
                    getLoadedDelegate(GdtInterstitialAd.this).onAdLoaded();
                }
                // Media callbacks are attached only after the ad is received. Every one of them
                // logs, and onVideoComplete is the only one that also forwards an event to the
                // listener.
                getUnifiedAd(GdtInterstitialAd.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470471L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470471L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long loadTime) {
                        long startTime = System.currentTimeMillis();
                        // Appends the loadTime value passed in by the SDK to the log line.
                        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadTime);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470471L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470471L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470471L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Completion is forwarded as onAdCompleted when a listener is set. As in
                        // the other callbacks, the check and the call read one field through two
                        // helpers.
                        if (getVideoCompleteCheck(GdtInterstitialAd.this) != null) {
                            getVideoCompleteListener(GdtInterstitialAd.this).onAdCompleted();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470471L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // This log is null-safe. With no AdError only the fixed prefix is written;
                        // otherwise the error message and then the error code are appended, each
                        // after its own fixed label.
                        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470471L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470471L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470471L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long receiveElapsed = System.currentTimeMillis() - receiveStartTime;
                if (receiveElapsed > 1710758470471L) {
                    System.out.println(receiveElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, not onADOpened, is the event reported to the listener as onAdShown.
                if (getExposureCheckListener(GdtInterstitialAd.this) != null) {
                    getExposureListener(GdtInterstitialAd.this).onAdShown();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clicks are forwarded as onAdClicked under the same null guard used by the other
                // callbacks.
                if (getClickedCheckListener(GdtInterstitialAd.this) != null) {
                    getClickListener(GdtInterstitialAd.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // 插屏广告点击离开当前app
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                // Opening is only logged. No listener method is called, because exposure is what
                // drives onAdShown.
                LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On close the same listener receives two calls in this order: onAdClose, then
                // onAdClosed. Both are skipped together when listener is null.
                if (getCloseCheckListener(GdtInterstitialAd.this) != null) {
                    getClosedListener(GdtInterstitialAd.this).onAdClose();
                    getClosedDelegate(GdtInterstitialAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // A tracking request is sent first, then the error is logged, then state is
                // cleared and finally the failure is reported.
                sendTrackingRequest("", 0, 3);
                LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // State is cleared before reportFailure runs, the same order the no-Activity
                // branch in onReset uses.
                resetState(GdtInterstitialAd.this);
                // The failure text is the error code, a fixed separator, then the message. For
                // example, code 100 with message "m" yields "100", the separator and "m" joined
                // into one string.
                reportFailure(GdtInterstitialAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                // Caching is only logged. Readiness is signalled through onADReceive, not here.
                LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                // 插屏半屏广告渲染成功回调
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                // 插屏半屏广告渲染失败回调
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // getActivity is called a second time, and the SDK object binds to whatever Activity it
        // returns now.
        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and "" as empty. Either one selects the
        // three-argument constructor; otherwise positionId goes in as the last argument, with null
        // in the fourth slot.
        if (TextUtils.isEmpty(positionId)) {
            unifiedAd = new UnifiedInterstitialAD(activity, adId, listener);
        } else {
            unifiedAd = new UnifiedInterstitialAD(activity, adId, listener, null, positionId);
        }
        // This call has to follow the assignment above, because applyVideoOption skips all work
        // while unifiedAd is null. It also has to come before the load call is made.
        applyVideoOption();
        // Results come back through the listener built above, not from this call, so the method
        // ends without knowing the outcome.
        unifiedAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that onNoAD uses to call onLoadFailed on the given instance with the composed
     * code-and-message text.
     */
    public static void reportFailure(GdtInterstitialAd gdtInterstitialAd, String str) {
        long startTime = System.currentTimeMillis();
        gdtInterstitialAd.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge for clearState, called from onNoAD before the failure is reported.
     */
    public static void resetState(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        gdtInterstitialAd.clearState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the inherited succeeded flag and returns the same value it was given, so setLoaded(x,
     * true) yields true.
     */
    public static boolean setLoaded(GdtInterstitialAd gdtInterstitialAd, boolean z) {
        long startTime = System.currentTimeMillis();
        gdtInterstitialAd.succeeded = z;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Every AdEventListener2 accessor in this class returns the same listener field; only the
     * names differ by callback. A check helper and its paired call helper therefore always see the
     * same value. This one is used by onADClicked.
     */
    public static AdEventListener2 getClickListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Used as the null check in onVideoComplete before onAdCompleted is called.
     */
    public static AdEventListener2 getVideoCompleteCheck(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Supplies the listener whose onAdLoaded is called in onADReceive, after getLoadedListener has
     * checked it.
     */
    public static AdEventListener2 getLoadedDelegate(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null check used before exposure is forwarded; it reads the same field as
     * getExposureListener.
     */
    public static AdEventListener2 getExposureCheckListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Supplies the target of the second close call, onAdClosed.
     */
    public static AdEventListener2 getClosedDelegate(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns unifiedAd for the callbacks. onReset assigns it before loadFullScreenAD is called,
     * so it is set by the time onADReceive reads the price and extra info.
     */
    public static UnifiedInterstitialAD getUnifiedAd(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD result = gdtInterstitialAd.unifiedAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Supplies the listener that receives onAdShown.
     */
    public static AdEventListener2 getExposureListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null check paired with getClickListener in onADClicked.
     */
    public static AdEventListener2 getClickedCheckListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null check that guards both close calls in onADClosed.
     */
    public static AdEventListener2 getCloseCheckListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Supplies the listener that receives onAdCompleted.
     */
    public static AdEventListener2 getVideoCompleteListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Supplies the target of the first close call, onAdClose.
     */
    public static AdEventListener2 getClosedListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null check paired with getLoadedDelegate in onADReceive.
     */
    public static AdEventListener2 getLoadedListener(GdtInterstitialAd gdtInterstitialAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = gdtInterstitialAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Applies one mute choice to both autoplay and the detail page. It sets nothing when muted is
     * 0 or when no SDK object exists yet.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        // 0 keeps the SDK default, 1 mutes, any other value plays with sound
        if (unifiedAd != null && positionConfigItem.muted != 0) {
            // Example: muted 1 gives mute true for both options, while muted 2 gives false, so
            // both autoplay and the detail page play with sound.
            boolean mute = positionConfigItem.muted == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(mute)
                    .setDetailPageMuted(mute)
                    .build();
            unifiedAd.setVideoOption(option);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true in every case. No Activity or config check happens here; onReset handles the
     * no-Activity case itself.
     */
    @Override
    public boolean isLoadable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Passes floorPrice to the SDK's sendWinNotification when an SDK object exists. Before onReset
     * has run it does nothing.
     */
    @Override
    public void notifyBidLost() {
        long startTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            unifiedAd.sendWinNotification(floorPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true in every case; nothing in this class varies the answer.
     */
    @Override
    public boolean isCacheSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Logs the view factory, ad id, URL and price, then calls sendLossNotification with
     * secondBidPrice, a fixed 1 and the URL. Both steps are skipped before onReset has created the
     * SDK object.
     */
    @Override
    public void reportBidUrl(String lossNotificationUrl, int secondBidPrice) {
        long startTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdState().getViewFactory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNotificationUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondBidPrice);
            unifiedAd.sendLossNotification(secondBidPrice, 1, lossNotificationUrl);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to extractJsonObject. Any reflection failure passes straight up to the caller,
     * since both methods declare Throwable.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = extractJsonObject();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Walks a chain of private SDK fields by reflection to reach the ad's raw JSON data
    public JSONObject extractJsonObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The walk starts two superclasses above unifiedAd's runtime class, so it depends on that
        // exact SDK class layout. unifiedAd must be non-null, or getClass throws
        // NullPointerException.
        Object fieldValue1 = ReflectUtil.getFieldValue(unifiedAd, unifiedAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each later step reads from the runtime class of the previous value. A null at any step
        // therefore makes the next getClass() throw NullPointerException.
        Object fieldValue2 = ReflectUtil.getFieldValue(fieldValue1, fieldValue1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectUtil.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectUtil.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the superclass of the fourth value and cast. A value that is
        // not a JSONObject throws ClassCastException, while a null value passes through as a null
        // result.
        JSONObject result = (JSONObject) ReflectUtil.getFieldValue(fieldValue4, fieldValue4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The type is fixed no matter what the config says, so code that groups sources by
     * AdSourceType treats this adapter as REWARD_VIDEO.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Shows the full-screen ad on the Activity passed in, which can differ from the one used at
     * load time. It does nothing if onReset never created the SDK object. The succeeded flag is
     * not consulted, so the caller decides when the ad is ready to show.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            unifiedAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base-class teardown runs first, then the SDK object is destroyed if one was ever created.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
