package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdLoadController {

    /** 日志标签 */
    private String logTag;

    /** 广告位ID，{@link #adPosId} 为空时使用 */
    private final String positionId;

    /** 外部自定义的广告位ID，优先级高于 {@link #positionId} */
    private String adPosId;

    private int priority;

    /** 广告加载器链 */
    private AdWaterfall adResult2;

    private AdLoader cachedLoader;

    private StringBuilder logBuffer;
    /** 状态位标志 */
    private int stateFlags = 0;
    private final AdPositionLoader adManager;
    private NotificationInfo adRequest;
    /** 缓存注册表 */
    private AdCacheRegistry adRequest2;

    /** 广告关闭等回调的监听器 */
    private MultiAdListener adCache;

    private long startTime;
    /** 高 eCPM 广告位配置项 */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private String adSource;

    private boolean destroyed = false;

    private BottomAdItemHolder adResult;

    public String activeKey;

    public String getAdUnitCode() {
        long start = System.currentTimeMillis();
        String result = this.activeKey;
        // 耗时超过阈值时输出日志
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasStatus512() {
        long start = System.currentTimeMillis();
        boolean result = hasStateFlag(512);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getDisplayTypeString() {
        long start = System.currentTimeMillis();
        String result = String.valueOf(this.priority);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getDisplayStyleString() {
        long start = System.currentTimeMillis();
        String result = String.valueOf(this.priority);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void registerLoader(String loaderName, AdLoader loader) {
        long start = System.currentTimeMillis();
        getCacheRegistry().putLoader(loaderName, loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAdDefault(Activity activity) {
        long start = System.currentTimeMillis();
        loadAdInternal(activity, -1, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdWaterfall getLoaderChain() {
        long start = System.currentTimeMillis();
        AdWaterfall result = this.adResult2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void loadAdWithFlag(Activity activity, int customFlag) {
        long start = System.currentTimeMillis();
        loadAdInternal(activity, customFlag, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void incrementRequestCount(String strategyKey) {
        long start = System.currentTimeMillis();
        CacheEntry info = getSlotCache(strategyKey);
        info.setRetries(info.getRetries() + 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleAdClosed() {
        long start = System.currentTimeMillis();
        if (this.adCache != null) {
            this.adCache.onAdClosed();
        }
        AdLoader cachedLoader = getCurrentLoader();
        if (cachedLoader != null && cachedLoader.shouldReleaseOnClose()) {
            releaseLoader(cachedLoader);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Double getBidLimitEcpm() {
        long start = System.currentTimeMillis();
        Double result = this.highEcpmItem == null ? null : this.highEcpmItem.bidLimitEcpm;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getDisplayKindString() {
        long start = System.currentTimeMillis();
        String result = String.valueOf(this.priority);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getScene() {
        long start = System.currentTimeMillis();
        String result = this.adSource;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void refreshLoader() {
        long start = System.currentTimeMillis();
        AdLoader cachedLoader = getCurrentLoader();
        scheduleRetry(cachedLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader selectBestLoader(boolean preloadEnabled, boolean allowCached) {
        long start = System.currentTimeMillis();
        String posId = this.getPositionId();
        String style = this.getDisplayStyleString();
        String kind = this.getDisplayKindString();
        String type = this.getDisplayTypeString();

        List<AdLoader> candidates = new ArrayList<>();

        if (preloadEnabled) {
            candidates.add(AdLoaderCache4.getDefaultLogWriter()
                    .getLoaderByStyle(style, allowCached));
        }

        candidates.add(AdLoaderCache4.getClock()
                .getLoaderByKind(kind, getDefaultPositionId(), getStrategyKey(), allowCached));

        candidates.add(AdLoaderCache4.getFileLog()
                .getLoaderByPosition(posId, allowCached));

        PositionConfigBean cfg = AdConfigCache.getPositionConfig(positionId);
        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, cfg)) {
            candidates.add(AdLoaderCache4.getDefaultTimer()
                    .getLoaderByType(type));
        }

        // 排序后取第一个加载器
        Collections.sort(candidates, new LoaderPriorityComparator());
        AdLoader best = candidates.get(0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    public boolean isChainReady() {
        long start = System.currentTimeMillis();
        boolean ready = true;
        AdWaterfall current = this.adResult2;
        while (current != null) {
            if (!current.hasPlayingLoader()) {
                ready = false;
                break;
            }
            current = current.getNext();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public String getStatusBinary() {
        long start = System.currentTimeMillis();
        String result = Integer.toBinaryString(stateFlags);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void initialize() {
        long start = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));

        resetStateFlags();
        addStateFlag(1);
        loadAd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasStatus1024() {
        long start = System.currentTimeMillis();
        boolean result = hasStateFlag(1024);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasStatus4() {
        long start = System.currentTimeMillis();
        boolean result = hasStateFlag(4);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPositionId() {
        long start = System.currentTimeMillis();
        String result = TextUtils.isEmpty(adPosId) ? positionId : adPosId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public LoadableComponent getLoaderDetail() {
        long start = System.currentTimeMillis();
        AdLoader cl = getCurrentLoader();
        LoadableComponent result = cl != null ? cl.getLoadableComponent() : null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getStatusCode() {
        long start = System.currentTimeMillis();
        int code;
        if (hasStatus4()) code = 2;
        else if (hasStatus8()) code = 3;
        else if (isFlagSet256()) code = 4;
        else if (hasStatus512()) code = 5;
        else if (hasStatus1024()) code = 6;
        else if (isFlagSet2048()) code = 7;
        else code = -1;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    public AdLoader requestLoader(String source, String reason, int flags) {
        long start = System.currentTimeMillis();
        AdLoader loader = getCacheRegistry().findLoader(source, reason, flags);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public String getDefaultPositionId() {
        long start = System.currentTimeMillis();
        String result = positionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
