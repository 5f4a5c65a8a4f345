/*
 * Builds the ranked list of ad loaders for one ad position. loadAds hands the work to a background
 * thread, where buildAdItems wraps each configured item in an AdCandidate, sortAds orders them by
 * eCPM from high to low, rankByEcpm gives them dense ranks, and fillAds asks AdChainBuilder for a
 * loader per candidate, keeping only candidates that got one. The result is posted back to the
 * listener on the main thread. Ranking must follow sorting, because ranks are assigned by
 * comparing each price with the one before it. adSlotContext is shared state that collects every
 * loader created here.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告候选列表加载器
 * 按 eCPM 对广告位配置的广告排序、排名，并为每个候选创建广告加载器，完成后在主线程回调。
 */
public class AdListLoader implements AdListHandler {

    public String logPrefix;
    public String logTag;
    /**
     * Copied into each LoadRequest as flagMode by buildLoadState.
     */
    public boolean debugEnabled;
    /**
     * Read by buildAdItems and copied into each LoadRequest. setPositionConfig can replace it, and
     * a later load then uses the new config.
     */
    public PositionConfigBean positionConfig;
    /**
     * Supplies the scene id, context, owner, strategy id, ad type and request timestamp, and
     * receives every loader created in fillAds through appendLoader.
     */
    public AdWaterfall adSlotContext;
    public ViewState requestFactory;

    public AdListLoader(AdWaterfall context, PositionConfigBean positionConfig, ViewState requestFactory, boolean debugMode) {
        this.debugEnabled = debugMode;
        this.positionConfig = positionConfig;
        this.adSlotContext = context;
        this.requestFactory = requestFactory;
    }

    /**
     * Runs the whole pipeline on the calling thread, then posts only the listener call to the main
     * thread. When the config has no items, the listener still gets called, with an empty list.
     */
    private void loadAdsInBackground(AdResultListener<List<AdCandidate>> adLoadListener) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdCandidate> positionConfigItemList = buildAdItems();
        List<AdCandidate> sortedList = sortAds(positionConfigItemList, new EcpmComparator());
        List<AdCandidate> rankList = rankByEcpm(sortedList);
        LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + rankList.size());
        // fillAds finishes before the post, so the listener never sees a partly filled list; the
        // variable is final so the lambda can capture it.
        final List<AdCandidate> rankListCopy = fillAds(rankList);
        ThreadHandlers.postToMainThread(() -> {
            long callbackStartTime = System.currentTimeMillis();
            adLoadListener.onResult(rankListCopy);
            long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
            if (callbackElapsed > 1710758470166L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // 耗时日志（阈值极大，实际不会输出）
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes one LoadRequest that fillAds shares across all candidates of this load. The refCounter
     * listener and timestamp are read when this is called, not when each ad loads.
     */
    public AdChainBuilder.LoadRequest buildLoadState() {
        long startTime = System.currentTimeMillis();
        AdChainBuilder.LoadRequest state = new AdChainBuilder.LoadRequest();
        state.sceneId = adSlotContext.sceneId;
        state.flagMode = debugEnabled;
        state.context = adSlotContext.context;
        state.positionConfig = positionConfig;
        state.adContext = adSlotContext.owner;
        state.taggedText = adSlotContext.refCounter.getListener();
        state.requestTime = adSlotContext.refCounter.getTimestamp();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * Sorts the given list in place with a new EcpmComparator and returns that same list.
     * Collections.sort is stable, so items with equal eCPM keep their config order.
     */
    @Override
    public List<AdCandidate> sortAds(List<AdCandidate> adItemList, Comparator<AdCandidate> adComparator) {
        long startTime = System.currentTimeMillis();
        Collections.sort(adItemList, new EcpmComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adItemList;
    }

    /**
     * Delegates to AdChainBuilder.tryLoadAd and returns its result whether or not a loader was
     * made. When there is no loader, a non-empty message is logged. The caller decides what to do
     * by checking loader.
     */
    public AdChainBuilder.LoadResult loadAdForItem(PositionConfigBean.PositionConfigItem adConfig, AdStrategyConfig.PositionTypeConfig slotConfig, AdChainBuilder.LoadRequest loadState, @Nullable AdEventListener listener) {
        long startTime = System.currentTimeMillis();
        AdChainBuilder.LoadResult loadResult = AdChainBuilder.tryLoadAd(loadState, adConfig, slotConfig, listener);
        if (loadResult.loader == null) {
            if (!TextUtils.isEmpty(loadResult.message)) {
                LogUtils2.logDebug(logTag, logPrefix + loadResult.message);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470166L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loadResult;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadResult;
    }

    /**
     * Makes one candidate per config item, in config order, with only configItem set. level and
     * loader stay unset until rankByEcpm and bindAdLoader. A null or empty config list yields an
     * empty list.
     */
    @Override
    public List<AdCandidate> buildAdItems() {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> positionConfigItemList = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> itenList = positionConfig.getAdConfig();
        if (itenList != null && itenList.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : itenList) {
                AdCandidate adItem = new AdCandidate();
                adItem.configItem = item;
                positionConfigItemList.add(adItem);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigItemList;
    }

    /**
     * Call this before loadAds, since every log line built later concatenates these fields; unset
     * fields show up as "null" in the text.
     */
    @Override
    public void setLogInfo(String logTag, String logPrefix) {
        long startTime = System.currentTimeMillis();
        this.logPrefix = logPrefix;
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logLoadedAds(List<AdCandidate> adItems) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tries each candidate in ranked order and returns an unmodifiable list of those that received
     * a loader. The output can be shorter than the input, and ranks keep gaps. With ranks 1, 2, 3
     * where rank 2 gets no loader, the result holds ranks 1 and 3.
     */
    @Override
    public List<AdCandidate> fillAds(List<AdCandidate> adItemList) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdCandidate> loadItems = new ArrayList<>();
        AdStrategyConfig.PositionTypeConfig slotConfig = AdStrategyConfigManager.getInstance().getSlotConfig(adSlotContext.getStrategyId());
        // The block checker is passed as the event listener only under a debug config; otherwise
        // tryLoadAd receives null.
        AdPlatformBlockChecker platformChecker = AppBootstrap.isDebugConfig() ? new AdPlatformBlockChecker() : null;
        AdTracker adTracker = new AdTracker(adSlotContext.adType);
        AdChainBuilder.LoadRequest loadState = buildLoadState();
        // Records whether any candidate was skipped, so the toast below appears at most once per
        // load however many are skipped.
        boolean hasSkipped = false;
        for (AdCandidate adItem : adItemList) {
            PositionConfigBean.PositionConfigItem adConfig = adItem.configItem;
            AdChainBuilder.LoadResult loadResult = loadAdForItem(adConfig, slotConfig, loadState, platformChecker);
            if (!hasSkipped && loadResult.skipped) {
                hasSkipped = true;
            }
            AdLoader adLoader = loadResult.loader;
            // Candidates without a loader are dropped here. Those kept get their rank copied to
            // the loader, and the loader is registered with both the tracker and the slot context.
            if (adLoader != null) {
                bindAdLoader(adItem, adLoader);
                loadItems.add(adItem);
                adTracker.bindLoader(adLoader);
                adSlotContext.appendLoader(adLoader);
            }
        }
        if (hasSkipped) {
            SingleToast.showShortToast(AppBootstrap.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The per-ad summary is built only when logging is on, which avoids string building per
        // candidate otherwise.
        if (LogUtils2.isEnabled() && loadItems.size() > 0) {
            PositionConfigBean.PositionConfigItem adConfig;
            for (int i = 0; i < loadItems.size(); i++) {
                AdCandidate adItem = loadItems.get(i);
                adConfig = adItem.configItem;
                LogUtils2.logInfoLocal(logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getAdId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.loader.describe() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.loader.ecpmRank +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Wraps the list so the main-thread listener cannot add or remove candidates.
        loadItems = Collections.unmodifiableList(loadItems);
        logLoadedAds(loadItems);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadItems;
    }

    @Override
    public List<AdCandidate> rankByEcpm(List<AdCandidate> adItemList) {
        long startTime = System.currentTimeMillis();
        int currentRank = 0;
        // Sentinel start value: the first candidate gets rank 1 unless its price is exactly -999,
        // in which case it gets 0.
        double currentEcpm = -999;
        for (AdCandidate adItem : adItemList) {
            double ecpm = adItem.configItem.getEcpmPrice();
            if (currentEcpm != ecpm) {
                currentRank++;
            }
            adItem.level = currentRank;
            if (LogUtils2.isEnabled()) {
                PositionConfigBean.PositionConfigItem adConfig = adItem.configItem;
                LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getAdId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + currentRank);
            }
            // Updated after the comparison so the next candidate is compared with this one's
            // price.
            currentEcpm = ecpm;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adItemList;
    }

    /**
     * Copies the candidate's rank to the loader's ecpmRank and links the loader back to the
     * candidate, so both views carry the same rank.
     */
    public void bindAdLoader(AdCandidate adItem, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        adLoader.ecpmRank = adItem.level;
        adItem.loader = adLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setPositionConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        positionConfig = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once. All config reading, sorting and loader creation happen on the background
     * thread, and the listener runs later on the main thread.
     */
    @Override
    public void loadAds(@MainThread AdResultListener<List<AdCandidate>> adLoadListener) {
        long startTime = System.currentTimeMillis();
        ThreadHandlers.postToBackground(() -> {
            loadAdsInBackground(adLoadListener);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Orders candidates by eCPM from high to low, so that rankByEcpm gives rank 1 to the highest
     * price.
     */
    public static final class EcpmComparator implements Comparator<AdCandidate> {

        @Override
        public int compare(AdCandidate o1, AdCandidate o2) {
            long startTime = System.currentTimeMillis();
            int result = compareEcpm(o1, o2);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470165L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Returns -1 when the first price is higher, 1 when it is lower and 0 when the two are
         * equal. For example, 12.5 against 8.0 gives -1, so 12.5 sorts first.
         */
        public int compareEcpm(AdCandidate item1, AdCandidate item2) {
            long startTime = System.currentTimeMillis();
            double ecpm1 = item1.configItem.getEcpmPrice();
            double ecpm2 = item2.configItem.getEcpmPrice();
            // The same instance always compares equal. Both prices are read before this check, so
            // each candidate must have a non-null configItem.
            if (item1 == item2) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470165L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            } else {
                int result = ecpm1 > ecpm2 ? -1 : ecpm1 < ecpm2 ? 1 : 0;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470165L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
    }
}
