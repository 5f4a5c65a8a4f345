/*
 * Native ad view for a marquee-style layout. The constructor finds the marquee view, applies the
 * given style and colours to it, and hides it. setDownloadVisible shows it again after the
 * superclass call. The title, ad image and icon slots return null. Body text uses the tv_ad_title
 * view, and the media view is the same view as the call-to-action button.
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

public class MarqueeNativeAdView extends NativeAdView {

    /**
     * Null when the layout has no adMarqueeView id; the constructor checks for that before
     * casting.
     */
    private final View marqueeView;

    public MarqueeNativeAdView(Context context, ViewGroup group, int style) {
        super(context, group);
        this.marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (null != this.marqueeView) {
            ((AdMarqueeView) this.marqueeView).setAdMarqueeViewStyle(style);
            // Styles 2 and 3 get their own marquee colours
            if (style == 2) {
                ((AdMarqueeView) this.marqueeView).setColors(new int[]{-25423, -25423});
            } else if (style == 3) {
                ((AdMarqueeView) this.marqueeView).setMultiColors(
                        new int[]{-12919553, -569857, -11927743},
                        new int[]{-42663, -786638, -11796484});
            }
            // Hidden for every style, including those without custom colours; only
            // setDownloadVisible shows it again.
            ViewVisibilityUtils.hide(this.marqueeView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_10;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getBodyView() {
        // The body slot reads the view whose id is tv_ad_title, which is why getTitleView returns
        // null.
        return (TextView) rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getAdImageView() {
        return null;
    }

    @Override
    public TextView getCtaView() {
        return (TextView) rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getAdLogoView() {
        return (ImageView) rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @NonNull
    @Override
    public View getMediaView() {
        // Uses the same id as getCtaView, so media and call-to-action resolve to one view.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public void setupCloseListener() {
        setListener(new AdImageLoader(this.getBannerContainer()));
    }

    @Override
    public void setDownloadVisible(boolean downloadVisible) {
        super.setDownloadVisible(downloadVisible);
        // Shows the marquee whether downloadVisible is true or false.
        ViewVisibilityUtils.show(this.marqueeView);
    }

}
