/*
 * Loads and shows one full-screen video ad through the TTAdSdk and reports it as an interaction
 * source. onReset starts the load with the slot and native factory from the base class. The load
 * callback stores the ad, applies its media extras and builds the interaction listener, which
 * showAd attaches again before presenting. Each SDK event is logged and forwarded to the inherited
 * listener when one is set; the static accessors hand the inherited fields to those anonymous
 * listeners, and each method prints its own elapsed time only past a fixed bound.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class CsjFullScreenInteractionAdLoader extends CsjBiddingLoader {
    /**
     * Set only by the load callback and cleared by destroy; null means nothing is loaded, and
     * showAd then does nothing.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and kept here so that showAd can attach the same instance again
     * right before showing.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public CsjFullScreenInteractionAdLoader(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener2, AdState adState, String str) {
        // All setup is in the base class; both SDK fields stay null until a load succeeds.
        super(context, loadableComponent, positionConfigItem, adEventListener2, adState, str);
    }

    public static void handleLoadError(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3, String str) {
        // Used by onError after resetAd, so the base failure path runs with the ad already
        // dropped; str carries the error code joined to the SDK message.
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdLoader3.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getSkipCallback(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Gives onSkippedVideo the inherited listener to call; the null check there goes through
        // getSkipListener, which reads the same field.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getVideoCompleteTag(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Log tag for the video-complete event; every tag accessor in this class reads the same
        // inherited logTag field, so they all log under one tag.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getCloseTag(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Log tag for the close event in onAdClose.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getLoadTag(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Log tag for the message written when a load succeeds.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getClickCallback(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The listener that receives onAdClicked when the video bar is clicked, after
        // getClickCheckCallback found it non-null.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getShowTag(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Used as the log tag of the skip event in onSkippedVideo.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdState getAdConfig(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Supplies the title that onAdShow logs, reached only after getAdConfigCheck has seen a
        // non-null state.
        long currentTimeMillis = System.currentTimeMillis();
        AdState adState = fullScreenVideoAdLoader3.adState;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adState;
    }

    public static String getShowSceneId(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The inherited sceneId, written into the show log line before positionId.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.sceneId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getCachedTag(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Log tag for the cached callback that takes no argument.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getVideoCompleteCallback(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The listener that receives onAdCompleted when the video finishes, after
        // getSkipCheckCallback found it non-null.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getClickCheckCallback(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The null check that guards forwarding a click.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getLoadCallback(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The null check that guards the onAdLoaded call at the end of the load callback.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getCloseCallback(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The listener that gets onResume and then onAdClosed when the ad closes, in that order.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static Application getAppContext(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The loader context's application context, cast to Application, used for the
        // SingletonManager flush after the video completes.
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) fullScreenVideoAdLoader3.context.getApplicationContext();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static AdEventListener2 getShowCheckCallback(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The null check that guards forwarding onAdShown.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getSkipCheckCallback(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The null check that guards onAdCompleted in onVideoComplete.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getCloseListener(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The listener that receives onAdClosed, right after the onResume call.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getLoadSceneId(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The inherited positionId, appended last to the load log line.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.positionId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getShowSceneIdTag(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The inherited sceneId, written into the load log line before positionId.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.sceneId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdState getAdConfigCheck(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The null check of adState; when the state is null, onAdShow logs an empty title instead.
        long currentTimeMillis = System.currentTimeMillis();
        AdState adState = fullScreenVideoAdLoader3.adState;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adState;
    }

    public static void resetAd(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Runs the full destroy, base cleanup first, so a failed load leaves no ad reference
        // behind.
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdLoader3.destroy();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCompleteTagSceneId(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The inherited positionId, written into the error log line after sceneId.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.positionId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getClosedTag(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The inherited sceneId, written into the error log line.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.sceneId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getShowTagBase(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The inherited positionId, the last value in the show log line.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.positionId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getSkipListener(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The null check that guards forwarding onSkippedVideo.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static Application getAppContextForReport(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Application context for the SingletonManager that records an event each time the ad
        // shows.
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) fullScreenVideoAdLoader3.context.getApplicationContext();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static String getCloseTagForLog(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Log tag for the show event.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getErrorTag(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Log tag for load errors in onError.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getLoadListener(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The listener that gets onAdLoaded once the ad and its interaction listener are in place.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getCloseListenerCheck(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The null check in onAdClose; both close calls depend on it.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getShowListener(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // The listener that receives onAdShown.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getClickTag(CsjFullScreenInteractionAdLoader fullScreenVideoAdLoader3) {
        // Log tag for the video-bar click event.
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Reflection failures, and a result that is not a JSONObject, reach the caller through the
     * declared Throwable.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks two private fields of the SDK ad object by reflection and calls a method that yields its JSON data.
        JSONObject jSONObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * The source type is fixed at INTERACTION for every instance, whatever the loaded ad contains.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no ad or no activity nothing is shown and no listener event follows, so a caller
        // can only tell from the missing callbacks.
        if (this.fullScreenVideoAd != null && activity != null) {
            // Both listeners are set again before each show, so the stored interactionListener
            // receives the events of this showing.
            this.fullScreenVideoAd.setDownloadListener(new AppInstallDownloadListener());
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Shows under the SDK's GAME_GIFT_BONUS scene with no custom scene string.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Base cleanup runs before the reference is dropped, so the ad is still reachable while it
        // runs.
        super.destroy();
        if (this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts an asynchronous load on the slot that the base class builds; the outcome arrives
        // only through the callbacks below, which may run after this method returns.
        createAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String str) {
                // The error is logged with sceneId and positionId and the ad is destroyed; only
                // then is the failure reported, so the failure handler sees a loader with no ad.
                long currentTimeMillis2 = System.currentTimeMillis();
                LogUtils2.logErrorLocal(CsjFullScreenInteractionAdLoader.getErrorTag(CsjFullScreenInteractionAdLoader.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenInteractionAdLoader.getClosedTag(CsjFullScreenInteractionAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenInteractionAdLoader.getCompleteTagSceneId(CsjFullScreenInteractionAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                CsjFullScreenInteractionAdLoader.resetAd(CsjFullScreenInteractionAdLoader.this);
                CsjFullScreenInteractionAdLoader.handleLoadError(CsjFullScreenInteractionAdLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis3 = System.currentTimeMillis();
                long j = currentTimeMillis3 - currentTimeMillis2;
                if (1710758470576L < j) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(CsjFullScreenInteractionAdLoader.getLoadTag(CsjFullScreenInteractionAdLoader.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenInteractionAdLoader.getShowSceneIdTag(CsjFullScreenInteractionAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenInteractionAdLoader.getLoadSceneId(CsjFullScreenInteractionAdLoader.this));
                // The ad is stored before its listener exists, and its media extra info goes to
                // the base class right away.
                CsjFullScreenInteractionAdLoader.this.fullScreenVideoAd = tTFullScreenVideoAd;
                CsjFullScreenInteractionAdLoader.this.applyExtraParams(tTFullScreenVideoAd.getMediaExtraInfo());
                CsjFullScreenInteractionAdLoader.this.fullScreenVideoAd.setDownloadListener(new AppInstallDownloadListener());
                // The listener is also kept in the field, so a later showAd reattaches this same
                // instance.
                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = CsjFullScreenInteractionAdLoader.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        // When the inherited listener is set, it gets onResume before onAdClosed.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(CsjFullScreenInteractionAdLoader.getCloseTag(CsjFullScreenInteractionAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (CsjFullScreenInteractionAdLoader.getCloseListenerCheck(CsjFullScreenInteractionAdLoader.this) != null) {
                            CsjFullScreenInteractionAdLoader.getCloseCallback(CsjFullScreenInteractionAdLoader.this).onResume();
                            CsjFullScreenInteractionAdLoader.getCloseListener(CsjFullScreenInteractionAdLoader.this).onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(CsjFullScreenInteractionAdLoader.getCloseTagForLog(CsjFullScreenInteractionAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenInteractionAdLoader.getShowSceneId(CsjFullScreenInteractionAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenInteractionAdLoader.getShowTagBase(CsjFullScreenInteractionAdLoader.this));
                        if (CsjFullScreenInteractionAdLoader.getShowCheckCallback(CsjFullScreenInteractionAdLoader.this) != null) {
                            CsjFullScreenInteractionAdLoader.getShowListener(CsjFullScreenInteractionAdLoader.this).onAdShown();
                        }
                        // Every showing logs the adState title, or an empty string when adState is
                        // null, to the application's SingletonManager, whether or not a listener
                        // is set.
                        SingletonManager.getInstance(CsjFullScreenInteractionAdLoader.getAppContextForReport(CsjFullScreenInteractionAdLoader.this)).logEvent(CsjFullScreenInteractionAdLoader.getAdConfigCheck(CsjFullScreenInteractionAdLoader.this) != null ? CsjFullScreenInteractionAdLoader.getAdConfig(CsjFullScreenInteractionAdLoader.this).getTitle() : "");
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // A click on the video bar is logged, then forwarded only when the
                        // inherited listener exists.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(CsjFullScreenInteractionAdLoader.getClickTag(CsjFullScreenInteractionAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (CsjFullScreenInteractionAdLoader.getClickCheckCallback(CsjFullScreenInteractionAdLoader.this) != null) {
                            CsjFullScreenInteractionAdLoader.getClickCallback(CsjFullScreenInteractionAdLoader.this).onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip is logged under the show tag, then forwarded as onSkippedVideo
                        // only when the inherited listener exists.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(CsjFullScreenInteractionAdLoader.getShowTag(CsjFullScreenInteractionAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (CsjFullScreenInteractionAdLoader.getSkipListener(CsjFullScreenInteractionAdLoader.this) != null) {
                            CsjFullScreenInteractionAdLoader.getSkipCallback(CsjFullScreenInteractionAdLoader.this).onSkippedVideo();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(CsjFullScreenInteractionAdLoader.getVideoCompleteTag(CsjFullScreenInteractionAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (CsjFullScreenInteractionAdLoader.getSkipCheckCallback(CsjFullScreenInteractionAdLoader.this) != null) {
                            CsjFullScreenInteractionAdLoader.getVideoCompleteCallback(CsjFullScreenInteractionAdLoader.this).onAdCompleted();
                        }
                        // The SingletonManager is flushed after every completed video, even when
                        // no listener is set.
                        SingletonManager.getInstance(CsjFullScreenInteractionAdLoader.getAppContext(CsjFullScreenInteractionAdLoader.this)).flush();
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                CsjFullScreenInteractionAdLoader.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(listener);
                // onAdLoaded comes last, after the ad, its extras and both listeners are attached,
                // so the listener can show the ad at once.
                if (CsjFullScreenInteractionAdLoader.getLoadCallback(CsjFullScreenInteractionAdLoader.this) != null) {
                    CsjFullScreenInteractionAdLoader.getLoadListener(CsjFullScreenInteractionAdLoader.this).onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis();
                long j = currentTimeMillis3 - currentTimeMillis2;
                if (1710758470576L < j) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The cached events only log or do nothing, and showing does not wait for them.
                LogUtils2.logInfoLocal(CsjFullScreenInteractionAdLoader.getCachedTag(CsjFullScreenInteractionAdLoader.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis();
                long j = currentTimeMillis3 - currentTimeMillis2;
                if (1710758470576L < j) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis();
                long j = currentTimeMillis3 - currentTimeMillis2;
                if (1710758470576L < j) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestPayload() {
        long currentTimeMillis = System.currentTimeMillis();
        // Asks the SDK ad manager for a bidding token for the same slot that onReset loads; that
        // token is the request payload.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public boolean supportsBidding() {
        // Answers false for every instance, so this loader reports no bidding support.
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
