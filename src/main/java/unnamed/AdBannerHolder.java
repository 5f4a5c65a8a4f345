/*
 * Wraps one banner ad around a host ViewGroup, choosing at construction between a
 * template-rendered banner and a self-rendered one according to the factory's type. Both banner
 * classes are inner (non-static) classes, so they read the holder's provider field, and every view
 * they hand to their base class comes from that provider. Each one pushes the `visible` value it
 * inherits into the provider when it is constructed and again when its close listener is set up.
 * Callers reach the result through getBanner or the public banner field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;


/**
 * 横幅广告，可以占位某个 ViewGroup
 */
public class AdBannerHolder {
    /**
     * Supplies the layout id and every view both banner kinds expose; it must be non-null before
     * either inner constructor runs.
     */
    private final AdViewFactory provider;
    public final BaseBannerView banner;

    public AdBannerHolder(Context context, ViewGroup viewHolder, AdViewFactory provider) {
        // Assigned before the banner is created because both inner constructors call
        // provider.setAdLabelVisible, so swapping these steps would dereference a null provider.
        this.provider = provider;
        // Only type 1 selects the template banner; any other value, including 0 or a negative
        // number, selects the self-rendered banner.
        if (provider.getType() == 1) {
            banner = new TemplateBannerAd(context, viewHolder);
        } else {
            banner = new NativeBannerAd(context, viewHolder);
        }
    }

    //模版
    public class TemplateBannerAd extends NativeAdViewBase {

        public TemplateBannerAd(Context context, ViewGroup viewHolder) {
            super(context, viewHolder);
            // Runs after the superclass constructor, so `visible` holds whatever that constructor
            // left in it.
            provider.setAdLabelVisible(visible);
        }

        @Override
        public TextView getLabelView() {
            // The template banner supplies no label view at all, unlike the self-rendered banner,
            // which keeps whatever label view NativeAdView provides.
            return null;
        }

        @Override
        public View getCloseView() {
            return provider.getCloseView();
        }

        @Override
        public ImageView getIconView() {
            return provider.getIconView();
        }

        @NonNull
        @Override
        public View getMediaView() {
            return provider.getMediaView();
        }

        @Override
        public int getLayoutId() {
            return provider.getLayoutId();
        }

        @Override
        public TextView getBodyView() {
            return provider.getBodyView();
        }

        @Override
        public ViewGroup getBannerContainer() {
            return provider.getBannerContainer();
        }

        @Override
        public TextView getTitleView() {
            return provider.getTitleView();
        }

        @Override
        public TextView getCtaView() {
            return provider.getCtaView();
        }

        @Override
        public ImageView getAdLogoView() {
            return provider.getAdLogoView();
        }

        @Override
        public ImageView getAdImageView() {
            return provider.getAdImageView();
        }

        @Override
        public void setupCloseListener() {
            // Re-syncs the label visibility first, since `visible` may have changed since
            // construction, then binds an AdImageLoader to the provider's container.
            provider.setAdLabelVisible(visible);
            setListener(new AdImageLoader(getBannerContainer()));
        }
    }

    //自渲染
    public class NativeBannerAd extends NativeAdView {
        /**
         * Mirrors TemplateBannerAd except that it extends NativeAdView and does not override
         * getLabelView.
         */
        public NativeBannerAd(Context context, ViewGroup viewHolder) {
            super(context, viewHolder);
            provider.setAdLabelVisible(visible);
        }

        @Override
        public View getCloseView() {
            return provider.getCloseView();
        }

        @Override
        public ImageView getIconView() {
            return provider.getIconView();
        }

        @NonNull
        @Override
        public View getMediaView() {
            return provider.getMediaView();
        }

        @Override
        public int getLayoutId() {
            return provider.getLayoutId();
        }

        @Override
        public TextView getBodyView() {
            return provider.getBodyView();
        }

        @Override
        public ViewGroup getBannerContainer() {
            return provider.getBannerContainer();
        }

        @Override
        public TextView getTitleView() {
            return provider.getTitleView();
        }

        @Override
        public TextView getCtaView() {
            return provider.getCtaView();
        }

        @Override
        public ImageView getAdLogoView() {
            return provider.getAdLogoView();
        }

        @Override
        public ImageView getAdImageView() {
            return provider.getAdImageView();
        }

        @Override
        public void setupCloseListener() {
            provider.setAdLabelVisible(visible);

            // Same order as the template banner: label visibility first, then the loader bound to
            // the provider's banner container.
            setListener(new AdImageLoader(getBannerContainer()));
        }
    }


    public BaseBannerView getBanner() {
        return banner;
    }
}
