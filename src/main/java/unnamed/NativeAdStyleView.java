/*
 * Maps a fixed view layout onto the slots of NativeAdView: each getter looks up one child of
 * rootView by id, or returns null where this style offers no such view. The constructor finds a
 * marquee view and hides it, and setDownloadVisible later shows or hides it together with the
 * download state the superclass handles. Most methods also time their own body and print a decoded
 * message only when the elapsed milliseconds exceed a fixed threshold. The same id backs both the
 * media and call-to-action slots.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdStyleView extends NativeAdView {
    /**
     * Found once in the constructor and may be null if the layout lacks the id; setDownloadVisible
     * passes it to ViewVisibilityUtils as it is.
     */
    private final View marqueeView;

    /**
     * Reads rootView right after super returns, so the superclass constructor must already have
     * set it, or the lookup throws.
     */
    public NativeAdStyleView(Context context, ViewGroup parent) {
        super(context, parent);
        this.marqueeView = this.rootView.findViewById(R.id.adMarqueeView);
        View view = this.marqueeView;
        if (view != null) {
            ViewVisibilityUtils.hide(view);
        }
    }

    @Override
    public View getCloseView() {
        // The elapsed time runs from here to after the lookup. The message prints only when that
        // difference is above the threshold, so the normal result is just the returned view.
        long time = System.currentTimeMillis();
        View closeView = this.rootView.findViewById(R.id.close_btn);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public ImageView getIconView() {
        // No lookup happens here. Both branches return null, so this style provides no icon view.
        long time = System.currentTimeMillis();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        return null;
    }

    @Override
    public void setDownloadVisible(boolean visible) {
        long time = System.currentTimeMillis();
        // The superclass handles the download state first. The marquee then follows the same flag:
        // shown when true, hidden when false.
        super.setDownloadVisible(visible);
        if (visible) {
            ViewVisibilityUtils.show(this.marqueeView);
        } else {
            ViewVisibilityUtils.hide(this.marqueeView);
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long time = System.currentTimeMillis();
        ViewGroup container = (ViewGroup) this.rootView.findViewById(R.id.fl_shake_group);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    @NonNull
    public View getMediaView() {
        long time = System.currentTimeMillis();
        // Uses the same id as getCtaView, so the media slot and the call-to-action slot return one
        // shared view.
        View mediaView = this.rootView.findViewById(R.id.tv_ad_btn);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

    @Override
    public int getLayoutId() {
        long time = System.currentTimeMillis();
        // The layout resource these ids are looked up in.
        int layoutId = R.layout.yg_sdk_native_ad_style_8;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getBodyView() {
        long time = System.currentTimeMillis();
        // The body slot is filled from the view with the title id, not from a separate body view.
        TextView bodyView = (TextView) this.rootView.findViewById(R.id.tv_ad_title);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis();
        // Returned for the banner slot. setupCloseListener also wraps it in an AdImageLoader.
        ViewGroup imageContainer = (ViewGroup) this.rootView.findViewById(R.id.fl_ad_img);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageContainer;
    }

    @Override
    public TextView getSubtitleView() {
        long time = System.currentTimeMillis();
        // The subtitle slot is backed by the view with the discount-tag id.
        TextView subtitleView = (TextView) this.rootView.findViewById(R.id.discount_tag);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitleView;
    }

    @Override
    public TextView getTitleView() {
        long time = System.currentTimeMillis();
        // As with the icon and ad-image getters, there is no lookup and null is returned on both
        // branches.
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        return null;
    }

    @Override
    public TextView getCtaView() {
        long time = System.currentTimeMillis();
        TextView ctaView = (TextView) this.rootView.findViewById(R.id.tv_ad_btn);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public ImageView getAdLogoView() {
        long time = System.currentTimeMillis();
        // Cast to ImageView, so the view with that id must be an ImageView or the cast throws.
        ImageView adLogoView = (ImageView) this.rootView.findViewById(R.id.iv_tag);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogoView;
    }

    @Override
    public ImageView getAdImageView() {
        long time = System.currentTimeMillis();
        // Always returns null: this style supplies no separate ad image view.
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        return null;
    }

    @Override
    public void setupCloseListener() {
        long time = System.currentTimeMillis();
        // getBannerContainer does a fresh lookup on each call. The loader is built around whatever
        // that returns, including null if the id is absent.
        setListener(new AdImageLoader(getBannerContainer()));
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470306L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
