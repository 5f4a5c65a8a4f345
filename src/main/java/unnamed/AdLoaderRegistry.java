/*
 * Adapts the AdLoaderCache2 interface onto the loader pool inherited from AbstractAdPool. Most
 * methods turn the caller's key into a cache key by prepending a decoded prefix. They then either
 * build an AdPoolQuery, for lookups that may preload, attach a parent loader or choose cache use,
 * or call a pool primitive directly. The shared state is the inherited loaderSets map from cache
 * key to a ConcurrentSkipListSet of AdLoaderWrapper. Each overridden method also times itself and
 * prints the elapsed milliseconds only when they exceed a fixed threshold constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderRegistry extends AbstractAdPool implements AdLoaderCache2 {
    
    /**
     * Extends the inherited logTag with a decoded suffix; matchesLoader passes that tag to the
     * local debug log.
     */
    public AdLoaderRegistry() {
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Builds a preloading query that always has cache use on and carries the parent loader and
     * autoRefresh flag. It hands the query to fetchLoaders, which returns an array that can hold
     * several loaders, where the single-loader lookups below use takeLoader.
     */
    @Override
    public AdLoader[] loadAdLoaders(
            String key,
            @Nullable String positionId,
            @Nullable String sourceUrl,
            @Nullable AdLoader parent,
            boolean autoRefresh
    ) {
        long startTime = System.currentTimeMillis();
        AdPoolQuery.Builder builder = AdPoolQuery.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .withPreload(true).withPlacementId(positionId).withSourceUrl(sourceUrl)
                .withAdLoader(parent).withAutoRefresh(autoRefresh).withCacheEnabled(true);
        AdLoader[] loaders = this.fetchLoaders(builder.build());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }
    
    
    /**
     * Builds a query with preload off that carries only placement and source. Parent, autoRefresh
     * and cache flags are not set, so whatever defaults the builder has apply.
     */
    @Override
    public AdLoader getAdLoader(String key, @Nullable String positionId, @Nullable String sourceUrl) {
        long startTime = System.currentTimeMillis();
        AdPoolQuery.Builder builder = AdPoolQuery.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .withPreload(false).withPlacementId(positionId).withSourceUrl(sourceUrl);
        AdLoader adLoader = this.takeLoader(builder.build());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
    
    /**
     * Reads the configured set under the raw key but restores it under the prefixed cache key, so
     * later prefixed lookups find it.
     */
    @Override
    public void putLoaderSet(String key, AdCacheRegistry config) {
        long startTime = System.currentTimeMillis();
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        restoreLoaders(cacheKey, config.getLoaderSet(key));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Passes the raw key on purpose: replaceLoader prepends the prefix itself, so prefixing here
     * as well would store the loader under a doubly prefixed key.
     */
    @Override
    public void addLoader4(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        replaceLoader(key, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Drops everything held for the prefixed cache key through the pool's clearKey.
     */
    @Override
    public void remove(String key) {
        long startTime = System.currentTimeMillis();
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        clearKey(cacheKey);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns only the decoded header text when no set exists for the key. Otherwise it appends a
     * label, the cache key, a separator, and then each loader's describe() followed by a
     * separator. The loaders come in the set's sorted order, and the skip-list iterator is weakly
     * consistent, so concurrent changes do not throw but may or may not show up.
     */
    @Override
    public String dumpKey(String key) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        ConcurrentSkipListSet<AdLoaderWrapper> loaderSet = this.loaderSets.get(cacheKey);
        if (loaderSet != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(cacheKey);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdLoaderWrapper wrapper : loaderSet) {
                builder.append(wrapper.loader.describe());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = builder.toString();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public void addLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        removeLoader(cacheKey, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    
    /**
     * Looks up the loader set for the prefixed cache key through getLoaderSet and returns whatever
     * that yields.
     */
    @Override
    public Set<AdLoaderWrapper> getLoaders(String key) {
        long startTime = System.currentTimeMillis();
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        Set<AdLoaderWrapper> result = this.getLoaderSet(cacheKey);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    
    /**
     * Same preloading query as loadAdLoaders, but cache use is chosen by the caller and takeLoader
     * yields a single loader instead of an array.
     */
    @Override
    public AdLoader getOrCreateAdLoader(
            String key,
            @Nullable String positionId,
            @Nullable String sourceUrl,
            @Nullable AdLoader parent,
            boolean autoRefresh,
            boolean cacheEnabled
    ) {
        long startTime = System.currentTimeMillis();
        AdPoolQuery.Builder builder = AdPoolQuery.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .withPreload(true).withPlacementId(positionId).withSourceUrl(sourceUrl)
                .withAdLoader(parent).withAutoRefresh(autoRefresh).withCacheEnabled(cacheEnabled);
        AdLoader adLoader = this.takeLoader(builder.build());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
    
    
    /**
     * Prefixes the key and lets getRefreshedLoaderSet decide, using ignoreRefreshed, which
     * wrappers to return.
     */
    @Override
    public Set<AdLoaderWrapper> getLoadersFiltered(String key, boolean ignoreRefreshed) {
        long startTime = System.currentTimeMillis();
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        Set<AdLoaderWrapper> result = this.getRefreshedLoaderSet(cacheKey, ignoreRefreshed);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    
    /**
     * Applies no key prefix and returns the sets for every cache key at once.
     */
    @Override
    public Collection<? extends SortedSet<AdLoaderWrapper>> getAllLoaders() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<AdLoaderWrapper>> loaders = this.getAllLoaderSets();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }
    
    
    /**
     * Delegates to hasMatchingLoader with the prefixed key and both optional filters.
     */
    @Override
    public boolean hasAdLoader(String key, @Nullable String positionId, @Nullable String sourceUrl) {
        long startTime = System.currentTimeMillis();
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        boolean hasLoader = this.hasMatchingLoader(cacheKey, positionId, sourceUrl);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasLoader;
    }
    
    
    /**
     * Like getOrCreateAdLoader, but no parent loader or autoRefresh flag is put on the query.
     */
    @Override
    public AdLoader findAdLoader(String key, @Nullable String positionId, @Nullable String sourceUrl, boolean cacheEnabled) {
        long startTime = System.currentTimeMillis();
        AdPoolQuery.Builder builder = AdPoolQuery.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .withPreload(true).withPlacementId(positionId).withSourceUrl(sourceUrl).withCacheEnabled(cacheEnabled);
        AdLoader adLoader = this.takeLoader(builder.build());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    
    /**
     * Uses sourceUrl, not a separate key, to form the cache key. It returns false when sourceUrl
     * is null or no set exists, and otherwise true on the first wrapper whose controller's
     * position id equals positionId. For example, take loader A (position "p1", idle) and loader B
     * ("p2") and ask for "p1". With forced refresh on, A is filtered out and the answer is false;
     * with it off, the answer is true.
     */
    @Override
    public boolean matchesLoader(String positionId, String sourceUrl) {
        long startTime = System.currentTimeMillis();
        if (sourceUrl == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1710758470172L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceUrl;
        if (!this.loaderSets.containsKey(cacheKey)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1710758470172L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            ConcurrentSkipListSet<AdLoaderWrapper> loaderSet = this.loaderSets.get(cacheKey);
            // Starts as the live stored set, so without a forced refresh the match scans it
            // directly.
            Set<AdLoaderWrapper> refreshedSet = loaderSet;
            // Expired entries are purged from the stored set itself, so this query changes the
            // pool as a side effect.
            if (refreshedSet != null && !loaderSet.isEmpty()) {
                this.removeExpired(loaderSet);
            }
            if (AppBootstrap.isDebugConfig()) {
                LogUtils2.logInfoLocal(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSet.toString());
            }
            // When a refresh is forced, idle loaders are left out of the match
            if (AdStrategyConfigManager.getInstance().shouldForceRefresh()) {
                // A separate HashSet holds the filtered copy, so the idle loaders stay in the
                // stored set.
                refreshedSet = new HashSet<>();
                for (AdLoaderWrapper wrapper : loaderSet) {
                    if (!this.isIdleLoader(wrapper.loader)) {
                        ((HashSet<AdLoaderWrapper>) refreshedSet).add(wrapper);
                    }
                }
            }
            for (AdLoaderWrapper wrapper : refreshedSet) {
                AdLoadController controller = wrapper.loader.getController();
                // Wrappers without a controller are skipped. Because equals is called on the
                // controller's id, a null positionId never matches.
                if (controller != null && controller.getPositionId().equals(positionId)) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1710758470172L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1710758470172L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    
    /**
     * Forwards the prefixed key, source and index to pollLoader and returns its loader, which may
     * be whatever pollLoader yields when nothing fits.
     */
    @Override
    public AdLoader createLoaderByIndex(String key, String sourceUrl, int index) {
        long startTime = System.currentTimeMillis();
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        AdLoader adLoader = this.pollLoader(cacheKey, sourceUrl, index);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }


    /**
     * Calls prepareForCache before adding the loader, so it is already prepared when it becomes
     * reachable through the shared set.
     */
    @Override
    public void replaceLoader(String key, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        adLoader.prepareForCache();
        addLoaderToSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, adLoader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470172L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
