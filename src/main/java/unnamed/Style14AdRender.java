/*
 * Renders one native ad style on top of NativeAdViewBase: getLayoutId names the layout, and each
 * view getter looks up a child by id in the inherited rootView, so the getters only find views
 * once rootView holds that layout. The image, subtitle and label getters return null. getMediaView
 * returns the call-to-action button. setupCloseListener registers an AdImageLoader bound to the
 * banner container as the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class Style14AdRender extends NativeAdViewBase {

    public Style14AdRender(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public int getLayoutId() {

        return R.layout.yg_sdk_interction_style_14;
    }

    @Override
    public ViewGroup getBannerContainer() {

        // The banner container is the single-image view inside the layout.
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {

        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getBodyView() {

        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getIconView() {

        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getCtaView() {

        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getAdLogoView() {

        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public View getCloseView() {

        return rootView.findViewById(R.id.close_btn);
    }

    // This style has no separate image view
    @Override
    public ImageView getAdImageView() {

        return null;
    }

    // The button doubles as the clickable area
    @Override
    @NonNull
    public View getMediaView() {

        return getCtaView();
    }

    @Override
    public TextView getSubtitleView() {

        return null;
    }

    @Override
    public TextView getLabelView() {

        return null;
    }

    @Override
    public void setupCloseListener() {

        // The loader draws into the banner container, using the same corner dimension for both of
        // its first two sizes and zero for the last two.
        AdImageLoader loader = new AdImageLoader(getBannerContainer(
        ), rootView.getResources().getDimensionPixelSize(
                R.dimen.yg_sdk_ad_style_15_corner), rootView.getResources().getDimensionPixelSize(
                R.dimen.yg_sdk_ad_style_15_corner), 0, 0);
        loader.setImageStyle(1);
        // Hands the loader to the base class as its listener.
        setListener(loader);
    }
}
