/*
 * Runs one layer of an ad waterfall on top of AdWaterfall. Both loader callbacks, onAdReady and
 * onAdError, funnel into onLoaderAvailable. That method places a successful loader at once, keeps
 * it as currentAd when its eCPM beats the held one, or hands a failed one to handleLoad. clearAll
 * starts every loader in the head chain and, unless the counter is inside the priority window,
 * posts loadNextAd on mainHandler as an expireTime fallback that any placement removes. Outcomes
 * leave through ObserverHub records when observers exist, otherwise through listener callbacks and
 * owner.loadFromSlot; loader and cache lookups fall back to the parent layer.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

/**
 * 广告请求控制器
 * 管理广告的加载流程，包括触发请求、处理成功/失败回调、缓存管理等
 */
public abstract class WaterfallLayer extends AdWaterfall {

    /**
     * Created lazily by addObserver, so it stays null until the first observer arrives;
     * hasObservers checks for null before counting, and every notify path in this class goes
     * through that check first.
     */
    public ObserverHub observable;                     // 观察者中心
    /**
     * Best successful loader seen but not yet placed. onLoaderAvailable replaces it only when a
     * new loader's eCPM is strictly higher, and handleLoad places it when a later loader fails.
     */
    public AdLoader currentAd;                        // 当前广告
    /**
     * Set once a loader has been shown through the preempt path, or after a top-level
     * retryRequest; while it is true, onLoaderAvailable and handleLoad skip the preempt placement.
     */
    public boolean adPlaced;                           // 是否已放置广告
    /**
     * Holds the first and selected loaders; updateCacheHead and clearAll write them, and getCache
     * may hand out an ancestor's instance instead of this one.
     */
    public final WaterfallLayerLoaders loaderCache = new WaterfallLayerLoaders(); // 广告缓存
    /**
     * Carries the expireTime fallback posted by scheduleTimeout. removeCallbacksAndMessages(null)
     * on it drops that fallback, and anything else posted here, once a loader is placed, a failure
     * resets the layer, or the layer is cancelled.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()); // 主线程 Handler
    /**
     * A negative value means nothing is recorded: clearAll stores the eCPM of the last loader in
     * the head chain, and retryRequest forwards it to observers only when it is zero or above.
     */
    public double lastFailureValue = -1.0;
    public volatile boolean busy = false;

    public WaterfallLayer(ViewState slot) {
        super(slot);
    }

    @Override
    public void addObserver(Observer ad) {
        long startTime = System.currentTimeMillis();
        
        // The hub is built on first use and reused afterwards, so observers accumulate until
        // cancel deletes them.
        if (observable == null) {
            observable = new ObserverHub();
        }
        observable.addObserver(ad);
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logElapsedTiming() {
        long startTime = System.currentTimeMillis();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted to the main thread by requestAd when a loader is available; logs that loader's
     * position id and fires the listener's success callback if a listener is set.
     */
    private void notifyAdLoaded(final AdLoader loadResult) {
        long startTime = System.currentTimeMillis();
        
        // 日志输出
        LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadResult.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
        
        // 回调通知
        if (listener != null) {
            listener.onAdLoaded();
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted by markShown when no observers are registered. With an owner present, it first writes
     * the next available loader's source name, eCPM and position id into the owner's log, together
     * with this layer's priority and the owner's finished flag, then fires the success callback.
     */
    private void notifyLoadedWithDetails() {
        long startTime = System.currentTimeMillis();
        
        // 日志记录
        if (owner != null) {
            // With false, this class's pollAvailableLoader returns head only when loaded and never
            // inserts, so this lookup and the one below read this layer without changing it; a
            // parent may still answer.
            AdLoader adLoader = getNextLoader(false);
            if (adLoader != null) {
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.isFinished());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());
            }
        }
        
        AdLoader displayLoader = getNextLoader(false);
        // Falls back to an empty id in the log line when neither this layer nor a parent has a
        // loader.
        String displayStatus = "";
        if (displayLoader != null) {
            displayStatus = displayLoader.getPositionId();
        }
        
        LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayStatus
                + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
        
        // 回调通知
        if (listener != null) {
            listener.onAdLoaded();
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted by requestAd when no loader could be found; notes the failure in the owner's log when
     * an owner exists, then reports it through the listener's failure callback.
     */
    private void reportFailure() {
        long startTime = System.currentTimeMillis();
        
        // 日志记录
        if (owner != null) {
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
        
        // 回调通知
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fallback timer: after expireTime milliseconds loadNextAd runs on the main looper unless a
     * placement or cancel has removed the callback first. Each call posts one more callback, so
     * repeated calls stack up.
     */
    public void scheduleTimeout() {
        long startTime = System.currentTimeMillis();
        
        mainHandler.postDelayed(() -> loadNextAd(), expireTime);
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when the shared counter lies in 1..priority. Example: priority 3 with count 2
     * gives true, so clearAll skips the timeout; count 0 or 4 gives false, and the timeout is
     * scheduled.
     */
    private boolean isWithinWindow() {
        long startTime = System.currentTimeMillis();
        
        boolean result = refCounter.getCount() > 0 && refCounter.getCount() <= priority;
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * Success callback from a loader. onLoaderAvailable runs first, so the state it changes
     * (detached, head) decides what follows: a detached layer stops there, a layer with no head
     * sends observers a record, and otherwise dispatchState runs.
     */
    @Override
    public void onAdReady(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        
        LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
        
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLoaderId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        onLoaderAvailable(adLoader);
        
        if (!detached) {
            if (head == null) {
                if (hasObservers()) {
                    ResultRecord record = new ResultRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observable.notifyObservers(record);
                }
            } else {
                dispatchState();
            }
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasObservers() {
        long startTime = System.currentTimeMillis();
        
        boolean result = observable != null && observable.countObservers() > 0;
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * Only the first matching branch acts, and observers take precedence with a record. The
     * playing and not-yet-loaded branches raise the controller's request count only when there is
     * no parent, so a child layer in those cases counts nothing. A detached layer counts when a
     * next loader exists or it is top-level, and otherwise any loadable layer counts.
     */
    @Override
    public void dispatchState() {
        long startTime = System.currentTimeMillis();
        
        if (hasObservers()) {
            ResultRecord record = new ResultRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(record);
        } else if (hasPlayingLoader()) {
            if (parent == null) {
                getController().incrementRequestCount(sceneId);
            }
        } else if (canLoad() && !loaded) {
            if (parent == null) {
                getController().incrementRequestCount(sceneId);
            }
        } else if (detached && getNextLoader(false) != null) {
            getController().incrementRequestCount(sceneId);
        } else if (detached && parent == null) {
            getController().incrementRequestCount(sceneId);
        } else if (canLoad()) {
            getController().incrementRequestCount(sceneId);
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the cache nearest the root, along a chain of WaterfallLayer parents, whose first
     * loader is set, else this layer's own. Example: root unset and middle layer set gives this
     * layer the middle cache; if neither is set, it gets its own.
     */
    public WaterfallLayerLoaders getCache() {
        long startTime = System.currentTimeMillis();
        
        AdWaterfall parentObj = parent;
        WaterfallLayerLoaders result;
        // A parent that is not a WaterfallLayer ends the walk, since getCache exists only on this
        // class.
        if (parentObj != null && parentObj instanceof WaterfallLayer) {
            WaterfallLayerLoaders parentCache = ((WaterfallLayer) parentObj).getCache();
            if (parentCache.first != null) {
                result = parentCache;
                
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470133L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return result;
            }
        }
        
        result = loaderCache;
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * Walks the head chain only while loaders are finished. The first one seen fills an empty
     * cache.first; a later one replaces it only when the held first did not succeed and the new
     * one is not shown.
     */
    public void updateCacheHead() {
        long startTime = System.currentTimeMillis();
        
        for (AdLoader current = head; current != null && current.finished; current = current.getNext()) {
            AdLoader cacheLoader = loaderCache.first;
            if (cacheLoader != null) {
                if (!cacheLoader.succeeded && !current.isShown()) {
                    loaderCache.first = current;
                }
            } else {
                loaderCache.first = current;
            }
        }
        
        // Chooses selected: currentAd if one is held, else the loader after first, else the
        // parent's head. If none of these applies, selected keeps its previous value.
        AdLoader firstLoader = loaderCache.first;
        if (firstLoader != null) {
            if (currentAd != null) {
                loaderCache.selected = currentAd;
            } else {
                AdLoader nextLoader = firstLoader.getNext();
                if (nextLoader != null) {
                    loaderCache.selected = nextLoader;
                } else {
                    AdWaterfall parentWaterfall = parent;
                    if (parentWaterfall != null) {
                        AdLoader parentHead = parentWaterfall.head;
                        if (parentHead != null) {
                            loaderCache.selected = parentHead;
                        }
                    }
                }
            }
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns nothing unless loaded. A loaded layer hands out its head; with no head and isPlaying
     * true, it takes peekLoader(false), inserts it and recurses, so the answer comes from the head
     * check.
     */
    public AdLoader pollAvailableLoader(boolean isPlaying) {
        long startTime = System.currentTimeMillis();
        
        AdLoader result;
        
        if (loaded) {
            if (head != null) {
                result = head;
                
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470132L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return result;
            }
            
            if (!isPlaying) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470132L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            
            result = peekLoader(false);
            if (result != null) {
                LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getPositionId(), this.verbose);
                loaded = true;
                insertLoader(result);
                
                AdLoader recurResult = pollAvailableLoader(isPlaying);
                
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470132L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return recurResult;
            }
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return null;
    }

    /**
     * Local lookup comes first; when it yields nothing, the same request goes to the parent with
     * the same isPlaying flag, so the layers are searched upward toward the root.
     */
    @Override
    public AdLoader getNextLoader(boolean isPlaying) {
        long startTime = System.currentTimeMillis();
        
        // 先检查本地缓存
        AdLoader result = pollAvailableLoader(isPlaying);
        if (result != null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470132L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        
        // 检查父级缓存
        AdWaterfall parentWaterfall = parent;
        if (parentWaterfall != null) {
            result = parentWaterfall.getNextLoader(isPlaying);
            
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470132L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return result;
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return null;
    }

    /**
     * Before retrying, observers get a record carrying lastFailureValue when one has been
     * recorded. A child layer then empties its log buffer and restarts the parent's clearAll; only
     * a top-level layer calls requestAd itself and marks adPlaced.
     */
    @Override
    public void retryRequest() {
        long startTime = System.currentTimeMillis();
        
        if (hasObservers() && lastFailureValue >= 0.0) {
            ResultRecord record = new ResultRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.amount = lastFailureValue;
            observable.notifyObservers(record);
        }
        
        if (parent != null) {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
            log.setLength(0);
            parent.clearAll();
        } else {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
            requestAd();
            adPlaced = true;
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops pending loaders, then either retries when there is nothing to load, or starts each
     * loader in the head chain and counts one controller request per loader.
     */
    @Override
    public void clearAll() {
        long startTime = System.currentTimeMillis();
        
        pendingLoaders.clear();
        
        // An empty layer has nothing to start, so the retry path runs instead: for a child it
        // climbs to the parent's clearAll, and for the root it ends in requestAd.
        if (isEmpty()) {
            retryRequest();
            
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470132L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        AdLoader next;
        for (AdLoader item = head; item != null; item = next) {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getPriority())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            item.load();
            getController().incrementRequestCount(sceneId);
            // next is read after item.load(), so the chain is followed as it stands once each
            // loader has been started.
            next = item.getNext();
            // 最后一个加载器的值留给重试通知
            if (next == null) {
                lastFailureValue = item.getEcpm();
            }
        }
        
        // A timeout is armed only when the counter lies outside 1..priority; inside that window
        // the layer relies on loader callbacks alone.
        if (!isWithinWindow()) {
            scheduleTimeout();
        } else {
            LogUtils2.logInfoLocal(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        // The chain's first loader becomes the selected entry of this layer's own cache, even when
        // getCache would return an ancestor's.
        loaderCache.selected = head;
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when the counter is set and differs from this layer's priority. Example: priority 2
     * with count 1 or 3 gives true, and count 2 or 0 gives false. onLoaderAvailable uses it to
     * insert a successful loader directly.
     */
    public boolean hasNewerLoader() {
        long startTime = System.currentTimeMillis();
        
        boolean result = refCounter.getCount() > 0 && refCounter.getCount() != priority;
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * A strictly greater eCPM wins, so on a tie the held loader stays. Example: held 5.0 and new
     * 7.5 replaces it; new 5.0 does not.
     */
    public boolean isBetterLoader(AdLoader other, AdLoader current) {
        long startTime = System.currentTimeMillis();
        
        boolean result = other.getEcpm() > current.getEcpm();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * Reached from onLoaderAvailable when a loader failed and the layer is not detached. A waiting
     * currentAd that can preempt is placed at once, and the method returns before notifyExhausted.
     * Otherwise a layer with a playing loader and no candidate is reset and retried, and
     * notifyExhausted follows.
     */
    public void handleLoad(AdLoader ad) {
        long startTime = System.currentTimeMillis();
        
        if (currentAd != null && !adPlaced && canPreempt(currentAd)) {
            mainHandler.removeCallbacksAndMessages(null);
            
            loaded = true;
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAd.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAd.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAd.getPositionId(), this.verbose);
            
            insertLoader(currentAd);
            markShown(currentAd);
            adPlaced = true;
            
            // Setting the counter to priority makes hasNewerLoader false for this layer and, when
            // priority is positive, puts isWithinWindow inside its window.
            refCounter.setCount(priority);
            checkAndRetry(ad);
            
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470132L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        if (hasPlayingLoader() && currentAd == null) {
            mainHandler.removeCallbacksAndMessages(null);
            
            // loaded is cleared before the retry, so pollAvailableLoader returns nothing until a
            // new placement sets it again.
            loaded = false;
            resetState();
            clear(true);
            
            // A detached layer skips the retry and only reports exhaustion below.
            if (!detached) {
                LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
                retryRequest();
            }
        }
        
        notifyExhausted();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * There are two outlets. With observers, a record carrying this layer as its result is sent.
     * Without them, the next loader is marked active, tryRecover runs on it (possibly null), the
     * detailed success callback is posted to the main thread, and the owner loads the region slot.
     */
    public void markShown(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        if (hasObservers()) {
            if (depth > 1) {
                LogUtils2.logInfoLocal(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + depth
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + refCounter.getSize());
            }
            
            ResultRecord record = new ResultRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.result = this;
            observable.notifyObservers(record);
        } else {
            AdLoader current = getNextLoader(false);
            if (current != null) {
                current.setActive(true);
            }
            
            tryRecover(current);
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
            ThreadHandlers.postToMainThread(() -> notifyLoadedWithDetails());
            
            if (owner != null) {
                owner.loadFromSlot(regionKey);
            }
        }
        
        logElapsedTiming();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Central handler for every loader callback. An empty layer only moves an uncached successful
     * loader into the region slot. Otherwise a success takes one of three placements and then
     * checkAndRetry, and a failure goes to handleLoad unless the layer is detached.
     */
    public void onLoaderAvailable(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        // The early return skips updateCacheHead, the counter bump and checkAndRetry; a failed or
        // cached loader is simply ignored here.
        if (isEmpty()) {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
            
            if (loader.succeeded && !loader.isCached()) {
                removeLoaderAndReport(loader);
                putLoader(regionKey, loader);
                if (hasOwner()) {
                    owner.loadFromSlot(regionKey);
                }
            }
            
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470132L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        updateCacheHead();
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log.append(loader.getPositionId());
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log.append(loader.getEcpm());
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (loader.succeeded) {
            onLoaderUsed(loader);
            // Each success raises the counter size, which checkAndRetry and loadNextAd compare
            // against depth.
            refCounter.setSize(refCounter.getSize() + 1);
            
            // Once loadNextAd has detached the layer, later successes are parked through addLoader
            // instead of being placed.
            if (detached) {
                addLoader(loader);
                
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470132L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            
            // When the counter points elsewhere, the loader is inserted and held as currentAd
            // without markShown, and adPlaced stays false.
            if (hasNewerLoader()) {
                LogUtils2.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + depth
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + refCounter.getSize());
                mainHandler.removeCallbacksAndMessages(null);
                loaded = true;
                removeLoaderAndReport(loader);
                putLoader(regionKey, loader);
                insertLoader(loader);
                currentAd = loader;
                if (hasOwner()) {
                    owner.loadFromSlot(regionKey);
                }
            } else if (!adPlaced && canPreempt(loader)) {
                mainHandler.removeCallbacksAndMessages(null);
                
                loaded = true;
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoaderAndReport(loader);
                putLoader(regionKey, loader);
                insertLoader(loader);
                
                LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), this.verbose);
                currentAd = loader;
                markShown(loader);
                adPlaced = true;
                refCounter.setCount(priority);
            } else {
                // Otherwise the loader becomes the candidate only when it beats the held one by
                // eCPM, but it is stored in the region slot either way.
                if (currentAd == null || isBetterLoader(loader, currentAd)) {
                    currentAd = loader;
                }
                
                LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), this.verbose);
                
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoaderAndReport(loader);
                putLoader(regionKey, loader);
            }
            
            // All three success branches end here, so a layer still short of depth can issue
            // another request.
            checkAndRetry(loader);
            
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470132L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), this.verbose);
            LogUtils2.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + depth
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + refCounter.getSize());
            
            // Failures on a detached layer are only logged; handleLoad is skipped, so this path
            // starts no retry.
            if (detached) {
                LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
            } else {
                handleLoad(loader);
            }
            
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470132L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Used by detached layers: the loader goes into the region slot, the layer is marked finished,
     * and the loader joins pendingLoaders, where loadNextAd on a top-level layer can later pick
     * it. A null loader is only logged, and notifyExhausted runs in both cases.
     */
    public void addLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        if (loader != null) {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), this.verbose);
            
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoaderAndReport(loader);
            putLoader(regionKey, loader);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoaderUsed(loader);
            finished = true;
            pendingLoaders.add(loader);
            
            if (hasOwner()) {
                owner.loadFromSlot(regionKey);
            }
        } else {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
        }
        
        notifyExhausted();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback that mirrors onAdReady; whether the loader is treated as a success is
     * decided inside onLoaderAvailable by its succeeded flag.
     */
    @Override
    public void onAdError(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm(), this.verbose);
        
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        onLoaderAvailable(loader);
        
        if (!detached) {
            if (head == null) {
                if (hasObservers()) {
                    ResultRecord record = new ResultRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observable.notifyObservers(record);
                }
            } else {
                dispatchState();
            }
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the first branch acts, and the others just log. Example: depth 3 with size 1 and
     * canLoad true triggers retryRequest, while size 3 only warns; with depth 1 and size 1 the
     * debug branch runs.
     */
    public void checkAndRetry(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        if (refCounter.getSize() < depth && canLoad()) {
            LogUtils2.logWarn(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + refCounter.getSize()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + depth
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryRequest();
        } else if (canLoad() && depth > 1 && refCounter.getSize() >= depth) {
            LogUtils2.logWarn(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + refCounter.getSize()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + depth
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (canLoad() && depth <= 1) {
            LogUtils2.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timeout path posted by scheduleTimeout. It marks the layer detached so later callbacks are
     * parked, then looks for something to show: the region slot, the owner's loader for the same
     * scene, or, at top level, the best pending loader found up the controller's chain. owner must
     * be set here, since getLoader is called on it without a check.
     */
    private void loadNextAd() {
        long startTime = System.currentTimeMillis();
        
        detached = true;
        loaded = false;
        AdLoader current = requestLoader(regionKey, 0);
        
        AdLoader loader = owner.getLoader();
        // The owner's loader takes precedence over the region slot when its scene id matches this
        // layer's.
        if (loader != null && loader.getSceneId().equals(sceneId)) {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
            current = loader;
        }
        
        if (current != null) {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPositionId(), this.verbose);
            insertLoader(current);
            
            loaded = true;
            markShown(current);
            LogUtils2.logInfoLocal(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            dispatchState();
        } else {
            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
            
            if (parent == null) {
                // Walks from the controller's chain through getParent and stops at the first layer
                // whose pending list yields a loader from pickBest; this layer's own pending list
                // is then cleared.
                for (AdWaterfall item = getController().getLoaderChain(); item != null; item = item.getParent()) {
                    if (item.pendingLoaders.size() > 0) {
                        AdLoader loaderItem = pickBest(item.pendingLoaders);
                        if (loaderItem != null) {
                            LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loaderItem.getPositionId(), this.verbose);
                            
                            insertLoader(loaderItem);
                            loaded = true;
                            pendingLoaders.clear();
                            markShown(loaderItem);
                            break;
                        }
                    }
                }
                
                LogUtils2.logInfoLocal(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                dispatchState();
            }
        }
        
        // Even after a successful placement, a layer whose counter size is below depth retries to
        // fill up.
        if (!loaded || refCounter.getSize() < depth) {
            retryRequest();
        }
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the queued timeout and all observers before the base class cancels, so that timeout
     * callback does not run and later records reach no one.
     */
    @Override
    public void cancel() {
        long startTime = System.currentTimeMillis();
        
        mainHandler.removeCallbacksAndMessages(null);
        
        if (observable != null) {
            observable.deleteObservers();
        }
        
        super.cancel();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands out the live log buffer rather than a copy, so callers also see later appends and the
     * setLength(0) done in retryRequest.
     */
    public StringBuffer getLogBuffer() {
        long startTime = System.currentTimeMillis();
        
        StringBuffer result = log;
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * Exposes getCache through the base type, so callers may receive an ancestor's cache.
     */
    @Override
    public WaterfallLayerLoaders getLoaderCache() {
        long startTime = System.currentTimeMillis();
        
        WaterfallLayerLoaders result = getCache();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    public void resetState() {
        long startTime = System.currentTimeMillis();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470132L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Top-level request entry, reached from retryRequest. With observers, only a record is sent.
     * Otherwise the next loader decides between a posted success or failure callback, and the
     * owner loads the region slot in either case.
     */
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        
        if (hasObservers()) {
            ResultRecord record = new ResultRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(record);
        } else {
            // When tryRecover reports success, loaded is set, which lets getNextLoader below
            // return the head.
            if (tryRecover(null)) {
                loaded = true;
            }
            
            AdLoader ad = getNextLoader(false);
            if (ad != null) {
                requesting = true;
                loaded = true;
                LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
                ThreadHandlers.postToMainThread(() -> notifyAdLoaded(ad));
            } else {
                LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.verbose);
                ThreadHandlers.postToMainThread(() -> reportFailure());
            }
            
            if (owner != null) {
                owner.loadFromSlot(regionKey);
            }
        }
        
        logElapsedTiming();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470133L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
