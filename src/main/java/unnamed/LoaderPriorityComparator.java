package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/** Orders the loaders offered by the pools: the highest price first, missing ones last. */
public class LoaderPriorityComparator implements Comparator<AdLoader> {
    @Override
    public int compare(AdLoader one, AdLoader two) {
        if (one == null || two == null) {
            return one == two ? 0 : one == null ? 1 : -1;
        }
        return Double.compare(two.getEcpm(), one.getEcpm());
    }
}
