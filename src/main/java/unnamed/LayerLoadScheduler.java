package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/** Runs the loads of a layer's candidate list: how many at once, in which order, and when to stop. */
public interface LayerLoadScheduler {
    void setLoaderList(List<AdCandidate> loaderList);

    void startLoading();

    void startLoader(AdLoader loader, boolean isPreload);

    void onLoaderFinished(AdLoader loader, boolean alreadyCountedStats);

    void onLoaderStateChanged(AdLoader loader, int loadState);

    boolean advanceLoaders(AdLoader sourceLoader);

    boolean compareLoaders(AdLoader first, AdLoader second);

    String describeLoader(AdLoader loader);

    boolean isStopped();

    void setAdInfo(String logTag, String adUnitId, String debugTag);

    void setAdPosId(String posId);

    void reset();

    void stop();

    void destroy();
}
