/*
 * Builds ad candidates by pairing each server ad-config item with a range entry looked up by
 * platform in the WaterfallLayer's shared rangeMatches map. It then resolves that item's ecpm to
 * metrics with RangeResolver.findRange. buildAdItems keeps an item only when both lookups succeed
 * and its ecpm clears the entry's floor. The stored match and metrics ride on each AdCandidate
 * until bindAdLoader hands them to the AdLoader. The other overrides delegate to AdListLoader
 * inside the same timing check, and logLoadedAds also records the loaded count in the slot's
 * session record.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 将服务器下发的广告位配置与本地 ecpm 配置匹配，生成候选广告列表。
 * 各方法记录自身耗时，超过阈值时打印。
 */
public class EcpmSortedAdList extends AdListLoader {
    /**
     * This is the same object passed to the superclass constructor, kept here with its concrete
     * type so findPlatformConfig can read rangeMatches.
     */
    public WaterfallLayer adManager;

    public EcpmSortedAdList(WaterfallLayer adLoadController,
                            PositionConfigBean positionConfig,
                            ViewState viewState, boolean isTaichi) {
        super(adLoadController, positionConfig, viewState, isTaichi);
        this.adManager = adLoadController;
    }

    /**
     * Returns candidates in adConfig order with no sorting here, and a null or empty adConfig
     * yields an empty list. Each item ends up in one of four outcomes: it is added, dropped below
     * the floor, dropped for having no range entry, or dropped because findRange returned null.
     */
    @Override
    public List<AdCandidate> buildAdItems() {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> items = new ArrayList<>();
        List<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem configItem : adConfig) {
                double ecpm = configItem.getEcpmPrice();
                RangeResolver.RangeMatch rangeMatch = findPlatformConfig(configItem.getAdPlatform());

                Catalog.Metrics metrics;
                if (rangeMatch != null) {
                    // findRange is only reached with a non-null match; if it returns null, the
                    // item is skipped further down with a warning.
                    metrics = RangeResolver.findRange(ecpm, rangeMatch);
                } else {
                    metrics = null;
                }
                if (metrics != null) {
                    // rangeMatch cannot be null here, because metrics is only set when a match
                    // exists. A minValue of 0 or below turns the floor off; with minValue 5.0, an
                    // ecpm of 3.0 is skipped while 5.0 is kept. This warning is written whether or
                    // not LogUtils2 is enabled, unlike the other messages.
                    if (rangeMatch.minValue > 0 && ecpm < rangeMatch.minValue) {
                        LogUtils2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + configItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + rangeMatch.value + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + rangeMatch.minValue
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        continue;
                    }

                    // The candidate carries the match and metrics so that bindAdLoader can pass
                    // them to the loader without looking them up again.
                    AdCandidate item = new AdCandidate();
                    item.match = rangeMatch;
                    item.configItem = configItem;
                    item.metrics = metrics;
                    items.add(item);

                    if (LogUtils2.isEnabled()) {
                        LogUtils2.logInfoLocal(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + configItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + configItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + rangeMatch.value + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + metrics.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + metrics.getDepth() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    continue;
                }
                // No range entry was found, even under the fallback key, so the item is skipped.
                if (rangeMatch == null) {
                    if (LogUtils2.isEnabled()) {
                        LogUtils2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + configItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + configItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + configItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    continue;
                }
                // A range entry exists here, but findRange produced no metrics for this ecpm, so
                // the item is skipped.
                if (LogUtils2.isEnabled()) {
                    LogUtils2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + configItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + configItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + rangeMatch.value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // The elapsed time is measured in wall-clock milliseconds from currentTimeMillis, so a
        // system clock change during the call can skew it.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * 根据广告平台查找本地配置
     */
    public RangeResolver.RangeMatch findPlatformConfig(String platform) {
        // The map is only read here, never changed. When both the platform key and the fallback
        // key are missing, get returns null, and buildAdItems then skips the item.
        long startTime = System.currentTimeMillis();
        // 未配置的平台改用默认键查找
        if (!adManager.rangeMatches.containsKey(platform)) {
            platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        RangeResolver.RangeMatch rangeMatch = adManager.rangeMatches.get(platform);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rangeMatch;
    }

    @Override
    public void setLogInfo(String logTag, String logPrefix) {
        long startTime = System.currentTimeMillis();
        super.setLogInfo(logTag, logPrefix);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logLoadedAds(List<AdCandidate> adList) {
        long startTime = System.currentTimeMillis();
        super.logLoadedAds(adList);
        // Runs after the superclass logging and stores adList.size() under this slot's ad type in
        // the session record for its region, so adList must not be null.
        adSlotContext.getController().getSlotCache(adSlotContext.regionKey).getSessionRecord().recordLoadCount(adSlotContext.adType, adList.size());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<AdCandidate> fillAds(List<AdCandidate> adItems) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result = super.fillAds(adItems);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        super.setPositionConfig(positionConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAds(@MainThread AdResultListener listener) {
        long startTime = System.currentTimeMillis();
        super.loadAds(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<AdCandidate> rankByEcpm(List<AdCandidate> adItems) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result = super.rankByEcpm(adItems);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void bindAdLoader(AdCandidate adItem, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.bindAdLoader(adItem, adLoader);
        // Applied after the superclass binding, using the match and metrics that buildAdItems
        // stored on the candidate.
        adLoader.applyRange(adItem.match, adItem.metrics);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<AdCandidate> sortAds(List<AdCandidate> configAds, Comparator<AdCandidate> comparator) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result = super.sortAds(configAds, comparator);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470158L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
