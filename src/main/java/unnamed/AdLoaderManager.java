/*
 * Keeps pooled ad loaders in per-key sets by turning each placement or ad id into a pool key, the
 * StringDecoder.iIll result followed by the id, and passing that key to the AbstractAdPool methods
 * it inherits. Callers pass bare ids, and the base class sees prefixed keys; getAllSets is the one
 * accessor that takes no key. dumpKey is the only method that reads the inherited loaderSets map
 * directly. Each method times its own body with System.currentTimeMillis and prints the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderManager extends AbstractAdPool implements BottomAdPool {

    /**
     * Appends a suffix to the inherited logTag; the named constructor at the bottom does not, so
     * its logTag stays as the base class leaves it.
     */
    public AdLoaderManager() {
        logTag += StringDecoder.iIll(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean hasLoader(String placementId, boolean refresh) {
        long startTime = System.currentTimeMillis();
        // Checks the base pool under the prefixed key, passing refresh through unchanged.
        boolean result = hasLoaders(StringDecoder.iIll(new byte[]{}, new byte[]{}) + placementId, refresh);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader createLoader(String placementId) {
        long startTime = System.currentTimeMillis();
        // Takes one loader with preload turned off and no default loader or auto-refresh set on
        // the query, unlike buildLoader, which enables preload.
        AdLoader loader = takeLoader(AdPoolQuery.Builder.create(StringDecoder.iIll(new byte[]{}, new byte[]{}) + placementId).withPreload(false)
                .build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void putLoaderSet(String adId, AdCacheRegistry entrySource) {
        long startTime = System.currentTimeMillis();
        // Reads the loader set for the bare adId from entrySource, then restores it under the
        // prefixed key, so the registry and this pool use different key forms for the same id.
        restoreLoaders(StringDecoder.iIll(new byte[]{}, new byte[]{}) + adId, entrySource.getLoaderSet(adId));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putLoader(String adId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Passes the bare adId on purpose: addLoader adds the prefix itself, so prefixing here
        // would apply it twice; an adId of "x" becomes prefix plus "x" once, inside addLoader.
        addLoader(adId, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader[] getLoaders(String placementId, @Nullable AdLoader defaultLoader, boolean autoRefresh) {
        long startTime = System.currentTimeMillis();
        // Fetches all matching loaders with preload and cache on, placement id and source URL
        // cleared to null, and the caller's defaultLoader (which may be null) and autoRefresh
        // carried on the query.
        AdLoader[] adLoaders = fetchLoaders(AdPoolQuery.Builder.create(StringDecoder.iIll(new byte[]{}, new byte[]{}) + placementId).withPreload(true).withPlacementId(null)
                .withSourceUrl(null).withAdLoader(defaultLoader).withAutoRefresh(autoRefresh)
                .withCacheEnabled(true).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }

    @Override
    public String dumpKey(String placementId) {
        long startTime = System.currentTimeMillis();
        // Reassigns the parameter so that both the map lookup and the dumped text use the prefixed
        // key.
        placementId = StringDecoder.iIll(new byte[]{}, new byte[]{}) + placementId;
        StringBuilder builder = new StringBuilder
                (StringDecoder.iIll(new byte[]{}, new byte[]{}));
        // A key with no set leaves the result as only the builder's starting text.
        ConcurrentSkipListSet<AdLoaderWrapper> loaderSet = loaderSets.get(placementId);
        if (loaderSet != null) {
            builder.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
            builder.append(placementId);
            builder.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
            // Appends each wrapped loader's describe() text plus a separator, in the skip-list
            // set's sort order.
            for (AdLoaderWrapper wrapper : loaderSet) {
                builder.append(wrapper.loader.describe());
                builder.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
        String s = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public Set<AdLoaderWrapper> getEntries(String adId) {
        long startTime = System.currentTimeMillis();
        // Returns the whole set stored under the prefixed key, with no refresh filtering.
        Set<AdLoaderWrapper> entries = getLoaderSet(StringDecoder.iIll(new byte[]{}, new byte[]{}) + adId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    @Override
    public Set<AdLoaderWrapper> getEntriesFiltered(String adId, boolean autoRefresh) {
        long startTime = System.currentTimeMillis();
        // Same key form as getEntries, but autoRefresh is handed to getRefreshedLoaderSet to
        // choose which entries come back.
        Set<AdLoaderWrapper> refreshedLoaderSet = getRefreshedLoaderSet(StringDecoder.iIll(new byte[]{}, new byte[]{}) + adId, autoRefresh);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return refreshedLoaderSet;
    }

    @Override
    public int getLoaderCount(String placementId, boolean autoRefresh) {
        long startTime = System.currentTimeMillis();
        // Counts loaders under the prefixed key, with autoRefresh passed through to countLoaders.
        int i = countLoaders(StringDecoder.iIll(new byte[]{}, new byte[]{}) + placementId, autoRefresh);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public Collection<? extends SortedSet<AdLoaderWrapper>> getAllSets() {
        long startTime = System.currentTimeMillis();
        // Returns every set in the pool; no key is involved, so no prefix is applied.
        Collection<? extends SortedSet<AdLoaderWrapper>> allSets = getAllLoaderSets();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    @Override
    public boolean isLoadingAllowed() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        // Always reports false; the timing around it measures no work.
        return false;
    }

    @Override
    public AdLoader buildLoader(String placementId, @Nullable AdLoader defaultLoader, boolean autoRefresh) {
        long startTime = System.currentTimeMillis();
        // Same take as createLoader, but with preload enabled and the caller's default loader and
        // auto-refresh carried on the query.
        AdLoader loader = takeLoader(AdPoolQuery.Builder.create(StringDecoder.iIll(new byte[]{}, new byte[]{}) + placementId).withPreload(true)
                .withAdLoader(defaultLoader).withAutoRefresh(autoRefresh).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void storeLoader(String adId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Hands the prefixed key and the loader to the inherited removeLoader.
        removeLoader(StringDecoder.iIll(new byte[]{}, new byte[]{}) + adId, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader createSimpleLoader(String adId) {
        long startTime = System.currentTimeMillis();
        // Routes through buildLoader with no default loader and auto-refresh off; buildLoader
        // applies the prefix, so adId stays bare here.
        AdLoader loader = buildLoader(adId, null, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public AdLoader createLoaderWithKey(String adId, String adKey
            , int index) {
        long startTime = System.currentTimeMillis();
        // Polls by prefixed id plus adKey and index, all passed straight to pollLoader.
        AdLoader loader = pollLoader(StringDecoder.iIll(new byte[]{}, new byte[]{}) + adId, adKey, index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void removeLoaders(String adId) {
        long startTime = System.currentTimeMillis();
        // Clears everything stored under the prefixed key.
        clearKey(StringDecoder.iIll(new byte[]{}, new byte[]{}) + adId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addLoader(String adId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Calls prepareForCache before the loader enters the set, so loaders added here or through
        // putLoader have been prepared before they can be taken from the pool.
        loader.prepareForCache();
        addLoaderToSet(StringDecoder.iIll(new byte[]{}, new byte[]{}) + adId, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onKeyEmptied(int code) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
        // Logs, then asks the BottomAdPoolManager singleton to refresh its configuration.
        BottomAdPoolManager.getInstance().refreshConfig();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470174L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoaderManager(String name) {
        // Passes name to the base pool without touching logTag.
        super(name);
    }

}
