/*
 * Shows a native ad in an interstitial-style layout built around a pulsing bottom button. The
 * constructor finds that button once, keeps it in a field, and starts an endless scale animation
 * on it. The same button serves as the media view and, by a second lookup of the same id, as the
 * CTA view. When ad data arrives, setNativeData lets the base class bind it first and then writes
 * the ad title onto the button. The close button, subtitle, container, countdown label and ad tag
 * are found by id, while the icon, title and ad image slots are null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class PulseButtonNativeAdView extends NativeAdViewBase {

    /**
     * Cached once in the constructor; shared by getMediaView and setNativeData.
     */
    private final TextView bottomButton;

    public PulseButtonNativeAdView(Context context, ViewGroup adView) {
        super(context, adView);
        // Runs after super, so the base constructor must already have set rootView or this lookup
        // cannot succeed.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        // Scales between 90% and 100% of size on both axes, pivoting on the view's own centre
        // (0.5, 0.5 relative to self).
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE makes each 200 ms leg alternate, 0.9→1 then 1→0.9, giving a 400 ms
        // pulse that never stops on its own.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaches the animation before starting it so the button is the view that plays it.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View closeView = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the cached button, so the media view is the pulsing CTA rather than an image. It is
     * non-null only if the layout has bottom_btn.
     */
    @Override
    @NonNull
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        TextView mediaView = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

    /**
     * Supplies the layout whose ids all lookups in this class expect.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_11;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * The subtitle view serves as the body text slot.
     */
    @Override
    public TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        TextView bodyView = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyView;
    }

    /**
     * Resolved on each call from rootView, not cached.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * No separate title view; the title reaches the screen through setNativeData writing it onto
     * the bottom button.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The label slot is the countdown text view in this layout.
     */
    @Override
    public TextView getLabelView() {
        long startTime = System.currentTimeMillis();
        TextView labelView = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return labelView;
    }

    /**
     * Fixed at 1 for every ad, independent of the data passed in.
     */
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Looks up bottom_btn again, so it returns the same view instance as the cached bottomButton
     * and getMediaView.
     */
    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView ctaView = rootView.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public ImageView getAdLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView adLogoView = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogoView;
    }

    /**
     * No ad image view; always null.
     */
    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The base class binds the data first, and only then is the button text set, so the title
     * written here is what stays on the button. A null ad is still passed to super, but leaves the
     * button text unchanged.
     */
    @Override
    public void setNativeData(AdPresenter<?> ad) {
        long startTime = System.currentTimeMillis();
        super.setNativeData(ad);
        if (ad != null) {
            bottomButton.setText(ad.getTitle());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
