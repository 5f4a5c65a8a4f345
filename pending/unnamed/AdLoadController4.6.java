package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载链表中的节点，负责启动广告加载、处理广告对象的加载结果以及响应观察到的事件
 */
public abstract class AdLoadController4 extends AdWaterfall implements Observer {


    //需要加载的广告对象的单位
    public AdLoader currentLoader2;
    //加载流程已启动的标志
    public boolean isReady;
    //缓存加载模式
    public boolean cacheMode;
    private AdLoader pendingLoader;
    private AdLoader currentLoader;
    //为true时，在超时后收到的结果处理完毕后清除广告源
    public boolean adSourceSet;
    //Handler对象属于主线程，用于延迟操作
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final int MAX_ATTEMPTS = 25;
    //为true时，收到的加载结果不再参与本次加载
    public boolean exhausted;


    public void loadAd() {
        final long start = System.currentTimeMillis();
        requestAd();
        setLoader(null);
        AdLoader loader = getNextLoader();
        if (loader != null) {
            loadStarted = true;
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{},
                    new byte[]{}), verbose);
            // 去往主线程加载广告
            ThreadUtils2.postToMainThread(() -> notifyAdLoaded(loader));
        } else {
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adType, verbose);
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{},
                    new byte[]{}), verbose);
            // 去往主线程报告加载失败
            ThreadUtils2.postToMainThread(this::reportFailure);
        }
        isReady = true;
        if (owner != null) {
            owner.notifySlot(key);
        }


        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1710758470129L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理广告对象的加载结果
     */
    public void onAdLoaded2(AdLoader loader) {
        final long start = System.currentTimeMillis();

        if (isEmpty()) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1710758470129L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (pendingLoader != null && loader == pendingLoader) {
            //缓存模式下的加载
            if (cacheMode) {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{},
                        new byte[]{}), verbose);
                if (loader.isFinished() && loader.isLoaded() && loader.isActive) {
                    //加载就绪后将该对象放进容器中
                    readyLoaders.add(loader);
                }

                long costTime = System.currentTimeMillis() - start;
                if (costTime > 1710758470129L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (loader.isFinished() && loader.isLoaded()) {
                //清空所有在handler中排队的任务
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.isActive) {
                    detachLoader(loader);
                    switchLoader(loader, currentLoader2);
                    // 获取下一个广告对象
                    AdLoader curLoader = getNextLoader();
                    String next = curLoader != null
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + curLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + curLoader.getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + next, verbose);
                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                    setLoader(curLoader);
                    curLoader = getNextLoader();
                    next = curLoader != null
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + curLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + curLoader.getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + next, verbose);

                    ThreadUtils2.postToMainThread(this::reportLoadedAd);
                    isReady = true;
                    if (owner != null) {
                        owner.notifySlot(key);
                    }

                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > 1710758470130L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + pendingLoader.getSourceName());
                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + pendingLoader.getSourceName(), verbose);

                    resetWithLoader(pendingLoader);
                }
            }
        }

        //加载的对象就是当前链表的对象
        if (currentLoader != null && loader == currentLoader) {
            if (loader.isActive) {
                //清空所有在handler中排队的任务
                mainHandler.removeCallbacksAndMessages(null);
                putLoader(key, loader);
                currentLoader = null;
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
            } else {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
            }

            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1710758470130L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;

        }

        if (exhausted) {
            if (loader.isLoaded() && loader.isReady() && !loader.reported) {
                long ts = SystemClock.uptimeMillis();
                loader.getStatistics().setLoadEndTime(ts);
                if (loader.isLoaded()) {
                    loader.getStatistics().setLoadSuccessTime(ts);
                }
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                EventReporter3.reportError(loader.getStatistics(), 500,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
            }
            if (adSourceSet) {
                clearSourceSet();
            }

            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1710758470130L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isLoaderReady(loader)) {
            if (loader.isActive) {
                detachLoader(loader);
            }
            AdLoader loader1 = selectBestLoader();
            if (loader1 != null) {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                pendingLoaderLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeAndLog(loader1, false);
                insertLoader(loader1);
            }
            if (hasPending()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader1 != null) {
                    notified = true;
                    LogUtils2.logInfo(logTag, tag + loader1.getSourceName() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + loader1.getSourceName(), verbose);
                }
                scheduleCheck();
            } else {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
            }

            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1710758470130L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (hasPending() && hasAvailableLoader()) {
            mainHandler.removeCallbacksAndMessages(null);// 清空之前的延时等待操作
            notified = true;
            scheduleCheck();
        } else {
            if (canLoadNext()) {
                mainHandler.removeCallbacksAndMessages(null);// 清空之前的延时等待操作
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                resetCache(true);
                startLoading2();
            }
        }

        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1710758470130L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 处理广告接收到的事件或消息.
     *
     * @param o   被观察的对象.
     * @param obj 被观察者传递过来的消息，只处理{@link ResultRecord}
     */
    @Override
    public void update(Observable o, Object obj) {
        final long start = System.currentTimeMillis();

        if (obj instanceof ResultRecord) {
            ResultRecord res = (ResultRecord) obj;
            String key = res.label;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                LogUtils2.logDebug(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isLoadPending) {
                    scheduleLoad();
                } else {
                    scheduleCheck();
                }
                requestAd();
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                appendLog(res.result);
                setAdSource(res.result);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                LogUtils2.logDebug(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + res.amount);
                ThreadUtils2.postToMainThread(() -> onBidResult(res));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                LogUtils2.logDebug(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isLoadPending) {
                    scheduleLoad();
                } else {
                    scheduleCheck();
                }
            }
        }

        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1710758470130L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public abstract void switchLoader(AdLoader loader, AdLoader shadowLoader);

}
