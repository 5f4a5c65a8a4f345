/*
 * Fills the view slots that NativeAdView asks for from one fixed layout: title, body,
 * call-to-action and banner container are looked up by id in rootView, while icon, ad logo and
 * close return null. The media slot reuses the call-to-action view. setupCloseListener installs an
 * AdImageLoader over the banner container with a corner radius taken from resources, so rootView
 * must already hold the inflated layout before it or any lookup runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle15Holder extends NativeAdView {

    /**
     * Adds no state of its own; all behavior comes from the overrides below.
     */
    public NativeAdStyle15Holder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This layout decides what the lookups below can find: it needs views with ids news_info,
        // news_single_img, news_title and tv_btn, and findViewById returns null for any id the
        // layout lacks.
        int layoutId = R.layout.yg_sdk_native_ad_style_15;
        // 耗时检查，阈值极大，实际不会触发
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        // The cast throws a ClassCastException if the view with this id is not a TextView.
        TextView view = (TextView) rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style supplies no icon, so null is returned for this slot.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The banner image area found here is also what setupCloseListener hands to AdImageLoader.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @NonNull
    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The media slot and the call-to-action slot are the same view, both found through the
        // tv_btn lookup.
        TextView view = getCtaView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        // Both getCtaView and getMediaView resolve through this lookup.
        TextView view = (TextView) rootView.findViewById(R.id.tv_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no close button, so null is returned.
        return null;
    }

    @Override
    public void setupCloseListener() {
        long startTime = System.currentTimeMillis();
        // The banner container is looked up again here, and getDimensionPixelSize converts the
        // corner dimension to whole pixels for the current display density before AdImageLoader
        // receives it.
        setListener(new AdImageLoader(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
