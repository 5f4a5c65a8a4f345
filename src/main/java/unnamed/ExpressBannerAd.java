/*
 * Loads one express banner through the openadsdk SDK, renders it, and attaches it to the container
 * held by adState. onReset builds an AdSlot from the container's usable width and requests the
 * banner. The first returned ad is stored in expressAd, given an interaction listener and
 * rendered. Render success, impression and click are forwarded to the shared listener, while
 * request errors and render failures go to handleLoadFailure. showAd later adds the rendered view
 * to the container at most once, and destroy releases the ad. getRequestPayload builds the same
 * slot to obtain a bidding token, and adMarkup, when set, turns the load into a bid load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpressBannerAd extends CsjBiddingLoader {

    /**
     * Height passed to setExpressViewAcceptedSize next to the computed width; nothing in this
     * class changes it from 0.
     */
    public int adHeight = 0;
    /**
     * The ad from the latest successful load; each load replaces it and destroy sets it to null,
     * which showAd checks before doing anything.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created anew for each loaded ad and kept so showAd can reinstall the same callbacks right
     * before the view is attached.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * In this class it is only ever cleared, together with loading, when the SDK reports an
     * impression.
     */
    public boolean pending;
    public boolean loading;

    /**
     * All arguments go unchanged to CsjBiddingLoader; this class adds no setup of its own.
     */
    public ExpressBannerAd(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 listener, AdState state, String adId) {
        super(context, component, positionConfigItem, listener, state, adId);
    }

    @Override
    public void destroy() {
        long enterTime = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad; nulling expressAd afterwards makes a
        // later showAd a no-op instead of touching a destroyed ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by onReset and getRequestPayload, so the load request and the bidding token describe
     * the same slot size, id and bid markup.
     */
    public final AdSlot buildAdSlot() {
        long enterTime = System.currentTimeMillis();
        // Fallback kept when there is no container or its inner width is not positive, for example
        // before layout when getWidth() still returns 0.
        int adWidth = 320; // 默认宽度
        if (adState != null && adState.getContainer() != null) {
            ViewGroup container = adState.getContainer();
            // Inner width is the width minus both paddings: 1080 with paddings of 24 and 24 gives
            // 1032, which FloatScaler.toIntRounded then turns into adWidth. If the paddings exceed
            // the width, the result is negative and the 320 fallback stays.
            int width = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (width > 0) {
                adWidth = FloatScaler.toIntRounded(width);
            }
        }

        // Exactly one ad is requested; the accepted image size is fixed at 640 by 320 whatever
        // width was computed.
        AdSlot.Builder builder = new AdSlot.Builder()
            .setCodeId(adId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(adWidth, adHeight)
            .setImageAcceptedSize(640, 320);
        // A non-empty adMarkup attaches the bid response to the slot; null or empty markup leaves
        // a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Has to run before build(), since it configures the builder through the base class.
        applyPrimeRit(builder);
        AdSlot slot = builder.build();

        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long enterTime = System.currentTimeMillis();
        // Reads two nested internal fields of the SDK ad by reflection and invokes a method that yields a JSONObject
        JSONObject res = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void showAd(Activity activity) {
        long enterTime = System.currentTimeMillis();
        // The parent check stops the view from being added twice, because Android's addView throws
        // IllegalStateException for a child that already has a parent. The view also stays
        // attached after a dislike, since it is only hidden.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (adState != null && adState.getContainer() != null) {
                // Listeners are installed again just before attaching, reusing the
                // interactionListener made at load time, so impression and click events reach the
                // same callbacks.
                expressAd.setDownloadListener(new AppInstallDownloadListener());
                expressAd.setExpressInteractionListener(interactionListener);
                // The dislike dialog is tied to the activity passed to showAd.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        long enterTime = System.currentTimeMillis();
                        if (expressAd != null) {
                            // Hides instead of removing the view, so it keeps its parent and a
                            // later showAd for the same ad will not add it again.
                            ViewVisibilityUtils.hide(expressAd.getExpressAdView());
                        }
                        // Both accessors return the same listener field, so this null check guards
                        // the onAdClosed call.
                        if (getClickListener(unnamed.ExpressBannerAd.this) != null) {
                            getDislikeListener(unnamed.ExpressBannerAd.this).onAdClosed();
                        }
                        long durationSinceEnter = System.currentTimeMillis() - enterTime;
                        if (durationSinceEnter > 1710758470576L) {
                            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Cancelling or opening the dislike dialog needs no action; the banner stays
                    // as it is.
                    @Override
                    public void onCancel() {
                        long enterTime = System.currentTimeMillis();
                        long durationSinceEnter = System.currentTimeMillis() - enterTime;
                        if (durationSinceEnter > 1710758470576L) {
                            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onShow() {
                        long enterTime = System.currentTimeMillis();
                        long durationSinceEnter = System.currentTimeMillis() - enterTime;
                        if (durationSinceEnter > 1710758470576L) {
                            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Reached only when an ad exists, its view is unattached and a container is
                // present; in every other case showAd has no visible effect.
                adState.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long enterTime = System.currentTimeMillis();
        // The slot reflects the container size at this moment, so a call before layout requests
        // the 320 fallback width.
        AdSlot slot = buildAdSlot();

        // The load is asynchronous: onReset returns at once and the outcome arrives in one of the
        // two callbacks below.
        createAdNative().loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long enterTime = System.currentTimeMillis();
                // The error code and SDK message are joined with a fixed separator and stored as
                // the error message first; handleLoadFailure runs afterwards.
                notifyError(unnamed.ExpressBannerAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                refreshAd(unnamed.ExpressBannerAd.this);
                long durationSinceEnter = System.currentTimeMillis() - enterTime;
                if (durationSinceEnter > 1710758470559L) {
                    System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long enterTime = System.currentTimeMillis();
                // A null or empty list leaves expressAd unchanged and calls neither the listener
                // nor handleLoadFailure.
                if (ads == null || ads.size() == 0) {
                    long durationSinceEnter = System.currentTimeMillis() - enterTime;
                    if (durationSinceEnter > 1710758470559L) {
                        System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used, matching setAdCount(1) in the slot.
                expressAd = ads.get(0);
                Map<String, Object> extraInfo = expressAd.getMediaExtraInfo();
                // The ad's media extra map is handed to the base class before any listener is set
                // or rendering starts.
                applyExtraParams(extraInfo);
                expressAd.setDownloadListener(new AppInstallDownloadListener());

                // Kept in a field so showAd can reinstall it; it is replaced on every load along
                // with expressAd.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long enterTime = System.currentTimeMillis();
                        // Clicks are forwarded to the shared listener when one exists and are
                        // always logged locally under the ad id.
                        if (getShowListener(unnamed.ExpressBannerAd.this) != null) {
                            getAdListener(unnamed.ExpressBannerAd.this).onAdClicked();
                        }
                        LogUtils2.logInfoLocal(getAdId(unnamed.ExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long durationSinceEnter = System.currentTimeMillis() - enterTime;
                        if (durationSinceEnter > 1710758470557L) {
                            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long enterTime = System.currentTimeMillis();
                        // An impression ends the load cycle, so loading and pending are both
                        // cleared before the listener receives onAdShown.
                        setLoading(unnamed.ExpressBannerAd.this, false);
                        setPending(unnamed.ExpressBannerAd.this, false);
                        if (getBannerListener(unnamed.ExpressBannerAd.this) != null) {
                            getImpressionListener(unnamed.ExpressBannerAd.this).onAdShown();
                        }
                        LogUtils2.logInfoLocal(getSlotId(unnamed.ExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long durationSinceEnter = System.currentTimeMillis() - enterTime;
                        if (durationSinceEnter > 1710758470557L) {
                            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long enterTime = System.currentTimeMillis();
                        // A render failure takes the same route as a request error through
                        // handleLoadFailure, but no error message is stored first.
                        reloadAd(unnamed.ExpressBannerAd.this);
                        LogUtils2.logErrorLocal(getAdUnitId(unnamed.ExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long durationSinceEnter = System.currentTimeMillis() - enterTime;
                        if (durationSinceEnter > 1710758470557L) {
                            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long enterTime = System.currentTimeMillis();
                        if (getRenderListener(unnamed.ExpressBannerAd.this) != null) {
                            // onAdLoaded is reported only after rendering succeeds, not when the
                            // SDK returns the ad, so the listener hears "loaded" only once a
                            // usable view exists.
                            getExpressListener(unnamed.ExpressBannerAd.this).onAdLoaded();
                        }
                        LogUtils2.logInfoLocal(getPositionId(unnamed.ExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long durationSinceEnter = System.currentTimeMillis() - enterTime;
                        if (durationSinceEnter > 1710758470557L) {
                            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering is asynchronous and ends in onRenderSuccess or onRenderFail; the view
                // is not attached here, which is left to showAd.
                expressAd.render();

                long durationSinceEnter = System.currentTimeMillis() - enterTime;
                if (durationSinceEnter > 1710758470559L) {
                    System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestPayload() {
        long enterTime = System.currentTimeMillis();
        String res = null;
        // Built from the current container size and adMarkup, the same way onReset builds its
        // slot.
        AdSlot slot = buildAdSlot();
        res = TTAdSdk.getAdManager().getBiddingToken(slot, true, 1);

        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * These static helpers let the anonymous callbacks read or write this instance's fields. Every
     * listener getter returns the same listener field, and getSlotId, getPositionId, getAdUnitId
     * and getAdId all return adId.
     */
    public static AdEventListener2 getExpressListener(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        AdEventListener2 res = expressBannerAd.listener;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdEventListener2 getAdListener(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        AdEventListener2 res = expressBannerAd.listener;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Delegates to handleLoadFailure, as reloadAd does; onError uses this one and onRenderFail
     * uses reloadAd.
     */
    public static void refreshAd(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        expressBannerAd.handleLoadFailure();
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reloadAd(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        expressBannerAd.handleLoadFailure();
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getClickListener(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        AdEventListener2 res = expressBannerAd.listener;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdEventListener2 getRenderListener(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        AdEventListener2 res = expressBannerAd.listener;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdEventListener2 getImpressionListener(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        AdEventListener2 res = expressBannerAd.listener;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdEventListener2 getShowListener(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        AdEventListener2 res = expressBannerAd.listener;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String getSlotId(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        String res = expressBannerAd.adId;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String getPositionId(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        String res = expressBannerAd.adId;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns the value it was given, not the previous pending state.
     */
    public static boolean setPending(unnamed.ExpressBannerAd expressBannerAd, boolean pending) {
        long enterTime = System.currentTimeMillis();
        expressBannerAd.pending = pending;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pending;
    }

    public static AdEventListener2 getBannerListener(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        AdEventListener2 res = expressBannerAd.listener;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdEventListener2 getDislikeListener(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        AdEventListener2 res = expressBannerAd.listener;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns the value it was given, not the previous loading state.
     */
    public static boolean setLoading(unnamed.ExpressBannerAd expressBannerAd, boolean loading) {
        long enterTime = System.currentTimeMillis();
        expressBannerAd.loading = loading;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    /**
     * Only records the message; failure handling is started separately by the caller, as onError
     * does right after.
     */
    public static void notifyError(unnamed.ExpressBannerAd expressBannerAd, String message) {
        long enterTime = System.currentTimeMillis();
        expressBannerAd.setErrorMessage(message);
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdUnitId(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        String res = expressBannerAd.adId;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String getAdId(unnamed.ExpressBannerAd expressBannerAd) {
        long enterTime = System.currentTimeMillis();
        String res = expressBannerAd.adId;
        long durationSinceEnter = System.currentTimeMillis() - enterTime;
        if (durationSinceEnter > 1710758470548L) {
            System.out.println(""+durationSinceEnter+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
