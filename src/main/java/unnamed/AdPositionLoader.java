/*
 * Records one ad position's load lifecycle in a single StatusRecord and hands that record to
 * AdSessionReporter.reportObject at three points: when a session starts (onReady), when a request
 * is noted (requestAd), and when a result is summarized (finishLoad). The configuration methods
 * fill the record's descriptive fields ahead of time. logRequest and ensureInitialized start a
 * request through requestAd, and onLoadResult or forceLoad end it through processResponse.
 * processResponse walks the loader waterfall with resolveStatus and findPriority to turn the
 * chain's state into codes. The initialized and requested flags decide whether a new session label
 * is made and whether a request still needs to be noted. processResponse clears both flags only
 * when it reports a summary.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionLoader {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Returned by resolveStatus when it stops on an empty node while the chain is requesting, or
     * on an AbstractAdLoader node.
     */
    public static final int STATUS_OK = 0;
    /**
     * requestAd passes this to notifyState, and it is the only status there that can lead to
     * onReady; updateInfo passes 0 instead.
     */
    public static final int STATUS_RETRY = 1;

    /**
     * Set only on the first logRequest after construction or reset, and cleared by reset; while it
     * is null, getStartTime returns the current uptime without storing it.
     */
    private Long startTimeMillis;

    /**
     * True once markInitialized has given the record a label; processResponse clears it when a
     * summary is reported, so the next logRequest creates a fresh label.
     */
    private final AtomicBoolean initialized;

    /**
     * Set by requestAd only after the label and source checks pass; when both flags are true,
     * ensureInitialized does nothing, so repeated logRequest calls do not re-request.
     */
    private final AtomicBoolean requested;

    private final String positionId;
    /**
     * Every method mutates this one instance, and getState returns it directly, so reported and
     * returned records reflect later changes.
     */
    private final StatusRecord state;

    /**
     * Both flags start false, so the first logRequest with a config provider present labels the
     * session and then calls requestAd.
     */
    public AdPositionLoader(String positionId) {
        this.positionId = positionId;
        state = new StatusRecord();
        state.setKey(positionId);
        initialized = new AtomicBoolean(false);
        requested = new AtomicBoolean(false);
    }

    /**
     * 判断状态
     */
    private int resolveStatus(AdWaterfall loaderChain) {
        // Walks from the unwrapped node toward its parents and returns -1 for a null chain, -2 for
        // a null node or when no node matches, STATUS_OK, or a priority taken from a pending node.
        long beginMillis = System.currentTimeMillis();
        LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loaderChain == null) {
            LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdWaterfall result = unwrapNode(loaderChain);
        if (result == null) {
            LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        // Starts at -2, so stopping on a full node, or on the fall-through branch with no parent,
        // returns -2.
        int loaderLevel = -2;
        while (true) {
            LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getPriority());
            boolean loaderLoaded = result.isFull();
            boolean loaderEmpty = result.isDetached();
            if (loaderLoaded) {
                LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getPriority());
                break;
            } else if (loaderEmpty) {
                if (result.getParent() == null) {
                    LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loaderLevel = -2;
                }

                if (result.getParent() != null) {
                    result = result.getParent();
                } else {
                    result = result.getParent();
                }
            } else {
                boolean loaderPending = !result.loaded;
                boolean loaderSuccess = result.isEmpty();
                // Uses the outer chain's requesting flag, not this node's, so a non-requesting
                // AbstractAdLoader node that isEmpty still yields STATUS_OK.
                if (loaderSuccess && (loaderChain.isRequesting() || result instanceof AbstractAdLoader)) {
                    loaderLevel = STATUS_OK;
                    LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderLevel);
                    break;
                } else if (loaderPending) {
                    // A pending node that is not requesting reports its own priority; for example,
                    // a node with priority 3 that is not loaded and not requesting returns 3.
                    if (!result.isRequesting()) {
                        loaderLevel = result.getPriority();
                        LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderLevel);
                        break;
                    }

                    // While the node is requesting, the level becomes the priority of the first
                    // ready loader; if there is none, it stays at -2.
                    AdLoader successLoader = result.findFirstReady();
                    if (successLoader != null) {
                        loaderLevel = successLoader.getPriority();
                    }
                    LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderLevel);
                    break;
                } else if (result.getParent() != null) {
                    result = result.getParent();
                } else {
                    LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
            }
            // Reached only after moving to a parent, so walking past the root ends the loop with
            // -2.
            if (result == null) {
                loaderLevel = -2;
                break;
            }
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderLevel;
    }

    /**
     * Replaces the node with its listener only when it is a BidGroup with priority 0; every other
     * node is returned unchanged. Callers treat a null result as code -2.
     */
    private AdWaterfall unwrapNode(AdWaterfall loaderChain) {
        long beginMillis = System.currentTimeMillis();
        AdWaterfall chainNode = loaderChain;
        if (chainNode.getPriority() == 0 && chainNode instanceof BidGroup) {
            BidGroup controller = (BidGroup) chainNode;
            chainNode = controller.getListener();
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chainNode;
    }

    /**
     * 主动加载广告
     */
    private void loadAd(AdLoadController controller) {
        long beginMillis = System.currentTimeMillis();
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestAd(controller);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null-safe: returns null when no AdState is attached, which leaves onReady's description
     * untouched.
     */
    private String getInfoId(AdState callback) {
        long beginMillis = System.currentTimeMillis();
        String infoId = callback != null ? callback.getText() : null;
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoId;
    }

    /**
     * Returns at once when a session is labelled and already requested. Otherwise it labels the
     * session if needed and calls loadAd. For example, initialized true with requested false (an
     * earlier requestAd stopped on an empty source) just retries requestAd. Labelling first
     * matters because requestAd does nothing without a label.
     */
    private void ensureInitialized(AdLoadController controller) {
        long beginMillis = System.currentTimeMillis();
        boolean requestInit = initialized.get();
        boolean requestLoaded = requested.get();
        if (requestInit && requestLoaded) {
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!requestInit) {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            markInitialized();
        } else {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        loadAd(controller);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes findPriority's result to the sequence, replacing the resolveStatus value that
     * processResponse stored just before, and then reports the record.
     */
    private void finishLoad(AdWaterfall loaderChain) {
        long beginMillis = System.currentTimeMillis();
        state.setSequence(findPriority(loaderChain));
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // result
        AdSessionReporter.reportObject(state);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 标识一次分析
     */
    private void markInitialized() {
        long beginMillis = System.currentTimeMillis();
        state.setLabel(IdGenerator.createUniqueId());
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getLabel());
        initialized.set(true);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls onReady only when the config provider and app context are both present, the status is
     * STATUS_RETRY, and no label exists yet; TextUtils.isEmpty treats null and "" alike.
     */
    private void notifyState(int status, String adInfo) {
        long beginMillis = System.currentTimeMillis();
        AdSdkConfig configProvider = AppBootstrap.getConfigProvider();
        if (configProvider != null && AppBootstrap.getAppContext() != null) {
            if (status == STATUS_RETRY && TextUtils.isEmpty(state.getLabel())) {
                onReady(adInfo);
            }
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 收集统计信息
     */
    private void processResponse(AdLoadController controller) {
        long beginMillis = System.currentTimeMillis();
        boolean shouldReportSummary = true;

        int httpStatus = state.getHttpStatus();
        boolean system500 = httpStatus == 500;
        if (system500) {
            String system500position = state.getTitle();
            if (!TextUtils.isEmpty(system500position)) {
                CacheEntry system500cache = controller.getSlotCache(system500position);
                boolean hasCache = system500cache.getReady();
                if (!hasCache) {
                    system500cache.setClosed(true);
                    shouldReportSummary = false;
                }
            }
        }

        // 结果状态码
        int result = resolveStatus(controller.getLoaderChain());
        state.setSequence(result);
        if (shouldReportSummary) {
            requested.set(false);
            initialized.set(false);
            finishLoad(controller.getLoaderChain());
        } else {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 初始化本地时节点参数
     */
    public void applyConfig(PositionConfigBean adPositionConfig, String position) {
        long beginMillis = System.currentTimeMillis();
        state.setKey(positionId);
        // PositionConfig
        state.setHost(adPositionConfig.getAdPosName());
        state.setAttempts(adPositionConfig.getAdPositionType());
        state.setMessage(adPositionConfig.getAdPositionTypeName());
        state.setDetail(adPositionConfig.getVAdPosId());
        state.setPath(adPositionConfig.getVadPosName());
        state.setSource(adPositionConfig.getStgId());
        state.setReason(adPositionConfig.getStgName());
        state.setToken(adPositionConfig.getCrowdId());
        // Request
        state.setTitle(position);
        // AdPositionConfigItem last
        PositionConfigBean.PositionConfigItem lastItem = adPositionConfig.getAdConfig() != null && adPositionConfig.getAdConfig().size() > 0 ? adPositionConfig.getAdConfig().get(adPositionConfig.getAdConfig().size() - 1) : null;
        int priority = lastItem != null ? lastItem.getPriorityS() : 0;
        state.setMaxRetries(priority);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启用优先策略
     */
    public void startPriorityLoad() {
        long beginMillis = System.currentTimeMillis();
        state.setRetryCount(1);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Ignores a null match or an empty key, so the previous region stays. applyAutoStrategy and
     * applyPriorityStrategy also write the region, and whichever runs last wins.
     */
    public void updateTag(RangeResolver.RangeMatch config) {
        long beginMillis = System.currentTimeMillis();
        String cityId = config != null ? config.key : null;
        if (TextUtils.isEmpty(cityId)) {
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String cachedId = state.getRegion();
        if (TextUtils.isEmpty(cachedId) || !cityId.equals(cachedId)) {
            state.setRegion(cityId);
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 写入请求结果信息
     */
    public void onLoadResult(AdLoadController controller, AdLoader loader, ApiResult apiResult) {
        long beginMillis = System.currentTimeMillis();
        if (apiResult != null && apiResult.getCode() == 701) {
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (state.getLabel() == null || !(AppBootstrap.getConfigProvider() != null)) {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (loader != null) {
                state.setWeight(loader.getStatistics().getWeight());
                state.setRate(loader.getStatistics().getRate());
            }
            state.setClosed(false);
            // 处理结果
            if (apiResult != null) {
                state.applyStatusCode(apiResult.getCode());
                state.setOwner(apiResult.getLabel());
            }
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            processResponse(controller);
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取统计信息
     */
    public StatusRecord getState() {
        long beginMillis = System.currentTimeMillis();
        StatusRecord record = state;
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * 写入耗时时间
     */
    public void setElapsed(long elapsed) {
        long beginMillis = System.currentTimeMillis();
        state.setTimestamp(elapsed);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建默认策略
     */
    public void startFallbackLoad() {
        long beginMillis = System.currentTimeMillis();
        state.setRetryCount(2);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 根据状态配置节点
     */
    public void applyAutoStrategy(PositionConfigBean adPositionConfig) {
        long beginMillis = System.currentTimeMillis();
        String adStrategyId = adPositionConfig.getAutoStrategyId();
        int stgCount = adPositionConfig.getAutoStrategyType();
        state.setIndex(1);
        state.setRegion(adStrategyId);
        state.setCount(stgCount);
        boolean loadPriority = adPositionConfig.getAdConfig() != null && adPositionConfig.getAdConfig().size() > 0;
        if (loadPriority) {
            startPriorityLoad();
        } else {
            startFallbackLoad();
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录加载成功
     */
    public void forceLoad(AdLoadController controller, AdLoader loader) {
        long beginMillis = System.currentTimeMillis();
        if (state.getLabel() == null || !(AppBootstrap.getConfigProvider() != null)) {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (loader != null) {
                state.setWeight(loader.getStatistics().getWeight());
                state.setRate(loader.getStatistics().getRate());
            }
            state.setClosed(true);
            // 处理结果
            state.setCategory(0);
            state.setHttpStatus(200);

            state.setOwner("");
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            processResponse(controller);
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 预请求广告
     */
    public void requestAd(AdLoadController controller) {
        long beginMillis = System.currentTimeMillis();
        AdLoader loader = controller.getCurrentLoader();
        AdState callback = controller.getAdState();
        // An empty source from a null chain makes the request stop at the empty-source check
        // below.
        String source = controller.getLoaderChain() != null ? controller.getLoaderChain().getAdSource() : "";
        String infoId = getInfoId(callback);
        notifyState(STATUS_RETRY, infoId);
        // 判断请求是否已经开始
        if (state.getLabel() == null) {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(source)) {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        requested.set(true);

        long currTimeMillis = SystemClock.uptimeMillis();
        state.setEndMillis(currTimeMillis);
        if (state.getElapsed() == null) {
            state.setElapsed(currTimeMillis);
        }

        // endtime - start time
        long endAdTime = state.getEndMillis() - state.getStartMillis();
        // take time
        long totalTime = currTimeMillis - state.getElapsed();
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + endAdTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalTime);
        // Cached values are used only when the session record has a non-empty nickname; otherwise
        // the retry count chosen by the strategy methods decides the defaults.
        SessionRecord cache = controller.getSlotCache(source).getSource();
        if (cache != null && !TextUtils.isEmpty(cache.getNickname())) {
            state.setWeight(cache.getWeight3());
            state.setRate(cache.getRatio2());
            state.setRatio(cache.getScale());
            state.setEndpoint(cache.getNickname());
            state.setPayload(cache.getOwner());
        } else {
            if (state.getRetryCount() == 1) {
                state.setRatio(-1.0);
                state.setEndpoint("");
                state.setPayload("");
            } else {
                state.setRatio(0.0);
            }
        }
        // Running starts false on each request and becomes true only when the handle is filled and
        // a current loader exists.
        state.setRunning(false);

        AdLoadController.ControllerHandle bindingParams = new AdLoadController.ControllerHandle(controller);
        boolean isInterceptorEnable = bindingParams.isFilled();
        // A filled handle skips the waterfall walk: the bound becomes -2 and the retry count
        // becomes 4 with a loader or 3 without one, replacing the strategy's value.
        if (isInterceptorEnable) {
            if (loader != null) {
                state.setRunning(true);
                state.setRetryCount(4);
            } else {
                state.setRetryCount(3);
            }
            state.setBound(-2);
        } else {
            long startMillis = System.currentTimeMillis();
            int status = resolveStatus(controller.getLoaderChain());
            state.setBound(status);
            long endMillis = System.currentTimeMillis();
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getBound() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Active keeps the running value from the first request after construction or reset,
        // because reset sets it back to null.
        if (state.getActive() == null) {
            state.setActive(state.getRunning());
        }
        // 写入数据
        if (initialized.compareAndSet(false, true)) {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            markInitialized();
        }
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdSessionReporter.reportObject(state);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes status 0, which notifyState never acts on, so this call only logs.
     */
    public void updateInfo(String info) {
        long beginMillis = System.currentTimeMillis();
        notifyState(0, info);
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The sourceLabel argument is used only in the log line.
     */
    public long getStartTime(String sourceLabel) {
        long beginMillis = System.currentTimeMillis();
        long result;
        if (startTimeMillis != null) {
            result = startTimeMillis;
        } else {
            result = SystemClock.uptimeMillis();
        }
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 复位
     */
    public void reset() {
        long beginMillis = System.currentTimeMillis();
        state.setTimestamp(0L);
        startTimeMillis = null;
        state.setIndex(2);
        // 重置状态
        state.setActive(null);
        state.setElapsed(null);
        state.setSequence(-1);
        state.setWeight(0.0);
        state.setRate(0.0);
        state.setRatio(-1.0);
        state.setPayload("");
        state.setEndpoint("");
        state.setRetryCount(0);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a summary through finishLoad without clearing the flags, unlike processResponse.
     */
    public void loadFromNode(AdWaterfall loaderChain) {
        long beginMillis = System.currentTimeMillis();
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        finishLoad(loaderChain);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns -1 for a null chain, -2 for a null node, and -1 when the unwrapped node is an
     * AdWaterfallLoader. It then walks up the parents and returns the first finished or full
     * node's priority. A detached root returns -1, and walking past the root also keeps -1. For
     * example, A (priority 2, neither finished nor full) with a full parent B (priority 1) returns
     * 1.
     */
    public int findPriority(AdWaterfall loaderChain) {
        long beginMillis = System.currentTimeMillis();
        LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loaderChain == null) {
            LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdWaterfall chainNode = unwrapNode(loaderChain);
        if (chainNode == null) {
            LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        int priorityS = -1;
        if (chainNode instanceof AdWaterfallLoader) {
            LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priorityS;
        }
        do {
            LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + chainNode.getPriority());
            // Checked before the detached test, so a finished root returns its priority even when
            // it is detached.
            if (chainNode.isFinished()) {
                priorityS = chainNode.getPriority();
                LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityS);
                break;
            }
            boolean nodeNoNext = chainNode.getParent() == null;
            boolean nodeLastStage = chainNode.isDetached();
            if (nodeNoNext && nodeLastStage) {
                LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costMillis = System.currentTimeMillis() - beginMillis;
                if (costMillis > 1710758470200L) {
                    System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }
            if (chainNode.isFull()) {
                priorityS = chainNode.getPriority();
                LogUtils2.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityS);
                break;
            }
            chainNode = chainNode.getParent();
        } while (chainNode != null);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priorityS;
    }

    /**
     * A non-empty info replaces the description; an empty one keeps the old value. Unlike
     * notifyState, only the config provider is required. The start time set here is the base that
     * requestAd subtracts for endAdTime.
     */
    public void onReady(String info) {
        long beginMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(info)) {
            state.setDescription(info);
        }
        boolean isInitialized = (AppBootstrap.getConfigProvider() != null);
        if (!isInitialized) {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long currMillis = SystemClock.uptimeMillis();
        state.setStartMillis(currMillis);
        LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        markInitialized();
        // track
        AdSessionReporter.reportObject(state);
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启用优先策略
     */
    public void applyPriorityStrategy(PositionConfigBean adPositionConfig) {
        long beginMillis = System.currentTimeMillis();
        String adStrategyId = adPositionConfig.getAutoStrategyId();
        int stgCount = adPositionConfig.getAutoStrategyType();
        state.setIndex(0);
        state.setRegion(adStrategyId);
        state.setCount(stgCount);
        boolean loadPriority = adPositionConfig.getAdConfig() != null && adPositionConfig.getAdConfig().size() > 0;
        if (loadPriority) {
            startPriorityLoad();
        } else {
            startFallbackLoad();
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Does nothing until a config provider exists. The start time is captured only on the first
     * call since construction or reset, so later calls and getStartTime see the original value.
     */
    public void logRequest(AdLoadController controller, String position, String source) {
        long beginMillis = System.currentTimeMillis();
        boolean initSuccess = (AppBootstrap.getConfigProvider() != null);
        if (!initSuccess) {
            long costMillis = System.currentTimeMillis() - beginMillis;
            if (costMillis > 1710758470200L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureInitialized(controller);
        if (startTimeMillis == null) {
            long startMillis = SystemClock.uptimeMillis();
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + startMillis);
            startTimeMillis = startMillis;
        } else {
            LogUtils2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + startTimeMillis);
        }
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until markInitialized has run on this instance.
     */
    public String getCurrentTag() {
        long beginMillis = System.currentTimeMillis();
        String label = state.getLabel();
        long costMillis = System.currentTimeMillis() - beginMillis;
        if (costMillis > 1710758470200L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }


}
