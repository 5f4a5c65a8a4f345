/*
 * Fills an inflated ad layout from an AdPresenter and then hands its views to that presenter.
 * setNativeData is the main path: it writes texts (falling back to values from applyExtras), picks
 * a logo and image source, optionally adds a shake layer, then gives the banner container and the
 * views from collectClickViews to the presenter. Subclasses supply the layout id and views through
 * getter methods; most view getters may return null, and the matching step is then skipped, but
 * getBannerContainer's result is used without a check. setLayoutType, setShakeEnabled, applyExtras
 * and the listener setters only store state that setNativeData reads, so they must be called
 * before it to take effect.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseBannerView implements NativeAdLayout {

    private int layoutType;
    private Context context;
    public ViewGroup rootView;
    public ProgressListener listener;
    public boolean clickable, visible, closeEnabled;
    private boolean shakeEnabled;
    private String title, description;
    public static final boolean ENABLE_SHAKE_LAYER = true, FORCE_LEGACY_RENDER = false;

    /**
     * Keeps only the application context for getContext, while inflation uses ctx itself so the
     * layout picks up that context's theme. getLayoutId and getIconView run inside this base
     * constructor, so subclass overrides run before subclass field initializers and must not
     * depend on them.
     */
    public BaseBannerView(Context ctx, ViewGroup parent) {
        this.context = ctx.getApplicationContext();
        // attachToRoot is false: parent only supplies layout params, and the caller must add
        // getContainer() to a parent itself.
        rootView = (ViewGroup) LayoutInflater.from(ctx).inflate(getLayoutId(), parent, false);
        setupCloseListener();
    }

    public void setLayoutType(int type) {
        layoutType = type;
    }

    public void setShakeEnabled(boolean enabled) {
        shakeEnabled = enabled;
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        return (T) rootView;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public ProgressListener getListener() {
        return listener;
    }

    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public void setFlagVisible(boolean visible) {
        this.closeEnabled = visible;
    }

    @Override
    public void setAdLabelVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setDownloadVisible(boolean visible) {
        this.clickable = visible;
    }

    public void addIfNotNull(List<View> views, View view) {
        if (view != null) {
            views.add(view);
        }
    }

    /**
     * Only a non-empty map replaces title and description; a null or empty map keeps the earlier
     * values, which getFallbackText later uses.
     */
    public void applyExtras(Map<String, String> extras) {
        if (extras != null && extras.size() > 0) {
            title = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            description = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
        }
    }

    /**
     * Container into which the shake layer is inflated directly; null when the layout has none.
     */
    @Nullable
    public ViewGroup getShakeContainer() {
        return null;
    }

    // Overlays the shake layer on top of the banner once the banner has been laid out.
    private void addShakeLayer() {
        LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Waits for a global layout pass because the banner's measured size and x/y are still zero
        // before it is laid out.
        final ViewGroup bannerContainer = getBannerContainer();
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once per addShakeLayer call; left
                // registered, every later layout pass would add another layer.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup parent = (ViewGroup) bannerContainer.getParent();
                View shakeLayer = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, parent, false);
                // Copies the banner's measured size and position so the layer covers it exactly
                // inside the same parent, which must be a ViewGroup that honours setX/setY
                // placement.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight());
                parent.addView(shakeLayer, params);
                shakeLayer.setX(bannerContainer.getX());
                shakeLayer.setY(bannerContainer.getY());
            }
        });
    }

    /**
     * Wraps the icon view in an ImageViewLoader and installs it as the listener, replacing any
     * earlier one; setNativeData later passes the data to it through onResult. Without an icon
     * view the listener is left as it was, which is null when called from the constructor.
     */
    public void setupCloseListener() {
        ImageView closeView = getIconView();
        if (closeView != null) {
            setListener(new ImageViewLoader(closeView));
        }
    }

    @Override
    public ImageView getAdImageView() {
        return null;
    }

    /**
     * Example: title "" and description "Sale" gives "Sale"; title "Shop" gives "Shop" whatever
     * the description is. Before applyExtras runs, both are null and so is the result.
     */
    private String getFallbackText() {
        return TextUtils.isEmpty(title) ? description : title;
    }

    private String resolveSubText(AdPresenter<?> data) {
        String result = data.getSubtitle();
        if (TextUtils.isEmpty(result)) {
            result = getFallbackText();
        }
        return result;
    }

    /**
     * App name first, then the extras fallback; the result can still be null or empty, and setText
     * is given it as is.
     */
    private String resolveMainText(AdPresenter<?> data) {
        String text = data.getAppName2();
        if (TextUtils.isEmpty(text)) {
            text = getFallbackText();
        }
        return text;
    }

    /**
     * Order is CTA, banner container, ad image, title, body, media; null getters simply leave
     * their slot out, so the list can be shorter.
     */
    public List<View> collectClickViews() {
        List<View> views = new ArrayList<>();

        // There is no need to check for nullability since addIfNotNull is checking nullability internally.

        addIfNotNull(views, getCtaView());
        addIfNotNull(views, getBannerContainer());
        addIfNotNull(views, getAdImageView());
        addIfNotNull(views, getTitleView());
        addIfNotNull(views, getBodyView());
        addIfNotNull(views, getMediaView());
        return views;
    }

    @Override
    public void setNativeData(AdPresenter<?> data) {
        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null presenter leaves every view untouched and registers nothing.
        if (data == null) {
            return;
        }

        TextView title = getTitleView();
        if (title != null) {
            title.setText(resolveMainText(data));
        }

        // The base getter returns null, so only subclasses that override it get a subtitle; GONE
        // on an empty description frees its space in the layout.
        TextView subTitle = getSubtitleView();
        if (subTitle != null) {
            String text = data.getAdDescription();
            if (TextUtils.isEmpty(text)) {
                subTitle.setVisibility(View.GONE);
            } else {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(text);
            }
        }

        // Logo precedence: a non-zero icon resource, then the slot name loaded as an image URI
        // through ImageLoader, otherwise the logo is hidden.
        if (data.getIconRes() != 0) {
            ImageView image = getAdLogoView();
            if (image != null) {
                image.setImageResource(data.getIconRes());
            }
            ViewVisibilityUtils.show(image);
        } else if (!TextUtils.isEmpty(data.getAdSlotName())) {
            ImageView image = getAdLogoView();
            if (image != null) {
                ImageLoader.getInstance().displayImage(data.getAdSlotName(), image, CacheSetup.getConfig());
            }
            ViewVisibilityUtils.show(image);
        } else {
            ImageView adLogoView = getAdLogoView();
            ViewVisibilityUtils.hide(adLogoView);
        }

        TextView cta = getCtaView();
        if (cta != null) {
            cta.setText(data.getTitle());
        }

        TextView body = getBodyView();
        if (body != null) {
            // The body shows the presenter's subtitle (falling back to the extras), not the
            // description used by the subtitle view.
            String adDescription = resolveSubText(data);
            body.setText(adDescription);
        }

        ProgressListener listener = this.listener;
        if (listener != null) {
            listener.onResult(data);
        }

        // An inline shake container is preferred; the overlay through addShakeLayer is used only
        // when there is none and layoutType was set to 51.
        if (shakeEnabled) {
            ViewGroup shakeLayer = getShakeContainer();
            if (shakeLayer != null) {
                LayoutInflater.from(shakeLayer.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, shakeLayer, true);
            } else if (layoutType == 51) {
                addShakeLayer();
            }
        }

        ImageView imageView = getAdImageView();
        if (imageView != null) {
            // Example: icon URL empty and image URLs ["a","b"] loads "a"; icon URL null and no
            // image URLs leaves url null and hides the view.
            String url = data.getIconUrl();
            if (TextUtils.isEmpty(url)) {
                List<String> urls = data.getImageUrls();
                if (urls != null && urls.size() > 0) {
                    url = urls.get(0);
                }
            }

            if (url != null) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, imageView, CacheSetup.getConfig());
            } else {
                // INVISIBLE rather than GONE keeps the image's space so the layout does not shift.
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        ViewGroup bannerContainer = getBannerContainer();
        // Tags the banner with its layout id and this renderer so code holding only the view can
        // find both.
        bannerContainer.setTag(R.id.tag_layout_id, getLayoutId());
        bannerContainer.setTag(R.id.tag_native_render, this);
        List<View> clickViews = collectClickViews();
        ViewGroup container = getContainer();
        // The presenter gets this layout as its listener before exposure tracking and view
        // registration run on the container and click views.
        data.setListener(this);
        data.attachAndTrackExposure(bannerContainer, container);
        data.registerViews(bannerContainer, clickViews);
    }

    @Override
    public Context getContext() {
        return context;
    }

}
