/*
 * Requests, holds and shows one full-screen video ad from the TTAdSdk library for a configured
 * slot, and passes the SDK's callbacks on to a single AdEventListener2 inherited from
 * CsjBiddingLoader. onReset asks the SDK for an ad; on success it stores the ad in
 * fullScreenVideoAd, builds an interaction listener and signals that the ad loaded; on error it
 * clears the loader's state and reports the failure. showAd later puts that listener back on the
 * stored ad and displays it. The static helpers each read one inherited field (listener, logTag,
 * adId, adState or context) from the loader passed in, which is how the anonymous callbacks reach
 * that state. getRequestPayload supplies a bidding token for the slot, and getExtraInfo pulls a
 * JSONObject out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class CsjFullScreenVideoAdLoader extends CsjBiddingLoader {
    /**
     * The loaded ad, or null until onFullScreenVideoAdLoad runs. showAd does nothing while this is
     * null, and getExtraInfo reflects on whatever it holds.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * A new listener is built for each successful load and set on the ad twice: once right after
     * loading and again in showAd just before display.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mTTFullScreenVideoAdListener;

    /**
     * Passes every argument to CsjBiddingLoader and adds no state of its own, so both ad fields
     * stay null until a load succeeds.
     */
    public CsjFullScreenVideoAdLoader(Context ctx, LoadableComponent loadable, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 listener, AdState adInfo, String slotName) {
        super(ctx, loadable, positionConfigItem, listener, adInfo, slotName);
    }

    /**
     * Starts an asynchronous load and returns at once. The outcome arrives later through exactly
     * one of the two anonymous callbacks, onError or onFullScreenVideoAdLoad, so callers must wait
     * for the listener rather than read fullScreenVideoAd right after this returns.
     */
    @Override
    public void onReset() {
        long pos = System.currentTimeMillis();
        // The slot comes from the inherited buildAdSlot, the same builder getRequestPayload uses,
        // so the bidding token and the actual request describe the same slot.
        createAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long pos = System.currentTimeMillis();
                // The unqualified toString() resolves to the anonymous SDK listener, not the
                // loader. getErrorMessageKey and getErrorSlotName both return adId, so the id
                // appears twice in the message, followed by the SDK error code and text.
                LogUtils2.logErrorLocal(getErrorTag(CsjFullScreenVideoAdLoader.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorMessageKey(CsjFullScreenVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorSlotName(CsjFullScreenVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // State is cleared before the failure is reported, so the loader is already reset
                // when onLoadFailed runs and whatever it sets off starts from an empty loader.
                clearAdState(CsjFullScreenVideoAdLoader.this);
                // The failure message is the numeric code joined to the SDK's text by a decoded
                // separator. For example, code 40000 with message "no fill" becomes "40000", the
                // separator, then "no fill".
                reportLoadError(CsjFullScreenVideoAdLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - pos;
                if (elapsed > 1710758470579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenAd) {
                long loadStart = System.currentTimeMillis();
                // Logs the tag and the adId twice, because getLoadMessageKey and getLoadSlotName
                // read the same field.
                LogUtils2.logInfoLocal(getLoadedTag(CsjFullScreenVideoAdLoader.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadMessageKey(CsjFullScreenVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadSlotName(CsjFullScreenVideoAdLoader.this));
                // The ad is stored before the listener is attached and before onAdLoaded fires. A
                // receiver that calls showAd from onAdLoaded therefore finds the ad in place.
                fullScreenVideoAd = ttFullScreenAd;
                // Hands the SDK's media extra info for this ad to the inherited applyExtraParams
                // before anyone is told the load succeeded.
                applyExtraParams(ttFullScreenAd.getMediaExtraInfo());
                // Every loaded ad gets its own new AppInstallDownloadListener. Nothing is shared
                // between loads.
                fullScreenVideoAd.setDownloadListener(new AppInstallDownloadListener());
                // Each handler below checks the shared listener field for null before forwarding.
                // The Guard and the forwarding getters read the same field, so the check always
                // covers the object that is then called.
                mTTFullScreenVideoAdListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long pos = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getShowTag(CsjFullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowMessageKey(CsjFullScreenVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowSlotName(CsjFullScreenVideoAdLoader.this));
                        // getShowGuard and getShowCallback both return presented.listener, so
                        // onAdShown runs only when a listener was supplied.
                        if (getShowGuard(CsjFullScreenVideoAdLoader.this) != null) {
                            getShowCallback(CsjFullScreenVideoAdLoader.this).onAdShown();
                        }
                        // Logs the ad's title to the SingletonManager for the application. When
                        // adState is null an empty string is logged instead, so a missing adState
                        // never causes a NullPointerException here.
                        SingletonManager.getInstance(getAppContext(CsjFullScreenVideoAdLoader.this)).logEvent(getAdInfoOrNull(CsjFullScreenVideoAdLoader.this) != null ? getAdInfo(CsjFullScreenVideoAdLoader.this).getTitle() : "");
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long pos = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getClickTag(CsjFullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Clicks on the video bar are the only click event this listener passes
                        // on.
                        if (getClickGuard(CsjFullScreenVideoAdLoader.this) != null) {
                            getClickListener(CsjFullScreenVideoAdLoader.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long pos = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getCloseTag(CsjFullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // When a listener is set, close sends two calls to the same object in a
                        // fixed order: onAdClose first, then onAdClosed.
                        if (getCloseGuard(CsjFullScreenVideoAdLoader.this) != null) {
                            getCloseListener(CsjFullScreenVideoAdLoader.this).onAdClose();
                            getAdClosedListener(CsjFullScreenVideoAdLoader.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long pos = System.currentTimeMillis();
                        // Uses the same logTag as the other handlers; getLoadTag returns that
                        // field as well.
                        LogUtils2.logInfoLocal(getLoadTag(CsjFullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Completion is forwarded only when a listener exists, but the flush below
                        // runs either way.
                        if (getCompleteGuard(CsjFullScreenVideoAdLoader.this) != null) {
                            getCompleteListener(CsjFullScreenVideoAdLoader.this).onAdCompleted();
                        }
                        // Flushes the SingletonManager for the application context each time a
                        // video plays to the end, whether or not a listener is attached.
                        SingletonManager.getInstance(getVideoApplication(CsjFullScreenVideoAdLoader.this)).flush();
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long pos = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getSkipTag(CsjFullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A skip is forwarded as its own event; no close or complete call is made
                        // from here.
                        if (getSkipGuard(CsjFullScreenVideoAdLoader.this) != null) {
                            getSkipVideoListener(CsjFullScreenVideoAdLoader.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attaches the interaction listener now as well as in showAd, so events fire even
                // if the ad is displayed by some path other than showAd.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(mTTFullScreenVideoAdListener);
                // The load is reported only when a listener exists. Without one, the ad is still
                // stored and can be shown later.
                if (getLoadListener(CsjFullScreenVideoAdLoader.this) != null) {
                    getLoadedListener(CsjFullScreenVideoAdLoader.this).onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1710758470579L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long pos = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getCachedTag(CsjFullScreenVideoAdLoader.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - pos;
                if (elapsed > 1710758470579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long pos = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - pos;
                if (elapsed > 1710758470579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from onError. It wraps the inherited clearState so the anonymous callback can reach
     * it through the loader instance.
     */
    public static void clearAdState(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        presented.clearState();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Casts the application context to Application. If a context ever returns some other type
     * there, a ClassCastException is thrown before the flush in onVideoComplete.
     */
    public static Application getVideoApplication(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        Application result = (Application) presented.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the shared listener field. It is the same object as every other *Listener, *Guard
     * and *Callback getter here returns, so all events go to one receiver.
     */
    public static AdEventListener2 getCloseListener(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Target of onAdVideoBarClick once getClickGuard has confirmed the field is non-null.
     */
    public static AdEventListener2 getClickListener(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Acts as the null check for the close path. It returns the same field that getCloseListener
     * and getAdClosedListener return.
     */
    public static AdEventListener2 getCloseGuard(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Receiver of onAdCompleted. It is read only after getCompleteGuard has found it non-null.
     */
    public static AdEventListener2 getCompleteListener(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the inherited logTag. Despite the name, it is used only for the video-complete log
     * line.
     */
    public static String getLoadTag(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adId, which is written after the error code's label in the failure log.
     */
    public static String getErrorSlotName(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getCloseTag(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getShowSlotName(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same result as getVideoApplication. It supplies the SingletonManager instance used for the
     * show event.
     */
    public static Application getAppContext(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        Application result = (Application) presented.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getClickTag(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adId, just as getShowSlotName does, so the show log repeats the id.
     */
    public static String getShowMessageKey(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getShowCallback(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getClickGuard(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads adState so onAdShow can choose between the title and an empty string. getAdInfo reads
     * the same field right after this.
     */
    public static AdState getAdInfoOrNull(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdState result = presented.adState;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLoadMessageKey(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getCachedTag(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getCompleteGuard(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getErrorTag(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Dereferenced in onAdShow only after getAdInfoOrNull has returned non-null. Both getters read
     * the field separately, so the two reads can differ only if adState changes in between.
     */
    public static AdState getAdInfo(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdState result = presented.adState;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getSkipVideoListener(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null check for the load-success notification. getLoadedListener returns the same field for
     * the actual call.
     */
    public static AdEventListener2 getLoadListener(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLoadedTag(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getShowGuard(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getSkipTag(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getAdClosedListener(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLoadSlotName(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sends the code-and-message string to the inherited onLoadFailed. It is called only after
     * clearAdState in onError.
     */
    public static void reportLoadError(CsjFullScreenVideoAdLoader presented, String message) {
        long pos = System.currentTimeMillis();
        presented.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Guard for onSkippedVideo. It returns the same listener that getSkipVideoListener returns.
     */
    public static AdEventListener2 getSkipGuard(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getErrorMessageKey(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getLoadedListener(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getShowTag(CsjFullScreenVideoAdLoader presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getRequestPayload() {
        long pos = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Reads the ad's extra info through reflection on the SDK's internal fields.
    @Override
    public Object getExtraInfo() throws Throwable {
        long pos = System.currentTimeMillis();
        // Reflects on the loaded ad, reads one internal field, reads a second field from that
        // value, then calls a no-argument method on the result and casts what it returns to
        // JSONObject. This depends on the SDK's private field and method names. Any reflection
        // failure or cast failure reaches the caller as a Throwable.
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Shows the ad only when both the stored ad and the activity are non-null; otherwise it
     * returns quietly without notifying anyone.
     */
    @Override
    public void showAd(Activity activity) {
        long pos = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            // Sets the listener again right before display so this show reports to the listener
            // built for the current ad.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(mTTFullScreenVideoAdListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long pos = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
