/*
 * FallbackAdLoader decides which AdLoader in a BidGroup is shown. It swaps out a current loader
 * that has timed out or expired for a pending or newly obtained one, and compares it with the
 * first pending loader and with a best candidate before calling show. Loaders that are set aside
 * unshown go back to the pool under regionKey through putLoader, and in showAd the owner's retry
 * count for that region is raised each time. All three methods share the inherited group state:
 * the list handled by insertLoader/removeLoader, pendingLoaders, the pending flag, the log buffer
 * and owner.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A BidGroup whose switching, loadability check and show flow all rotate in replacement loaders
 * when the active one can no longer be used.
 */
public class FallbackAdLoader extends BidGroup {


    public FallbackAdLoader(ViewState viewState) {
        super(viewState);
        // The prefix is built after super(viewState), so it uses the positionId and adSource
        // values the group holds at that point together with the view state's title; the LogUtils2
        // calls below all begin with it.
        logPrefix = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewState.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Moves the group onto loader. An existing currentLoader is first detached from its owner
     * group, then returned to the region pool if it was never shown. Loader is then removed and
     * inserted again, so it ends up re-inserted in this group rather than left where it was.
     */
    @Override
    public void switchLoader(AdLoader loader, AdLoader currentLoader) {
        long startTime = System.currentTimeMillis();
        if (null != currentLoader) {
            if (null != currentLoader.getOwner()) {
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                currentLoader.getOwner().removeLoader(currentLoader, false);
            }
            // A shown loader is not pooled, so it cannot be handed out again.
            if (!currentLoader.isShown()) {
                putLoader(regionKey, currentLoader);
            }
        }
        // The remove, put and insert steps run only for an unshown loader; passing a shown one
        // leaves the group as it is.
        if (!loader.isShown()) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(loader, false);
            putLoader(regionKey, loader);
            insertLoader(loader);
        }
        // The elapsed time is printed only when it passes the fixed threshold; the same check ends
        // every path of each method.
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470149L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports whether the next loader can still serve. A loader counts as stale only when it is
     * shown, loading or bidding and also has timed out or expired. A stale loader is replaced by
     * one peeked with the same bidding mode, and the check repeats on the result.
     */
    @Override
    public boolean isLoadable() {
        long startTime = System.currentTimeMillis();
        AdLoader currentLoader = getNextLoader(false);
        if (null != currentLoader) {
            // Example: the next loader is shown and expired, and peekLoader yields a fresh B. B is
            // inserted, and the recursive call finds B not stale and returns true. If nothing can
            // be peeked, the answer is false.
            if ((currentLoader.isShown() || currentLoader.isLoading() || currentLoader.isBiddingMode()) && (currentLoader.isTimeout() || AdLoaderWrapper.isExpired(currentLoader))) {
                AdLoader loader = peekLoader(currentLoader.isBiddingMode());
                if (null != loader) {
                    LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), debugEnabled);
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoader(currentLoader, false);
                    insertLoader(loader);
                    // The recursion stops once a non-stale loader is found or peekLoader returns
                    // null.
                    boolean result = isLoadable();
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
        // No next loader at all means nothing is loadable.
        return false;
    }


    /**
     * Chooses a loader, switching away from stale ones and toward better candidates, then shows it
     * on act or reports why it could not. nodeId is passed only to the recursive call.
     */
    @Override
    public void showAd(Activity act, int nodeId) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

        AdLoader currentLoader = getNextLoader(false);
        AdLoader bestLoader;

        {
            // With no current loader, the first entry of the selected pair is used and the group
            // is marked pending; an empty pair leaves currentLoader null, which leads to the error
            // branch at the end.
            if (null == currentLoader) {
                AdLoader[] loaders1 = AdLoaderSelector.selectLoaderPair(adType, owner, null, true, false);
                if (loaders1.length > 0) {
                    currentLoader = loaders1[0];
                }
                if (null != currentLoader) {
                    pending = true;
                    insertLoader(currentLoader);
                } else {
                    LogUtils2.logInfoLocal(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // Only the head of pendingLoaders is considered as the alternative.
        AdLoader bestPendingLoader = pendingLoaders.size() > 0 ? pendingLoaders.get(0) : null;
        if (null != currentLoader) {
            // Setting this group as owner lets switchLoader later detach the loader from it
            // through getOwner().
            currentLoader.setOwner(this);
            LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

            boolean timeout = currentLoader.isTimeout();
            boolean expired = AdLoaderWrapper.isExpired(currentLoader);
            if (timeout || expired) {
                // reason1 carries the timeout message when both flags hold, because timeout is
                // tested first.
                String reason1 = timeout ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils2.logInfo(logTag, logPrefix + reason1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName(), debugEnabled);

                // A timed-out or expired loader is replaced by a pending one when available.
                if (null != bestPendingLoader) {
                    LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPendingLoader.getSourceName(), debugEnabled);
                } else {
                    removeLoader(currentLoader, false);
                    // With no pending loader, a loader of the same bidding mode is obtained after
                    // the stale one has been removed.
                    bestPendingLoader = obtainLoader(currentLoader.isBiddingMode(), true);
                    // Getting the stale loader back counts as no replacement, so it is not shown
                    // again and the recursive showAd below cannot loop on it.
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
                    removeLoader(currentLoader, false);
                    insertLoader(bestPendingLoader);
                    // The recursive call repeats the whole selection with the replacement as the
                    // next loader.
                    showAd(act, nodeId);
                } else {
                    LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);
                    currentLoader.onShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason1);
                    // With no replacement, both the loader and the group listeners get the
                    // failure, with code 503 and the timeout or expired reason.
                    notifyError(new ApiResult(503, reason1));
                }
                long duration = System.currentTimeMillis() - startTime;


                if (duration > 1710758470149L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName());
            boolean hasCachedAd = AdCacheManager.hasCachedAd(currentLoader);
            // The non-batch path compares against the pending loader and then asks getBestLoader;
            // the batch path gets a best loader and a fallback from one call.
            if (!batchMode) {
                // 跟fallback 的比较ecpm
                if ((compareLoaders(currentLoader, bestPendingLoader) < 0)) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoader(bestPendingLoader, false);
                    insertLoader(bestPendingLoader);
                    currentLoader = bestPendingLoader;
                }
                bestLoader = getBestLoader(currentLoader, hasCachedAd);
                if (null != bestLoader) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // put back deprecated loader when new loader is selected
                    removeLoader(currentLoader, false);
                    insertLoader(bestLoader);
                    // Only an unshown replaced loader is pooled, and each pooling raises the
                    // owner's retry count for regionKey.
                    if (!currentLoader.isShown()) {
                        putLoader(regionKey, currentLoader);
                        owner.incrementRetry(regionKey);
                    }
                    LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // When no better loader exists and the current cache is valid, the show is
                    // reported, and the loader is pooled if unshown or destroyed if shown. The
                    // listener then gets -500 and the method returns without calling show.
                    if (AdCacheManager.isCacheValid(currentLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        pending = false;
                        AdSessionReporter.reportAdShow(currentLoader.getStatistics(), 1);
                        if (!currentLoader.isShown()) {
                            putLoader(regionKey, currentLoader);
                            owner.incrementRetry(regionKey);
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
                    // Otherwise the current loader itself is shown.
                    bestLoader = currentLoader;
                }
            } else {
                AdLoader[] adLoaders = selectLoaderPair(currentLoader, hasCachedAd);
                bestLoader = adLoaders[0];
                AdLoader bestFallback = adLoaders[1];
                if (null != bestLoader) {
                    // A shown current loader is destroyed before it is removed, so only unshown
                    // ones reach the pool below.
                    if (currentLoader.isShown()) {
                        currentLoader.destroy();
                    }
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // put back deprecated loader when new loader is selected
                    removeLoader(currentLoader, false);
                    insertLoader(bestLoader);
                    if (!currentLoader.isShown()) {
                        putLoader(regionKey, currentLoader);
                        owner.incrementRetry(regionKey);
                    }
                    // The current loader's show is still reported when its cache is valid, even
                    // though bestLoader is the one shown.
                    if (AdCacheManager.isCacheValid(currentLoader)) {
                        AdSessionReporter.reportAdShow(currentLoader.getStatistics(), 1);
                    }
                    LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );

                } else {

                    if (AdCacheManager.isCacheValid(currentLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        pending = false;
                        AdSessionReporter.reportAdShow(currentLoader.getStatistics(), 1);
                        if (!currentLoader.isShown()) {
                            putLoader(regionKey, currentLoader);
                            owner.incrementRetry(regionKey);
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

                // The helper receives the best loader, the current one and the fallback from the
                // pair, and is skipped whenever owner is null or below the bid limit for
                // bestLoader.
                if (null != owner && !owner.isBelowBidLimit(null, bestLoader)) {
                    AdLoaderHelper.showAdWithFallback(bestLoader, currentLoader, bestFallback);
                }
            }

            // Showing needs a non-null owner that is not below the bid limit; if owner is null,
            // bestLoader goes to reportFailure.
            if (null != owner && !owner.isBelowBidLimit(null, bestLoader)) {
                AdLoader subLoader = bestLoader;
                // Ownership is set again because bestLoader may differ from the loader that was
                // given this group at the start.
                subLoader.setOwner(this);
                subLoader.show(act);
            } else {
                reportFailure(bestLoader);
            }
        } else {

            LogUtils2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);
            pending = false;
            int errorCode;
            String errorMsg;
            // 509 is used when the owner still holds a ready loader, and 500 when it holds none;
            // either way pending is cleared first.
            if (owner.hasReadyLoader()) {
                errorCode = 509;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorCode = 500;
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            notifyError(new ApiResult(errorCode, errorMsg));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470149L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
