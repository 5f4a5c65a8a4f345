/*
 * Supplies a native feed ad layout and tells the base view which of its children play each ad
 * role. Each getter reads the inherited rootView, so the layout must already be inflated before
 * any of them is called. The icon, banner container, call-to-action and ad-logo getters return
 * null. The whole root serves as the media view. setNativeData first lets the base class bind the
 * ad, then fills an optional row of thumbnail ImageViews from the ad's image URLs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.talratra.guang.R;

import java.util.List;

public class NativeFeedAdView extends NativeAdView {

    public NativeFeedAdView(final Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * The same layout resource comes back on every call; the ids looked up below (news_info,
     * news_title, close_btn, multiple_img_container) are resolved against whatever it inflates.
     */
    @Override
    public int getLayoutId() {
        long now = System.currentTimeMillis();
        int layout_news_banner = R.layout.yg_sdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout_news_banner;
    }

    /**
     * This style has no icon, so the base class gets null for this role.
     */
    @Override
    public ImageView getIconView() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The title role is bound to the news_info view, while getBodyView binds news_title; swapping
     * these changes which ad text lands in which view.
     */
    @Override
    public TextView getTitleView() {
        long now = System.currentTimeMillis();
        TextView news_info = (TextView) rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return news_info;
    }

    @Override
    public TextView getBodyView() {
        long now = System.currentTimeMillis();
        TextView news_title = (TextView) rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return news_title;
    }

    /**
     * The entire root counts as the media view, and the NonNull mark means rootView must be
     * non-null whenever this is called.
     */
    @Override
    public @NonNull
    View getMediaView() {
        long now = System.currentTimeMillis();
        View transparent = rootView;
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return transparent;
    }

    /**
     * No banner container in this style, so null is returned.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No call-to-action view is exposed; null is returned.
     */
    @Override
    public TextView getCtaView() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null if the inflated layout has no close_btn child.
     */
    @Override
    public View getCloseView() {
        long now = System.currentTimeMillis();
        View close_btn = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return close_btn;
    }


    /**
     * No ad-logo view is exposed; null is returned.
     */
    @Override
    public ImageView getAdLogoView() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Base binding runs first; the image row is then filled only if the layout contains the
     * container, so styles without it skip this step.
     */
    @Override
    public void setNativeData(AdPresenter<?> nativeAd) {
        long now = System.currentTimeMillis();
        super.setNativeData(nativeAd);
        LinearLayout multipleImgContainer = (LinearLayout) rootView.findViewById(R.id.multiple_img_container);
        if (multipleImgContainer != null) {
            final List<String> mediaList = nativeAd.getImageUrls();
            bindImageList(multipleImgContainer, mediaList);
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1710758470305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows up to as many thumbnails as both the URL list and the container's children allow,
     * loading each URL into the child at the same index.
     */
    private void bindImageList(final LinearLayout multipleImgContainer, final List<String> mediaUrlList) {
        long now = System.currentTimeMillis();
        // A null or empty list hides the whole row rather than leaving stale or blank thumbnails
        // visible.
        if (mediaUrlList == null || mediaUrlList.isEmpty()) {
            ViewVisibilityUtils.hide(multipleImgContainer);
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1710758470305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // For example, 3 URLs and 2 child views give count 2, so the third URL is dropped; 1
            // URL and 3 children give count 1, so only the first child is touched and the other
            // two keep their current state.
            int count = Math.min(mediaUrlList.size(), multipleImgContainer.getChildCount());
            for (int index = 0; index < count; index++) {
                // Every child up to count must be an ImageView, or this cast throws
                // ClassCastException.
                ImageView thumb = (ImageView) multipleImgContainer.getChildAt(index);
                if (index < multipleImgContainer.getChildCount()) {
                    ViewVisibilityUtils.show(thumb);
                    // Universal Image Loader fetches the URL asynchronously into the thumb, using
                    // the shared display options from CacheSetup.getConfig().
                    ImageLoader.getInstance().displayImage(mediaUrlList.get(index), thumb, CacheSetup.getConfig());
                } else {
                    thumb.setVisibility(View.INVISIBLE);
                }
            }
            // The container is made visible only after its children are bound.
            ViewVisibilityUtils.show(multipleImgContainer);
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1710758470305L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
