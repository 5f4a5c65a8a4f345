package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Runs the app's eCPM report sources: all at start, and each for a loaded ad. */
public interface AdLoadScheduler2 {
    void loadAds(AdLoader loader);

    void startAll();
}
