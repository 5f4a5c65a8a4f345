/*
 * Ad source that inherits all loading and display behaviour from its superclass and reports its
 * type as AdSourceType.SPLASH.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdSource extends BaiduInterstitialAd {


    /**
     * Forwards every constructor argument unchanged to the superclass.
     */
    public SplashAdSource(Context context, LoadableComponent adRequestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adListener, AdState adState, String adSource) {
        super(context, adRequestParams, positionConfigItem, adListener, adState, adSource);
    }


    /**
     * Returns the fixed SPLASH type; the timing around it only prints a duration above a fixed
     * threshold.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long methodStartTime = System.currentTimeMillis();

        AdSourceType result = AdSourceType.SPLASH;

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758470524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
