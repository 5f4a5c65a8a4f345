/*
 * Loads and shows a Kuaishou interstitial through the KuaiShouBidAd base. onReset waits for
 * runWhenSdkReady, requests the ad with the base's scene, keeps the first ad returned and reports
 * it loaded, or destroys itself and reports failure. showAd forwards show, click and close to the
 * listener and shows the ad in portrait; it uses the stored ad directly, so it needs isReady to be
 * true first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/** Kuaishou's interstitial (type 9): the platform's interstitial ad. */
public class KsInterstitialAdapter extends KuaiShouBidAd {
    private KsInterstitialAd interstitialAd;

    public KsInterstitialAdapter(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }

    @Override
    public void onReset() {
        runWhenSdkReady(() -> KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                destroy();
                // The failure text joins code and message with a space, e.g. code 40003 and "no
                // ad" give "40003 no ad".
                onLoadFailed(code + " " + msg);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                // Only the first ad of the list is used, and get(0) needs the list to be
                // non-empty.
                interstitialAd = ads.get(0);
                listener.onAdLoaded();
            }
        }));
    }

    @Override
    public void showAd(Activity activity) {
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShown();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        });
        interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    /**
     * True from a successful load on; nothing here clears the field after showing.
     */
    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
