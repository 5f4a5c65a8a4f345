/*
 * Static helpers that build or start Android view animations: a scene-transition options bundle
 * for launching an activity, a short horizontal shake, an animated layout height change, an
 * animator sequence that spins and then scales a text view, and tween AnimationSets for sliding,
 * zooming and fading. The caller must start the returned sets itself. The only shared state is the
 * static interpolators, and two of them are reused by every spin-scale sequence. The constructor
 * throws, so the class is used only through its static methods.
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

public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 makes the scale overshoot further than the default of 2 before it settles.
     * The same instance serves both scale animators.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The list holds at most one shared element. With a null photo, the options are still built
     * for the activity but carry no shared elements.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View photo, String sharedElementId) {
        List<Pair<View, String>> pairList = new ArrayList<>();

        if (photo != null) {
            pairList.add(Pair.create(photo, sharedElementId));
        }

        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairList.toArray(new Pair[pairList.size()]));

        return activityOptions.toBundle();
    }


    public static void shakeView(View view) {
        // Shifts the view 5 px left and back. Three repeats in REVERSE mode give four 100 ms runs
        // (0 to -5, -5 to 0, 0 to -5, -5 to 0), about 400 ms in all, and the view ends where it
        // started.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }

    public static void animateHeight(final View view, final int finallyHeight, long duration, Animator.AnimatorListener animatorListener) {
        // The height is read once, at call time, so a view that has not been laid out yet starts
        // from 0.
        final int originHeight = view.getHeight();
        // Counts 1..100 as a percentage instead of using the animator's own fraction, so the very
        // first frame already applies 1% of the change.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Integer) animation.getAnimatedValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                // Linear interpolation truncated to int: going from 200 to 400, a value of 50
                // gives 200 + 0.5 * 200 = 300. This needs non-null layout params, and
                // requestLayout is what makes the new height take effect.
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, originHeight, finallyHeight);
                view.requestLayout();
            }
        });
        if (animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
        valueAnimator.setDuration(duration).start();
    }

    public static AnimationSet slideInFromBottom(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y starts one full own height below the resting position and reaches it after 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    public static AnimationSet zoomInWithBounce(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0, 1.0f);
        // Grows from half size to full size about the view's centre over 3 s on a bouncing curve.
        // fillAfter keeps the final scale after the animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3 * 1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    public static void playSpinScaleAnimation(TextView textView, AnimatorListenerAdapter listenerAdapter) {
        // The animator held in rotation runs 0 to 360 over 250 ms with acceleration. When it ends,
        // both scale animators run together from 0.2 to 1 over 250 ms, so the sequence lasts about
        // 500 ms.
        AnimatorSet valueAnimator = new AnimatorSet();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        rotation.setDuration(250);
        rotation.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleX.setDuration(250);
        scaleX.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleY.setDuration(250);
        scaleY.setInterpolator(overshootInterpolator);
        // The Y scale starts and ends with the X scale at the end of the sequence, so this
        // listener's end callback marks the whole sequence finishing.
        scaleY.addListener(listenerAdapter);
        valueAnimator.play(scaleX).with(scaleY).after(rotation);
        valueAnimator.start();
    }

    public static AnimationSet fadeScaleOut(Context ctx) {
        // The view is fully transparent after 100 ms while it is still shrinking to 80% until 150
        // ms. Without fillAfter, the view shows normally again once the set ends.
        AnimationSet topHideAnim = new AnimationSet(ctx, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        topHideAnim.addAnimation(alphaAnimation);
        topHideAnim.addAnimation(scaleAnimation);
        topHideAnim.setInterpolator(new OvershootInterpolator());
        return topHideAnim;
    }

    public static AnimationSet slideOutToBottom(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Mirror of slideInFromBottom: the view moves from its resting position down by one own
        // height over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }


    public static AnimationSet fadeScaleIn(Context ctx) {
        // Reverse of fadeScaleOut on a bounce curve: the view is fully visible after 100 ms and
        // grows from 80% to full size by 150 ms.
        AnimationSet topAnim = new AnimationSet(ctx, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        topAnim.addAnimation(alphaAnimation);
        topAnim.addAnimation(scaleAnimation);
        topAnim.setInterpolator(new BounceInterpolator());
        return topAnim;
    }
}
