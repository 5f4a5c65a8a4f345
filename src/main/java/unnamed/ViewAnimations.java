/*
 * Static helpers for view animations. shake, animateHeight and spinIn start an animation on the
 * given view at once. The other AnimationSet factories only return a configured set, which the
 * caller must apply, for example with View.startAnimation. makeSceneTransitionBundle builds the
 * options Bundle for an activity scene transition with zero or one shared element. Two static
 * interpolators are reused by every spinIn call. Each method times itself and prints the elapsed
 * milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation 相关方法的帮助类.
 */
public class ViewAnimations {

    // prevent instantiating this class
    public ViewAnimations() {
        // Every call throws UnsupportedOperationException even though the constructor is public;
        // all members are static, so no instance is needed.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 给指定的 view 添加共享动画效果，view 为 null 时不添加共享元素。
     *
     * @param viewToAnim 需要添加共享动画的 view
     * @param transName  共享动画标签
     * @return 效果参数设置
     */
    public static Bundle makeSceneTransitionBundle(final Activity activity, View viewToAnim, String transName) {
        long startTime = System.currentTimeMillis();
        // The list holds at most one pair. When viewToAnim is null, an empty array is passed, so
        // the transition has no shared element.
        List<Pair> listPair = new ArrayList<Pair>();
        if (viewToAnim != null) {
            Pair transPair = Pair.create(viewToAnim, transName);
            listPair.add(transPair);
        }
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, listPair.toArray(new Pair[listPair.size()]));
        Bundle result = optionsCompat.toBundle();
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470669L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 添加"震动"效果。
     *
     * @param target 目标元素
     */
    public static void shake(View target) {
        long startTime = System.currentTimeMillis();
        // Moves the view from its own x offset 0 to -5 pixels (absolute values, not relative to
        // size) and leaves y unchanged.
        Animation translateAnim = new TranslateAnimation(0, -5, 0, 0);
        translateAnim.setInterpolator(new OvershootInterpolator());
        translateAnim.setDuration(100);
        // With 3 repeats in REVERSE mode the animation plays four 100 ms passes, 0→-5, -5→0, 0→-5
        // and -5→0, about 400 ms in total, and ends back at rest.
        translateAnim.setRepeatCount(3);
        translateAnim.setRepeatMode(Animation.REVERSE);
        target.startAnimation(translateAnim);
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470669L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 动画更改 view 的高度。
     *
     * @param view        被动画的物体
     * @param targetH     目标高度，单位像素
     * @param duration    动画时间
     * @param animatorLis 回调监听器
     */
    public static void animateHeight(final View view, final int targetH, long duration, Animator.AnimatorListener animatorLis) {
        long startTime = System.currentTimeMillis();
        // Read once at call time. A view that has not been laid out yet reports 0, so the
        // animation then grows from height 0.
        final int startH = view.getHeight();
        int valFrom = 1;
        int valTo = 100;
        // Animates an integer percent from 1 to 100 and maps it to a height. For example, with
        // startH 200 and targetH 400: at 1, frac 0.01 gives 202; at 50 it gives 300; at 100 it
        // gives exactly 400. The first frame is therefore already 1% of the way.
        final ValueAnimator valAnim = ValueAnimator.ofInt(valFrom, valTo);
        valAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();
                int timePercent = (int) animation.getAnimatedValue();
                float frac = ((float) timePercent) / 100;
                IntEvaluator evaluator = new IntEvaluator();
                int currH = evaluator.evaluate(frac, startH, targetH);
                // The height is written straight into the existing LayoutParams, so the view must
                // already have params. requestLayout is needed for the new height to take effect
                // on screen.
                view.getLayoutParams().height = currH;
                view.requestLayout();
                long endTime = System.currentTimeMillis();
                long timeDiff = endTime - startTime;
                if (timeDiff > 1710758470669L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The listener is optional and is added before start, so it also receives the start
        // callback.
        if (animatorLis != null) {
            valAnim.addListener(animatorLis);
        }
        // Duration is in milliseconds. ValueAnimator needs a Looper thread to start, so call this
        // from the UI thread.
        valAnim.setDuration(duration).start();
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470669L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从底部滑入动画。
     *
     * @param ctx 上下文
     * @return 动画对象
     */
    public static AnimationSet slideInFromBottom(Context ctx) {
        long startTime = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(ctx, null);
        // X stays put, while Y moves from one full view height below its own position (1.0
        // relative to self) up to its normal place over 250 ms.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(250);
        set.addAnimation(animation);
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470669L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * 回弹缩放动画。
     *
     * @param ctx 上下文
     * @return 动画对象
     */
    public static AnimationSet scaleBounceIn(Context ctx) {
        long startTime = System.currentTimeMillis();
        // The returned set contains only the scale animation added below.
        AnimationSet animationSet = new AnimationSet(ctx, null);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        // Scales both axes from 50% to 100% around the view's centre, with pivots at 0.5 of its
        // own width and height.
        ScaleAnimation zoom = new ScaleAnimation(
                0.5f,
                1f,
                0.5f,
                1f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        // A 3 s bounce. fillAfter keeps the full scale after the end, and fillBefore false means
        // no scale is applied before the start.
        zoom.setDuration(3000);
        zoom.setFillAfter(true);
        zoom.setFillBefore(false);
        zoom.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(zoom);
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470669L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 (2 * 2) overshoots past the target more than the default tension of 2 used
     * elsewhere in this class.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(2 * 2);

    /**
     * 旋转进入动画。
     *
     * @param view       需要动画的对象
     * @param afterSpinL 转完之后的监听器（动画）
     */
    public static void spinIn(TextView view, AnimatorListenerAdapter afterSpinL) {
        long startTime = System.currentTimeMillis();
        AnimatorSet set = new AnimatorSet();
        // The property name comes from StringDecoder. This animator runs its value from 0 to 360
        // over 250 ms with acceleration, and the two below run from 0.2 to 1 with overshoot.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotationAnim.setDuration(250);
        rotationAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), .2f, 1);
        scaleXAnim.setDuration(250);
        scaleXAnim.setInterpolator(overshootInterpolator);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), .2f, 1);
        scaleYAnim.setDuration(250);
        scaleYAnim.setInterpolator(overshootInterpolator);
        // The completion listener sits only on scaleYAnim. That animator has the same start and
        // duration as scaleXAnim, so it ends with the whole sequence.
        scaleYAnim.addListener(afterSpinL);
        // Sequencing: the 0–360 animator plays first for 250 ms, then both 0.2–1 animators run
        // together for another 250 ms, about 500 ms in total.
        set.play(scaleXAnim).with(scaleYAnim).after(rotationAnim);
        set.start();
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470669L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 缩小透明动画。
     *
     * @param ctx 上下文
     * @return 动画对象
     */
    public static AnimationSet fadeScaleOut(Context ctx) {
        long startTime = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(ctx, null);
        // Fades from opaque to transparent. Because alpha lasts 100 ms and scale 150 ms, the view
        // is already invisible for the last 50 ms of the shrink.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        // Shrinks both axes from 100% to 80% around the view's centre.
        ScaleAnimation scale = new ScaleAnimation(
                1, 0.8f, 1, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        );
        alpha.setDuration(100);
        scale.setDuration(150);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new OvershootInterpolator());
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470669L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * 向下滑出的动画。
     *
     * @param ctx 上下文
     * @return 动画对象
     */
    public static AnimationSet slideFromTop(Context ctx) {
        long startTime = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(ctx, null);
        // Despite the method name, Y moves from the view's own position (0) down by one full
        // height (1 relative to self) over 250 ms, so the view slides downward out of place.
        TranslateAnimation slideFromTop = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                1
        );
        slideFromTop.setDuration(250);
        set.addAnimation(slideFromTop);
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470669L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * 透明度缩放动画。
     *
     * @param ctx 上下文
     * @return 动画对象
     */
    public static AnimationSet fadeScaleIn(Context ctx) {
        long startTime = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(ctx, null);
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        // Mirror of fadeScaleOut: grows from 80% to 100% around the centre while fading in over
        // 100 ms, with a 150 ms scale.
        ScaleAnimation scaleUp = new ScaleAnimation(
                .8f,
                1,
                .8f,
                1,
                ScaleAnimation.RELATIVE_TO_SELF,
                .5f,
                ScaleAnimation.RELATIVE_TO_SELF,
                .5f
        );
        fadeIn.setDuration(100);
        scaleUp.setDuration(150);
        set.addAnimation(fadeIn);
        set.addAnimation(scaleUp);
        // Uses a bounce interpolator, where fadeScaleOut uses overshoot, so the entrance settles
        // with small rebounds.
        set.setInterpolator(new BounceInterpolator());
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470669L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

}
