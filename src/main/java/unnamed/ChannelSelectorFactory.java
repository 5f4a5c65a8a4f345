package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/** Hands each loader the load pool of its channel: one pool per ad platform. */
public class ChannelSelectorFactory {
    private final Map<String, LoaderPool> pools = new HashMap<>();

    public synchronized LoaderPool select(AdLoader loader) {
        String channel = String.valueOf(loader.getSourceName());
        LoaderPool pool = pools.get(channel);
        if (pool == null) {
            pool = new ChannelLoadCallback(channel);
            pools.put(channel, pool);
        }
        return pool;
    }
}
