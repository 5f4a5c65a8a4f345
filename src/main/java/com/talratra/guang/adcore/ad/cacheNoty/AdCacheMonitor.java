package com.talratra.guang.adcore.ad.cacheNoty;

import unnamed.HighPriceAdRecycler;
import unnamed.ThreadHandlers;

/**
 * Watches the pools of high-price ads while the recycling of unshown high-price ads is on: every minute it runs the
 * cache manager's filters, which take out what expired or fell under the price line.
 */
public class AdCacheMonitor {
    private static final long PERIOD_MILLIS = HighPriceAdRecycler.MILLIS_PER_MINUTE;

    private final Runnable tick = this::tick;
    private HighPriceAdRecycler manager;
    private volatile boolean running;

    public void init() {
        manager = new HighPriceAdRecycler(HighPriceAdRecycler::dumpCache);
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
        HighPriceAdRecycler current = manager;
        if (!running || current == null) {
            return;
        }
        current.refresh();
        ThreadHandlers.postToBackgroundDelayed(tick, PERIOD_MILLIS);
    }
}
