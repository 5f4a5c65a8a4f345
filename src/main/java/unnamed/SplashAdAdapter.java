/*
 * Loads and shows a CSJ splash ad and maps its lifecycle onto an AdEventListener2, building on the
 * shared state of CsjBiddingLoader. onReset starts the load and, on render success, stores the ad
 * in splashAd and reports it as loaded; showAd then needs that stored ad plus a container from
 * adState. When useIcon is set, showAd also fills the shared SplashAdAnimator singleton and
 * registers a ClickEyeListener so the splash view can shrink into a corner. The close handlers
 * reset that singleton only while no shrink animation is running. getRequestPayload and
 * createAdSlot supply the bidding token and the ad slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class SplashAdAdapter extends CsjBiddingLoader {

    /**
     * Fixed at construction from the position config; it picks the slot-building path in
     * createAdSlot and turns on the click-eye setup in showAd and the resets on close.
     */
    public final boolean useIcon;
    /**
     * Stays null until onSplashRenderSuccess, so showAd, getHostObject and getExtraInfo see no ad
     * before a successful render.
     */
    public CSJSplashAd splashAd;

    /**
     * Both are assigned only in showAd, when useIcon is set and the SDK returns a splash view;
     * clickEyeManager is the animator singleton, not a private copy.
     */
    public ClickEyeListener clickEyeListener;
    public SplashAdAnimator clickEyeManager;


    public SplashAdAdapter(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String tag) {
        super(context, component, item, listener, adState, tag);
        useIcon = item.isUseIcon();
    }

    /**
     * Called from onSplashAdClose before the listener callbacks run; it only logs and, in debug
     * builds, toasts, and does nothing when useIcon is set but showAd never assigned an animator.
     */
    public static void handleSplashClosed(SplashAdAdapter adapter) {
        boolean useIcon = adapter.useIcon;
        SplashAdAnimator animator;
        if (useIcon && (animator = adapter.clickEyeManager) != null) {
            boolean animating = animator.isAnimating;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + animating;
            LogUtils2.logWarn(null, message);
            // Only surfaced to the user in debug builds
            if (AppBootstrap.isDebugConfig() && !animating) {
                Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public Object getHostObject() {
        return splashAd;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Walks into the ad by reflection: it reads two fields in turn, calls a method on the
        // second, and casts the result to JSONObject; a missing member or a wrong type surfaces as
        // the declared Throwable.
        JSONObject rawAd = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return rawAd;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void showAd(Activity context) {
        // If the ad has not rendered or there is no container, the call returns without showing
        // anything or notifying the listener.
        if (splashAd != null && adState != null && adState.getContainer() != null) {
            splashAd.showSplashView(adState.getContainer());
            if (useIcon) {
                LogUtils2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                View splashView = splashAd.getSplashView();
                if (splashView != null) {
                    // adState.isHidden() becomes clickEyeAutoClose, which decides whether the view
                    // is later shrunk in onSplashClickEyeReadyToShow.
                    clickEyeListener = new ClickEyeListener(context, splashAd, adState.getContainer(), splashView, adState.isHidden());
                    splashAd.setSplashClickEyeListener(clickEyeListener);
                    // The singleton is shared, so each shown ad overwrites the reference, view,
                    // position and sizes left by the previous one.
                    clickEyeManager = SplashAdAnimator.getInstance();
                    View decor = context.getWindow().getDecorView();
                    clickEyeManager.adRef = new SoftReference<>(splashAd);
                    clickEyeManager.animatedView = splashView;
                    // Fills the animator's location array with the splash view's on-screen
                    // coordinates, the starting point of the shrink.
                    splashView.getLocationOnScreen(clickEyeManager.location);
                    clickEyeManager.defaultWidth = decor.getWidth();
                    clickEyeManager.defaultHeight = decor.getHeight();
                    Context appContext = AppBootstrap.getAppContext();
                    // Takes the shorter side of the display in pixels, used only by the fallback
                    // size below.
                    int min = Math.min(appContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                            appContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                    SoftReference<CSJSplashAd> splashAdRef = clickEyeManager.adRef;
                    // The SDK's click-eye size in dp is preferred when present; element 0 becomes
                    // offsetX and element 1 offsetY, both converted to pixels.
                    if (splashAdRef != null && splashAdRef.get() != null
                            && clickEyeManager.adRef.get().getSplashClickEyeSizeToDp() != null) {
                        clickEyeManager.offsetX = DensityUtils.dp2px(clickEyeManager.adRef.get().getSplashClickEyeSizeToDp()[0]);
                        clickEyeManager.offsetY = DensityUtils.dp2px(clickEyeManager.adRef.get().getSplashClickEyeSizeToDp()[1]);
                    } else {
                        // Fall back to 30% of the shorter screen side with a 9:16 ratio
                        clickEyeManager.offsetY = Math.round((clickEyeManager.offsetX = Math.round(min * 0.3F)) * 16 / 9.0F);
                    }
                }
            } else {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onReset() {
        // The slot reads the container size at the moment the load starts, so a container not yet
        // laid out falls back to the screen size.
        AdSlot adSlot = createAdSlot();
        // The trailing 5000 is handed to the SDK as the load timeout value.
        createAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Nothing happens here; the ad counts as loaded only once it has rendered.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // State is cleared before failure is reported; the reason is the error code, a
                // separator and the SDK message.
                clearState();
                onLoadFailed(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored first so that showAd and the reflection in getExtraInfo can reach the
                // rendered ad.
                splashAd = csjSplashAd;
                // Extra media info is applied before onAdLoaded so the listener sees the updated
                // parameters.
                applyExtraParams(splashAd.getMediaExtraInfo());
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Only ads whose interaction type is 4 get an AppInstallDownloadListener.
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new AppInstallDownloadListener());
                }
                // Show and click events are forwarded to the listener, each null-checked, since
                // the listener may be absent.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdClicked();
                        }

                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        handleSplashClosed(SplashAdAdapter.this);
                        // Every branch ends in onAdClosed; only close types 2 and 4 report
                        // onAdCompleted first, while 1, 3 and unknown types differ only in what
                        // they log.
                        if (closeType == 1) {
                            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onAdCompleted();
                                listener.onAdClosed();
                            }
                        } else if (closeType == 3) {
                            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        } else {
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        }
                        // The shared animator is reset only when no click-eye shrink is in
                        // progress; otherwise onSplashClickEyeClose resets it later.
                        boolean isAnimating = SplashAdAnimator.getInstance().isAnimating;
                        if (useIcon && !isAnimating) {
                            SplashAdAnimator.getInstance().reset();
                        }
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure is handled exactly like a load failure.
                clearState();
                onLoadFailed(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000);
    }

    @Override
    public String getRequestPayload() {
        // The token is built from the same slot a load would use; true and 3 are passed to the SDK
        // unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
    }

    /**
     * With useIcon the size starts at 1080x1920 and is replaced by the container size if both
     * sides are positive, otherwise by the app screen size, e.g. a 0x0 container before layout
     * yields the screen size; a null container keeps 1080x1920. A non-empty adMarkup is attached
     * as the bid. Without useIcon the base class builds the slot.
     */
    public final AdSlot createAdSlot() {
        AdSlot slot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = adState.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    int screenWidth = ScreenUtils.getAppScreenWidth();
                    int screenHeight = ScreenUtils.getAppScreenHeight();
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                }
            }

            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            applyPrimeRit(builder);
            slot = builder.build();
        } else {
            slot = buildAdSlot();
        }
        return slot;
    }

    /**
     * Receives the SDK's click-eye callbacks; the activity is held through a SoftReference, so it
     * can be collected and then the shrink is skipped.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        public SoftReference<Activity> activityRef;
        public boolean clickEyeAutoClose = false;
        public ViewGroup container;
        public CSJSplashAd splashAd;
        public View splashView;

        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup adContainer, View splashView, boolean clickEyeAutoClose) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = adContainer;
            this.splashView = splashView;
            this.clickEyeAutoClose = clickEyeAutoClose;
        }

        @Override
        public void onSplashClickEyeClose() {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashAdAnimator animator = SplashAdAnimator.getInstance();
            boolean wasAnimating = animator.isAnimating;
            // Closing the small view always clears the shared animator, whatever its previous
            // state.
            animator.reset();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag is set before the checks below, so it stays true even when no shrink
            // starts, which keeps the close handler from resetting the animator.
            SplashAdAnimator.getInstance().isAnimating = true;
            // Shrinking needs a live activity, the ad, the container and clickEyeAutoClose; if any
            // one is missing, only the flag changes.
            if (activityRef.get() != null && splashAd != null && container != null && clickEyeAutoClose) {
                SplashAdAnimator.getInstance().shrinkToCorner(splashView, container, new SplashClickEyeContainerCallback(this, ad));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            // A click on the small view is logged and not forwarded to the listener.
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
