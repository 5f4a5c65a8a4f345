package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A chain of one loader whose ad is already loaded (taken from a pool): starting it hands the ad on. */
public class AdWaterfallLoader extends CascadeAdManager {

    public AdWaterfallLoader(ViewState viewState) {
        super(viewState);
    }

    public static AdWaterfallLoader create(ViewState viewState, AdLoader loader) {
        AdWaterfallLoader chain = new AdWaterfallLoader(viewState);
        chain.insertLoader(loader);
        chain.loaded = true;
        return chain;
    }

    @Override
    public void clearAll() {
        requestAd();
    }
}
