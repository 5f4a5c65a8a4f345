/*
 * Animator callback that, when the splash animation ends, passes the host activity's content
 * container to the splash ad's showSplashClickEyeView and then resets the animator. It keeps the
 * presenter, ad and animator given at construction. onAnimationStart ignores slideDistance and
 * does nothing beyond the timing check.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏广告收到点击开屏动画回调
 */
public class SplashClickEyeCallback implements SplashAdAnimator.AnimatorCallback {

    public final SplashAdPresenter host;
    public final CSJSplashAd splashAd;
    public final SplashAdAnimator listener;

    public SplashClickEyeCallback(SplashAdPresenter host, CSJSplashAd splashAd, SplashAdAnimator listener) {
        this.host = host;
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd() {
        long startTime = System.currentTimeMillis();
        // android.R.id.content is the activity's root content container; host.activity must
        // already have its content view set for this lookup to find it.
        ViewGroup decorView = (ViewGroup) host.activity.findViewById(android.R.id.content);
        splashAd.showSplashClickEyeView(decorView);
        listener.reset();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470581L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAnimationStart(int slideDistance) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470581L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
