/*
 * Binds one native ad layout to the view slots that NativeAdView asks for: getLayoutId names the
 * layout, and the other getters look up child views inside rootView, which the superclass holds.
 * The icon, title and call-to-action slots return null here, while the media slot returns the
 * whole root. setupCloseListener goes through getBannerContainer, so rootView must already hold
 * the inflated layout before it runs. Each overriding method also times its own body and prints
 * the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdViewHolder extends NativeAdView {
    /**
     * Adds no state of its own; the context and container go unchanged to NativeAdView.
     */
    public AdViewHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public View getCloseView() {
        long millis = System.currentTimeMillis();
        // findViewById returns null when the inflated layout has no view with this id, so callers
        // must handle a null close view.
        View view = rootView.findViewById(R.id.iv_btn);
        long millis2 = System.currentTimeMillis() - millis;
        // The elapsed time of the body is compared with a very large constant, and the print runs
        // only above it; the looked-up view is returned either way.
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long millis = System.currentTimeMillis();
        long millis2;
        millis2 = System.currentTimeMillis() - millis;
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null tells the caller this layout has no icon slot.
        return null;
    }

    @NonNull
    @Override
    public View getMediaView() {
        long millis = System.currentTimeMillis();
        // The entire inflated root serves as the media view, so media fills the whole ad layout
        // instead of one child view.
        View view = rootView;
        long millis2 = System.currentTimeMillis() - millis;
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long millis = System.currentTimeMillis();
        int id = R.layout.yg_sdk_native_ad_style_25;
        long millis2 = System.currentTimeMillis() - millis;
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public TextView getBodyView() {
        long millis = System.currentTimeMillis();
        // The body text is shown in the view with the news_title id.
        TextView view = rootView.findViewById(R.id.news_title);
        long millis2 = System.currentTimeMillis() - millis;
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long millis = System.currentTimeMillis();
        // This same container is what setupCloseListener hands to AdImageLoader.
        ViewGroup view = rootView.findViewById(R.id.news_single_img);
        long millis2 = System.currentTimeMillis() - millis;
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long millis = System.currentTimeMillis();
        long millis2;
        millis2 = System.currentTimeMillis() - millis;
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means this layout has no separate title view.
        return null;
    }

    @Override
    public TextView getCtaView() {
        long millis = System.currentTimeMillis();
        long millis2;
        millis2 = System.currentTimeMillis() - millis;
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means this layout has no call-to-action view.
        return null;
    }

    @Override
    public ImageView getAdLogoView() {
        long millis = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long millis2 = System.currentTimeMillis() - millis;
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupCloseListener() {
        long millis = System.currentTimeMillis();
        // getDimensionPixelSize turns the corner dimension into whole pixels for the current
        // screen density before AdImageLoader receives it with the banner container.
        setListener(new AdImageLoader(getBannerContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long millis2 = System.currentTimeMillis() - millis;
        if (millis2 > 1710758470303L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
