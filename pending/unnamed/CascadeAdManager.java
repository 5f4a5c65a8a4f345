package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class CascadeAdManager extends AdLoadController2 {

    public CascadeAdManager(ViewState challenge) {
        super(challenge);
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + challenge.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 从 loaders 列表中选第一个最优
     */
    private static AdLoader selectBestLoader(List<AdLoader> loaders) {
        long l1 = System.currentTimeMillis();
        AdLoader localLoader = null;
        for (AdLoader loader : loaders) {
            if (localLoader == null || (localLoader.getPriority() == loader.getPriority() ? (localLoader.getEcpm() == loader.getEcpm() ? localLoader.getIndex() < loader.getIndex() : localLoader.getEcpm() < loader.getEcpm()) : localLoader.getPriority() < loader.getPriority())) {
                localLoader = loader;
            }
        }
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1710758470153L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localLoader;
    }

    /**
     * 核心展示逻辑
     */
    public static void displayAd(AdLoadController2 loadController, Activity localLoader1, int v) {
        long l1 = System.currentTimeMillis();
        LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 轮询获取当前可用的最优加载器
        AdLoader localLoader = loadController.pollAvailableLoader(true);

        // 从所有 loaders 中选出最优
        AdLoader bestLoader = selectBestLoader(loadController.loaders);

        if (loadController.loaders.size() > 0) {
            loadController.getHelper().markShown(loadController.strategyId);
        }

        if (localLoader == null) {
            AdLoader[] loaderPair = AdLoaderSelector.selectLoaderPair(loadController.placement, loadController.adType, null, true, false);
            if (loaderPair.length > 0) {
                localLoader = loaderPair[0];
            }
            if (localLoader != null) {
                loadController.loading = true;
                loadController.setCurrent(localLoader);
            } else {
                LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (localLoader != null) {
            localLoader.lI11lliII1(loadController);
            LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 检查加载器是否正在展示或过期
            boolean viewCapturer = localLoader.liiIilI1lI();
            boolean expired = AdLoaderWrapper.isExpired(localLoader);
            if (viewCapturer || expired) {
                String message;
                if (viewCapturer) {
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + localLoader.lill1());

                // 寻找备选加载器
                AdLoader loader2;
                if (bestLoader != null) {
                    loadController.loaders.remove(bestLoader);
                    loader2 = bestLoader;
                    LogUtils2.logInfo(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.lill1(), loadController.debug);
                } else {
                    loadController.consume(localLoader);
                    loader2 = loadController.requestLoader(localLoader.i1III1(), true);
                    if (loader2 == localLoader) {
                        loader2 = null;
                    }
                    if (loader2 != null) {
                        LogUtils2.logInfo(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.lill1(), loadController.debug);
                    }
                }

                if (loader2 != null) {
                    LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.lill1());
                    loadController.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadController.removeLoader(localLoader, false);
                    loadController.setCurrent(loader2);
                    loadController.show(localLoader1, v);
                } else {
                    LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    localLoader.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    AdListener2 listener = loadController.listener;
                    if (listener != null) {
                        listener.onAdShowFailed(new ApiResult(503, message));
                    }
                }
                long l3 = System.currentTimeMillis() - l1;
                if (l3 > 1710758470153L) {
                    System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + localLoader.lill1());

            // 核心展示逻辑：查找替代加载器
            boolean bCalc = AdCacheChecker.hasCachedAd(localLoader);
            AdLoader winnerLoader;

            if (!loadController.parallel) {
                // 非并行模式
                AdLoader backupLoader = loadController.findReplacement(localLoader, bCalc);
                if (backupLoader != null) {
                    loadController.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadController.consume(localLoader);
                    loadController.setCurrent(backupLoader);
                    if (!localLoader.llIl()) {
                        loadController.putLoader(loadController.strategyId, localLoader);
                        loadController.getHelper().markShown(loadController.strategyId);
                    }
                    LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + backupLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + localLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    winnerLoader = backupLoader;
                } else {
                    // 无替代 - 检查缓存有效性
                    if (AdCacheChecker.isCacheValid(localLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils2.logWarn(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter3.reportAdShow(localLoader.getStatistics(), 1);
                        if (!localLoader.llIl()) {
                            loadController.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadController.consume(localLoader);
                            loadController.putLoader(loadController.strategyId, localLoader);
                            loadController.getHelper().markShown(loadController.strategyId);
                        } else {
                            LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            localLoader.lIlil();
                        }
                        loadController.loading = false;
                        AdListener2 listener = loadController.listener;
                        if (listener != null) {
                            listener.onAdShowFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long l3 = System.currentTimeMillis() - l1;
                        if (l3 > 1710758470153L) {
                            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    winnerLoader = localLoader;
                }
            } else {
                // 并行模式
                AdLoader[] backupPair = loadController.findBackupLoaders(localLoader, bCalc);
                winnerLoader = backupPair[0];
                AdLoader secondLoader = backupPair[1];
                if (winnerLoader != null) {
                    if (localLoader.llIl()) {
                        localLoader.lIlil();
                    }
                    loadController.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadController.consume(localLoader);
                    loadController.setCurrent(winnerLoader);
                    if (!localLoader.llIl()) {
                        loadController.putLoader(loadController.strategyId, localLoader);
                        loadController.getHelper().markShown(loadController.strategyId);
                    }
                    if (AdCacheChecker.isCacheValid(localLoader)) {
                        EventReporter3.reportAdShow(localLoader.getStatistics(), 1);
                    }
                    LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + localLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (AdCacheChecker.isCacheValid(localLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils2.logWarn(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter3.reportAdShow(localLoader.getStatistics(), 1);
                        if (!localLoader.llIl()) {
                            loadController.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadController.consume(localLoader);
                            loadController.putLoader(loadController.strategyId, localLoader);
                            loadController.getHelper().markShown(loadController.strategyId);
                        } else {
                            LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            localLoader.lIlil();
                        }
                        loadController.loading = false;
                        AdListener2 listener = loadController.listener;
                        if (listener != null) {
                            listener.onAdShowFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long l3 = System.currentTimeMillis() - l1;
                        if (l3 > 1710758470153L) {
                            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    winnerLoader = localLoader;
                }

                // 如果 helper 声明无法展示则填充广告
                if (loadController.getHelper() != null && !loadController.getHelper().canShow(null, winnerLoader)) {
                    AdLoaderHelper.showAdWithFallback(winnerLoader, localLoader, secondLoader);
                }
            }

            // 最终展示调用
            if (loadController.getHelper() == null || loadController.getHelper().canShow(null, winnerLoader)) {
                loadController.reportFailure(winnerLoader);
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1710758470153L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            AdLoader displayLoader = winnerLoader.li111i(loadController.adUnit, loadController.getHelper(), loadController.config, loadController.requestId, loadController.listener);
            displayLoader.lI11lliII1(loadController);
            displayLoader.II1lIllII1(localLoader1, v);

        } else if (loadController.fallback != null) {
            LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadController.fallback.show(localLoader1, v);
        } else {
            LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadController.loading = false;

            int errorCode;
            String errorMsg;
            if (loadController.getHelper().hasRequestLimit(loadController.requestId)) {
                errorCode = 509;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorCode = 500;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            AdListener2 l = loadController.listener;
            if (l != null) {
                l.onAdShowFailed(new ApiResult(errorCode, errorMsg));
            }
        }
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1710758470153L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断当前是否有可展示的广告
     */
    @Override
    public boolean showIfAvailable() {
        long l1 = System.currentTimeMillis();

        AdLoader loader = pollAvailableLoader(true);
        if (loader != null) {
            if (!loader.llIl() && !loader.li1Ii1ili() && !loader.i1III1() || (!loader.liiIilI1lI() && !AdLoaderWrapper.isExpired(loader))) {
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1710758470153L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            AdLoader next = pollNextLoader(loader.i1III1());
            if (next != null) {
                LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.lill1(), debug);
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                consume(loader);
                setCurrent(next);
                boolean result = showIfAvailable();
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1710758470153L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1710758470153L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (fallback != null) {
            boolean result = fallback.tryShowIfAvailable();
            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1710758470153L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1710758470153L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void show(Activity localLoader1, int v) {
        long l1 = System.currentTimeMillis();
        displayAd(this, localLoader1, v);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1710758470153L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
