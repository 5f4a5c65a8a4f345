/*
 * Ad source that keeps all loading and display behaviour of its superclass unchanged and reports
 * its type as AdSourceType.INTERACTION. The only added work is timing around the two overrides,
 * which prints a duration with a decoded suffix when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAdSource extends KsNativeAdLoader {

    /**
     * Passes every argument straight to the superclass; no state is added here.
     */
    public InteractionAdSource(Context context, LoadableComponent adRequestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adListener, AdState adState, String adSource) {
        super(context, adRequestParams, positionConfigItem, adListener, adState, adSource);
    }

    /**
     * Always yields the INTERACTION constant; the timing around it does not affect the value.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long methodStartTime = System.currentTimeMillis();

        AdSourceType result = AdSourceType.INTERACTION;

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469845L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Delegates display to the superclass and adds only timing around the call.
     */
    @Override
    public void showAd(Activity activity) {
        long methodStartTime = System.currentTimeMillis();

        super.showAd(activity);

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469845L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
