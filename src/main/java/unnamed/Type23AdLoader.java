package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** CSJ's express ad of type 23: loaded and rendered as its express native ad. */
public class Type23AdLoader extends ExpressNativeAd {
    public Type23AdLoader(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }
}
