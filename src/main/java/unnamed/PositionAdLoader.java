/*
 * Decides whether the first-sorted ad position may load now or must wait for the ad strategy
 * config. When it proceeds, it records the slot state with the controller and seeds a zero weight
 * for each configured platform. tryLoadAd finishes at once when a cached config exists or the
 * strategy manager is already loaded. Otherwise it registers a wrapped callback with
 * AdStrategyManager and reports that the load is pending. shouldSkipLoad turns that pending result
 * into a placeholder match kept in splashView, which onLoadSkipped later passes to the controller.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

public abstract class PositionAdLoader extends AbstractPositionAdLoader {

    /**
     * Returned by getTag and built once from a decoded prefix plus the inherited adType.
     */
    public final String typeTag;
    public final PositionConfigBean positionConfig;
    /**
     * Placeholder match that shouldSkipLoad sets when tryLoadAd defers; it stays null until then.
     */
    public RangeResolver.RangeMatch splashView;

    public PositionAdLoader(ViewState strategyConfig, PositionConfigBean config) {
        super(strategyConfig, config);
        this.typeTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adType;
        // Sets the inherited tag field and keeps a local copy for the log call below.
        String tag = this.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.positionConfig = config;
        LogUtils2.logInfoLocal(null, tag);
        // Built last, after positionConfig is set, with this loader, the config, the strategy
        // config and the cache flag.
        this.requestor = new EcpmSortedAdList(this, config, strategyConfig, isCacheEnabled());
    }

    /**
     * The result argument is ignored. This reports whether RangeResolver has an entry for this
     * sort index, position and strategy, then applies zero weights. Setting loaded last stops
     * tryLoadAd from running this again.
     */
    private void onAdLoaded(Boolean result) {
        long start = System.currentTimeMillis();
        notifyLoadState(RangeResolver.hasEntry(this.sortIndex, this.positionId, getStrategyId()));
        applyRanges(buildPlatformWeights(), this);
        this.loaded = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps each platform in the position config to 0.0, so duplicate platform names collapse into
     * one key. The map is empty when the config or its ad list is null.
     */
    private Map<String, Double> buildPlatformWeights() {
        long start = System.currentTimeMillis();
        Map<String, Double> hashMap = new HashMap();
        if (this.positionConfig != null) {
            if (this.positionConfig.getAdConfig() != null) {
                for (PositionConfigBean.PositionConfigItem positionConfigItem : this.positionConfig.getAdConfig()) {
                    hashMap.put(positionConfigItem.getAdPlatform(), Double.valueOf(0.0d));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    /**
     * Fallback path: the result is forwarded to the loaded callback first, so clearAll runs only
     * after onAdLoaded has finished.
     */
    private void notifyFallback(ResultCallback11<Boolean> callback, Boolean result) {
        long start = System.currentTimeMillis();
        callback.onResult(result);
        clearAll();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends 1 for a match and 0 otherwise, and does nothing when there is no controller.
     */
    private void notifyLoadState(boolean matched) {
        long start = System.currentTimeMillis();
        if (getController() != null) {
            getController().setSlotState(this.positionId, matched ? 1 : 0);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when the load is deferred to the strategy manager. It returns false both
     * when the work is skipped and when onAdLoaded has already run synchronously.
     */
    public boolean tryLoadAd() {
        long start = System.currentTimeMillis();
        // Only a loader with sort index 1, no observers and no finished load does this work.
        if (!hasObservers() && this.sortIndex == 1 && !this.loaded) {
            LogUtils2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ResultCallback11<Boolean> loadedCallback = result -> onAdLoaded(result);
            Catalog cachedConfig = AdConfigCache.loadConfigCache();
            if (cachedConfig == null && !AdStrategyManager.getInstance().isLoaded()) {
                // No cached config yet: wait for the strategy manager, with a timeout fallback
                ResultCallback11<Boolean> fallbackCallback = result -> PositionAdLoader.this.notifyFallback(loadedCallback, result);
                OnceCallback<Boolean> onceCallback = new OnceCallback<>(fallbackCallback);
                DelayedCallback<Boolean> delayedCallback = new DelayedCallback<>(onceCallback, 60, false);
                // This hook removes delayedCallback from the strategy manager.
                delayedCallback.setCallback(() -> {
                    long callbackStart = System.currentTimeMillis();
                    AdStrategyManager.getInstance().removeCallback(delayedCallback);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1710758470136L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                AdStrategyManager.getInstance().addCallback(delayedCallback);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470136L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Reached when a cache exists or the strategy manager is already loaded; in the second
            // case the result passed is false, which onAdLoaded ignores anyway.
            loadedCallback.onResult(Boolean.valueOf(cachedConfig != null));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean shouldSkipLoad() {
        long start = System.currentTimeMillis();
        if (tryLoadAd()) {
            this.splashView = RangeResolver.RangeMatch.create(this.positionId, 0.0d, 0.0d, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean shouldSkipLoad = super.shouldSkipLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shouldSkipLoad;
    }

    @Override
    public String getTag() {
        long start = System.currentTimeMillis();
        String str = this.typeTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void cancel() {
        long start = System.currentTimeMillis();
        super.cancel();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadSkipped() {
        long start = System.currentTimeMillis();
        // splashView may still be null here if tryLoadAd never deferred.
        if (getController() != null) {
            getController().applyConfig(this.positionId, this.splashView);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearAll() {
        long start = System.currentTimeMillis();
        super.clearAll();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasCachedAds() {
        long start = System.currentTimeMillis();
        if (this.rangeMatches == null || this.rangeMatches.size() == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean hasMatch = false;
        for (RangeResolver.RangeMatch match : this.rangeMatches.values()) {
            if (match != null) {
                hasMatch = true;
                break;
            }
        }
        boolean noMatch = !hasMatch;
        if (noMatch) {
            LogUtils2.logWarn(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return noMatch;
    }
}
