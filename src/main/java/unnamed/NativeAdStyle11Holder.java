/*
 * Binds a native ad layout to the view slots of NativeAdView by looking up view ids in the
 * inherited rootView. The constructor's style argument sets up an optional marquee view. The
 * marquee stays hidden until setDownloadVisible is called. Several slots (icon, title, ad image)
 * are returned as null, and the media and CTA slots resolve to the same button id. Every
 * overridden method times its own body and prints to standard output only when the elapsed
 * milliseconds exceed a large fixed constant.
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
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdStyle11Holder extends NativeAdView {
    /**
     * Holds the marquee found in the layout, or null when the layout has no adMarqueeView; in that
     * case the constructor skips all marquee setup.
     */
    private final View marqueeView;

    public NativeAdStyle11Holder(Context context, ViewGroup viewGroup, int i) {
        super(context, viewGroup);
        View findViewById = this.rootView.findViewById(R.id.adMarqueeView);
        this.marqueeView = findViewById;
        // The style value is passed to the marquee before any colors are set. Style 2 then sets a
        // single color pair, style 3 sets two color triples, and any other style keeps what
        // setAdMarqueeViewStyle applied.
        if (findViewById != null) {
            ((AdMarqueeView) findViewById).setAdMarqueeViewStyle(i);
            if (i == 2) {
                ((AdMarqueeView) this.marqueeView).setColors(new int[]{-13312, -13312});
            } else if (i == 3) {
                ((AdMarqueeView) this.marqueeView).setMultiColors(new int[]{-40033, -569857, -7048707}, new int[]{-5966677, -786638, -22433});
            }
            // The marquee starts hidden and is shown later by setDownloadVisible.
            ViewVisibilityUtils.hide(this.marqueeView);
        }
    }

    @Override // unnamed.NativeAdView
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Only prints when the elapsed time exceeds the threshold
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This layout offers no icon slot, so callers receive null.
     */
    @Override // unnamed.NativeAdView
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Shows the marquee whatever the value of z, after the superclass has applied z to its own
     * views.
     */
    @Override // unnamed.NativeAdView
    public void setDownloadVisible(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setDownloadVisible(z);
        ViewVisibilityUtils.show(this.marqueeView);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.NativeAdView
    @Nullable
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) this.rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Resolves to tv_ad_btn, the same view that getCtaView returns, so the media and CTA slots
     * point at one button.
     */
    @Override // unnamed.NativeAdView
    @NonNull
    public View getMediaView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Selects yg_sdk_native_ad_style_11 as this holder's layout resource.
     */
    @Override // unnamed.NativeAdView
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_11;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override // unnamed.NativeAdView
    public TextView getBodyView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) this.rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // unnamed.NativeAdView
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) this.rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * This layout has no title slot; the ad text comes from tv_ad_title through getBodyView
     * instead.
     */
    @Override // unnamed.NativeAdView
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override // unnamed.NativeAdView
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) this.rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override // unnamed.NativeAdView
    public ImageView getAdLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) this.rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No separate ad image view exists here; images are handled through the fl_ad_img container
     * returned by getBannerContainer.
     */
    @Override // unnamed.NativeAdView
    public ImageView getAdImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Passes the banner container to a new AdImageLoader and registers that loader through
     * setListener. getBannerContainer is looked up again on each call.
     */
    @Override // unnamed.NativeAdView
    public void setupCloseListener() {
        long currentTimeMillis = System.currentTimeMillis();
        setListener(new AdImageLoader(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
