package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** One kind of eCPM figure the app reports for the ads it loads, under its report type. */
public interface AdSource {
    int getType();

    /** Reports what it has kept from earlier runs. */
    void start(EcpmListener listener);

    /** Reports the figure for a loaded ad. */
    void load(AdLoader loader, EcpmListener listener);
}
