package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** CSJ's full-screen video of type 27: the same full-screen video as type 26. */
public class FullScreenVideoAdLoader extends CsjFullScreenInteractionAdLoader {
    public FullScreenVideoAdLoader(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }
}
