/*
 * Creates an ad loader for one ad position, but only when the label resolved from the loadable
 * matches a fixed decoded identifier, compared ignoring case. On a mismatch it logs an error and
 * returns null without calling the router. On a match it passes every argument unchanged to
 * AdLoaderRouter.route, then logs either the returned loader's simple class name or a warning
 * carrying the ad type. Every log line uses a tag built around the keyword, and the elapsed time
 * is printed only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载协调器
 * <p>
 * 校验来源标识后，通过AdLoaderRouter创建具体的广告加载器
 */
public class AdLoadCoordinator implements PlatformAdLoaderFactory {
    
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public AdLoader createAdLoader(Context context, LoadableComponent adLoadable, PositionConfigBean.PositionConfigItem adConfig,
                          AdEventListener2 adEventListener, AdState adStateRef, String adKeyword) {
        long startTime = System.currentTimeMillis();
        // A null loadable gives an empty label and a null config gives type -1, so the logging and
        // label check below never dereference either.
        String adLabel = adLoadable != null ? adLoadable.resolveLabel() : "";
        int adType = adConfig != null ? adConfig.getAdType() : -1;
        
        // 记录广告请求发起前的信息
        String adLoadTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + adKeyword + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Logs the label and ad type before any decision, so rejected requests also leave a
        // record.
        LogUtils2.logInfoLocal(adLoadTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + adLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        
        // 标识不匹配时不创建加载器
        if (!adLabel.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // The rejection path logs the offending label so it can be compared against the
            // expected identifier.
            LogUtils2.logErrorLocal(adLoadTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adLabel + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1710758470516L) {
                System.out.println(costTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null means no loader was created; callers must handle it, and the router is never
            // reached on this path.
            return null;
        }

        // 使用路由创建广告加载器
        AdLoader routeAdLoader = AdLoaderRouter.route(context, adLoadable, adConfig, adEventListener, adStateRef, adKeyword);

        // The router can return null, for example when it has no loader for this ad type.
        if (routeAdLoader != null) {
            LogUtils2.logInfoLocal(adLoadTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + routeAdLoader.getClass().getSimpleName());
        } else {
            // Warns with the ad type, because a type the router does not handle is the likely
            // cause of a null loader.
            LogUtils2.logWarn(adLoadTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470516L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This may be null; the caller receives exactly what the router returned.
        return routeAdLoader;
    }
}
