/*
 * Loads, renders and shows a single express-style native ad through the TTAdSdk bidding flow.
 * onReset builds an AdSlot sized to the container, requests one ad and renders it; the render
 * callback stores the view and its size and only then reports onAdLoaded. showAd later re-attaches
 * the listeners and inserts that stored view into the container. The ad, its interaction listener
 * and the rendered view are shared between these phases, so showAd shows nothing until a render
 * has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class ExpressNativeAd extends CsjBiddingLoader {
    /**
     * Holds the first ad from the last successful load; destroy sets it back to null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Built during load and re-applied in showAd, so clicks and shows reach the listener either
     * way.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Set only in onRenderSuccess; showAd adds it to the container only while it has no parent.
     */
    public View expressAdView;
    /**
     * Rendered size floored to int by FloatScaler; showAd uses it only when both width and height
     * are positive.
     */
    public int imageWidth;
    public int imageHeight;

    public ExpressNativeAd(Context context, LoadableComponent loader, PositionConfigBean.PositionConfigItem positionId,
                           AdEventListener2 eventListener, AdState adState, String codeId) {
        super(context, loader, positionId, eventListener, adState, codeId);
    }

    @Override
    public String getRequestPayload() {
        // The token comes from the same slot that onReset loads with, so both use the same size
        // and code id.
        return TTAdSdk.getAdManager().getBiddingToken(buildNativeExpressAdSlot(), true, 5);
    }

    public final AdSlot buildNativeExpressAdSlot() {
        // This default stays when there is no state, no container, or a container with no usable
        // width yet, for example before layout when getWidth() returns 0.
        int widthDp = 320;
        ViewGroup group = adState != null ? adState.getContainer() : null;
        if (group != null) {
            // Padding is removed first: a width of 1080 with 20 on each side passes 1040 to
            // FloatScaler.toIntRounded.
            int availableWidth = group.getWidth() - group.getPaddingLeft() - group.getPaddingRight();
            if (availableWidth > 0) {
                widthDp = FloatScaler.toIntRounded(availableWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setImageAcceptedSize(640, 320);
        // A bid response is attached only when markup is present; otherwise the request carries no
        // bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyPrimeRit(builder);
        return builder.build();
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Reads the media extra JSON from the SDK's internal objects by reflection
        return expressAd == null ? null : (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void showAd(Activity activity) {
        // With no activity, this logs and returns, so no listener is set and no view is added.
        if (activity == null) {
            LogUtils2.logErrorLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            expressAd.setDownloadListener(new AppInstallDownloadListener());
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // The null check covers a destroy that runs before the user picks a dislike
                    // option.
                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // The parent check stops the same view from being added twice when showAd is called again.
        if (expressAdView != null && expressAdView.getParent() == null && adState != null && adState.getContainer() != null) {
            ViewGroup container = adState.getContainer();
            // The wrapper fills the width and wraps the height and is centered. The ad view inside
            // keeps its rendered pixel size where it is known.
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            containerParams.gravity = Gravity.CENTER;
            container.addView(frameLayout, containerParams);
            if (imageWidth > 0 && imageHeight > 0) {
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                adParams.gravity = Gravity.CENTER;
                frameLayout.addView(expressAdView, adParams);
            } else {
                frameLayout.addView(expressAdView);
            }
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. The SDK ad is then destroyed and cleared, so later calls
        // see null.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void onReset() {
        AdSlot slot = buildNativeExpressAdSlot();
        createAdNative().loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The stored message has the form code, separator, message, and it is set before
                // the failure handler runs.
                setErrorMessage(new StringBuilder().append(code).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(message).toString());
                LogUtils2.logErrorLocal(adId, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(code).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(message).toString());
                handleLoadFailure();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a load failure, like an SDK error.
                if (ads == null || ads.isEmpty()) {
                    handleLoadFailure();
                    return;
                }
                LogUtils2.logInfoLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The slot asks for one ad, so only the first entry is used.
                expressAd = ads.get(0);
                // Media extra info is handed on before render, so it is available before any
                // render callback fires.
                applyExtraParams(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppInstallDownloadListener());
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String error, int code) {
                        // A render failure goes through the same failure path as a load error, so
                        // no onAdLoaded is reported for this ad.
                        LogUtils2.logErrorLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                        setErrorMessage(new StringBuilder().append(code).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(error).toString());
                        handleLoadFailure();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        expressAdView = view;
                        imageWidth = FloatScaler.toIntFloored(width);
                        imageHeight = FloatScaler.toIntFloored(height);
                        LogUtils2.logInfoLocal(adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            // onAdLoaded is reported here, after render, not when the ad list
                            // arrives, so showAd always has a view to attach.
                            listener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // Rendering is started last, after the listener is set, so both render callbacks
                // are caught.
                expressAd.render();
            }
        });
    }

}
