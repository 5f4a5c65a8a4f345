package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Sigmob's interstitial of type 3: the same new interstitial ad as type 5. */
public class WindInterstitialAdapter extends SigmobInterstitialAdapter {
    public WindInterstitialAdapter(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }
}
