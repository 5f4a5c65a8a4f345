/*
 * Loads a single feed ad from the Pangle SDK (com.bytedance.sdk.openadsdk) for a bidding-based
 * loader. buildFeedAdSlot creates the request slot; getRequestPayload uses that slot to fetch a
 * bidding token, and onReset uses it to run the actual load. On a successful load, the first
 * returned TTFeedAd is stored in feedAd and wrapped in a CsjNativeAd set as the loader's
 * adPresenter. The listener is then told onAdLoaded. Error and empty results both go through
 * handleLoadFailure, and only the error path also reports onLoadFailed. destroy releases the SDK
 * ad. The static helpers at the bottom give the anonymous load callback access to the loader's
 * fields and methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtFeedAdLoader extends CsjBiddingLoader {
    /**
     * Set only by a successful onFeedAdLoad and cleared in destroy; getExtraInfo and destroy read
     * it.
     */
    public TTFeedAd feedAd;

    public TtFeedAdLoader(Context context,
                   LoadableComponent params,
                   PositionConfigBean.PositionConfigItem item,
                   AdEventListener2 listener,
                   AdState state, String id) {
        super(context, params, item, listener, state, id);
        // Because this is set in the constructor, every slot built by this loader requests render
        // control.
        renderControlEnabled = true;
    }

    /**
     * Called both for bidding-token requests and for the real load, so both use identical slot
     * settings: one ad, a 640x320 (2:1) accepted image size, deep links enabled, and the user id
     * and media extra from the base class.
     */
    public final AdSlot buildFeedAdSlot() {
        long now = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        // The builder passes through applyPrimeRit before the build-dependent options are added.
        applyPrimeRit(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // When the base class holds a bid markup from a won auction, it is attached so the SDK
        // loads that specific bid; an empty or null markup means a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        AdSlot build = builder.build();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Walks feedAd's internals through three nested fields by reflection and invokes a method on
     * the last one, returning its result as a JSONObject. It requires a loaded feedAd. Any missing
     * field or method, or a non-JSON result, surfaces as a thrown Throwable.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long now = System.currentTimeMillis();
        JSONObject mediaExtraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    /**
     * Only records that the ad was shown; this method does no rendering.
     */
    @Override
    public void showAd(Activity activity) {
        long now = System.currentTimeMillis();
        markShown();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class is torn down first; the SDK ad is then destroyed and the reference cleared,
     * so a second destroy call skips it.
     */
    @Override
    public void destroy() {
        long now = System.currentTimeMillis();
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The token is computed from a freshly built slot, so it reflects the current adMarkup and
     * user settings at the moment of the call.
     */
    @Override
    public String getRequestPayload() {
        long now = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildFeedAdSlot(), false, 5);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts the asynchronous feed ad load. Results arrive only through the listener below, after
     * this method has returned.
     */
    @Override
    public void onReset() {
        long now = System.currentTimeMillis();
        TTAdNative adNative = createAdNative();
        AdSlot slot = buildFeedAdSlot();
        adNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long now1 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(
                        getAdId(TtFeedAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestTag(TtFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotCode(TtFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                );
                cleanupAfterError(TtFeedAdLoader.this);
                loadFeedAdWithError(TtFeedAdLoader.this,
                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - now1;
                if (elapsed > 1710758470549L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long now1 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(
                        getAdPosition(TtFeedAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestKey(TtFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(TtFeedAdLoader.this)
                );
                if (ads == null || ads.isEmpty()) {
                    cleanupAfterEmpty(TtFeedAdLoader.this);
                    long elapsed = System.currentTimeMillis() - now1;
                    if (elapsed > 1710758470549L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The raw ad is kept in feedAd for destroy and getExtraInfo, and it is also
                // wrapped as the adPresenter that the native views bind to.
                feedAd = ads.get(0);
                setNativeAd(TtFeedAdLoader.this, new CsjNativeAd(feedAd, getAdCallback(TtFeedAdLoader.this), TtFeedAdLoader.this));
                // The SDK's media extra info from the same ad is handed to the base class.
                applyExtraParams(ads.get(0).getMediaExtraInfo());
                AdEventListener2 listener = getAdListenerOrNull(TtFeedAdLoader.this);
                // The listener may be null; onAdLoaded fires only when one is set, and only after
                // the presenter and extra params are in place.
                if (listener != null) {
                    getAdListener(TtFeedAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - now1;
                if (elapsed > 1710758470549L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Static accessors let the anonymous callback read the loader's fields; getAdPosition,
     * getAdId, getCodeId and getSlotCode all return adId. getAdListener, getAdCallback and
     * getAdListenerOrNull all return listener, and getRequestTag and getRequestKey return
     * requestId.
     */
    public static AdEventListener2 getAdListener(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = ttFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Forwards the combined error text to the base class's onLoadFailed.
     */
    public static void loadFeedAdWithError(TtFeedAdLoader ttFeedAdLoader, String string) {
        long l = System.currentTimeMillis();
        ttFeedAdLoader.onLoadFailed(string);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdPosition(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        String string = ttFeedAdLoader.adId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static String getAdId(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        String string = ttFeedAdLoader.adId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static String getCodeId(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        String string = ttFeedAdLoader.adId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static AdEventListener2 getAdCallback(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = ttFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getRequestTag(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        String string = ttFeedAdLoader.requestId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static String getSlotCode(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        String string = ttFeedAdLoader.adId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static String getRequestKey(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        String string = ttFeedAdLoader.requestId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Used only on the SDK error path, before onLoadFailed is called.
     */
    public static void cleanupAfterError(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        ttFeedAdLoader.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getAdListenerOrNull(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = ttFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Replaces the loader's adPresenter and returns the same object for chaining.
     */
    public static AdPresenter setNativeAd(TtFeedAdLoader ttFeedAdLoader,
                                           AdPresenter cSJNativeAd) {
        long l = System.currentTimeMillis();
        ttFeedAdLoader.adPresenter = cSJNativeAd;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cSJNativeAd;
    }

    /**
     * Used when the SDK reports success with no ads; it runs the same handleLoadFailure as the
     * error path.
     */
    public static void cleanupAfterEmpty(TtFeedAdLoader ttFeedAdLoader) {
        long l = System.currentTimeMillis();
        ttFeedAdLoader.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758470585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
