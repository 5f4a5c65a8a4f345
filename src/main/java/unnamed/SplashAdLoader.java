/*
 * Loads, shows and bids on a full-screen splash ad through the mobads SDK's SplashAd, as a
 * price-aware loader built on PriceAdLoader. loadAd builds the request, creates the SplashAd with
 * a callback listener, sets the app sid and starts the load. The SDK then calls back into the
 * anonymous listener, which logs each event, forwards it to the shared AdEventListener2 inherited
 * from the superclass, and records price and finished state. The bidding result goes back to the
 * SDK in two places: showing the ad reports a win in onAdPresent, and onBidLoss reports a loss.
 * loadAd must run before showAd, because showAd uses the splashAd field that loadAd creates;
 * destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdLoader extends PriceAdLoader {
    /**
     * The SDK ad object. It is null until loadAd runs and is replaced on every loadAd call;
     * showAd, onBidLoss, destroy, createSdkObject and the listener callbacks all read it.
     */
    private SplashAd splashAd;

    /**
     * Passes every argument unchanged to PriceAdLoader; no SDK object is created until loadAd.
     */
    public SplashAdLoader(Context context, LoadableComponent request,
                          PositionConfigBean.PositionConfigItem config, AdEventListener2 listener, AdState settings, String param) {
        super(context, request, config, listener, settings, param);
    }

    /**
     * Each of the tag getters (landing page, present, dismiss, click, cache success, fail,
     * exposure) returns the same inherited logTag, so every callback logs under one tag; the
     * listener callbacks reach loader state through these static helpers.
     */
    public static String getLandingPageTag(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Each of the listener getters (this one, exposure, click, close, load, dismiss, present,
     * clickable) returns the same inherited listener field, so a null check through one getter
     * guards a call made through another.
     */
    public static AdEventListener2 getListener(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adId, the placement id that loadAd hands to the SplashAd constructor and that the
     * present log includes.
     */
    public static String getPlacementId(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String placementId = loader.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    public static String getPresentTag(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns null if loadAd has not yet run.
     */
    public static SplashAd getSplashAd(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        SplashAd splashAd = loader.splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    public static AdEventListener2 getExposureListener(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards the SDK's failure message unchanged to the superclass's onLoadFailed.
     */
    public static void handleLoadFailure(SplashAdLoader loader, String s) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getClickListener(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getCloseListener(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getDismissTag(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getClickTag(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdEventListener2 getLoadListener(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getDismissListener(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Calls markLoaded, which onAdFailed uses so that a failed request still counts as finished.
     */
    public static void notifyFinished(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.markLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCacheSuccessTag(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getFailTag(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470515L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdEventListener2 getPresentListener(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * The price arrives as a primitive double from onAdCacheSuccess and is boxed to Double here
     * before setEcpm stores it.
     */
    public static void reportEcpm(SplashAdLoader loader, Double price) {
        long startTime = System.currentTimeMillis();
        loader.setEcpm(price);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getClickableListener(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getExposureTag(SplashAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Starts from the superclass's builder and sets the size to the current screen size in dp
        // from the context's configuration, not in pixels, then adds three fixed extra key/value
        // pairs.
        RequestParameters.Builder params = buildRequestParams()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The SDK object is given the application context rather than the loader's context, and an
        // inner listener bound to this loader, so every callback below acts on this instance.
        splashAd = new SplashAd(context.getApplicationContext(), adId, params.build(), new SplashInteractionListener() {

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getClickTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both getters return the same listener field, so this check protects the
                // onAdClicked call from a null listener.
                if (getClickableListener(SplashAdLoader.this) != null) {
                    getClickListener(SplashAdLoader.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Nothing is reported here. The caller learns of a successful load only in
            // onAdCacheSuccess, once the ad is cached.
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getCacheSuccessTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ECPM is recorded only when isFinished() is already true; otherwise the
                // stored price stays as it was. parsePrice turns the SDK's ECPM level string into
                // a double.
                if   (isFinished() ) {
                    double price = parsePrice(getSplashAd(SplashAdLoader.this).getECPMLevel());
                    reportEcpm(SplashAdLoader.this,price);
                }
                // onAdLoaded fires whether or not the price branch above ran, as long as a
                // listener is set.
                if (getListener(SplashAdLoader.this) != null) {
                    getLoadListener(SplashAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A cache failure is not passed on here; the caller hears of a failure only through
            // onAdFailed.
            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getDismissTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getDismissListener(SplashAdLoader.this) != null) {
                    getCloseListener(SplashAdLoader.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logErrorLocal(getFailTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // onLoadFailed runs first with the SDK's message, then markLoaded marks the
                // request as finished, so isFinished is true afterwards even though no ad is
                // available.
                handleLoadFailure(SplashAdLoader.this, s);
                notifyFinished(SplashAdLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getExposureTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onAdShown goes to the listener before the SDK is told about the win, so
                // listeners see the exposure even if the bidding report below is skipped.
                if (getPresentListener(SplashAdLoader.this) != null) {
                    getExposureListener(SplashAdLoader.this).onAdShown();
                }
                // Showing the ad counts as winning the bid: the SDK is sent its own ECPM level as
                // the winning price. This is skipped when splashAd is null.
                if (getSplashAd(SplashAdLoader.this) != null) {
                    LogUtils2.logDebug(getPresentTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestParams().resolveLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(SplashAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSplashAd(SplashAdLoader.this).getECPMLevel());
                    getSplashAd(SplashAdLoader.this).biddingSuccess(getSplashAd(SplashAdLoader.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                // A closed landing page is only logged; no listener method is called.
                LogUtils2.logInfoLocal(getLandingPageTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app sid is looked up from the config provider using the resolved label of the
        // request parameters, and must be set before load is called.
        splashAd.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));
        // load returns at once; the result arrives later through the listener methods above, which
        // is why loadAd itself reports nothing to the listener.
        splashAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The superclass handles the loss first. The SDK is told only if loadAd has created splashAd,
     * and it receives the price string from describePrice and a map about the winning loader from
     * buildLoaderInfo.
     */
    @Override
    public void onBidLoss(AdLoader other) {
        long startTime = System.currentTimeMillis();
        super.onBidLoss(other);
        if (splashAd != null) {
            String priceStr = describePrice();
            HashMap<String, Object> extras = buildLoaderInfo(other);
            // The log line carries the same label, placement id, price and map that biddingFail
            // receives.
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestParams().resolveLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            splashAd.biddingFail(priceStr, extras);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports SPLASH, whatever state the loader is in.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * A null activity is reported as a load failure through onLoadFailed and nothing is shown;
     * otherwise display is handed to the SDK object created in loadAd.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470516L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        splashAd.show(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The superclass is torn down first, then the SDK object if loadAd ever created one. The field
     * keeps its reference afterwards, so later calls that read splashAd still find the destroyed
     * object.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no splash-specific check and returns the superclass's readiness as it is.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean ready = super.isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * The Throwable clause lets any failure from the reflective lookups reach the caller instead
     * of being handled here.
     */
    @Override
    public Object createSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the SDK's inner ad object through two nested fields.
        ReflectUtils innerField = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value read from the first field becomes the target of the second field lookup, and
        // the value of that second field is what this method returns.
        Object result = innerField.get();
        Object sdkObject = ReflectUtils.reflect(result).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkObject;
    }
}
