/*
 * Supplies NativeAdView with a banner layout id and the views in it. Only the title, the close
 * button and the image container are looked up by id, and the root view serves as the media view.
 * The icon, body, call-to-action, logo and image getters return null. The close listener is an
 * AdImageLoader wrapped around the image container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerAdViewHolder extends NativeAdView {
    public BannerAdViewHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    @NonNull
    public View getMediaView() {
        // The whole root view serves as the media slot rather than a child view.
        return rootView;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }


    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.title);
    }

    @Override
    public TextView getBodyView() {
        return null;
    }

    @Override
    public TextView getCtaView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_video_home_list_ad_item;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) rootView.findViewById(R.id.image_container);
    }

    @Override
    public ImageView getAdImageView() {
        return null;
    }

    @Override
    public void setupCloseListener() {
        // getBannerContainer does a fresh findViewById on each call, so the loader gets whatever
        // image_container the current rootView holds.
        setListener(new AdImageLoader(getBannerContainer()));
    }
}
