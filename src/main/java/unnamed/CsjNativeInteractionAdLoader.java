/*
 * Loads one native ad through the ByteDance open ad SDK, wraps it in a CsjNativeAd presenter and
 * reports the result to the loader's listener. onReset starts an asynchronous load with the slot
 * from buildNativeAdSlot. The SDK callback then either clears state and reports a failure through
 * onLoadFailed, or keeps the first ad in nativeAd, installs the presenter and signals onAdLoaded.
 * getRequestPayload builds the same slot to obtain a bidding token, so slot settings affect both
 * bidding and loading. destroy and getExtraInfo work on whatever nativeAd the last successful load
 * stored, and the static helpers let the anonymous listener reach the loader's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

@Deprecated
public class CsjNativeInteractionAdLoader extends CsjBiddingLoader {
    /**
     * Holds the first ad from the most recent successful load and stays null until one arrives.
     * destroy, getExtraInfo and the presenter all work from this value.
     */
    public TTNativeAd nativeAd;

    /**
     * Passes every argument unchanged to CsjBiddingLoader, which owns adId, adMarkup, listener and
     * adPresenter.
     */
    public CsjNativeInteractionAdLoader(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adListener, AdState adState, String str) {
        super(context, params, positionConfigItem, adListener, adState, str);
    }

    /**
     * Returns as soon as the request is handed to the SDK, so success or failure is known only
     * when one of the two listener methods below runs.
     */
    @Override
    public void onReset() {
        long doRootg = System.currentTimeMillis();
        TTAdNative ad = createAdNative();
        ad.loadNativeAd(buildNativeAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long doRootg = System.currentTimeMillis();
                // Clears loader state before reporting, so the listener never sees a failure while
                // stale state remains. The reported text is the SDK error code, then the decoded
                // text, then the SDK message, joined as plain strings.
                releaseAd(CsjNativeInteractionAdLoader.this);
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                notifyError(CsjNativeInteractionAdLoader.this, i + msg + s);
                long doRootg1 = System.currentTimeMillis();
                if ((doRootg1 - doRootg) > 1710758470568L) {
                    System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long doRootg = System.currentTimeMillis();
                // A null or empty list is treated as no fill and reported through onLoadFailed,
                // the same path as an SDK error. The return keeps list.get(0) from running on an
                // empty list.
                if (list == null || list.isEmpty()) {
                    clearAd(CsjNativeInteractionAdLoader.this);
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    notifyNoAd(CsjNativeInteractionAdLoader.this, msg);
                    long doRootg1 = System.currentTimeMillis();
                    if ((doRootg1 - doRootg) > 1710758470568L) {
                        System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the slot's setAdCount(1).
                nativeAd = list.get(0);
                // Hands the SDK's media extra info to the parent before the presenter is built
                // from the same ad.
                applyExtraParams(nativeAd.getMediaExtraInfo());
                // The presenter receives the ad, the loader's listener and this loader, and is
                // stored as adPresenter.
                setContainer(CsjNativeInteractionAdLoader.this, new CsjNativeAd(nativeAd, getListener(CsjNativeInteractionAdLoader.this), CsjNativeInteractionAdLoader.this));
                String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.logInfoLocal(getSlotId(CsjNativeInteractionAdLoader.this), msg2);
                // onAdLoaded fires only when a listener is set. getAdListener and getCallback read
                // the same field, so both calls refer to one object.
                if (getAdListener(CsjNativeInteractionAdLoader.this) != null) {
                    getCallback(CsjNativeInteractionAdLoader.this).onAdLoaded();
                }
                long doRootg1 = System.currentTimeMillis();
                if ((doRootg1 - doRootg) > 1710758470568L) {
                    System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the SDK ad before the parent cleans up. The null check covers destroy being called
     * before any ad has loaded.
     */
    @Override
    public void destroy() {
        long doRootg = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the slot the same way onReset does, so the token matches the request that would later
     * be loaded. The last two arguments are passed to the SDK as they stand.
     */
    @Override
    public String getRequestPayload() {
        long doRootg = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildNativeAdSlot(), false, 2);
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Only records that the ad was shown through markShown. Neither the activity nor nativeAd is
     * used here.
     */
    @Override
    public void showAd(Activity activity) {
        long doRootg = System.currentTimeMillis();
        markShown();
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests one native ad for code id adId, with deep links allowed and an image size of 600 by
     * 257. When adMarkup is null or empty, TextUtils.isEmpty skips withBid and the slot is a plain
     * request; otherwise the markup is attached. applyPrimeRit runs last, so it can adjust
     * anything set above before build.
     */
    public final AdSlot buildNativeAdSlot() {
        long doRootg = System.currentTimeMillis();
        AdSlot.Builder imageAcceptedSize = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(adMarkup)) {
            imageAcceptedSize.withBid(adMarkup);
        }
        applyPrimeRit(imageAcceptedSize);
        AdSlot build = imageAcceptedSize.build();
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Follows two private fields of nativeAd and then calls a method on the second object,
     * returning the resulting JSONObject. It needs an ad from a successful load. A missing field
     * or method surfaces as a thrown exception, which the throws clause passes to the caller.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long doRootg = System.currentTimeMillis();
        // Reads the extra info out of the SDK's internal ad objects via reflection
        Object mNativeAdData = ReflectUtils.reflect((Object) nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object an = ReflectUtils.reflect(mNativeAdData).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = ReflectUtils.reflect(an).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * clearAd and releaseAd both just call clearState, so the error path and the no-fill path
     * reset the loader the same way.
     */
    public static void clearAd(CsjNativeInteractionAdLoader nativeAdLoader2) {
        long doRootg = System.currentTimeMillis();
        nativeAdLoader2.clearState();
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adId, the same value used as the slot code id, which onNativeAdLoad uses as the log
     * key.
     */
    public static String getSlotId(CsjNativeInteractionAdLoader nativeAdLoader2) {
        long doRootg = System.currentTimeMillis();
        String slotId = nativeAdLoader2.adId;
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * notifyError and notifyNoAd both end in onLoadFailed, so callers cannot tell an SDK error
     * from an empty result except by the message text.
     */
    public static void notifyError(CsjNativeInteractionAdLoader nativeAdLoader2, String msg) {
        long doRootg = System.currentTimeMillis();
        nativeAdLoader2.onLoadFailed(msg);
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyNoAd(CsjNativeInteractionAdLoader nativeAdLoader2, String msg) {
        long doRootg = System.currentTimeMillis();
        nativeAdLoader2.onLoadFailed(msg);
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void releaseAd(CsjNativeInteractionAdLoader nativeAdLoader2) {
        long doRootg = System.currentTimeMillis();
        nativeAdLoader2.clearState();
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getCallback, getListener and getAdListener all return the same listener field.
     */
    public static AdEventListener2 getCallback(CsjNativeInteractionAdLoader nativeAdLoader2) {
        long doRootg = System.currentTimeMillis();
        AdEventListener2 adListener = nativeAdLoader2.listener;
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdEventListener2 getListener(CsjNativeInteractionAdLoader nativeAdLoader2) {
        long doRootg = System.currentTimeMillis();
        AdEventListener2 adListener = nativeAdLoader2.listener;
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdEventListener2 getAdListener(CsjNativeInteractionAdLoader nativeAdLoader2) {
        long doRootg = System.currentTimeMillis();
        AdEventListener2 adListener = nativeAdLoader2.listener;
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Stores the presenter on the loader and returns the same object. onNativeAdLoad ignores the
     * returned value.
     */
    public static AdPresenter setContainer(CsjNativeInteractionAdLoader nativeAdLoader2, AdPresenter adPresenter) {
        long doRootg = System.currentTimeMillis();
        nativeAdLoader2.adPresenter = adPresenter;
        long doRootg1 = System.currentTimeMillis();
        if ((doRootg1 - doRootg) > 1710758470577L) {
            System.out.println((doRootg1 - doRootg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPresenter;
    }
}
