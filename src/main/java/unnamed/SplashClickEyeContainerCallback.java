/*
 * Shows the splash ad's click-eye view inside the listener's container once the splash animation
 * ends, then resets the shared animator singleton.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 动画结束后展示开屏点睛视图
 */
public class SplashClickEyeContainerCallback implements SplashAdAnimator.AnimatorCallback {

    /**
     * Only its container is read, and only when the animation ends, so the container must be set
     * by then.
     */
    public final SplashAdAdapter.ClickEyeListener clickEyeListener;
    public final CSJSplashAd splashAd;

    public SplashClickEyeContainerCallback(SplashAdAdapter.ClickEyeListener clickEyeListener,
                                   CSJSplashAd splashAd) {
        this.clickEyeListener = clickEyeListener;
        this.splashAd = splashAd;
    }

    @Override
    public void onAnimationEnd() {
        long startTime = System.currentTimeMillis();
        // Shows the view before resetting the animator; the ad and the container are the ones
        // given at construction.
        splashAd.showSplashClickEyeView(clickEyeListener.container);
        SplashAdAnimator.getInstance().reset();
        // 耗时检查，阈值极大，实际不会触发
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470552L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAnimationStart(int duration) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470552L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
