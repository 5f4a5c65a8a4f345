/*
 * Chooses which ad loader a waterfall layer should show and shows it, or falls back to a parent
 * layer or a failure callback. showAd hands the layer to the static displayAd. displayAd polls the
 * layer's current loader and compares it with the best pending loader. It swaps out loaders that
 * have timed out or expired, asks the layer for a backup in either non-batch or batch mode, and
 * finally shows the winner or reports failure. isLoadable checks the same polled loader, swapping
 * in peeked loaders until one qualifies, and asks the parent when nothing is polled.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * A WaterfallLayer whose show and availability logic works on the state it inherits:
 * pendingLoaders, the pending flag, the log buffer, listener, parent, and the controller's
 * per-regionKey retry counts.
 */
public class CascadeAdManager extends WaterfallLayer {

    /**
     * logPrefix joins adType, the given ViewState's title and positionId with log text; adType and
     * positionId are read after super(challenge), so they hold whatever the superclass constructor
     * left in them.
     */
    public CascadeAdManager(ViewState challenge) {
        super(challenge);
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + challenge.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 从 loaders 列表中选第一个最优
     */
    private static AdLoader selectBestLoader(List<AdLoader> loaders) {
        // Picks by highest ecpm, then highest priority, then highest index; for example A(ecpm 5,
        // priority 1, index 0) loses to B(ecpm 5, priority 2, index 0) on priority, and an empty
        // list returns null.
        long l1 = System.currentTimeMillis();
        AdLoader localLoader = null;
        for (AdLoader loader : loaders) {
            // A later loader replaces the current pick only when it compares strictly greater at
            // the first field that differs, using == for the equality tests.
            if (localLoader == null || (localLoader.getEcpm() == loader.getEcpm() ? (localLoader.getPriority() == loader.getPriority() ? localLoader.getIndex() < loader.getIndex() : localLoader.getPriority() < loader.getPriority()) : localLoader.getEcpm() < loader.getEcpm())) {
                localLoader = loader;
            }
        }
        // Elapsed time is printed only when it exceeds the fixed threshold; the same check closes
        // every exit path below.
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1710758470153L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localLoader;
    }

    /**
     * 核心展示逻辑
     */
    public static void displayAd(WaterfallLayer loadController, Activity localLoader1, int v) {
        // The start time is kept so every return path can measure the whole call.
        long l1 = System.currentTimeMillis();
        LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 轮询获取当前可用的最优加载器
        AdLoader localLoader = loadController.pollAvailableLoader(true);

        // 从所有 loaders 中选出最优
        AdLoader bestLoader = selectBestLoader(loadController.pendingLoaders);

        // Any pending loader bumps the controller's retry count for regionKey before anything is
        // decided; getController() is dereferenced here without the null check used further down.
        if (loadController.pendingLoaders.size() > 0) {
            loadController.getController().incrementRetry(loadController.regionKey);
        }

        // With nothing polled, the first element of AdLoaderSelector's pair is inserted into the
        // layer and pending is set, so the steps below treat it like a polled loader.
        if (localLoader == null) {
            AdLoader[] loaderPair = AdLoaderSelector.selectLoaderPair(loadController.adType, loadController.owner, null, true, false);
            if (loaderPair.length > 0) {
                localLoader = loaderPair[0];
            }
            if (localLoader != null) {
                loadController.pending = true;
                loadController.insertLoader(localLoader);
            } else {
                LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Three outcomes follow: show or replace this loader, delegate to the parent layer, or
        // report failure through the listener.
        if (localLoader != null) {
            localLoader.setOwner(loadController);
            LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 检查加载器是否正在展示或过期
            boolean viewCapturer = localLoader.isTimeout();
            boolean expired = AdLoaderWrapper.isExpired(localLoader);
            // A timed-out or expired loader is never shown; message records which of the two
            // applied, with timeout checked first.
            if (viewCapturer || expired) {
                String message;
                if (viewCapturer) {
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + localLoader.getSourceName());

                // 寻找备选加载器
                AdLoader loader2;
                // The best pending loader is preferred as replacement; otherwise the stale loader
                // is removed and obtainLoader is asked for another with the same bidding mode, and
                // getting the same loader back counts as none.
                if (bestLoader != null) {
                    loadController.pendingLoaders.remove(bestLoader);
                    loader2 = bestLoader;
                    LogUtils2.logInfo(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName(), loadController.verbose);
                } else {
                    loadController.removeLoader(localLoader, false);
                    loader2 = loadController.obtainLoader(localLoader.isBiddingMode(), true);
                    if (loader2 == localLoader) {
                        loader2 = null;
                    }
                    if (loader2 != null) {
                        LogUtils2.logInfo(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getSourceName(), loadController.verbose);
                    }
                }

                // The replacement is inserted and the layer's showAd is called again, so for this
                // class displayAd re-runs and the new loader goes through the same timeout and
                // expiry checks.
                if (loader2 != null) {
                    LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getSourceName());
                    loadController.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadController.removeLoader(localLoader, false);
                    loadController.insertLoader(loader2);
                    loadController.showAd(localLoader1, v);
                } else {
                    // No replacement: the stale loader keeps an error message and the listener
                    // gets code 503 with the timeout or expiry text.
                    LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    localLoader.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    DetailedAdListener listener = loadController.listener;
                    if (listener != null) {
                        listener.onAdShowFailed(new ApiResult(503, message));
                    }
                }
                long l3 = System.currentTimeMillis() - l1;
                if (l3 > 1710758470153L) {
                    System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returning here keeps a stale loader away from the backup selection and the show
                // call below.
                return;
            }

            LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + localLoader.getSourceName());

            // 核心展示逻辑：查找替代加载器
            boolean bCalc = AdCacheManager.hasCachedAd(localLoader);
            AdLoader winnerLoader;

            // Non-batch mode asks for a single backup loader rather than a pair.
            if (!loadController.batchMode) {
                // 非并行模式
                AdLoader backupLoader = loadController.getBestLoader(localLoader, bCalc);
                // A backup takes the current loader's place; if the displaced loader was never
                // shown it is stored under regionKey and the retry count rises, so it stays
                // available.
                if (backupLoader != null) {
                    loadController.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadController.removeLoader(localLoader, false);
                    loadController.insertLoader(backupLoader);
                    if (!localLoader.isShown()) {
                        loadController.putLoader(loadController.regionKey, localLoader);
                        loadController.getController().incrementRetry(loadController.regionKey);
                    }
                    LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + backupLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + localLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    winnerLoader = backupLoader;
                } else {
                    // 无替代 - 检查缓存有效性
                    if (AdCacheManager.isCacheValid(localLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils2.logWarn(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdSessionReporter.reportAdShow(localLoader.getStatistics(), 1);
                        if (!localLoader.isShown()) {
                            loadController.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadController.removeLoader(localLoader, false);
                            loadController.putLoader(loadController.regionKey, localLoader);
                            loadController.getController().incrementRetry(loadController.regionKey);
                        } else {
                            LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            localLoader.destroy();
                        }
                        loadController.pending = false;
                        DetailedAdListener listener = loadController.listener;
                        if (listener != null) {
                            listener.onAdShowFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long l3 = System.currentTimeMillis() - l1;
                        if (l3 > 1710758470153L) {
                            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // No backup and no valid cache: the current loader itself is the one to show.
                    LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    winnerLoader = localLoader;
                }
            } else {
                // 并行模式
                AdLoader[] backupPair = loadController.selectLoaderPair(localLoader, bCalc);
                winnerLoader = backupPair[0];
                AdLoader secondLoader = backupPair[1];
                if (winnerLoader != null) {
                    // Unlike non-batch mode, a local loader that was already shown is destroyed
                    // before it is replaced.
                    if (localLoader.isShown()) {
                        localLoader.destroy();
                    }
                    loadController.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadController.removeLoader(localLoader, false);
                    loadController.insertLoader(winnerLoader);
                    if (!localLoader.isShown()) {
                        loadController.putLoader(loadController.regionKey, localLoader);
                        loadController.getController().incrementRetry(loadController.regionKey);
                    }
                    // Show statistics for the replaced loader are reported only while its cache is
                    // still valid.
                    if (AdCacheManager.isCacheValid(localLoader)) {
                        AdSessionReporter.reportAdShow(localLoader.getStatistics(), 1);
                    }
                    LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + localLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // No winner in batch mode follows the same end-without-showing path as
                    // non-batch mode, with listener code -500.
                    if (AdCacheManager.isCacheValid(localLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils2.logWarn(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdSessionReporter.reportAdShow(localLoader.getStatistics(), 1);
                        if (!localLoader.isShown()) {
                            loadController.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadController.removeLoader(localLoader, false);
                            loadController.putLoader(loadController.regionKey, localLoader);
                            loadController.getController().incrementRetry(loadController.regionKey);
                        } else {
                            LogUtils2.logDebug(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            localLoader.destroy();
                        }
                        loadController.pending = false;
                        DetailedAdListener listener = loadController.listener;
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
                if (loadController.getController() != null && !loadController.getController().isBelowBidLimit(null, winnerLoader)) {
                    AdLoaderHelper.showAdWithFallback(winnerLoader, localLoader, secondLoader);
                }
            }

            // 最终展示调用
            if (loadController.getController() == null || loadController.getController().isBelowBidLimit(null, winnerLoader)) {
                loadController.reportFailure(winnerLoader);
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1710758470153L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The owner is set again because the winner can be a different loader from the one
            // given an owner above.
            AdLoader displayLoader = winnerLoader;
            displayLoader.setOwner(loadController);
            displayLoader.show(localLoader1);

        } else if (loadController.parent != null) {
            LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadController.parent.showAd(localLoader1, v);
        } else {
            // Nothing to show anywhere: pending is cleared and the listener gets 509 if the
            // controller reports a ready loader, else 500.
            LogUtils2.logInfoLocal(loadController.logTag, loadController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadController.pending = false;

            int errorCode;
            String errorMsg;
            if (loadController.getController().hasReadyLoader()) {
                errorCode = 509;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorCode = 500;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            DetailedAdListener l = loadController.listener;
            if (l != null) {
                l.onAdShowFailed(new ApiResult(errorCode, errorMsg));
            }
        }
        // Timing is only measured on paths that reach the end of the method; the early returns
        // measure it themselves.
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1710758470153L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断当前是否有可展示的广告
     */
    @Override
    public boolean isLoadable() {
        // Answers whether displayAd could find something to show, walking the same loader chain
        // without showing.
        long l1 = System.currentTimeMillis();

        AdLoader loader = pollAvailableLoader(true);
        if (loader != null) {
            // && binds tighter than ||: true for an idle loader (not shown, loading or bidding) or
            // any loader neither timed out nor expired; for example, a shown, expired loader fails
            // both and goes to the peek below.
            if (!loader.isShown() && !loader.isLoading() && !loader.isBiddingMode() || (!loader.isTimeout() && !AdLoaderWrapper.isExpired(loader))) {
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1710758470153L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            // A peeked loader with the same bidding mode replaces the failing one in the layer,
            // then the check re-runs on the new current loader.
            AdLoader next = peekLoader(loader.isBiddingMode());
            if (next != null) {
                LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getSourceName(), verbose);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoader(loader, false);
                insertLoader(next);
                // The recursion stops when a loader qualifies or peekLoader returns null, which
                // returns false.
                boolean result = isLoadable();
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

        // With nothing polled at this level, availability comes from the parent layer, and false
        // when there is no parent.
        if (parent != null) {
            boolean result = parent.isLoadable();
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

    /**
     * Routes the instance call through the static displayAd with this layer, adding its own
     * elapsed-time check.
     */
    @Override
    public void showAd(Activity localLoader1, int v) {
        long l1 = System.currentTimeMillis();
        displayAd(this, localLoader1, v);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1710758470153L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
