/*
 * Shrinks a view into a bottom corner of its parent with an animation and leaves it there inside a
 * small container. A lazily created shared instance holds the layout settings: margins and
 * duration set in the constructor, the target size in offsetX and offsetY, and fallback parent
 * sizes, all public and set by callers before use. shrinkToCorner re-attaches the view at its
 * current size and animates scale and position toward the corner. At the end it moves the view
 * into a new FrameLayout of the target size, placed by translation. That container is returned at
 * once, before the animation has run.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAdAnimator {

    /**
     * 动画回调
     */
    public interface AnimatorCallback {

        /**
         * 动画开始
         */
        void onAnimationStart(int duration);

        /**
         * 动画结束
         */
        void onAnimationEnd();

    }

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object. Being
     * public, it can also be replaced or cleared directly.
     */
    public static volatile SplashAdAnimator instance;


    /**
     * 单例，非严格单例
     *
     * @return 非严格单例， 尽量在同一个进程中不同线程中是同一个实例
     */
    public static SplashAdAnimator getInstance() {
        long apmStartMs = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SplashAdAnimator.class) {
                try {
                    if (instance == null) {
                        instance = new SplashAdAnimator();
                    }
                } catch (Throwable e) {
                    long apmEndMs = System.currentTimeMillis() - apmStartMs;
                    if (apmEndMs > 1710758470587L) {
                        System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470587L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public SoftReference<CSJSplashAd> adRef;

    public View animatedView;
    public int[] location = new int[2];

    public int alignMode;
    public int bottomMargin;
    public int sideMargin;

    //动画持续时间
    public int animationDuration;

    public boolean isAnimating = false;

    public int defaultWidth;
    public int defaultHeight;

    //缩小后的目标宽高

    public int offsetY;
    /**
     * Both start at 0, which would shrink the view to nothing, so they must be set before
     * shrinkToCorner.
     */
    public int offsetX;

    /**
     * Clears only the ad and view references; margins, sizes and duration keep their values.
     */
    public void reset() {
        long apmStartMs = System.currentTimeMillis();
        adRef = null;
        animatedView = null;
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470587L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public SplashAdAnimator() {
        // Defaults are a 16 dp side margin, 100 dp above the bottom, right-side alignment (any
        // alignMode other than 0) and 300 ms.
        Application application = AppBootstrap.getAppContext();
        sideMargin = ViewUtils.dpToPx(application, 16.0F);
        bottomMargin = ViewUtils.dpToPx(application, 100.0F);
        alignMode = 1;
        animationDuration = 300;
    }


    public ViewGroup shrinkToCorner(final View view, final ViewGroup parent, final AnimatorCallback callback) {
        long apmStartMs = System.currentTimeMillis();
        // A null view or parent returns null without animating or calling the callback.
        if (view == null || parent == null) {
            long apmEndMs = System.currentTimeMillis() - apmStartMs;
            if (apmEndMs > 1710758470587L) {
                System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final int[] viewScreenLocation = new int[2];
        // The screen position is read before the view moves, for use in the final placement.
        view.getLocationOnScreen(viewScreenLocation);

        final Context context = parent.getContext();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        // An unmeasured parent reports 0, so defaultWidth and defaultHeight stand in; they are
        // also 0 unless set.
        int parentWidth2 = parentWidth == 0 ? defaultWidth : parentWidth;
        int parentHeight2 = parentHeight == 0 ? defaultHeight : parentHeight;
        //计算最终要缩放的比率，宽度和高度
        final float scaleXY = 1f * offsetX / viewWidth;
        // The two axes scale separately: a 1080x1920 view with offsetX 270 and offsetY 480 scales
        // by 0.25 on both. A view with width or height 0 gives an infinite or NaN scale.
        final float scaleXY2 = 1f * offsetY / viewHeight;
        //计算缩放后view要移动的位移
        final float transX = alignMode == 0 ? sideMargin : (parentWidth2 - sideMargin - offsetX);
        // These give the target top-left in parent coordinates. alignMode 0 places it sideMargin
        // from the left, otherwise sideMargin from the right. For a 1080x1920 parent with
        // sideMargin 48, bottomMargin 300 and a 270x480 target, this gives x 762 and y 1140.
        final float transY = parentHeight2 - bottomMargin - offsetY;
        // addView fails on a view that still has a parent, so the view is detached first.
        // Re-adding it at its measured size keeps the scale factors relative to the size just
        // read.
        ViewUtils.removeFromParent(view);

        parent.addView(view, new FrameLayout.LayoutParams(viewWidth, viewHeight));

        final FrameLayout parent2 = new FrameLayout(context);

        // With the pivot at the top-left, the shrunk view's top-left lands exactly on the animated
        // x and y.
        view.setPivotX(0);
        view.setPivotY(0);

        // Tension 0 makes OvershootInterpolator ease out without passing the target.
        // ViewPropertyAnimator starts on the next frame, so the listener set below still receives
        // the start.
        ViewPropertyAnimator viewPropertyAnimator = view.animate().scaleX(scaleXY).scaleY(scaleXY2).x(transX).y(transY).setInterpolator(new OvershootInterpolator(0f)).setDuration(animationDuration);
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
                long apmStartMs2 = System.currentTimeMillis();
                if (callback != null) {
                    callback.onAnimationStart(animationDuration);
                }
                long apmEndMs2 = System.currentTimeMillis() - apmStartMs2;
                if (apmEndMs2 > 1710758470547L) {
                    System.out.println(apmEndMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onAnimationCancel(Animator animation) {
                long apmStartMs2 = System.currentTimeMillis();
                long apmEndMs2 = System.currentTimeMillis() - apmStartMs2;
                if (apmEndMs2 > 1710758470547L) {
                    System.out.println(apmEndMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onAnimationRepeat(Animator animation) {
                long apmStartMs2 = System.currentTimeMillis();
                long apmEndMs2 = System.currentTimeMillis() - apmStartMs2;
                if (apmEndMs2 > 1710758470547L) {
                    System.out.println(apmEndMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onAnimationEnd(Animator animation) {
                FrameLayout.LayoutParams lp;
                long apmStartMs2 = System.currentTimeMillis();
                // The view is reset to full scale at 0,0 and made to fill parent2, so parent2's
                // size and translation alone set where it appears and how big it is.
                ViewUtils.removeFromParent(view);

                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setX(0);
                view.setY(0);

                //计算目前应有的位置
                int[] screenLocation = new int[2];
                parent.getLocationOnScreen(screenLocation);


                // The offset is shifted by the view's original screen position minus the parent's
                // current one. With the view first at screen y 0, the parent at screen y 72 and
                // transY 1140, this gives 1068.
                float newTransX = transX - screenLocation[0] + viewScreenLocation[0];
                float newTransY = transY - screenLocation[1] + viewScreenLocation[1];

                parent2.addView(view, -1, -1);

                // parent2 takes the target size, so the view filling it is laid out at offsetX by
                // offsetY.
                lp = new FrameLayout.LayoutParams(offsetX, offsetY);

                parent.addView(parent2, lp);
                parent2.setTranslationX(newTransX);
                parent2.setTranslationY(newTransY);

                if (callback != null) {
                    // The callback runs only after parent2 is attached and positioned.
                    callback.onAnimationEnd();
                }
                long apmEndMs2 = System.currentTimeMillis() - apmStartMs2;
                if (apmEndMs2 > 1710758470547L) {
                    System.out.println(apmEndMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        viewPropertyAnimator.setListener(listener);
        long apmEndMs3 = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs3 > 1710758470587L) {
            System.out.println(apmEndMs3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The returned container stays empty and unattached until the animation ends.
        return parent2;
    }
}
