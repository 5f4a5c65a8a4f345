/*
 * Wraps a Baidu NativeResponse so it can be shown through the AdPresenter interface, mapping each
 * getter onto a field of the response. The caller attaches its views through onAttachView or
 * onRegisterViews, which hand them to the SDK. SDK click and exposure callbacks are then forwarded
 * to postClicked and postExposed. createView lazily builds and caches a video view, but only for
 * ads that carry a video.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad material backed by a Baidu {@link NativeResponse}.
 */
public class BaiduNativeAdMaterial extends AdPresenter<NativeResponse> {
    /**
     * Read only by createView; when it is null, createView returns null instead of building the
     * video view.
     */
    private Context appContext;

    /**
     * Built on the first successful createView call; later calls return this same instance without
     * rendering again.
     */
    public XNativeView nativeView;

    public BaiduNativeAdMaterial(Context context, NativeResponse data, AdEventListener2 adEventListener2) {
        super(data, adEventListener2);
        setContext(context);
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    @Override
    public String getTitle() {
        // Uses the global context from AppHelper rather than appContext; download ads (isReady
        // true) get the download label, all others get the detail label.
        return AppHelper.getContext().getResources().getString(isReady() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public String getSubtitle() {
        return data.getDesc();
    }

    @Override
    public List<String> getImageUrls() {
        // Filled once into the inherited labels field and cached. A single image URL takes
        // priority over the multi-picture list, and when neither exists the list stays empty.
        if (labels == null) {
            labels = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                labels.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                labels.addAll(data.getMultiPicUrls());
            }
        }
        return labels;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public String getAdId() {
        return data.getBrandName();
    }

    @Override
    public boolean isReady() {
        // Action type 2 marks a download ad
        return data.getAdActionType() == 2;
    }

    @Override
    public String getAdSlotName() {
        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getBaiduLogoUrl());
        return data.getBaiduLogoUrl();
    }

    @Override
    public String getAppName2() {
        return data.getTitle();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public void release() {
        // Nothing to release
    }

    @Override
    public String getImageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onAttachView(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        boolean exist = false;
        try {
            // Checks whether the base class offers registration of several click views
            AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            exist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!exist) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onRegisterViews(adContainer, clickViews);
        }
    }

    @Override
    public void onRegisterViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        // Nothing is registered when there is no response or no click view.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            final ViewGroup parent;
            final View container;
            // A given adContainer wins. Otherwise the first click view is used if it is a
            // ViewGroup, else its parent, else null. For example, a Button inside a LinearLayout
            // with no adContainer resolves to that LinearLayout.
            if (adContainer != null) {
                parent = adContainer;
                container = adContainer;
            } else {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    parent = (ViewGroup) view;
                    container = parent;
                } else if (view.getParent() != null) {
                    parent = (ViewGroup) view.getParent();
                    container = parent;
                } else {
                    parent = null;
                    container = null;
                }
            }
            // The same list is passed both as the clickable views and as the creative views.
            data.registerViewForInteraction(parent, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    postClicked();
                }

                @Override
                public void onADExposed() {
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) getMaterial(BaiduNativeAdMaterial.this)).recordImpression(container);
                    postExposed();
                }

                @Override
                public void onADExposureFailed(int reason) {
                }

                @Override
                public void onADStatusChanged() {
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdUnionClick() {
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /**
     * Static accessor so the anonymous listener can read the response held by the outer instance.
     */
    public static Object getMaterial(BaiduNativeAdMaterial baiduNativeAdMaterial) {
        return baiduNativeAdMaterial.data;
    }

    @Override
    public View createView() {
        // Only video ads get a view. For example, a video URL with duration 0 returns null, as
        // does an empty URL.
        if (TextUtils.isEmpty(data.getVideoUrl()) || data.getDuration() <= 0) {
            LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        if (appContext == null) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        if (nativeView == null) {
            nativeView = new XNativeView(appContext);
            nativeView.setShowProgress(true);
            // ARGB values, giving a grey 1dp progress bar on a black background.
            nativeView.setProgressBarColor(0xff888888);
            nativeView.setProgressBackgroundColor(0xff000000);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(data);
            nativeView.render();
        }
        return nativeView;
    }
}
