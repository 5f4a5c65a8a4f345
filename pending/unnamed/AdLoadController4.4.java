package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController4 extends AdWaterfall implements Observer {
    public boolean adSourceSet;
    public AdWaterfall adSlot;

    private LoadCallback callback;

    public boolean exhausted;
    private final Map<AdLoader, Boolean> loadedLoaders = new HashMap<>();
    private static final int MAX_ATTEMPTS = 25;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isReady;

    /**
     * 处理加载结果;
     * @param loader
     */
    public void processLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (isBusy()) {
            long end = System.currentTimeMillis();
            long time0 = (end - start);
            if (time0 > 1710758470130L) {
                System.out.println(time0 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loader.finished) {
            Boolean stateObj = loadedLoaders.get(loader);
            boolean status = false;
            if (loader.hasPrice() && Boolean.TRUE.equals(stateObj)) {
                status = true;
                loadedLoaders.remove(loader);
            } else if ((loader.isBiddingMode() || loader.hasCache()) && exhausted) {
                status = true;
            }
            if (status) {
                LogUtils2.logDebug(logTag, logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getName());
                log.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                removeLoaderAndReport(loader);
                putLoader(loaderKey, loader);
                if (isReady && owner != null) {
                    owner.onLoaderRemoved(loaderKey);
                }
                long end = System.currentTimeMillis();
                long time4 = (end - start);
                if (time4 > 1710758470130L) {
                    System.out.println(time4 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (exhausted) {
            if (loader.hasPrice() && loader.isStartable() && !loadedLoaders.containsKey(loader)) {
                long now = SystemClock.uptimeMillis();
                loader.getStatistics().setStartTime(now);
                if (loader.hasPrice()) {
                    loader.getStatistics().setEndTime(now);
                }
                LogUtils2.logInfo(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}), verbose);
                TimingReporter.report(loader.getTiming(), 500, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logInfo(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}), verbose);
            }
            notifyExhausted();
            long end = System.currentTimeMillis();
            long time3 = (end - start);
            if (time3 > 1710758470130L) {
                System.out.println(time3 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (owner.isFlagSet64() && loader.isBiddingMode()) {
            Double ecpmThreshold = owner.getBidLimitEcpm();
            // 价格低于阈值时标记为废弃
            if (loader.getEcpm() < ecpmThreshold) {
                loader.succeeded = true;
                loader.finished = false;
                loader.discarded = true;
            }
        }
        if (isRetryNeeded()) {
            mainHandler.removeCallbacksAndMessages(null);
            callback.retry();
        }
        if (!loadedLoaders.containsKey(loader) && loader instanceof BaseAdLoader && loader.isBiddingMode() && loader.hasPrice() && (!loader.finished) && (!loader.discarded)) {
            loadedLoaders.put(loader, false);
            prefetchLoader(loader);
            LogUtils2.logVerbose(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{})
                    + loader.getId() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getName()
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            ((BaseAdLoader) loader).resetState();
            loader.counter.setLastRun(SystemClock.uptimeMillis());
            long end = System.currentTimeMillis();
            long time2 = (end - start);
            if (time2 > 1710758470130L) {
                System.out.println(time2 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logVerbose(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{})
                + loader.getId() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getName()
                + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        loadHandler.removeMessages(1, loader);
        loadedLoaders.remove(loader);

        if (isLoaderReady(loader)) {
            if (loader.finished) {
                releaseLoader(loader);
                log.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                removeAndLog(loader, false);
                putLoader(loaderKey, loader);
                log.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                releaseCache(loader);
            }

            AdLoader bestLoader = findBestLoader(); // 获取bestLoader
            if (bestLoader != null) {
                bestLoader.setController(this);
                LogUtils2.logInfo(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}) + bestLoader.getName()
                        + StringDecoder.iIll(new byte[]{}, new byte[]{}) + bestLoader.getPrice(), verbose);
                if (!isReady) {
                    log.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                    removeAndLog(bestLoader, false);
                    insertLoader(bestLoader);
                }
            }
            boolean valid = isChainValid();
            if (valid) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    headReady = true;
                    LogUtils2.logInfo(logTag, logPrefix + bestLoader.getName() + StringDecoder.iIll(new byte[]{}, new byte[]{})
                            + bestLoader.getChain().getLogTag() + StringDecoder.iIll(new byte[]{}, new byte[]{})
                            + bestLoader.getAdState(), verbose);
                }
                scheduleLoad();
            } else {
                LogUtils2.logInfo(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}), verbose);
            }
            long end = System.currentTimeMillis();
            long time1 = (end - start);
            if (time1 > 1710758470130L) {
                System.out.println(time1 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isChainValid() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            headReady = true;
            scheduleLoad();
            long end = System.currentTimeMillis();
            long time = (end - start);
            if (time > 1710758470130L) {
                System.out.println(time + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (canLoadNext2()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogUtils2.logInfo(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}), verbose);
            callback.notifyFailed();
        }
        long end = System.currentTimeMillis();
        long time = (end - start);
        if (time > 1710758470130L) {
            System.out.println(time + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    public void beginLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (exhausted) {
            loader.setScore(0d);
        }
        loader.clearState();
        activateLoader(loader);
        if (useProcessLoader) {
            processLoader(loader);
        } else {
            onAdLoaded2(loader);
        }
        if (exhausted) {
            loader.setStage(2);
        }
        long end = System.currentTimeMillis();
        long time = (end - start);
        if (time > 1710758470129L) {
            System.out.println(time + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * head已就绪时取出head的下一个AdLoader;
     * @return
     */
    public AdLoader peekNextLoader() {
        long start = System.currentTimeMillis();
        AdLoader nextLoader = null;
        if (headReady && head != null) {
            nextLoader = head.getNext();
            long end = System.currentTimeMillis();
            long time = (end - start);
            if (time > 1710758470129L) {
                System.out.println(time + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        } else {
            long end = System.currentTimeMillis();
            long time = (end - start);
            if (time > 1710758470129L) {
                System.out.println(time + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
        return nextLoader;
    }

    @Override
    public void onLoaderLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        LogUtils2.logInfo(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getTypeName()
                + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getName()
                + StringDecoder.iIll(new byte[]{}, new byte[]{}), verbose);
        log.append(StringDecoder.iIll(new byte[]{}, new byte[]{})).append(loader.getSourceName())
                .append(StringDecoder.iIll(new byte[]{}, new byte[]{}))
                .append(loader.describe())
                .append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        if (useProcessLoader) {
            processLoader(loader);
        } else {
            onAdLoaded2(loader);
        }
        if (!exhausted || adSourceSet) {
            requestAd();
        }
        long end = System.currentTimeMillis();
        long time = (end - start);
        if (time > 1710758470130L) {
            System.out.println(time + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleCheck() {
        long start = System.currentTimeMillis();
        ThreadUtils.runOnMainThread(() -> loadBestAd(), false);
        long end = System.currentTimeMillis();
        long time = (end - start);
        if (time > 1710758470129L) {
            System.out.println(time + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 找到bidPrice最高的loader
     */
    public AdLoader findBestLoader() {
        // 开始计时
        long start = System.currentTimeMillis();
        AdLoader bestLoader;
        AdLoader topLoader = head;
        int counter = MAX_ATTEMPTS;
        if (topLoader == null) {
            long end = System.currentTimeMillis();
            long time1 = (end - start);
            if (time1 > 1710758470130L) {
                System.out.println(time1 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        bestLoader = null;
        while (topLoader != null && counter > 0) {
            if (isLoaderReady(topLoader) && topLoader.succeeded && topLoader.finished) {
                if (bestLoader == null && topLoader.ecpm != null || topLoader.ecpm != null && topLoader.ecpm > bestLoader.ecpm) {
                    bestLoader = topLoader;
                }
            }
            counter--;
            topLoader = topLoader.getNext();
        }

        if (counter == 0 && LogUtils2.isEnabled()) {
            LogUtils2.logDebugException(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}), new Throwable());
        }
        // 结束计时
        long end = System.currentTimeMillis();

        // 计算程序运行时间
        long totalTime = end - start;
        if (totalTime > 1710758470130L) {
            System.out.println(totalTime + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * 设置callback;
     *
     * @param callback
     */
    public void setCallback(LoadCallback callback) {
        long start = System.currentTimeMillis();
        this.callback = callback;
        bidMode = callback instanceof AdPriceLoader || callback instanceof AdLoadController3;
        // 记录结束时间
        long end = System.currentTimeMillis();

        // 计算程序运行时间
        long totalTime = end - start;
        if (totalTime > 1710758470129L) {
            System.out.println(totalTime + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行父类的 cancel 方法, 取消 adSlot 并清空两个 Handler 的消息
     */
    @Override
    public void cancel() {
        long start = System.currentTimeMillis();
        super.cancel();
        AdWaterfall iUniBannerSlotChain = this.adSlot;
        if (iUniBannerSlotChain != null) {
            iUniBannerSlotChain.cancel();
        }
        mainHandler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);
        long end = System.currentTimeMillis();
        long time1 = (end - start);
        if (time1 > 1710758470130L) {
            System.out.println(time1 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

}
