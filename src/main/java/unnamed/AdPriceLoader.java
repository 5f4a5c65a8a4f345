/*
 * Drives one ad slot's price-based load on behalf of the BidGroup passed in. startLoad records the
 * best eCPM per source from the slot's loader chain, lets only the first call past the loading
 * flag, and waits for the ad strategy configuration: at once when AdConfigCache reports it valid,
 * otherwise through a DelayedCallback registered with AdStrategyManager. A background task then
 * reports slot state, applies the prices and calls onFailed, after which notifyFailed runs on the
 * main thread to clear the slot's chain or reschedule it. Flags on the shared BidGroup carry state
 * between these steps.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载器，负责处理广告加载的核心逻辑
 */
public class AdPriceLoader implements AdRequestTracker {
    /**
     * Shared slot state: this class both reads and sets its flags, so changes made here are seen
     * by anything else using the same BidGroup.
     */
    private final BidGroup adSlot;
    /**
     * Set by the first startLoad call that wins the compare-and-set; nothing in this class clears
     * it, so later startLoad calls on this instance return early.
     */
    private final AtomicBoolean loading;
    private final String logTag;
    private final String logSuffix;

    public AdPriceLoader(BidGroup controller) {
        this.adSlot = controller;
        this.loading = new AtomicBoolean(false);
        this.logTag = controller.logTag;
        // The controller's logPrefix is kept as logSuffix and placed in front of every log message
        // here.
        this.logSuffix = controller.logPrefix;
    }

    /**
     * 通知广告结果
     * @param validResult 是否有效的结果
     */
    private void reportResult(boolean validResult) {
        // Elapsed milliseconds are measured around the body and printed only when they exceed the
        // long constant; most methods below repeat this pattern, which does not affect their
        // results.
        long st = System.currentTimeMillis();
        if (adSlot.getController() != null) {
            // The slot state for regionKey is 1 when RangeResolver found an entry and 0 otherwise;
            // nothing is reported when the slot has no controller.
            adSlot.getController().setSlotState(adSlot.regionKey, validResult ? 1 : 0);
        }
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在后台线程执行加载操作
     * @param prices 广告源价格映射
     * @param result 回调结果
     */
    private void runLoadInBackground(Map prices, Boolean result) {
        // The prices map captured in startLoad goes to loadWithPrices on a background thread, so
        // this method returns before that work runs.
        long st = System.currentTimeMillis();
        // 记录日志
        LogUtils2.logInfoLocal(logTag, 
            logSuffix + 
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // 在后台线程中执行加载
        ThreadHandlers.postToBackground(() -> loadWithPrices(prices));
        
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 收集各广告源的最高价格
     * @return 广告源ID到价格的映射
     */
    private Map<String, Double> collectPrices() {
        long st = System.currentTimeMillis();
        Map<String, Double> prices = new HashMap<>();
        // The walk starts at the slot's head loader and follows getNext until null, so an empty
        // chain yields an empty map.
        AdLoader loader = adSlot.head;
        
        // 遍历所有广告加载器
        while (loader != null) {
            // Only loaders that are loaded or still loading count; one with no price that is not
            // cached is recorded as -1, so its source still appears in the map.
            if (loader.isLoaded() || loader.isLoading()) {
                String srcId = loader.getSourceName();
                double price = -1;
                
                if (loader.hasPrice() || loader.isCached()) {
                    price = loader.getEcpm();
                }
                
                // For a repeated source the higher price wins: 1.5 then 2.0 leaves 2.0, and a -1
                // placeholder is replaced by a later real price such as 0.8.
                if (!prices.containsKey(srcId)) {
                    prices.put(srcId, price);
                } else {
                    Double last = prices.get(srcId);
                    double lastPrice = (last == null) ? -1 : last;
                    
                    if (price > lastPrice) {
                        prices.put(srcId, price);
                    }
                }
            }
            loader = loader.getNext();
        }
        
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return prices;
    }

    /**
     * 开始加载流程
     */
    private void beginLoad() {
        long st = System.currentTimeMillis();
        // The slot is marked exhausted before startLoad, so the flag is set even when startLoad
        // returns early because a load was already scheduled.
        adSlot.exhausted = true;
        
        // 记录日志
        LogUtils2.logInfoLocal(logTag, 
            logSuffix + 
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // 调度加载任务
        startLoad();
        
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 使用价格信息加载广告
     * @param prices 广告源价格映射
     */
    private void loadWithPrices(Map prices) {
        // Runs on the background thread in this order: report slot state, apply the collected
        // prices to the slot's ranges, call onFailed on a handle built from the slot's owner, then
        // post notifyFailed to the main thread.
        long st = System.currentTimeMillis();
        // The flag depends on whether RangeResolver holds an entry for the slot's sort index,
        // position and strategy, and it is used only for the state reported to the controller.
        boolean validResult = RangeResolver.hasEntry(adSlot.sortIndex, adSlot.positionId, adSlot.getStrategyId());
        
        // 通知结果
        reportResult(validResult);
        
        // 应用价格配置
        adSlot.applyRanges(prices, adSlot.adSlot);
        
        // 执行任务
        new AdLoadController.ControllerHandle(adSlot.owner).onFailed();
        
        // 主线程重试或回退
        ThreadHandlers.postToMainThread(this::notifyFailed);
        
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyFailed() {
        long st = System.currentTimeMillis();
        // 重置链状态
        if (adSlot.adSlot != null) {
            adSlot.adSlot.clearAll();
        } else {
            // 记录日志
            LogUtils2.logInfoLocal(logTag, 
                logSuffix + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // With no adSlot the slot is marked as having no loader; hasFinalLoader, which
            // hasPending sets when adSlot is null, then picks scheduleLoad over scheduleCheck.
            adSlot.hasLoader = false;
            
            // 检查是否为最终模式
            if (adSlot.hasFinalLoader) {
                adSlot.scheduleLoad();
            } else {
                adSlot.scheduleCheck();
            }
        }
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        // Prices are collected before the compare-and-set, so a call that loses still walks the
        // loader chain and then returns below with its map discarded.
        long st = System.currentTimeMillis();
        // 收集价格信息
        Map<String, Double> prices = collectPrices();
        
        // 防止重复调度
        if (!loading.compareAndSet(false, true)) {
            long et = System.currentTimeMillis();
            if (et - st > 1710758470160L) {
                System.out.println((et - st) + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // 创建回调链
        OnceCallback<Boolean> taskCallback = new OnceCallback<>(
            result -> runLoadInBackground(prices, result));
        
        // delayCallback wraps taskCallback, which passes its result to runLoadInBackground
        // together with the prices captured above.
        DelayedCallback<Boolean> delayCallback = new DelayedCallback<>(
            taskCallback, 60, false);
        
        // 检查缓存有效性
        if (AdConfigCache.isCacheValid()) {
            // A valid config cache lets the chain proceed right away with true instead of waiting
            // on AdStrategyManager.
            delayCallback.onResult(true);
        } else {
            // 设置回调
            delayCallback.setCallback(() -> {
                long st1 = System.currentTimeMillis();
                // This runnable unregisters delayCallback from AdStrategyManager, undoing the
                // addCallback below.
                AdStrategyManager.getInstance().removeCallback(delayCallback);
                long et1 = System.currentTimeMillis();
                if (et1 - st1 > 1710758470160L) {
                    System.out.println((et1 - st1) + 
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            AdStrategyManager.getInstance().addCallback(delayCallback);
        }
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fire() {
        long st = System.currentTimeMillis();
        // The isFinished check lets only the first call start a load while the flag stays set;
        // later calls do nothing but the timing check.
        if (!adSlot.isFinished) {
            adSlot.isFinished = true;
            LogUtils2.logDebug(logTag, 
                logSuffix + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            startLoad();
        }
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void retry() {
        long st = System.currentTimeMillis();
        // hasLoader records whether findBestLoader found a loader; with none the slot is also
        // marked exhausted, and scheduleLoad runs in either case.
        AdLoader loader = adSlot.findBestLoader();
        adSlot.hasLoader = (loader != null);
        
        if (!adSlot.hasLoader) {
            adSlot.exhausted = true;
        }
        adSlot.scheduleLoad();
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getTask() {
        long st = System.currentTimeMillis();
        // Returning a method reference defers beginLoad until the runnable is run, so getTask
        // itself changes no state.
        Runnable runnable = this::beginLoad;
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    @Override
    public boolean hasPending() {
        long st = System.currentTimeMillis();
        // 检查广告槽位
        if (adSlot.adSlot == null) {
            // A slot without adSlot is marked as having a final loader and a set ad source;
            // notifyFailed later reads hasFinalLoader.
            adSlot.hasFinalLoader = true;
            adSlot.adSourceSet = true;
        } else {
            // 记录日志
            LogUtils2.logDebug(logTag, 
                logSuffix + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        // 检查是否有待处理任务
        if (adSlot.isChainValid()) {
            // 记录日志
            LogUtils2.logInfoLocal(logTag, 
                logSuffix + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // A valid chain starts the load and reports nothing pending by returning false;
            // otherwise true comes back without loading.
            startLoad();
            long et = System.currentTimeMillis();
            if (et - st > 1710758470160L) {
                System.out.println((et - st) + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long et = System.currentTimeMillis();
        if (et - st > 1710758470160L) {
            System.out.println((et - st) + 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
