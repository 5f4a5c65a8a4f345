/*
 * Wraps the Sigmob WindSplashAD SDK as a splash ad source. onReset builds a request from the ad id
 * and user id, creates the SDK ad with a listener and starts loading, using positionId as the bid
 * token in bidding mode. The listener routes SDK load, show, close and click events to the shared
 * AdEventListener2 through static accessors that read adId and listener off this instance. showAd
 * renders into the ad state's container only once the SDK ad reports ready. destroy tears down
 * both the base state and the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Sigmob 开屏广告
 */
public class SigmobSplashAd extends SigmobBiddingAd {

    /**
     * Created by onReset and set to null by destroy; while it is null, showAd reports a show
     * failure instead of rendering.
     */
    private WindSplashAD splashAd;

    /**
     * All state is held by the base class; the SDK ad is not created until onReset runs.
     */
    public SigmobSplashAd(
            Context context,
            LoadableComponent loadable,
            PositionConfigBean.PositionConfigItem item,
            AdEventListener2 listener,
            AdState state,
            String tag
    ) {
        super(context, loadable, item, listener, state, tag);
    }

    // 供监听器回调使用的访问方法
    public static String getClickTag(SigmobSplashAd splashAd) {
        // Returns the ad id used as the log tag when a click is reported.
        long startTime = System.currentTimeMillis();
        String adTag = splashAd.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Reads the listener field. The close callback checks it for null before calling onAdClose and
     * onAdClosed through other accessors that read the same field.
     */
    public static AdEventListener2 getCloseListener(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 adListener = splashAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the same listener field; the load-success callback calls onAdLoaded on it after
     * getLoadListener has found it non-null.
     */
    public static AdEventListener2 getLoadDelegate(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 adListener = splashAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Used for the onAdClicked call that follows the getClickListener null check; both read the
     * listener field.
     */
    public static AdEventListener2 getClickDelegate(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 adListener = splashAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Used only as the null check guarding the load-success notification.
     */
    public static AdEventListener2 getLoadListener(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 adListener = splashAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Null check for the click callback; if the listener is null, the click is only logged.
     */
    public static AdEventListener2 getClickListener(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 adListener = splashAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Carries the onAdShown call once getShowListener has found a listener.
     */
    public static AdEventListener2 getShowDelegate(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 adListener = splashAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Runs handleLoadFailure on the instance. The load-fail callback calls it before
     * notifyLoadFailure, so the base class handles the failure before it is reported.
     */
    public static void releaseAfterFailure(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        splashAd.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ad id used to tag the load-failure log line.
     */
    public static String getLoadErrorTag(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        String adTag = splashAd.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Ad id used to tag the close log line.
     */
    public static String getCloseTag(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        String adTag = splashAd.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Ad id used to tag the show log line.
     */
    public static String getShowTag(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        String adTag = splashAd.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Forwards the error text built in the load-fail callback to onLoadFailed. When the SDK passed
     * no error object, that text is the fallback string assigned before the null check.
     */
    public static void notifyLoadFailure(SigmobSplashAd splashAd, String message) {
        long startTime = System.currentTimeMillis();
        splashAd.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null check guarding the show notification.
     */
    public static AdEventListener2 getShowListener(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 adListener = splashAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Ad id used to tag the load-success log line.
     */
    public static String getLoadTag(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        String adTag = splashAd.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Receives onAdClosed, the second of the two close notifications.
     */
    public static AdEventListener2 getCloseDelegate(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 adListener = splashAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Receives onAdClose, which the close callback invokes before onAdClosed on the same listener.
     */
    public static AdEventListener2 getCloseHelper(SigmobSplashAd splashAd) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 adListener = splashAd.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Shows the ad only when the SDK ad exists and isReady reports true, placing it into the
     * container from adState. Before onReset, after destroy, or while the SDK ad is not ready, it
     * calls onShowFailed instead.
     */
    @Override
    public void showAd(Activity context) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(adState.getContainer());
        } else {
            onShowFailed(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a new request and SDK ad and starts a fresh load, replacing whatever
     * splashAd held before. The request uses adId and getUserId with no extra options, leaves
     * auto-hide enabled, and sets the fetch delay to 5.
     */
    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        WindSplashAdRequest request = new WindSplashAdRequest(adId, getUserId(), null);
        request.setDisableAutoHideAd(false);
        request.setFetchDelay(5);
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            // Logs and reports onAdLoaded; with a null listener, the success is only logged.
            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getLoadTag(SigmobSplashAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (getLoadListener(SigmobSplashAd.this) != null) {
                    getLoadDelegate(SigmobSplashAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470533L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Builds the error text from the SDK error code and the error's string form when an
            // error object is given. It then releases through handleLoadFailure and reports
            // through onLoadFailed, in that order.
            @Override
            public void onSplashAdLoadFail(WindAdError adError, String placementId) {
                long startTime = System.currentTimeMillis();
                String errorStr = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                if (adError != null) {
                    errorStr = adError.getErrorCode() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adError.toString();
                }
                LogUtils2.logInfoLocal(getLoadErrorTag(SigmobSplashAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + errorStr);
                releaseAfterFailure(SigmobSplashAd.this);
                notifyLoadFailure(SigmobSplashAd.this, errorStr);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470533L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // A show error is not passed on to the listener.
            @Override
            public void onSplashAdShowError(WindAdError adError, String placementId) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470533L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Both onAdClose and onAdClosed fire, in that order, behind one null check.
            @Override
            public void onSplashAdClose(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getCloseTag(SigmobSplashAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (getCloseListener(SigmobSplashAd.this) != null) {
                    getCloseHelper(SigmobSplashAd.this).onAdClose();
                    getCloseDelegate(SigmobSplashAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470533L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // A skip is not reported to the listener.
            @Override
            public void onSplashAdSkip(String placementId) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470533L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Reports onAdShown once the SDK signals that the splash has been shown.
            @Override
            public void onSplashAdShow(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getShowTag(SigmobSplashAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (getShowListener(SigmobSplashAd.this) != null) {
                    getShowDelegate(SigmobSplashAd.this).onAdShown();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470533L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the click, then reports onAdClicked if a listener is set.
            @Override
            public void onSplashAdClick(String placementId) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getClickTag(SigmobSplashAd.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (getClickListener(SigmobSplashAd.this) != null) {
                    getClickDelegate(SigmobSplashAd.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470533L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        // 竞价模式下使用竞价凭证加载
        if (isBiddingMode() && !TextUtils.isEmpty(positionId)) {
            // An empty positionId falls back to the plain load even in bidding mode, so an empty
            // bid token is never passed to loadAd.
            splashAd.loadAd(positionId);
        } else {
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base teardown runs first, then the SDK ad is destroyed and the field cleared. Because the
     * field is cleared, a later showAd reports a show failure rather than touching the destroyed
     * ad.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always identifies this source as the splash type.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470534L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.SPLASH;
    }
}
