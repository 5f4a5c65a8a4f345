/*
 * Wraps a full-screen video ad from the KsAdSDK loader in the adapter base class KuaiShouBidAd, so
 * the surrounding ad code can load, price and show it. onReset hands loadAd to runWhenSdkReady.
 * loadAd asks the SDK load manager for ads. On success it keeps the first ad in fullScreenAd,
 * records its eCPM and tells the shared listener the ad loaded; on failure it clears base state
 * and stores an error message. showAd later plays the stored ad in an Activity and relays click,
 * close, skip, play-start and play-end events to that same listener. The small static helpers at
 * the end let the anonymous callbacks read logTag and listener and write fullScreenAd, the eCPM
 * and error messages.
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
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告的适配器
 */
public class KsFullScreenVideoAdAdapter extends KuaiShouBidAd {

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * 全屏 视频广告对象
     */
    private KsFullScreenVideoAd fullScreenAd;

    /**
     * Passes all arguments unchanged to KuaiShouBidAd and sets no field of this class, so
     * fullScreenAd stays null until the first successful load. showAd later reads the muted flag
     * from positionConfigItem, which this class does not store itself.
     */
    public KsFullScreenVideoAdAdapter(
            Context context, LoadableComponent loadableComponent,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdEventListener2 adListener, AdState adState, String logTag) {
        super(context, loadableComponent, positionConfigItem, adListener, adState, logTag);
    }

    /**
     * Starts a fresh load rather than reusing the stored ad by handing loadAd as a method
     * reference to the inherited runWhenSdkReady. fullScreenAd is private here and assigned only
     * in setFullScreenAd, so it keeps its previous value until a new load succeeds.
     */
    @Override
    public void onReset() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(this::loadAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request comes from the inherited buildScene builder, and results come back through
        // the listener below rather than as a return value. This method can therefore return
        // before any ad is stored; fullScreenAd changes only when onFullScreenVideoAdLoad runs
        // with a usable list.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    // Load failure reported by the SDK. It logs the code and message, then clears
                    // base-class state with resetLoadState. Finally it stores an error message
                    // made of the code, the decoded text between them and the message.
                    // fullScreenAd is not touched, so an ad from an earlier successful load stays
                    // stored.
                    @Override
                    public void onError(int code, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getLogTagLoadError(KsFullScreenVideoAdAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        resetLoadState(KsFullScreenVideoAdAdapter.this);
                        notifyLoadError(KsFullScreenVideoAdAdapter.this,
                                code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1710758469843L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Ignores this result list; the stored ad and the loaded notification come
                    // only from onFullScreenVideoAdLoad.
                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
                        // 无操作
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1710758469843L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Success callback: stores the first ad, applies its media extras, reports a
                    // positive eCPM and notifies the listener, or treats an unusable list as a
                    // failure.
                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getLogTagLoaded(KsFullScreenVideoAdAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first element is used, and any further ads in the list are
                        // dropped. A null list, an empty list or a null first element all take the
                        // failure branch below.
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            // The ad must be stored before the next lines, because applyExtras,
                            // the eCPM check and reportEcpm all read it back through
                            // getFullScreenAd rather than from the list.
                            KsFullScreenVideoAdAdapter.setFullScreenAd(KsFullScreenVideoAdAdapter.this, adList.get(0));
                            // Hands the ad's media extra info to the inherited applyExtras before
                            // any listener hears of the load.
                            applyExtras(getFullScreenAd(KsFullScreenVideoAdAdapter.this).getMediaExtraInfo());
                            // The eCPM is reported only when positive, and it is divided by 100.0
                            // first: 1500 becomes 15.0, which is passed to setEcpm. For zero or a
                            // negative value setEcpm is not called.
                            if (getFullScreenAd(KsFullScreenVideoAdAdapter.this).getECPM() > 0) {
                                reportEcpm(KsFullScreenVideoAdAdapter.this,
                                        getFullScreenAd(KsFullScreenVideoAdAdapter.this).getECPM() / 100.0);
                            }

                            // The null check and the call both read the same inherited listener
                            // field, so onAdLoaded runs only when that field is non-null at this
                            // moment.
                            if (getLoadGuardListener(KsFullScreenVideoAdAdapter.this) != null) {
                                getLoadListener(KsFullScreenVideoAdAdapter.this).onAdLoaded();
                            }
                        } else {
                            // A success callback with no usable ad is handled like a load failure:
                            // base state is cleared and an error message is stored, but no
                            // listener method is called on this path.
                            resetAdState(KsFullScreenVideoAdAdapter.this);
                            notifyLoadFailure(KsFullScreenVideoAdAdapter.this,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1710758469843L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the SDK's internal AdInfo out of the stored ad by reflection. getDeclaredField
     * searches only the runtime class of fullScreenAd, not its superclasses, and setAccessible
     * lifts the access check. A loaded ad is needed: with fullScreenAd still null the first step
     * throws NullPointerException. A missing field gives NoSuchFieldException, and a value of
     * another type gives ClassCastException; each leaves through the declared Throwable.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Field adInfoField = fullScreenAd.getClass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(fullScreenAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Plays the stored ad in the given Activity. It does nothing when no ad has been loaded, when
     * isAdEnable returns false or when activity is null, and in those cases no listener is told
     * anything.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            if (activity != null) {
                // The interaction listener is attached before showFullScreenVideoAd so that events
                // from this showing reach it. Each showAd call installs a new listener on the same
                // ad object.
                fullScreenAd.setFullScreenVideoAdInteractionListener(
                        new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            // Forwards a click to the shared listener as onAdClicked, guarded by a
                            // null check on that same field.
                            @Override
                            public void onAdClicked() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogUtils2.logInfoLocal(getLogTagClick(KsFullScreenVideoAdAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getClickGuardListener(KsFullScreenVideoAdAdapter.this) != null) {
                                    getClickListener(KsFullScreenVideoAdAdapter.this).onAdClicked();
                                }
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (elapsed > 1710758469843L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // On close the listener gets onResume first and then onAdClosed, in
                            // that order. Both calls happen only when the listener field is
                            // non-null.
                            @Override
                            public void onPageDismiss() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogUtils2.logInfoLocal(getLogTagDismiss(KsFullScreenVideoAdAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getDismissGuardListener(KsFullScreenVideoAdAdapter.this) != null) {
                                    getCloseListener(KsFullScreenVideoAdAdapter.this).onResume();
                                    getCloseNotifyListener(KsFullScreenVideoAdAdapter.this).onAdClosed();
                                }
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (elapsed > 1710758469843L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Forwards a skip as onSkippedVideo, again only with a non-null
                            // listener.
                            @Override
                            public void onSkippedVideo() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogUtils2.logInfoLocal(getLogTagSkip(KsFullScreenVideoAdAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getSkipGuardListener(KsFullScreenVideoAdAdapter.this) != null) {
                                    getSkipListener(KsFullScreenVideoAdAdapter.this).onSkippedVideo();
                                }
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (elapsed > 1710758469843L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // A video played to its end is reported as onAdCompleted.
                            @Override
                            public void onVideoPlayEnd() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogUtils2.logInfoLocal(getLogTagPlayEnd(KsFullScreenVideoAdAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getPlayEndGuardListener(KsFullScreenVideoAdAdapter.this) != null) {
                                    getPlayEndListener(KsFullScreenVideoAdAdapter.this).onAdCompleted();
                                }
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (elapsed > 1710758469843L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Playback errors are only logged with their code and extra values; no
                            // listener method is called and no state changes.
                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogUtils2.logInfoLocal(getLogTagPlayError(KsFullScreenVideoAdAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (elapsed > 1710758469843L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Start of playback is reported as onAdShown, so the shown event
                            // follows the video actually starting rather than
                            // showFullScreenVideoAd returning.
                            @Override
                            public void onVideoPlayStart() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogUtils2.logInfoLocal(getLogTagPlayStart(KsFullScreenVideoAdAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getPlayStartGuardListener(KsFullScreenVideoAdAdapter.this) != null) {
                                    getPlayStartListener(KsFullScreenVideoAdAdapter.this).onAdShown();
                                }
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (elapsed > 1710758469843L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                );
                // Playback is requested in portrait through showLandscape(false); sound is then
                // chosen from the position config.
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // muted 0 leaves the SDK default, 1 turns sound off, and every other value, such
                // as 2 or -1, turns sound on.
                switch (positionConfigItem.muted) {
                    case 0:
                        // 保持默认声音设置
                        break;
                    case 1:
                        // 静音
                        playConfig.setVideoSoundEnable(false);
                        break;
                    default:
                        // 有声
                        playConfig.setVideoSoundEnable(true);
                        break;
                }
                // Starts playback with the configured sound and orientation; events then arrive
                // through the listener set above.
                fullScreenAd.showFullScreenVideoAd(activity, playConfig);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited logTag. getLogTagLoaded, getLogTagClick, getLogTagDismiss,
     * getLogTagSkip, getLogTagPlayEnd, getLogTagPlayError and getLogTagPlayStart return the same
     * field, so every log line here shares one tag.
     */
    public static String getLogTagLoadError(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ks.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Stores the text through the inherited setErrorMessage. notifyLoadFailure makes the same
     * call; the two differ only in which load path calls them.
     */
    public static void notifyLoadError(KsFullScreenVideoAdAdapter ks, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ks.setErrorMessage(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited listener field. Every listener getter below, guard or not, returns
     * this same field, so a guard check and the call after it see one object unless the field
     * changes in between.
     */
    public static AdEventListener2 getLoadListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Calls the inherited clearState for the SDK error path; resetAdState makes the same call for
     * the empty-result path.
     */
    public static void resetLoadState(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        ks.clearState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLogTagLoaded(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ks.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * The only writer of fullScreenAd. It returns the ad it was given, which the load callback
     * does not use.
     */
    public static KsFullScreenVideoAd setFullScreenAd(KsFullScreenVideoAdAdapter ks, KsFullScreenVideoAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ks.fullScreenAd = ad;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Used only as the null guard before getLoadListener in the load callback.
     */
    public static AdEventListener2 getLoadGuardListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void resetAdState(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        ks.clearState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyLoadFailure(KsFullScreenVideoAdAdapter ks, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ks.setErrorMessage(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns fullScreenAd as currently stored, null before the first successful load.
     */
    public static KsFullScreenVideoAd getFullScreenAd(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ad = ks.fullScreenAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Receives the eCPM already divided by 100.0 in onFullScreenVideoAdLoad; the double is boxed
     * to Double on the way in.
     */
    public static void reportEcpm(KsFullScreenVideoAdAdapter ks, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        ks.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLogTagClick(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ks.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getLogTagDismiss(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ks.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getLogTagSkip(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ks.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getLogTagPlayEnd(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ks.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getLogTagPlayError(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ks.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getLogTagPlayStart(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ks.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Its null check decides whether getClickListener's onAdClicked runs in the click callback.
     */
    public static AdEventListener2 getClickGuardListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getClickListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getDismissGuardListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the onResume call on dismiss, while getCloseNotifyListener supplies onAdClosed;
     * both read the same field.
     */
    public static AdEventListener2 getCloseListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getCloseNotifyListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getSkipGuardListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getSkipListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getPlayEndGuardListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getPlayEndListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getPlayStartGuardListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getPlayStartListener(KsFullScreenVideoAdAdapter ks) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 listener = ks.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
