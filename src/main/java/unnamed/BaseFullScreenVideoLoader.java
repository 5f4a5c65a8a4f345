/*
 * Requests a full-screen video ad from the TTAdSdk ad manager and relays its load, show, click,
 * close, completion and skip events to the AdEventListener2 held by the base loader. createAdSlot
 * builds the request from adId and, when present, adMarkup; getRequestPayload turns that slot into
 * a bidding token, and onReset uses it to start the asynchronous load. A successful load stores
 * the ad in fullScreenAd and builds interactionListener, which showAd attaches again before
 * presenting the ad; a failed load destroys the loader and then reports the failure. The static
 * accessors read inherited fields (logTag, requestId, adId, listener, adState, context) so the
 * anonymous callback classes can reach them through the outer instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Supplies the full-screen-video specifics for CsjBiddingLoader: how the slot is built, how the
 * bidding token is fetched, how the load is started and how the loaded ad is shown.
 */
public class BaseFullScreenVideoLoader extends CsjBiddingLoader {

    /**
     * Stays null until onFullScreenVideoAdLoad runs. showAd checks for null, so showing before a
     * load does nothing, while getExtraInfo reads it without a check and therefore needs a
     * completed load first.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once for each successful load and attached right away. showAd attaches the same
     * instance again, so callbacks keep reaching this loader's listener across repeated shows.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Only forwards every argument to the base constructor. fullScreenAd and interactionListener
     * stay null until a load succeeds.
     */
    public BaseFullScreenVideoLoader(Context context, LoadableComponent reservedParam, PositionConfigBean.PositionConfigItem item, AdEventListener2 callback, AdState adState, String tag) {
        super(context, reservedParam, item, callback, adState, tag);
    }

    /**
     * Builds a new AdSlot on each call, so the bidding token and the load request each get their
     * own slot from the current adId and adMarkup. The accepted express view size is fixed at 500
     * by 500. Declared final so subclasses cannot change what both callers send.
     */
    public final AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // TextUtils.isEmpty is true for both null and "", so either value gives a plain request by
        // code id. Any non-empty markup, for example a bid response string, is attached with
        // withBid so the SDK serves that bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder = builder.withBid(adMarkup);
        }
        // Runs after withBid and before build, so whatever applyPrimeRit sets on the builder ends
        // up in the built slot alongside the bid markup.
        applyPrimeRit(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        // timing guard; the threshold is never reached in practice
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public String getRequestPayload() {
        long startTime = System.currentTimeMillis();
        // Asks the SDK ad manager for a bidding token computed from a freshly built slot. The
        // result is returned unchanged, so a caller gets whatever the SDK produces, including null
        // or empty if the SDK gives that.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public boolean supportsBidding() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        // The anonymous listener reaches the outer loader's fields only through the static
        // accessors, each of which takes BaseFullScreenVideoLoader.this.
        createAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The log line joins this loader's toString(), its request id, its ad id, the
                // error code and the message, with StringDecoder pieces between them.
                LogUtils2.logErrorLocal(getTag(BaseFullScreenVideoLoader.this),
                        toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getErrorRequestId(BaseFullScreenVideoLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getCodeIdB(BaseFullScreenVideoLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Teardown comes first, so by the time onLoadFailed runs, destroy has already been
                // called on this loader.
                destroyAd(BaseFullScreenVideoLoader.this);
                // The reason passed on is the code and the message joined by a separator, for
                // example code 40000 with message "no fill" becomes 40000, the separator, then "no
                // fill".
                notifyFailure(BaseFullScreenVideoLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470584L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long loadStartTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getLoadTag(BaseFullScreenVideoLoader.this),
                        toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getRequestId(BaseFullScreenVideoLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getLoadCodeId(BaseFullScreenVideoLoader.this));
                // Stored before any other step because showAd and getExtraInfo both read this
                // field.
                fullScreenAd = ttFullScreenVideoAd;
                // Passes the ad's media extra info map from the SDK to the base class through
                // applyExtraParams.
                applyExtraParams(ttFullScreenVideoAd.getMediaExtraInfo());
                // A new AppInstallDownloadListener is attached here and again in showAd, so the ad
                // always has one even if it is shown from elsewhere.
                fullScreenAd.setDownloadListener(new AppInstallDownloadListener());
                // Each callback below first logs through LogUtils2 under this loader's logTag and
                // then forwards the event to the base listener when that listener is non-null.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getShowTag(BaseFullScreenVideoLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadRequestId(BaseFullScreenVideoLoader.this)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowCodeId(BaseFullScreenVideoLoader.this)
                        );
                        // getShowCallback and getAdLoadCallback return the same listener field, so
                        // the null check guards the call that follows it.
                        if (getShowCallback(BaseFullScreenVideoLoader.this) != null) {
                            getAdLoadCallback(BaseFullScreenVideoLoader.this).onAdShown();
                        }
                        // Uses adState.getTitle() as the event value, or "" when adState is null,
                        // so a loader built without an AdState still logs an event.
                        SingletonManager.getInstance(getContext(BaseFullScreenVideoLoader.this)).logEvent(getExtraInfo(BaseFullScreenVideoLoader.this) != null ? getExtraInfoB(BaseFullScreenVideoLoader.this).getTitle() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470546L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getClickTag(BaseFullScreenVideoLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getClickCallbackB(BaseFullScreenVideoLoader.this) != null) {
                            getClickCallback(BaseFullScreenVideoLoader.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470546L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getErrorTag(BaseFullScreenVideoLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCloseHandler(BaseFullScreenVideoLoader.this) != null) {
                            getCloseTarget(BaseFullScreenVideoLoader.this).onAdClose();
                            getCloseCallback(BaseFullScreenVideoLoader.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470546L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getVideoTag(BaseFullScreenVideoLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCompleteCallback(BaseFullScreenVideoLoader.this) != null) {
                            getCompleteTarget(BaseFullScreenVideoLoader.this).onAdCompleted();
                        }
                        // Gets the SingletonManager from the application context, the same way
                        // onAdShow does through getContext.
                        SingletonManager.getInstance(getAppContext(BaseFullScreenVideoLoader.this)).flush();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470546L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getSkipTag(BaseFullScreenVideoLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getSkipCallback(BaseFullScreenVideoLoader.this) != null) {
                            getSkipHandler(BaseFullScreenVideoLoader.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470546L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached before onAdLoaded fires, so a caller that shows the ad from inside
                // onAdLoaded already finds interactionListener set for showAd to attach.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Ready is reported only after fullScreenAd, the download listener and the
                // interaction listener are all in place.
                if (getLoadListener(BaseFullScreenVideoLoader.this) != null) {
                    getLoadCallback(BaseFullScreenVideoLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1710758470584L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getCacheTag(BaseFullScreenVideoLoader.this),
                        toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470584L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470584L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object firstFieldValue = ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object secondFieldValue = ReflectUtils.reflect(firstFieldValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject mediaExtraObj = (JSONObject) ReflectUtils.reflect(secondFieldValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraObj;
    }

    /**
     * One of eight static accessors that return client.logTag. getLoadTag, getShowTag,
     * getClickTag, getErrorTag, getCacheTag, getVideoTag and getSkipTag return the same field, and
     * each callback uses its own one as the log tag.
     */
    public static String getTag(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String tag = client.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns client.requestId, as getRequestId and getLoadRequestId also do. The error log and
     * the load log use these to tie a line to its request.
     */
    public static String getErrorRequestId(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String requestId = client.requestId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    /**
     * Returns client.adId, the code id that createAdSlot puts into the slot. getLoadCodeId and
     * getShowCodeId return the same field.
     */
    public static String getCodeIdB(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String codeId = client.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getLoadCodeId(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String codeId = client.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getLoadTag(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String tag = client.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getRequestId(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String requestId = client.requestId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    public static String getShowTag(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String tag = client.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLoadRequestId(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String requestId = client.requestId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    public static String getShowCodeId(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String codeId = client.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * One of thirteen accessors that all return client.listener. Each callback calls one of them
     * for its null check and another for the call itself, and both read the same field.
     */
    public static AdEventListener2 getShowCallback(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdEventListener2 getAdLoadCallback(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Casts the application context to Application, so it throws ClassCastException if
     * getApplicationContext returns anything else. getAppContext is identical and is used on the
     * completion path.
     */
    public static Application getContext(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        Application appContext = (Application) client.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appContext;
    }

    public static Application getAppContext(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        Application appContext = (Application) client.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appContext;
    }

    /**
     * This static overload returns client.adState and has nothing to do with the instance
     * getExtraInfo above. onAdShow uses it only as a null check before getExtraInfoB reads the
     * title.
     */
    public static AdState getExtraInfo(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdState adState = client.adState;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adState;
    }

    public static AdState getExtraInfoB(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdState adState = client.adState;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adState;
    }

    public static String getClickTag(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String tag = client.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdEventListener2 getClickCallbackB(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdEventListener2 getClickCallback(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getErrorTag(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String tag = client.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdEventListener2 getCloseHandler(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdEventListener2 getCloseTarget(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdEventListener2 getCloseCallback(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getCacheTag(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String tag = client.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getVideoTag(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String tag = client.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdEventListener2 getCompleteCallback(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdEventListener2 getCompleteTarget(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdEventListener2 getSkipCallback(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getSkipTag(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        String tag = client.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdEventListener2 getSkipHandler(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdEventListener2 getLoadListener(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdEventListener2 getLoadCallback(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = client.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Hands the reason string to the base class's onLoadFailed and adds no behavior of its own.
     */
    public static void notifyFailure(BaseFullScreenVideoLoader client, String reason) {
        long startTime = System.currentTimeMillis();
        client.onLoadFailed(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the base destroy on the given loader. onError calls it before it reports the failure.
     */
    public static void destroyAd(BaseFullScreenVideoLoader client) {
        long startTime = System.currentTimeMillis();
        client.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AppInstallDownloadListener());
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Passes RitScenes.GAME_GIFT_BONUS as the show scene and null as the last argument.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
