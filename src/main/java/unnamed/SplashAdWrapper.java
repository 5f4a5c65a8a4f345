/*
 * Adapts the SplashAD splash ad SDK to the RewardVideoAdSource contract so the rest of the program
 * can load, bid on and show a splash ad like any other ad source. onReset must run first: it
 * builds a SplashADListener and a new SplashAD, and fetches the ad without showing it. The
 * listener's callbacks then set the loaded and tickTriggered flags, feed price and extra data back
 * to the base class, and forward click, show, close and completion events to the listener. showAd
 * puts the fetched ad into the container held by adState, and the bid methods send win or loss
 * notices to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * GDT splash ad adapter.
 */
public class SplashAdWrapper extends RewardVideoAdSource {

    /**
     * Stays null until onReset creates it. The bid methods check for null, but showAd and
     * getExtraInfo do not, so they need onReset to have run first.
     */
    private SplashAD splashAd;
    /**
     * Makes onADTick call onAdCompleted at most once. None of the shown code clears it, including
     * onReset.
     */
    private boolean tickTriggered;
    /**
     * Set only in onADLoaded. onNoAD reads it to pick which failure path to report.
     */
    private boolean loaded;

    public SplashAdWrapper(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 listener, AdState adState, String logTag) {
        super(context, component, positionConfigItem, listener, adState, logTag);
    }

    /**
     * Always returns true, so callers must supply an Activity to showAd.
     */
    @Override
    public boolean hasActivity() {
        long $t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - $t;
        if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public void notifyBidLost() {
        long $t = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(floorPrice);
        }
        long elapsed = System.currentTimeMillis() - $t;
        if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing until onReset has created the ad.
     */
    @Override
    public void reportBidUrl(String winnerId, int price) {
        long $t = System.currentTimeMillis();
        if (splashAd != null) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestParams().resolveLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the winning price, reason code 1 and the winner's id to the SDK after logging
            // the request label, ad id, winner and price.
            splashAd.sendLossNotification(price, 1, winnerId);
        }
        long elapsed = System.currentTimeMillis() - $t;
        if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the extra info JSON out of the SDK's private fields by reflection.
     */
    public JSONObject readExtraInfoReflective() throws Throwable {
        long $t = System.currentTimeMillis();
        // Reads six private fields in a fixed chain, each from the object the step before
        // returned. A null at any step throws NullPointerException on the next getClass() call.
        // The last value is cast to JSONObject, so a non-JSON value throws ClassCastException and
        // a null value is returned as null.
        Object lashAD = splashAd;
        // The first field is declared two classes above the runtime class of splashAd, so the
        // lookup goes up two superclasses.
        Class<?> adBaseClass = lashAD.getClass().getSuperclass().getSuperclass();
        Object adData = ReflectUtil.getFieldValue(lashAD, adBaseClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object baseBidObj = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sourceObj = ReflectUtil.getFieldValue(baseBidObj, baseBidObj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object decData = ReflectUtil.getFieldValue(sourceObj, sourceObj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object bidQueueObj = ReflectUtil.getFieldValue(decData, decData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This field is declared on the parent of bidQueueObj's class, not on the class itself.
        Object jsonData = ReflectUtil.getFieldValue(bidQueueObj, bidQueueObj.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject back = (JSONObject) jsonData;
        long elapsed = System.currentTimeMillis() - $t;
        if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return back;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long $t = System.currentTimeMillis();
        // Any Throwable from the reflective walk goes straight to the caller and is not caught
        // here.
        JSONObject result = readExtraInfoReflective();
        long elapsed = System.currentTimeMillis() - $t;
        if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long $t = System.currentTimeMillis();
        showAdOnActivity(activity);
        long elapsed = System.currentTimeMillis() - $t;
        if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void showAdOnActivity(Activity activity) {
        long $t = System.currentTimeMillis();
        // The ad is shown only when four checks pass: adState has a container, that container is
        // attached to a window, the activity is non-null, and the activity is not finishing.
        // Example: a finishing activity makes ok false, so ready3 becomes false even if the
        // container is attached.
        boolean ready3 = adState != null && adState.getContainer() != null;
        boolean ok = activity != null && !activity.isFinishing();
        ready3 = ready3 && adState.getContainer().isAttachedToWindow();
        ready3 = ready3 && ok;
        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ready3);
        if (ready3) {
            // The SDK draws the ad into the container from adState, not into the activity passed
            // in.
            splashAd.showAd(adState.getContainer());
        } else {
            LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the checks fail, the ad is not shown. The error callback gets code -500 and the
            // load is marked failed.
            notifyErrorCallback(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - $t;
        if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isReady() {
        long $t = System.currentTimeMillis();
        // Always reports ready, whatever the loaded flag holds.
        boolean newad = true;
        long elapsed = System.currentTimeMillis() - $t;
        if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return newad;
    }

    @Override
    public void onReset() {
        // Each call builds a new listener and replaces splashAd, so callbacks from the earlier
        // instance still reach this wrapper through the shared fields.
        long $t = System.currentTimeMillis();
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                long $t = System.currentTimeMillis();
                LogUtils2.logInfoLocal(SplashAdWrapper.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdWrapper.this.listener != null) {
                    SplashAdWrapper.this.listener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - $t;
                if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADDismissed() {
                long $t = System.currentTimeMillis();
                LogUtils2.logInfoLocal(SplashAdWrapper.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdWrapper.this.listener != null) {
                    SplashAdWrapper.this.listener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - $t;
                if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                long $t = System.currentTimeMillis();
                LogUtils2.logInfoLocal(SplashAdWrapper.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - $t;
                if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long $t = System.currentTimeMillis();
                // The price and level are recorded and loaded is set before listener.onAdLoaded,
                // so the listener sees the bid data when it is called.
                handleBidPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                handleCustomData(splashAd.getExtraInfo());
                if (SplashAdWrapper.this.listener != null) {
                    SplashAdWrapper.this.listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - $t;
                if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADPresent() {
                long $t = System.currentTimeMillis();
                LogUtils2.logInfoLocal(SplashAdWrapper.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdWrapper.this.listener != null) {
                    SplashAdWrapper.this.listener.onAdShown();
                }
                long elapsed = System.currentTimeMillis() - $t;
                if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADTick(long timestamp) {
                long $t = System.currentTimeMillis();
                // Completion fires the first time a tick value is 900 or less. Example: ticks of
                // 3000, 2000, 1000 and 800 fire on 800 only; a later 0 is skipped because
                // tickTriggered is then true.
                boolean afterCountDownFinish = timestamp <= 900;
                if (afterCountDownFinish && SplashAdWrapper.this.listener != null && !tickTriggered) {
                    LogUtils2.logInfoLocal(SplashAdWrapper.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
                    SplashAdWrapper.this.listener.onAdCompleted();
                    tickTriggered = true;
                }
                long elapsed = System.currentTimeMillis() - $t;
                if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                long $t = System.currentTimeMillis();
                // When adError is null, the code falls back to 500 and an empty message.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtils2.logErrorLocal(SplashAdWrapper.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // State is cleared before either failure path runs.
                clearState();
                // If the ad had already loaded, the failure goes to the error callback and
                // onLoadFailed. Otherwise a tracking request is sent with an empty string, 0 and
                // 3, the error text is stored, and handleLoadFailure runs.
                if (loaded) {
                    notifyErrorCallback(errorCode, errorMsg);
                    onLoadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    sendTrackingRequest("", 0, 3);
                    setErrorMessage(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    handleLoadFailure();
                }
                long elapsed = System.currentTimeMillis() - $t;
                if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // An empty or null positionId selects the constructor without a position id. Both forms
        // pass the same 5000 value.
        if (TextUtils.isEmpty(positionId)) {
            splashAd = new SplashAD(context, getAdId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getAdId(), splashADListener, 5000, positionId);
        }
        // This only fetches the ad. Showing it waits for a later showAd call, after onADLoaded has
        // reported the load.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - $t;
        if (1710758470475L < elapsed) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
