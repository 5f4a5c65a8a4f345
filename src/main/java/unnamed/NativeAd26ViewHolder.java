/*
 * Supplies the layout and view bindings for one native ad style on top of NativeAdView.
 * getLayoutId names the layout resource, getMediaView hands back the whole rootView, and
 * getBannerContainer looks up one child of it. The title, body, icon, call-to-action, logo and
 * close-view getters all return null, so this style exposes only the media and banner views.
 * setupCloseListener feeds the banner container and a corner-size dimension into an AdImageLoader
 * and passes that to setListener. It dereferences rootView, so that inherited field must be
 * non-null when it is called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAd26ViewHolder extends NativeAdView {

    /**
     * Passes both arguments straight to NativeAdView. This class keeps no state of its own and
     * reads only the inherited rootView.
     */
    public NativeAd26ViewHolder(Context context, ViewGroup parentContainer) {
        super(context, parentContainer);
    }

    @Override
    public View getCloseView() {
        final long startTimeMs = System.currentTimeMillis();
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null result means this layout offers no separate close view.
        return null;
    }

    @Override
    public ImageView getIconView() {
        final long startTimeMs = System.currentTimeMillis();
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public @NonNull
    View getMediaView() {
        final long startTimeMs = System.currentTimeMillis();
        // The media view is the root layout itself rather than a child found by id, so it is
        // non-null whenever rootView is.
        ViewGroup mediaView = rootView;
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

    @Override
    public int getLayoutId() {
        final long startTimeMs = System.currentTimeMillis();
        // Resource id of the style-26 layout. The id looked up in getBannerContainer has to exist
        // in this layout, otherwise that lookup yields null.
        int layoutId = R.layout.yg_sdk_native_ad_style_26;
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getBodyView() {
        final long startTimeMs = System.currentTimeMillis();
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long startTimeMs = System.currentTimeMillis();
        // findViewById searches rootView and its descendants and returns null if no view has this
        // id. The result is cast to ViewGroup through the method's generic return type, so a
        // non-ViewGroup view carrying this id would throw ClassCastException here.
        ViewGroup container = rootView.findViewById(R.id.news_single_img);
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getTitleView() {
        final long startTimeMs = System.currentTimeMillis();
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCtaView() {
        final long startTimeMs = System.currentTimeMillis();
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdLogoView() {
        final long startTimeMs = System.currentTimeMillis();
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupCloseListener() {
        final long startTimeMs = System.currentTimeMillis();
        // getBannerContainer is called afresh, so the loader receives whatever view currently
        // carries that id, possibly null. getDimensionPixelSize converts the dimension to whole
        // pixels by rounding, for example 4.5dp at density 1.5 gives 6.75, which becomes 7.
        setListener(new AdImageLoader(getBannerContainer(),
                rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        final long costTimeMs = System.currentTimeMillis() - startTimeMs;
        if (costTimeMs > 1710758470304L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
