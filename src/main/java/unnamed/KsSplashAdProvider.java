package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Kuaishou's splash (type 7): loaded and shown as its full-screen video. */
public class KsSplashAdProvider extends KsFullScreenVideoAdAdapter {
    public KsSplashAdProvider(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }
}
