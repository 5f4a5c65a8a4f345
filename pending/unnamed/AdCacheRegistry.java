package unnamed;

import java.util.Set;

/** A pool of loaded ads kept per key; one pool can take over another's loaders for a key. */
public interface AdCacheRegistry {
    Set<AdLoaderWrapper> getLoaderSet(String key);

    /** Takes the loaders the other pool keeps for the key. */
    void putLoaderSet(String key, AdCacheRegistry source);
}
