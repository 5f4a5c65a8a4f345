/*
 * Loads and shows one CSJ native feed ad for a bidding slot, on top of CsjBiddingLoader. onReset
 * and getRequestPayload both build their request through buildNativeAdSlot, so the load and the
 * bidding token describe the same slot, including any bid markup already held. A successful load
 * stores the ad in nativeAd, hands its extra info to the parent and wraps it in a CsjNativeAd
 * presenter. getExtraInfo and destroy then use that stored ad. The static helpers let the
 * anonymous load listener reach the parent's state and failure handling.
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

public class NativeAdProvider extends CsjBiddingLoader {

    /**
     * Holds the ad from the latest successful load. It is null until onNativeAdLoad receives a
     * non-empty list.
     */
    public TTNativeAd nativeAd;

    public NativeAdProvider(Context context, LoadableComponent container,
                            PositionConfigBean.PositionConfigItem itemConfig,
                            AdEventListener2 adEventListener2,
                            AdState advertItem, String advertModel) {
        super(context, container, itemConfig, adEventListener2, advertItem, advertModel);

    }

    /**
     * Builds a request for one native ad using the inherited adId. The result depends on adMarkup
     * and on what applyPrimeRit adds, so calls made before and after those change can differ.
     */
    public final AdSlot buildNativeAdSlot() {
        long startTime = System.currentTimeMillis();
        // Requests deep-link support, an accepted image size of 600 by 257, native ad type 1 and a
        // count of 1, which matches onNativeAdLoad reading only the first element.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);

        // TextUtils.isEmpty covers both null and "" here, so only real markup ties the slot to a
        // bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        applyPrimeRit(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of nativeAd and then a field of that object by reflection, and calls a
        // method on the inner object that is expected to yield a JSONObject. A missing field or
        // method, or a result of another type, surfaces as the declared Throwable. nativeAd must
        // already be set by onNativeAdLoad.
        Object outerValue = ReflectUtils.reflect((Object) nativeAd)
                .field(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                .get();
        Object innerValue = ReflectUtils.reflect(outerValue)
                .field(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                .get();
        JSONObject json = ReflectUtils.reflect(innerValue)
                .method(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // 还不需要activity
        markShown();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is released before the parent's cleanup. The null check covers a destroy that
        // comes before any successful load.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        // 请求参数
        AdSlot adSlot = buildNativeAdSlot();

        TTAdNative.NativeAdListener nativeAdListener = new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // An error runs the parent's failure handling first and then stores the SDK's code
                // and message, joined by a decoded string, as the error message.
                markLoadFailed(NativeAdProvider.this);
                reportLoadError(NativeAdProvider.this, code + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470547L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list goes to the else branch and is treated as a failed load.
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, matching the count of 1 set in buildNativeAdSlot.
                    nativeAd = ads.get(0);
                    // TT bidding：获取信息流的广告的附属信息
                    applyExtraParams(nativeAd.getMediaExtraInfo());
                    // The presenter wraps the SDK ad with the current listener and this provider,
                    // and it is stored in the inherited adPresenter field.
                    setPresenter(NativeAdProvider.this, new CsjNativeAd(nativeAd,
                            getAdEventListener(NativeAdProvider.this), NativeAdProvider.this));
                    LogUtils2.logInfoLocal(getLogTag(NativeAdProvider.this),
                            StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    // getAdListener and getAdLoadListener read the same field, so onAdLoaded runs
                    // only when a listener is set. Without one, the load completes silently.
                    if (getAdListener(NativeAdProvider.this) != null) {
                        getAdLoadListener(NativeAdProvider.this).onAdLoaded();
                    }
                } else {
                    // An empty response takes the same handleLoadFailure path as onError, but
                    // stores a fixed decoded message instead of an SDK code.
                    markLoadFinished(NativeAdProvider.this);
                    reportEmptyResponse(NativeAdProvider.this,
                            StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470547L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The outcome arrives through the listener above, as onError or onNativeAdLoad, and not
        // through the return of this call.
        createAdNative().loadNativeAd(adSlot, nativeAdListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestPayload() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildNativeAdSlot();
        // The token is requested for the same slot that onReset would load, with the fixed
        // arguments false and 1.
        String payload = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return payload;
    }

    /**
     * These static helpers give the anonymous listener in onReset access to inherited fields and
     * methods through an explicit provider argument.
     */
    public static String getLogTag(NativeAdProvider provider) {
        long startTime = System.currentTimeMillis();
        String logTag = provider.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static void reportLoadError(NativeAdProvider provider, String errorMessage) {
        long startTime = System.currentTimeMillis();
        provider.setErrorMessage(errorMessage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static void markLoadFailed(NativeAdProvider provider) {
        long startTime = System.currentTimeMillis();
        provider.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the message the same way as reportLoadError. onNativeAdLoad uses it for an empty ad
     * list.
     */
    public static void reportEmptyResponse(NativeAdProvider provider, String errorMessage) {
        long startTime = System.currentTimeMillis();
        provider.setErrorMessage(errorMessage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs handleLoadFailure, the same call as markLoadFailed, and serves the empty-response
     * branch.
     */
    public static void markLoadFinished(NativeAdProvider provider) {
        long startTime = System.currentTimeMillis();
        provider.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited listener, which may be null. getAdLoadListener and getAdEventListener
     * read the same field.
     */
    public static AdEventListener2 getAdListener(NativeAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getAdLoadListener(NativeAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdEventListener2 getAdEventListener(NativeAdProvider provider) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = provider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores the presenter on the provider and returns it unchanged.
     */
    public static AdPresenter setPresenter(NativeAdProvider provider, AdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        provider.adPresenter = presenter;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470569L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return presenter;
    }
}
