package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdContext {
    private Context context;
    private AdWaterfall adResult2;
    private String logTag;
    private final String adPosition;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int FLAG_2 = 2;

    private static final int FLAG_64 = 64;

    private static final int MAX_CACHE_ENTRIES = 512;

    private static final int MAX_RETRY_COUNT = 4;

    private boolean destroyed = false;

    private static final int BUFFER_SIZE = 1024;
    private static final int DEFAULT_PAGE_SIZE = 16;

    private static final int HUGE_BUFFER_SIZE = 2048;

    private static final int BATCH_SIZE = 32;

    private static final int CACHE_PAGE_SIZE = 256;

    private static final int FLAG_128 = 128;

    private final String positionId;
    private final AtomicBoolean destroyed2;

    private long startTime;

    private static final int FLAG_1 = 1;
    private static final int FLAG_8 = 8;

    public static long DEFAULT_TIMEOUT_MILLIS = 5000;

    private String adPosId;
    private long lastLoadTime;
    private AdState adPool;
    private AdSlotListener adCache;
    private long lastLoadTime2;
    private int priority;
    private String adPosId2;
    private String adSource;
    private AdRequest adRequest;
    private AdLoader cachedLoader;
    public volatile boolean adFailed;
    private final AdReporter adManager;
    public String activeKey;

    private void loadAd() {
        long beginTime = System.currentTimeMillis();
        if (!AppBootstrap.isInitialized()) {// 未初始化
            if (adCache != null) {
                adCache.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long cmdTime = System.currentTimeMillis() - beginTime;
            if (cmdTime > 1710758470206L) {
                System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 正在加载
        if (isLoading()) {
            LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cmdTime = System.currentTimeMillis() - beginTime;
            if (cmdTime > 1710758470206L) {
                System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        adFailed = false;
        destroyed = false;// 重置销毁标志


        AdChainSettings strategyConfig = AdPositionRepository.loadSourceConfig();
        List<String> closePositionList = strategyConfig != null ? strategyConfig.closePositionList : null;
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(positionId)){//关闭id的广告
            StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adCache != null) {
                adCache.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long cmdTime = System.currentTimeMillis() - beginTime;
            if (cmdTime > 1710758470206L) {
                System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        adManager.reset();

        if (isFlagSet64()) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            EventDispatcher.getInstance().execute(this::postLoad);
            long cmdTime = System.currentTimeMillis() - beginTime;
            if (cmdTime > 1710758470206L) {
                System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (hasStatus1024()) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            EventDispatcher.getInstance().execute(this::postCleanup);
            long cmdTime = System.currentTimeMillis() - beginTime;
            if (cmdTime > 1710758470206L) {
                System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        lastLoadTime = SystemClock.uptimeMillis();

        // 获取配置
        PositionConfigBean config = AdPositionRepository.getPositionConfig(positionId);
        int mode = config != null ? config.getBidStrategyType() : 0;

        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getDefaultPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ConnectionState.describeMode(mode));

        String deviceInfo = AdIdGenerator.getDeviceInfo();
        adSource = deviceInfo;
        if (isLoadAllowed()) {
            EventData event = new EventData();
            event.setPositionId(positionId);
            event.setDeviceInfo(deviceInfo);
            AdIdGenerator.reportDeviceInfo(event);
            if (config != null) {// 配置存在
                adPosId = config.getVAdPosId();
                priority = config.getAdPositionType();
                adPosId2 = config.getAdPositionTypeName();
                adManager.applyConfig(config, deviceInfo);

                this.activeKey = getPositionId();

                if (!TextUtils.isEmpty(adPosId)) {
                    if (AdRequestCache.getInstance().enqueueRequest(adPosId, this)) {
                        LogUtils2.logVerbose(logTag, positionId + " " + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cmdTime = System.currentTimeMillis() - beginTime;
                        if (cmdTime > 1710758470206L) {
                            System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogUtils2.logVerbose(logTag, positionId + " " + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            if (!destroyed2.compareAndSet(false, true)) {
                LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cmdTime = System.currentTimeMillis() - beginTime;
                if (cmdTime > 1710758470206L) {
                    System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (!isChainReady()) {
                AdLoader loader = getCurrentLoader();
                if (loader != null && loader.isValid() && !isBelowBidLimit(config, loader) && !CacheEntry.isExpired(loader)) {
                    LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCache != null) {
                        adCache.onAdLoaded();
                    }
                    long cmdTime = System.currentTimeMillis() - beginTime;
                    if (cmdTime > 1710758470206L) {
                        System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            String tag = getCallback() != null ? getCallback().getText2() : null;
            adManager.onReady(tag);

            if (config != null) {
                adPosId = config.getVAdPosId();
                priority = config.getAdPositionType();
                adPosId2 = config.getAdPositionTypeName();
                AdLoader loader = requestAd(config, false);
                if (loader != null && !isBelowBidLimit(config, loader)) {
                    handleLoaded(config, loader, deviceInfo);

                    if (!ConnectionState.isModeOne(mode)) {
                        ConnectionState loadParams = ConnectionState.builder()
                                .setHost(adPosition)
                                .setTitle(positionId)
                                .setTag(deviceInfo)
                                .setScore(getEcpm())
                                .setLevel(getStatusCode())
                                .setMode(mode)
                                .build();
                        AdConfigManager.getInstance(context).loadConfig(loadParams);
                    }

                    long cmdTime = System.currentTimeMillis() - beginTime;
                    if (cmdTime > 1710758470206L) {
                        System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }


        if (isFlagSet8() && config != null) {
            adPosId = config.getVAdPosId();
            priority = config.getAdPositionType();
            adPosId2 = config.getAdPositionTypeName();
            this.activeKey = getPositionId();
            if (cachedLoader != null) {
                startLoad(config, cachedLoader);
                LogUtils2.logVerbose(logTag, positionId + " " + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long cmdTime = System.currentTimeMillis() - beginTime;
            if (cmdTime > 1710758470206L) {
                System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }else if (isFlagSet128() && config != null) {
            adPosId = config.getVAdPosId();
            AdLoader loader = requestAd(config, true);

            if (loader != null && !isBelowBidLimit(config, loader)) {
                LogUtils2.logDebug(logTag, positionId + " " + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                adManager.applyAutoStrategy(config);

                if (adCache != null) {
                    adCache.onAdLoaded();
                }
                long cmdTime = System.currentTimeMillis() - beginTime;
                if (cmdTime > 1710758470206L) {
                    System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        AdLoadRecord slotCache = getSlotCache(deviceInfo);
        slotCache.setTimestamp(SystemClock.uptimeMillis());

        ConnectionState loadParams = ConnectionState.builder()
                .setHost(adPosition)
                .setTitle(positionId)
                .setTag(deviceInfo)
                .setScore(getEcpm())
                .setLevel(getStatusCode())
                .setMode(mode)
                .setCallback(new LoadCallback(this, deviceInfo))
                .setEnabled(this.adPool != null && this.adPool.isHidden())
                .build();

        AdConfigManager.getInstance(context).loadConfig(loadParams);
        long cmdTime = System.currentTimeMillis() - beginTime;
        if (cmdTime > 1710758470206L) {
            System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAdInBackground(AdError2 error) {
        long beginTime = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> dispatchCallback(error));
        long cmdTime = System.currentTimeMillis() - beginTime;
        if (cmdTime > 1710758470206L) {
            System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdContext adContext) {
        long beginTime = System.currentTimeMillis();
        Context result = adContext.context;
        long cmdTime = System.currentTimeMillis() - beginTime;
        if (cmdTime > 1710758470207L) {
            System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdWaterfall getAdStrategyConfig(AdContext adContext) {
        long beginTime = System.currentTimeMillis();
        AdWaterfall result = adContext.adResult2;
        long cmdTime = System.currentTimeMillis() - beginTime;
        if (cmdTime > 1710758470207L) {
            System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
