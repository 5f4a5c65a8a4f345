package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController4 extends AdWaterfall implements Observer {

    private static final int MAX_ATTEMPTS = 25;

    public boolean adSourceSet;
    public boolean hasFinalLoader;

    public AdWaterfall adSlot;

    public boolean isReady;
    public boolean exhausted;

    public AdLoader currentLoader2;
    private AdLoader currentLoader;
    private AdLoader pendingLoader;

    private boolean isFirstLoad;

    public boolean cacheMode;
    private boolean isLoadDone;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void loadBestAd() {

        long startTime = System.currentTimeMillis();

        if (isReady) {

            if (currentLoader2 != null) {

                AdLoader selectLoader = selectLoader();

                if (selectLoader == null || selectLoader != currentLoader2) {

                    if (currentLoader2.getWaterfall() != null) {
                        currentLoader2.getWaterfall().putLoader(slotKey, currentLoader2);


                        if (currentLoader2.getController() != null) {
                            currentLoader2.getController().notifySlotFinished(slotKey);
                        }

                    }
                } else {


                    long endTime = System.currentTimeMillis();

                    long timeTakenInMillis = endTime - startTime;
                    if(timeTakenInMillis>1710758470130L){
                        System.out.println(timeTakenInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }


            long endTime = System.currentTimeMillis();

            long timeTakenInMillis = endTime - startTime;
            if(timeTakenInMillis>1710758470130L){
                System.out.println(timeTakenInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;

        }

        if (!exhausted && !cacheMode) {
            // 是否可以加载
            if (!canLoad()) {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

                long endTime = System.currentTimeMillis();

                long timeTakenInMillis = endTime - startTime;
                if(timeTakenInMillis>1710758470130L){
                    System.out.println(timeTakenInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));


        AdLoader bestLoader;


        if (isLoadDone) {
            bestLoader = null;
        } else {
            bestLoader = selectBestLoader();
        }


        if (bestLoader == null) {
            LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm());
        }


        boolean checkCache = false;
        AdLoader nextLoader = null;
        if (!adSourceSet) {
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

            if (bestLoader != null && adSlot != null) {

                AdLoaderCache5 first = adSlot.getCache();

                nextLoader = first.first;
                AdLoader finalLoader = first.second;

                double bestEcpm = bestLoader.getBidEcpm();

                if (nextLoader != null) {
                    double cacheEcpm = nextLoader.getBidEcpm();

                    LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheEcpm);

                    if (bestEcpm >= cacheEcpm) {
                        checkCache = true;
                        LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (nextLoader.succeeded) {
                        nextLoader = null;
                    } else if (finalLoader == null) {
                        LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nextLoader = null;
                        checkCache = true;
                    } else {
                        double finalEcpm = finalLoader.getBidEcpm();

                        LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalEcpm);

                        if (bestEcpm >= finalEcpm) {
                            LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            checkCache = true;
                            nextLoader = finalLoader;
                        } else {
                            nextLoader = null;
                        }
                    }

                } else if (finalLoader != null) {
                    double cacheEcpm = finalLoader.getBidEcpm();

                    LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheEcpm);

                    if (bestEcpm >= cacheEcpm) {
                        LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        checkCache = true;
                        nextLoader = finalLoader;
                    }

                }
            }

            // 缓存优于本次加载或无可比较的广告时结束本次选择
            if (!checkCache) {

                long endTime = System.currentTimeMillis();

                long timeTakenInMillis = endTime - startTime;
                if(timeTakenInMillis>1710758470130L){
                    System.out.println(timeTakenInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }


        if (bestLoader != null) {
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);


            boolean enabled = !adManager.isBidLimitEnabled();

            boolean bidLimitEnabled = adManager.isBidLimitEnabled();
            Double bidPrice = adManager.getBidLimitEcpm();

            if (bidLimitEnabled) {

                if (bidPrice != null && bestLoader.getEcpm() < bidPrice) {

                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.sourceInfo
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adManager.getBidLimitEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

                    AdLoader l = bestLoader;
                    while (l != null) {
                        if (l.isBiddingMode()) {
                            if (l.isRequesting()) {
                                l.notifyBidResult(bestLoader);
                            } else if (l.finished && l.succeeded) {
                                l.notifyBidResult(bestLoader);
                            }
                        }
                        l = l.getNext();
                    }


                    setLoadState(false);

                    notified = true;
                    isFirstLoad = false;

                    if (currentLoader2 != null) {
                        AdWaterfall lastSlot = currentLoader2.getWaterfall();
                        if (lastSlot != null) {
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            lastSlot.removeAndLog(currentLoader2, false);
                        }
                        insertLoader(currentLoader2);
                    }
                } else {

                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adManager.getBidLimitEcpm(), debugEnabled);
                    enabled = true;
                }

            }

            if (enabled) {


                if (!checkCache && (!adSourceSet || !hasFinalLoader)) {
                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader2.getEcpm(), debugEnabled);


                    if (bestLoader.getEcpm() >= currentLoader2.getEcpm()) {
                        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);


                        AdLoader nextLoader2 = findBestLoader(bestLoader);


                        AdLoader lastLoaderLocal = nextLoader2 != null && nextLoader2.getEcpm() > currentLoader2.getEcpm() ? nextLoader2 : currentLoader2;

                        bestLoader.setNextLoader(lastLoaderLocal);


                        if (bestLoader.isBiddingMode()) {
                            if (bestLoader.isRequesting()) {
                                isFirstLoad = true;
                            }
                        }

                        insertLoader(bestLoader);
                    } else {
                        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);


                        notified = true;

                        if (adManager.isBidLimitEnabled() && adManager.getBidLimitEcpm() != null) {
                            if (bestLoader.getBidEcpm() >= adManager.getBidLimitEcpm()) {
                                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adManager.getBidLimitEcpm(), debugEnabled);
                                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                removeAndLog(bestLoader, false);

                                bestLoader.setNextLoader(null);

                                if (bestLoader.isRequesting()) {
                                    if (!bestLoader.succeeded) {
                                        isReady = true;
                                        currentLoader = bestLoader;
                                        mainHandler.postDelayed(() -> startLoading(bestLoader), expireTime);
                                        ((BaseAdLoader) bestLoader).resetState();
                                    }
                                } else {
                                    if (bestLoader.succeeded) {
                                        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);
                                        putLoader(slotKey, bestLoader);
                                        clearLoader(bestLoader);
                                    }
                                }
                            }
                        }



                        if (currentLoader2 != null) {
                            AdWaterfall lastSlot = currentLoader2.getWaterfall();
                            if (lastSlot != null) {
                                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                lastSlot.removeAndLog(currentLoader2, false);
                            }
                        }

                        insertLoader(currentLoader2);
                    }
                } else {
                    if (checkCache) {
                        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);
                    }
                    if (adSourceSet && hasFinalLoader) {
                        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);
                    }


                    AdLoader finalLoader = findBestLoader(bestLoader);
                    bestLoader.setNextLoader(nextLoader == null || nextLoader.finished == false || !nextLoader.succeeded || (finalLoader != null && !(nextLoader.getEcpm() > finalLoader.getEcpm())) ? finalLoader : nextLoader);

                    if (bestLoader.isBiddingMode()) {
                        if (bestLoader.isRequesting()) {
                            isFirstLoad = true;
                        }
                    }

                    insertLoader(bestLoader);
                }


            }

        } else {
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

            if (hasFinalLoader) {
                loadAd();

                long endTime = System.currentTimeMillis();

                long timeTakenInMillis = endTime - startTime;
                if(timeTakenInMillis>1710758470130L){
                    System.out.println(timeTakenInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            } else {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryDelay, debugEnabled);


                notified = true;

                if (currentLoader2 != null) {
                    AdWaterfall lastSlot = currentLoader2.getWaterfall();
                    if (lastSlot != null) {
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        lastSlot.removeAndLog(currentLoader2, false);
                    }
                }

                insertLoader(currentLoader2);
            }
        }

        selectAndShowBestAd();

        if (isFirstLoad) {
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

            AdLoader preloader = peekNextLoader();
            if (preloader == null) {

                if (!notified) {
                    LogUtils2.logWarn(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {

                preloader.clearState();

            }
            if (preloader instanceof BaseAdLoader) {

                if (preloader.isBiddingMode()) {
                    if (preloader.isRequesting()) {
                        if (!preloader.succeeded) {

                            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

                            pendingLoader = preloader;
                            isReady = true;
                            mainHandler.postDelayed(() -> startLoading(), expireTime);
                            ((BaseAdLoader) pendingLoader).resetState();

                            pendingLoader.statistics.setStartTime(SystemClock.uptimeMillis());



                            long endTime = System.currentTimeMillis();

                            long timeTakenInMillis = endTime - startTime;
                            if(timeTakenInMillis>1710758470130L){
                                System.out.println(timeTakenInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }



                            return;
                        }
                    }
                }

            }
        }

        final AdLoader nextLoader2 = selectLoader();


        if (nextLoader2 != null) {

            if (nextLoader2.isBiddingMode() || nextLoader2.isCached()) {
                switchLoader(nextLoader2, currentLoader2);
            }
            nextLoader2.clearState();
        }

        requestAd();


        String loaderInfo = "";
        if (nextLoader2 != null) {
            loaderInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader2.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader2.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader2.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo, debugEnabled);

        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);



        reportSelection(nextLoader2);


        AdLoader nextLoader3 = selectLoader();


        String loaderInfo2 = "";
        if (nextLoader3 != null) {
            loaderInfo2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader3.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader3.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader3.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo2, debugEnabled);

        ThreadUtils2.postToMainThread(() -> {
            onLoadFinished();
        });


        isReady = true;

        if (adManager != null) {

            adManager.notifySlotFinished(slotKey);

        }


        long endTime = System.currentTimeMillis();

        long timeTakenInMillis = endTime - startTime;
        if(timeTakenInMillis>1710758470130L){
            System.out.println(timeTakenInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
