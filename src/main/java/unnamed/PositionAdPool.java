/*
 * Declares the per-position pool of loaded AdLoaders, keyed by placement id or cache key, on top
 * of AdCacheRegistry. Loaders are held as AdLoaderWrapper sets, which allLoaderSets exposes as
 * sorted sets.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The pool of loaded ads kept per ad position. */
public interface PositionAdPool extends AdCacheRegistry {
    void addLoader(String cacheKey, AdLoader loader);

    /**
     * hostLoader may be null, as the annotation states; autoRefresh is passed through to the
     * implementation.
     */
    AdLoader[] getLoaders(String adPlacementId, @Nullable AdLoader hostLoader, boolean autoRefresh);

    AdLoader getLoader(String adPlacementId);

    AdLoader peekLoader(String adPlacementId, boolean cacheAllowed);

    boolean hasLoader(String adPlacementId);

    Set<AdLoaderWrapper> loaderSetOf(String adPlacementId);

    Set<AdLoaderWrapper> loadRefreshedSet(String cacheKey, boolean autoRefresh);

    Collection<? extends SortedSet<AdLoaderWrapper>> allLoaderSets();

    void clearLoaders(String cacheKey);

    void putLoader(String cacheKey, AdLoader loader);

    void dropLoader(String channel, AdLoader loader);

    /**
     * Also takes a nullable loader, plus both the autoRefresh and cacheAllowed flags.
     */
    AdLoader obtainLoader(String cacheKey, @Nullable AdLoader loader, boolean autoRefresh, boolean cacheAllowed);

    AdLoader pollLoaderFor(String key, String creativeId, int launcherId);
}
