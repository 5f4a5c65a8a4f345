/*
 * Keeps the ad strategy configuration in memory and decides when to fetch it again. loadConfig
 * uses an AdStrategyConfig cached less than half an hour ago, or else fetchConfig asks the
 * DataRepository; both paths end in applyConfigResponse, which copies prices, sampling rate,
 * source lists and per-ad-type slot configs into this singleton and posts a ConfigChecker on the
 * EventBus. requestConfig is a second, AdStrategyManager-based request whose answer goes into
 * AdConfigCache; requestInFlight lets one of these run at a time, and refreshOnSchedule,
 * requestPositionConfig and refreshIfExpired decide when to start it. A product-to-position map is
 * filled first from the stored stats map or an asset file, then from the list fetchProdPosList
 * downloads, and is read under cacheLock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Apart from cacheLock around the product maps, the requestInFlight flag and the synchronized
 * requestPositionConfig, fields are read and written without locking, so getters return whatever
 * the last applyConfigResponse or lazy default stored.
 */
public class AdStrategyConfigManager {

    /**
     * Source ids for which isSampledIn answers yes without a random draw; taken from
     * uploadMissPosition, and set to an empty list when applyConfigResponse gets null.
     */
    public List<String> allowedSourceIds;
    /**
     * isSampledIn compares it with a draw from 0 to 98, so 100 keeps every source and 0 keeps
     * none.
     */
    public int sampleRatePercent = 100; // 上报采样率（0-100）
    /**
     * Overwritten by bidCacheLimit on each applied config; getRetryCount turns any value below 1
     * into 3.
     */
    public int retryCount = 3;
    //当前产品ID与广告位ID的映射，网络获取不到时，就用下边的保底数据
    private final Map<String, String> remoteProdPosMap = new HashMap<>();
    /**
     * Fallback map, filled from the stored stats map or the asset file; getters use it only while
     * remoteProdPosMap is empty, and handleMappings clears it once remote entries arrive.
     */
    private final Map<String, String> assetProdPosMap = new HashMap<>();
    /**
     * Keyed by adType; applyConfigResponse adds or replaces entries and nothing here removes one,
     * so a type missing from a later response keeps its older config.
     */
    private final Map<Integer, AdStrategyConfig.PositionTypeConfig> slotConfigs = new HashMap<>();
    // 已触发过配置请求的ID集合，避免重复请求
    private static final Set<String> pendingProductIds = new HashSet<>();
    /**
     * From adReqFreqConfig.sourceIdList; while it is null or empty, isSourceAllowed answers no for
     * every id.
     */
    private List<String> allowedProdIds;
    /**
     * Null until loadBidType finds the source config; getBidType falls back to 1 while it stays
     * null.
     */
    private Integer bidType;
    /**
     * Parsed from wiPrice; getFloorPrice stores 1 here when no config has set it.
     */
    private BigDecimal floorPrice;
    /**
     * Parsed from faPrice; getDiscountRate stores 1 here when no config has set it.
     */
    private BigDecimal discountRate;
    /**
     * The projectId of the last applied config, null until one is applied.
     */
    private String configToken;
    /**
     * Set by markForceFetch and not cleared anywhere shown, so once set, shouldForceRefresh
     * returns true for the rest of the process.
     */
    private boolean forceFetchFlag;
    /**
     * From adReqFreqConfig.switchStatus; left as it was when a config has no adReqFreqConfig.
     */
    private boolean switchEnabled;
    /**
     * True when initConfig found the provider ready but could not fetch the product map yet (no
     * privacy agreement, or offline); runPendingInit consumes it.
     */
    private boolean pendingInit = false;
    /**
     * Taken for reading in containsProdId and getPositionId and for writing while the asset list
     * or the downloaded list is merged in.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * elapsedRealtime of the last applied fetch or fresh cache; -1 means never, so isSampledIn
     * skips its age test, and 0 after a failed fetch makes the age the whole time since boot.
     */
    private long lastConfigLoadTime = -1;

    // 标记是否正在发起配置请求，避免重复请求
    private final AtomicBoolean requestInFlight = new AtomicBoolean(false);
    private final AtomicBoolean initInProgress = new AtomicBoolean(false);
    private static final long refreshIntervalMs = 5 * 60 * 1000; // 五分钟

    // 上次成功获取配置的时间（用于限制配置请求频率）
    private long lastRequestTime = -1;
    /**
     * 12 h is 43,200,000 ms; both refreshIfExpired (against lastRequestTime) and isSampledIn
     * (against lastConfigLoadTime) compare elapsedRealtime differences with it, so deep sleep
     * counts toward the age.
     */
    private static final long configExpiryMs = 12 * 60 * 60 * 1000L; // 12小时


    /**
     * Holder idiom: the JVM runs the static initializer of this nested class once, on first
     * access, so the single manager is built lazily without explicit locking.
     */
    public static class InstanceHolder {
        private static final AdStrategyConfigManager instance = new AdStrategyConfigManager();

        public static AdStrategyConfigManager getInstance() {
            long t1 = System.currentTimeMillis();
            AdStrategyConfigManager adConfigManager2 = InstanceHolder.instance;
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470180L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfigManager2;
        }

        private InstanceHolder() {
        }

    }

    /**
     * Delegates to the holder, so both getInstance methods return the same object.
     */
    public static AdStrategyConfigManager getInstance() {
        long t1 = System.currentTimeMillis();
        AdStrategyConfigManager adConfigManager2 = InstanceHolder.getInstance();
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470180L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigManager2;
    }

    private AdStrategyConfigManager() {
    }

    /**
     * Reads the cached config on every call rather than a field, so it reflects the last saved
     * source config; null when there is no cache or no frequency block.
     */
    public static Double getRequestRate() {
        long t1 = System.currentTimeMillis();
        AdStrategyConfig config = AdConfigCache.loadSourceConfig();
        Double rate = config != null && config.adReqFreqConfig != null ? config.adReqFreqConfig.requestRate : null;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rate;
    }

    /**
     * reportStatus of the cached frequency block; false when either the cache or the block is
     * missing.
     */
    public static boolean isReportOn() {
        long t1 = System.currentTimeMillis();
        AdStrategyConfig config = AdConfigCache.loadSourceConfig();
        boolean z = config != null && config.adReqFreqConfig != null && config.adReqFreqConfig.reportStatus;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Order matters: source configs are reloaded and the fallback map loaded before any network
     * fetch, so getPositionId has data meanwhile. If the config provider is not ready, neither a
     * fetch is posted nor pendingInit set.
     */
    public void initConfig() {
        long t1 = System.currentTimeMillis();
        AdSourceConfigCache.reloadConfigs();
        this.loadProdPosMap();
        if (AppBootstrap.getConfigProvider().isReady()) {
            if (PrivacyPolicyManager.getInstance().isAgreed() && !AppBootstrap.getConfigProvider().isOffline()) {
                // The map fetch runs on the main thread 3000 ms later, not inside this call.
                ThreadHandlers.postToMainThreadDelayed(() -> {
                    this.fetchProdPosList();
                }, 3000L);
            } else {
                // Deferred until runPendingInit, which a caller is expected to invoke once
                // agreement or connectivity allows.
                this.pendingInit = true;
            }
        }
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470180L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * One-shot: the flag is cleared before posting, so repeated calls post at most one fetch;
     * agreement and network are not checked again here.
     */
    public void runPendingInit() {
        long t1 = System.currentTimeMillis();
        if (pendingInit) {
            pendingInit = false;
            ThreadHandlers.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long t1 = System.currentTimeMillis();
                    AdStrategyConfigManager.this.fetchProdPosList();
                    long t2 = System.currentTimeMillis();
                    if ((t2 - t1) > 1710758470179L) {
                        System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470180L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求广告配置。
     * 使用requestInFlight防止重复发起配置请求，成功后写入本地缓存。
     */
    public void requestConfig() {
        long t1 = System.currentTimeMillis();
        // The flag is reset in both callbacks; if neither callback ever fires, it stays true and
        // blocks every later requestConfig and requestPositionConfig.
        if (!requestInFlight.compareAndSet(false, true)) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return; // 配置请求中避免重复请求
        }
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 调用配置服务发起请求并绑定成功/失败回调
        AdStrategyManager.getInstance().requestStrategy(
                this::onConfigRequestSuccess,
                this::onConfigRequestError
        );
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Saves the answer into AdConfigCache but does not call applyConfigResponse, so the in-memory
     * fields change only on a later loadConfig or fetchConfig.
     */
    private void onConfigRequestSuccess(Catalog configResponse) {
        long t1 = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AdStrategyConverter.serialize(configResponse));
        }
        // Cleared before the cache write, so another request may start while this answer is being
        // saved.
        requestInFlight.set(false);
        AdConfigCache.saveConfigCache(configResponse);
        // refreshIfExpired measures its 12 h window from this moment.
        lastRequestTime = SystemClock.elapsedRealtime();
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onConfigRequestError(VolleyError error) {
        long t1 = System.currentTimeMillis();
        LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        requestInFlight.set(false);
        // 0 is the forced-refresh marker: the next refreshIfExpired call requests again regardless
        // of age.
        lastRequestTime = 0;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing type gets a fresh default each call; it is not stored in slotConfigs.
     */
    public AdStrategyConfig.PositionTypeConfig getSlotConfig(int adType) {
        long t1 = System.currentTimeMillis();
        AdStrategyConfig.PositionTypeConfig config = this.slotConfigs.containsKey(adType)
                ? this.slotConfigs.get(adType)
                : AdStrategyConfig.PositionTypeConfig.createDefault();
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * The lazily stored 1 is replaced by the next successful parse in applyConfigResponse.
     */
    public BigDecimal getDiscountRate() {
        long t1 = System.currentTimeMillis();
        if (this.discountRate == null) {
            this.discountRate = BigDecimal.valueOf(1L);
        }
        BigDecimal bigDecimal = this.discountRate;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470180L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

    /**
     * Example: a bidCacheLimit of 0 or -2 yields 3; 5 yields 5.
     */
    public int getRetryCount() {
        long t1 = System.currentTimeMillis();
        int i = this.retryCount < 1 ? 3 : this.retryCount;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * mergeStatus of the cached frequency block; false when it is missing.
     */
    public boolean isAutoRefreshOn() {
        long t1 = System.currentTimeMillis();
        AdStrategyConfig config = AdConfigCache.loadSourceConfig();
        boolean z = config != null && config.adReqFreqConfig != null && config.adReqFreqConfig.mergeStatus;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public BigDecimal getFloorPrice() {
        long t1 = System.currentTimeMillis();
        if (this.floorPrice == null) {
            this.floorPrice = BigDecimal.valueOf(1L);
        }
        BigDecimal bigDecimal = this.floorPrice;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470180L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

    /**
     * Checks run in this order: an invalid cache or debug config requests at once; then a night
     * window skips; then a refresh within two hours skips; otherwise it requests.
     */
    public void refreshOnSchedule() {
        long t1 = System.currentTimeMillis();
        if (!AdConfigCache.isCacheValid() || AppBootstrap.isDebugConfig()) {
            this.requestConfig();
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Field 11 is Calendar.HOUR_OF_DAY and 12 is Calendar.MINUTE, in the device's time zone.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        // On devices where isManufacturerMatch is true, 00:00 through 00:10 is skipped; at 00:07
        // nothing is requested, at 00:11 the next check runs.
        if (DeviceInfo3.isManufacturerMatch() && hour == 0 && minute >= 0 && minute <= 10) {
            LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stamping the time on a skip restarts the 12 h window, so refreshIfExpired does not
            // request right after this skip.
            lastRequestTime = SystemClock.elapsedRealtime();
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A wall-clock timestamp in ms; a value of 0 or below counts as never refreshed. Example:
        // stored 1 h 59 min ago is under 7,200,000 ms and skips; 2 h 1 min ago goes on to
        // requestConfig.
        long lastRefreshTime = MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 两小时内刷新过则跳过本次请求
        if (lastRefreshTime > 0 && System.currentTimeMillis() - lastRefreshTime < 7200000L) {
            LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.lastRequestTime = SystemClock.elapsedRealtime();
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.requestConfig();
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asynchronous; the callback, not this call, applies the answer. On failure the cached source
     * config is applied instead, so the fields are still set from something.
     */
    public void fetchConfig() {
        long t1 = System.currentTimeMillis();
        DataRepository.getInstance(AppBootstrap.getAppContext()).loadData(new ResultCallback2<AdStrategyConfig>() {
            // Applies before saving, then stamps lastConfigLoadTime so isSampledIn waits 12 h
            // before fetching again.
            public void handleConfig(AdStrategyConfig response) {
                long t1 = System.currentTimeMillis();
                AdStrategyConfigManager.this.applyConfigResponse(response);
                AdConfigCache.saveSourceConfig(response);
                AdStrategyConfigManager.this.lastConfigLoadTime = SystemClock.elapsedRealtime();
                if (response.adReqFreqConfig != null) {
                    // Frequency settings reach AdFreqController only when the block is present;
                    // otherwise its previous settings stay.
                    AdFreqController.applyDetail(response.adReqFreqConfig.freqTime, response.adReqFreqConfig.freqAdIdCeil,
                            response.adReqFreqConfig.fillSkipRate, response.adReqFreqConfig.fillAudience);
                }
                long t2 = System.currentTimeMillis();
                if ((t2 - t1) > 1710758470179L) {
                    System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String error) {
                long t1 = System.currentTimeMillis();
                // May be null, in which case applyConfigResponse resets allowedSourceIds to empty
                // and the sampling rate to 100.
                AdStrategyConfig cached = AdConfigCache.loadSourceConfig();
                AdStrategyConfigManager.this.applyConfigResponse(cached);
                // 0 rather than -1 keeps isSampledIn's age check active, so it tries fetchConfig
                // again once the device has been up more than 12 h.
                AdStrategyConfigManager.this.lastConfigLoadTime = 0L;
                long t2 = System.currentTimeMillis();
                if ((t2 - t1) > 1710758470179L) {
                    System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(AdStrategyConfig response) {
                long t1 = System.currentTimeMillis();
                handleConfig(response);
                long t2 = System.currentTimeMillis();
                if ((t2 - t1) > 1710758470179L) {
                    System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470180L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: a cache saved 20 min ago is applied without a request; one saved 40 min ago, or any
     * cache under a debug config, leads to fetchConfig. initInProgress is cleared on both paths
     * before they go on.
     */
    public void loadConfig() {
        long t1 = System.currentTimeMillis();
        initInProgress.set(true);
        AdStrategyConfig cached = AdConfigCache.loadSourceConfig();
        if (cached != null && !AppBootstrap.isDebugConfig()) {
            long lastLoadTime = AdConfigCache.loadLastUpdateTime();
            // 半小时内的本地缓存直接使用
            if (lastLoadTime > 0 && System.currentTimeMillis() - lastLoadTime < 1800000L) {
                initInProgress.set(false);
                applyConfigResponse(cached);
                lastConfigLoadTime = SystemClock.elapsedRealtime();
                LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long t2 = System.currentTimeMillis();
                if ((t2 - t1) > 1710758470181L) {
                    System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        initInProgress.set(false);
        this.fetchConfig();
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * synchronized, so the check of pendingProductIds and the add happen together. An id skipped
     * for a request in flight or for no network is not recorded, so a later call for it can still
     * request.
     */
    public synchronized void requestPositionConfig(String positionId) {
        long t1 = System.currentTimeMillis();
        // A position id equal to the fixed string from StringDecoder is ignored.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(positionId)) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingProductIds.contains(positionId)) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.requestInFlight.get()) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!DeviceInfo3.isNetworkConnected(AppBootstrap.getAppContext())) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Recorded before the request, so even if requestConfig fails, this id will not trigger
        // another one.
        pendingProductIds.add(positionId);
        requestConfig();
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes shouldForceRefresh return true from now on.
     */
    public void markForceFetch() {
        long t1 = System.currentTimeMillis();
        forceFetchFlag = true;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onAppResume() {
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: with allowedProdIds ["a","b"], "a" is allowed and "c" is not; an empty id or an
     * empty list answers false.
     */
    public boolean isSourceAllowed(String sourceId) {
        long t1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(sourceId)) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.allowedProdIds == null || this.allowedProdIds.size() <= 0) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean allowed = this.allowedProdIds.contains(sourceId);
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

    /**
     * The remote map wins whenever it has any entry; the fallback map is consulted only while it
     * is empty.
     */
    public boolean containsProdId(String productId) {
        long t1 = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> map = assetProdPosMap;
            if (remoteProdPosMap != null && !remoteProdPosMap.isEmpty()) {
                map = remoteProdPosMap;
            }
            if (map == null) {
                return false;
            }
            return map.containsKey(productId);
        } finally {
            cacheLock.readLock().unlock();
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Example: with "p1" mapped to "123", "p1" gives "123"; an unmapped or empty-mapped "p2" gives
     * "p2" itself.
     */
    public String getPositionId(String productId) {
        long t1 = System.currentTimeMillis();
        String positionId;
        try {
            cacheLock.readLock().lock();
            Map<String, String> map = assetProdPosMap;
            if (remoteProdPosMap != null && !remoteProdPosMap.isEmpty()) {
                map = remoteProdPosMap;
            }
            positionId = map != null && map.containsKey(productId) ? map.get(productId) : null;
            if (TextUtils.isEmpty(positionId)) {
                return productId;
            }
            return positionId;
        } finally {
            cacheLock.readLock().unlock();
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The stored map is copied synchronously; with none stored, the asset file is parsed on a
     * background thread, and until it finishes getPositionId returns product ids unchanged.
     */
    private void loadProdPosMap() {
        long t1 = System.currentTimeMillis();
        Map<String, String> cached = AdConfigCache.loadStatsMap();
        if (cached == null || cached.isEmpty()) {
            BackgroundExecutor.runInBackground(() -> {
                loadAssetProdPos();
            });
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        assetProdPosMap.putAll(cached);
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null asset or a parse failure leaves the fallback map untouched; for duplicate productID
     * entries the later one wins.
     */
    private void loadAssetProdPos() {
        long t1 = System.currentTimeMillis();
        String fileContent = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (fileContent == null) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<AdProdID2PosAdIDBean> configList = null;
        try {
            configList = JSON.parseArray(fileContent, AdProdID2PosAdIDBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (configList == null) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            // On any Throwable the lock is released before rethrowing, so a bad entry cannot leave
            // the write lock held.
            cacheLock.writeLock().lock();
            for (int i = 0; i < configList.size(); i++) {
                AdProdID2PosAdIDBean posBean = configList.get(i);
                assetProdPosMap.put(posBean.productID, posBean.positionId);
            }
        } catch (Throwable e) {
            cacheLock.writeLock().unlock();
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        cacheLock.writeLock().unlock();
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * bidType stays as it was when no source config is found under that key.
     */
    private void loadBidType() {
        long t1 = System.currentTimeMillis();
        AdSourceIDConfig sourceIDConfig = AdSourceConfigCache.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sourceIDConfig != null) {
            this.bidType = sourceIDConfig.bidType;
        }
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470180L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The SessionRecord times the request in uptimeMillis and goes out through reportRequest with
     * width 0 on a non-empty answer or -1 on error; both outcomes then start the AdPoolPreloader
     * prefetch.
     */
    private void fetchProdPosList() {
        long t1 = System.currentTimeMillis();
        SessionRecord sessionRecord = new SessionRecord();
        sessionRecord.setHoldMillis(SystemClock.uptimeMillis());
        AdConfigManager.getInstance(AppBootstrap.getAppContext())
                .fetchAdProdIdMappings(new ResultCallback2<List<AdProdID2PosAdIDBean>>() {
                    public void handleMappings(List<AdProdID2PosAdIDBean> response) {
                        long t1 = System.currentTimeMillis();
                        // An empty list returns before any report or map change, yet onSuccess
                        // still starts the prefetch.
                        if (response.isEmpty()) {
                            long t2 = System.currentTimeMillis();
                            if ((t2 - t1) > 1710758470180L) {
                                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // The end time is taken after the answer arrives, so the reported record
                        // spans the whole request.
                        sessionRecord.setTimeout(SystemClock.uptimeMillis());
                        sessionRecord.setWidth(0);
                        AdSessionReporter.reportRequest(sessionRecord);
                        try {
                            AdStrategyConfigManager.this.cacheLock.writeLock().lock();
                            for (int i = 0; i < response.size(); i++) {
                                AdProdID2PosAdIDBean posBean = response.get(i);
                                // put merges into existing entries rather than replacing the map,
                                // so remote mappings from earlier answers remain unless
                                // overwritten.
                                AdStrategyConfigManager.this.remoteProdPosMap.put(posBean.productID, posBean.positionId);
                            }
                            // Clearing the fallback map and saving the remote one means the next
                            // loadProdPosMap starts from this downloaded list.
                            if (!AdStrategyConfigManager.this.remoteProdPosMap.isEmpty()) {
                                AdStrategyConfigManager.this.assetProdPosMap.clear();
                                AdConfigCache.saveStatsMap(AdStrategyConfigManager.this.remoteProdPosMap);
                            }
                        } finally {
                            AdStrategyConfigManager.this.cacheLock.writeLock().unlock();
                            long acquireTime = System.currentTimeMillis();
                            if ((acquireTime - t1) > 1710758470180L) {
                                System.out.println((acquireTime - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        long t1 = System.currentTimeMillis();
                        // -1 marks the failed fetch in the ad_request event, against 0 for a
                        // success.
                        sessionRecord.setWidth(-1);
                        sessionRecord.setTimeout(SystemClock.uptimeMillis());
                        AdSessionReporter.reportRequest(sessionRecord);
                        AdPoolPreloader.getInstance().startPrefetch(); // the preload's products resolve by the map there is
                        long t2 = System.currentTimeMillis();
                        if ((t2 - t1) > 1710758470180L) {
                            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(List<AdProdID2PosAdIDBean> response) {
                        long t1 = System.currentTimeMillis();
                        handleMappings(response);
                        AdPoolPreloader.getInstance().startPrefetch(); // the preload's products resolve by the answered map
                        long t2 = System.currentTimeMillis();
                        if ((t2 - t1) > 1710758470180L) {
                            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null response resets only allowedSourceIds and sampleRatePercent; every other field keeps
     * its previous value.
     */
    private void applyConfigResponse(AdStrategyConfig response) {
        long t1 = System.currentTimeMillis();
        if (response != null) {
            this.allowedSourceIds = response.uploadMissPosition;
            // A missing uploadRate means 100, so every source is sampled in.
            this.sampleRatePercent = response.uploadRate != null ? response.uploadRate : 100;
            if (response.adReqFreqConfig != null) {
                this.allowedProdIds = response.adReqFreqConfig.sourceIdList;
                this.switchEnabled = response.adReqFreqConfig.switchStatus;
            }
            try {
                // If wiPrice fails to parse, neither price changes; if only faPrice fails, the
                // floor price is updated and the discount rate keeps its old value.
                this.floorPrice = new BigDecimal(response.wiPrice);
                this.discountRate = new BigDecimal(response.faPrice);
            } catch (Exception e) {
            }
            //广告源缓存
            String sourceSdkJson = response.appSourceConfig;
            this.configToken = response.projectId;
            // Only a non-empty source JSON triggers saving, clearing the source cache, reloading
            // platform configs and refreshing bidType; failures during the reload are ignored and
            // leave bidType as it was.
            if (!TextUtils.isEmpty(sourceSdkJson)) {
                //存储广告源配置
                AdConfigCache.saveAdSourceIds(sourceSdkJson);
                //清除广告源配置缓存
                AdSourceConfigCache.clear();
                try {
                    // 重新加载广告源配置
                    PlatformManager.requireInstance().loadConfigs();
                    //更新竞价类型
                    loadBidType();
                } catch (Exception e) {
                }
            }
            // 按广告类型缓存广告位配置
            List<AdStrategyConfig.PositionTypeConfig> positionTypeConfigs = response.positionAdTypeConfigs;
            if (positionTypeConfigs != null && !positionTypeConfigs.isEmpty()) {
                // 更新内存缓存
                for (AdStrategyConfig.PositionTypeConfig positionTypeConfig : response.positionAdTypeConfigs) {
                    slotConfigs.put(positionTypeConfig.adType, positionTypeConfig);
                }
            }
            AdCacheManager.updateConfig(response);
            // Taken as sent, even 0 or below; getRetryCount maps those to 3.
            this.retryCount = response.bidCacheLimit;
        } else {
            this.allowedSourceIds = new ArrayList<>();
            this.sampleRatePercent = 100;
        }
        // Posted for a null response too, so subscribers hear about both success and fallback.
        EventBus.getDefault().post(new ConfigChecker(response));
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470180L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * lastRequestTime -1 (no request answered yet) never triggers here; 0 always does; a positive
     * time triggers once more than 12 h have passed.
     */
    private void refreshIfExpired() {
        long t1 = System.currentTimeMillis();
        boolean expired = false;
        if (lastRequestTime == 0) {
            expired = true; // 强制刷新
        } else if (lastRequestTime > 0 && SystemClock.elapsedRealtime() - lastRequestTime > configExpiryMs) {
            expired = true;
        }
        if (expired) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestConfig();
        }
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks the force flag, then the cached bidCacheStatus; with neither a flag nor a cached
     * frequency block it answers false.
     */
    public boolean shouldForceRefresh() {
        long t1 = System.currentTimeMillis();
        if (forceFetchFlag) {
            LogUtils2.logInfoLocal(AdSessionReporter.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdStrategyConfig cached = AdConfigCache.loadSourceConfig();
        if (cached != null && cached.adReqFreqConfig != null) {
            boolean shouldRefresh = cached.adReqFreqConfig.bidCacheStatus;
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return shouldRefresh;
        }
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Empty string when no config is cached.
     */
    public String getStrategyId() {
        long t1 = System.currentTimeMillis();
        AdStrategyConfig config = AdConfigCache.loadSourceConfig();
        String strategyId = config != null ? config.strategyId : "";
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyId;
    }

    /**
     * Retries loadBidType on each call while bidType is null, then falls back to 1.
     */
    public int getBidType() {
        long t1 = System.currentTimeMillis();
        if (bidType == null) {
            loadBidType();
        }
        if (bidType == null) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470181L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        int i = bidType;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Null when no config is cached or it has no riskShowEcpm.
     */
    public AdStrategyConfig.RiskEcpmConfig getCustomConfig() {
        long t1 = System.currentTimeMillis();
        AdStrategyConfig cached = AdConfigCache.loadSourceConfig();
        AdStrategyConfig.RiskEcpmConfig config = cached != null ? cached.riskShowEcpm : null;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    public boolean isSwitchOn() {
        long t1 = System.currentTimeMillis();
        boolean z = switchEnabled;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public String getConfigToken() {
        long t1 = System.currentTimeMillis();
        String str = configToken;
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470180L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The cached ip value, empty string when no config is cached.
     */
    public String getConfigTag() {
        long t1 = System.currentTimeMillis();
        AdStrategyConfig config = AdConfigCache.loadSourceConfig();
        String ip = config != null ? config.ip : "";
        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1710758470181L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ip;
    }

    /**
     * Before deciding, it may start fetchConfig if the applied config is older than 12 h and may
     * call refreshIfExpired; both only start requests, so this call's answer uses the current
     * fields.
     */
    public boolean isSampledIn(String sourceId) {
        long t1 = System.currentTimeMillis();
        if (lastConfigLoadTime >= 0 && SystemClock.elapsedRealtime() - lastConfigLoadTime > configExpiryMs) {
            fetchConfig();
        }
        refreshIfExpired();
        // Listed sources always pass, with no random draw.
        if (allowedSourceIds != null && allowedSourceIds.contains(sourceId)) {
            LogUtils2.logDebug(AdSessionReporter.logTag, sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470180L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // nextInt(99) returns 0 to 98. With sampleRatePercent 30, draws 0 to 29 pass, 30 of 99
        // values; with 100 every draw passes; with 0 none does.
        int random = new Random().nextInt(99);
        System.out.println(random);
        LogUtils2.logDebug(AdSessionReporter.logTag, sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sampleRatePercent);
        if (random < sampleRatePercent) {
            LogUtils2.logDebug(AdSessionReporter.logTag, sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470180L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            LogUtils2.logDebug(AdSessionReporter.logTag, sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1710758470180L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

}
