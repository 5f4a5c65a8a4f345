/*
 * Loads and shows a single draw-style express feed ad through the bytedance TTAdNative API as a
 * CsjBiddingLoader. onReset builds an AdSlot sized to the state's container or the app screen and
 * requests the ad. The first result goes into expressAd, gets download and interaction listeners,
 * and is then rendered. A render success reports onAdLoaded to the shared listener; an error, an
 * empty result or a render failure ends in handleLoadFailure. showAd attaches the rendered view,
 * destroy frees it, and getRequestPayload asks for a bidding token with the same slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class ExpressFeedAd extends CsjBiddingLoader {

    /**
     * Null until a load returns at least one ad. It is set to the first ad in
     * onNativeExpressAdLoad and set back to null by destroy.
     */
    public TTNativeExpressAd expressAd;

    public ExpressFeedAd(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem configItem, AdEventListener2 listener, AdState state, String buildType) {
        super(context, component, configItem, listener, state, buildType);
    }

    /**
     * Starts from the app screen size and switches to the container size only when both its width
     * and height are positive. For example, a container laid out at 1080x600 gives 1080x600, while
     * one not yet measured (0x0) keeps the screen size. Loading and bidding-token requests share
     * this slot, which asks for one ad with deep links supported.
     */
    public final AdSlot buildDrawFeedAdSlot() {
        final long actStartMs = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        if (adState != null) {
            ViewGroup container = adState.getContainer();
            if (container != null) {
                int cw = container.getWidth();
                int ch = container.getHeight();
                // Both sides must be positive to be used, so a container with 0 in either
                // dimension keeps both screen values, and width and height always come from the
                // same source.
                if (cw > 0 && ch > 0) {
                    width = cw;
                    height = ch;
                }
            }
        }

        // Build ad slot
        AdSlot.Builder sb = (new AdSlot.Builder())
                .setCodeId(adId) // ad slot id
                .setSupportDeepLink(true)
                .setAdCount(1) // number of ad
                .setExpressViewAcceptedSize(FloatScaler.toIntRounded(width), FloatScaler.toIntRounded(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(1);
        // A non-empty adMarkup is attached with withBid. A null or empty markup leaves the slot as
        // a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            sb.withBid(adMarkup);
        }
        // applyPrimeRit works on the builder before build, so whatever it sets becomes part of the
        // returned slot.
        applyPrimeRit(sb);
        AdSlot adSlot = sb.build();

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Follows two fields into expressAd by reflection, calls a method on the object reached, and
     * casts its result to JSONObject. A reflection failure or a result that is not a JSONObject
     * ends in an exception, which is passed to the caller.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        final long actStartMs = System.currentTimeMillis();
        final JSONObject result = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        final long actStartMs = System.currentTimeMillis();
        // Does nothing before a successful load. The parent check keeps the same view from being
        // added twice, because Android throws when addView gets a view that already has a parent.
        if (expressAd != null) {
            View adView = expressAd.getExpressAdView();
            if (adView.getParent() == null && adState != null && adState.getContainer() != null) {
                adState.getContainer().addView(adView);
            }
        }
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        final long actStartMs = System.currentTimeMillis();
        // super.destroy runs first. The SDK ad is then destroyed and the field set to null, so a
        // later destroy or showAd finds nothing to act on.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an asynchronous load. The method returns right after the request, and the result
     * arrives later in the listener passed here.
     */
    @Override
    public void onReset() {
        final long actStartMs = System.currentTimeMillis();
        final AdSlot adSlot = buildDrawFeedAdSlot();
        TTAdNative adNative = createAdNative();
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // The code and message are logged and stored as the error message first, then
            // handleLoadFailure runs.
            @Override
            public void onError(int code, String message) {
                final long actStartMs = System.currentTimeMillis();
                LogUtils2.logErrorLocal(getLoadTag(ExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                setErrorMessage(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                notifyLoadError(ExpressFeedAd.this);
                final long actEndMs = System.currentTimeMillis();
                if (actEndMs - actStartMs > 1710758470545L) {
                    System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Loading only hands back the ad object; the loader counts as loaded later, when
            // render reports success.
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                final long actStartMs = System.currentTimeMillis();
                // A null or empty list is treated as no fill. It takes the same handleLoadFailure
                // path as a load error, but no error message is set.
                if (list == null || list.size() == 0) {
                    notifyNoFill(ExpressFeedAd.this);
                    final long actEndMs = System.currentTimeMillis();
                    if (actEndMs - actStartMs > 1710758470545L) {
                        System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, even if the list holds more; the slot asks for one.
                expressAd = list.get(0);
                // applyExtraParams gets the ad's media extra info before any listener is attached
                // or render is called.
                applyExtraParams(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // Each load attaches a new AppInstallDownloadListener to the ad it received.
                expressAd.setDownloadListener(new AppInstallDownloadListener());
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        final long actStartMs = System.currentTimeMillis();
                        // The check and the call use different helpers, but both read the same
                        // listener field, so the check does guard the call.
                        if (getClickListener(ExpressFeedAd.this) != null) {
                            getClickTarget(ExpressFeedAd.this).onAdClicked();
                        }
                        final long actEndMs = System.currentTimeMillis();
                        if (actEndMs - actStartMs > 1710758470547L) {
                            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        final long actStartMs = System.currentTimeMillis();
                        // As with clicks, the show check and the call both read the same listener
                        // field.
                        if (getShowListener(ExpressFeedAd.this) != null) {
                            getShowTarget(ExpressFeedAd.this).onAdShown();
                        }
                        final long actEndMs = System.currentTimeMillis();
                        if (actEndMs - actStartMs > 1710758470547L) {
                            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Here handleLoadFailure runs before the message is stored, the reverse of the
                    // order in onError.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        final long actStartMs = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getRenderTag(ExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        notifyRenderError(ExpressFeedAd.this);
                        setRenderErrorMessage(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        final long actEndMs = System.currentTimeMillis();
                        if (actEndMs - actStartMs > 1710758470547L) {
                            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        final long actStartMs = System.currentTimeMillis();
                        // This is where a load is reported complete: onAdLoaded fires only after
                        // the express view has rendered.
                        if (getRenderListener(ExpressFeedAd.this) != null) {
                            getLoadListener(ExpressFeedAd.this).onAdLoaded();
                        }
                        final long actEndMs = System.currentTimeMillis();
                        if (actEndMs - actStartMs > 1710758470547L) {
                            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Render ad.
                expressAd.render();

                final long actEndMs2 = System.currentTimeMillis();
                if (actEndMs2 - actStartMs > 1710758470545L) {
                    System.out.println(actEndMs2 - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same slot as a load and asks the SDK's ad manager for a bidding token, so the
     * token reflects the current container size and adMarkup. The true flag and the 9 are passed
     * as given.
     */
    @Override
    public String getRequestPayload() {
        final long actStartMs = System.currentTimeMillis();
        // Get bidding token
        final String result = TTAdSdk.getAdManager().getBiddingToken(buildDrawFeedAdSlot(), true, 9);
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * These static helpers take the loader as a parameter so the anonymous callbacks can reach its
     * members. The three notify helpers all call handleLoadFailure, so no fill, load error and
     * render error are handled the same way from here on.
     */
    public static void notifyNoFill(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        adLoader.handleLoadFailure();

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The six listener and target helpers all return the same listener field. A null check through
     * one and a call through another always see the same object.
     */
    public static AdEventListener2 getShowListener(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = adLoader.listener;

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static void notifyLoadError(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        adLoader.handleLoadFailure();

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyRenderError(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        adLoader.handleLoadFailure();

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getLoadListener(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = adLoader.listener;

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Both tag helpers return logTag, so load and render failures are logged under the same tag.
     */
    public static String getRenderTag(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        String tag = adLoader.logTag;

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * setErrorMessage and setRenderErrorMessage both call the same instance setErrorMessage, so
     * load and render errors are not kept apart here.
     */
    public static void setErrorMessage(ExpressFeedAd adLoader, String message) {
        final long actStartMs = System.currentTimeMillis();
        adLoader.setErrorMessage(message);

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadTag(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        String tag = adLoader.logTag;

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void setRenderErrorMessage(ExpressFeedAd adLoader, String message) {
        final long actStartMs = System.currentTimeMillis();
        adLoader.setErrorMessage(message);

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getClickListener(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = adLoader.listener;

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getShowTarget(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = adLoader.listener;

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getClickTarget(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = adLoader.listener;

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Serves as the null guard in onRenderSuccess before getLoadListener delivers onAdLoaded.
     */
    public static AdEventListener2 getRenderListener(ExpressFeedAd adLoader) {
        final long actStartMs = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = adLoader.listener;

        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470550L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }
}
