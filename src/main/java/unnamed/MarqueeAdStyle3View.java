/*
 * Binds the view slots of NativeAdView to the children of one ad layout and adds an animated
 * marquee border. The constructor finds the marquee view in rootView and sets its style and two
 * three-colour arrays. setDownloadVisible later shows the marquee after the parent's own handling.
 * Most getters look up one child of rootView by ID on every call. The icon slot returns null, and
 * the media slot returns the same view as the CTA button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

/**
 * 带跑马灯边框的原生广告样式（布局 yg_sdk_native_ad_style_28）
 */
public class MarqueeAdStyle3View extends NativeAdView {

    /**
     * Found once in the constructor; it can be null if the layout has no adMarqueeView, and it is
     * then still passed to show().
     */
    private final View marqueeView;

    public MarqueeAdStyle3View(Context context, ViewGroup adRootView) {
        super(context, adRootView);
        // The lookup runs right after super returns, so the superclass must have set up rootView
        // by then.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // The null check guards the cast below; a view with this ID that is not an AdMarqueeView
        // would throw ClassCastException.
        if (null != marqueeView) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) marqueeView).setMultiColors(
                    new int[]{-12919553, -569857, -11927743},
                    new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Names the layout resource for this style; the view IDs used by the getters below must
        // all exist in that layout.
        int layoutId = R.layout.yg_sdk_native_ad_style_28;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no icon slot, so callers of getIconView get null and must handle it.
        return null;
    }

    @Override
    public TextView getBodyView() {
        long start = System.currentTimeMillis();
        // findViewById gives null if the ID is absent, and the cast throws if the view with that
        // ID is not a TextView.
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_desc);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The banner slot is the fl_ad_img container, cast to ViewGroup.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdLogoView() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImageView() {
        long start = System.currentTimeMillis();
        // The ad image comes from the view with ID tv_ad_icon, so that ID must name an ImageView
        // in the layout.
        ImageView view = (ImageView) rootView.findViewById(R.id.tv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getMediaView() {
        long start = System.currentTimeMillis();
        // Returns the same tv_ad_btn view as getCtaView; the @NonNull contract holds only if the
        // layout contains that ID.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupCloseListener() {
        // This override installs no listener, unlike NativeAdStyle2View, which passes an
        // AdImageLoader to setListener.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setDownloadVisible(boolean visible) {
        long start = System.currentTimeMillis();
        // The parent runs first, then the marquee is shown whatever the value of visible, so it
        // appears even when visible is false.
        super.setDownloadVisible(visible);
        ViewVisibilityUtils.show(marqueeView);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // Looked up again on every call, with no caching.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

}
