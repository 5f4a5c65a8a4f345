package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A loader in an ordered set of candidates: the higher its price, the earlier it comes. */
public class SortableLoader implements Comparable<SortableLoader> {
    public final AdLoader loader;

    public SortableLoader(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(SortableLoader other) {
        int byPrice = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        return byPrice != 0 ? byPrice : Integer.compare(loader.getLoaderId(), other.loader.getLoaderId());
    }
}
