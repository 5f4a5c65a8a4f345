/*
 * Supplies a single-image native ad style to NativeAdView. getLayoutId names the layout, and the
 * getters find views inside the inherited rootView by id. Only the banner container, the close
 * button and the ad image are looked up. The title, icon, body, call-to-action and ad-logo getters
 * return null, so this style shows none of those elements. setupCloseListener connects the banner
 * container to an AdImageLoader that uses a corner radius from resources. Every getter that reads
 * rootView needs it to be set and to hold this layout before it is called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeBannerAdView extends NativeAdView {

    /**
     * The constructor only forwards both arguments; all choices for this style are made in the
     * overrides below.
     */
    public NativeBannerAdView(Context context, ViewGroup containerView) {
        super(context, containerView);
    }

    /**
     * The ids used by the other getters must exist in this layout; if one is missing, findViewById
     * returns null for it.
     */
    @Override
    public int getLayoutId() {
        long MethodMethodMethodGetLayoutIdStart = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_20;
        long MethodMethodMethodGetLayoutIdEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetLayoutIdEnd - MethodMethodMethodGetLayoutIdStart > 1710758470302L) {
            long MethodMethodMethodGetLayoutIdTimeCost =
                MethodMethodMethodGetLayoutIdEnd - MethodMethodMethodGetLayoutIdStart;
            System.out.println(MethodMethodMethodGetLayoutIdTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return layoutId;
    }

    /**
     * The result of findViewById is cast to ViewGroup by this assignment. If news_single_img ever
     * names a view that is not a ViewGroup, the call fails with ClassCastException.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long MethodMethodMethodGetBannerContainerStart = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.news_single_img);
        long MethodMethodMethodGetBannerContainerEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetBannerContainerEnd - MethodMethodMethodGetBannerContainerStart > 1710758470302L) {
            long MethodMethodMethodGetBannerContainerTimeCost
                = MethodMethodMethodGetBannerContainerEnd - MethodMethodMethodGetBannerContainerStart;
            System.out.println(MethodMethodMethodGetBannerContainerTimeCost
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return container;
    }

    /**
     * Returns the whole rootView rather than a child, so the media area is the entire ad view. The
     * NonNull promise holds only when rootView has been set.
     */
    @Override
    @NonNull
    public View getMediaView() {
        long MethodMethodMethodGetAdContainerViewStart = System.currentTimeMillis();
        ViewGroup root = rootView;
        long MethodMethodMethodGetAdContainerViewEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetAdContainerViewEnd - MethodMethodMethodGetAdContainerViewStart > 1710758470302L) {
            long MethodMethodMethodGetAdContainerViewTimeCost =
                MethodMethodMethodGetAdContainerViewEnd - MethodMethodMethodGetAdContainerViewStart;
            System.out.println(MethodMethodMethodGetAdContainerViewTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return root;
    }

    /**
     * The close button is not used here. The banner container and a corner radius read from
     * yg_sdk_ad_style_15_corner go into an AdImageLoader, which is registered with setListener.
     * getDimensionPixelSize rounds the radius to whole pixels.
     */
    @Override
    public void setupCloseListener() {
        long MethodMethodMethodSetupCloseListenerStart = System.currentTimeMillis();
        setListener(new AdImageLoader(getBannerContainer(), getContext().getResources()
            .getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long MethodMethodMethodSetupCloseListenerEnd = System.currentTimeMillis();
        if (MethodMethodMethodSetupCloseListenerEnd - MethodMethodMethodSetupCloseListenerStart
            > 1710758470302L) {
            long MethodMethodMethodSetupCloseListenerTimeCost =
                MethodMethodMethodSetupCloseListenerEnd - MethodMethodMethodSetupCloseListenerStart;
            System.out.println(MethodMethodMethodSetupCloseListenerTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * Returns null if the layout has no view with id close_btn.
     */
    @Override
    public View getCloseView() {
        long MethodMethodMethodGetCloseViewStart = System.currentTimeMillis();
        View close = rootView.findViewById(R.id.close_btn);
        long MethodMethodMethodGetCloseViewEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetCloseViewEnd - MethodMethodMethodGetCloseViewStart > 1710758470302L) {
            long MethodMethodMethodGetCloseViewTimeCost =
                MethodMethodMethodGetCloseViewEnd - MethodMethodMethodGetCloseViewStart;
            System.out.println(MethodMethodMethodGetCloseViewTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return close;
    }

    /**
     * There is no title view in this style; callers must treat null as absent.
     */
    @Override
    public TextView getTitleView() {
        long MethodMethodMethodGetTitleViewStart = System.currentTimeMillis();
        long MethodMethodMethodGetTitleViewEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetTitleViewEnd - MethodMethodMethodGetTitleViewStart > 1710758470302L) {
            long MethodMethodMethodGetTitleViewTimeCost =
                MethodMethodMethodGetTitleViewEnd - MethodMethodMethodGetTitleViewStart;
            System.out.println(MethodMethodMethodGetTitleViewTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return null;
    }

    /**
     * The icon slot stays empty; the view named iv_ad_icon is returned by getAdImageView instead.
     */
    @Override
    public ImageView getIconView() {
        long MethodMethodMethodGetIconViewStart = System.currentTimeMillis();
        long MethodMethodMethodGetIconViewEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetIconViewEnd - MethodMethodMethodGetIconViewStart > 1710758470302L) {
            long MethodMethodMethodGetIconViewTimeCost =
                MethodMethodMethodGetIconViewEnd - MethodMethodMethodGetIconViewStart;
            System.out.println(MethodMethodMethodGetIconViewTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return null;
    }

    /**
     * There is no body text view in this style, so null is returned.
     */
    @Override
    public TextView getBodyView() {
        long MethodMethodMethodGetBodyViewStart = System.currentTimeMillis();
        long MethodMethodMethodGetBodyViewEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetBodyViewEnd - MethodMethodMethodGetBodyViewStart > 1710758470302L) {
            long MethodMethodMethodGetBodyViewTimeCost =
                MethodMethodMethodGetBodyViewEnd - MethodMethodMethodGetBodyViewStart;
            System.out.println(MethodMethodMethodGetBodyViewTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return null;
    }

    /**
     * There is no call-to-action view in this style, so null is returned.
     */
    @Override
    public TextView getCtaView() {
        long MethodMethodMethodGetCtaViewStart = System.currentTimeMillis();
        long MethodMethodMethodGetCtaViewEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetCtaViewEnd - MethodMethodMethodGetCtaViewStart > 1710758470302L) {
            long MethodMethodMethodGetCtaViewTimeCost =
                MethodMethodMethodGetCtaViewEnd - MethodMethodMethodGetCtaViewStart;
            System.out.println(MethodMethodMethodGetCtaViewTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return null;
    }

    /**
     * There is no ad-logo view in this style, so null is returned.
     */
    @Override
    public ImageView getAdLogoView() {
        long MethodMethodMethodGetAdLogoViewStart = System.currentTimeMillis();
        long MethodMethodMethodGetAdLogoViewEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetAdLogoViewEnd - MethodMethodMethodGetAdLogoViewStart > 1710758470302L) {
            long MethodMethodMethodGetAdLogoViewTimeCost =
                MethodMethodMethodGetAdLogoViewEnd - MethodMethodMethodGetAdLogoViewStart;
            System.out.println(MethodMethodMethodGetAdLogoViewTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return null;
    }

    /**
     * The view with id iv_ad_icon serves as the ad image here. It is the only image view this
     * style exposes.
     */
    @Override
    public ImageView getAdImageView() {
        long MethodMethodMethodGetAdImageViewStart = System.currentTimeMillis();
        ImageView image = rootView.findViewById(R.id.iv_ad_icon);
        long MethodMethodMethodGetAdImageViewEnd = System.currentTimeMillis();
        if (MethodMethodMethodGetAdImageViewEnd - MethodMethodMethodGetAdImageViewStart > 1710758470302L) {
            long MethodMethodMethodGetAdImageViewTimeCost =
                MethodMethodMethodGetAdImageViewEnd - MethodMethodMethodGetAdImageViewStart;
            System.out.println(MethodMethodMethodGetAdImageViewTimeCost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        return image;
    }
}
