/*
 * Binds a concrete layout to NativeAdView, naming the layout resource and pointing each ad slot at
 * a view looked up by id in rootView. The media slot reuses the title view, and the call-to-action
 * and icon slots return null. Close handling passes an AdImageLoader, built on the banner
 * container, to setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdViewHolder extends NativeAdView {

    public NativeAdViewHolder(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_3;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getBodyView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    /**
     * Declared NonNull, yet it returns the same news_info TextView as getTitleView, so it is
     * non-null only if the layout holds that id.
     */
    @Override
    @NonNull
    public View getMediaView() {
        return getTitleView();
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_info);
    }

    /**
     * Null here means this layout has no call-to-action view; callers of NativeAdView must
     * tolerate that.
     */
    @Override
    public TextView getCtaView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ImageView getAdLogoView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public void setupCloseListener() {
        // getBannerContainer() resolves news_single_img inside rootView, not the bannerContainer
        // given to the constructor.
        setListener(new AdImageLoader(getBannerContainer()));
    }
}
