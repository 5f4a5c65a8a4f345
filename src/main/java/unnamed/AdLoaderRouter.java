/*
 * Maps the item's ad type to one of nine loader classes with a switch and passes all six arguments
 * unchanged to the chosen constructor. A type with no case, or a null item, yields null, so
 * callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Creates Baidu's loader for an ad type, as AdLoadCoordinator (Baidu's loader factory) asks for it; the types are
 * those of AdSourceTypeMapper's table with a splash at 2 (splash 2, feeds 3, 4, 5 and 9, reward video 6, banner 7,
 * interstitials 8 and 10).
 */
public class AdLoaderRouter {

    public static AdLoader route(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem item,
                                 AdEventListener2 listener, AdState state, String positionId) {
        // A null item is read as type -1, which no case matches, so the method never calls
        // getAdType on null.
        switch (item != null ? item.getAdType() : -1) {
            case 2:
                return new SplashAdLoader(context, component, item, listener, state, positionId);
            // Types 3, 4, 5 and 9 each get a different feed loader class; the number alone decides
            // which.
            case 3:
                return new BaiduFeedAd(context, component, item, listener, state, positionId);
            case 4:
                return new BaiduFeedAdLoader(context, component, item, listener, state, positionId);
            case 5:
                return new BaiduExpressFeedAdLoader(context, component, item, listener, state, positionId);
            case 6:
                return new RewardVideoLoader(context, component, item, listener, state, positionId);
            case 7:
                return new BaiduBannerAdLoader(context, component, item, listener, state, positionId);
            case 8:
                return new BaiduInterstitialAd(context, component, item, listener, state, positionId);
            case 9:
                return new BaiduFeedAdLoader2(context, component, item, listener, state, positionId);
            case 10:
                return new BaiduNativeAdLoader(context, component, item, listener, state, positionId);
            // Example: adType 1 or 11 returns null instead of throwing, and nothing is logged.
            default:
                return null;
        }
    }
}
