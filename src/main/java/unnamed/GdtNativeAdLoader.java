/*
 * Loads one unified native ad through the com.qq.e native ad SDK and exposes it to the inherited
 * ad-source machinery for bidding, showing and cleanup. onReset builds an SDK listener and
 * requests one ad. On success the first ad is stored in nativeAd, its eCPM and extra info are
 * reported, and it is wrapped in a GdtNativeAdWrapper that becomes adPresenter before succeeded is
 * set and the listener is told. showAd, destroy, onResume, the bid notifications and extractJson
 * then all work on that stored ad. The static accessors let the anonymous SDK listener read and
 * write this loader's inherited fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Extends RewardVideoAdSource yet serves a native ad; the inherited fields listener, adId,
 * positionId, adPresenter, positionConfigItem, floorPrice and succeeded are read or written here.
 */
public class GdtNativeAdLoader extends RewardVideoAdSource {

    // Fields
    private NativeUnifiedADData nativeAd;

    // Constructors
    public GdtNativeAdLoader(Context context,
                             LoadableComponent adSource,
                             PositionConfigBean.PositionConfigItem configItem,
                             AdEventListener2 listener,
                             AdState state,
                             String slotId) {
        // Passes every argument to the superclass unchanged; nativeAd stays null until a load
        // succeeds.
        super(context, adSource, configItem, listener, state, slotId);
    }

    // Instance methods
    @Override
    public boolean hasActivity() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports true, whatever state the loader is in.
        return true;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // Superclass cleanup runs first; the SDK ad is released only if one was loaded, so
        // destroying before a load only does the superclass part.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyBidLost() {
        long start = System.currentTimeMillis();
        if (nativeAd != null) {
            // Sends the SDK a win notification carrying the inherited floorPrice; with no loaded
            // ad nothing is sent.
            nativeAd.sendWinNotification(floorPrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean supportsBidding() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so callers treat this source as taking part in bidding.
        return true;
    }

    @Override
    public void onResume() {
        long start = System.currentTimeMillis();
        // Superclass resume runs before the SDK ad is resumed, and the ad is resumed only if one
        // was loaded.
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportBidUrl(String url, int price) {
        long start = System.currentTimeMillis();
        if (nativeAd != null) {
            // Logs the request label, ad id, url and price before reporting them to the SDK.
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestParams().resolveLabel()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Hands price and url to sendLossNotification with a fixed middle argument of 1;
            // skipped entirely when no ad has loaded.
            nativeAd.sendLossNotification(price, 1, url);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // Any Throwable from the reflection chain passes straight to the caller, including the
        // NullPointerException raised when no ad has loaded yet.
        JSONObject json = extractJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // adPresenter is only set by setShowHolder after a successful load, so before that only
        // markShown runs here.
        if (adPresenter != null) {
            // Wraps the listener with a null second argument; the onAdShown override only
            // delegates to super, so shown events behave as in MultiAdListener.
            adPresenter.setCallback(new MultiAdListener(listener, null) {
                @Override
                public void onAdShown() {
                    long start = System.currentTimeMillis();
                    super.onAdShown();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758470469L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not a presenter exists.
        markShown();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long start = System.currentTimeMillis();
        // A fresh listener is made on every onReset; it reaches this loader's fields through the
        // static accessors, passing GdtNativeAdLoader.this.
        NativeADUnifiedListener nativeAdListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long start = System.currentTimeMillis();
                // A null or empty list counts as a failure and returns before nativeAd,
                // adPresenter or succeeded are touched, so earlier values stay as they were.
                if (list == null || list.isEmpty()) {
                    handleEmptyLoad(GdtNativeAdLoader.this);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758470469L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the single ad requested by loadData(1).
                setNativeAd(GdtNativeAdLoader.this, list.get(0));
                // The bid price is recorded from the ad's eCPM and level before the presenter is
                // built and before the listener hears of the load.
                handleBidPrice(getNativeAd(GdtNativeAdLoader.this).getECPM(), getNativeAd(GdtNativeAdLoader.this).getECPMLevel());
                handleCustomData(getNativeAd(GdtNativeAdLoader.this).getExtraInfo());
                VideoOption videoOption = null;
                // Both accessors read positionConfigItem.muted: with 0 no VideoOption is built and
                // null is passed on; with 1 auto-play and detail page are muted; with 2 an option
                // is built with both unmuted.
                if (getVideoPolicy(GdtNativeAdLoader.this) != 0) {
                    boolean mute = getMuteMode(GdtNativeAdLoader.this) == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(mute)
                            .setDetailPageMuted(mute)
                            .build();
                }
                // getSlotId and getPosId both return adId, so the wrapper receives the same id
                // twice, together with the ad, the video option, the request label and the
                // listener.
                setShowHolder(GdtNativeAdLoader.this, new GdtNativeAdWrapper(getNativeAd(GdtNativeAdLoader.this), videoOption,
                        getSlotId(GdtNativeAdLoader.this), getRequestParams().resolveLabel(), getPosId(GdtNativeAdLoader.this),
                        getCallbackListener(GdtNativeAdLoader.this)));
                // succeeded turns true only after adPresenter is assigned, so a reader that sees
                // true also finds the presenter in place.
                setAdLoaded(GdtNativeAdLoader.this, true);
                // getLoadListener and getAdListener return the same listener field; the null check
                // guards the onAdLoaded call.
                AdEventListener2 listener = getLoadListener(GdtNativeAdLoader.this);
                if (listener != null) {
                    getAdListener(GdtNativeAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470469L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                // Sends a tracking request with an empty string, 0 and 3 before the failure is
                // logged.
                sendTrackingRequest("", 0, 3);
                LogUtils2.logErrorLocal(getLogTag(GdtNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // The shared failure handling runs before the error message is stored; the
                // empty-list path uses the same handling but never sets a message.
                handleLoadError(GdtNativeAdLoader.this);
                reportLoadError(GdtNativeAdLoader.this, adError.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470469L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        NativeUnifiedAD nativeUnifiedAd;
        // TextUtils.isEmpty is true for both null and an empty string, and either case uses the
        // constructor without positionId.
        if (TextUtils.isEmpty(positionId)) {
            nativeUnifiedAd = new NativeUnifiedAD(context, adId, nativeAdListener);
        } else {
            nativeUnifiedAd = new NativeUnifiedAD(context, adId, nativeAdListener, positionId);
        }
        // Requests one ad; the outcome arrives later through onADLoaded or onNoAD rather than
        // being returned here.
        nativeUnifiedAd.loadData(1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the raw ad JSON out of the SDK's internal ad data objects via reflection
    public JSONObject extractJson() throws Throwable {
        long start = System.currentTimeMillis();
        // Needs a loaded ad: with nativeAd null the getClass call below throws a
        // NullPointerException.
        NativeUnifiedADData adData = this.nativeAd;
        Class<?> adDataClass = adData.getClass();
        // Each step reads a named field from the runtime class of the previous value, so a null at
        // any step stops the chain with a NullPointerException.
        Object advData = ReflectUtil.getFieldValue(adData, adDataClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> advDataClass = advData.getClass();
        Object inner = ReflectUtil.getFieldValue(advData, advDataClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> innerClass = inner.getClass();
        // The last field is looked up on the superclass of the inner object's class, so it must be
        // declared on that parent rather than on the runtime class.
        Class<?> superClass = innerClass.getSuperclass();
        // The cast throws ClassCastException if the field holds something other than a JSONObject;
        // a null value is returned as null.
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(inner, superClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    // Static accessors
    public static NativeUnifiedADData setNativeAd(GdtNativeAdLoader loader, NativeUnifiedADData ad) {
        long start = System.currentTimeMillis();
        loader.nativeAd = ad;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns the same listener field as getLoadListener and getCallbackListener.
     */
    public static AdEventListener2 getAdListener(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Assigns the presenter that showAd later gives its callback, and returns it unchanged.
     */
    public static AdPresenter setShowHolder(GdtNativeAdLoader loader, AdPresenter presenter) {
        long start = System.currentTimeMillis();
        loader.adPresenter = presenter;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return presenter;
    }

    /**
     * Used only for the null check before onAdLoaded is called.
     */
    public static AdEventListener2 getLoadListener(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the listener handed to GdtNativeAdWrapper.
     */
    public static AdEventListener2 getCallbackListener(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdEventListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adId, not positionId, exactly as getSlotId does.
     */
    public static String getPosId(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        String posId = loader.adId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posId;
    }

    /**
     * Runs the same failure handling as handleLoadError; used for a null or empty ad list.
     */
    public static void handleEmptyLoad(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the message only; the failure handling itself is done separately by handleLoadError.
     */
    public static void reportLoadError(GdtNativeAdLoader loader, String msg) {
        long start = System.currentTimeMillis();
        loader.setErrorMessage(msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the same muted field as getMuteMode; onADLoaded uses it only to test for zero.
     */
    public static int getVideoPolicy(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        int policy = loader.positionConfigItem.muted;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return policy;
    }

    public static String getSlotId(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        String slotId = loader.adId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Compared with 1 in onADLoaded to decide whether video plays muted.
     */
    public static int getMuteMode(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        int policy = loader.positionConfigItem.muted;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return policy;
    }

    /**
     * May return null before a successful load.
     */
    public static NativeUnifiedADData getNativeAd(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        NativeUnifiedADData ad = loader.nativeAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Sets the inherited succeeded flag and returns the same value.
     */
    public static boolean setAdLoaded(GdtNativeAdLoader loader, boolean loaded) {
        long start = System.currentTimeMillis();
        loader.succeeded = loaded;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Used on the onNoAD path, before reportLoadError stores the error text.
     */
    public static void handleLoadError(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited logTag used for the onNoAD error log.
     */
    public static String getLogTag(GdtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
