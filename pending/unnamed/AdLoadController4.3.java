package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController4 extends AdWaterfall implements Observer {
    private static final int MAX_ATTEMPTS = 25;

    private boolean isLoadDone;

    /**
     * 是否已完成准备。
     */
    public boolean isReady;

    public boolean exhausted;

    private AdLoader pendingLoader;

    public AdLoader currentLoader2;

    public boolean cacheMode;

    /**
     * 当前出价，初始为负值。
     */
    private double bestPrice = -1;

    /**
     * 报告加载失败的方法。
     * 该方法记录失败日志，通知广告事件监听器加载失败。
     */
    private void reportFailure() {
        long t = System.currentTimeMillis();
        if (owner != null) {
            String meta = StringDecoder.decode(new byte[]{}, new byte[]{});
            owner.appendLog(meta);
        }
        String logMsg = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.logInfo(logTag, logMsg, logToFile);
        AdEventListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - t;
        if (duration > 1710758470130L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理出价结果的方法。
     *
     * @param bidResult   包含出价金额的对象。
     */
    private void onBidResult(ResultRecord bidResult) {
        long t = System.currentTimeMillis();
        double bidAmount = bidResult.amount;
        applyMinPrice(bidAmount);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1710758470130L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动加载的方法。
     * 该方法置缓存模式标记，记录日志，并用待处理的加载器重置状态。
     */
    private void startLoading() {
        long t = System.currentTimeMillis();
        this.cacheMode = true;
        String logMsg = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.logInfo(logTag, logMsg, logToFile);
        resetWithLoader(pendingLoader);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1710758470130L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 应用最小价格的方法。
     *
     * @param bid   出价金额。
     */
    private void applyMinPrice(double bid) {
        long t = System.currentTimeMillis();
        this.bestPrice = bid;
        if (this.isReady) {
            String logMsg = tag +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bid +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.logDebug(logTag, logMsg);
            long duration = System.currentTimeMillis() - t;
            if (duration > 1710758470130L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.exhausted) {
            String logMsg = tag +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bid +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.logDebug(logTag, logMsg);
            long duration = System.currentTimeMillis() - t;
            if (duration > 1710758470130L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!isChainValid()) {
            String logMsg = tag +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bid +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.logDebug(logTag, logMsg);
            long duration = System.currentTimeMillis() - t;
            if (duration > 1710758470130L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader best = findBestLoader();
        if (best != null) {
            if (best.getEcpm() >= this.bestPrice && this.bestPrice >= 0) {
                String logMsg = tag +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + bid +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getEcpm() +
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.logDebug(logTag, logMsg);
                insertLoader(best);
                prepareAndShow();
            } else {
                String logMsg = tag +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + bid +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getEcpm() +
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.logDebug(logTag, logMsg);
            }
        } else {
            String logMsg = tag +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bid +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.logDebug(logTag, logMsg);
        }
        long duration = System.currentTimeMillis() - t;
        if (duration > 1710758470130L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 使用加载器重置状态的方法。
     * 该方法移除加载器，重置状态，并安排加载或检查。
     */
    private void resetWithLoader(AdLoader toRemove) {
        long t = System.currentTimeMillis();
        if (toRemove != null) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoaderAndReport(toRemove);
        }
        this.isReady = false;
        this.pending = false;
        this.isLoadDone = true;
        if (this.directMode) {
            scheduleLoad();
        } else {
            scheduleCheck();
        }
        long duration = System.currentTimeMillis() - t;
        if (duration > 1710758470130L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告已加载的方法。
     *
     * @param winner   胜利的加载器。
     */
    private void notifyAdLoaded(AdLoader winner) {
        long t = System.currentTimeMillis();
        String logMsg = tag + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                winner.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.logInfo(logTag, logMsg, logToFile);

        AdEventListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long duration = System.currentTimeMillis() - t;
        if (duration > 1710758470131L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 准备并展示的方法。
     */
    private void prepareAndShow() {
        long t = System.currentTimeMillis();
        AdLoader nextLoader = peekNextLoader();
        if (nextLoader != null) {
            if (nextLoader.isCached() || nextLoader.isPreloaded()) {
                switchLoader(nextLoader, this.currentLoader2);
            }
            nextLoader.markShown();
        }
        String nextInfo = "";
        if (nextLoader != null) {
            nextInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getEcpm() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        String logMsg = tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextInfo;
        LogUtils.logInfo(logTag, logMsg, logToFile);
        LogUtils.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), logToFile);
        requestAd();
        recordLoader(nextLoader);
        nextLoader = peekNextLoader();
        nextInfo = "";
        if (nextLoader != null) {
            nextInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getEcpm() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        logMsg = tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextInfo;
        LogUtils.logInfo(logTag, logMsg, logToFile);
        ThreadUtils.postToMainThread(() -> {
            reportAdLoaded();
        });
        this.isReady = true;
        if (this.owner != null) {
            this.owner.updateState(FLAG_64);
        }
        nextLoader = peekNextLoader();
        String priceStr = "";
        if (nextLoader != null) {
            priceStr = nextLoader.getSourceName();
        }
        logMsg = tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStr + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.logInfo(logTag, logMsg, logToFile);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1710758470129L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 附加日志的方法。
     * 该方法从加载器获取日志并附加到主日志。
     */
    private void appendLog(AdLoadController2 loader) {
        long t = System.currentTimeMillis();
        StringBuffer buffer = null;
        if (loader != null) {
            buffer = loader.getLogBuffer();
        }
        if (buffer != null) {
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.log.append(buffer);
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - t;
        if (duration > 1710758470130L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 激活加载器的方法。
     *
     * @param loader   要激活的加载器。
     */
    private void activateLoader(AdLoader loader) {
        long t = System.currentTimeMillis();
        loader.setActive(true);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1710758470129L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
