/*
 * Chooses the AdLoader implementation for one ad request from a platform label and the configured
 * ad type. The label comes from adRequestParams.resolveLabel and the type from
 * positionConfigItem.getAdType; a null for either leaves an empty label or type -1. The switch
 * over the type runs only when the label equals one decoded platform string, and each matched type
 * constructs a new loader that receives all six arguments unchanged. Any other label or any
 * unlisted type yields null, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory {

    public static AdLoader createAdLoader(Context context, LoadableComponent adRequestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adListener, AdState adState, String uniqueId) {
        long startTime = System.currentTimeMillis();
        // Starting from an empty string keeps the equals call below from running on null when
        // adRequestParams is null.
        String adPlatform = "";
        if (adRequestParams != null) {
            adPlatform = adRequestParams.resolveLabel();
        }
        // -1 matches no case, so a missing config item always produces a null loader.
        int type = -1;
        if (positionConfigItem != null) {
            type = positionConfigItem.getAdType();
        }
        AdLoader adLoader = null;
        if (adPlatform.equals(StringDecoder.decodeString(new byte[]{}, new byte[]{}))) {
            // There is no default branch: types 0 to 2, 4, 5, 14 to 21 and anything above 23 leave
            // adLoader null. For example type 9 returns a GdtInterstitialAdWrapper while type 23
            // returns a GdtInterstitialAd.
            switch (type) {
                case 3:
                    adLoader = new NativeExpressAdWrapper(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 6:
                    adLoader = new RewardVideoAdAdapter(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 7:
                    adLoader = new GdtNativeAd(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 8:
                    adLoader = new SplashAdWrapper(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 9:
                    adLoader = new GdtInterstitialAdWrapper(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 10:
                    adLoader = new GdtBannerAd(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 11:
                    adLoader = new GdtNativeAdLoader(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 12:
                    adLoader = new GdtFullScreenVideoAd(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 13:
                    adLoader = new GdtRewardVideoAd(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 22:
                    adLoader = new GdtNativeSplashAd(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
                case 23:
                    adLoader = new GdtInterstitialAd(context, adRequestParams, positionConfigItem, adListener, adState, uniqueId);
                    break;
            }
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470477L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

}
