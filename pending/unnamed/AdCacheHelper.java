package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Checks the show path makes on a loader that may come from a pool of loaded ads. */
public final class AdCacheHelper {

    private AdCacheHelper() {
    }

    /** The loader was taken from a pool of loaded ads. */
    public static boolean hasCachedAd(AdLoader loader) {
        return loader.isCached();
    }

    /** A pooled loader that outlived its time in the pool: it is not shown. */
    public static boolean isCacheValid(AdLoader loader) {
        return loader.isCached() && loader.isExpired();
    }
}
