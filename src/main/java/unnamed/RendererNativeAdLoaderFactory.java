/*
 * Builds an AdLoader for one renderer and ad-config pair. It returns a NativeAdLoader only when
 * the renderer's label matches the one platform name this factory serves and the ad type is 1. In
 * every other case it returns null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载工厂。
 */
public class RendererNativeAdLoaderFactory {
    /**
     * 生产广告加载器{@link AdLoader}。
     *
     * @param ctx          上下文
     * @param renderer     广告渲染器
     * @param adConfigItem 广告配置
     * @return 广告加载器，不匹配时为 null
     */
    public static AdLoader createLoader(
            Context ctx,
            LoadableComponent renderer,
            PositionConfigBean.PositionConfigItem adConfigItem,
            AdEventListener2 adListener,
            AdState adState,
            String adLocation
    ) {
        long startTime = System.currentTimeMillis();
        // A null renderer becomes the empty label, so it takes the no-match path instead of
        // throwing.
        String rendererLabel = (renderer != null ? renderer.resolveLabel() : "");
        // A null config becomes type -1, which never equals 1, so no loader is built.
        int adType = (adConfigItem != null ? adConfigItem.getAdType() : -1);
        AdLoader loader = null;
        // Both conditions must hold; for example, a matching label with adType 2 still returns
        // null.
        if (rendererLabel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && adType == 1) {
            loader = new NativeAdLoader(
                    ctx,
                    renderer,
                    adConfigItem,
                    adListener,
                    adState,
                    adLocation);
        }
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470214L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
