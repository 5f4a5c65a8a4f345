/*
 * Wraps an AdLoader with the elapsed-realtime moment it was loaded, so cached ads can be ranked
 * against each other and checked for expiry. The constructor copies that moment into the loader's
 * cache time, which lets isExpired later rebuild a wrapper from the bare loader and run the same
 * isTimedOut check. Ranking goes through compareTo and comparePriority, so sorted collections put
 * the preferred loader first. Expiry uses the config's highPriceCacheTime for loaders with load
 * status 0 when that config exists, and the loader's own expire time otherwise.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("checkstyle:OverloadMethodsDeclarationOrder")
public class AdLoaderWrapper implements Comparable {
    public final AdLoader loader;
    /**
     * Milliseconds on the SystemClock.elapsedRealtime scale; every age in this class is measured
     * from it.
     */
    private final long loadTime;
    /**
     * Starts false and changes only through setConsumed; nothing in this class reads it when
     * ranking or timing out.
     */
    private boolean consumed;
    private final String logTag;

    private AdLoaderWrapper(AdLoader loader, long loadTime) {

        this.loader = loader;
        this.loadTime = loadTime;
        // Stores the load moment on the loader itself, so isExpired can recover it later without
        // holding this wrapper.
        loader.setCacheTime(loadTime);
        this.consumed = false;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId();
    }

    public static AdLoaderWrapper create(AdLoader loader) {

        // Uses elapsedRealtime rather than wall-clock time, so the recorded age is not affected by
        // changes to the device clock.
        return createAt(loader, SystemClock.elapsedRealtime());
    }

    public static AdLoaderWrapper createAt(AdLoader loader, long loadTime) {

        return new AdLoaderWrapper(loader, loadTime);
    }

    /**
     * 判断给定的 loader 是否已经过期。
     *
     * @param loader 需要判断的 AdLoader 对象
     * @return 如果 loader 为 null 或者其加载时间为 0，则直接返回 false；
     * 否则基于其加载时间创建一个 AdLoaderWrapper 对象，并调用 isTimedOut 方法判断是否超时。
     */
    public static boolean isExpired(AdLoader loader) {

        if (loader == null) {
            return false;
        } else if (loader.getCacheTime() == 0) {
            return false;
        }

        // Rebuilding with the stored cache time makes elapsed time count from the original load,
        // not from now.
        AdLoaderWrapper wrapper = AdLoaderWrapper.createAt(loader, loader.getCacheTime());
        return wrapper.isTimedOut();
    }


    private boolean isLoadable(AdLoader l) {

        return l != null && l.getLoadStatus() == 0;
    }

    public boolean isConsumed() {

        return consumed;
    }

    /**
     * Orders loaders so that the preferred one comes first: loaders of the same kind by ecpm,
     * then by load time; otherwise loadable ones by ecpm, the rest by status, priority and hash.
     */
    public int comparePriority(AdLoaderWrapper that) {

        final AdLoader thisLoader = this.loader;
        final AdLoader thatLoader = that.loader;

        // Identical loaders compare equal; every later branch returns -1 or 1 except the final
        // hash comparison.
        if (thisLoader == thatLoader) return 0;

        boolean isClickable1 = thisLoader.isReady();
        if ((isClickable1 && thatLoader.isReady()) || (thisLoader.isReady() && thatLoader.isReady())
                || (thisLoader.isReady() && thatLoader.isReady())) {
            if (thisLoader.getEcpm() > thatLoader.getEcpm())
                return -1;
            else if (thisLoader.getEcpm() < thatLoader.getEcpm())
                return 1;

            // With equal ecpm the earlier load wins; equal load times also give -1, so the result
            // depends on argument order.
            return loadTime <= that.getLoadTime() ? -1 : 1;
        }

        if (isLoadable(thisLoader) || isLoadable(thatLoader)) {
            // When either side has load status 0, higher ecpm goes first and equal ecpm gives -1;
            // status and priority are not consulted.
            return thisLoader.getEcpm() >= thatLoader.getEcpm() ? -1 : 1;
        }

        if (thisLoader.getLoadStatus() < thatLoader.getLoadStatus()) return -1;
        else if (thisLoader.getLoadStatus() > thatLoader.getLoadStatus()) return 1;

        if (thisLoader.getPriority() < thatLoader.getPriority()) return -1;
        else if (thisLoader.getPriority() > thatLoader.getPriority()) return 1;

        // The last tie-break uses identity hash codes, which only gives a stable order within a
        // process.
        return Integer.compare(thisLoader.hashCode(), thatLoader.hashCode());
    }

    public long getRemainingTime() {

        final long elapsed = SystemClock.elapsedRealtime() - loadTime;
        final int allowMinutes = loader.getExpireTime();
        // The 60L promotes the product to long before multiplying. Example: expire time 30 minutes
        // and 10 minutes elapsed gives 1,800,000 − 600,000 = 1,200,000 ms; past expiry the result
        // is floored at 0.
        return Math.max(0, (allowMinutes * 60L * 1000) - elapsed);
    }

    @Override
    public int compareTo(Object o) {

        // Throws ClassCastException if the argument is not an AdLoaderWrapper.
        return comparePriority((AdLoaderWrapper) o);
    }


    public boolean isTimedOut() {

        boolean isTimedOut;
        AdLoadController context = null;
        boolean isLoadable = isLoadable(loader);

        int allowMinutes;
        // A status-0 loader uses highPriceCacheTime when the source config and its adReqFreqConfig
        // are both present; in every other case the loader's own expire time applies.
        if (isLoadable && AdConfigCache.loadSourceConfig() != null) {
            if (AdConfigCache.loadSourceConfig().adReqFreqConfig != null)
                allowMinutes = AdConfigCache.loadSourceConfig().adReqFreqConfig.highPriceCacheTime;
            else
                allowMinutes = loader.getExpireTime();
        } else {
            allowMinutes = loader.getExpireTime();
        }

        final long elapsed = SystemClock.elapsedRealtime() - loadTime;
        final long allowMillis = TimeUnit.MINUTES.toMillis(allowMinutes);

        // Example: highPriceCacheTime 5 and 6 minutes elapsed gives 360,000 ≥ 300,000, so the ad
        // is timed out at this step.
        isTimedOut = elapsed >= allowMillis;

        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isLoadable + StringDecoder.decode(new byte[]{}, new byte[]{}) + (elapsed / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));

        context = loader.getController();
        if (isTimedOut && isLoadable) {
            // A loadable ad that has timed out may still be kept under the loader's own expiry time
            boolean canReLoad = (context == null || context.isFlagSet128() || context.hasStatus512() || context.hasStatus1024() || context.isFlagSet64() || context.isFlagSet8() || context.isFlagSet2048());
            if (canReLoad) {
                // Both branches end with the same test: a controller must exist and report this
                // loader as part of its waterfall.
                canReLoad = loader.getController() != null && loader.getController().isLoaderInWaterfall(loader);

                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + canReLoad);
            } else {
                AdLoadController ctx = loader.getController() != null ? loader.getController() : loader.getController();
                canReLoad = ctx != null && ctx.isLoaderInWaterfall(loader);

                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + canReLoad);
            }


            if (canReLoad) {
                int reloadConfig = loader.getExpireTime();
                // Re-tests against the loader's own expire time. Continuing the example, an expire
                // time of 30 minutes means 360,000 < 1,800,000, so the ad is no longer timed out.
                isTimedOut = elapsed >= TimeUnit.MINUTES.toMillis(reloadConfig);
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + reloadConfig + StringDecoder.decode(new byte[]{}, new byte[]{}) + isTimedOut);
            } else {
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (isTimedOut) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Only a status-0 loader can have its first result reversed; loaders with any other status
        // return the first comparison as is.
        return isTimedOut;
    }

    public long getLoadTime() {

        return loadTime;
    }

    public void setConsumed(boolean consumed) {

        this.consumed = consumed;
    }

    @Override
    public String toString() {

        // Reads the controller's position id only when a controller exists and adds an empty
        // string otherwise, so a detached loader still prints.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + '}' + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getController() == null ? "" : loader.getController().getPositionId()) + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
