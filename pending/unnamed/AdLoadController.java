package unnamed;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单个广告位的加载控制器。
 */
public class AdLoadController {
    private static final int MAX_CACHE_ENTRIES = 512;
    private static final int FLAG_64 = 64;
    private static final int BATCH_SIZE = 32;
    private static final int FLAG_128 = 128;
    private static final int FLAG_1 = 1;
    private static final int MAX_RETRY_COUNT = 4;
    private static final int BUFFER_SIZE = 1024;
    private static final int DEFAULT_PAGE_SIZE = 16;
    private static final int FLAG_2 = 2;
    private static final int FLAG_8 = 8;
    private static final int HUGE_BUFFER_SIZE = 2048;
    private static final int CACHE_PAGE_SIZE = 256;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long DEFAULT_TIMEOUT_MILLIS = 5000L;
    private boolean active;
    private AdListener3 adListener;
    private String logTag;
    private long startTime;
    private NotificationInfo adRequest;
    private String adSource;
    private boolean requested;
    private CachedAdRequest adRequest2;
    private StringBuilder logBuffer;
    private BottomAdItemHolder adResult;
    private long lastLoadTime;
    private long startTime2;
    private MultiAdListener adCache;
    private AdWaterfall adResult2;
    private long lastLoadTime2;
    public String activeKey;
    private boolean filled;
    private AdLoader cachedLoader;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private int priority;
    private String adSourceKey;
    private List<AdEventListener2> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loading = new AtomicBoolean();
    private int stateFlags = 0;
    private final Map<String, CacheEntry> loaderCache = new ConcurrentHashMap<>();
    private boolean cancelled = false;
    private AdLoader currentLoader = null;
    private Context context;
    private final Handler mainHandler;
    private final String adPosition;
    private final String positionId;
    private AdState adPool;
    private TaggedText adConfig;
    private String adPosId2;
    private final AtomicBoolean destroyed2;
    private final AdPositionLoader adManager;
    public volatile boolean released;

    public AdLoadController(Context context, @NonNull TaggedText config) {
        this(context, config, null, null);
    }

    private void releaseLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        // 清理主线程消息并复位标记
        mainHandler.removeCallbacksAndMessages(null);
        destroyed2.compareAndSet(true, false);
        filled = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void loadPositionAndRecord(AdLoadController controller, String positionId, PositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.createAdSession(positionId, bean);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在全局选出的 loader 与本广告位两档 loader 之间取 ecpm 较高者。
     */
    private AdLoader selectBestLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderSelector.selectLoaderPair(
                this.positionId, this, null, true, false);
        AdLoader bestLoader = (loaders != null && loaders.length > 0) ? loaders[0] : null;

        if (bestLoader != null) {
            LogUtils2.logInfoLocal(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getWeight()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSessionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource
            );
        }
        String adUnitCode = getAdUnitCode();
        AdLoader caseAppQos = null;
        AdLoader adInLibrary = null;
        if (adUnitCode != null) {
            adInLibrary = requestLoader(adUnitCode, adSource, 0);
            if (adInLibrary != null) {
                LogUtils2.logInfoLocal(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getPositionType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getWeight()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getSessionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource
                );
            }
            caseAppQos = requestLoader(adUnitCode, adSource, 1);
            if (caseAppQos != null) {
                LogUtils2.logInfoLocal(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getPositionType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getWeight()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getSessionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource
                );
            }
        }
        if (caseAppQos == null ||
                (adInLibrary != null && adInLibrary.getEcpm() > caseAppQos.getEcpm())) {
            caseAppQos = adInLibrary;
        }
        if (caseAppQos != null && (bestLoader == null ||
                !(bestLoader.getEcpm() > caseAppQos.getEcpm()))) {
            bestLoader = caseAppQos;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    private void unregisterSelf() {
        long currentTimeMillis = System.currentTimeMillis();
        destroyed2.compareAndSet(true, false);
        if (!this.filled) {
            AdCacheRegistry.getInstance().cancelRequests(this);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLoadTimeout(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastLoadTime2 = controller.lastLoadTime2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastLoadTime2;
    }

    public static MultiAdListener getAdCache(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        MultiAdListener adCache = controller.adCache;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCache;
    }

    private void dispatchCallback(ApiResult result) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adManager.onLoadResult(this, getCurrentLoader(), result);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setFilled(AdLoadController controller, boolean filled) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.filled = filled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filled;
    }

    public static boolean isFilled(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean filled = controller.filled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filled;
    }

    public static AdPositionLoader getCallbackHub(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionLoader adManager = controller.adManager;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adManager;
    }

    public static AdState getConfigHolder(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdState adPool = controller.adPool;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPool;
    }

    public static String setAdSourceKey(AdLoadController controller, String adSourceKey) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.adSourceKey = adSourceKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceKey;
    }

    /**
     * 上报广告位配置信息，配置为空时从缓存读取。
     *
     * @param positionConfig 位置配置，可为空
     * @param interval       随上报记录一并写入的数值
     */
    private void reportPositionConfig(PositionConfigBean positionConfig, int interval) {
        long currentTimeMillis = System.currentTimeMillis();
        SessionRecord ii = new SessionRecord();
        AdState adPool = this.adPool;
        if (adPool != null) {
            ii.setPoolId(adPool.getPoolId());
            ii.setPositionId(this.positionId);
            ii.setOriginPoolId(this.adPool.getPoolId());
            ii.setPoolName(this.adPool.getPoolName());
        }

        PositionConfigBean config = positionConfig;
        if (null == config) {
            config = AdConfigCache.getPositionConfig(positionId);
        }
        if (null != config) {
            ii.setCpAdPosId(config.getCpAdPosId());
            ii.setVAdPosId(config.getVAdPosId());
            ii.setVadPosName(config.getVadPosName());
            ii.setAdPosName(config.getAdPosName());
            ii.setAdPositionType(config.getAdPositionType());
            ii.setAdPositionTypeName(config.getAdPositionTypeName());
            ii.setEventName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ii.setInterval(String.valueOf(interval));
            ii.setEventResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ii.setStgId(config.getStgId());
            ii.setStgName(config.getStgName());
            ii.setCrowdId(config.getCrowdId());
            ii.setModuleId(config.getModuleId());
            ii.setModuleName(config.getModuleName());
            ii.setEcpmLimit(config.getEcpmLimit());
            ii.setAdSource(adSource);
        }
        EventReporter3.sendErrorReport(
                ii,
                getStatusRecord(),
                701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
