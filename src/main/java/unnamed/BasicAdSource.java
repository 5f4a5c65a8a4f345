package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The plain figure: the ad unit of every loaded ad. */
public class BasicAdSource implements AdSource {
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void start(EcpmListener listener) {
    }

    @Override
    public void load(AdLoader loader, EcpmListener listener) {
        if (loader != null && loader.isLoaded()) {
            listener.onResult(loader.getAdId());
        }
    }
}
