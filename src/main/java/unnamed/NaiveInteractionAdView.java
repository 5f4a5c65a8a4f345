/*
 * Binds an interstitial native ad in layout style one by telling NativeAdViewBase which views of
 * R.layout.yg_sdk_interction_style_1 fill each role. Each getter looks its view up by ID in
 * rootView. setupCloseListener registers an ImageListBinder, which receives the ad presenter in
 * onResult and shows either a row of up to three thumbnails or one large image. Every method wraps
 * its work in a timer that prints only when the elapsed milliseconds exceed a fixed threshold;
 * return values are unaffected.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.talratra.guang.R;

import java.util.List;

/**
 * 类描述：插屏广告--风格一
 */
public class NaiveInteractionAdView extends NativeAdViewBase {

    /**
     * Close-button lookup; findViewById returns null if the layout lacks this ID.
     */
    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    /**
     * This style has no icon view, so callers get null.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return null;
    }

    @NonNull
    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.interction_title_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }


    /**
     * The layout resource whose IDs every getter in this class looks up.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return layoutId;
    }

    @Override
    public TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    /**
     * The big-image view is returned as a ViewGroup. It also becomes the single-image container of
     * ImageListBinder in setupCloseListener.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.naive_interction_bigimg_iv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return group;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    /**
     * The countdown text view serves as the label view.
     */
    @Override
    public TextView getLabelView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }


    @Override
    public ImageView getAdLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    /**
     * This style has no separate ad image view and returns null; images are drawn by
     * ImageListBinder instead.
     */
    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return null;
    }

    /**
     * Passes the context and host container straight to the base class.
     */
    public NaiveInteractionAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Wires image binding: the big-image container and the little-image LinearLayout are handed to
     * a new ImageListBinder, which setListener registers.
     */
    @Override
    public void setupCloseListener() {
        long startTime = System.currentTimeMillis();
        ImageListBinder binder = new ImageListBinder(getBannerContainer(), rootView.findViewById(R.id.naive_interction_little_img_container));
        setListener(binder);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Chooses between multi-image and single-image display for each presenter it receives. The
     * layout field may be null, in which case the multi-image path draws nothing.
     */
    public static class ImageListBinder extends ScaledView {

        /**
         * Display options are fetched once per binder and reused for every thumbnail.
         */
        private final DisplayImageOptions imageOptions = CacheSetup.getConfig();

        /**
         * Caps the thumbnails: with five URLs, only indexes 0 to 2 are visited.
         */
        private static final int MAX_IMAGES = 3;
        private LinearLayout layout;
        private ViewGroup container;

        public ImageListBinder(ViewGroup container, LinearLayout layout) {
            this.container = container;
            this.layout = layout;
        }

        private void fillImages(AdPresenter<?> adPresenter) {
            long startTime = System.currentTimeMillis();
            // Without a thumbnail row, nothing is drawn and visibility is left unchanged.
            if (layout == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470294L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return;
            }
            // Clears thumbnails from an earlier bind so that repeated calls do not stack views.
            layout.removeAllViews();
            List<String> images = adPresenter.getImageUrls();
            // Empty URLs within the first three slots are skipped, not replaced. For [a, "", b,
            // c], only a and b appear, because the loop stops at index 2.
            int count = Math.min(images.size(), MAX_IMAGES);
            for (int i = 0; i < count; i++) {
                String imageUrl = images.get(i);
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageView imageView = new ImageView(layout.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(layout.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                    // addView must come first, because LinearLayout then assigns the
                    // LinearLayout.LayoutParams that the cast below needs. Before the view is
                    // added, getLayoutParams returns null.
                    layout.addView(imageView);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Width and margins pass through FloatScaler.toIntFloored, so the scaled
                    // values of 104, 2.5 and 2.0 become integers.
                    params.width = FloatScaler.toIntFloored(104.0f);
                    params.setMargins(FloatScaler.toIntFloored(2.5f), 0, FloatScaler.toIntFloored(2.0f), 0);
                    imageView.setLayoutParams(params);
                    // ImageLoader loads asynchronously, and the background color fills the view
                    // until the image is set.
                    ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);
                }
            }

            // The row is shown even when every URL was empty and nothing was added.
            ViewVisibilityUtils.show(layout);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470294L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

        }

        private void showSingleImage(AdPresenter<?> adPresenter) {
            long startTime = System.currentTimeMillis();
            // A new AdImageLoader is created on each call and set to image style 1 before it
            // handles the presenter.
            AdImageLoader imageLoader = new AdImageLoader(container);
            imageLoader.setImageStyle(1);
            imageLoader.onResult(adPresenter);
            // The container is made visible after the loader has been handed the presenter.
            ViewVisibilityUtils.show(container);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470294L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

        }

        @Override
        public void onResult(AdPresenter<?> adPresenter) {
            long startTime = System.currentTimeMillis();
            // A null presenter is ignored entirely.
            if (adPresenter != null) {
                List<String> imageUrls = adPresenter.getImageUrls();
                // More than one URL selects the thumbnail row. Null, empty or single-URL lists
                // fall back to the single large image, so one URL goes to showSingleImage.
                if (imageUrls != null && imageUrls.size() > 1) {
                    fillImages(adPresenter);
                } else {
                    showSingleImage(adPresenter);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470294L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

        }
    }
}
