/*
 * Binds the view slots of NativeAdView to the children of a second ad layout. Besides the shared
 * slots, it fills a shake container and a subtitle view. Each getter looks up its child in
 * rootView on every call, and nothing is cached. getMediaView returns the CTA button through
 * getCtaView. setupCloseListener wraps the banner container in an AdImageLoader and passes it to
 * setListener.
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

/**
 * 原生广告样式2（布局 yg_sdk_native_ad_style_2）
 */
public class NativeAdStyle2View extends NativeAdView {

    /**
     * The class keeps no state of its own; all views are found through the inherited rootView.
     */
    public NativeAdStyle2View(Context context, ViewGroup adRootView) {
        super(context, adRootView);
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Names the layout resource whose IDs the getters below expect to find.
        int layoutId = R.layout.yg_sdk_native_ad_style_2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout provides no icon view, so the slot is always null.
        return null;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // May return null, as the @Nullable contract allows, if the layout has no fl_shake_group.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getBodyView() {
        long start = System.currentTimeMillis();
        // The body slot is filled by the view with ID ad_subtitle.
        TextView view = (TextView) rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The banner slot is advanced_view_container; setupCloseListener hands the same container
        // to AdImageLoader.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        // The subtitle slot is filled by the view with ID discount_tag, not ad_subtitle, which
        // serves as the body view.
        TextView view = (TextView) rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // The title comes from the view with ID sceneadsdk_default_ad_title, cast to TextView.
        TextView view = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        // default_btn also serves as the media view through getMediaView, so changing this ID
        // changes both slots.
        TextView view = (TextView) rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdLogoView() {
        long start = System.currentTimeMillis();
        // The ad logo slot is the ad_tag view; the cast throws if that view is not an ImageView.
        ImageView view = (ImageView) rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImageView() {
        long start = System.currentTimeMillis();
        // The ad image comes from the view with ID ad_icon.
        ImageView view = (ImageView) rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getMediaView() {
        long start = System.currentTimeMillis();
        // The CTA view is reused as the media view, so the @NonNull contract depends on
        // default_btn being present.
        TextView view = getCtaView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupCloseListener() {
        long start = System.currentTimeMillis();
        // getBannerContainer does a fresh lookup here; if the container is missing, AdImageLoader
        // receives null.
        setListener(new AdImageLoader((getBannerContainer())));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // The close button is found by close_btn on every call.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
