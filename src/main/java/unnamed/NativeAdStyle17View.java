/*
 * Supplies the view lookups of the native ad layout yg_sdk_native_ad_style_17 to the NativeAdView
 * base class. Title, body, ad logo, shake container and banner container are found by ID inside
 * rootView, while getMediaView returns rootView itself as the media area. The close, icon,
 * call-to-action and main image getters return null, so callers must accept null from them.
 * setupCloseListener sets an AdImageLoader built around the banner container.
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

public class NativeAdStyle17View extends NativeAdView {

    public NativeAdStyle17View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // This style provides no close view; callers receive null.
        View view = null;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // No icon view is supplied for this layout.
        ImageView imageView = null;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // findViewById gives null if rootView lacks fl_shake_group, which the @Nullable annotation
        // allows.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * 返回Ad主视图容器
     */
    @Override
    @NonNull
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The whole root is returned instead of a child, so @NonNull holds only once the base
        // class has set rootView.
        ViewGroup viewGroup = rootView;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The other getters look up ad_subtitle, advanced_view_container,
        // sceneadsdk_default_ad_title, ad_tag and fl_shake_group, so a replacement layout needs
        // those IDs or those getters return null.
        int layoutId = R.layout.yg_sdk_native_ad_style_17;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        // The cast assumes ad_subtitle is a TextView; another view type under that ID throws
        // ClassCastException.
        TextView textView = (TextView) rootView.findViewById(R.id.ad_subtitle);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This container is also the one setupCloseListener wraps, so changing its ID changes
        // both.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The cast assumes the title ID refers to a TextView in this layout.
        TextView textView = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        // No call-to-action view is supplied, so callers get null here.
        TextView view = null;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // ad_tag must be an ImageView for the cast to succeed.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        // No main image view is supplied; the ad content is shown through getMediaView instead.
        ImageView imageView = null;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setupCloseListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is looked up again at this point, so rootView must already be set; if
        // advanced_view_container is missing, the AdImageLoader receives null.
        setListener(new AdImageLoader(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470301L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

}
