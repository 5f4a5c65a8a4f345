/*
 * Native ad view for layout style 18 that hands the base NativeAdView the views of its inflated
 * rootView. The title comes from tv_ad_icon_name and the body from tv_ad_title, and the body
 * TextView also serves as the call to action. The banner container is fl_ad_img, the logo is
 * iv_tag and the whole root is the media view. The close view, ad image and icon are null.
 * setupCloseListener attaches an AdImageLoader built on the banner container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle18View extends NativeAdView {

    public NativeAdStyle18View(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The layout whose ids the getters below look up in rootView.
        int layoutId = R.layout.yg_sdk_native_ad_style_18;
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no close view, so null is returned.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null if the layout lacks fl_ad_img; setupCloseListener passes this
        // value on.
        ViewGroup bannerContainer = rootView.findViewById(R.id.fl_ad_img);
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.tv_ad_icon_name);
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        TextView bodyView = rootView.findViewById(R.id.tv_ad_title);
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyView;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        // The CTA is the same TextView as the body, so text set on one shows on the other.
        TextView ctaView = getBodyView();
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has neither an ad image nor an icon view, and both getters return null.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView adLogoView = rootView.findViewById(R.id.iv_tag);
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogoView;
    }

    @NonNull
    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // Returns the whole root, so rootView must be set before this @NonNull getter is called.
        ViewGroup mediaView = rootView;
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470302L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

    @Override
    public void setupCloseListener() {
        long startTime = System.currentTimeMillis();
        // A new AdImageLoader is built on every call, using the fl_ad_img container from
        // getBannerContainer.
        AdImageLoader swipeOutListener = new AdImageLoader(getBannerContainer());
        setListener(swipeOutListener);
        long endTime = System.currentTimeMillis();
        if (((endTime - startTime) > 1710758470301L)) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
