package unnamed;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final int FLAG_1 = 1;

    public static long DEFAULT_TIMEOUT_MILLIS = 5000L;

    private final String positionId;

    private String logTag;
    private long lastLoadTime;
    private final AtomicBoolean loading = new AtomicBoolean();
    private int stateFlags = 0;
    private final Map<String, CacheEntry> loaderCache = new ConcurrentHashMap<>();
    private boolean active;
    private AdState adPool;

    /** 已经创建的广告任务, 用于广告加载的生命周期关联 */
    private AdWaterfall adResult2;

    private static final int MAX_RETRY_COUNT = 4;

    private Context context;
    private long lastLoadTime2;
    private AdCacheRegistry adRequest2;
    private final String adPosition;
    private final AdStrategyManager adManager;
    private TaggedText adConfig;

    private MultiAdListener adCache;

    private void startLoad(PositionConfigBean param, AdLoader curLoader) {
        long startTime = System.currentTimeMillis();

        ViewState context = new ViewState();
        {
            context.setConfig(this);
            context.setDescription(positionId);
            context.setIcon(adCache);
            context.setContext(this.context);
            context.setHandler(adPool);
            context.setTitle(param.getStgId());
            context.setPriority(param.getAdPositionType());
            context.setIndex(curLoader.getLoadStatus() == 0 ? 0 : 1);
            context.setTag(curLoader.getLoaderTag());
        }
        adResult2 = AdWaterfallLoader.create(context, curLoader);

        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + curLoader.getSourceName());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + curLoader.getLoadStatus());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + curLoader.getRequestId());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + curLoader.getSourceName());

        adManager.applyPriorityStrategy(param);

        adResult2.start();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static String getAdSlotId(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        String result = controller.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static void runLoadStep(AdLoadController controller, PositionConfigBean config, AdLoader loader, String result) {
        long startTime = System.currentTimeMillis();
        controller.handleLoaded(config, loader, result);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470207L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void resetStateFlags() {
        long startTime = System.currentTimeMillis();
        stateFlags = 0;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void createAdSession(String triggerType, PositionConfigBean adConfig) {
        long startTime = System.currentTimeMillis();

        if (adConfig.getAdConfig() == null && !adConfig.isBidStrategy()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (this.adResult2 != null) {
            if (AppBootstrap.isDebugConfig()) {
                AdLoader loader = getCurrentLoader();
                if (loader != null && !loader.isLoaded() && !active) {
                    LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            this.active = false;
            this.adResult2.cancel();
        }

        long timeSinceLastLoad = SystemClock.uptimeMillis() - lastLoadTime;

        boolean flag = hasPendingLoad() || hasCachedAd() || isTimedOut() || isFlagSet64() || hasStatus1024();
        AdChainBuilder.LoadRequest request = new AdChainBuilder.LoadRequest();
        {
            request.sceneId = triggerType;
            request.pageId = adPosition;
            request.flagMode = flag;
            request.context = context;
            request.adContext = this;
            request.positionConfig = adConfig;
            request.adSettings = this.adConfig;
            request.requestTime = timeSinceLastLoad;
        }
        adResult2 = AdChainBuilder.buildAdChain(request);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void destroy() {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, this + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        this.loading.set(true);

        if (this.adCache != null) {
            this.adCache.setPrimaryListener(null);
        }

        AdLoader currentLoader = getCurrentLoader();
        if (currentLoader != null) {
            if (!AdRequestCache.getInstance().canRequest(this)) {
                LogUtils2.logDebug(logTag, this + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (currentLoader.isLoaded()) {
                LogUtils2.logDebug(logTag, this + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + currentLoader);
                releaseLoader(currentLoader);
            }
        }
        this.context = null;
        this.adPool = null;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private boolean hasStateFlag(int flag) {
        long startTime = System.currentTimeMillis();
        boolean result;
        result = (this.stateFlags & flag) == flag;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    private void postCleanup() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> reportLoadResult());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void reportLog(AdLoadController controller, String result) {
        long startTime = System.currentTimeMillis();
        controller.updateStatus(result);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470207L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
