/*
 * An ad-loader cache that forwards each AdLoaderCache call to the matching AbstractAdPool
 * operation. Keyed methods first turn the caller's placementId into a pool key by prepending one
 * decoded prefix. Because every keyed method builds the key the same way, loaders stored through
 * putLoader, storeLoader or cacheLoader are found again by hasLoader, getLoader and the counting
 * methods. Retrieval methods differ only in the preload, auto-refresh and cache flags of the
 * AdPoolQuery they build. When a key runs empty, onKeyEmptied asks the shared HighEcpmPoolLoader
 * to refill the position named by the priority.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Final, and relies on the inherited loaderSets map and AbstractAdPool helpers for all storage. It
 * adds only key building and the refill trigger.
 */
public final class HighEcpmAdPool extends AbstractAdPool implements AdLoaderCache {
    /**
     * The no-argument constructor extends the inherited logTag with a decoded suffix. The String
     * constructor at the end hands its tag to the superclass and does not add this suffix.
     */
    public HighEcpmAdPool() {
        this.logTag = this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Takes a single loader with preload and auto-refresh off and no caller loader, so takeLoader
     * gets no loader to fall back on.
     */
    @Override
    public AdLoader getLoader(String placementId) {
        long time = System.currentTimeMillis();
        AdLoader result = takeLoader(AdPoolQuery.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId).withPreload(false).withAdLoader(null).withAutoRefresh(false).build());
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike getLoader, this query preloads, enables the cache, explicitly clears placement id and
     * source URL, and forwards the caller's optional loader and autoRefresh flag. The array comes
     * straight from fetchLoaders.
     */
    @Override
    public AdLoader[] getLoaders(String placementId, @Nullable AdLoader loader, boolean autoRefresh) {
        long time = System.currentTimeMillis();
        AdLoader[] result = fetchLoaders(AdPoolQuery.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId).withPreload(true).withPlacementId(null).withSourceUrl(null).withAdLoader(loader).withAutoRefresh(autoRefresh).withCacheEnabled(true).build());
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The loader is prepared for caching before it joins the set for the prefixed key. cacheLoader
     * adds to the same set but skips this preparation step.
     */
    @Override
    public void putLoader(String placementId, AdLoader loader) {
        long time = System.currentTimeMillis();
        loader.prepareForCache();
        addLoaderToSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, loader);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The registry is queried with the raw placementId, while the restored set is filed under the
     * prefixed key like every other entry.
     */
    @Override
    public void putLoaderSet(String placementId, AdCacheRegistry registry) {
        long time = System.currentTimeMillis();
        restoreLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, registry.getLoaderSet(placementId));
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to putLoader, so stored loaders are also prepared for caching first.
     */
    @Override
    public void storeLoader(String placementId, AdLoader loader) {
        long time = System.currentTimeMillis();
        putLoader(placementId, loader);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String placementId) {
        long time = System.currentTimeMillis();
        boolean result = hasAvailableLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a readable dump of one key. When no set exists for the key, only the opening decoded
     * text is returned. Otherwise the key and each loader's describe() follow, with a decoded
     * separator after every loader.
     */
    @Override
    public String dumpKey(String placementId) {
        long time = System.currentTimeMillis();
        String keyStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
        StringBuilder traceLog = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads the inherited map directly. Iterating a ConcurrentSkipListSet is weakly
        // consistent, so loaders added or removed during the dump may or may not appear.
        ConcurrentSkipListSet<AdLoaderWrapper> set = this.loaderSets.get(keyStr);
        if (set != null) {
            traceLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            traceLog.append(keyStr);
            traceLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdLoaderWrapper wrapper : set) {
                traceLog.append(wrapper.loader.describe());
                traceLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = traceLog.toString();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the set held for the prefixed key as given by getLoaderSet, without the expiry
     * filtering that getLoadersFiltered asks for.
     */
    @Override
    public Set<AdLoaderWrapper> getLoaderWrappers(String placementId) {
        long time = System.currentTimeMillis();
        Set<AdLoaderWrapper> result = getLoaderSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes excludeExpired through to getRefreshedLoaderSet, so expired loaders are left out only
     * when it is true.
     */
    @Override
    public Set<AdLoaderWrapper> getLoadersFiltered(String placementId, boolean excludeExpired) {
        long time = System.currentTimeMillis();
        Set<AdLoaderWrapper> result = getRefreshedLoaderSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, excludeExpired);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * HighEcpmPoolLoader compares this kind of count, with excludeExpired true, against
     * minCacheCount to decide whether a position needs another load.
     */
    @Override
    public int getLoaderCount(String placementId, boolean excludeExpired) {
        long time = System.currentTimeMillis();
        int result = countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, excludeExpired);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The only accessor that takes no placementId; it returns every set in the pool, whatever its
     * prefix.
     */
    @Override
    public Collection<? extends SortedSet<AdLoaderWrapper>> getAllLoaders() {
        long time = System.currentTimeMillis();
        Collection<? extends SortedSet<AdLoaderWrapper>> result = getAllLoaderSets();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Clears everything under the prefixed key rather than removing one loader.
     */
    @Override
    public void removeLoader(String placementId) {
        long time = System.currentTimeMillis();
        clearKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the loader as is, without the prepareForCache call that putLoader makes.
     */
    @Override
    public void cacheLoader(String placementId, AdLoader adLoader) {
        long time = System.currentTimeMillis();
        addLoaderToSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, adLoader);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The general form of the take operations: preload is always on, and the caller chooses the
     * fallback loader, auto-refresh and cache use.
     */
    @Override
    public AdLoader getOrCreateLoader(String placementId, @Nullable AdLoader loader, boolean autoRefresh, boolean useCache) {
        long time = System.currentTimeMillis();
        AdLoader result = takeLoader(AdPoolQuery.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId).withPreload(true).withAdLoader(loader).withAutoRefresh(autoRefresh).withCacheEnabled(useCache).build());
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Despite the name, this forwards to pollLoader with the prefixed key, slot id and count, and
     * returns whatever loader it yields.
     */
    @Override
    public AdLoader createLoaderForSlot(String placementId, String slotId, int count) {
        long time = System.currentTimeMillis();
        AdLoader result = pollLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, slotId, count);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Refills only for positive priorities, which are turned into the position key string given to
     * requestAd with an empty reason. Zero and negative values do nothing. requestAd may still
     * ignore the call while a batch fill is running or a recheck for that key is pending.
     */
    @Override
    public void onKeyEmptied(int priority) {
        long time = System.currentTimeMillis();
        if (priority > 0) {
            LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmPoolLoader.getShared().requestAd(String.valueOf(priority), "");
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader createLoader(String placementId, boolean useCache) {
        long time = System.currentTimeMillis();
        AdLoader result = takeLoader(AdPoolQuery.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId).withPreload(true).withAdLoader(null).withAutoRefresh(false).withCacheEnabled(useCache).build());
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1710758470175L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Leaves logTag as the superclass sets it from tag, without the suffix the no-argument
     * constructor appends.
     */
    public HighEcpmAdPool(String tag) {
        super(tag);
    }
}
