package com.talratra.guang.adcore.ad.cacheNoty;

import unnamed.AdCacheManager2;
import unnamed.ThreadHandlers;

/**
 * Watches the pools of high-price ads while the recycling of unshown high-price ads is on: every minute it runs the
 * cache manager's filters, which take out what expired or fell under the price line.
 */
public class AdCacheMonitor {
    private static final long PERIOD_MILLIS = AdCacheManager2.MILLIS_PER_MINUTE;

    private final Runnable tick = this::tick;
    private AdCacheManager2 manager;
    private volatile boolean running;

    public void init() {
        manager = new AdCacheManager2(AdCacheManager2::dumpCache);
    }

    public void start() {
        running = true;
        ThreadHandlers.postToBackgroundDelayed(tick, PERIOD_MILLIS);
    }

    public void stop() {
        running = false;
        ThreadHandlers.removeBackgroundCallbacks(tick);
    }

    public void release() {
        manager = null;
    }

    private void tick() {
        AdCacheManager2 current = manager;
        if (!running || current == null) {
            return;
        }
        current.refresh();
        ThreadHandlers.postToBackgroundDelayed(tick, PERIOD_MILLIS);
    }
}
