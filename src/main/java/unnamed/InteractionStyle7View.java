/*
 * Builds one interstitial layout on top of NativeAdViewBase: the constructor finds views in
 * rootView, spins a light background forever and makes the ad button pulse. The getters hand the
 * base class the close button, media view, body text, banner container, countdown label and ad
 * logo, and return null for icon, title and call-to-action. The constructor reads rootView right
 * after super returns, so the base constructor has to have set it by then. initView installs a
 * CountdownTextUpdater on the countdown label, so each countdown result rewrites that label and
 * hides it once the count drops below zero.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 原生插屏样式：旋转光效背景、缩放按钮和倒计时
 */
public class InteractionStyle7View extends NativeAdViewBase {

    /**
     * Set in the constructor so getMediaView can return the pulsing button; it stays null if the
     * layout has no ad_btn view.
     */
    private TextView adButton;

    /**
     * 原生内容视图
     *
     * @param mContext     上下文
     * @param contentFrame 承载所有的容器
     */
    public InteractionStyle7View(Context mContext, ViewGroup contentFrame) {
        super(mContext, contentFrame);
        // The light background is optional: with no light_bg view, no rotation is started.
        View lightView = rootView.findViewById(R.id.light_bg);
        RotateAnimation rotateAnimation;
        if (lightView != null) {
            // The pivot is at half the view's own width and height, so it spins about its centre;
            // each full turn takes 3 * 1000 = 3000 ms, -1 repeats it forever, and the linear
            // interpolator keeps the speed even so the seam between turns shows no pause.
            rotateAnimation = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3 * 1000);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightView.startAnimation(rotateAnimation);
        }
        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% about the centre in 200 ms. REVERSE with endless repeats
            // makes it grow and then shrink, so one full pulse takes 400 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(-1);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation to the button; start() is what schedules it
            // to run from the view's next drawing.
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }

    }

    /**
     * Looked up by id on every call rather than cached; null if the layout has no close_btn.
     */
    @Override
    public View getCloseView() {
        long timeBegin = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    /**
     * This style has no icon, so the result is always null.
     */
    @Override
    public ImageView getIconView() {
        long timeBegin = System.currentTimeMillis();
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The media view is the pulsing ad button itself, the same object the constructor animated.
     */
    @NonNull
    @Override
    public View getMediaView() {
        long timeBegin = System.currentTimeMillis();
        TextView view = adButton;
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The layout resource the base class uses for this style.
     */
    @Override
    public int getLayoutId() {
        long timeBegin = System.currentTimeMillis();
        int i = R.layout.yg_sdk_interction_style_7;
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getBodyView() {
        long timeBegin = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_des);
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * The banner container is looked up fresh on each call.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long timeBegin = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.banner_container);
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * This style shows no title, so the result is always null.
     */
    @Override
    public TextView getTitleView() {
        long timeBegin = System.currentTimeMillis();
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The countdown_tv view serves both as the label view and as the target of the countdown
     * renderer set in initView.
     */
    @Override
    public TextView getLabelView() {
        long timeBegin = System.currentTimeMillis();
        TextView viewById = rootView.findViewById(R.id.countdown_tv);
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    /**
     * getLabelView is called once here, so the renderer keeps whatever view was found at that
     * moment, which may be null.
     */
    @Override
    public void initView() {
        long timeBegin = System.currentTimeMillis();
        setRenderer(new CountdownTextUpdater(getLabelView()));
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A fixed image style of 1; what that value selects is up to the caller.
     */
    @Override
    public int getImageStyle() {
        long timeBegin = System.currentTimeMillis();
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * No separate call-to-action view; the ad button is exposed as the media view instead.
     */
    @Override
    public TextView getCtaView() {
        long timeBegin = System.currentTimeMillis();
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdLogoView() {
        long timeBegin = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470297l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }


    /**
     * 倒计时叉更新
     */
    public static class CountdownTextUpdater extends TextViewHolder {

        /**
         * The holder keeps the label view; onResult reads it back through getView and checks it
         * for null before writing.
         */
        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        /**
         * The count is formatted into a pattern and rendered as HTML, so e.g. 5 fills the pattern
         * with 5. The text is set before the sign check, so a count of -1 still writes its text
         * and only then hides the label.
         */
        @Override
        public void onResult(int countTime) {
            long timeBegin = System.currentTimeMillis();
            TextView textView = getView();
            if (textView != null) {
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countTime)));
            }
            if (countTime < 0) {
                ViewVisibilityUtils.hide(textView);
            }
            long timeEnd  = System.currentTimeMillis();
            if ((timeEnd - timeBegin) > 1710758470297l) {
                System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
