package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * An ad platform's loader factory: the loader for one of its ad sources, registered with
 * {@link PlatformManager} through the platform's {@link ReflectTarget}.
 */
public interface PlatformAdLoaderFactory {

    AdLoader createAdLoader(Context context, LoadableComponent requestParams, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdEventListener2 listener, AdState adState, String positionId);
}
