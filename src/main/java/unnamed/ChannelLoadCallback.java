/*
 * A LoaderPool that is bound to one channel name. getChannelName returns that name. Adding
 * loaders, counting locked loaders, releasing loaders and setting the size limit are all passed
 * straight to LoaderPool. Each method reads the clock before and after its work and prints the
 * elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChannelLoadCallback extends LoaderPool {

    /**
     * Set once in the constructor and never changed, so getChannelName returns exactly what was
     * passed in, including null.
     */
    private final String channelName;

    /**
     * Initialize channel load callback
     */
    public ChannelLoadCallback(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        final long actStartMs = System.currentTimeMillis();
        final String channelName1 = channelName;
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470189L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelName1;
    }

    @Override
    public boolean addLoader(AdLoader loader) {
        final long actStartMs = System.currentTimeMillis();
        // The result is LoaderPool's own answer to whether the loader was added, returned
        // unchanged.
        final boolean addLoaderFlag = super.addLoader(loader);
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470189L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return addLoaderFlag;
    }

    @Override
    public int countLocked() {
        final long actStartMs = System.currentTimeMillis();
        final int countLocked = super.countLocked();
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470189L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countLocked;
    }

    @Override
    public void release(AdLoader loader, boolean isLeave) {
        final long actStartMs = System.currentTimeMillis();
        // The loader and the isLeave flag are passed through untouched, so any pool bookkeeping
        // for the release happens in LoaderPool.
        super.release(loader, isLeave);
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470189L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setMaxSize(int maxSize) {
        final long actStartMs = System.currentTimeMillis();
        // There is no range check here, so how zero or negative sizes behave is decided by
        // LoaderPool.
        super.setMaxSize(maxSize);
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470189L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
