package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class FallbackAdLoader extends AdLoadController4 {


    public FallbackAdLoader(ViewState viewState) {
        super(viewState);
        logPrefix = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewState.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void switchLoader(AdLoader loader, AdLoader currentLoader) {
        long startTime = System.currentTimeMillis();
        if (null != currentLoader) {
            if (null != currentLoader.getOwner()) {
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                currentLoader.getOwner().detachLoader(currentLoader);
            }
            if (!currentLoader.isShown()) {
                putLoader(loaderKey, currentLoader);
            }
        }
        if (!loader.isShown()) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(loader);
            putLoader(loaderKey, loader);
            setCurrentLoader(loader);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470149L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryNextLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader currentLoader = getCurrentLoader();
        if (null != currentLoader) {
            if ((currentLoader.isShown() || currentLoader.isLoading() || currentLoader.isBiddingMode()) && (currentLoader.isTimeout() || AdLoaderWrapper.decode(currentLoader))) {
                AdLoader loader = findAnyLoader(currentLoader.isBiddingMode());
                if (null != loader) {
                    LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), debugEnabled);
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(currentLoader);
                    setCurrentLoader(loader);
                    boolean result = tryNextLoader();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1710758470149L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1710758470149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470149L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470149L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    @Override
    public void showAd(Activity act, int nodeId) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

        AdLoader currentLoader = getCurrentLoader();
        AdLoader bestLoader;

        {
            if (null == currentLoader) {
                AdLoader[] loaders1 = AdLoaderSelector.selectLoaderPair(positionId, controller, null, true, false);
                if (loaders1.length > 0) {
                    currentLoader = loaders1[0];
                }
                if (null != currentLoader) {
                    pending = true;
                    setCurrentLoader(currentLoader);
                } else {
                    LogUtils2.logInfoLocal(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        AdLoader bestPendingLoader = pendingLoaders.size() > 0 ? pendingLoaders.get(0) : null;
        if (null != currentLoader) {
            currentLoader.setOwner(this);
            LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

            boolean timeout = currentLoader.isTimeout();
            boolean expired = AdLoaderWrapper.decode(currentLoader);
            if (timeout || expired) {
                String reason1 = timeout ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.logInfo(logTag, logPrefix + reason1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName(), debugEnabled);

                // A timed-out or expired loader is replaced by a pending one when available.
                if (null != bestPendingLoader) {
                    LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPendingLoader.getSourceName(), debugEnabled);
                } else {
                    detachLoader(currentLoader);
                    bestPendingLoader = findLoaderByKeyChecked(currentLoader.isBiddingMode(), true);
                    if (bestPendingLoader == currentLoader) {
                        bestPendingLoader = null;
                    }
                    if (null != bestPendingLoader) {
                        LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPendingLoader.getSourceName()
                                , debugEnabled);
                    }
                }
                if (null != bestPendingLoader) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    markLoaderUsed(currentLoader, false);
                    setCurrentLoader(bestPendingLoader);
                    showAd(act, nodeId);
                } else {
                    LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);
                    currentLoader.onShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason1);
                    dispatchError(new ApiResult(503, reason1));
                }
                long duration = System.currentTimeMillis() - startTime;


                if (duration > 1710758470149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName());
            boolean hasCachedAd = AdCacheHelper.hasCachedAd(currentLoader);
            if (!batchMode) {
                // 跟fallback 的比较ecpm
                if ((compareLoaders(currentLoader, bestPendingLoader) < 0)) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(bestPendingLoader);
                    setCurrentLoader(bestPendingLoader);
                    currentLoader = bestPendingLoader;
                }
                bestLoader = pickFallback(currentLoader, hasCachedAd);
                if (null != bestLoader) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // put back deprecated loader when new loader is selected
                    detachLoader(currentLoader);
                    setCurrentLoader(bestLoader);
                    if (!currentLoader.isShown()) {
                        putLoader(loaderKey, currentLoader);
                        getWaterfall().removeKey(loaderKey);
                    }
                    LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (AdCacheHelper.isCacheValid(currentLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        pending = false;
                        EventReporter3.reportAdShow(currentLoader.getStatistics(), 1);
                        if (!currentLoader.isShown()) {
                            putLoader(loaderKey, currentLoader);
                            getWaterfall().removeKey(loaderKey);
                        } else {
                            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentLoader.destroy();
                        }
                        if (null != listener) {
                            listener.onAdShowFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1710758470149L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bestLoader = currentLoader;
                }
            } else {
                AdLoader[] adLoaders = selectBestPair(currentLoader, hasCachedAd);
                bestLoader = adLoaders[0];
                AdLoader bestFallback = adLoaders[1];
                if (null != bestLoader) {
                    if (currentLoader.isShown()) {
                        currentLoader.destroy();
                    }
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // put back deprecated loader when new loader is selected
                    detachLoader(currentLoader);
                    setCurrentLoader(bestLoader);
                    if (!currentLoader.isShown()) {
                        putLoader(loaderKey, currentLoader);
                        getWaterfall().removeKey(loaderKey);
                    }
                    if (AdCacheHelper.isCacheValid(currentLoader)) {
                        EventReporter3.reportAdShow(currentLoader.getStatistics(), 1);
                    }
                    LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );

                } else {

                    if (AdCacheHelper.isCacheValid(currentLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        pending = false;
                        EventReporter3.reportAdShow(currentLoader.getStatistics(), 1);
                        if (!currentLoader.isShown()) {
                            putLoader(loaderKey, currentLoader);
                            getWaterfall().removeKey(loaderKey);
                        } else {
                            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentLoader.destroy();
                        }

                        if (null != listener) {
                            listener.onAdShowFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1710758470149L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    bestLoader = currentLoader;

                }

                if (null != controller && !controller.isBelowBidLimit(null, bestLoader)) {
                    AdLoaderHelper.showAdWithFallback(bestLoader, currentLoader, bestFallback);
                }
            }

            if (null != controller && !controller.isBelowBidLimit(null, bestLoader)) {
                AdLoader subLoader = bestLoader.createSubLoader(slotConfig, getWaterfall(), configBean, adPool, listener);
                subLoader.setOwner(this);
                subLoader.show(act, nodeId);
            } else {
                startLoader(bestLoader);
            }
        } else {

            LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);
            pending = false;
            int errorCode;
            String errorMsg;
            if (getWaterfall().hasCandidate(adPool)) {
                errorCode = 509;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorCode = 500;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            dispatchError(new ApiResult(errorCode, errorMsg));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470149L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
