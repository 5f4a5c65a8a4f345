/*
 * Reward-video adapter for the GDT source. All loading and showing come from RewardVideoAdAdapter,
 * which receives every constructor argument unchanged. This class only fixes the reported source
 * type to REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class GdtRewardVideoAd extends RewardVideoAdAdapter {
    public GdtRewardVideoAd(Context context, LoadableComponent container,
                          PositionConfigBean.PositionConfigItem adPosition, AdEventListener2 adLoaderListener,
                          AdState autoClose, String logTag) {
        super(context, container, adPosition, adLoaderListener, autoClose, logTag);
    }

    /**
     * The returned type is a constant; the elapsed-time check around it does not affect the
     * result.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470470L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return type;
    }
}
