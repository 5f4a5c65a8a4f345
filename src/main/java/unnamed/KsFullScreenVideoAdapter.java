/*
 * Connects the KsAdSDK full-screen video ad to the app's ad framework through the KuaiShouBidAd
 * base class. onReset starts a load through runWhenSdkReady and requestFullScreenAd. The load
 * callback keeps the first returned ad in fullScreenVideoAd, or calls destroy and records an error
 * message. showAd later plays that stored ad in portrait and relays click, close, start, end and
 * skip events to the inherited AdEventListener2, logging each one under the ad id. The anonymous
 * callbacks read adId, listener and fullScreenVideoAd only through the static accessors at the
 * bottom of the class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 描述：快手全屏视频
 */

public class KsFullScreenVideoAdapter extends KuaiShouBidAd {

    /**
     * Null until onFullScreenVideoAdLoad stores the first ad of a non-empty result through
     * setFullScreenVideoAd. showAd and getExtraInfo both read it, so they depend on a successful
     * load having happened first.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Hands every argument to KuaiShouBidAd unchanged and sets no state of its own, so
     * fullScreenVideoAd starts out null.
     */
    public KsFullScreenVideoAdapter(Context context, LoadableComponent config, PositionConfigBean.PositionConfigItem position,
                                    AdEventListener2 listener, AdState state, String adn) {
        super(context, config, position, listener, state, adn);
    }

    /**
     * Always answers true. The answer does not depend on whether an ad is currently held.
     */
    @Override
    public boolean isCacheSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads an AdInfo out of the loaded ad through reflection. getDeclaredField searches only the
     * runtime class of fullScreenVideoAd and not its superclasses. If the field is absent, it
     * throws NoSuchFieldException, and the method's throws Throwable clause passes that on.
     * Calling this before a load succeeds throws NullPointerException on the getClass call.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The field is not public, so field.get would throw IllegalAccessException without this
        // call.
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdInfo. A
        // null field value passes through and is returned as null.
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Plays the stored ad only when all three conditions hold: an ad was loaded, the SDK reports
     * it enabled, and an activity is given. If any one fails, for example when showAd runs before
     * onFullScreenVideoAdLoad has stored an ad, the method returns with no callback and no error.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) requests portrait playback. This config is built fresh on every
            // call and passed only to showFullScreenVideoAd below.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The interaction listener is installed before showFullScreenVideoAd so that it is
            // already in place when playback begins. Each call to showAd replaces it with a new
            // anonymous instance.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                    new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        // Logs the click under the ad id, then forwards it to the framework
                        // listener.
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfoLocal(getClickSlotId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            // getErrorListener and getClickListener both return the same inherited
                            // listener field. This check is therefore a null guard on the very
                            // object that receives onAdClicked.
                            if (getErrorListener(KsFullScreenVideoAdapter.this) != null) {
                                getClickListener(KsFullScreenVideoAdapter.this).onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758469846L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Fires when the ad page closes. The framework listener gets two calls in
                        // a fixed order: onResume first, then onAdClosed.
                        @Override
                        public void onPageDismiss() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfoLocal(getDismissSlotId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            // The check and both calls read the same listener field. A null
                            // listener skips both notifications, and the dismissal is only logged.
                            if (getDismissCheckListener(KsFullScreenVideoAdapter.this) != null) {
                                getDismissListener(KsFullScreenVideoAdapter.this).onResume();
                                getPageDismissListener(KsFullScreenVideoAdapter.this).onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758469846L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Only logs the SDK's what and extra codes between decoded text pieces. No
                        // listener is told about the playback error, so the framework sees no
                        // failure event from this path.
                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfoLocal(getPlayErrorSlotId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758469846L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Treats the start of video playback as the moment the ad was shown, and
                        // reports it through onAdShown.
                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfoLocal(getPlayStartSlotId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (getPlayStartCheckListener(KsFullScreenVideoAdapter.this) != null) {
                                getPlayStartListener(KsFullScreenVideoAdapter.this).onAdShown();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758469846L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Maps the end of playback to onAdCompleted on the framework listener,
                        // guarded by the same null check used by the other events.
                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfoLocal(getPlayEndSlotId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (getPlayEndCheckListener(KsFullScreenVideoAdapter.this) != null) {
                                getPlayEndListener(KsFullScreenVideoAdapter.this).onAdCompleted();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758469846L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Forwards a user skip as onSkippedVideo. A skip is reported separately
                        // from onVideoPlayEnd, so a listener must not expect onAdCompleted to
                        // follow every play.
                        @Override
                        public void onSkippedVideo() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfoLocal(getSkipSlotId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (getSkipCheckListener(KsFullScreenVideoAdapter.this) != null) {
                                getSkipListener(KsFullScreenVideoAdapter.this).onSkippedVideo();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758469846L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
            );
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not load directly. It passes requestFullScreenAd as a lambda to the inherited
     * runWhenSdkReady, which decides when the request actually runs.
     */
    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(() -> {
            requestFullScreenAd();
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Issues one load request whose scene comes from the inherited buildScene builder. The result
     * arrives asynchronously in the anonymous FullScreenVideoAdListener, and that listener is the
     * only place fullScreenVideoAd is assigned.
     */
    private void requestFullScreenAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(
                buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {

                    // Load failure path. It logs the code and message, tears the adapter down
                    // through destroy, and then records the failure text.
                    @Override
                    public void onError(int code, String msg) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getLoadErrorSlotId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{},
                                new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // destroy runs before the error message is set, so teardown always comes
                        // before the message is recorded.
                        releaseAdOnError(KsFullScreenVideoAdapter.this);
                        // The message is the numeric code followed by decoded text and then the
                        // SDK message. For code 40003 and msg "no fill", it starts with "40003"
                        // and ends with "no fill".
                        applyErrorMessage(KsFullScreenVideoAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758469845L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Load success callback. Note that it writes its log line at error level even
                    // on this path.
                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getLoadSlotId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // Only the first element is used. With three ads returned, index 0 is kept
                        // and the other two are ignored. A null list, an empty list, or a null
                        // first element all fall to the else branch.
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            // Replaces any previously stored ad, so a reload drops the reference
                            // to the earlier one.
                            setFullScreenVideoAd(KsFullScreenVideoAdapter.this, adList.get(0));
                            // Reads the media extra info back through the accessor, which at this
                            // point returns the non-null ad just stored. That info is passed to
                            // the inherited applyExtras before the loaded event fires.
                            applyExtras(getFullScreenVideoAd(KsFullScreenVideoAdapter.this).getMediaExtraInfo());
                            // onAdLoaded is sent only after the ad and its extras are in place, so
                            // a listener that calls showAd from this event finds fullScreenVideoAd
                            // set.
                            if (getLoadCheckListener(KsFullScreenVideoAdapter.this) != null) {
                                getLoadListener(KsFullScreenVideoAdapter.this).onAdLoaded();
                            }
                        } else {
                            // An empty result is handled like a load error: destroy, then an error
                            // message. This branch itself calls no listener method.
                            releaseAdOnEmpty(KsFullScreenVideoAdapter.this);
                            applyErrorMessageOnError(KsFullScreenVideoAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758469846L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758469846L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, even while fullScreenVideoAd is null. Only showAd's own checks prevent
     * a show without a loaded ad.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the inherited adId of the given adapter. onAdClicked uses it as the tag for its info
     * log. A null argument throws NullPointerException here, as it does in every static accessor
     * below.
     */
    public static String getClickSlotId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFullScreenVideoAdapter.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the inherited listener, which is the same object getErrorListener returns. The null
     * check in onAdClicked therefore covers exactly this value.
     */
    public static AdEventListener2 getClickListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * The same adId read as getClickSlotId, used to tag the onPageDismiss log line.
     */
    public static String getDismissSlotId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFullScreenVideoAdapter.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the shared listener. onPageDismiss tests it for null before calling onResume and
     * onAdClosed on it.
     */
    public static AdEventListener2 getDismissCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener, which receives onResume first when the page is dismissed.
     */
    public static AdEventListener2 getDismissListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener once more. It receives onAdClosed immediately after onResume.
     */
    public static AdEventListener2 getPageDismissListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the adId tag for the playback-error log. This is the only adapter state
     * onVideoPlayError reads.
     */
    public static String getPlayErrorSlotId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFullScreenVideoAdapter.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the adId tag for the playback-start log line.
     */
    public static String getPlayStartSlotId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFullScreenVideoAdapter.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the listener that onVideoPlayStart checks for null before reporting onAdShown.
     */
    public static AdEventListener2 getPlayStartCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onAdShown. It is the same object as the one just checked,
     * so it is non-null when reached from onVideoPlayStart.
     */
    public static AdEventListener2 getPlayStartListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the adId tag for the playback-end log line.
     */
    public static String getPlayEndSlotId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFullScreenVideoAdapter.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the listener that onVideoPlayEnd checks for null.
     */
    public static AdEventListener2 getPlayEndCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onAdCompleted. It is identical to the checked one.
     */
    public static AdEventListener2 getPlayEndListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the adId tag for the skip log line.
     */
    public static String getSkipSlotId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFullScreenVideoAdapter.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the listener that onSkippedVideo checks for null before forwarding the skip.
     */
    public static AdEventListener2 getSkipCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onSkippedVideo. It is the same field as the check above.
     */
    public static AdEventListener2 getSkipListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the adId tag that onError uses in its error-level log together with the SDK code and
     * message.
     */
    public static String getLoadErrorSlotId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFullScreenVideoAdapter.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Calls the inherited destroy on the adapter. It is used by the load-error path and matches
     * releaseAdOnEmpty.
     */
    public static void releaseAdOnError(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the string unchanged to the inherited setErrorMessage. onError builds it from the
     * code, decoded text and the SDK message.
     */
    public static void applyErrorMessage(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, String string) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.setErrorMessage(string);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared listener. onAdClicked uses it as the null guard before forwarding the
     * click through getClickListener.
     */
    public static AdEventListener2 getErrorListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the adId tag for the log written when a load result arrives, whether or not that
     * result holds an ad.
     */
    public static String getLoadSlotId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String slotId = ksFullScreenVideoAdapter.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the listener that onFullScreenVideoAdLoad checks for null before announcing
     * onAdLoaded.
     */
    public static AdEventListener2 getLoadCheckListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onAdLoaded. It is the same field that was just checked.
     */
    public static AdEventListener2 getLoadListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksFullScreenVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the stored ad. Called right after setFullScreenVideoAd in the load callback, it
     * returns the first element just stored there.
     */
    public static KsFullScreenVideoAd getFullScreenVideoAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        KsFullScreenVideoAd fullScreenVideoAd = ksFullScreenVideoAdapter.fullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAd;
    }

    /**
     * Overwrites the field with the given ad and returns that same argument. The only caller
     * ignores the return value.
     */
    public static KsFullScreenVideoAd setFullScreenVideoAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, KsFullScreenVideoAd fullScreenVideoAd) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.fullScreenVideoAd = fullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAd;
    }

    /**
     * Calls the inherited destroy when a load result holds no usable ad. It is the same teardown
     * used by the load-error path.
     */
    public static void releaseAdOnEmpty(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the text unchanged to setErrorMessage. The empty-result branch supplies only
     * decoded text, with no SDK code.
     */
    public static void applyErrorMessageOnError(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, String string) {
        long startTime = System.currentTimeMillis();
        ksFullScreenVideoAdapter.setErrorMessage(string);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
