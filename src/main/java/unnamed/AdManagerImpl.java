/*
 * Implements a position-keyed ad loader pool on top of AbstractAdPool. putLoaderSet filters an
 * incoming loader set against a configured eCPM rate. It moves high-priced loaders into the shared
 * high-eCPM pool, discards invalid loaders, and then merges the rest under the cache key. Other
 * public methods build AdPoolQuery objects or delegate directly to base-class operations. Each
 * public method times its own work and prints the elapsed milliseconds only when the elapsed time
 * exceeds a fixed threshold.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdManagerImpl extends AbstractAdPool implements PositionAdPool {

    /**
     * Only this constructor appends an extra suffix to the inherited logTag. The channel
     * constructors keep the base tag.
     */
    public AdManagerImpl() {
        super();
        logTag = logTag + StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }

    public AdManagerImpl(String channel) {
        super(channel);
    }

    /**
     * Sets the inherited released flag after the base constructor has run for the channel.
     */
    public AdManagerImpl(String channel, boolean released){
        super(channel);
        this.released = released;
    }

    /**
     * Takes the loader set that the registry holds for cacheKey. It prunes the set in place, then
     * merges it. Pruning happens only when reporting is on and a request rate is configured.
     * Otherwise the set is merged unchanged with an empty dropped set. For example, with rate
     * 10.0: valid A priced at 12 goes to the high-eCPM pool and is dropped, valid B without a
     * price stays, and invalid C is dropped. One loader then remains.
     */
    @Override
    public void putLoaderSet(final String cacheKey, final AdCacheRegistry loaderSet) {
        long start = System.currentTimeMillis();
        final Set<AdLoaderWrapper> loaders = loaderSet.getLoaderSet(cacheKey);
        // A null or empty set is only logged. Nothing is merged for it.
        if (loaders == null || loaders.isEmpty()) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + cacheKey + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        } else {
            Set<AdLoaderWrapper> dropped = new HashSet<>();

            if (!AdStrategyConfigManager.isReportOn()) {
                LogUtils2.logDebug(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            } else {
                Double configRate = AdStrategyConfigManager.getRequestRate();
                if (configRate == null) {
                    LogUtils2.logDebug(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    double cacheRate = configRate;
                    LogUtils2.logDebug(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + cacheRate);
                    // 无效的以及价格达到阈值的加载器都会从集合中移出
                    for (final AdLoaderWrapper adLoaderWrapper : loaders) {
                        final AdLoader loader = adLoaderWrapper.loader;
                        // Invalid loaders never reach the pricing check. Every invalid loader is
                        // dropped.
                        if (loader.isValid()) {
                            final int loaderId = loader.getLoaderId();

                            // 预缓存广告
                            if (loader.hasPrice() && loader.getEcpm() >= cacheRate) {
                                // The comparison is inclusive, so a loader priced exactly at the
                                // rate is also moved to the high-eCPM pool.
                                LogUtils2.logDebug(logTag, loader.getPositionId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + cacheRate);
                                // The high-eCPM pool is keyed by the loader id as a string, not by
                                // cacheKey.
                                AbstractAdPool.getHighEcpmPool().putLoader(String.valueOf(loaderId), adLoaderWrapper.loader);
                                dropped.add(adLoaderWrapper);
                            } else {
                                if (!loader.hasPrice()) {
                                    LogUtils2.logDebug(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }
                        } else {
                            dropped.add(adLoaderWrapper);
                        }
                    }
                    // removeAll returns false when it changed nothing. In that case each dropped
                    // wrapper is removed one by one as a second attempt.
                    if (!dropped.isEmpty() && !loaders.removeAll(dropped)) {
                        for (final AdLoaderWrapper adLoaderWrapper : dropped) {
                            loaders.remove(adLoaderWrapper);
                        }
                    }
                    LogUtils2.logDebug(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loaders.size() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Receives both the pruned set and the dropped wrappers, so the base class sees what
            // was taken out.
            mergeLoaders(cacheKey, loaders, dropped);

        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same effect as putLoader, so the loader is prepared for caching before it is stored.
     */
    @Override
    public void addLoader(String cacheKey, AdLoader loader) {
        long start = System.currentTimeMillis();

        putLoader(cacheKey, loader);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds a query with preload on, placement id and source URL set to null, and cache always
     * enabled. hostLoader is passed as the query's loader.
     */
    @Override
    public AdLoader[] getLoaders(String adPlacementId, @Nullable AdLoader hostLoader, boolean autoRefresh) {
        long start = System.currentTimeMillis();

        final AdLoader[] loaders = fetchLoaders(AdPoolQuery.Builder.create(adPlacementId)
                .withPreload(true)
                .withPlacementId(null)
                .withSourceUrl(null)
                .withAdLoader(hostLoader)
                .withAutoRefresh(autoRefresh)
                .withCacheEnabled(true)
                .build());

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return loaders;
    }

    /**
     * Shorthand for obtainLoader with no loader, no auto refresh and cache disallowed.
     */
    @Override
    public AdLoader getLoader(String adPlacementId) {
        long start = System.currentTimeMillis();

        AdLoader adLoader = obtainLoader(adPlacementId, null, false, false);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }

    /**
     * Uses takeLoader with no loader and no auto refresh. Only cache permission comes from the
     * caller.
     */
    @Override
    public AdLoader peekLoader(String adPlacementId, boolean cacheAllowed) {
        long start = System.currentTimeMillis();

        AdLoader adLoader = takeLoader(AdPoolQuery.Builder.create(adPlacementId)
                .withPreload(true)
                .withAdLoader(null)
                .withAutoRefresh(false)
                .withCacheEnabled(cacheAllowed)
                .build());

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }

    @Override
    public boolean hasLoader(String adPlacementId) {
        long start = System.currentTimeMillis();

        boolean hasLoader = hasAvailableLoader(adPlacementId);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return hasLoader;
    }

    @Override
    public Set<AdLoaderWrapper> loaderSetOf(String adPlacementId) {
        long start = System.currentTimeMillis();

        Set<AdLoaderWrapper> loaderSet = getLoaderSet(adPlacementId);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return loaderSet;
    }

    @Override
    public Set<AdLoaderWrapper> loadRefreshedSet(String cacheKey, boolean autoRefresh) {
        long start = System.currentTimeMillis();

        Set<AdLoaderWrapper> refreshedLoaderSet = getRefreshedLoaderSet(cacheKey, autoRefresh);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return refreshedLoaderSet;
    }

    @Override
    public Collection<? extends SortedSet<AdLoaderWrapper>> allLoaderSets() {
        long start = System.currentTimeMillis();

        Collection<? extends SortedSet<AdLoaderWrapper>> sortedLoaderSets = getAllLoaderSets();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return sortedLoaderSets;
    }

    /**
     * Delegates to clearKey for the given key.
     */
    @Override
    public void clearLoaders(String cacheKey) {

        long start = System.currentTimeMillis();

        clearKey(cacheKey);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * prepareForCache runs before the loader is added, so a loader stored through this path has
     * already been prepared.
     */
    @Override
    public void putLoader(String cacheKey, AdLoader loader) {
        long start = System.currentTimeMillis();

        loader.prepareForCache();
        super.addLoaderToSet(cacheKey, loader);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds only timing around the base expiry removal on the given set.
     */
    @Override
    public void removeExpired(ConcurrentSkipListSet<AdLoaderWrapper> loaderSet) {
        long start = System.currentTimeMillis();

        super.removeExpired(loaderSet);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The channel argument is passed as the key to removeLoader.
     */
    @Override
    public void dropLoader(String channel, final AdLoader loader) {
        long start = System.currentTimeMillis();

        removeLoader(channel, loader);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * General form of the query-based fetch. Preload is always on, and the loader, auto refresh
     * and cache flags come from the caller.
     */
    @Override
    public AdLoader obtainLoader(String cacheKey, @Nullable AdLoader loader, boolean autoRefresh, boolean cacheAllowed) {
        long start = System.currentTimeMillis();

        AdLoader adLoader = takeLoader(
                AdPoolQuery.Builder.create(cacheKey)
                        .withPreload(true)
                        .withAdLoader(loader)
                        .withAutoRefresh(autoRefresh)
                        .withCacheEnabled(cacheAllowed)
                        .build());

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }

    /**
     * Delegates to pollLoader with the key, creative id and launcher id unchanged.
     */
    @Override
    public AdLoader pollLoaderFor(String key, String creativeId, int launcherId) {
        long start = System.currentTimeMillis();

        AdLoader loader = pollLoader(key, creativeId, launcherId);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470171L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return loader;
    }
}
