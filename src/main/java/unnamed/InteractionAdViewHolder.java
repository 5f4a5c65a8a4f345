/*
 * Maps the parts of an interaction ad layout onto the view slots that the NativeAdViewBase parent
 * asks for. getLayoutId names the layout, and most getters look up their view by id in the
 * inherited rootView, so they rely on rootView already holding that inflated layout. getIconView
 * returns null and getImageStyle returns 1 without any lookup. Every getter times its own work and
 * prints the elapsed time with a decoded suffix when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdViewHolder extends NativeAdViewBase {

    /**
     * Passes the context and the ad container straight to the parent constructor. This class keeps
     * no state of its own.
     */
    public InteractionAdViewHolder(Context context, ViewGroup adView) {
        super(context, adView);
    }

    /**
     * The cast assumes the banner_container view is a ViewGroup: another view type throws
     * ClassCastException, and a missing id yields null.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        // The same timing pattern repeats in every getter below: the duration is measured around
        // the work and printed only above the fixed threshold.
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * No lookup is done, so callers always get null for the icon slot.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        View mediaView = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = (TextView) rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    /**
     * Names the layout whose ids the other getters look up. A replacement layout must carry the
     * same ids.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getAdLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView adLogoView = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogoView;
    }

    /**
     * Always reports image style 1, whatever the ad's content.
     */
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        TextView bodyView = (TextView) rootView.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyView;
    }

    /**
     * The ad image slot is filled from the little_icon view of this layout.
     */
    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        ImageView adImageView = (ImageView) rootView.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adImageView;
    }

    /**
     * The label slot reuses the layout's countdown text view.
     */
    @Override
    public TextView getLabelView() {
        long startTime = System.currentTimeMillis();
        TextView labelView = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return labelView;
    }

    /**
     * Returns the close button as a plain View, so any view type under that id works without a
     * cast.
     */
    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View closeView = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    /**
     * Shares the btn view with getMediaView, so the media slot and the call-to-action slot point
     * at the same view. The cast requires that view to be a TextView or one of its subclasses.
     */
    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView ctaView = (TextView) rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

}
