/*
 * Turns a running splash ad into a small floating view on the activity's content root and wires up
 * its close handling. showSplash reads the shared SplashAdAnimator singleton; if no animation is
 * in progress, it just resets that state. Otherwise it shrinks the animated view into the content
 * root and registers a SplashClickEyeHandler on the ad. When the ad is closed, the handler hides
 * and detaches that floating view and resets the animator again.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * 开屏广告呈现器：负责将开屏广告视图缩放展示并处理点击眼关闭逻辑
 */
public class SplashAdPresenter {

    /**
     * Provides the content root that the shrunk view is attached to, and the activity whose
     * transition is overridden.
     */
    public final Activity activity;

    public SplashAdPresenter(Activity activity) {
        this.activity = activity;
    }

    public void showSplash() {
        long begin = System.currentTimeMillis();
        SplashAdAnimator animator = SplashAdAnimator.getInstance();
        // Without an animation in progress there is nothing to float, so the shared animator state
        // is reset and the method returns.
        if (!animator.isAnimating) {
            animator.reset();
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470577L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        } else {
            // 将开屏广告缩放成一个小View 展示在悬浮层，作为悬浮广告
            SplashAdAnimator animator2 = SplashAdAnimator.getInstance();
            SoftReference<CSJSplashAd> splashAdRef = animator2.adRef;
            CSJSplashAd splashAd = splashAdRef != null ? splashAdRef.get() : null;
            View clickEyeView = null;
            // The ad is held through a SoftReference and may already be collected. A missing ad,
            // content root or animated view leaves clickEyeView null, and the method then returns
            // before any transition or listener change.
            if (splashAd != null) {
                ViewGroup clickEyeViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
                SplashClickEyeCallback callback = new SplashClickEyeCallback(this, splashAd, animator2);
                if (clickEyeViewGroup != null) {
                    View animatedView = animator2.animatedView;
                    if (animatedView != null) {
                        // The view returned here is the one the close handler later hides and
                        // removes.
                        clickEyeView = animator2.shrinkToCorner(animatedView, clickEyeViewGroup, callback);
                    }
                }
            }
            if (clickEyeView == null) {
                long startTime2 = System.currentTimeMillis() - begin;
                if (startTime2 > 1710758470577L) {System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            // 覆盖转场
            activity.overridePendingTransition(0, 0);
            // The ad is read again from the same singleton. If it was collected in the meantime,
            // the handler is still built but never registered.
            SoftReference<CSJSplashAd> clickEyeAdRef = animator.adRef;
            CSJSplashAd clickEyeAd = clickEyeAdRef != null ? clickEyeAdRef.get() : null;
            SplashClickEyeHandler clickEyeListener = new SplashClickEyeHandler(clickEyeView, clickEyeAd);
            if (clickEyeAd != null) {
                clickEyeAd.setSplashClickEyeListener(clickEyeListener);
            }
        }
        long startTime3 = System.currentTimeMillis() - begin;
        if (startTime3 > 1710758470577L) {System.out.println(startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 点击眼事件处理器
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {

        /**
         * Set to null after the first close that finds a live view, so a repeated close only
         * resets the animator.
         */
        public SoftReference<View> viewRef;

        public SplashClickEyeHandler(View view, CSJSplashAd splashAd) {
            viewRef = new SoftReference<>(view);
            new SoftReference<>(splashAd);
        }

        @Override
        public void onSplashClickEyeClose() {
            long begin = System.currentTimeMillis();
            SoftReference<View> currentRef = viewRef;
            // The view is held softly, so it may already be gone. Removal is skipped in that case,
            // but the animator is still reset below.
            if (currentRef != null && currentRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                ViewUtils.removeFromParent(viewRef.get());
                viewRef = null;
            }
            SplashAdAnimator.getInstance().reset();
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470587L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void onSplashClickEyeClick() {
            // Clicks on the floating ad are not handled here.
            long begin = System.currentTimeMillis();
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470587L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            // The ready-to-show notice is ignored; showing is driven by showSplash instead.
            long begin = System.currentTimeMillis();
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470587L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
