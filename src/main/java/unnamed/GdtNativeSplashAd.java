/*
 * Turns the GDT native ad into a splash ad. When the ad state supplies a container, the load
 * callback returns a SplashAdView built in that container instead of the parent's layout. The
 * class reports its source type as SPLASH. It keeps one SplashAdView at a time and cancels the
 * animator of any view it replaces or destroys, so destroy must run when the ad is dropped.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class GdtNativeSplashAd extends GdtNativeAd {

    /**
     * The SplashAdView most recently returned from wrapLoadCallback. It is kept only so its
     * animator can be cancelled when a newer view replaces it or when destroy runs.
     */
    private SplashAdView splashView;

    public GdtNativeSplashAd(Context context, LoadableComponent cp, PositionConfigBean.PositionConfigItem positionItem,
                     AdEventListener2 callback, AdState adState, String label) {
        super(context, cp, positionItem, callback, adState, label);
    }

    /**
     * The result depends on whether a container is available. With a null adState or a null
     * container, the parent's wrapping of the layout is returned. Otherwise the passed layout is
     * ignored and a fresh SplashAdView is created in the container, becoming the tracked view.
     */
    @Override
    public NativeAdLayout wrapLoadCallback(NativeAdLayout layout) {
        long sta = System.currentTimeMillis();
        ViewGroup container = (adState == null ? null : adState.getContainer());
        if (container == null) {
            NativeAdLayout tmp = super.wrapLoadCallback(layout);
            long end = System.currentTimeMillis();
            if (end - sta > 1710758470471L) {
                System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tmp;
        } else {
            SplashAdView tmp = new SplashAdView(context, container);
            // stop the previous splash view before replacing it
            if (null != this.splashView)
                splashView.cancelAnimator();
            this.splashView = tmp;
            long end = System.currentTimeMillis();
            if (end - sta > 1710758470471L) {
                System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tmp;
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long sta = System.currentTimeMillis();
        AdSourceType tmp = AdSourceType.SPLASH;
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470471L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;

    }

    /**
     * The parent's destroy runs first, then the tracked splash view is cancelled and released.
     * Nulling the field makes a second destroy skip the cancel.
     */
    @Override
    public void destroy() {
        long sta = System.currentTimeMillis();
        super.destroy();
        if (null != this.splashView) {
            this.splashView.cancelAnimator();
            this.splashView = null;
        }
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470471L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
