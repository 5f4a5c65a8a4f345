package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A server-bid layer of a timing chain: it loads the sources of its bid list and hands what they load to the timing
 * bid group, which decides and shows; it shows nothing itself.
 */
public class BidTimingWaterfall extends AbstractAdLoader {

    public BidTimingWaterfall(ViewState viewState, PositionConfigBean positionConfig) {
        super(viewState, positionConfig);
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean canPreempt(AdLoader loader) {
        return false;
    }

    @Override
    public boolean isLoadable() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int state) {
    }
}
