/*
 * Drives one ad position from the request through to display. The constructor resolves a position
 * id from the config text. Each request method resets the stateFlags bit set to one mode and calls
 * loadAd, which either answers from pooled or held results or asks AdConfigManager for the
 * position config with a LoadCallback. LoadCallback.onSuccess picks a path by the same bits,
 * builds the AdWaterfall through createAdSession, records reports and posts a timeout on
 * mainHandler; showing goes through showAd, loadAd(Activity,int) or
 * startLoad(Activity,int,PositionConfigBean), which take the highest-eCPM loader from the pools.
 * Shared state includes adWaterfall, filled, destroyed2 as the in-flight guard, loading as the
 * destroyed marker, and a per-session CacheEntry map, while ad events come back through the
 * MultiAdListener built in setLoadListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单个广告位的加载控制器。
 */
public class AdLoadController {
    private static final int MAX_CACHE_ENTRIES = 512;
    private static final int FLAG_64 = 64;
    /**
     * Also serves as state bit 32: isFlagSet32, reloadAd and reloadAd256 hand this constant to
     * hasStateFlag or addStateFlag, so changing its value changes that mode bit rather than any
     * size.
     */
    private static final int BATCH_SIZE = 32;
    private static final int FLAG_128 = 128;
    /**
     * State bit 1, tested by isFlagSet1; initialize sets the same bit with a literal 1, so the two
     * must stay equal for the full request path in loadAd to run.
     */
    private static final int FLAG_1 = 1;
    private static final int MAX_RETRY_COUNT = 4;
    private static final int BUFFER_SIZE = 1024;
    private static final int DEFAULT_PAGE_SIZE = 16;
    /**
     * State bit 2, set by resetAndLoad and resetAndLoadFlags and tested by isFlagSet2;
     * STATE_LOADING further down carries the same value and is used by resetLoadedFlags and
     * resetLoadState.
     */
    private static final int FLAG_2 = 2;
    /**
     * Not tested directly: isFlagSet4 tests FLAG_8 / 2, which is bit 4, the same bit that
     * hasStatus4 checks and that setPriceSource sets through STATE_LOADED.
     */
    private static final int FLAG_8 = 8;
    private static final int HUGE_BUFFER_SIZE = 2048;
    private static final int CACHE_PAGE_SIZE = 256;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long DEFAULT_TIMEOUT_MILLIS = 5000L;
    /**
     * Cleared when createAdSession cancels an existing chain and set again by the listener's
     * onAdClosed through setActive; createAdSession reads it in debug builds to warn when a chain
     * is replaced before its ad was either loaded or closed.
     */
    private boolean active;
    /**
     * Installed by loadAd(Activity,int) when no position config is cached yet;
     * LoadCallback.onError and onSuccess call it before doing their own work, so a show request
     * made while the config was still loading continues once the config arrives.
     */
    private PositionConfigCallback adListener;
    /**
     * Built in the constructor as a fixed prefix plus positionId and replaceable through
     * setLogTag; every debug and error log line of this controller uses it.
     */
    private String logTag;
    /**
     * Start time given to setConfigWithTimes; notifyResult copies it into the CacheEntry timestamp
     * so LoadCallback.onError measures elapsed time from it.
     */
    private long startTime;
    /**
     * Set only by setPriceSource; getEcpm reads its progress as the request's eCPM, and
     * loadFromSlot reads its timestamp, summary, title and channel when bit 4 is set, so bit 4
     * reports need it to be non-null.
     */
    private NotificationInfo adRequest;
    /**
     * Session id minted by AdSessionReporter.newId() each time loadAd gets past its early returns;
     * it keys the CacheEntry and LoadCallback of that request and appears in logs and in getScene.
     */
    private String adSource;
    private boolean requested;
    /**
     * Built lazily by getAdPool; the mode bits set at the first call decide which pool kind is
     * created, and later mode changes reuse the same pool.
     */
    private AdCacheRegistry adPool;
    /**
     * Debug-only text log; appendLog grows it and getLogText returns it, creating an empty one on
     * first use.
     */
    private StringBuilder logBuffer;
    /**
     * Held bottom-pool result set by initWithListener and delivered by reportLoadResult in bit
     * 1024 mode.
     */
    private BottomAdItemHolder adResult;
    /**
     * Uptime stamped by loadAd just before the config fetch; createAdSession passes the uptime
     * elapsed since then as the chain's requestTime.
     */
    private long lastLoadTime;
    private long startTime2;
    /**
     * The listener wrapper built in setLoadListener; it combines the primary listener with the
     * shared listeners list, and every success or failure of this controller is reported through
     * it.
     */
    private MultiAdListener multiListener;
    /**
     * Current chain of loaders; replaced by createAdSession, by
     * startLoad(PositionConfigBean,AdLoader) and by handleLoaded, and read by getCurrentLoader,
     * showAd and the readiness checks.
     */
    private AdWaterfall adWaterfall;
    /**
     * End time given to setConfigWithTimes; getLoadTimeout exposes it and the reports of
     * LoadCallback use it as the timeout field in bit 64 mode.
     */
    private long lastLoadTime2;
    /**
     * Pool key under which loaders of this position are polled and stored; set by requestAd to the
     * key of the winning cache, by LoadCallback.onSuccess and by loadAd's bit 1 path.
     */
    public String activeKey;
    /**
     * False while a network-built chain is in flight: LoadCallback.onSuccess clears it after
     * building the chain, and releaseLoading sets it when the load finishes, fails or times out.
     * unregisterSelf, loadAd(Activity,int) and startLoad(Activity,...) branch on it.
     */
    private boolean filled;
    /**
     * Loader handed in by setLoader; in bit 8 mode loadAd and LoadCallback.onSuccess wrap it in a
     * single-loader chain instead of building one from config.
     */
    private AdLoader cachedLoader;
    /**
     * Held high-eCPM result from setConfigWithTimes; notifyResult delivers it and getBidLimitEcpm
     * reads its bid limit, returning null while it is unset.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Ad position type from the config; getDisplayTypeString, getDisplayStyleString and
     * getDisplayKindString all turn it into the same pool key string, e.g. 3 becomes "3".
     */
    private int priority;
    private String adSourceKey;
    /**
     * Secondary listeners handed to the MultiAdListener in setLoadListener; as a
     * CopyOnWriteArrayList, an iteration sees the snapshot taken when it began even if addListener
     * runs meanwhile.
     */
    private List<AdEventListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set to true only in destroy and never cleared in this class; isLoading reports it, so once
     * destroyed, loadAd, loadAd(Activity,int), showAd, startLoad(Activity,...) and LoadCallback
     * all return early.
     */
    private final AtomicBoolean loading = new AtomicBoolean();
    /**
     * Bit set of the current request mode; the request methods reset it to 0, set their bits and
     * call loadAd. A value of 0 means no request has been made, and loadAd(Activity,int) and
     * startLoad(Activity,...) refuse to show in that case.
     */
    private int stateFlags = 0;
    /**
     * Per-session CacheEntry objects keyed by session id or scene, created on demand by
     * getSlotCache; entries are added there and not removed anywhere in this class.
     */
    private final Map<String, CacheEntry> loaderCache = new ConcurrentHashMap<>();
    /**
     * Set by handleLoaded on this controller and on the controller that originally produced a
     * pooled loader; isFinished reports it.
     */
    private boolean cancelled = false;
    /**
     * Loader committed for display by startLoad(Activity,...); getLoader returns it, showCurrentAd
     * attaches it to the chain, and loadFromSlot prefers it for its scene when its eCPM is higher.
     */
    private AdLoader currentLoader = null;
    /**
     * Cleared by destroy, so callers after that point get null; copyOf falls back to the
     * application context in that case.
     */
    private Context context;
    /**
     * Bound to the main looper; LoadCallback.onSuccess posts the load timeout on it, and
     * releaseLoading removes every pending message and runnable on it.
     */
    private final Handler mainHandler;
    /**
     * Page key when the config text is a known product id, otherwise null; getPageKey and the
     * config requests pass it as the title.
     */
    private final String adPosition;
    /**
     * Resolved position id: either the config text itself or the id mapped from adPosition in the
     * constructor.
     */
    private final String positionId;
    private AdState adState;
    /**
     * Config given to the constructor; copyOf reuses it and createAdSession passes it to the chain
     * builder.
     */
    private TaggedText adConfig;
    private String positionTypeName;
    /**
     * In-flight guard: loadAd's bit 1 path takes it with compareAndSet(false, true) and rejects a
     * second request while it is set; releaseLoading and unregisterSelf clear it, and
     * scheduleRetry reports error 500 while it is still set.
     */
    private final AtomicBoolean destroyed2;
    /**
     * Created from the resolved positionId in the constructor; it receives strategies, timing and
     * load results for this position.
     */
    private final AdPositionLoader positionLoader;
    public volatile boolean released;

    /**
     * Uses no ad state and no primary listener; setLoadListener still builds a MultiAdListener, so
     * the shared listeners list receives events.
     */
    public AdLoadController(Context context, @NonNull TaggedText config) {
        this(context, config, null, null);
    }

    /**
     * Ends an in-flight load: called through runTimedInit when the delayed timeout from
     * LoadCallback.onSuccess fires and when the listener sees onAdLoaded or onAdFailed, so the
     * first of these cancels the others' pending work.
     */
    private void releaseLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        // 清理主线程消息并复位标记
        mainHandler.removeCallbacksAndMessages(null);
        // Clears the guard whatever it held, so the next loadAd can take it again with
        // compareAndSet(false, true).
        destroyed2.compareAndSet(true, false);
        // Marks the load as finished; unregisterSelf then stops cancelling AdRequestCache
        // requests, and loadAd(Activity,int) fails at once with 701 when no config is cached.
        filled = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge so LoadCallback can reach the private createAdSession; the second argument
     * becomes the chain request's sceneId, and LoadCallback passes its session key there.
     */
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
        // Compares the global pick of AdLoaderSelector with two candidates polled from this
        // controller's own pool using flags 0 and 1, logging each candidate that exists.
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderSelector.selectLoaderPair(
                this.positionId, this, null, true, false);
        // A null or empty result from the selector leaves only the local pool as a source.
        AdLoader bestLoader = (loaders != null && loaders.length > 0) ? loaders[0] : null;

        if (bestLoader != null) {
            LogUtils2.logInfoLocal(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdPositionType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getRequestId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource
            );
        }
        // activeKey doubles as the ad unit code; while it is null the local pool is not asked and
        // the global pick is returned unchanged.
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
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getAdPositionType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInLibrary.getRequestId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource
                );
            }
            caseAppQos = requestLoader(adUnitCode, adSource, 1);
            if (caseAppQos != null) {
                LogUtils2.logInfoLocal(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getAdPositionType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + caseAppQos.getRequestId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource
                );
            }
        }
        // Keeps the better of the two local candidates; the flag 1 loader wins ties, e.g. 5.0
        // against 5.0 keeps it, while a flag 0 loader at 6.0 replaces it.
        if (caseAppQos == null ||
                (adInLibrary != null && adInLibrary.getEcpm() > caseAppQos.getEcpm())) {
            caseAppQos = adInLibrary;
        }
        // The local winner replaces the global pick unless the global one is strictly higher:
        // global 8.0 against local 8.0 gives the local loader, global 8.5 keeps the global one.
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

    /**
     * Reached through invokeUnregisterSelf; always clears the in-flight guard, and while the load
     * is unfinished also withdraws this controller's queued requests from AdRequestCache.
     */
    private void unregisterSelf() {
        long currentTimeMillis = System.currentTimeMillis();
        destroyed2.compareAndSet(true, false);
        if (!this.filled) {
            AdRequestCache.getInstance().cancelRequests(this);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the end time stored by setConfigWithTimes, 0 until then; used as the report timeout
     * in bit 64 mode.
     */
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

    /**
     * Static access for LoadCallback and the anonymous listener classes; may return null only
     * before the constructor has called setLoadListener.
     */
    public static MultiAdListener getMultiListener(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        MultiAdListener multiListener = controller.multiListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return multiListener;
    }

    /**
     * Posted to the main thread by loadAdInBackground; hands the result and the current loader to
     * AdPositionLoader, and getCurrentLoader may fall back to selectBestLoader here when a
     * committed loader has expired.
     */
    private void dispatchCallback(ApiResult result) {
        long currentTimeMillis = System.currentTimeMillis();
        this.positionLoader.onLoadResult(this, getCurrentLoader(), result);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it stores, so callers can assign and test in one expression.
     */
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

    /**
     * Read by ControllerHandle.isFilled; true once releaseLoading has run for the latest
     * network-built chain.
     */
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

    public static AdPositionLoader getPositionLoader(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionLoader positionLoader = controller.positionLoader;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionLoader;
    }

    /**
     * Returns the ad state, which becomes null after destroy; LoadCallback checks for null before
     * reading its extras.
     */
    public static AdState getConfigHolder(AdLoadController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdState adState = controller.adState;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adState;
    }

    /**
     * Stores the key and returns it unchanged; nothing in this class reads the stored value back.
     */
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
        // Called from startLoad(Activity,...) when no usable loader was found, with the show style
        // passed as interval; the record is sent with code 701 even when neither ad state nor
        // config is available, carrying only the fields it could fill.
        long currentTimeMillis = System.currentTimeMillis();
        SessionRecord ii = new SessionRecord();
        AdState adState = this.adState;
        // Pool id, origin pool id and pool name all come from the ad state, so after destroy they
        // stay unset.
        if (adState != null) {
            ii.setPoolId(adState.getTitle());
            ii.setPositionId(this.positionId);
            ii.setOriginPoolId(this.adState.getTitle());
            ii.setPoolName(this.adState.getText());
        }

        PositionConfigBean config = positionConfig;
        // Falls back to the cached config for positionId; if that is also absent the report goes
        // out without any config fields.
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
        // getPositionId prefers the vAdPosId captured from config, so the report id can differ
        // from positionId.
        AdSessionReporter.sendErrorReport(
                ii,
                getPositionId(),
                701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps one given loader in a single-loader chain instead of building a waterfall from config;
     * used in bit 8 mode with cachedLoader by loadAd and by LoadCallback.onSuccess.
     */
    private void startLoad(PositionConfigBean param, AdLoader curLoader) {
        long startTime = System.currentTimeMillis();

        ViewState context = new ViewState();
        {
            context.setController(this);
            context.setDescription(positionId);
            context.setAdListener(multiListener);
            context.setContext(this.context);
            context.setHandler(adState);
            context.setTitle(param.getStgId());
            context.setPriority(param.getAdPositionType());
            // Index 0 marks a loader whose load status is 0; any other status maps to 1.
            context.setIndex(curLoader.getLoadStatus() == 0 ? 0 : 1);
            context.setTag(curLoader.getSceneId());
        }
        // Replaces the current chain without cancelling it, unlike createAdSession.
        adWaterfall = AdWaterfallLoader.create(context, curLoader);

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

        // The priority strategy is applied before clearAll runs on the new chain.
        positionLoader.applyPriorityStrategy(param);

        adWaterfall.clearAll();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the raw positionId, whereas getPositionId returns the config's vAdPosId when one is
     * set; reports and logs use this one as the slot id.
     */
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

    /**
     * Static bridge to handleLoaded, used by LoadCallback.onSuccess when a pooled loader can
     * answer the bit 1 request.
     */
    public static void runLoadStep(AdLoadController controller, PositionConfigBean config, AdLoader loader, String result) {
        long startTime = System.currentTimeMillis();
        controller.handleLoaded(config, loader, result);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470207L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * First step of every request method, so mode bits from an earlier request never mix with the
     * new one; markFlag16 is the only setter that adds a bit without this reset.
     */
    private void resetStateFlags() {
        long startTime = System.currentTimeMillis();
        stateFlags = 0;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Builds the network waterfall for a fetched config; a config with no ad config that is not a
     * bid strategy leaves the previous chain in place, and LoadCallback.onSuccess then works with
     * that chain or reports failure if it is null.
     */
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
        if (this.adWaterfall != null) {
            // Debug-only warning: the chain being replaced still has an unloaded current loader
            // and no close event was seen since the last replacement.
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
            // The old chain is cancelled before the new one is built, so its late callbacks cannot
            // land on the new request.
            this.active = false;
            this.adWaterfall.cancel();
        }

        // Uptime since loadAd stamped lastLoadTime, e.g. stamped at 10000 and now 10350 gives a
        // requestTime of 350 ms.
        long timeSinceLastLoad = SystemClock.uptimeMillis() - lastLoadTime;

        // flagMode is true for requests made with bit 4, 8, 16, 64 or 1024, and false for the
        // plain modes such as bit 1 from initialize.
        boolean flag = hasStatus4() || isFlagSet8() || isFlagSet16() || isFlagSet64() || hasStatus1024();
        AdChainBuilder.LoadRequest request = new AdChainBuilder.LoadRequest();
        {
            request.sceneId = triggerType;
            request.pageId = adPosition;
            request.flagMode = flag;
            request.context = context;
            request.adContext = this;
            request.positionConfig = adConfig;
            request.taggedText = this.adConfig;
            request.requestTime = timeSinceLastLoad;
        }
        adWaterfall = AdChainBuilder.buildAdChain(request);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Final teardown, also reachable on the main thread through destroyAsync; after it isLoading
     * reports true and every load or show entry point returns early.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, this + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Set first, so listener callbacks and LoadCallback results that arrive while tearing down
        // are already ignored.
        this.loading.set(true);

        if (this.multiListener != null) {
            // Only the primary listener is detached; listeners added through addListener stay in
            // the shared list.
            this.multiListener.setPrimaryListener(null);
        }

        AdLoader currentLoader = getCurrentLoader();
        if (currentLoader != null) {
            // When AdRequestCache does not accept a request for this controller, the loader is
            // kept and only logged; otherwise a loaded loader is cancelled and destroyed.
            if (!AdRequestCache.getInstance().canRequest(this)) {
                LogUtils2.logDebug(logTag, this + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (currentLoader.isLoaded()) {
                LogUtils2.logDebug(logTag, this + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + currentLoader);
                releaseLoader(currentLoader);
            }
        }
        // Dropping context and adState means later reads get null, which copyOf and the report
        // code handle by falling back or skipping.
        this.context = null;
        this.adState = null;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * True only when every bit of the mask is set, e.g. stateFlags 68 (64 + 4) with mask 64 gives
     * 68 & 64 = 64, true; a mask of 0 always gives true.
     */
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

    /**
     * Run on the background executor by loadAd in bit 1024 mode; it only hops to the main thread,
     * where reportLoadResult delivers the held result.
     */
    private void postCleanup() {
        long startTime = System.currentTimeMillis();
        ThreadHandlers.postToMainThread(() -> reportLoadResult());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Static bridge to updateStatus, used by LoadCallback.onSuccess after the chain is built.
     */
    public static void reportLog(AdLoadController controller, String result) {
        long startTime = System.currentTimeMillis();
        controller.updateStatus(result);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470207L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
    private static final int STATE_FLAG = 16;
    /**
     * vAdPosId from the latest config; getPositionId returns it instead of positionId whenever it
     * is non-empty.
     */
    private String adPosId;
    /**
     * Set when startLoad(Activity,...) commits a loader for display and cleared by each loadAd;
     * while set, getCurrentLoader replaces a missing or expired chain loader with
     * selectBestLoader.
     */
    private boolean destroyed = false;

    // 清除 flag 位状态
    private void clearFlags(int flag) {
        stateFlags = stateFlags & (~flag);
    }

    /**
     * Stores and returns the value; LoadCallback uses it to record the config's vAdPosId.
     */
    public static String setAdPosId(AdLoadController controller, String adPosId) {
        controller.adPosId = adPosId;
        return adPosId;
    }

    /**
     * Used by onAdClosed; stores and returns the value.
     */
    public static boolean setActive(AdLoadController controller, boolean active) {
        controller.active = active;
        return active;
    }

    /**
     * Needs both a committed loader and a chain; the loader then gets the chain as owner, and when
     * either is missing both are logged and nothing changes. The config argument is not read.
     */
    private void showCurrentAd(PositionConfigBean positionConfigBean) {
        if (currentLoader != null && adWaterfall != null) {
            currentLoader.setOwner(adWaterfall);
            if (currentLoader.getAdState() != null) {
                final int styleType = currentLoader.getAdState().getPosition();
                currentLoader.getAdState().setPosition(styleType);
            } else {
                LogUtils2.logInfoLocal(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                        StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logInfoLocal(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}) + currentLoader
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adWaterfall);
        }
    }

    /**
     * Static access for the nested classes, which log under the same tag as the controller.
     */
    public static String getLogTag(AdLoadController controller) {
        return controller.logTag;
    }

    /**
     * Null is ignored; the loader is cancelled before it is destroyed.
     */
    private void releaseLoader(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        adLoader.cancel();
        adLoader.destroy();
    }

    /**
     * 从本地缓存中取出广告，返回优胜的 AdLoader 对象。
     * @param positionConfigBean 广告位配置
     * @param isCacheAd 是否缓存广告
     */
    
    private AdLoader requestAd(PositionConfigBean positionConfigBean, boolean isCacheAd) {
        // Polls three local caches in turn, the dialog-style cache, the feed-adm cache and, when
        // the config enables caching, the feed-style cache, then keeps the one with the highest
        // eCPM.
        String localAdKey = getPositionId();
        // dialogStyle, adSource and the feed-adm type are all String.valueOf(priority), so with
        // priority 2 each of them is "2".
        String dialogStyle = getDisplayStyleString();
        String adSource = getDisplayKindString();
        // An ad state that has already loaded skips the dialog-style cache, which is only polled
        // when DialogStyleAdManager also allows a local request for this config.
        boolean hasShow = getAdState() != null && getAdState().isLoaded();

        AdLoader localDialogStyleAd = null;
        if (!hasShow && DialogStyleAdManager.getInstance().canRequestLocal(positionId, positionConfigBean)) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            localDialogStyleAd = LocalAdCache.dialogStyle().pollDialogStyleAd(dialogStyle, false);

            if (localDialogStyleAd != null) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localDialogStyleAd.getSourceName());
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localDialogStyleAd.getEcpm());
            } else {
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
                // An empty dialog-style cache is reported so DialogStyleAdManager can track the
                // miss for that style key.
                DialogStyleAdManager.getInstance().onLocalRequestFailed(dialogStyle);
            }
        } else if (hasShow) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }

        // The feed-adm cache is polled under the type key together with the default positionId,
        // with no config gate.
        AdLoader localFeedAdmAd = LocalAdCache.feedAdm().pollFeedAdmAd(
                adSource,
                getDefaultPositionId(),
                getDisplayTypeString(),
                false);
        // Whether feed-adm is supported for this position decides below if a feed-adm result alone
        // may be used.
        boolean longLocalAdmSupported = LocalAdCache.feedAdm().isFeedAdmSupported(localAdKey, adSource);

        if (localFeedAdmAd != null) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localFeedAdmAd.getSourceName());
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localFeedAdmAd.getEcpm());
        } else {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }

        AdLoader localFeedAdLoader = null;
        // The feed-style cache is keyed by getPositionId and is only polled when the config
        // enables caching.
        if (positionConfigBean.isEnableCache()) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            localFeedAdLoader = LocalAdCache.feedStyle().pollFeedStyleAd(localAdKey);

            if (localFeedAdLoader != null) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localFeedAdLoader.getSourceName());
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localFeedAdLoader.getEcpm());
            } else {
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }

        // Feed-style is compared last and wins ties: dialog 3.0 against feed-adm 3.0 keeps dialog,
        // and feed-style 3.0 against that result would take over, while 2.5 would not.
        AdLoader loadWinner = pickHigherEcpm(localFeedAdLoader, pickHigherEcpm(localDialogStyleAd, localFeedAdmAd));

        // With no dialog-style and no feed-style result and feed-adm unsupported for this
        // position, even a polled feed-adm loader is discarded and null is returned.
        if (localDialogStyleAd == null && localFeedAdLoader == null && !longLocalAdmSupported) {
            LogUtils2.logDebug(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            loadWinner = null;
        }

        if (loadWinner != null) {
            // A dialog-style ad that lost records its own eCPM and the winning eCPM in its
            // statistics.
            if (localDialogStyleAd != null && loadWinner != localDialogStyleAd) {
                localDialogStyleAd.getStatistics().setEcpm(localDialogStyleAd.getEcpm());
                double winnerEcpm = loadWinner.getEcpm();
                localDialogStyleAd.getStatistics().setWinnerEcpm(winnerEcpm);
            }

            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + loadWinner.getSourceName());

            // Callers pass false on the paths that consume the loader now (loadAd's bit 1 path and
            // LoadCallback's bit 1 path) and true for the bit 128 preload path, which keeps it
            // cached.
            if (!isCacheAd) {
                loadWinner.release();
            }

            // activeKey becomes the key of the cache that won, so later pooling and polling use
            // the same key; the dialog and feed-adm keys are both the priority string, e.g. "5",
            // while a feed-style win keeps getPositionId.
            activeKey = localAdKey;
            if (loadWinner == localDialogStyleAd) {
                activeKey = dialogStyle;
            }
            if (loadWinner == localFeedAdmAd) {
                activeKey = adSource;
            }

            return loadWinner;
        }

        return null;
    }

    /**
     * Stores and returns the value; LoadCallback uses it to record the config's ad position type.
     */
    public static int setPriority(AdLoadController controller, int priority) {
        controller.priority = priority;
        return priority;
    }

    /**
     * Does nothing after destroy or without a chain; otherwise refreshes AdPositionLoader for this
     * position, records the chain's current loader in AdStatsCache and lets the chain show its ad.
     */
    private void showAd(Activity activity, int styleType) {
        if (!isLoading()) {
            AdWaterfall waterfall = this.adWaterfall;
            if (waterfall != null) {
                positionLoader.updateInfo(positionId);
                AdStatsCache.getInstance().recordLoad(this.adWaterfall.getNextLoader(false));
                this.adWaterfall.showAd(activity, styleType);
            }
        }
    }

    /**
     * Static bridge used by the listener's onAdShowFailed; the error reaches AdPositionLoader on
     * the main thread.
     */
    public static void dispatchError(AdLoadController controller, ApiResult error) {
        controller.loadAdInBackground(error);
    }

    /**
     * Asks AdPositionLoader for a new request; if the in-flight guard is still held, a 500 result
     * is also posted to AdPositionLoader. The loader argument is not read.
     */
    private void scheduleRetry(AdLoader adLoader) {
        positionLoader.requestAd(this);

        if (destroyed2.get()) {
            loadAdInBackground(new ApiResult(500, StringDecoder.iIll(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Static bridge to the private single-loader startLoad overload for LoadCallback's bit 8 path.
     */
    public static void invokeStartLoad(AdLoadController controller, PositionConfigBean positionConfigBean, AdLoader adLoader) {
        controller.startLoad(positionConfigBean, adLoader);
    }
    private long lastUpdateTime;
    private LoadableComponent requestParams;

    /**
     * Static access for LoadCallback, which clears and reposts the timeout on this handler.
     */
    public static Handler getMainHandler(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        Handler handles = adLoadController.mainHandler;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470207l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handles;
    }
    /**
     * Static bridge to requestAd; preload true keeps a cached winner, false releases it for
     * immediate use.
     */
    public static AdLoader requestLoader(AdLoadController adLoadController, PositionConfigBean positionConfigBean, boolean preload) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = adLoadController.requestAd(positionConfigBean, preload);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470207l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * ORs bits in without clearing others, so request methods call resetStateFlags first.
     */
    private void addStateFlag(int flag) {
        long startTime = System.currentTimeMillis();
        this.stateFlags |= flag;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Show entry point: it refuses after destroy, before any request has been made or without a
     * config. A finished load with a chain loader is shown through the chain; otherwise the best
     * pooled loader is shown directly, and when none qualifies a 701 report and an onAdShowFailed
     * event go out.
     */
    private void startLoad(Activity paramActivity, int adSource, PositionConfigBean slotConfig) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(positionId)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this.adWaterfall != null)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(filled)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this).toString());

        if (isLoading() || stateFlags == 0 || slotConfig == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1710758470206l) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            AdLoader loader = getCurrentLoader();
            // Fast path after releaseLoading: the chain already holds a loader, so it is committed
            // and shown with the given style through loadAdWithFlag.
            if (filled && loader != null) {
                this.destroyed = true;
                this.currentLoader = loader;
                loadAdWithFlag(paramActivity, adSource);
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1710758470206l) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Captures vAdPosId, type and type name first, so getPositionId and the type keys used
            // by selectBestLoader reflect this config.
            this.adPosId = slotConfig.getVAdPosId();
            this.priority = slotConfig.getAdPositionType();
            this.positionTypeName = slotConfig.getAdPositionTypeName();

            loader = selectBestLoader();

            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader);

            // The pooled loader must be unexpired and must not fall below the config's bid limit,
            // e.g. limit 10.0 rejects a bidding loader at 9.5 but accepts one at 10.0.
            if (loader != null && !loader.isExpired() && !isBelowBidLimit(slotConfig, loader)) {
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getPriority()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getIndex()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.isAggregation() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getCacheKey()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adSource);

                if (loader.isAggregation()) {
                    // An aggregation loader is rebuilt into a concrete loader bound to this
                    // controller, its ad state, session id and listener; if that returns null the
                    // method falls through to the failure report.
                    loader = loader.buildAggregationLoader(paramActivity, this, adState, this.adSource, multiListener);
                    if (loader != null) {
                        AdWaterfall waterfall = this.adWaterfall;
                        if (waterfall != null) {
                            loader.setOwner(waterfall);
                        }
                    }
                }

                if (loader != null) {
                    positionLoader.logRequest(this, this.positionId, this.adSource);
                    this.destroyed = true;
                    this.currentLoader = loader;
                    AdWaterfall waterfall = this.adWaterfall;
                    // The scene is the chain's ad source when a chain exists, otherwise this
                    // controller's latest session id.
                    String scene;
                    if (waterfall != null) {
                        scene = waterfall.getAdSource();
                    } else {
                        scene = getScene();
                    }
                    AdSessionReporter.reportScene(positionId, scene);
                    // The pooled loader shows itself here; it does not pass through the chain's
                    // showAd.
                    loader.show(paramActivity);

                    // 缓存中已有就绪广告时直接展示
                    CacheEntry acard = this.getSlotCache(scene);
                    if (acard != null && acard.getReady()) {
                        this.showCurrentAd(slotConfig);
                    }
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1710758470206l) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }

            // Reached when no pooled loader qualified; the show style is recorded as the report's
            // interval.
            reportPositionConfig(slotConfig, adSource);

            if (multiListener != null) {
                ApiResult result = new ApiResult();
                result.setCode(701);
                result.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
                multiListener.onAdShowFailed(result);
            }
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1710758470206l) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }


    /**
     * Labels the session's CacheEntry with one of four fixed keys chosen by whether any chain
     * layer holds at least two loaders and whether the head is a BidGroup; getSlotName later
     * returns that key.
     */
    private void updateStatus(String sourceName) {
        long startTime = System.currentTimeMillis();
        boolean isNewController = this.adWaterfall instanceof BidGroup;

        // 链路中是否有少于两个加载器的层、是否有至少两个加载器的层
        boolean hasSingleLoader = false;
        boolean hasMultiLoader = false;

        AdWaterfall waterfall = this.adWaterfall;
        // Walks from the head through getParent; e.g. layers holding 1 and then 3 loaders set the
        // single-loader flag at the first layer and the multi-loader flag at the second, and the
        // loop stops there.
        while (waterfall != null) {
            if (waterfall.countLoaders() < 2) {
                if(hasSingleLoader == false) {
                    hasSingleLoader = true;
                }
            } else {
                if (hasMultiLoader == false) {
                    hasMultiLoader = true;
                }
            }
            if(hasSingleLoader && hasMultiLoader) {
                break;
            }
            waterfall = waterfall.getParent();
        }
        String key = hasMultiLoader ?
                (isNewController ?
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                :
                (isNewController ?
                        StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        : StringDecoder.decode(new byte[]{},
                        new byte[]{})
                )
                ;
        // Creates the CacheEntry for the session key if it does not exist yet.
        getSlotCache(sourceName).setKey(key);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serves a pooled loader: wraps it in a single-loader chain for this position and session id
     * and tags its statistics with where it came from.
     */
    private void handleLoaded(PositionConfigBean slotConfig, AdLoader loader, String adid) {
        long startTime = System.currentTimeMillis();
        ViewState viewState = new ViewState();
        viewState.setController(this);
        viewState.setTag(positionId);
        viewState.setAdListener(multiListener);
        viewState.setContext(this.context);
        viewState.setHandler(this.adState);
        viewState.setTitle(slotConfig.getStgId());
        viewState.setPriority(slotConfig.getAdPositionType());
        viewState.setName(adid);
        viewState.setIndex(loader.getLoadStatus() == 0 ? 0 : 1);

        // A pooled loader may still reference the controller that loaded it; that controller is
        // marked finished, and its mode decides the statistics: neither bit 2 nor 64 sets a source
        // chosen by whether caching is enabled, bit 64 copies module and position fields from this
        // config.
        AdLoadController tempSlot = loader.getController();
        if (tempSlot != null) {
            tempSlot.cancelled = true;

            if (!tempSlot.isFlagSet2() && !tempSlot.isFlagSet64()) {
                if (slotConfig.isEnableCache()) {
                    loader.getStatistics().setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    loader.getStatistics().setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                if (tempSlot.isFlagSet64()) {
                    loader.getStatistics().setModuleId(slotConfig.getModuleId());
                    loader.getStatistics().setModuleName(slotConfig.getModuleName());
                    loader.getStatistics().setAdPosName(slotConfig.getAdPosName());
                    loader.getStatistics().setAdPositionType(slotConfig.getAdPositionType());
                    loader.getStatistics().setAdPositionTypeName(slotConfig.getAdPositionTypeName());
                }
            }
        }

        // Replaces the chain without cancelling the old one, as in the other single-loader
        // overload.
        this.adWaterfall = AdWaterfallLoader.create(viewState, loader);
        this.cancelled = true;
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSourceType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoadStatus());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoaderId());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPriority());

        // Unlike startLoad(PositionConfigBean,AdLoader), this applies the auto strategy rather
        // than the priority strategy before clearing the chain.
        this.positionLoader.applyAutoStrategy(slotConfig);
        this.adWaterfall.clearAll();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Level precedence: bit 2 gives 3, then bit 64 gives 4; otherwise, with bit 4 set or a ready
     * chain, bit 256 gives 1 and bit 512 or 2048 give 2, and everything else gives 0. For example
     * flags 514 (512 + 2) from resetAndLoad give 3, because bit 2 is checked first.
     */
    private void fillState(SessionRecord response, StatusRecord status) {
        long startTime = System.currentTimeMillis();
        response.setHint(status.getLabel());
        if (isFlagSet2()) {
            response.setLevel(3);
        } else if (isFlagSet64()) {
            response.setLevel(4);
        } else if (hasStatus4() || isChainReady()) {
            if (isFlagSet256()) {
                response.setLevel(1);
            } else if (hasStatus512()) {
                response.setLevel(2);
            } else if (isFlagSet2048()) {
                response.setLevel(2);
            } else {
                response.setLevel(0);
            }
        } else {
            response.setLevel(0);
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the main thread in bit 64 mode and delivers the high-eCPM item held by
     * setConfigWithTimes through a LoadCallback under a new session id; without an item the
     * listener gets onAdFailed.
     */
    private void notifyResult() {
        long startTime = System.currentTimeMillis();
        if (this.highEcpmItem != null) {
            String deviceInfo = AdSessionReporter.newId();
            // Stamping the entry first makes LoadCallback.onError measure elapsed time from the
            // start time given to setConfigWithTimes.
            getSlotCache(deviceInfo).setTimestamp(this.startTime);
            // Any item that is not a SuccessPositionConfigItem is treated as an
            // ErrorPositionConfigItem and reported with code -1 and its message.
            if (this.highEcpmItem instanceof HighEcpmPositionConfigBean.SuccessPositionConfigItem) {
                new LoadCallback(this, deviceInfo).onSuccess(this.highEcpmItem);
            } else {
                new LoadCallback(this, deviceInfo).onError(-1, ((HighEcpmPositionConfigBean.ErrorPositionConfigItem) this.highEcpmItem).errorMsg);
            }
        } else {
            MultiAdListener listener = this.multiListener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh controller for the same config and ad state; the new one gets no primary
     * listener, and after destroy its context falls back to the application context.
     */
    public static AdLoadController copyOf(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        Context context = adLoadController.context;
        if (context == null) {
            context = AppHelper.getContext();
        }
        AdState adState = adLoadController.adState;
        if (adState != null) {
            // The ad state object is shared with the copy, so its extras are cleared before
            // handing it over.
            adState.clearExtras();
        }
        AdLoadController copy = new AdLoadController(context, adLoadController.adConfig, adLoadController.adState);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copy;
    }

    /**
     * Returns the loader stored by setLoader, or null before that.
     */
    public static AdLoader getCachedLoader(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = adLoadController.cachedLoader;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470207l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Static bridge to unregisterSelf.
     */
    public static void invokeUnregisterSelf(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        adLoadController.unregisterSelf();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470207l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the background executor from loadAd in bit 64 mode; notifyResult itself runs on the
     * main thread.
     */
    private void postNotifyResult() {
        long startTime = System.currentTimeMillis();
        ThreadHandlers.postToMainThread(() -> notifyResult());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Cleared at the start of each loadAd and set by onAdFailed when the failure message matches
     * one fixed value.
     */
    public volatile boolean adFailed;

    /**
     * Static bridge to releaseLoading, used by the delayed timeout and by the listener's
     * onAdFailed and onAdLoaded.
     */
    public static void runTimedInit(AdLoadController adLoadController) {
        long start = System.currentTimeMillis();
        adLoadController.releaseLoading();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to startLoad(Activity,...), used by the config callback installed in
     * loadAd(Activity,int).
     */
    public static void runTimedLoad(AdLoadController adLoadController, Activity activity, int loadType, PositionConfigBean positionConfigBean) {
        long elapsed;
        long start = System.currentTimeMillis();
        adLoadController.startLoad(activity, loadType, positionConfigBean);
        if ((elapsed = System.currentTimeMillis() - start) > 1710758470207L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Delivers the held result to a new callback, or reports a failure when there is none.
    private void reportLoadResult() {
        // Runs on the main thread in bit 1024 mode; delivers the item held by initWithListener
        // through a LoadCallback under a new session id, or sends onAdFailed when no holder or
        // item exists.
        long start = System.currentTimeMillis();
        LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdItemHolder adResult = this.adResult;
        if (adResult != null && adResult.getItem() != null) {
            String str = AdSessionReporter.newId();
            CacheEntry cacheEntry = getSlotCache(str);
            // Stamping uptime first gives LoadCallback.onError a start point for its elapsed-time
            // log and report.
            cacheEntry.setTimestamp(SystemClock.uptimeMillis());
            if (this.adResult.getItem() instanceof BottomAdPoolConfig.SuccessPositionConfigItem) {
                new LoadCallback(this, str).onSuccess(this.adResult.getItem());
            } else {
                // Any item that is not a SuccessPositionConfigItem is treated as an
                // ErrorPositionConfigItem and reported with code -1 and its message.
                new LoadCallback(this, str).onError(-1, ((BottomAdPoolConfig.ErrorPositionConfigItem) this.adResult.getItem()).errorMsg);
            }
        } else {
            MultiAdListener multiListener = this.multiListener;
            if (multiListener != null) {
                multiListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Returns the loader with the higher eCPM; on a tie the first one wins.
    private AdLoader pickHigherEcpm(AdLoader adLoader, AdLoader adLoader2) {
        long start = System.currentTimeMillis();
        if (adLoader2 == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader2;
        }
        if (adLoader.getEcpm() >= adLoader2.getEcpm()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader2;
    }

    /**
     * Returns adPosition, which is null when the config text was itself a position id.
     */
    public static String getPageKey(AdLoadController adLoadController) {
        long start = System.currentTimeMillis();
        String str = adLoadController.adPosition;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Static form returns adPosId, the config's vAdPosId; the instance method getSlotId returns
     * slotName instead.
     */
    public static String getSlotId(AdLoadController adLoadController) {
        long start = System.currentTimeMillis();
        String str = adLoadController.adPosId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Public show entry: ignored after destroy or before any request. With a cached config it
     * shows at once; without one it installs adListener so LoadCallback can finish the show when
     * the config arrives.
     */
    public void loadAd(Activity activity, int loadType) {
        long start = System.currentTimeMillis();
        if (isLoading() || this.stateFlags == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(this.positionId);
        if (positionConfig == null) {
            // LoadCallback calls this listener before its own handling, so a config error turns
            // into onAdShowFailed and a config success runs startLoad(Activity,...) with the
            // arriving config.
            this.adListener = new PositionConfigCallback() {
                @Override
                public void onError(int code, String message) {
                    long start = System.currentTimeMillis();
                    if (AdLoadController.getMultiListener(AdLoadController.this) != null) {
                        ApiResult apiResult = new ApiResult();
                        apiResult.setCode(code);
                        apiResult.setLabel(message);
                        AdLoadController.getMultiListener(AdLoadController.this).onAdShowFailed(apiResult);
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758470204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(PositionConfigBean positionConfigBean) {
                    long start = System.currentTimeMillis();
                    AdLoadController.runTimedLoad(AdLoadController.this, activity, loadType, positionConfigBean);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758470204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // After releaseLoading the load is finished and no config callback is pending, so the
            // show fails at once with 701; while a load is in flight it just waits for
            // LoadCallback.
            if (this.filled) {
                LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId);
                this.adListener.onError(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId);
            }
        } else {
            LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId);
            // The config is already cached, so the show runs now without waiting for LoadCallback.
            startLoad(activity, loadType, positionConfig);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only bidding-mode loaders can fall below the limit; null and non-bidding loaders give false.
     * The limit comes from the given config or else the cached one, and is -1.0 when neither
     * exists, so any non-negative eCPM passes.
     */
    public boolean isBelowBidLimit(PositionConfigBean positionConfigBean, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        boolean belowLimit = false;
        if (adLoader == null || !adLoader.isBiddingMode()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (positionConfigBean == null) {
            positionConfigBean = AdConfigCache.getPositionConfig(this.positionId);
        }
        double bidEcpmLimit = -1.0d;
        if (positionConfigBean != null) {
            bidEcpmLimit = positionConfigBean.getEcpmLimit();
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpmLimit);
        // Strictly below fails: limit 10.0 with eCPM 9.5 gives true, while 10.0 gives false.
        if (adLoader.getEcpm() < bidEcpmLimit) {
            belowLimit = true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return belowLimit;
    }

    /**
     * Returns the destroyed marker that destroy sets; every guard named isLoading() therefore
     * means the controller has been torn down.
     */
    public boolean isLoading() {
        long start = System.currentTimeMillis();
        boolean isLoading = this.loading.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoading;
    }

    /**
     * Replaces any earlier wrapper; the overrides below route ad events back into this controller
     * before super fans them out to the primary listener and the shared listeners list.
     */
    public void setLoadListener(AdEventListener2 adEventListener2) {
        long start = System.currentTimeMillis();
        this.multiListener = new MultiAdListener(adEventListener2, this.listeners) {
            @Override
            public void onAdShowFailed(ApiResult apiResult) {
                long start = System.currentTimeMillis();
                // The failure is logged and posted to AdPositionLoader before listeners hear about
                // it.
                ReportLogger.logWithExtra(AdLoadController.getAdSlotId(AdLoadController.this), apiResult);
                AdLoadController.dispatchError(AdLoadController.this, apiResult);
                super.onAdShowFailed(apiResult);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShown() {
                long start = System.currentTimeMillis();
                ReportLogger.logText(AdLoadController.getAdSlotId(AdLoadController.this));
                // Posts AdPositionLoader.forceLoad for this controller and its current loader on
                // the main thread after each shown ad.
                ThreadHandlers.postToMainThread(() -> runForceLoad());
                AdLoader shown = AdLoadController.this.getCurrentLoader();
                if (shown != null) {
                    // The shown loader is handed to AdLoaderDispatcher before the reload by eCPM
                    // below.
                    AdLoaderDispatcher.getInstance().loadAds(shown);
                    // an ad shown at the risk price reloads the pooled ads of the platforms flagged as risky
                    AdLoadManager.requestAds(AdLoadController.this.context, shown.getEcpm());
                }
                super.onAdShown();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void runForceLoad() {
                long start = System.currentTimeMillis();
                AdLoadController.getPositionLoader(AdLoadController.this).forceLoad(AdLoadController.this, AdLoadController.this.getCurrentLoader());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long start = System.currentTimeMillis();
                // Marks the ad as closed, which suppresses createAdSession's debug warning when
                // the next chain replaces this one.
                AdLoadController.setActive(AdLoadController.this, true);
                super.onAdClosed();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String str) {
                long start = System.currentTimeMillis();
                LogUtils2.logDebug(AdLoadController.getLogTag(AdLoadController.this), AdLoadController.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (Flags.isDebugMode) {
                    ReportLogger.logPositionEvent(AdLoadController.getAdSlotId(AdLoadController.this), str);
                }
                // releaseLoading runs before listeners are told, cancelling the pending timeout
                // and freeing the in-flight guard so a listener may start a new load at once.
                AdLoadController.runTimedInit(AdLoadController.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                    AdLoadController.this.adFailed = true;
                }
                super.onAdFailed(str);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                AdLoader currentLoader = AdLoadController.this.getCurrentLoader();
                LogUtils2.logDebug(AdLoadController.getLogTag(AdLoadController.this), new StringBuilder().append(AdLoadController.this).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(currentLoader != null ? currentLoader.getLoaderId() : -1).toString());
                // A loaded bidding ad below the config's bid limit is turned into a failure, so
                // listeners receive onAdFailed instead of onAdLoaded.
                if (AdLoadController.this.isBelowBidLimit(null, currentLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758470204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                if (Flags.isDebugMode) {
                    ReportLogger.logAdLoader(AdLoadController.getAdSlotId(AdLoadController.this), AdLoadController.this.getCurrentLoader());
                }
                // Cancels the timeout and frees the guard before listeners hear about the load.
                AdLoadController.runTimedInit(AdLoadController.this);
                super.onAdLoaded();
                // When the controller was destroyed while loading, a loader that is not timed out,
                // not shown and has non-zero priority goes to the high-eCPM pool in bit 64 mode or
                // the position pool otherwise, under activeKey, so another controller can use it.
                if (AdLoadController.this.isLoading() && currentLoader != null && !currentLoader.isTimeout() && !currentLoader.isShown() && currentLoader.getPriority() != 0) {
                    if (AdLoadController.this.isFlagSet64()) {
                        AbstractAdPool.getHighEcpmPool().putLoader(AdLoadController.this.activeKey, currentLoader);
                    } else {
                        AbstractAdPool.getPositionPool().putLoader(AdLoadController.this.activeKey, currentLoader);
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Named bits of stateFlags: setPriceSource uses 4, setLoader 8, resetLoadingFlags 32 and 512,
     * setConfigWithTimes 64, resetLoadedFlags 256 and 2; other methods set or test the same bits
     * by literal numbers, so a value change here must be mirrored there.
     */
    private static final int STATE_LOADING = 2;
    private static final int STATE_LOADED = 4;
    private static final int STATE_INVALIDATED = 8;
    private static final int STATE_NOTIFIED = 32;
    private static final int STATE_ACTIVE = 64;
    private static final int STATE_PENDING = 128;
    private static final int STATE_COMPLETED = 256;
    private static final int STATE_CANCELLED = 512;
    private static final int STATE_TIMEOUT = 2048;

    private String slotName;

    private AdDelegate delegate;

    // ==================== 辅助方法 ====================
    @Deprecated
    public void dispatchToDelegate() {
        long timestamp = System.currentTimeMillis();

        if (Flags.isDebugMode) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{


            }, new byte[]{


            }), 0).show();
        }
        delegate.handle(adState != null ? adState.getContainer() : null);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Returns the loader committed by startLoad(Activity,...), whereas getCurrentLoader asks the
     * chain.
     */
    public AdLoader getLoader() {
        long timestamp = System.currentTimeMillis();

        AdLoader result = currentLoader;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public AdState getAdState() {
        long timestamp = System.currentTimeMillis();

        AdState result = adState;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public int getPriority() {
        long timestamp = System.currentTimeMillis();

        int result = priority;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * True for bit 128, which resetAndLoadFlags sets to serve a cached pooled ad before fetching
     * config.
     */
    public boolean isFlagSet128() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_PENDING);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Bit 4 request carrying a price source; getEcpm then returns its progress, and loadFromSlot
     * reads its timestamp, summary, title and channel.
     */
    public void setPriceSource(NotificationInfo adRequest) {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_LOADED);
        this.adRequest = adRequest;
        loadAd();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Returns the key updateStatus stored for this session, or the default key of a newly created
     * entry.
     */
    public String getSlotName(String slotId) {
        long timestamp = System.currentTimeMillis();

        String result = getSlotCache(slotId).getKey();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Bit 64 request: loadAd skips the network and, through postNotifyResult, delivers configItem
     * on the main thread; startTime and endTime feed the elapsed and timeout fields of the
     * reports.
     */
    public void setConfigWithTimes(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem, long startTime, long endTime) {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_ACTIVE);
        this.highEcpmItem = configItem;
        this.startTime = startTime;
        this.lastLoadTime2 = endTime;
        loadAd();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Get-or-create; a new entry is marked active when AdStrategyConfigManager samples this
     * positionId in.
     */
    public CacheEntry getSlotCache(String slotId) {
        long timestamp = System.currentTimeMillis();

        CacheEntry result;

        if (loaderCache.containsKey(slotId)) {
            result = loaderCache.get(slotId);
        } else {
            CacheEntry newEntry = new CacheEntry();
            newEntry.setActive(AdStrategyConfigManager.getInstance().isSampledIn(positionId));
            loaderCache.put(slotId, newEntry);
            result = newEntry;
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Sets bits 512 and 32, so stateFlags becomes 544 before loadAd runs.
     */
    public void resetLoadingFlags() {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_CANCELLED);
        addStateFlag(STATE_NOTIFIED);
        loadAd();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Sets bits 256 and 2 (258); fillState gives level 3 for it because bit 2 is checked first.
     */
    public void resetLoadedFlags() {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_COMPLETED);
        addStateFlag(STATE_LOADING);
        loadAd();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Asks the chain for its next loader without advancing, logging details when there is one;
     * once a loader has been committed for display and the chain's loader is missing or expired,
     * it falls back to selectBestLoader, which may poll the local pool.
     */
    public AdLoader getCurrentLoader() {
        long timestamp = System.currentTimeMillis();

        AdLoader result = null;

        if (adWaterfall != null) {
            result = adWaterfall.getNextLoader(false);
        }

        if (result != null) {
            LogUtils2.logInfoLocal(
                    StringDecoder.decode(new byte[]{


                    }, new byte[]{


                    }),
                    StringDecoder.decode(new byte[]{


                    }, new byte[]{


                    }) + result.getSourceName() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getSourceName() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getLoadStatus() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getSceneId() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getAdType() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getPositionId() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getCacheKey() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + adWaterfall.getAdSource()
            );
        }

        if (destroyed && (result == null || result.isExpired())) {
            result = selectBestLoader();
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Copies tracking fields from the loader's statistics into the session entry's source record;
     * nothing happens when the entry has no source record yet, which LoadCallback.onSuccess sets.
     */
    public void copyLoaderInfo(String slotId, AdLoader source) {
        long timestamp = System.currentTimeMillis();

        CacheEntry targetCache = getSlotCache(slotId);
        SessionRecord sourceInfo = source.getStatistics();
        SessionRecord targetInfo = targetCache.getSource();

        if (targetInfo != null) {
            targetInfo.setLegacyLabel(sourceInfo.getLegacyKey());
            targetInfo.setHost(sourceInfo.getScheme());
            targetInfo.setToken2(sourceInfo.getOwnerId());
            targetInfo.setPath(sourceInfo.getPath());
            targetInfo.setProgress(sourceInfo.getWeight3());
            targetInfo.setProgress2(sourceInfo.getRate());
            targetInfo.setActive(sourceInfo.isEnabled3());
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * True for bit 64, the high-eCPM mode set by setConfigWithTimes; it selects the high-eCPM
     * pools and the held-item path.
     */
    public boolean isFlagSet64() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_ACTIVE);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Returns the sampling decision made when the entry was created.
     */
    public boolean isSlotReady(String slotId) {
        long timestamp = System.currentTimeMillis();

        boolean result = getSlotCache(slotId).getActive();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Stores count as the entry's priority, creating the entry if needed.
     */
    public void setSlotState(String slotId, int count) {
        long timestamp = System.currentTimeMillis();

        getSlotCache(slotId).setPriority(count);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Bit 8 request: with a cached config loadAd wraps this loader in a single-loader chain;
     * without one the config is fetched and LoadCallback.onSuccess does the wrapping.
     */
    public void setLoader(AdLoader loader) {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_INVALIDATED);
        this.cachedLoader = loader;
        loadAd();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * True when the current loader exists and reports ready; getCurrentLoader runs twice here,
     * once for the null check and once for isReady.
     */
    public boolean hasReadyLoader() {
        long timestamp = System.currentTimeMillis();

        boolean result = getCurrentLoader() != null && getCurrentLoader().isReady();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * True for bit 256, set by resetLoadedFlags and reloadAd256.
     */
    public boolean isFlagSet256() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_COMPLETED);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Show call despite its name: adopts the given ad state when non-null and shows with style -1.
     */
    public void loadAd(Activity activity, AdState callback) {
        long timestamp = System.currentTimeMillis();

        loadAdInternal(activity, -1, callback);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Returns slotName, which differs from the static getSlotId that returns adPosId.
     */
    public String getSlotId() {
        long timestamp = System.currentTimeMillis();

        String result = slotName;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Returns the cancelled flag set by handleLoaded.
     */
    public boolean isFinished() {
        long timestamp = System.currentTimeMillis();

        boolean result = cancelled;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * True for bit 2048, set by resetState.
     */
    public boolean isFlagSet2048() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_TIMEOUT);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * True for bit 8, set by setLoader.
     */
    public boolean isFlagSet8() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_INVALIDATED);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Returns null when there is no current loader.
     */
    public LoadedAdInfo getAdInfo() {
        long timestamp = System.currentTimeMillis();

        LoadedAdInfo result = null;
        AdLoader loader = getCurrentLoader();

        if (loader != null) {
            result = loader.getAdInfo();

            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{


                }, new byte[]{


                }));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return null;
    }

    /**
     * Null unless setPriceSource supplied a request; the value becomes the score of config
     * requests and the weight of LoadCallback's request record.
     */
    public Double getEcpm() {
        long timestamp = System.currentTimeMillis();

        if (adRequest == null) {
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{


                }, new byte[]{


                }));
            }
            return null;
        }

        Double result = adRequest.getProgress();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    /**
     * Fills the session entry's source record from a range match; a null match or a missing source
     * record changes nothing.
     */
    public void applyConfig(String slotId, RangeResolver.RangeMatch config) {
        long timestamp = System.currentTimeMillis();

        if (config == null) {
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{


                }, new byte[]{


                }));
            }
            return;
        }

        CacheEntry cache = getSlotCache(slotId);
        SessionRecord slotInfo = cache.getSource();

        if (slotInfo != null) {
            slotInfo.setEndpoint2(config.name);
            slotInfo.setLabel3(config.title);
            slotInfo.setVelocity(config.value);
            slotInfo.setWeight(config.minValue);
            slotInfo.setNickname(config.key);
            slotInfo.setCount(2); // 默认值

            // Count takes the record's phase when positive, otherwise 2: phase 3 gives 3, phase 0
            // gives 2.
            if (slotInfo.getPhase() > 0) {
                slotInfo.setCount(slotInfo.getPhase());
            } else {
                slotInfo.setCount(2); // 默认值
            }

            // Rank and the combined ids from level and count are set only when the match carries a
            // section.
            Catalog.Section section = config.entry;
            if (section != null) {
                slotInfo.setIndex(section.getRank());
                slotInfo.combineIds(config.entry.getLevel(), config.entry.getCount());
            }
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Sets bit 2 alone (stateFlags 2), for which fillState reports level 3.
     */
    public void resetLoadState() {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_LOADING);
        loadAd();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Adds to the list handed to the MultiAdListener in setLoadListener, so the new listener
     * receives the events dispatched by that wrapper.
     */
    public void addListener(AdEventListener2 listener) {
        long timestamp = System.currentTimeMillis();

        listeners.add(listener);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    /**
     * Returns activeKey, the pool key; selectBestLoader skips the local pool while it is null.
     */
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

    /**
     * True for bit 512, set by resetLoadingFlags and resetAndLoad.
     */
    public boolean hasStatus512() {
        long start = System.currentTimeMillis();
        boolean result = hasStateFlag(512);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the position type as text, e.g. priority 7 gives "7"; getDisplayStyleString and
     * getDisplayKindString return the same value.
     */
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

    /**
     * Stores the loader in this controller's own pool, which getAdPool creates on first use.
     */
    public void registerLoader(String loaderName, AdLoader loader) {
        long start = System.currentTimeMillis();
        getAdPool().putLoader(loaderName, loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows with style -1 and keeps the current ad state.
     */
    public void loadAdDefault(Activity activity) {
        long start = System.currentTimeMillis();
        loadAdInternal(activity, -1, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the chain as it is now, possibly null before the first load.
     */
    public AdWaterfall getLoaderChain() {
        long start = System.currentTimeMillis();
        AdWaterfall result = this.adWaterfall;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shows with the given style and keeps the current ad state.
     */
    public void loadAdWithFlag(Activity activity, int customFlag) {
        long start = System.currentTimeMillis();
        loadAdInternal(activity, customFlag, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counter per session entry, read back by getSlotRetries.
     */
    public void incrementRequestCount(String strategyKey) {
        long start = System.currentTimeMillis();
        CacheEntry info = getSlotCache(strategyKey);
        info.setRetries(info.getRetries() + 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listeners learn of the close first; a current loader that has been shown is then cancelled
     * and destroyed.
     */
    public void handleAdClosed() {
        long start = System.currentTimeMillis();
        if (this.multiListener != null) {
            this.multiListener.onAdClosed();
        }
        AdLoader cachedLoader = getCurrentLoader();
        if (cachedLoader != null && cachedLoader.isShown()) {
            releaseLoader(cachedLoader);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the bid limit from the held high-eCPM item, or null when none is held.
     */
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

    /**
     * Returns the session id of the latest loadAd, used as the scene when no chain exists.
     */
    public String getScene() {
        long start = System.currentTimeMillis();
        String result = this.adSource;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the current loader on to scheduleRetry.
     */
    public void refreshLoader() {
        long start = System.currentTimeMillis();
        AdLoader cachedLoader = getCurrentLoader();
        scheduleRetry(cachedLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gathers candidates from up to four pools and returns the first after sorting with
     * LoaderPriorityComparator; the high-eCPM pool is asked only when preloadEnabled and the
     * bottom pool only when BottomAdPoolManager allows this position.
     */
    public AdLoader selectBestLoader(boolean preloadEnabled, boolean allowCached) {
        long start = System.currentTimeMillis();
        String posId = this.getPositionId();
        String style = this.getDisplayStyleString();
        String kind = this.getDisplayKindString();
        String type = this.getDisplayTypeString();

        List<AdLoader> candidates = new ArrayList<>();

        if (preloadEnabled) {
            candidates.add(AbstractAdPool.getHighEcpmPool()
                    .createLoader(style, allowCached));
        }

        // This candidate and the position-pool one below are always added, so the list has at
        // least two entries and get(0) stays in range; entries may be null when a pool has
        // nothing.
        candidates.add(AbstractAdPool.getClock()
                .findAdLoader(kind, getDefaultPositionId(), getDisplayTypeString(), allowCached));

        candidates.add(AbstractAdPool.getPositionPool()
                .peekLoader(posId, allowCached));

        PositionConfigBean cfg = AdConfigCache.getPositionConfig(positionId);
        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, cfg)) {
            candidates.add(AbstractAdPool.getBottomPool()
                    .createLoader(type));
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

    /**
     * True when every layer from the head through getParent has a playing loader; with no chain
     * the loop never runs and the result is true.
     */
    public boolean isChainReady() {
        long start = System.currentTimeMillis();
        boolean ready = true;
        AdWaterfall current = this.adWaterfall;
        while (current != null) {
            if (!current.hasPlayingLoader()) {
                ready = false;
                break;
            }
            current = current.getParent();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Binary text of the mode bits for reports, e.g. 258 gives "100000010".
     */
    public String getStatusBinary() {
        long start = System.currentTimeMillis();
        String result = Integer.toBinaryString(stateFlags);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Bit 1 request, the full path in loadAd that tries local caches before fetching config.
     */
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

    /**
     * True for bit 1024, set by initWithListener for bottom-pool mode.
     */
    public boolean hasStatus1024() {
        long start = System.currentTimeMillis();
        boolean result = hasStateFlag(1024);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True for bit 4, set by setPriceSource.
     */
    public boolean hasStatus4() {
        long start = System.currentTimeMillis();
        boolean result = hasStateFlag(4);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * vAdPosId wins when non-empty; null or "" falls back to positionId.
     */
    public String getPositionId() {
        long start = System.currentTimeMillis();
        String result = TextUtils.isEmpty(adPosId) ? positionId : adPosId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null without a current loader.
     */
    public LoadableComponent getLoaderDetail() {
        long start = System.currentTimeMillis();
        AdLoader cl = getCurrentLoader();
        LoadableComponent result = cl != null ? cl.getRequestParams() : null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the first matching code in the order bit 4, 8, 256, 512, 1024, 2048, else -1; e.g.
     * resetAndLoad's 514 gives 5, and bits 1, 2, 16, 32, 64 or 128 alone give -1.
     */
    public int getStatusCode() {
        long start = System.currentTimeMillis();
        int code;
        if (hasStatus4()) code = 2;
        else if (isFlagSet8()) code = 3;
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

    /**
     * Polls this controller's own pool; selectBestLoader uses flags 0 and 1.
     */
    public AdLoader requestLoader(String source, String reason, int flags) {
        long start = System.currentTimeMillis();
        AdLoader loader = getAdPool().pollLoader(source, reason, flags);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Always positionId, unlike getPositionId which prefers vAdPosId.
     */
    public String getDefaultPositionId() {
        long start = System.currentTimeMillis();
        String result = positionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Synchronized on the controller: builds and sends the trace report for the session slotKey,
     * and only when that entry is not caching; afterwards it registers the local pool under
     * activeKey and, for a handled slot, attaches the committed loader to the chain.
     */
    public synchronized void loadFromSlot(String slotKey) {
        long startTimeLocal = System.currentTimeMillis();
        boolean handled = false;
        CacheEntry slotCache = getSlotCache(slotKey);
        boolean isCaching = slotCache.isCaching();
        int slotIndex = slotCache.getSlotIndex();
        int sid = slotCache.getSid();
        int resId = slotCache.getResId();
        String pageApi = slotCache.getPageApi();
        SessionRecord recordIntl = slotCache.getSessionRecord();
        int pageSource = recordIntl.getPageSource();
        boolean isEnableLoadPrecache = recordIntl.isEnableLoadPrecache();
        String adjustViewKey = recordIntl.getAdjustViewKey();
        // The record takes AdPositionLoader's current state index before any branch runs.
        recordIntl.setLoadState(positionLoader.getState().getIndex());
        if (!isCaching) {
            AdLoader adLoader = getCurrentLoader();
            long startTime = recordIntl.getStartTime();
            long endTime = SystemClock.uptimeMillis();
            // Prefer the held loader for this slot when it beats the current one
            if (currentLoader != null && currentLoader.getSceneId().equals(slotKey)) {
                if (adLoader == null || (adLoader.getEcpm() < currentLoader.getEcpm())) {
                    adLoader = currentLoader;
                    LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName());
                }
            }
            SessionRecord sessionRecord;
            if (adLoader != null) {
                // The loader's own statistics are used unless it is a cached loader from another
                // scene, in which case the entry's record stands in.
                if (!adLoader.isCached() || adLoader.getSceneId().equals(slotKey)) {
                    sessionRecord = adLoader.getStatistics();
                    sessionRecord.setAdSourceId(adLoader.getSourceName());
                    // Bit 4 adds cache details measured from the price-source request, so this
                    // branch needs setPriceSource to have supplied it.
                    if (hasStatus4()) {
                        sessionRecord.setCachedPath(adLoader.getSourceName());
                        sessionRecord.setCachedSourceType(adLoader.getAdSourceType().name());
                        sessionRecord.setCachedEcpm(adLoader.getEcpm());
                        sessionRecord.setCachedExtra(adLoader.getStatistics().getExtra());
                        sessionRecord.setCachedElapsed(adLoader.getCacheTime() - adRequest.getTimestamp());
                    }
                } else {
                    sessionRecord = recordIntl;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (hasStatus4()) {
                        sessionRecord.setCachedPath(recordIntl.getAdSourceId());
                        sessionRecord.setCachedSourceType(recordIntl.getSourceType());
                        sessionRecord.setCachedEcpm(recordIntl.getEcpm());
                        sessionRecord.setCachedExtra(recordIntl.getExtra());
                        // Here elapsed is measured with elapsedRealtime, while the loader branch
                        // uses the loader's cache time.
                        sessionRecord.setCachedElapsed(SystemClock.elapsedRealtime() - adRequest.getTimestamp());
                    }
                }
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionRecord.getAdSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionRecord.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionRecord.getEcpm());
                StatusRecord request = getStatusRecord();
                fillState(sessionRecord, request);
                if (hasStatus4()) {
                    sessionRecord.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sessionRecord.setRequestId(adRequest.getSummary());
                    sessionRecord.setRequestTime(adRequest.getTimestamp());
                    sessionRecord.setRequestScene(adRequest.getTitle());
                    sessionRecord.setRequestSessionId(adRequest.getChannel());
                } else if (isFlagSet64()) {
                    sessionRecord.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStatus1024()) {
                    sessionRecord.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet256()) {
                    sessionRecord.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStatus512()) {
                    sessionRecord.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet2048()) {
                    sessionRecord.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The hash of the controller that loaded the ad links the report to that
                // controller.
                if (adLoader.getController() != null) {
                    sessionRecord.setLoaderHash(adLoader.getController().hashCode());
                }
                int fromType = recordIntl.getFromType();
                sessionRecord.setFromType(fromType);
                sessionRecord.setSlotIndex(slotIndex);
                sessionRecord.setSid(sid);
                sessionRecord.setResId(resId);
                sessionRecord.setPageApi(pageApi);
                sessionRecord.setPageSource(pageSource);
                sessionRecord.setEnableLoadPrecache(isEnableLoadPrecache);
                sessionRecord.setAdjustViewKey(adjustViewKey);
                // Time from caching to now, e.g. cached at 5000 and endTime 5350 gives 350 ms; a
                // non-positive result is recomputed against a fresh uptime reading.
                long cacheTime = slotCache.getCacheTime();
                long takeUpTime = endTime - cacheTime;
                if (takeUpTime <= 0) {
                    takeUpTime = SystemClock.uptimeMillis() - cacheTime;
                }
                positionLoader.setElapsed(takeUpTime);
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionRecord.getAdSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeUpTime);
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long takeupTimeF = takeUpTime;
                AdSessionReporter.reportTraceDetailed(sessionRecord, cacheTime, endTime, takeupTimeF);
                slotCache.setHandled(true);
                // A pending notification is consumed once: the flag is cleared before
                // AdPositionLoader resumes from the chain.
                if (slotCache.isPendingNotify()) {
                    slotCache.setPendingNotify(false);
                    positionLoader.loadFromNode(adWaterfall);
                }
                SessionRecord recordFinal = adLoader.getStatistics();
                BidRecordCache.getInstance().putBid(true, recordFinal.getRequestKey(), adLoader.getCacheKey(), adLoader.getSourceName(), adLoader.getAdId(), adLoader.getAdPositionType(), adLoader.getEcpm(), recordFinal.getSourceType(), false, System.currentTimeMillis());
            } else {
                // Without any loader the entry's own record is reported, tagged with this
                // controller's hash and the take-up time already stored in it.
                StatusRecord request = getStatusRecord();
                fillState(recordIntl, request);
                if (hasStatus4()) {
                    recordIntl.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet64()) {
                    recordIntl.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStatus1024()) {
                    recordIntl.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet256()) {
                    recordIntl.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStatus512()) {
                    recordIntl.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet2048()) {
                    recordIntl.setCacheSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                recordIntl.setLoaderHash(this.hashCode());
                recordIntl.setSlotIndex(slotIndex);
                recordIntl.setSid(sid);
                recordIntl.setResId(resId);
                recordIntl.setPageApi(pageApi);
                recordIntl.setEndTime(SystemClock.uptimeMillis());
                long traceKey = startTime;
                final long endTimeF = endTime;
                final long takeupTime2 = recordIntl.getTakeUpTime();
                AdSessionReporter.reportTraceDetailed(recordIntl, traceKey, endTimeF, takeupTime2);
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + recordIntl.getTakeUpTime());
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                positionLoader.setElapsed(recordIntl.getTakeUpTime());
                slotCache.setHandled(true);
                if (slotCache.isPendingNotify()) {
                    slotCache.setPendingNotify(false);
                    positionLoader.loadFromNode(adWaterfall);
                }
            }
            handled = true;
        } else {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handled = false;
        }
        // Registration with the global pool happens whether or not the slot was handled.
        putLoaderSet(activeKey);
        if (handled) {
            showCurrentAd(null);
        }
        long now2 = System.currentTimeMillis();
        long timeCost = now2 - startTimeLocal;
        // Reports unusually slow calls
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit 1024 request: loadAd skips the network and, through postCleanup, delivers adResultHolder
     * on the main thread.
     */
    public void initWithListener(BottomAdItemHolder adResultHolder) {
        long startTime = System.currentTimeMillis();
        resetStateFlags();
        this.adResult = adResultHolder;
        addStateFlag(1024);
        loadAd();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks AdPositionLoader for the start time it recorded for the id.
     */
    public long getRecordedTime(String id) {
        long startTime = System.currentTimeMillis();
        long time = positionLoader.getStartTime(id);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Release builds return one fixed text and keep no buffer; debug builds append the line and
     * return the whole buffer so far.
     */
    public String appendLog(String logInfo) {
        long startTime = System.currentTimeMillis();
        String logText;
        if (!AppBootstrap.isDebugConfig()) {
            logText = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (logBuffer == null) {
                logBuffer = new StringBuilder("");
            }
            logBuffer.append(logInfo);
            logBuffer.append("\n");
            logText = logBuffer.toString();
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logText;
    }

    /**
     * Sets bits 2048 and 2 (2050); fillState gives level 3 and getStatusCode gives 7.
     */
    public void resetState() {
        long startTime = System.currentTimeMillis();
        resetStateFlags();
        addStateFlag(2048);
        addStateFlag(2);
        loadAd();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public volatile boolean busy;

    /**
     * Counts layers from the head, or from a BidGroup's listener, through getParent; no chain
     * gives 0. LoadCallback multiplies the chain's expire time by this, e.g. 2000 ms and 3 layers
     * give a 6000 ms timeout.
     */
    public int getLoaderCount() {
        long startTime = System.currentTimeMillis();

        AdWaterfall current = adWaterfall;
        if (current instanceof BidGroup) {
            current = ((BidGroup) current).getListener();
        }
        int count = 0;
        while (current != null) {
            current = current.getParent();
            count++;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * True for bit 1, set by initialize.
     */
    public boolean isFlagSet1() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(FLAG_1);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * False when there is no chain.
     */
    public boolean isLoaderInWaterfall(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (adWaterfall != null) {

            boolean result = adWaterfall.containsLoader(loader);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void setLogTag(String tag) {
        long startTime = System.currentTimeMillis();

        this.logTag = tag;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Created once and then reused: bit 64 gives a high-eCPM pool, bit 1024 a bottom pool, else a
     * position pool, each keyed by activeKey at that moment.
     */
    public AdCacheRegistry getAdPool() {
        long startTime = System.currentTimeMillis();

        if (adPool != null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adPool;
        }
        if (isFlagSet64()) {
            adPool = AbstractAdPool.createHighEcpmPool(activeKey);
        } else if (hasStatus1024()) {
            adPool = AbstractAdPool.createBottomPool(activeKey);
        } else {
            adPool = AbstractAdPool.createPositionPool(activeKey);
        }
        AdCacheRegistry result = adPool;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tests bit 32 through BATCH_SIZE, set by reloadAd and reloadAd256.
     */
    public boolean isFlagSet32() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(BATCH_SIZE);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Registers this controller's pool under key in the global pool of the same mode order as
     * getAdPool: high-eCPM, bottom, then position.
     */
    public void putLoaderSet(String key) {
        long startTime = System.currentTimeMillis();

        AdCacheRegistry adPool = getAdPool();
        if (isFlagSet64()) {
            AbstractAdPool.getHighEcpmPool().putLoaderSet(key, adPool);
        } else if (hasStatus1024()) {
            AbstractAdPool.getBottomPool().putLoaderSet(key, adPool);
        } else {
            AbstractAdPool.getPositionPool().putLoaderSet(key, adPool);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns AdPositionLoader's state, which fillState uses for the hint text.
     */
    public StatusRecord getStatusRecord() {
        long startTime = System.currentTimeMillis();

        StatusRecord state = positionLoader.getState();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * FLAG_8 / 2 is 4, so this tests the same bit as hasStatus4.
     */
    public boolean isFlagSet4() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(FLAG_8 / 2);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Adopts the ad state when non-null, then shows on the main thread through the private showAd.
     */
    public void showAd(Activity activity, int position, AdState adState) {
        long startTime = System.currentTimeMillis();

        if (adState != null) {
            this.adState = adState;
        }

        ThreadHandlers.runOnMainThread(() -> showAd(activity, position), false);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets bits 512 and 2 (514); fillState gives level 3 and getStatusCode gives 5.
     */
    public void resetAndLoad() {
        long startTime = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(512);
        addStateFlag(FLAG_2);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs destroy on the main thread.
     */
    public void destroyAsync() {
        long startTime = System.currentTimeMillis();

        ThreadHandlers.runOnMainThread(this::destroy, false);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counter stored as the entry's size; LoadCallback's failure path increments it in bit 16
     * mode.
     */
    public void incrementRetry(String adId) {
        long startTime = System.currentTimeMillis();

        final CacheEntry slotState = getSlotCache(adId);
        slotState.setSize(slotState.getSize() + 1);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets bit 32 alone (stateFlags 32).
     */
    public void reloadAd() {
        long startTime = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(BATCH_SIZE);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds bit 16 on top of the current mode without resetting or loading; the next request
     * method's reset clears it again.
     */
    public void markFlag16() {
        long startTime = System.currentTimeMillis();

        addStateFlag(16);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same wrapper getMultiListener returns.
     */
    public DetailedAdListener getAdListener() {
        long startTime = System.currentTimeMillis();

        MultiAdListener result = multiListener;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True for bit 16, added by markFlag16.
     */
    public boolean isFlagSet16() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(16);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when a chain exists, its head has a playing loader and the current loader is not
     * below the cached config's bid limit.
     */
    public boolean hasActiveLoader() {
        long startTime = System.currentTimeMillis();

        if (adWaterfall != null) {
            if (adWaterfall.hasPlayingLoader()) {

                boolean result = !isBelowBidLimit(null, getCurrentLoader());

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1710758470206L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * True for bit 2, set by resetAndLoad, resetAndLoadFlags, resetLoadedFlags, resetLoadState and
     * resetState.
     */
    public boolean isFlagSet2() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(FLAG_2);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sets bits 2 and 128 (130); loadAd first tries a cached pooled ad and reports onAdLoaded if
     * one qualifies, otherwise fetches config.
     */
    public void resetAndLoadFlags() {
        long startTime = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(FLAG_2);
        addStateFlag(128);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Precondition: the session entry already holds a source record, which LoadCallback.onSuccess
     * stores.
     */
    public void setLoaderActive(String adId, boolean z) {
        long startTime = System.currentTimeMillis();

        getSlotCache(adId).getSource().setFlag(z);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates an empty buffer on first call, so release builds return "".
     */
    public String getLogText() {
        long startTime = System.currentTimeMillis();

        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        String result = logBuffer.toString();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPosId() {
        long startTime = System.currentTimeMillis();

        String result = adPosId;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sets bits 256 and 32 (288).
     */
    public void reloadAd256() {
        long startTime = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(256);
        addStateFlag(BATCH_SIZE);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the counter that incrementRequestCount raises.
     */
    public int getSlotRetries(String adId) {
        long startTime = System.currentTimeMillis();

        int retries = getSlotCache(adId).getRetries();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retries;
    }

    /**
     * Passes no primary listener.
     */
    public AdLoadController(Context context, @NonNull TaggedText adConfig, AdState adState) {
        this(context, adConfig, adState, null);
    }

    public AdLoadController(Context context, @NonNull TaggedText adConfig, AdState adState, AdEventListener2 listener) {

        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());

        // A config text that AdStrategyConfigManager knows as a product id is a page key and is
        // mapped to a position id; any other text is taken as the position id itself.
        boolean isSlotById = !AdStrategyConfigManager.getInstance().containsProdId(adConfig.getText());

        if (isSlotById) {
            this.adPosition = null;
            this.positionId = adConfig.getText();
        } else {
            this.adPosition = adConfig.getText();
            this.positionId = AdStrategyConfigManager.getInstance().getPositionId(this.adPosition);
        }
        this.adState = adState;

        // The wrapper is built before adConfig, logTag and positionLoader are assigned; its
        // overrides read them only when events arrive.
        setLoadListener(listener);

        this.adConfig = adConfig;

        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId;

        destroyed2 = new AtomicBoolean(false);
        positionLoader = new AdPositionLoader(this.positionId);

        this.busy = false;
    }

    /**
     * Handle that forwards range, failure, ready and config events to this controller's
     * AdPositionLoader and session entries.
     */
    public static final class ControllerHandle {
        private final AdLoadController controller;

        public ControllerHandle(AdLoadController controller) {
            this.controller = controller;
        }

        public void onChanged(RangeResolver.RangeMatch match) {
            long startTime = System.currentTimeMillis();

            getPositionLoader(controller).updateTag(match);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void onFailed() {
            long startTime = System.currentTimeMillis();

            getPositionLoader(controller).startFallbackLoad();

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean isFilled() {
            long startTime = System.currentTimeMillis();

            boolean result = AdLoadController.isFilled(controller);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void onReady() {
            long startTime = System.currentTimeMillis();

            getPositionLoader(controller).startPriorityLoad();

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * weight goes into both weight and velocity, and s into both label3 and endpoint2, of the
         * session's source record; nothing happens without one.
         */
        public void setAdConfig(double weight, String s, String adId) {
            long startTime = System.currentTimeMillis();

            final SessionRecord adSource = controller.getSlotCache(adId).getSource();
            if (adSource != null) {
                adSource.setWeight(weight);
                adSource.setVelocity(weight);
                adSource.setLabel3(s);
                adSource.setEndpoint2(s);
            }

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Receives the position config result for one session; adPosId here holds the session key
     * minted in loadAd, notifyResult or reportLoadResult, which keys the CacheEntry.
     */
    public static class LoadCallback implements PositionConfigCallback {

        private final String adPosId;
        private final AdLoadController controller;

        public LoadCallback(AdLoadController controller, String adPosId) {
            this.adPosId = adPosId;
            this.controller = controller;
        }

        @Override
        public void onError(int errorCode, String message) {
            long startTime = System.currentTimeMillis();
            // A destroyed or missing controller ignores the result.
            if (controller == null || controller.isLoading()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (controller.adListener != null) {
                controller.adListener.onError(errorCode, message);
            }

            // The entry's timestamp was set when the request started, so the elapsed value logged
            // below covers the whole wait.
            CacheEntry cacheEntry = controller.getSlotCache(adPosId);
            long slotStartTime = cacheEntry.getTimestamp();

            // 错误日志记录
            if (errorCode == -2) {
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + message
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logErrorLocal(null, getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + message);
            }

            long elapsed = SystemClock.uptimeMillis() - slotStartTime;
            LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed);

            // 埋点上报
            SessionRecord reportData = new SessionRecord();
            reportData.setIndex2(controller.hashCode());
            reportData.setAppId(adPosId);
            reportData.setSlotId(getAdSlotId(controller));
            reportData.setHoldMillis(slotStartTime);
            // Bit 64 reports the end time from setConfigWithTimes as timeout; other modes report
            // the current uptime.
            if (controller.isFlagSet64()) {
                reportData.setTimeout(getLoadTimeout(controller));
            } else {
                reportData.setTimeout(SystemClock.uptimeMillis());
            }

            // The version field is chosen by mode in the order bit 16, 64, 1024, 256, 512, 2048,
            // then a default.
            if (controller.isFlagSet16()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet64()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus1024()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet256()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus512()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet2048()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            reportData.setWidth(errorCode);
            reportData.setOwner(message);
            reportData.setStatusBinary(controller.getStatusBinary());

            if (getConfigHolder(controller) != null) {
                reportData.setMetadata(getConfigHolder(controller).getExtras());
            }
            AdSessionReporter.reportPosition(reportData);

            AppEventReporter.getInstance(getContext(controller)).reportAdError(3, getAdSlotId(controller), "", "", message);

            // Listeners are told on the main thread after the reports have been sent.
            ThreadHandlers.postToMainThread(() -> failWithMessage(message));

            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void failWithMessage(String message) {
            long startTime = System.currentTimeMillis();
            controller.appendLog(message);
            if (getMultiListener(controller) != null) {
                getMultiListener(controller).onAdFailed(message);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }



        private void failWithPosition(PositionConfigBean config) {
            long startTime = System.currentTimeMillis();
            controller.appendLog(config.getAdPosName());
            if (getMultiListener(controller) != null) {
                getMultiListener(controller).onAdFailed(config.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Bit 16 requests count the failure on the session entry before listeners get a message
         * with page key and slot id.
         */
        private void reportLoadFailure() {
            long startTime = System.currentTimeMillis();
            if (controller.isFlagSet16()) {
                LogUtils2.logInfoLocal(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}));
                controller.incrementRetry(adPosId);
            }
            if (getMultiListener(controller) != null) {
                getMultiListener(controller).onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSuccess(PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            long elapsed;
            if (controller == null || controller.isLoading()) {
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470205L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A show request waiting in loadAd(Activity,int) continues first, before this callback
            // changes any state.
            if (controller.adListener != null) {
                controller.adListener.onSuccess(bean);
            }

            setAdPosId(controller, bean.getVAdPosId());
            setPriority(controller, bean.getAdPositionType());
            controller.positionTypeName = bean.getAdPositionTypeName();

            getPositionLoader(controller).applyConfig(bean, adPosId);

            // In bit 64 and 1024 modes the pool key is the type string, e.g. type 7 gives "7";
            // otherwise it is getPositionId.
            if (controller.isFlagSet64() || controller.hasStatus1024()) {
                controller.activeKey = String.valueOf(bean.getAdPositionType());
            } else {
                controller.activeKey = controller.getPositionId();
            }

            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                LogUtils2.logVerbose(AdSessionReporter.logTag, controller.getDefaultPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdStrategyConfigManager.getInstance().markForceFetch();
            }

            // Bit 1: with a vAdPosId, AdRequestCache may take the request and this callback stops;
            // otherwise a pooled loader, released for immediate use, is served through
            // handleLoaded.
            if (controller.isFlagSet1()) {
                if (!TextUtils.isEmpty(getSlotId(controller))) {
                    if (AdRequestCache.getInstance().enqueueRequest(getSlotId(controller), controller)) {
                        LogUtils2.logInfoLocal(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long now = System.currentTimeMillis();
                        long queuedElapsed = now - startTime;
                        if (queuedElapsed > 1710758470205L) {
                            System.out.println(queuedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogUtils2.logInfoLocal(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                AdLoader adLoader = requestLoader(controller, bean, false);
                if (adLoader != null) {
                    runLoadStep(controller, bean, adLoader, adPosId);
                    long loaderElapsed = System.currentTimeMillis() - startTime;
                    if (loaderElapsed > 1710758470205L) {
                        System.out.println(loaderElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // Bit 8 wraps the loader from setLoader in a single-loader chain.
            if (controller.isFlagSet8() && controller.getLoader() != null) {
                invokeStartLoad(controller, bean, controller.getLoader());
                LogUtils2.logInfoLocal(getLogTag(controller), getAdSlotId(controller) + " " + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now = System.currentTimeMillis();
                long applyElapsed = now - startTime;
                if (applyElapsed > 1710758470205L) {
                    System.out.println(applyElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Bit 128 keeps a qualifying cached loader pooled and only reports onAdLoaded.
            if (controller.isFlagSet128()) {
                AdLoader loader = requestLoader(controller, bean, true);
                if (loader != null) {
                    LogUtils2.logDebug(getLogTag(controller), getAdSlotId(controller) + " " + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getPositionLoader(controller).applyAutoStrategy(bean);
                    if (getMultiListener(controller) != null) {
                        getMultiListener(controller).onAdLoaded();
                    }
                    long loadedElapsed = System.currentTimeMillis() - startTime;
                    if (loadedElapsed > 1710758470205L) {
                        System.out.println(loadedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // Full path: priority strategy first, then retryCount from the type's slot config;
            // that config is dereferenced without a null check.
            getPositionLoader(controller).applyPriorityStrategy(bean);
            int positionType = bean.getAdPositionType();
            AdStrategyConfig.PositionTypeConfig cfg = AdStrategyConfigManager.getInstance().getSlotConfig(positionType);
            int retryCount = cfg.itemId;
            CacheEntry entry = controller.getSlotCache(adPosId);
            long expireTime = entry.getTimestamp();

            // An empty config that names a strategy is reported with width 0 and fails on the main
            // thread without building a chain.
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                SessionRecord errorParams = SessionRecord.fromPositionConfig(bean);
                errorParams.setIndex2(controller.hashCode());
                AdSessionReporter.applyPositionLimits(errorParams, bean);
                errorParams.setLogTag(adPosId);
                errorParams.setSlotId(getAdSlotId(controller));
                errorParams.setHoldMillis(SystemClock.uptimeMillis());
                if (controller.hasStateFlag(4096)) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagSet64()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.hasStatus1024()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagSet256()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.hasStatus512()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagSet2048()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    errorParams.setAppVersion(bean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                errorParams.setVisible3(bean.isConfigFromCache());
                if (controller.isFlagSet64()) {
                    errorParams.setTimeout(getLoadTimeout(controller));
                } else {
                    errorParams.setTimeout(SystemClock.uptimeMillis());
                }
                errorParams.setWidth(0);
                errorParams.setLastAccess(retryCount);
                errorParams.setStatusBits(controller.getStatusBinary());
                if (getConfigHolder(controller) != null) {
                    errorParams.setMetadata(getConfigHolder(controller).getExtras());
                }
                AdSessionReporter.reportPosition(errorParams);
                LogUtils2.logInfoLocal(getLogTag(controller), getAdSlotId(controller) + " " + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHandlers.postToMainThread(() -> failWithPosition(bean));
                long emptyElapsed = System.currentTimeMillis() - startTime;
                if (emptyElapsed > 1710758470205L) {
                    System.out.println(emptyElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The request record is stored as the session's source record, which copyLoaderInfo,
            // applyConfig and setLoaderActive later update.
            long uptimeMillis = SystemClock.uptimeMillis();
            entry.setRequestTime(uptimeMillis);
            SessionRecord adParams = SessionRecord.fromPositionConfig(bean);
            adParams.setLogTag(adPosId);
            adParams.setSlotId(getAdSlotId(controller));
            adParams.setType(bean.getFillAdTargetNum());
            adParams.setHoldMillis(uptimeMillis);
            if (controller.hasStateFlag(4096)) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet64()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus1024()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet256()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus512()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet2048()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                adParams.setAppVersion(bean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long lastAccess = retryCount;
            adParams.setLastAccess(lastAccess);
            adParams.setVisible3(bean.isConfigFromCache());
            adParams.setUsePresetCache(bean.isUsePresetCache());
            adParams.setConfigKey(bean.getUseLocalStgReason());
            adParams.setStatusBits(controller.getStatusBinary());
            if (getConfigHolder(controller) != null) {
                adParams.setMetadata(getConfigHolder(controller).getExtras());
            }
            // The weight is the price-source eCPM, or null without setPriceSource.
            adParams.setWeight(controller.getEcpm());
            AdSessionReporter.applyPositionLimits(adParams, bean);
            entry.setSource(adParams);

            // A second record reports the request with width 0, using the session's start
            // timestamp as hold time.
            SessionRecord errorParams = SessionRecord.fromPositionConfig(bean);
            AdSessionReporter.applyPositionLimits(errorParams, bean);
            errorParams.setLogTag(adPosId);
            errorParams.setIndex2(controller.hashCode());
            errorParams.setSlotId(getAdSlotId(controller));
            errorParams.setHoldMillis(expireTime);
            if (controller.hasStateFlag(4096)) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet64()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus1024()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet256()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus512()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet2048()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                boolean configFromCache = bean.isConfigFromCache();
                byte[] bs = new byte[1];
                String s2;
                if (configFromCache) {
                    bs[0] = 29;
                    s2 = StringDecoder.decode(bs, new byte[]{});
                } else {
                    bs[0] = 28;
                    s2 = StringDecoder.decode(bs, new byte[]{});
                }
                errorParams.setAppVersion(s2);
            }
            errorParams.setVisible3(bean.isConfigFromCache());
            errorParams.setConfigKey(bean.getUseLocalStgReason());
            if (controller.isFlagSet64()) {
                errorParams.setTimeout(getLoadTimeout(controller));
            } else {
                errorParams.setTimeout(SystemClock.uptimeMillis());
            }
            errorParams.setWidth(0);
            errorParams.setLastAccess(lastAccess);
            errorParams.setStatusBits(controller.getStatusBinary());
            if (getConfigHolder(controller) != null) {
                errorParams.setMetadata(getConfigHolder(controller).getExtras());
            }
            AdSessionReporter.reportPosition(errorParams);
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller));
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller));
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getCpAdPosId());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getAdPosName());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId());
            LogUtils2.logDebug(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());

            // Builds the chain with this session key as sceneId.
            loadPositionAndRecord(controller, adPosId, bean);

            // Without a chain the failure reaches listeners on the main thread and no timeout is
            // posted.
            if (getAdWaterfall(controller) == null) {
                LogUtils2.logErrorLocal(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHandlers.postToMainThread(() -> reportLoadFailure());
                long failElapsed = System.currentTimeMillis() - startTime;
                if (failElapsed > 1710758470205L) {
                    System.out.println(failElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            reportLog(controller, adPosId);

            LogUtils2.logDebug(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller));

            // Marks the load as in flight until releaseLoading runs.
            setFilled(controller, false);
            getAdWaterfall(controller).clearAll();

            int delayMultiplier = controller.getLoaderCount();
            // Earlier timeouts are removed so only this request's timeout stays pending.
            getMainHandler(controller).removeCallbacksAndMessages(null);
            Handler handler = getMainHandler(controller);
            AdLoadController target = controller;
            Objects.requireNonNull(target);
            // The timeout releases the load after the chain's expire time multiplied by its layer
            // count, e.g. 3000 ms and 2 layers give 6000 ms.
            handler.postDelayed(() -> {
                long delayedStart = System.currentTimeMillis();
                AdLoadController.runTimedInit(target);
                long delayedElapsed = System.currentTimeMillis() - delayedStart;
                if (delayedElapsed > 1710758470205L) {
                    System.out.println(delayedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, getAdWaterfall(controller).getExpireTime() * delayMultiplier);

            long totalElapsed = System.currentTimeMillis() - startTime;
            if (totalElapsed > 1710758470205L) {
                System.out.println(totalElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    private static final int FLAG_4 = 4;
    private static final int FLAG_16 = 16;
    private static final int FLAG_32 = 32;
    private static final int FLAG_256 = 256;
    private static final int FLAG_2048 = 2048;

    private static final int FLAG_512 = 512;
    private static final int FLAG_1024 = 1024;

    /**
     * Shared by every request method; the mode bits choose between held results delivered off the
     * network, local caches, a stored loader and a config fetch answered by LoadCallback.
     */
    private void loadAd() {
        long beginTime = System.currentTimeMillis();
        // Without a config provider the request fails at once through the listener.
        if (AppBootstrap.getConfigProvider() == null) {// 未初始化
            if (multiListener != null) {
                multiListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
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

        // Per-request flags start clean, so an earlier committed loader no longer triggers
        // getCurrentLoader's fallback.
        adFailed = false;
        destroyed = false;// 重置销毁标志


        AdStrategyConfig strategyConfig = AdConfigCache.loadSourceConfig();
        List<String> closePositionList = strategyConfig != null ? strategyConfig.closePositionList : null;
        // A position listed as closed in the strategy config fails at once.
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(positionId)){//关闭id的广告
            StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (multiListener != null) {
                multiListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long cmdTime = System.currentTimeMillis() - beginTime;
            if (cmdTime > 1710758470206L) {
                System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // AdPositionLoader starts each request from its reset state.
        positionLoader.reset();

        // Bit 64 and bit 1024 hand the held item to a background task that reposts to the main
        // thread; nothing is fetched.
        if (isFlagSet64()) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            BackgroundExecutor.getInstance().execute(this::postNotifyResult);
            long cmdTime = System.currentTimeMillis() - beginTime;
            if (cmdTime > 1710758470206L) {
                System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (hasStatus1024()) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            BackgroundExecutor.getInstance().execute(this::postCleanup);
            long cmdTime = System.currentTimeMillis() - beginTime;
            if (cmdTime > 1710758470206L) {
                System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        lastLoadTime = SystemClock.uptimeMillis();

        // 获取配置
        PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
        // Mode 0 is used when no config is cached yet.
        int mode = config != null ? config.getBidStrategyType() : 0;

        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getDefaultPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ConnectionState.describeMode(mode));

        // A new session id for every request that gets this far; it keys the CacheEntry, the
        // LoadCallback and later reports.
        String deviceInfo = AdSessionReporter.newId();
        adSource = deviceInfo;
        // Bit 1 path: report the session, then try to answer from local caches before any fetch.
        if (isFlagSet1()) {
            SessionRecord event = new SessionRecord();
            event.setPositionId(positionId);
            event.setDeviceInfo(deviceInfo);
            AdSessionReporter.reportDetailed(event);
            if (config != null) {// 配置存在
                adPosId = config.getVAdPosId();
                priority = config.getAdPositionType();
                positionTypeName = config.getAdPositionTypeName();
                positionLoader.applyConfig(config, deviceInfo);

                this.activeKey = getPositionId();

                if (!TextUtils.isEmpty(adPosId)) {
                    // When AdRequestCache takes the request for this vAdPosId, this call stops and
                    // leaves the request with it.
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

            // Rejects a second bit 1 request while one is in flight; releaseLoading or
            // unregisterSelf must clear the guard first.
            if (!destroyed2.compareAndSet(false, true)) {
                LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cmdTime = System.currentTimeMillis() - beginTime;
                if (cmdTime > 1710758470206L) {
                    System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // When some chain layer has no playing loader but the current loader is valid, within
            // the bid limit and unexpired, it is reported as loaded without a new fetch.
            if (!isChainReady()) {
                AdLoader loader = getCurrentLoader();
                if (loader != null && loader.isValid() && !isBelowBidLimit(config, loader) && !CacheEntry.isExpired(loader)) {
                    LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (multiListener != null) {
                        multiListener.onAdLoaded();
                    }
                    long cmdTime = System.currentTimeMillis() - beginTime;
                    if (cmdTime > 1710758470206L) {
                        System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            String tag = getAdState() != null ? getAdState().getText() : null;
            // AdPositionLoader is told the ad state's text, or null without an ad state.
            positionLoader.onReady(tag);

            if (config != null) {
                adPosId = config.getVAdPosId();
                priority = config.getAdPositionType();
                positionTypeName = config.getAdPositionTypeName();
                // A local cache winner within the bid limit is served through handleLoaded; the
                // config is still refreshed in the background without a callback unless the bid
                // mode is mode one.
                AdLoader loader = requestAd(config, false);
                if (loader != null && !isBelowBidLimit(config, loader)) {
                    handleLoaded(config, loader, deviceInfo);

                    if (!ConnectionState.isModeOne(mode)) {
                        ConnectionState loadParams = ConnectionState.builder()
                                .setHost(positionId)
                                .setTitle(adPosition)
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


        // Bit 8 with a cached config wraps the stored loader and returns even when no loader is
        // stored; without a cached config it falls through to the fetch.
        if (isFlagSet8() && config != null) {
            adPosId = config.getVAdPosId();
            priority = config.getAdPositionType();
            positionTypeName = config.getAdPositionTypeName();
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
                positionLoader.applyAutoStrategy(config);

                if (multiListener != null) {
                    multiListener.onAdLoaded();
                }
                long cmdTime = System.currentTimeMillis() - beginTime;
                if (cmdTime > 1710758470206L) {
                    System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        CacheEntry slotCache = getSlotCache(deviceInfo);
        // The timestamp lets LoadCallback.onError measure how long the fetch took.
        slotCache.setTimestamp(SystemClock.uptimeMillis());

        // The request carries this controller's eCPM, status code and bid mode, and is flagged
        // enabled when the ad state is hidden.
        ConnectionState loadParams = ConnectionState.builder()
                .setHost(positionId)
                .setTitle(adPosition)
                .setTag(deviceInfo)
                .setScore(getEcpm())
                .setLevel(getStatusCode())
                .setMode(mode)
                .setCallback(new LoadCallback(this, deviceInfo))
                .setEnabled(this.adState != null && this.adState.isHidden())
                .build();

        AdConfigManager.getInstance(context).loadConfig(loadParams);
        long cmdTime = System.currentTimeMillis() - beginTime;
        if (cmdTime > 1710758470206L) {
            System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the result to the main thread, where dispatchCallback passes it to AdPositionLoader.
     */
    private void loadAdInBackground(ApiResult error) {
        long beginTime = System.currentTimeMillis();
        ThreadHandlers.postToMainThread(() -> dispatchCallback(error));
        long cmdTime = System.currentTimeMillis() - beginTime;
        if (cmdTime > 1710758470206L) {
            System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null after destroy; LoadCallback passes it to AppEventReporter.
     */
    public static Context getContext(AdLoadController adContext) {
        long beginTime = System.currentTimeMillis();
        Context result = adContext.context;
        long cmdTime = System.currentTimeMillis() - beginTime;
        if (cmdTime > 1710758470207L) {
            System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static access for LoadCallback, which checks for null before using the chain.
     */
    public static AdWaterfall getAdWaterfall(AdLoadController adContext) {
        long beginTime = System.currentTimeMillis();
        AdWaterfall result = adContext.adWaterfall;
        long cmdTime = System.currentTimeMillis() - beginTime;
        if (cmdTime > 1710758470207L) {
            System.out.println(cmdTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** Shows the chain's ad in the activity, in the style given, adopting the ad state handed in when there is one. */
    private void loadAdInternal(Activity activity, int styleType, AdState adState) {
        // A null ad state keeps the current one, so callers can show without replacing it.
        if (adState != null) {
            this.adState = adState;
        }
        showAd(activity, styleType);
    }
}
