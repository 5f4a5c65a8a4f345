/*
 * Supplies NativeAdViewBase with the child views of one native ad layout. Each getter looks its
 * view up by id in the inherited rootView on every call, or returns a fixed value. The constructor
 * starts a never-ending pulse on the bottom button. setNativeData lets the base class handle the
 * data, then writes the ad title onto that same button. The button also serves as the media view.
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

public class NativeBottomAdView extends NativeAdViewBase {

    /**
     * Looked up once and kept because it is animated, returned as the media view and given the
     * title text.
     */
    private final TextView bottomButton;

    public NativeBottomAdView(Context context, ViewGroup parentView) {
        // The base constructor must leave rootView non-null, because it is read on the next line.
        super(context, parentView);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        // Scales between 90% and 105% of size around the view's own center (pivots at 0.5 of its
        // width and height). With REVERSE and INFINITE, one 200 ms pass grows and the next
        // shrinks, so a full pulse lasts 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation
                (0.90f, 1.05f, 0.90f, 1.05f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
//设置重复模式
        scaleAnimation.setRepeatMode(Animation.REVERSE);
//设置重复次数
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        // 设置插值器
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
//设置动画时间
        scaleAnimation.setDuration(200);
        // The animation is attached and started at once; because its repeat count is infinite, it
        // never ends by itself.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Close control from the layout.
     */
    @Override
    public View getCloseView() {

        long baseline = System.currentTimeMillis();
        View result = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Always returns null, so anything using this getter receives no icon view.
     */
    @Override
    public ImageView getIconView() {

        long baseline = System.currentTimeMillis();
        ImageView result = null;
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Marked NonNull and backed by the field set in the constructor. That holds only if the layout
     * contains bottom_btn; otherwise findViewById returned null there.
     */
    @NonNull
    @Override
    public View getMediaView() {

        long baseline = System.currentTimeMillis();
        TextView result = bottomButton;
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Every id looked up by the getters in this class must exist in this layout, or that lookup
     * returns null.
     */
    @Override
    public int getLayoutId() {

        long baseline = System.currentTimeMillis();
        int result = R.layout.yg_sdk_interction_style_10;
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Subtitle text view used for the ad body.
     */
    @Override
    public TextView getBodyView() {

        long baseline = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Container that holds the ad's advanced or banner content.
     */
    @Override
    public ViewGroup getBannerContainer() {

        long baseline = System.currentTimeMillis();
        ViewGroup result = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Title text view; the same title is also copied to the bottom button in setNativeData.
     */
    @Override
    public TextView getTitleView() {

        long baseline = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The label slot is filled by the countdown text view from this layout.
     */
    @Override
    public TextView getLabelView() {

        long baseline = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Fixed style value 1 for this layout, whatever the data.
     */
    @Override
    public int getImageStyle() {

        long baseline = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 1;
    }

    /**
     * Call-to-action view; it is a separate id from the pulsing bottom button.
     */
    @Override
    public TextView getCtaView() {

        long baseline = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Ad tag image used as the logo.
     */
    @Override
    public ImageView getAdLogoView() {

        long baseline = System.currentTimeMillis();
        ImageView result = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Main image comes from the ad_icon id, while getIconView returns null.
     */
    @Override
    public ImageView getAdImageView() {

        long baseline = System.currentTimeMillis();
        ImageView result = rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void setNativeData(AdPresenter<?> data) {

        long baseline = System.currentTimeMillis();
        // The base class processes the data first; null data still reaches it, but the button text
        // is then left unchanged.
        super.setNativeData(data);
        if (data != null) {
            bottomButton.setText(data.getTitle());
        }
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470294L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
