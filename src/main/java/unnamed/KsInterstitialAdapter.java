package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Kuaishou's interstitial (type 9): loaded and shown as its full-screen video. */
public class KsInterstitialAdapter extends KsFullScreenVideoAdapter {
    public KsInterstitialAdapter(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }
}
