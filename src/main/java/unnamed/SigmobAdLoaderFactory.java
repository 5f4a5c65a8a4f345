/*
 * Chooses and builds the ad loader that matches a position's ad type. A loader is built only when
 * the loadable component's label equals the decoded reference string. Otherwise, or for an unknown
 * type, the result is null. The call is timed, and the timing is printed only above a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class SigmobAdLoaderFactory {
    public static AdLoader createAdLoader(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener2, AdState adState, String str) {
        AdLoader sigmobBiddingAd;
        long startTime = System.currentTimeMillis();
        // A null component gives an empty label, and a null config gives type -1, which matches no
        // branch below.
        String label = loadableComponent != null ? loadableComponent.resolveLabel() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // A label mismatch returns null whatever the ad type is.
        if (!label.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            sigmobBiddingAd = null;
        } else if (adType == 1) {
            sigmobBiddingAd = new SigmobSplashAd(context, loadableComponent, positionConfigItem, adEventListener2, adState, str);
        } else if (adType == 2) {
            sigmobBiddingAd = new RewardVideoAdapter(context, loadableComponent, positionConfigItem, adEventListener2, adState, str);
        } else if (adType == 3) {
            sigmobBiddingAd = new WindInterstitialAdapter(context, loadableComponent, positionConfigItem, adEventListener2, adState, str);
        } else if (adType == 4) {
            sigmobBiddingAd = new NativeFeedAd(context, loadableComponent, positionConfigItem, adEventListener2, adState, str);
        } else {
            sigmobBiddingAd = adType == 5 ? new SigmobInterstitialAdapter(context, loadableComponent, positionConfigItem, adEventListener2, adState, str) : null;
        }
        // Elapsed time is in milliseconds. The print runs only when it exceeds the constant.
        long elapsed = System.currentTimeMillis() - startTime;
        if (1710758470538L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sigmobBiddingAd;
    }
}
