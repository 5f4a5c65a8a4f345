package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The self-rendered native ad of the renderer platform (type 1): loaded and bound as the GDT native ad. */
public class NativeAdLoader extends GdtNativeAdLoader {
    public NativeAdLoader(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, params, item, listener, adState, positionId);
    }
}
