package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;

/** The loads of one channel that run at once: a loader takes a place while one is free and loads, and frees it when it leaves. */
public abstract class LoaderPool {
    private final Set<AdLoader> running = new HashSet<>();
    private int maxSize = Integer.MAX_VALUE;

    public abstract String getChannelName();

    public synchronized boolean addLoader(AdLoader loader) {
        if (running.contains(loader)) {
            return true;
        }
        if (running.size() >= maxSize) {
            return false;
        }
        running.add(loader);
        loader.load();
        return true;
    }

    public synchronized int countLocked() {
        return running.size();
    }

    public synchronized void release(AdLoader loader, boolean isLeave) {
        running.remove(loader);
    }

    public synchronized void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
