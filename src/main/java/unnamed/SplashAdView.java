/*
 * Splash-screen ad view built on NativeAdView: it points the base class at views in a fixed layout
 * and adds a close ring, a three-second countdown and a blurred backdrop. setNativeData looks up
 * the ring, close button and background before handing the data to the superclass. It then calls
 * showAd, which posts scaleBackgroundAndStart so the measured size of the root view can decide
 * whether the backdrop shows. When the countdown ends it performs a click on the close button,
 * unless cancelAnimator has already stripped its listeners. The image loader from
 * setupCloseListener reuses each loaded ad bitmap to draw a blurred copy into the backdrop.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

/**
 * 开屏广告视图，继承自 NativeAdView。
 */
public class SplashAdView extends NativeAdView {
    /**
     * Ring drawn around the close button that shows countdown progress; it stays null until
     * setNativeData runs.
     */
    private CircleProgressView2 closeProgress;
    /**
     * Close button whose click ends the countdown path; getCloseView returns null for it until
     * setNativeData runs.
     */
    private View closeButton;
    /**
     * Full-size backdrop holding a blurred copy of the ad image; it is visible only on screens
     * taller than 16:9.
     */
    private ImageView backgroundImage;

    public SplashAdView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_splash_style_layout_1;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getAdImageView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getBodyView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public TextView getCtaView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getAdLogoView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getIconView() {
        // This layout has no separate icon view.
        return null;
    }

    @Override
    @NonNull
    public View getMediaView() {
        return rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
    }

    @Override
    public View getCloseView() {
        return closeButton;
    }

    @Override
    public void setupCloseListener() {
        // After the base loader puts the bitmap into the ad image view, a blurred copy goes into
        // the backdrop; if blurring returns null, the backdrop is hidden instead.
        AdImageLoader loader = new AdImageLoader(getBannerContainer()) {
            @Override
            public void applyBitmap(Bitmap resource, ImageView adImageView) {
                super.applyBitmap(resource, adImageView);
                Bitmap bitmap = blurBitmap(adImageView.getContext(), resource);
                if (bitmap != null) {
                    getBackgroundImage(SplashAdView.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    getBackgroundImage(SplashAdView.this).setImageBitmap(bitmap);
                } else {
                    ViewVisibilityUtils.hide(getBackgroundImage(SplashAdView.this));
                }
            }
        };
        loader.setImageStyle(1);
        setListener(loader);
    }

    /**
     * The anonymous loader and the animator listeners read the private fields through these static
     * accessors.
     */
    public static ImageView getBackgroundImage(SplashAdView adView) {
        return adView.backgroundImage;
    }

    public static CircleProgressView2 getCloseProgress(SplashAdView adView) {
        return adView.closeProgress;
    }

    public static View getCloseButton(SplashAdView adView) {
        return adView.closeButton;
    }

    /**
     * Drives the countdown from 0 to 1; once cancelAnimator sets it to null,
     * scaleBackgroundAndStart no longer starts anything.
     */
    private ValueAnimator progressAnimator;

    @Override
    public void setNativeData(AdPresenter<?> nativeAdPresenter) {
        // Views are looked up before super.setNativeData, so they are already set while the
        // superclass call runs.
        closeProgress = rootView.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = rootView.findViewById(R.id.close_btn);
        backgroundImage = rootView.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);

        Context context = closeProgress.getContext();
        //配置关闭按钮/即进度条
        closeProgress.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        int strokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        closeProgress.setProcessWidth(strokeWidth);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Insets the button by half the ring's stroke so it sits inside the ring: a 6 px
            // stroke gives a 3 px margin, and a 5 px stroke gives 2.5, truncated to 2.
            int margin = (int) (strokeWidth / 2f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            closeButton.setLayoutParams(layoutParams);
        }
        // Each frame's fraction between 0 and 1 is passed to the ring as its filled portion.
        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getCloseProgress(SplashAdView.this).updateProcess(value);
            }
        });
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the countdown finishes, the close button is clicked in code, so no tap is
                // needed.
                getCloseButton(SplashAdView.this).performClick();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // 3 seconds, or 3000 ms, for the ring to fill.
        progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
        super.setNativeData(nativeAdPresenter);
        closeProgress.setAnimator(progressAnimator);
        showAd();
    }

    public void showAd() {
        ViewGroup bannerContainer = getBannerContainer();
        // Makes the layout that getMediaView returns visible.
        this.rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        // Posting runs the step on the UI thread after the work already queued, giving layout a
        // chance to measure the root view first.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                scaleBackgroundAndStart();
            }
        });
    }

    public void scaleBackgroundAndStart() {
        ViewGroup bannerContainer = this.rootView;
        if (bannerContainer != null) {
            // Multiplying by 1f avoids integer division. For 1080x2340 the ratio is about 2.17,
            // above 1.78, so the backdrop shows. For 1080x1920 it equals 16/9 and is hidden. A
            // zero width gives Infinity, which shows the backdrop, or NaN for 0x0, which hides it.
            float ratio = bannerContainer.getMeasuredHeight() * 1f / bannerContainer.getMeasuredWidth();
            // 高宽比超过 16:9 时显示背景
            if (ratio > 16f / 9) {
                ViewVisibilityUtils.show(backgroundImage);
            } else {
                ViewVisibilityUtils.hide(backgroundImage);
            }
        }
        //开始倒计时
        if (progressAnimator != null) {
            progressAnimator.start();
        }
    }

    /**
     * 取消动画
     */
    public void cancelAnimator() {
        if (progressAnimator != null) {
            // Listeners go first because ValueAnimator.cancel also calls onAnimationEnd, which
            // would otherwise click the close button.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            // Setting the field to null makes the method safe to call twice and stops a later
            // scaleBackgroundAndStart from restarting the countdown.
            progressAnimator = null;
        }
    }

    /**
     * 高斯模糊
     *
     * @param context   上下文
     * @param sentBitmap 要模糊的bitmap
     * @return 模糊后的bitmap
     */
    public Bitmap blurBitmap(Context context, Bitmap sentBitmap) {
        RenderScript rs = null;
        Bitmap bitmap = null;
        try {
            // Blur radius in pixels; ScriptIntrinsicBlur accepts values up to 25.
            int radius = 5;
            int width = sentBitmap.getWidth();
            int height = sentBitmap.getHeight();
            // The output bitmap matches the source size, and ARGB_8888 fits the four-byte U8_4
            // element used by the blur script.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A RenderScript context is created for each call and destroyed in finally, even when
            // a step throws.
            rs = RenderScript.create(context.getApplicationContext());
            Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
            Allocation output = Allocation.createFromBitmap(rs, bitmap);
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            scriptIntrinsicBlur.setRadius(radius);
            scriptIntrinsicBlur.setInput(input);
            scriptIntrinsicBlur.forEach(output);
            output.copyTo(bitmap);
            //蒙版
            Canvas canvas = new Canvas(bitmap);
            // Draws the colour parsed from the decoded string over the whole blurred image in
            // source-over mode, so that colour's alpha decides how much blur shows through the
            // mask.
            canvas.drawColor(Color.parseColor(StringDecoder.iIll(new byte[]{}, new byte[]{})));
        } catch (Exception ignore) {
            // Any failure, such as a RenderScript error or a colour that cannot be parsed, yields
            // null, and the loader then hides the backdrop.
            bitmap = null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return bitmap;
    }

}
