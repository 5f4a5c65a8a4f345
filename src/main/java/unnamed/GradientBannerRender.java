/*
 * Renders a native banner whose views are found by id in rootView from one fixed layout, and whose
 * call-to-action button gets a rounded two-color gradient background plus an optional text color.
 * setGradientColors and setTextColor only store values, which are read when getCtaView runs, so
 * they must be called first to take effect. setupCloseListener builds an AdImageLoader over the
 * banner container with image style 2 and registers it through setListener. This style has no icon
 * or close view, and both getters return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class GradientBannerRender extends NativeAdView {
    /**
     * Default gradient endpoints as ARGB ints. The field always holds at least two colors, because
     * the setter replaces it only with arrays of length two or more.
     */
    private int[] gradientColors = new int[] {-703155, -3656204};
    /**
     * Parsed once when the object is built; a value of 0 disables the text-color override in
     * getCtaView.
     */
    private int textColor = Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {}));

    public GradientBannerRender(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * Arrays of two or more colors are kept by reference, and all of them feed the gradient; null
     * or empty input is ignored and the previous colors stay, so this setter cannot clear the
     * gradient.
     */
    public void setGradientColors(int[] gradientColors) {
        long start = System.currentTimeMillis();
        if (gradientColors != null && gradientColors.length > 1) {
            this.gradientColors = gradientColors;
        } else if (gradientColors != null && gradientColors.length == 1) {
            // a single color is used for both ends of the gradient
            this.gradientColors = new int[] {gradientColors[0], gradientColors[0]};
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Passing 0 makes getCtaView leave the button's own text color untouched, since zero is
     * treated as unset.
     */
    public void setTextColor(int textColor) {
        long start = System.currentTimeMillis();
        this.textColor = textColor;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Returns the constant 2 for every instance; setupCloseListener passes it to AdImageLoader.
     */
    @ImageStyle
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return 2;
    }

    /**
     * This layout has no close view, so callers must handle null.
     */
    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return null;
    }

    /**
     * Every id looked up below belongs to this layout; a replacement layout must contain the same
     * ids, or findViewById returns null for the missing ones.
     */
    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_video_draw_style_layout;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return layoutId;
    }

    /**
     * Each call builds a new AdImageLoader bound to the current banner container, sets its style
     * from getImageStyle, and registers it with setListener, replacing the listener as far as
     * setListener does.
     */
    @Override
    public void setupCloseListener() {
        long start = System.currentTimeMillis();
        AdImageLoader imageLoader = new AdImageLoader(this.getBannerContainer());
        imageLoader.setImageStyle(this.getImageStyle());
        this.setListener(imageLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Looks the container up on each call instead of caching it, so it reflects rootView's current
     * children.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup container = this.rootView.findViewById(R.id.ad_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return container;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    @NonNull
    public View getMediaView() {
        long start = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.click_view);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public ImageView getAdImageView() {
        long start = System.currentTimeMillis();
        ImageView view = this.rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = this.rootView.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public ImageView getAdLogoView() {
        long start = System.currentTimeMillis();
        ImageView view = this.rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public TextView getBodyView() {
        long start = System.currentTimeMillis();
        TextView view = this.rootView.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    /**
     * Each call fetches the button again and rebuilds its background. The gradient runs
     * bottom-left to top-right over gradientColors, with corner radius
     * FloatScaler.toIntFloored(22.0F), and shape 0 is GradientDrawable.RECTANGLE, so the button
     * becomes a rounded rectangle. The layout must contain ad_btn, or view is null here.
     */
    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView view = this.rootView.findViewById(R.id.ad_btn);
        if (this.gradientColors != null && this.gradientColors.length > 1) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, this.gradientColors);
            drawable.setCornerRadius(FloatScaler.toIntFloored(22.0F));
            drawable.setShape(0);
            view.setBackground(drawable);
        }

        // Only 0 counts as no override; any other int, including a translucent color, replaces the
        // button's text color.
        if (this.textColor != 0) {
            view.setTextColor(this.textColor);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470309L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }
}
