/*
 * Runs one ad position as a waterfall layer. It fetches a candidate list through requestor, hands
 * that list to a LayerLoadScheduler and leaves ordering, preemption and retry bookkeeping to the
 * scheduler. clearAll starts each round: it resets the scheduler, then either retries at once when
 * hasCachedAds is true or asks requestor.loadAds for candidates. That callback stores the list and
 * calls loadCandidates, which starts the scheduler. The ready and error callbacks wrap the
 * parent's handling between startLoader and onLoaderFinished, and cancel destroys the scheduler
 * and drops the candidates.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

// 其他广告位加载器的基类
public abstract class AbstractPositionAdLoader extends WaterfallLayer {

    public static final String TAG = StringDecoder.iIll(new byte[]{},
            new byte[]{});

    /**
     * Delivers the candidate list asynchronously through the loadAds callback. It must be assigned
     * before clearAll runs, because resetSlotController calls setLogInfo on it.
     */
    public AdListHandler requestor;

    /**
     * Used only in log text, in clearAll and in the log buffer filled by loadCandidates.
     */
    public String positionKey;

    /**
     * Set by onCandidatesLoaded and set to null by cancel. While it is null or empty, isEmpty is
     * true, so loadCandidates calls retryRequest instead of starting the scheduler.
     */
    public List<AdCandidate> candidates;

    /**
     * Built once in the constructor with this layer as its owner. Ordering, preemption, retry
     * notifications and debug descriptions of loaders all go through this one instance, so it is
     * never replaced, only reset, stopped or destroyed.
     */
    public final LayerLoadScheduler slotController;


    // 构造函数，初始化广告位加载器
    public AbstractPositionAdLoader(ViewState viewState, PositionConfigBean positionConfigBean) {
        super(viewState);
        this.batchMode = true;
        // 创建广告加载调度器
        this.slotController = new AdLoadScheduler(this);

    }


    /**
     * Receives the list that clearAll passes to requestor.loadAds as a method reference. The steps
     * run in order: store the list, give it to the scheduler, then load. If it arrives empty,
     * candidates is non-null but has size 0, so isEmpty is true and loadCandidates goes straight
     * to retryRequest.
     */
    private void onCandidatesLoaded(List candidateAdList) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Must come before loadCandidates, because isEmpty inside it reads this field.
        this.candidates = candidateAdList;

        // 将候选广告交给调度器
        slotController.setLoaderList(candidateAdList);

        // 开始加载候选广告
        loadCandidates();
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }


    // 调度重试请求
    @Override
    public void scheduleTimeout() {
        // This override schedules nothing; it only takes two clock readings and compares them.
        long startTime = System.currentTimeMillis(); // 记录开始时间
        long normalDuration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (normalDuration > 1710758470136L) {
            System.out.println(normalDuration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    // 检查是否跳过加载
    public boolean shouldSkipLoad() {
        // Always returns false here, so the early return in clearAll at this check never happens
        // unless a subclass overrides this.
        long startTime = System.currentTimeMillis(); // 记录开始时间
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * Wraps the parent's handling: startLoader runs before super.onAdReady and onLoaderFinished
     * runs after it. The false flag marks a successful load, unlike the true passed by onAdError,
     * so the scheduler sees the start and end of each outcome in order.
     */
    @Override
    public void onAdReady(AdLoader adReady) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // 加载前启动
        slotController.startLoader(adReady, false);

        // 父类处理广告就绪
        super.onAdReady(adReady);
        // 通知调度器加载结束
        slotController.onLoaderFinished(adReady, false);
        long normalDuration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (normalDuration > 1710758470136L) {
            System.out.println(normalDuration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }


    // 检查日志是否启用
    public boolean isLogEnabled() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // dispatchState checks this so it builds the loader dump only when logging is on.
        boolean isEnabled = LogUtils2.isEnabled();
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    // 比较广告加载器
    @Override
    public boolean isBetterLoader(AdLoader adLoader1, AdLoader adLoader2) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Passes the loaders in reverse order, so the scheduler's first argument is adLoader2 and
        // its second is adLoader1.
        boolean result = slotController.compareLoaders(adLoader2, adLoader1);
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return result; // 比较加载器并返回结果
    }

    // 获取标签
    public String getTag() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Every instance returns the same static TAG, which both resetSlotController and the debug
        // dump pass on.
        String tag = TAG; // 返回标签
        long normalDuration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (normalDuration > 1710758470136L) {
            System.out.println(normalDuration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }


    // 重置状态
    public void resetSlotController() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Order matters here: reset the scheduler first, then give it the current logTag,
        // logPrefix and tag, then pass the same tag to requestor. A null requestor throws a
        // NullPointerException here, before any loading starts.
        slotController.reset(); // 重置槽控制
        slotController.setAdInfo(logTag, logPrefix, getTag()); // 设置广告信息
        requestor.setLogInfo(getTag(), logPrefix); // 设置位置信息
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }


    // 取消操作
    @Override
    public void cancel() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // The parent cancels first, then the scheduler is destroyed.
        super.cancel(); // 调用父类取消
        slotController.destroy(); // 销毁槽控制
        // After this, isEmpty reports true until a new candidate list arrives.
        candidates = null; // 清空候选
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    // 分发状态
    @Override
    public void dispatchState() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Only when logging is enabled does this walk the loader chain and log each loader's
        // source name, ecpmRank and scheduler description, followed by the current ad.
        // super.dispatchState runs in either case.
        if (isLogEnabled()) {
            LogUtils2.logDebug(getTag(), logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            // Follows getNext links from head; a null head skips the loop.
            AdLoader current = head;
            while (current != null) {
                String scoreString = slotController.describeLoader(current);
                LogUtils2.logDebug(getTag(),
                        logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}) + current.getSourceName()
                                + StringDecoder.iIll(new byte[]{}, new byte[]{}) + current.ecpmRank
                                + StringDecoder.iIll(new byte[]{}, new byte[]{}) + scoreString);
                current = current.getNext(); // 移动到下一个加载器
            }
            // Skipped when no ad is current, so only the chain lines are logged.
            if (currentAd != null) {
                LogUtils2.logInfoLocal(getTag(),
                        logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}) + currentAd.getSourceName()
                                + StringDecoder.iIll(new byte[]{}, new byte[]{}) + currentAd.ecpmRank
                                + StringDecoder.iIll(new byte[]{}, new byte[]{}) + currentAd.getSourceName()
                                + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            LogUtils2.logDebug(getTag(), logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        super.dispatchState(); // 调用父类状态分发
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    // 广告错误
    @Override
    public void onAdError(AdLoader adLoader) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Same bracket as onAdReady, but with true so the scheduler records a failure.
        slotController.startLoader(adLoader, true); // 启动加载器
        super.onAdError(adLoader); // 调用父类处理错误
        slotController.onLoaderFinished(adLoader, true); // 通知加载完成
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470136L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    // 检查是否为空
    @Override
    public boolean isEmpty() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // The short-circuit order means size() is only called once candidates is known to be
        // non-null. This is true before the first callback, after cancel, and for a zero-length
        // list.
        boolean result = super.isEmpty() || candidates == null || candidates.size() == 0; // 检查空状态
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470136L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return result; // 返回结果
    }

    // 加载跳过
    public void onLoadSkipped() {
        // Does no work here; clearAll calls it just before retryRequest when cached ads exist.
        long startTime = System.currentTimeMillis(); // 记录开始时间
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    // 检查并重试
    @Override
    public void checkAndRetry(AdLoader adLoader) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Example with canLoad true: depth 3 and size 2 takes this branch and passes 2 to the
        // scheduler. Depth 3 and size 3 takes the second branch and only logs. Depth 1 and size 1
        // takes the third branch. When canLoad is false, no branch runs.
        boolean shouldRetry = refCounter.getSize() < depth && canLoad();
        if (shouldRetry) {
            LogUtils2.logInfoBlock(logTag,
                    logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}) + refCounter.getSize()
                            + StringDecoder.iIll(new byte[]{}, new byte[]{}) + depth
                            + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            // This is the only branch that tells the scheduler anything; the other two only log.
            slotController.onLoaderStateChanged(adLoader, refCounter.getSize());
        } else if (canLoad() && depth > 1 && refCounter.getSize() >= depth) {
            LogUtils2.logInfoBlock(logTag,
                    logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}) + refCounter.getSize()
                            + StringDecoder.iIll(new byte[]{}, new byte[]{}) + depth
                            + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        } else if (canLoad() && depth <= 1) {
            LogUtils2.logInfoLocal(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }


    // 重置
    @Override
    public void resetState() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Only stops the scheduler. Afterwards hasNewerLoader returns true whenever depth is above
        // 1.
        slotController.stop(); // 停止槽控制
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470136L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    // 设置活动
    public void setActive(boolean active) {
        // The argument is ignored; nothing changes state.
        long startTime = System.currentTimeMillis(); // 记录开始时间
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470136L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    // 是否可抢占
    @Override
    public boolean canPreempt(AdLoader adLoader) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Whether the loader may preempt depends entirely on the scheduler's advanceLoaders
        // result.
        boolean result = slotController.advanceLoaders(adLoader); // 调用 advanceLoaders 方法
        long normalDuration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (normalDuration > 1710758470136L) {
            System.out.println(normalDuration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public abstract boolean isCacheEnabled();

    // 加载中状态
    public void loadCandidates() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Once cancelled, this returns before touching pendingLoaders or the scheduler.
        if (cancelled) {
            long duration = System.currentTimeMillis() - startTime; // 计算执行时间
            // 超过阈值时打印执行时间
            if (duration > 1710758470137L) {
                System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Cleared before the empty check, so a retried round does not start with entries left from
        // an earlier round.
        pendingLoaders.clear();
        // With no candidates, the scheduler is never started; retryRequest is called instead.
        if (isEmpty()) {
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            retryRequest(); // 重试请求
            long duration = System.currentTimeMillis() - startTime; // 计算执行时间
            // 超过阈值时打印执行时间
            if (duration > 1710758470137L) {
                System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Records the position key in the layer's log buffer before loading starts.
        log.append(positionKey).append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        slotController.startLoading();

        // Copies the chain head into loaderCache as it stands after startLoading has run.
        loaderCache.head = head;
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    // 是否有更新的加载器
    @Override
    public boolean hasNewerLoader() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // Example: a stopped scheduler with depth 2 gives true; with depth 1 it is always false.
        boolean result = slotController.isStopped() && depth > 1; // 检查是否有更新的加载器
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return result; // 返回检查结果
    }

    // 加载器是否有效
    @Override
    public boolean isLoaderValid(AdLoader adLoader) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        // A loader that is already ready counts as valid even when the parent check rejects it.
        boolean isValid = super.isLoaderValid(adLoader) || adLoader.isReady(); // 检查加载器有效性
        long normalDuration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (normalDuration > 1710758470137L) {
            System.out.println(normalDuration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }

    // 检查是否有缓存的广告
    public abstract boolean hasCachedAds();

    // 重置状态后请求广告候选列表
    @Override
    public void clearAll() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        LogUtils2.logDebug(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionKey
                + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        // 重置状态
        resetSlotController();

        // This check never returns early here, because shouldSkipLoad returns false.
        if (shouldSkipLoad()) {
            long duration = System.currentTimeMillis() - startTime; // 计算执行时间
            // 超过阈值时打印执行时间
            if (duration > 1710758470137L) {
                System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // When cached ads exist, no network request is made: the code logs a warning, calls
        // onLoadSkipped and retries. Otherwise it falls through to requestor.loadAds, whose
        // callback continues the round in onCandidatesLoaded.
        if (hasCachedAds()) {
            LogUtils2.logWarn(logTag, positionKey + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            onLoadSkipped();
            retryRequest();// 重试请求
            long duration = System.currentTimeMillis() - startTime; // 计算执行时间
            // 超过阈值时打印执行时间
            if (duration > 1710758470137L) {
                System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 通过 AdListHandler 请求广告，
        // 候选数据通过 onCandidatesLoaded 回调加载
        requestor.loadAds(this::onCandidatesLoaded);
        long duration = System.currentTimeMillis() - startTime; // 计算执行时间
        // 超过阈值时打印执行时间
        if (duration > 1710758470137L) {
            System.out.println(duration + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }
}
