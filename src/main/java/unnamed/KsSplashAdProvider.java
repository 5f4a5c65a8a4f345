/*
 * Loads a Kuaishou splash through the KuaiShouBidAd base and shows it as a view inside adState's
 * container. onReset waits for runWhenSdkReady, then keeps the loaded ad or destroys itself and
 * reports "code msg" on error. showAd places the SDK's view in the container; show start, click
 * and show end map to shown, clicked and closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/** Kuaishou's splash (type 7): the platform's splash view, shown in the ad state's container. */
public class KsSplashAdProvider extends KuaiShouBidAd {
    private KsSplashScreenAd splashAd;

    public KsSplashAdProvider(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }

    @Override
    public void onReset() {
        runWhenSdkReady(() -> KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                destroy();
                onLoadFailed(code + " " + msg);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                splashAd = ad;
                listener.onAdLoaded();
            }
        }));
    }

    @Override
    public void showAd(Activity activity) {
        ViewGroup container = adState.getContainer();
        // Clears the container first so the splash view is the only child; anything shown there
        // before is removed.
        container.removeAllViews();
        // The view is built for the given activity with the listener attached, so showAd needs the
        // ad to be loaded first.
        container.addView(splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowStart() {
                listener.onAdShown();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdShowEnd() {
                listener.onAdClosed();
            }
        }));
    }

    @Override
    public boolean isReady() {
        // True from a successful load on; nothing here clears it after showing.
        return splashAd != null;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
