/*
 * Loads and shows one full-screen ad through the com.qq.e UnifiedInterstitialAD SDK as a
 * RewardVideoAdSource. onReset builds an SDK listener and starts the load against the current
 * activity. The SDK then calls back into that listener, which passes clicks, exposure, close, load
 * and video completion on to the source's AdEventListener2 through the static accessors below.
 * onADReceive records the bid price and custom data and marks the source finished before telling
 * the listener, while onNoAD clears state and stores an error message. showAd, the bid
 * notifications and destroy all act on the same interstitialAd field, and each skips the SDK call
 * while no ad has been built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * listener, floorPrice, finished, adId, positionId, context, logTag and positionConfigItem are
 * inherited through the superclass chain. This class adds only the SDK ad object.
 */
public class GdtFullScreenVideoAd extends RewardVideoAdSource {

    /**
     * Null until an onReset finds an activity. Each such onReset replaces it with a newly built
     * ad. The accessors, fetchAdJson and the SDK callbacks all read it from here.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument unchanged to RewardVideoAdSource. No SDK object is built until
     * onReset.
     */
    public GdtFullScreenVideoAd(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item,
            AdEventListener2 adListener, AdState adCache, String s) {
        super(context, params, item, adListener, adCache, s);
    }

    /**
     * Reads the inherited listener field for the null check that comes before onAdLoaded. This
     * accessor and the other static ones give the anonymous SDK listeners in onReset one-line
     * access to the source's fields. Each one reads the clock, does its single read, write or
     * call, and prints the elapsed time with a decoded suffix only when it passes the fixed limit
     * in its if.
     */
    public static AdEventListener2 getAdListenerForLoadCheck(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the listener that onADClosed tells to resume before it reports the close.
     */
    public static AdEventListener2 getAdListenerForClosePosition(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the listener that the media listener's onVideoComplete tells onAdCompleted.
     */
    public static AdEventListener2 getAdListenerForVideoComplete(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Read only for onADClosed's null check. The two calls that follow read the field again
     * through their own accessors.
     */
    public static AdEventListener2 getAdListenerForCloseCheck(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Read only for onADClicked's null check. getAdListenerForClick then reads the field again for
     * the call.
     */
    public static AdEventListener2 getAdListenerForClickCheck(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the listener that onADExposure tells onAdShown.
     */
    public static AdEventListener2 getAdListenerForExposure(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the SDK ad that onADReceive reads ECPM, ECPM level and extra info from, and to which
     * it hands its media listener.
     */
    public static UnifiedInterstitialAD getInterstitialAd(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD ad = adSource.interstitialAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Supplies the listener that onADClosed tells onAdClosed, after onResume.
     */
    public static AdEventListener2 getAdListenerForClose(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the listener that is told onAdLoaded once onADReceive has stored the price and
     * marked the source finished.
     */
    public static AdEventListener2 getAdListenerForLoad(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Read only for onADExposure's null check.
     */
    public static AdEventListener2 getAdListenerForExposureCheck(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Read only for onVideoComplete's null check.
     */
    public static AdEventListener2 getAdListenerForVideoCompleteCheck(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Writes the inherited finished flag and returns the value it was given. onADReceive passes
     * true, so the source counts as loaded before its listener hears onAdLoaded.
     */
    public static boolean setReady(GdtFullScreenVideoAd adSource, boolean ready) {
        long currentTimeMillis = System.currentTimeMillis();
        adSource.finished = ready;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Supplies the listener that onADClicked tells onAdClicked.
     */
    public static AdEventListener2 getAdListenerForClick(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = adSource.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores s through the inherited setErrorMessage. onNoAD passes the SDK's error code and
     * message joined by a decoded separator.
     */
    public static void accessReportErrorMessage(GdtFullScreenVideoAd adSource, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        adSource.setErrorMessage(s);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the inherited clearState. onNoAD calls it before storing the error message.
     */
    public static void accessClearState(GdtFullScreenVideoAd adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        adSource.clearState();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the inherited floorPrice to sendWinNotification on the SDK ad, a LiteAbstractAD
     * method. With no ad built yet, nothing is sent.
     */
    @Override
    public void notifyBidLost() {
        long currentTimeMillis = System.currentTimeMillis();
        LiteAbstractAD ad = interstitialAd;
        if (ad != null) {
            ad.sendWinNotification(floorPrice);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the source name, adId, s and i, then hands i, a fixed 1 and s to the SDK ad's
     * sendLossNotification. Without an ad, nothing is logged or sent.
     */
    @Override
    public void reportBidUrl(String s, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtils2.logDebug(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + s + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + i);
            interstitialAd.sendLossNotification(i, 1, s);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw ad JSON from fetchAdJson. Anything its reflective walk throws, including
     * when no ad exists yet, reaches the caller.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = fetchAdJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Shows the loaded ad full screen over the given activity, and does nothing if onReset has not
     * built an ad. The SDK's close callback later passes on onResume and onAdClosed.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD ad = interstitialAd;
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the superclass teardown first, then releases the SDK ad if one was built. The field
     * still holds its reference afterwards.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD ad = interstitialAd;
        if (ad != null) {
            ad.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a load. With an activity, it builds the SDK listener, creates the ad for adId and
     * calls loadFullScreenAD; the results arrive only through that listener.
     */
    @Override
    public void onReset() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad is built on an activity, so without one the load fails at once. The decoded
        // message is logged, state is cleared, the message is stored as the error and, in debug
        // builds, it is shown in a short toast with the position's name.
        if (getActivity() == null) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logInfoLocal(logTag, s);
            clearState();
            setErrorMessage(s);
            if (AppBootstrap.getConfigProvider().isDebug()) {
                // A Toast duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionConfigItem.adPosName + " " + s, 0).show();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1710758470470L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returns before any SDK object is built, so interstitialAd keeps its earlier value.
            return;
        }
        // One listener is built per load. Its callbacks reach the source's fields only through the
        // static accessors.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The click is passed on only when a listener is set; with none, it is just
                // logged.
                if (GdtFullScreenVideoAd.getAdListenerForClickCheck(GdtFullScreenVideoAd.this) != null) {
                    GdtFullScreenVideoAd.getAdListenerForClick(GdtFullScreenVideoAd.this).onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470470L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The order is fixed: the listener hears onResume first and then onAdClosed.
                if (GdtFullScreenVideoAd.getAdListenerForCloseCheck(GdtFullScreenVideoAd.this) != null) {
                    GdtFullScreenVideoAd.getAdListenerForClosePosition(GdtFullScreenVideoAd.this).onResume();
                    GdtFullScreenVideoAd.getAdListenerForClose(GdtFullScreenVideoAd.this).onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470470L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtFullScreenVideoAd.getAdListenerForExposureCheck(GdtFullScreenVideoAd.this) != null) {
                    // The SDK's exposure event is what the listener counts as the ad being shown.
                    GdtFullScreenVideoAd.getAdListenerForExposure(GdtFullScreenVideoAd.this).onAdShown();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470470L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app is neither logged nor passed on.
            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470470L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opening is logged but not passed on.
            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470470L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The load succeeded. Order matters here: the price and custom data are stored and
            // finished is set before onAdLoaded, so a listener that reads them on load finds them
            // filled.
            @Override
            public void onADReceive() {
                long currentTimeMillis1 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                GdtFullScreenVideoAd source = GdtFullScreenVideoAd.this;
                // getECPM and getECPMLevel go to the inherited handleBidPrice.
                source.handleBidPrice(GdtFullScreenVideoAd.getInterstitialAd(source).getECPM(),
                        GdtFullScreenVideoAd.getInterstitialAd(GdtFullScreenVideoAd.this).getECPMLevel());
                GdtFullScreenVideoAd source1 = GdtFullScreenVideoAd.this;
                // The SDK ad's extra info goes to the inherited handleCustomData.
                source1.handleCustomData(GdtFullScreenVideoAd.getInterstitialAd(source1).getExtraInfo());
                GdtFullScreenVideoAd.setReady(GdtFullScreenVideoAd.this, true);
                if (GdtFullScreenVideoAd.getAdListenerForLoadCheck(GdtFullScreenVideoAd.this) != null) {
                    GdtFullScreenVideoAd.getAdListenerForLoad(GdtFullScreenVideoAd.this).onAdLoaded();
                }
                // The media listener is attached only after a successful load. Of its callbacks,
                // only onVideoComplete reaches the ad listener, as onAdCompleted; the others just
                // log.
                GdtFullScreenVideoAd.getInterstitialAd(GdtFullScreenVideoAd.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (GdtFullScreenVideoAd.getAdListenerForVideoCompleteCheck(GdtFullScreenVideoAd.this) != null) {
                            GdtFullScreenVideoAd.getAdListenerForVideoComplete(GdtFullScreenVideoAd.this).onAdCompleted();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1710758470470L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError e) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The error message and code are added to the log line only when the SDK
                        // passes an error. A null error leaves just the decoded prefix.
                        LogUtils2.logInfoLocal(null,
                                new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                                .append(e != null
                                ? StringDecoder.decode(new byte[]{},
                                new byte[]{}) + e.getErrorMsg()
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + e.getErrorCode() : "").toString());
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1710758470470L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1710758470470L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1710758470470L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1710758470470L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1710758470470L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1710758470470L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Logs the long the SDK passes to onVideoReady after a decoded prefix. The
                        // elapsed time goes in l1 because the parameter already uses l.
                        LogUtils2.logInfoLocal(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long l1 = System.currentTimeMillis() - currentTimeMillis;
                        if (l1 > 1710758470470L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1710758470470L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1710758470470L) {
                    System.out.println(l1
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The load failed. A tracking request goes out with an empty string, 0 and 3; then
            // state is cleared and the SDK's code and message are stored as the error. Nothing is
            // passed on to the ad listener from here.
            @Override
            public void onNoAD(AdError e) {
                long currentTimeMillis = System.currentTimeMillis();
                GdtFullScreenVideoAd.this.sendTrackingRequest("", 0, 3);
                LogUtils2.logInfoLocal(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                GdtFullScreenVideoAd.accessClearState(GdtFullScreenVideoAd.this);
                GdtFullScreenVideoAd.accessReportErrorMessage(GdtFullScreenVideoAd.this,
                        e.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + e.getErrorMsg());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470470L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // onRenderFail and onRenderSuccess are neither logged nor passed on.
            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470470L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470470L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video caching is only logged.
            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1710758470470L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The activity the check above found is fetched again for the SDK constructor.
        Activity activity = getActivity();
        // An empty or null positionId uses the three-argument constructor. Otherwise the
        // five-argument one takes null and positionId as its last two arguments.
        if (TextUtils.isEmpty(positionId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, adId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, adId, listener, null, positionId);
        }
        // Starts the load. Success or failure comes back later through onADReceive or onNoAD.
        interstitialAd.loadFullScreenAD();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal fields by reflection to reach the ad's raw JSON.
    public JSONObject fetchAdJson() throws Throwable {
        // Needs interstitialAd to be set, since a null ad throws NullPointerException at
        // ad.getClass(). Each step reads one named field: the first on the ad's grandparent class,
        // the next three on each value's own class and the last on o3's superclass. A null value
        // at any step throws at its getClass() before the next read. The final value is cast to
        // JSONObject, so a value of another type throws ClassCastException.
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD ad = interstitialAd;
        Object o = ReflectUtil.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o1 = ReflectUtil.getFieldValue(o, o.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o2 = ReflectUtil.getFieldValue(o1, o1.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o3 = ReflectUtil.getFieldValue(o2, o2.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) ReflectUtil.getFieldValue(o3, o3.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Reports ready whether or not a load has finished. Load progress is tracked separately in the
     * finished flag that onADReceive sets.
     */
    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470470L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
