/*
 * Loads one unified native ad from the GDT (广点通) SDK as an ad source. It keeps the first returned
 * NativeUnifiedADData and forwards lifecycle, bidding and app-info calls to it. onReset builds a
 * NativeUnifiedAD with an anonymous listener and requests one ad. On success the listener records
 * price and extra data, installs a GdtNativeAdWrapper as adPresenter, marks the source loaded and
 * notifies the listener; on an empty list or an SDK error it clears state and reports failure.
 * Static helpers let that listener read and write the instance's fields. Most methods also time
 * themselves and print only when the elapsed time passes a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * Reads or writes inherited fields adId, positionId, listener, adPresenter, floorPrice, logTag and
 * succeeded, and relies on inherited hooks such as clearState, onLoadFailed and markShown.
 */
public class GdtNativeAd extends RewardVideoAdSource {

    //广点通的 NativeAD
    private NativeUnifiedADData nativeAd;

    /**
     * Everything is passed to the superclass unchanged; nativeAd stays null until the SDK listener
     * delivers an ad.
     */
    public GdtNativeAd(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 adEventListener2, AdState adState, String logTag) {
        super(context, params, item, adEventListener2, adState, logTag);
    }

    /**
     * Returns true in every case, whatever the load state.
     */
    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down first, then the GDT data is released; the nativeAd field is
        // not cleared afterwards.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyBidLost() {
        long startTime = System.currentTimeMillis();
        if (null != nativeAd) {
            nativeAd.sendWinNotification(floorPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onResume() {
        long startTime = System.currentTimeMillis();
        // The superclass resumes first; the GDT data is resumed only once an ad has been loaded.
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportBidUrl(String bidUrl, int realPrice) {
        long startTime = System.currentTimeMillis();
        // Does nothing before an ad has loaded. Otherwise it logs the label, ad id, bid URL and
        // price, then passes realPrice, reason code 1 and bidUrl to the SDK loss notification.
        if (nativeAd != null) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestParams().resolveLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + realPrice);
            nativeAd.sendLossNotification(realPrice, 1, bidUrl);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public NativeAdLayout wrapLoadCallback(NativeAdLayout callback) {
        long startTime = System.currentTimeMillis();
        // App info is injected before the superclass wraps the callback; other layout types pass
        // through without that step.
        if (callback instanceof NativeAdStyle29) {
            fillAppInfo((NativeAdStyle29) callback);
        }
        NativeAdLayout wrapped = super.wrapLoadCallback(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    /**
     * 将广点通的应用信息   注入到 NativeAdStyle29
     */
    public void fillAppInfo(NativeAdStyle29 callback) {
        long startTime = System.currentTimeMillis();
        // The four fields are copied only when both nativeAd and its app info exist; otherwise the
        // view keeps whatever values it had.
        if (nativeAd != null && nativeAd.getAppMiitInfo() != null) {
            callback.setVersionName(nativeAd.getAppMiitInfo().getVersionName());
            callback.setAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
            callback.setPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
            callback.setPermissionsUrl(nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure in extractAdJson propagates to the caller as a Throwable.
        JSONObject json = extractAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public JSONObject extractAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        String fieldName1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fieldName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fieldName3 = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Reads three fields by reflection: one declared on nativeAd's class, then one on that
        // value's class, then one declared on the superclass of the second value's class. nativeAd
        // and both intermediate values must be non-null, since getClass is called on each.
        Object nativeADDataRef =
                ReflectUtil.getFieldValue(nativeAd, nativeAd.getClass(), fieldName1);
        Object adData = ReflectUtil.getFieldValue(nativeADDataRef, nativeADDataRef
                .getClass(), fieldName2);
        // The cast requires the last field to hold an org.json JSONObject; any other type throws
        // ClassCastException.
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(adData, adData.getClass()
                .getSuperclass(), fieldName3);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Only once onADLoaded has installed the wrapper is its callback rebound to a
        // MultiAdListener around listener, with null as the second argument.
        if (adPresenter != null) {
            adPresenter.setCallback(new MultiAdListener(listener, null) {
                @Override
                public void onAdShown() {
                    long startTime = System.currentTimeMillis();
                    // Delegates to MultiAdListener; only the timing is added here.
                    super.onAdShown();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470474L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // markShown runs whether or not an adPresenter exists.
        markShown();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        // A new listener is created on every onReset call, and its callbacks change this instance
        // through the static helpers below.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long startTime = System.currentTimeMillis();
                if (list != null && !list.isEmpty()) {
                    // Only the first element is kept; loadData(1) below asks for a single ad.
                    nativeAd = list.get(0);

                    // Price and extra info are handled before the wrapper is built and before the
                    // loaded flag is set. They are therefore processed by the time
                    // listener.onAdLoaded runs.
                    handleBidPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                    handleCustomData(nativeAd.getExtraInfo());

                    // The wrapper receives adId twice, because getSlotId and getPosId both return
                    // it, plus the request label and the load listener.
                    setEventListener(GdtNativeAd.this, new GdtNativeAdWrapper(nativeAd, getSlotId(GdtNativeAd.this), getRequestParams().resolveLabel(), getPosId(GdtNativeAd.this), fetchAdListener(GdtNativeAd.this)));

                    setLoaded(GdtNativeAd.this, true);

                    // The null check and the notification use different helpers, but both return
                    // the same listener field.
                    if (fetchLoadListener(GdtNativeAd.this) != null) {
                        fetchCallbackTarget(GdtNativeAd.this).onAdLoaded();
                    }
                } else {
                    // A null or empty list counts as a failure: state is cleared first, then
                    // onLoadFailed receives a fixed message.
                    runPendingTask(GdtNativeAd.this);
                    reportError(GdtNativeAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470474L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Steps run in a fixed order: tracking request, local error log, state clear, then
                // the failure report, whose message joins the SDK error code and text.
                sendTrackingRequest("", 0, 3);
                LogUtils2.logErrorLocal(getLogTag(GdtNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                cleanupAfterError(GdtNativeAd.this);
                reportError(GdtNativeAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470474L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        NativeUnifiedAD adManager;
        // With no positionId the three-argument constructor is used; otherwise positionId is
        // passed as a fourth argument.
        if (TextUtils.isEmpty(positionId)) {
            adManager = new NativeUnifiedAD(context, adId, nativeADUnifiedListener);
        } else {
            adManager = new NativeUnifiedAD(context, adId, nativeADUnifiedListener, positionId);
        }

        // Requests exactly one ad; the result or the error arrives through the listener built
        // above.
        adManager.loadData(1);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adId, the same value getPosId returns.
     */
    public static String getSlotId(GdtNativeAd source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Identical to cleanupAfterError: both just call clearState.
     */
    public static void runPendingTask(GdtNativeAd source) {
        long startTime = System.currentTimeMillis();
        source.clearState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the succeeded flag and returns the value passed in, so the call can be used inside an
     * expression.
     */
    public static boolean setLoaded(GdtNativeAd source, boolean value) {
        long startTime = System.currentTimeMillis();
        source.succeeded = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static void reportError(GdtNativeAd source, String message) {
        long startTime = System.currentTimeMillis();
        source.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * fetchLoadListener, fetchAdListener and fetchCallbackTarget all return the same listener
     * field.
     */
    public static AdEventListener2 fetchLoadListener(GdtNativeAd source) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = source.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores value as nativeAd and returns it; the getter below reads the same field.
     */
    public static NativeUnifiedADData setNativeAd(GdtNativeAd source, NativeUnifiedADData value) {
        long startTime = System.currentTimeMillis();
        source.nativeAd = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static NativeUnifiedADData getNativeAd(GdtNativeAd source) {
        long startTime = System.currentTimeMillis();
        NativeUnifiedADData result = source.nativeAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getPosId(GdtNativeAd source) {
        long startTime = System.currentTimeMillis();
        String posId = source.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posId;
    }

    public static AdEventListener2 fetchAdListener(GdtNativeAd source) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = source.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the presenter that showAd later checks before rebinding its callback, and returns it.
     */
    public static AdPresenter setEventListener(GdtNativeAd source, AdPresenter value) {
        long startTime = System.currentTimeMillis();
        source.adPresenter = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdEventListener2 fetchCallbackTarget(GdtNativeAd source) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 result = source.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void cleanupAfterError(GdtNativeAd source) {
        long startTime = System.currentTimeMillis();
        source.clearState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the instance's logTag, which the error log in onNoAD uses.
     */
    public static String getLogTag(GdtNativeAd source) {
        long startTime = System.currentTimeMillis();
        String logTag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470474L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }
}
