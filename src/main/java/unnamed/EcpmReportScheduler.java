package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Runs the app's eCPM report sources: all when the app comes up, and each for a shown ad. */
public interface EcpmReportScheduler {
    void loadAds(AdLoader loader);

    void startAll();
}
