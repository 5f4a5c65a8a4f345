/*
 * Runs one group of ad loaders held as a chain from head: loader reports (onAdReady, onAdError,
 * beginLoad) go to processLoader in refreshMode and to onAdLoaded2 otherwise, which settle each
 * loader and schedule processChain (scheduleLoad) or loadBestAd (scheduleCheck) on the main
 * thread. Those pick the highest-priced ready loader and weigh it against the other layer's loader
 * currentLoader2, the adSlot cache, the owner's bid limit and a target price from update, then
 * insert the winner with insertLoader and report through listener and owner. The flags isReady,
 * exhausted, adSourceSet, hasFinalLoader and finished2 and two main-looper handlers carry state
 * between calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载链表中的节点，负责启动广告加载、处理广告对象的加载结果以及响应观察到的事件
 */
public abstract class BidGroup extends AdWaterfall implements Observer {

    /**
     * Caps the walks in findBestLoader, isChainValid and canLoadNext2 at 25 nodes; loaders past
     * the 25th are not looked at, and reaching the cap logs a debug trace with a stack when
     * logging is on.
     */
    private static final int MAX_ATTEMPTS = 25;
    /**
     * Set only by resetWithLoader; once true, loadBestAd stops picking from the chain (its
     * bestLoader stays null) and requestAd no longer holds back a first load on its account.
     */
    private boolean isLoadDone;
    public static final int NO_PRIORITY = -1;
    /**
     * The what code of the delayed message sendLoadMessage posts; processLoader cancels it with
     * the literal 1, so both must stay equal.
     */
    public static final int MSG_AD_LOADED = 1;
    /**
     * Set by setAdSource when a result names the other layer; onAdLoaded2 clears it once the group
     * is exhausted. Without it loadBestAd only goes on when its loader beats the adSlot cache, and
     * processChain only when the target price is met.
     */
    public boolean adSourceSet;
    /**
     * True once this round's result was handed on (loadBestAd, prepareAndShow, loadAd, the pending
     * path of onAdLoaded2); resetWithLoader clears it. While true, loadBestAd only re-parks
     * currentLoader2, applyMinPrice ignores bids and processLoader stops calling callback.retry.
     */
    public boolean isReady;
    /**
     * The loader taken from the other layer by setAdSource and replaced by onAdLoaded2 after a
     * pending switch; loadBestAd and processChain weigh the chain's best price against it, and
     * loadAd sets it to null.
     */
    public AdLoader currentLoader2;
    /**
     * Set by both startLoading methods; while true, loadBestAd skips the canLoad gate and
     * onAdLoaded2 only collects a finished, loaded, active pendingLoader into readyLoaders.
     */
    public boolean cacheMode;
    public boolean isFinished = false;

    /**
     * True when setAdSource got no layer or a layer with no next loader, so no currentLoader2 was
     * taken; loadBestAd and processChain then call loadAd when the chain has no winner.
     */
    public boolean hasFinalLoader;
    /**
     * The other layer set by setAdSource; requestAd and refreshIfNeeded read its detached, isFull
     * and isEmpty state.
     */
    public WaterfallLayer adCallback;
    /**
     * The chain set through setListener; loadBestAd compares against its getLoaderCache pair and
     * cancel cancels it together with this group.
     */
    public AdWaterfall adSlot;
    /**
     * Marks that the chosen loader may still be loading or be cacheable, so the follow-up waits
     * for the head's next loader as pendingLoader instead of handing on at once; requestAd also
     * holds back while it is set and isLoadDone is false.
     */
    private boolean isFirstLoad;
    public boolean exhausted;
    /**
     * Set by selectAndShowBestAd after it inserted its winner; from then on that method returns at
     * once and processChain only reports loadStatus to the controller.
     */
    private boolean finished2 = false;
    /**
     * A still-loading bidding loader that loadBestAd pulled out after it lost to currentLoader2
     * but reached the bid limit; onAdLoaded2 parks it in the slot when it comes back active and
     * then clears this.
     */
    private AdLoader currentLoader;
    private AdLoader lastLoader;
    /**
     * Set through setCallback; its pending state, retry, fire, notifyFailed and timeout task drive
     * retries and failure.
     */
    private AdRequestTracker callback;
    /**
     * The target price from the last bid result; -1 means none yet, and both applyMinPrice and
     * processChain act on it only when it is zero or more.
     */
    private double bestPrice = -1;

    public BidGroup(ViewState viewState) {
        super(viewState);
    }

    // True only when every loader in the chain has finished without success
    // and none of them is still active.
    private boolean canLoadNext() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = this.head;
        while (adLoader != null) {
            // A loader that is loadable, loading and started is still in flight, so nothing may
            // follow yet.
            if (adLoader.isLoadable() && adLoader.isLoading() && adLoader.isStarted()) {
                long elapsed = System.currentTimeMillis() - startTime;
                // Each method times itself like this: elapsed wall-clock milliseconds are compared
                // with one fixed bound and printed with a decoded suffix only above it; what the
                // method returns does not depend on it.
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // For A finished-failed then B unfinished the walk passes A and returns false at B; a
            // succeeded loader also returns false, and an empty chain returns true.
            if (adLoader.finished && !adLoader.succeeded) {
                adLoader = adLoader.getNext();
                continue;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470130L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Posted by loadBestAd expireTime after a losing bidding loader was kept as currentLoader: it
     * turns on cacheMode, so a later loadBestAd skips the canLoad gate, and removes the loader
     * through resetWithLoader, which clears isReady and reschedules.
     */
    private void startLoading(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        this.cacheMode = true;
        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), logFlag);
        resetWithLoader(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void sendLoadMessage(AdLoader loader){
        long startTime = System.currentTimeMillis();

        Message msg = Message.obtain(loadHandler, MSG_AD_LOADED, loader);
        // The message carries the loader as obj, so processLoader can cancel exactly this one with
        // removeMessages(1, loader) when the loader reports again before expireTime runs out.
        loadHandler.sendMessageDelayed(msg, expireTime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Bidding loaders waiting out their delay: FALSE while the message is queued, TRUE once
     * loadHandler ran. processLoader only lets a finished priced loader leave for the slot when it
     * is TRUE, and isChainValid counts a loaded loader as settled only when TRUE.
     */
    private final Map<AdLoader, Boolean> loadedLoaders = new HashMap<>();

    /**
     * Holds the delayed startLoading runs and the timeout task posted by clearAll; many paths
     * clear it whole with removeCallbacksAndMessages(null), which drops all of these at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Turns a delayed MSG_AD_LOADED into a TRUE mark for its loader; cancel clears its queue.
     */
    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            if (msg.what == MSG_AD_LOADED) {
                AdLoader loader = (AdLoader) msg.obj;
                loadedLoaders.put(loader, Boolean.TRUE);
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getAdType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}), logFlag);

            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470129L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * Unlike findBestLoader it walks the whole chain with no cap and asks only isLoaderReady, not
     * finished and succeeded, so a ready loader still loading can win; it returns null for an
     * empty chain or when no ready loader has a price.
     */
    private AdLoader selectBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = null;
        AdLoader current = this.head;

        if (current == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470130L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        while (current != null) {
            if (!isLoaderReady(current)) {
                current = current.getNext();
                continue;
            }
            // Only loaders with a price take part; the highest price wins.
            if (current.ecpm != null && (bestLoader == null || current.ecpm > bestLoader.ecpm)) {
                // Strict comparison keeps the earlier loader on a tie: A at 2.0 then C at 2.0
                // leaves A, while C at 2.5 would replace it.
                bestLoader = current;
            }
            current = current.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * Same steps as reportAdLoaded, with the best loader read at call time.
     */
    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = findBestLoader();
        if (owner != null && bestLoader != null) {
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdType());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.isFinished());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdType());
        }
        String adType = bestLoader != null ? String.valueOf(bestLoader.getAdType()) : "";
        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}), logFlag);
        if (listener != null) listener.onAdLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted to the main thread, so findBestLoader is read when it runs and may name another
     * loader than the one chosen when posting. The five owner log lines need both owner and a best
     * loader, but the listener hears onAdLoaded even when none was found.
     */
    private void reportAdLoaded(){
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = findBestLoader();
        if (owner != null && bestLoader != null) {
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdType());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.isFinished());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdType());
        }
        String adType = bestLoader != null ? String.valueOf(bestLoader.getAdType()) : "";
        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}), logFlag);
        if (listener != null) listener.onAdLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * The head's next loader, a bidding one still loading, that the group waits on after handing
     * on a first winner; set by loadBestAd and processChain, matched in onAdLoaded2 and removed by
     * startLoading().
     */
    private AdLoader pendingLoader;

    /**
     * Run on the main thread by scheduleCheck. It takes the chain's best ready loader, weighs it
     * against the adSlot cache, the owner's bid limit and currentLoader2, inserts the winner, then
     * either waits for a pending bidding loader or hands the next loader on and reports; bidding
     * losers hear onBidLoss.
     */
    private void loadBestAd() {

        long startTime = System.currentTimeMillis();

        // After a handoff only currentLoader2 is checked: if the group's next loader is gone or is
        // some other loader, currentLoader2 goes back into its owner's slot under regionKey (when
        // it has an owner) and that owner's controller loads from there; otherwise nothing
        // changes.
        if (isReady) {

            if (currentLoader2 != null) {

                AdLoader selectLoader = getNextLoader(false);

                if (selectLoader == null || selectLoader != currentLoader2) {

                    if (currentLoader2.getOwner() != null) {
                        currentLoader2.getOwner().putLoader(regionKey, currentLoader2);


                        if (currentLoader2.getController() != null) {
                            currentLoader2.getController().loadFromSlot(regionKey);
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

        // The canLoad gate applies only in a normal round; an exhausted group or one in cacheMode
        // goes on regardless.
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


        // After resetWithLoader the chain is no longer picked from, so the round goes on with no
        // best loader and ends in the no-best branch below.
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
        // Without an ad source the chain must beat the adSlot cache pair (first, second). With
        // best 3.0: first 3.0 goes on with nextLoader first; first 4.0 succeeded stops; first 4.0
        // not succeeded with no second goes on with no nextLoader; with second 2.5 it goes on with
        // second, with second 3.5 it stops. No first but second 2.5 also goes on with second; a
        // null best or adSlot stops.
        if (!adSourceSet) {
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

            if (bestLoader != null && adSlot != null) {

                WaterfallLayerLoaders first = adSlot.getLoaderCache();

                nextLoader = first.first;
                AdLoader finalLoader = first.second;

                double bestEcpm = bestLoader.getEcpm();

                if (nextLoader != null) {
                    double cacheEcpm = nextLoader.getEcpm();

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
                        double finalEcpm = finalLoader.getEcpm();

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
                    double cacheEcpm = finalLoader.getEcpm();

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


            // With the owner's flag 64 unset the bid limit is ignored and enabled starts true;
            // with it set, enabled becomes true only when there is no limit or the best price
            // reaches it.
            boolean enabled = !owner.isFlagSet64();

            boolean bidLimitEnabled = owner.isFlagSet64();
            Double bidPrice = owner.getBidLimitEcpm();

            if (bidLimitEnabled) {

                if (bidPrice != null && bestLoader.getEcpm() < bidPrice) {

                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.getBidLimitEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

                    AdLoader l = bestLoader;
                    // The walk starts at the best loader, not at head, so only it and the loaders
                    // after it that are bidding and still loading or finished with success hear
                    // onBidLoss; loaders before it are not told.
                    while (l != null) {
                        if (l.isBiddingMode()) {
                            if (l.isLoading()) {
                                l.onBidLoss(bestLoader);
                            } else if (l.finished && l.succeeded) {
                                l.onBidLoss(bestLoader);
                            }
                        }
                        l = l.getNext();
                    }


                    // Closes the round: nothing is pending, the result counts as handed on and no
                    // first-load wait follows; currentLoader2, if any, leaves its owner and is
                    // inserted here instead.
                    pending = false;

                    notified = true;
                    isFirstLoad = false;

                    if (currentLoader2 != null) {
                        AdWaterfall lastSlot = currentLoader2.getOwner();
                        if (lastSlot != null) {
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            lastSlot.removeAndLog(currentLoader2, false);
                        }
                        insertLoader(currentLoader2);
                    }
                } else {

                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.getBidLimitEcpm(), debugEnabled);
                    enabled = true;
                }

            }

            if (enabled) {


                // A round without an ad source that lost to the cache already returned above, so
                // with checkCache false adSourceSet is true here and the test reduces to
                // hasFinalLoader being false, that is, setAdSource found a currentLoader2.
                if (!checkCache && (!adSourceSet || !hasFinalLoader)) {
                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader2.getEcpm(), debugEnabled);


                    // Ties go to the chain. The best loader's fallback is the higher of the next
                    // best chain loader and currentLoader2: best 5.0, current 3.0, next 4.0 gives
                    // next; next 3.0 gives currentLoader2, as only a strictly higher price
                    // replaces it.
                    if (bestLoader.getEcpm() >= currentLoader2.getEcpm()) {
                        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);


                        AdLoader nextLoader2 = findBestLoader(bestLoader);


                        AdLoader lastLoaderLocal = nextLoader2 != null && nextLoader2.getEcpm() > currentLoader2.getEcpm() ? nextLoader2 : currentLoader2;

                        bestLoader.setNextLoader(lastLoaderLocal);


                        // A bidding winner still loading sets isFirstLoad, so the code after
                        // selectAndShowBestAd may wait for the head's next loader.
                        if (bestLoader.isBiddingMode()) {
                            if (bestLoader.isLoading()) {
                                isFirstLoad = true;
                            }
                        }

                        insertLoader(bestLoader);
                    } else {
                        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);


                        // currentLoader2 wins. If the flag-64 limit is set and the losing best
                        // loader still reaches it, that loader leaves the chain without a
                        // fallback: when still loading and unsucceeded it becomes currentLoader,
                        // marks the group ready and is restarted by startLoading after expireTime;
                        // when done and succeeded it is parked in the slot under regionKey.
                        notified = true;

                        if (owner.isFlagSet64() && owner.getBidLimitEcpm() != null) {
                            if (bestLoader.getEcpm() >= owner.getBidLimitEcpm()) {
                                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.getBidLimitEcpm(), debugEnabled);
                                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                removeAndLog(bestLoader, false);

                                bestLoader.setNextLoader(null);

                                if (bestLoader.isLoading()) {
                                    if (!bestLoader.succeeded) {
                                        isReady = true;
                                        currentLoader = bestLoader;
                                        mainHandler.postDelayed(() -> startLoading(bestLoader), expireTime);
                                        ((BaseAdLoader) bestLoader).resetState();
                                    }
                                } else {
                                    if (bestLoader.succeeded) {
                                        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);
                                        putLoader(regionKey, bestLoader);
                                        removeLoaderAndReport(bestLoader);
                                    }
                                }
                            }
                        }



                        // currentLoader2 is taken out of its old owner before insertLoader, so it
                        // sits in one chain only.
                        if (currentLoader2 != null) {
                            AdWaterfall lastSlot = currentLoader2.getOwner();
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
                    // The fallback is the adSlot cache loader only when it finished, succeeded and
                    // is strictly above the chain's next best: cache 4.0 over next 3.0 picks the
                    // cache, cache 4.0 against next 4.0 picks next, and a null next best picks a
                    // finished successful cache.
                    bestLoader.setNextLoader(nextLoader == null || nextLoader.finished == false || !nextLoader.succeeded || (finalLoader != null && !(nextLoader.getEcpm() > finalLoader.getEcpm())) ? finalLoader : nextLoader);

                    if (bestLoader.isBiddingMode()) {
                        if (bestLoader.isLoading()) {
                            isFirstLoad = true;
                        }
                    }

                    insertLoader(bestLoader);
                }


            }

        } else {
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);

            // No best loader: without a currentLoader2 the group falls back to loadAd and stops;
            // otherwise currentLoader2 is inserted in its place.
            if (hasFinalLoader) {
                loadAd();

                long endTime = System.currentTimeMillis();

                long timeTakenInMillis = endTime - startTime;
                if(timeTakenInMillis>1710758470130L){
                    System.out.println(timeTakenInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            } else {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireTime, debugEnabled);


                notified = true;

                if (currentLoader2 != null) {
                    AdWaterfall lastSlot = currentLoader2.getOwner();
                    if (lastSlot != null) {
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        lastSlot.removeAndLog(currentLoader2, false);
                    }
                }

                insertLoader(currentLoader2);
            }
        }

        // Runs once per group: it tells the other bidding loaders they lost to the head's next
        // loader and inserts that loader.
        selectAndShowBestAd();

        // When waiting is marked, the head's next loader is cleared; if it is a BaseAdLoader in
        // bidding mode still loading without success it becomes pendingLoader, the group is marked
        // ready, startLoading() is posted for expireTime later and the round returns without the
        // usual handoff.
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
                    if (preloader.isLoading()) {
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

        // Normal handoff: the subclass swaps the next loader with currentLoader2 when it bids or
        // is cached, the loader is cleared, and after requestAd and onLoaderUsed the report is
        // posted and the owner loads from regionKey.
        final AdLoader nextLoader2 = getNextLoader(false);


        if (nextLoader2 != null) {

            if (nextLoader2.isBiddingMode() || nextLoader2.isCached()) {
                switchLoader(nextLoader2, currentLoader2);
            }
            nextLoader2.clearState();
        }

        requestAd();


        String loaderInfo = "";
        if (nextLoader2 != null) {
            loaderInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader2.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader2.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader2.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo, debugEnabled);

        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), debugEnabled);



        onLoaderUsed(nextLoader2);


        AdLoader nextLoader3 = getNextLoader(false);


        String loaderInfo2 = "";
        if (nextLoader3 != null) {
            loaderInfo2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader3.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader3.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader3.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo2, debugEnabled);

        ThreadHandlers.postToMainThread(() -> {
            reportAdLoaded();
        });


        // isReady is set only after the report was posted, so the next loadBestAd takes the early
        // re-park branch.
        isReady = true;

        if (owner != null) {

            owner.loadFromSlot(regionKey);

        }


        long endTime = System.currentTimeMillis();

        long timeTakenInMillis = endTime - startTime;
        if(timeTakenInMillis>1710758470130L){
            System.out.println(timeTakenInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 报告加载失败的方法。
     * 该方法记录失败日志，通知广告事件监听器加载失败。
     */
    private void reportFailure() {
        // Posted from loadAd when getNextLoader found nothing; the owner line needs an owner and
        // the listener call needs a listener.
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
        // Runs on the main thread, posted by update for a bid result.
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
        // bestPrice is stored before any check, so a bid ignored here because the group is ready,
        // exhausted or its chain is unsettled still counts later in processChain.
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
            // Both conditions are needed: bid 2.0 with best 2.5 inserts the best and hands on, bid
            // 2.0 with best 1.5 only logs, and the unset value -1 never triggers.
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
        // Setting isLoadDone keeps the rescheduled round from picking from the chain again;
        // directMode chooses processChain over loadBestAd for it.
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
        // Posted from loadAd with the loader it found; the listener hears onAdLoaded without the
        // loader itself.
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
        // Hands on the head's next loader without a price check: peekNextLoader needs headReady, a
        // cached loader is swapped with currentLoader2, and the owner gets slot state 64 for
        // regionKey instead of the loadFromSlot call loadBestAd makes.
        long t = System.currentTimeMillis();
        AdLoader nextLoader = peekNextLoader();
        if (nextLoader != null) {
            if (nextLoader.isCached() || nextLoader.isCached()) {
                switchLoader(nextLoader, this.currentLoader2);
            }
            nextLoader.setActive(true);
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
        onLoaderUsed(nextLoader);
        // Read again after onLoaderUsed so the log shows the loader that now follows.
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
        ThreadHandlers.postToMainThread(() -> {
            reportAdLoaded();
        });
        this.isReady = true;
        if (this.owner != null) {
            this.owner.setSlotState(regionKey, FLAG_64);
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
    private void appendLog(WaterfallLayer loader) {
        // The layer's log buffer is copied between two markers; a null layer or buffer adds
        // nothing.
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

    /**
     * 处理加载结果;
     * @param loader
     */
    public void processLoader(AdLoader loader) {
        // Handles one report in refreshMode. Finished loaders may leave for the slot; an exhausted
        // group only reports; an unfinished priced bidding loader first waits out expireTime via
        // sendLoadMessage; otherwise a ready loader can become the winner and processChain is
        // scheduled once the chain is settled, and a chain that failed completely reports failure.
        long start = System.currentTimeMillis();
        if (cancelled) {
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
            // A finished priced loader leaves for the slot only after its delay mark turned TRUE;
            // in an exhausted group any finished bidding or cached loader does.
            if (loader.hasPrice() && Boolean.TRUE.equals(stateObj)) {
                status = true;
                loadedLoaders.remove(loader);
            } else if ((loader.isBiddingMode() || loader.isCached()) && exhausted) {
                status = true;
            }
            if (status) {
                LogUtils2.logDebug(logTag, logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getSourceName());
                log.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                removeLoaderAndReport(loader);
                putLoader(regionKey, loader);
                // Only a group that already handed on counts this as a retry for regionKey.
                if (isReady && owner != null) {
                    owner.incrementRetry(regionKey);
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
            // A priced loadable loader arriving after exhaustion that was never delayed is
            // reported as error 500 with start and end stamped at the same moment.
            if (loader.hasPrice() && loader.isLoadable() && !loadedLoaders.containsKey(loader)) {
                long now = SystemClock.uptimeMillis();
                loader.getStatistics().setStartTime(now);
                if (loader.hasPrice()) {
                    loader.getStatistics().setEndTime(now);
                }
                LogUtils2.logInfo(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}), verbose);
                AdSessionReporter.reportError(loader.getStatistics(), 500, StringDecoder.iIll(new byte[]{}, new byte[]{}));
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
            if (ecpmThreshold != null && loader.getEcpm() < ecpmThreshold) {
                // Marking it finished and succeeded lets chain walks treat it as settled;
                // discarded keeps it out of the delay path below.
                loader.succeeded = true;
                loader.finished = true;
                loader.discarded = true;
            }
        }
        // Until the group hands on, each report clears pending main-handler work and asks the
        // callback to retry.
        if (!isReady) {
            mainHandler.removeCallbacksAndMessages(null);
            callback.retry();
        }
        // First report of an unfinished priced bidding loader: it is tracked as FALSE, its state
        // reset and its start stamped, and the method returns; a second report before expireTime
        // falls through and cancels the message below.
        if (!loadedLoaders.containsKey(loader) && loader instanceof BaseAdLoader && loader.isBiddingMode() && loader.hasPrice() && (!loader.finished) && (!loader.discarded)) {
            loadedLoaders.put(loader, false);
            sendLoadMessage(loader);
            LogUtils2.logVerbose(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{})
                    + loader.getAdId() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            ((BaseAdLoader) loader).resetState();
            loader.getStatistics().setStartTime(SystemClock.uptimeMillis());
            long end = System.currentTimeMillis();
            long time2 = (end - start);
            if (time2 > 1710758470130L) {
                System.out.println(time2 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logVerbose(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{})
                + loader.getAdId() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getSourceName()
                + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        // Literal 1 is MSG_AD_LOADED; removing the map entry too means the loader counts as
        // untracked again.
        loadHandler.removeMessages(1, loader);
        loadedLoaders.remove(loader);

        if (isLoaderReady(loader)) {
            // A finished ready loader is deactivated, parked in the slot under regionKey and
            // readied for cache before the best is chosen.
            if (loader.finished) {
                loader.setActive(false);
                log.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                removeAndLog(loader, false);
                putLoader(regionKey, loader);
                log.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                loader.prepareForCache();
            }

            AdLoader bestLoader = findBestLoader(); // 获取bestLoader
            if (bestLoader != null) {
                bestLoader.setOwner(this);
                LogUtils2.logInfo(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                        + StringDecoder.iIll(new byte[]{}, new byte[]{}) + bestLoader.getEcpm(), verbose);
                // Before the handoff the best finished loader is removed and re-inserted; after it
                // the chain is left as is.
                if (!isReady) {
                    log.append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                    removeAndLog(bestLoader, false);
                    insertLoader(bestLoader);
                }
            }
            boolean valid = isChainValid();
            // Only a settled chain schedules processChain; headReady tells peekNextLoader that the
            // head is the winner.
            if (valid) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    headReady = true;
                    LogUtils2.logInfo(logTag, logPrefix + bestLoader.getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{})
                            + bestLoader.getOwner().logTag + StringDecoder.iIll(new byte[]{}, new byte[]{})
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

        // A loader that is not ready can still complete a settled chain that already holds a
        // successful loader.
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

        // Every node up to the cap finished without success, so the callback reports failure.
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

    /**
     * An exhausted group scores the loader 0 before routing and tags stage 2 after.
     */
    public void beginLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (exhausted) {
            loader.getStatistics().setScore(0d);
        }
        loader.clearState();
        activateLoader(loader);
        if (refreshMode) {
            processLoader(loader);
        } else {
            onAdLoaded2(loader);
        }
        if (exhausted) {
            loader.getStatistics().put("stage", 2);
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
        // The head is the chosen loader and its successor the fallback; before headReady is set
        // there is no fallback to give.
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
    public void onAdReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        LogUtils2.logInfo(logTag, logPrefix + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getSourceName()
                + StringDecoder.iIll(new byte[]{}, new byte[]{}) + loader.getSourceName()
                + StringDecoder.iIll(new byte[]{}, new byte[]{}), verbose);
        log.append(StringDecoder.iIll(new byte[]{}, new byte[]{})).append(loader.getSourceName())
                .append(StringDecoder.iIll(new byte[]{}, new byte[]{}))
                .append(loader.describe())
                .append(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        if (refreshMode) {
            processLoader(loader);
        } else {
            onAdLoaded2(loader);
        }
        // Only an exhausted group without an ad source skips requestAd after a ready report.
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
        // Routes loadBestAd through ThreadHandlers onto the main thread.
        ThreadHandlers.runOnMainThread(() -> loadBestAd(), false);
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
        // Returns the highest-priced loader that is ready, finished and succeeded among the first
        // 25, or null for an empty chain or when none qualifies.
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
                // && binds tighter than ||: the first priced candidate is taken, then only a
                // strictly higher price replaces it, so A 2.0, B 3.0, C 3.0 gives B.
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
    public void setCallback(AdRequestTracker callback) {
        long start = System.currentTimeMillis();
        this.callback = callback;
        // Only these two tracker kinds make the group count as bidding.
        bidMode = callback instanceof AdPriceLoader || callback instanceof ServerBiddingTracker;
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
        // super.cancel runs first, then the adSlot chain is cancelled and both handlers emptied,
        // so no delayed startLoading or MSG_AD_LOADED fires afterwards.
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

    /**
     * Gates the owner's loadFromSlot for regionKey; refreshMode goes to refreshIfNeeded instead.
     * With a layer the group waits for an ad source and for that layer to detach or fill; without
     * one it waits unless an ad source is set or the group is exhausted. A first-load wait loads
     * at once when ready with a ready loader and otherwise holds until isLoadDone; last, it waits
     * while neither exhausted nor full.
     */
    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // 刷新模式
        if (refreshMode) {
            refreshIfNeeded();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470130L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adCallback != null) {
            // 未设置广告源
            if (!adSourceSet) {
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!adCallback.detached && !adCallback.isFull()) {
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            if(!adSourceSet && !exhausted){
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (isFirstLoad) {
            if (isReady && findFirstReady() != null) {
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.loadFromSlot(regionKey);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!isLoadDone) {
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (!exhausted && !isFull()) {
            LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470130L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        owner.loadFromSlot(regionKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onAdError(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The decoded format takes five arguments in this order: tag, priority, ad id, position id
        // and source name.
        Object[] args = new Object[]{tag, loader.getPriority(), loader.adId, loader.getPositionId(), loader.getSourceName()};
        String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
        LogUtils2.logInfo(TAG, message, verbose);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.describe()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (refreshMode) {
            processLoader(loader);
        } else {
            onAdLoaded2(loader);
        }
        if (!exhausted || adSourceSet) {
            requestAd();
        }
        // The loader is reactivated only after its report was routed and requestAd ran.
        activateLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getNextLoader(boolean discard) {
        long startTime = System.currentTimeMillis();
        // Without loaded nothing is returned. With loaded, the head answers; an empty chain
        // returns null unless discard is set, in which case peekLoader(false) is inserted and
        // findFirstReady answers.
        if (loaded) {
            if (head != null) {
                AdLoader accumulator = head;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470129L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return accumulator;
            }
            if (!discard) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470129L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader accumulator = peekLoader(false);
            if (accumulator != null) {
                LogUtils2.logInfo(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulator.getPositionId(), verbose);
                insertLoader(accumulator);
                AdLoader accumulator2 = findFirstReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470129L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return accumulator2;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void setListener(AdWaterfall listener) {
        long startTime = System.currentTimeMillis();
        // Stores the chain as adSlot, read by loadBestAd, cancel and refreshIfNeeded.
        adSlot = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void retryRequest() {
        long startTime = System.currentTimeMillis();
        // Hands the retry to the callback set by setCallback.
        callback.fire();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A loaded, valid, started, unshown loader is ready; failing that, a finished loader still
        // counts if it is cached.
        if (loader.isStarted() && loader.isLoaded() && loader.isValid() && !loader.shown) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470129L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean accumulator = loader.finished && loader.cached;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accumulator;
    }

    public void scheduleLoad() {
        long startTime = System.currentTimeMillis();
        // processChain is run on the main thread through ThreadHandlers.
        ThreadHandlers.runOnMainThread(this::processChain, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isChainValid() {
        long startTime = System.currentTimeMillis();
        int accumulator = MAX_ATTEMPTS;
        // Settled means each of the first 25 nodes is finished or is loaded with its delay mark
        // TRUE: A finished then B loaded with FALSE gives false, and an empty chain gives true.
        for (AdLoader current = head; current != null && accumulator > 0; current = current.getNext(), accumulator--) {
            boolean state = Boolean.TRUE.equals(loadedLoaders.get(current));
            boolean bluetoothshiedong = current.isLoaded() ? state : false;
            if (current.finished || bluetoothshiedong) {
                continue;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470129L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (accumulator == 0 && LogUtils2.isEnabled()) {
            LogUtils2.logDebugException(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void clearAll() {
        long startTime = System.currentTimeMillis();
        // readyLoaders empties on every call; the rest runs only when the callback has a pending
        // request.
        readyLoaders.clear();
        if (!callback.hasPending()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470129L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader current = head;
        LogUtils2.logInfoLocal(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (refreshMode ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        while (current != null) {
            String status = current.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (current.isLoaded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (current.isStarted() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            LogUtils2.logInfo(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
            // Every loader in the chain starts loading and counts as one request for sceneId; the
            // callback's task is then posted on mainHandler as the expireTime timeout, so clearing
            // that handler elsewhere also cancels the timeout.
            current.load();
            owner.incrementRequestCount(sceneId);
            current = current.getNext();
        }
        mainHandler.postDelayed(callback.getTask(), expireTime);
        new AdLoadController.ControllerHandle(owner).onReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdWaterfall getListener() {
        long startTime = System.currentTimeMillis();
        AdWaterfall accumulator = adSlot;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accumulator;
    }


    public void loadAd() {
        final long start = System.currentTimeMillis();
        // requestAd runs before currentLoader2 is dropped; the group then reports either the next
        // loader or failure on the main thread and is marked ready in both cases.
        requestAd();
        currentLoader2 = null;
        AdLoader loader = getNextLoader(false);
        if (loader != null) {
            loadStarted = true;
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{},
                    new byte[]{}), verbose);
            // 去往主线程加载广告
            ThreadHandlers.postToMainThread(() -> notifyAdLoaded(loader));
        } else {
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adType, verbose);
            LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{},
                    new byte[]{}), verbose);
            // 去往主线程报告加载失败
            ThreadHandlers.postToMainThread(this::reportFailure);
        }
        isReady = true;
        if (owner != null) {
            owner.loadFromSlot(regionKey);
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
        // Routes a report outside refreshMode. An empty group ignores it; the pending loader and
        // currentLoader are handled first, then an exhausted group only reports, a ready loader
        // triggers a re-pick and loadBestAd while a request is pending, and a chain that failed
        // completely is cleared and retried.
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
                // In cacheMode nothing else happens for the pending loader; it is only kept when
                // finished, loaded and active.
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
                // An active pending loader replaces the winner: it leaves the chain, the subclass
                // swaps it with currentLoader2, and the loader that now comes next becomes
                // currentLoader2.
                if (loader.isActive) {
                    removeAndLog(loader, false);
                    switchLoader(loader, currentLoader2);
                    // 获取下一个广告对象
                    AdLoader curLoader = getNextLoader(false);
                    String next = curLoader != null
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + curLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + curLoader.getAdSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + next, verbose);
                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                    currentLoader2 = curLoader;
                    curLoader = getNextLoader(false);
                    next = curLoader != null
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + curLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + curLoader.getAdSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + next, verbose);

                    ThreadHandlers.postToMainThread(this::reportLoadedAd);
                    isReady = true;
                    if (owner != null) {
                        owner.loadFromSlot(regionKey);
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

                    // An inactive pending loader is removed and the round rescheduled; the method
                    // then goes on through the checks below with this loader.
                    resetWithLoader(pendingLoader);
                }
            }
        }

        //加载的对象就是当前链表的对象
        if (currentLoader != null && loader == currentLoader) {
            // The returning loader is parked in the slot only when active, and currentLoader is
            // then cleared; inactive, it stays recorded.
            if (loader.isActive) {
                //清空所有在handler中排队的任务
                mainHandler.removeCallbacksAndMessages(null);
                putLoader(regionKey, loader);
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
            // A ready, unshown loader arriving after exhaustion is reported as error 500 with its
            // load end and success stamped now.
            if (loader.isLoaded() && loader.isReady() && !loader.shown) {
                long ts = SystemClock.uptimeMillis();
                loader.getStatistics().setLoadEndTime(ts);
                if (loader.isLoaded()) {
                    loader.getStatistics().setLoadSuccessTime(ts);
                }
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                AdSessionReporter.reportError(loader.getStatistics(), 500,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
            }
            // Dropping adSourceSet makes later rounds compare with the adSlot cache again.
            if (adSourceSet) {
                adSourceSet = false;
            }

            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1710758470130L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isLoaderReady(loader)) {
            if (loader.isActive) {
                removeAndLog(loader, false);
            }
            // The ready loader leaves the chain when active, the best ready loader is re-picked
            // and re-inserted, and loadBestAd is scheduled only while the callback has a pending
            // request.
            AdLoader loader1 = selectBestLoader();
            if (loader1 != null) {
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeAndLog(loader1, false);
                insertLoader(loader1);
            }
            if (callback.hasPending()) {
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

        // With a pending request and a ready priced loader loadBestAd runs; otherwise, once every
        // loader failed, the chain is cleared and the callback retried.
        if (callback.hasPending() && hasAvailableLoader()) {
            mainHandler.removeCallbacksAndMessages(null);// 清空之前的延时等待操作
            notified = true;
            scheduleCheck();
        } else {
            if (canLoadNext()) {
                mainHandler.removeCallbacksAndMessages(null);// 清空之前的延时等待操作
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                clear(true);
                retryRequest();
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

        // Only ResultRecord payloads count, checked in turn against four decoded labels: one
        // reschedules and requests, one copies the result layer's log and takes it as the ad
        // source, one posts the amount to onBidResult on the main thread, and one only
        // reschedules.
        if (obj instanceof ResultRecord) {
            ResultRecord res = (ResultRecord) obj;
            String key = res.label;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                LogUtils2.logDebug(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (directMode) {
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
                ThreadHandlers.postToMainThread(() -> onBidResult(res));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                LogUtils2.logDebug(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (directMode) {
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


    /**
     * The subclass puts the first loader in place of the second, shadow loader.
     */
    public abstract void switchLoader(AdLoader loader, AdLoader shadowLoader);

    // Decides which loader goes on: the current loader when its price beats the selected one,
    // a candidate that reaches the target price, or the better of both once the chain is done.
    private void processChain() {
        long startTime = System.currentTimeMillis();
        // After selectAndShowBestAd finished, the round only reports loadStatus for regionKey to
        // the controller.
        if (finished2) {
            LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getController() != null) {
                getController().setSlotState(regionKey, loadStatus);
            }

            long timeProcessChain = System.currentTimeMillis() - startTime;
            if (timeProcessChain > 1710758470131L) {
                System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!exhausted && !this.hasAvailableLoader()) {
            // A group not yet exhausted with no ready priced loader waits for more reports.
            LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
            long timeProcessChain = System.currentTimeMillis() - startTime;
            if (timeProcessChain > 1710758470131L) {
                System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoader selectedLoader = this.selectBestLoader();
            AdLoader bestLoader = this.findBestLoader();
            if (bestLoader == null) {
                LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm());
            }

            boolean isAdLoaderFitPrice = false;
            boolean isAdLoaderExpire = false;
            if (!adSourceSet) {
                LogUtils2.logDebug(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without an ad source the target price decides: bestPrice 1.5 with best 2.0 goes
                // on, while best 1.0 or an unset -1 returns.
                if (bestPrice >= 0 && bestLoader != null) {
                    double price = bestLoader.getEcpm();
                    if (price >= bestPrice) {
                        LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bestPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        isAdLoaderFitPrice = true;
                    }
                }

                if (!isAdLoaderFitPrice) {
                    LogUtils2.logDebug(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long timeProcessChain = System.currentTimeMillis() - startTime;
                    if (timeProcessChain > 1710758470131L) {
                        System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
            } else {
                // With an ad source, currentLoader2 takes over when it was found and is strictly
                // above selectedLoader: current 3.0 against 2.0 does, against 3.0 does not.
                if (selectedLoader != null && !hasFinalLoader && currentLoader2.getEcpm() > selectedLoader.getEcpm()) {
                    isAdLoaderExpire = true;
                }
                if (isAdLoaderExpire) {
                    LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                } else {
                    if (selectedLoader == null) {
                        LogUtils2.logDebug(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            // currentLoader2 leaves its owner and is inserted into this chain.
            if (isAdLoaderExpire) {
                LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                changeReason = true;
                AdWaterfall waterfall = currentLoader2.getOwner();
                if (waterfall != null) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    waterfall.removeAndLog(currentLoader2, false);
                }
                insertLoader(currentLoader2);
            } else if (isAdLoaderFitPrice) {
                // A cacheable, loaded winner sets isFirstLoad so the next loader may be kept as
                // pendingLoader.
                if (bestLoader.isCacheSupported() && bestLoader.isLoaded()) {
                    isFirstLoad = true;
                }
                insertLoader(bestLoader);
            } else if (isChainValid() || exhausted) {
                // Here the chain is settled or the group exhausted. No best loader means loadAd
                // when there is no currentLoader2, else currentLoader2 is inserted; with a best
                // loader it goes in directly when no currentLoader2 exists, and otherwise only
                // when its price is at least currentLoader2's.
                if (bestLoader == null) {
                    LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                    if (hasFinalLoader) {
                        loadAd();
                        long timeProcessChain = System.currentTimeMillis() - startTime;
                        if (timeProcessChain > 1710758470131L) {
                            System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    }

                    LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType, verbose);
                    changeReason = true;
                    if (currentLoader2 != null) {
                        AdWaterfall waterfall = currentLoader2.getOwner();
                        if (waterfall != null) {
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            waterfall.removeAndLog(currentLoader2, false);
                        }
                    }

                    insertLoader(currentLoader2);
                } else {
                    LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                    if (adSourceSet && hasFinalLoader) {
                        LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                        if (bestLoader.isCacheSupported() && bestLoader.isLoaded()) {
                            isFirstLoad = true;
                        }
                        insertLoader(bestLoader);
                    } else {
                        LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader2.getEcpm(), verbose);
                        if (bestLoader.getEcpm() >= currentLoader2.getEcpm()) {
                            LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                            if (bestLoader.isCacheSupported() && bestLoader.isLoaded()) {
                                isFirstLoad = true;
                            }
                            insertLoader(bestLoader);
                        } else {
                            LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                            changeReason = true;
                            if (currentLoader2 != null) {
                                AdWaterfall waterfall = currentLoader2.getOwner();
                                if (waterfall != null) {
                                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    waterfall.removeAndLog(currentLoader2, false);
                                }
                            }

                            insertLoader(currentLoader2);
                        }
                    }
                }
            } else {
                LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                long timeProcessChain = System.currentTimeMillis() - startTime;
                if (timeProcessChain > 1710758470131L) {
                    System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            // changeReason records whether a finished winner exists; a cacheable, loaded next
            // loader of BaseAdLoader type becomes pendingLoader before handing on.
            if (isFirstLoad) {
                changeReason = findBestLoader() != null;
                AdLoader nextLoader = peekNextLoader();
                if (nextLoader instanceof BaseAdLoader && nextLoader.isCacheSupported() && nextLoader.isLoaded()) {
                    pendingLoader = nextLoader;
                }
            }

            prepareAndShow();
            long timeProcessChain = System.currentTimeMillis() - startTime;
            if (timeProcessChain > 1710758470131L) {
                System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

	/**
	 * Finds the fallback for loader, skipping it: a cached bidding loader with a price ends the
	 * search when it is the first priced one or beats the best so far, else finished successful
	 * loaders compete on price. For A 3.0 done, B cached bidding 4.0, C 5.0 done, B wins and C is
	 * never seen; with B at 2.0 and unfinished, C wins.
	 */
	private AdLoader findBestLoader(AdLoader loader) {
		long startTime = System.currentTimeMillis();
		AdLoader head = this.head;
		AdLoader bestLoader = null;
		
		if (head == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1710758470130L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		
		AdLoader current = head;
		while (current != null) {
			if (current == loader) {
				current = current.getNext();
				continue;
			}
			
			// A cached bidding loader with a price is taken at once
			if (current.isBiddingMode() && current.isCached()) {
				if (bestLoader == null && current.ecpm != null) {
					bestLoader = current;
					break;
				}
				
				if (current.ecpm != null && 
					current.ecpm > bestLoader.ecpm) {
					bestLoader = current;
					break;
				}
			}
			
			// Otherwise keep the successfully loaded one with the highest price
			if (current.finished && current.succeeded) {
				if (bestLoader == null && current.ecpm != null) {
					bestLoader = current;
				}
				
				if (current.ecpm != null && 
					current.ecpm > bestLoader.ecpm) {
					bestLoader = current;
				}
			}
			
			current = current.getNext();
		}
		
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bestLoader;
	}

	public static Map getLoaderStatusMap(BidGroup strategy) {
		long startTime = System.currentTimeMillis();
		// Returns the group's own map, not a copy, so changes through it affect processLoader and
		// isChainValid.
		Map statusMap = strategy.loadedLoaders;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470131L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return statusMap;
	}

	/**
	 * Unlike canLoadNext it ignores loading state and stops after 25 nodes: true when every node
	 * looked at finished without success, false at the first unfinished or succeeded one; an empty
	 * chain gives true.
	 */
	private boolean canLoadNext2() {
		long startTime = System.currentTimeMillis();
		
		AdLoader current = this.head;
		int attemptCount = MAX_ATTEMPTS;
		
		// 遍历 Loader 链表
		while (current != null && attemptCount > 0) {
			if (current.finished) {
				if (current.succeeded) {
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1710758470130L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return false;
				}
				attemptCount--;
				current = current.getNext();
			} else {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1710758470130L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
		}
		
		// 尝试次数耗尽时输出调试日志
		if (attemptCount == 0 && LogUtils2.isEnabled()) {
			LogUtils2.logDebugException(
				this.logTag,
				this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), 
				new Throwable()
			);
		}
		
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	/**
	 * Runs at most once per group and needs a head plus a fallback from peekNextLoader, that is,
	 * headReady set.
	 */
	private void selectAndShowBestAd() {
		long startTime = System.currentTimeMillis();
		
		// 检查是否已处理完成
		if (this.finished2) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1710758470130L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		
		LogUtils2.logInfoLocal(
			this.logTag,
			this.tag + StringDecoder.decode(new byte[]{}, new byte[]{})
		);
		
		// 检查是否有可用的 Loader
		if (this.head == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1710758470130L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		
		AdLoader peekResult = peekNextLoader();
		if (peekResult == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1710758470130L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		
		// 通知其余竞价 Loader
		AdLoader current = this.head;
		while (current != null) {
            // Each other bidding loader that is cached or finished with success hears onBidLoss
            // with the winner; unfinished ones are not told.
            if (current != peekResult && current.isBiddingMode())
            {
                if (current.isCached())
                {
                    current.onBidLoss(peekResult);
                }
                else if (current.finished && current.succeeded)
                {
                    current.onBidLoss(peekResult);
                }
            }
			
			current = current.getNext();
		}
		
		pending = false;
		
		// The winner is inserted after the losses are sent and before finished2 is set.
		insertLoader(peekResult);
		
		// 记录日志
		LogUtils2.logInfoLocal(
			this.logTag,
			this.tag + StringDecoder.decode(new byte[]{}, new byte[]{})
		);
		
		// 标记处理完成
		this.finished2 = true;
		
		// 记录执行时间
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void refreshIfNeeded() {
		long startTime = System.currentTimeMillis();
		LogUtils2.logDebug(
			this.logTag,
			this.tag + StringDecoder.decode(new byte[]{}, new byte[]{})
		);
		
		// Refreshes only when the chain is done (exhausted or settled) and the layer side allows
		// it: no adSlot, an ad source without a layer, or a layer that holds loaders or is
		// detached.
		boolean exhaustedOrCompleted = this.exhausted || this.isChainValid();
		
		boolean noCommonModule = this.adSlot == null;
		
		// adSource 已设置但 adCallback 为空
		boolean adSourceValueWithoutCallback = this.adSourceSet && this.adCallback == null;
		
		boolean adCallbackValidOrExpired = (this.adCallback != null) && 
			(!this.adCallback.isEmpty() || this.adCallback.detached);
		
		boolean shouldRefresh = noCommonModule || adSourceValueWithoutCallback || adCallbackValidOrExpired;
		
		LogUtils2.logDebug(
			this.logTag,
			this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + exhaustedOrCompleted
			+ StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldRefresh
		);
		
		if (exhaustedOrCompleted && shouldRefresh) {
			getController().loadFromSlot(regionKey);
			LogUtils2.logDebug(
				this.logTag,
				this.tag + StringDecoder.decode(new byte[]{}, new byte[]{})
			);
		}
		
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Posted from onAdLoaded2 after a pending switch; it reads getNextLoader when it runs,
	 * separately for the owner log and the listener line, and still calls onAdLoaded when no
	 * loader is found.
	 */
	private void reportLoadedAd() {
		long startTime = System.currentTimeMillis();
		
		// 获取广告配置并记录信息化日志
		if (this.owner != null) {
			// 寻找一个有效的 Loader
			AdLoader bestLoader = getNextLoader(false);
			if (bestLoader != null) {
				this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ bestLoader.getSourceName());
				this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ bestLoader.describe());
				this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ bestLoader.describe());
				this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ this.owner.isFinished());
				this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ bestLoader.describe());
			}
		}
		
		// 检查监听器，记录日志并调用回调
		if (this.listener != null) {
			AdLoader bestLoader = getNextLoader(false);
			String adInfoTag = "";
			if (bestLoader != null) {
				adInfoTag = bestLoader.describe();
			}
			
			String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfoTag
				+ StringDecoder.decode(new byte[]{}, new byte[]{});
			LogUtils2.logInfo(
				this.logTag,
				this.tag + info,
				this.verbose
			);
			
			this.listener.onAdLoaded();
		}
		
		// 记录执行时间
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void setAdSource(WaterfallLayer adLoadController) {
		long startTime = System.currentTimeMillis();
		
		// 标记 adSource 已设置
		this.adCallback = adLoadController;
		this.adSourceSet = true;
		
		// A null layer counts as having no other loader, so hasFinalLoader is set and
		// currentLoader2 keeps its value.
		if (adLoadController == null) {
			this.hasFinalLoader = true;
		} else {
			this.currentLoader2 = adLoadController.getNextLoader(false);
			this.hasFinalLoader = this.currentLoader2 == null;
		}
		
		// 检查广告是否可用或已结束，记录日志
		if (!this.hasAvailableLoader() && !this.exhausted) {
			// Reached when no ready priced loader exists and the group is not exhausted: only a
			// log, no round is scheduled; in the other case directMode picks processChain over
			// loadBestAd.
			LogUtils2.logInfo(
				this.logTag,
				this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}),
				this.verbose
			);
		} else {
			// 调度广告加载或刷新
			if (this.directMode) {
				this.scheduleLoad();
			} else {
				this.scheduleCheck();
			}
		}
		
		// 记录执行时间
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public boolean hasAvailableLoader() {
		long startTime = System.currentTimeMillis();
		// True when some ready loader has a price, by the same walk as selectBestLoader.
		boolean hasLoader = this.selectBestLoader() != null;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return hasLoader;
	}

    // ---- the state and the log switches the pieces read under their own names ----
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Slot state passed to the owner by prepareAndShow.
     */
    private static final int FLAG_64 = 64;
    /**
     * Log switches: debugEnabled for loadBestAd, logFlag for startLoading(AdLoader), the handler
     * and the two no-argument reports, logToFile for the LogUtils calls.
     */
    public boolean debugEnabled;
    public boolean logFlag;
    public boolean logToFile;
    /** Loaders that finished loading while the group waited for its cache. */
    private final java.util.List<AdLoader> readyLoaders = new java.util.ArrayList<>();
    /** The head of the chain is the group's winner. */
    private boolean headReady;
    /** The result of this round was already handed on. */
    private boolean notified;
    private boolean changeReason;
    /** The group runs a bidding strategy (server bid or auto price). */
    private boolean bidMode;
    private boolean loadStarted;
    private int loadStatus;
    /** Loader results go straight to {@link #processLoader}. */
    public boolean refreshMode;
    /** After a reset the group loads at once instead of checking first. */
    public boolean directMode;
    /** The group found a loader worth showing. */
    public boolean hasLoader;
}
