package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/** A pool of loaded ads kept per key; one pool can take over another's loaders for a key. */
public interface AdCacheRegistry {
    Set<AdLoaderWrapper> getLoaderSet(String key);

    /** Takes the loaders the other pool keeps for the key. */
    void putLoaderSet(String key, AdCacheRegistry source);

    void putLoader(String key, AdLoader loader);

    /** The pool's loaders of the key, described for the reports. */
    String dumpKey(String key);

    /** Takes a loader out of the key's set: one of the creative and type given, else the best. */
    AdLoader pollLoader(String key, String creativeId, int type);
}
