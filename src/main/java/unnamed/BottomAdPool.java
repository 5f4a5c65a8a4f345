/*
 * Declares the bottom pool, an AdCacheRegistry that stores loaders under ad ids and lists wrapped
 * entries as sorted sets. It also looks up, counts or builds loaders per placement id;
 * implementations define what the boolean flags select.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The bottom pool: loaded ads kept per ad type, the last resort of a request. */
public interface BottomAdPool extends AdCacheRegistry {
    boolean hasLoader(String placementId, boolean refresh);

    AdLoader createLoader(String placementId);

    void putLoader(String adId, AdLoader loader);

    /**
     * defaultLoader is marked nullable, so implementations must accept a call that has no fallback
     * loader.
     */
    AdLoader[] getLoaders(String placementId, @Nullable AdLoader defaultLoader, boolean autoRefresh);

    Set<AdLoaderWrapper> getEntries(String adId);

    Set<AdLoaderWrapper> getEntriesFiltered(String adId, boolean autoRefresh);

    int getLoaderCount(String placementId, boolean autoRefresh);

    Collection<? extends SortedSet<AdLoaderWrapper>> getAllSets();

    AdLoader buildLoader(String placementId, @Nullable AdLoader defaultLoader, boolean autoRefresh);

    void storeLoader(String adId, AdLoader loader);

    AdLoader createSimpleLoader(String adId);

    AdLoader createLoaderWithKey(String adId, String adKey, int index);

    void removeLoaders(String adId);

    void addLoader(String adId, AdLoader loader);
}
