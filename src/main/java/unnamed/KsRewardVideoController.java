package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Kuaishou's reward video (type 1): loaded and shown as its full-screen video. */
public class KsRewardVideoController extends KsFullScreenVideoAdapter {
    public KsRewardVideoController(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }
}
