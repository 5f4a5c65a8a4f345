/*
 * Keeps the loaders of one ad request as a chain: each loader carries its own prev and next links
 * and an owner back-reference, while this node holds head and tail and edits those links in place.
 * Subclasses supply the loading, error, showing and next-loader steps. The base routes a load or
 * an error to them through the main-thread helper, and skips a loader whose dispatched flag is
 * already set. Nodes are joined upward through parent, which cancel, containsLoader and the range
 * pass follow. Chain edits append to a shared log buffer that is sent in a report when a loop is
 * found, and tryRecover can swap the whole chain for a loader taken from a shared pool.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Subclasses fill in the abstract hooks that the shared helpers call: onAdReady and onAdError
 * after dispatch, getNextLoader for popLoader and isCurrentLoader, and clearAll for
 * notifyExhausted. They can act as one another's parent only when they share the exact runtime
 * class.
 */
public abstract class AdWaterfall {
    /**
     * Controller taken from the config. Selection, registration, loader requests and request
     * counting are delegated to it, and getController returns it unchanged.
     */
    public final AdLoadController owner;
    /**
     * Copied from config.getIndex(). applyRanges pushes range matches into every loader of the
     * chain only when this is 0.
     */
    public final int priority;
    /**
     * The owner's ad unit code, read once. tryRecover registers a displaced winner in the owner
     * under this key.
     */
    public final String regionKey;
    public final AdState state;
    public final Context context;
    /**
     * Set from config.getPriority(). It is passed as the third argument of
     * RangeResolver.matchRange and returned by getStrategyId.
     */
    public final int maxLoaders;
    /**
     * Set from config.getLevel(); it is the first argument of RangeResolver.matchRange.
     */
    public final int sortIndex;
    @Nullable
    public final String positionId;
    /**
     * Only read here, through isFinished; this class never sets it.
     */
    public boolean finished;
    /**
     * First loader of the chain, or null when the chain is empty. Every walk starts here and
     * follows getNext().
     */
    public AdLoader head;
    /**
     * Stored and returned by the accessors only; nothing in this class compares it with the clock.
     */
    public long expireTime;
    /**
     * Set to true when tryRecover installs a pool loader because there was no winner. The path
     * that displaces a lower-priority winner leaves it unchanged.
     */
    public boolean switched;
    /**
     * Last loader of the chain. appendLoader links after it, so it must point at the real end
     * whenever head is non-null.
     */
    public AdLoader tail;
    /**
     * Taken from config.getStats(). isFull compares its size with depth, and a null value makes
     * isFull false.
     */
    public ViewState.RefCounter refCounter;
    /**
     * Starts false and is only read through isPreloadEnabled here.
     */
    public boolean preloadEnabled;
    public boolean requesting;
    /**
     * Trace of chain edits and recoveries that only grows in this class. isAcyclic sends its whole
     * text with a report when the chain loops.
     */
    public StringBuffer log;
    @Nullable
    public DetailedAdListener listener;
    /**
     * Filled from config.getTag(), the same value as sceneId. It keys request counts, loader
     * requests and applyConfig, and hasOwner compares it with the controller's scene.
     */
    public String adSource;
    /**
     * Read once from the strategy manager at construction, so later changes there do not reach an
     * existing node.
     */
    public boolean cacheEnabled;
    /**
     * From config.getMode(). isFull treats it as the number of loaded ads the node needs.
     */
    public int depth;
    public final String sceneId;
    /**
     * Next node up the line. setParent only accepts a node of the same runtime class, and
     * notifyExhausted acts only on a node whose parent is null.
     */
    public AdWaterfall parent;
    /**
     * When true, loadAndReport records the failed loader's bid in BidRecordCache, and canLoad
     * returns false.
     */
    public boolean detached;
    public List<AdLoader> pendingLoaders;
    public String logTag;
    public boolean loadOnly;
    /**
     * Maps each platform key to its resolved range. applyRanges writes it on this node and on each
     * node it walks from nextHead upward; it is null when the last range map was empty.
     */
    public Map<String, RangeResolver.RangeMatch> rangeMatches;
    /**
     * Not set by the constructor, so it starts out null. It is prepended to most log messages.
     */
    public String tag;
    /**
     * Set by cancel on this node and on every node up its parent chain. canLoad returns false once
     * it is set.
     */
    public boolean cancelled;
    public boolean flagged;
    public final String adType;
    public boolean autoSort;

    /**
     * Copies everything from the config in one pass. owner is assigned first because regionKey and
     * logTag are read from that controller right after.
     */
    public AdWaterfall(ViewState config) {
        owner = config.getController();
        adSource = config.getTag();
        priority = config.getIndex();
        adType = config.getDescription();
        sceneId = config.getTag();
        regionKey = owner.getAdUnitCode();
        listener = config.getAdListener();
        state = config.getHandler();
        context = config.getContext();
        maxLoaders = config.getPriority();
        refCounter = config.getStats();
        depth = config.getMode();
        preloadEnabled = false;
        // The owner's slot id begins every log tag this node writes.
        logTag = owner.getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        pendingLoaders = new ArrayList<>();
        cacheEnabled = AdStrategyConfigManager.getInstance().shouldForceRefresh();
        // A StringBuffer synchronizes each append, so log lines from different threads do not
        // corrupt the buffer.
        log = new StringBuffer();
        autoSort = config.isEnabled();
        loadOnly = config.isActive();
        positionId = config.getLabel();
        sortIndex = config.getLevel();
        requesting = false;
    }

    /**
     * Hands the load to ThreadHandlers.runOnMainThread with the flag false. The work itself is
     * done in startLoad, so a second call for the same loader is skipped while its dispatched flag
     * stays set.
     */
    public void loadAsync(final AdLoader adLoader) {
        long time = System.currentTimeMillis();
        ThreadHandlers.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                startLoad(adLoader);
            }
        }, false);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the loader dispatched and started, then calls onAdReady. A loader already marked
     * dispatched, whether by this path or by loadAndReport, is left alone.
     */
    private void startLoad(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        if (adLoader.dispatched) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flags are set before the hook runs, so a call for the same loader made from inside
        // onAdReady returns at the check above.
        adLoader.dispatched = true;
        adLoader.started = true;
        onAdReady(adLoader);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by startLoad only after the loader has been flagged as dispatched and started.
     */
    public abstract void onAdReady(AdLoader adLoader);


    /**
     * Unlinks a loader from the chain of the node that owns it. When that owner is another node,
     * the call is passed on to it. When the loader has no owner, nothing is unlinked and a linked
     * orphan is only written to the log. With cleanup true the owner reference is also cleared;
     * removeLoaderAndReport uses that, and insertLoader avoids it.
     */
    public void removeLoader(AdLoader adLoader, boolean cleanup) {
        long time = System.currentTimeMillis();
        if (adLoader == null) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdWaterfall currentWaterfall = adLoader.getOwner();
        if (currentWaterfall == this) {
            // A head loader is taken directly, and any other loader is searched for from head. A
            // loader that names this node as owner but is not in the chain ends as null here, and
            // its links are left as they are.
            AdLoader currentItem = head;
            if (adLoader != currentItem) {
                AdLoader tempNode = head;
                currentItem = null;
                while (tempNode != null) {
                    if (tempNode == adLoader) {
                        currentItem = tempNode;
                        break;
                    } else {
                        tempNode = tempNode.getNext();
                    }
                }
                if (currentItem == head) {
                    currentItem = null;
                }
            }
            if (currentItem != null) {
                // Removing the head advances head to its successor, e.g. A-B-C becomes B-C.
                if (currentItem == head) {
                    head = currentItem.getNext();
                } else if (currentItem == tail) {
                    tail = currentItem.getPrev();
                    if (currentItem.getPrev() != null) {
                        currentItem.getPrev().setNext(null);
                    }
                } else {
                    if (currentItem.getPrev() != null) {
                        currentItem.getPrev().setNext(currentItem.getNext());
                    }
                    if (currentItem.getNext() != null) {
                        currentItem.getNext().setPrev(currentItem.getPrev());
                    }
                }
                // Both links of the removed loader are cleared, so it can be appended or inserted
                // elsewhere without dragging its old neighbours along.
                currentItem.setPrev(null);
                currentItem.setNext(null);
            }

            // Runs even when the loader was not found in the chain, so cleanup detaches any loader
            // that named this node as owner.
            if (cleanup) {
                adLoader.setOwner(null); }
        } else {
            // The loader belongs to another node, which does the unlinking with the same cleanup
            // flag.
            if (currentWaterfall != null) {
                currentWaterfall.removeLoader(adLoader, cleanup);
            } else if (adLoader.getPrev() != null || adLoader.getNext() != null) {
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Error counterpart of startLoad. It uses the same dispatched guard, then calls onAdError. For
     * a detached node only, it then adds a bid entry to BidRecordCache. The entry is built from
     * the loader's statistics, cache key, source, position type and ecpm, with both flag arguments
     * false and the current time.
     */
    private void loadAndReport(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        if (adLoader.dispatched) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adLoader.dispatched = true;
        adLoader.started = true;
        onAdError(adLoader);
        if (detached) {
            BidRecordCache.getInstance().putBid(false, adLoader.getStatistics().getChannel(), adLoader.getCacheKey(), adLoader.getStatistics().getAppId(), adLoader.getSourceName(), adLoader.getAdPositionType(), adLoader.getEcpm(), adLoader.getStatistics().getAlgStrategy(), false,
                    System.currentTimeMillis());
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by loadAndReport once the loader is flagged, before any bid is recorded for a
     * detached node.
     */
    public abstract void onAdError(AdLoader adLoader);

    public abstract void showAd(Activity activity, int state);

    public abstract void requestAd();

    /**
     * Only a node without a parent acts. It first runs isAcyclic, which cuts and reports a loop if
     * there is one. It calls clearAll only when that check returns true, that is when no loader in
     * the chain failed isLoaderValid.
     */
    public void notifyExhausted() {
        long time = System.currentTimeMillis();
        if (parent == null) {
            if (isAcyclic()) {
                LogUtils2.logDebug(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                clearAll();
            }
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract boolean isLoadable();

    /**
     * Delegates to the owner's selectBestLoader with both flags unchanged; nothing in this node's
     * chain is consulted.
     */
    public AdLoader obtainLoader(boolean index, boolean allowDegrade) {
        long time = System.currentTimeMillis();
        AdLoader loader = owner.selectBestLoader(index, allowDegrade);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Same as obtainLoader(usePeek, false): the flag becomes the first argument, and degrading is
     * never allowed from here.
     */
    public AdLoader peekLoader(boolean usePeek) {
        long time = System.currentTimeMillis();
        AdLoader result;
        if (usePeek) {
            result = obtainLoader(true, false);
        } else {
            result = obtainLoader(false, false);
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Logs the loader's source name and index as they were before removal, then unlinks it. The
     * loader must not be null, because its name is read before removeLoader's own null check.
     */
    public void removeAndLog(AdLoader removeLoader, boolean cleanup) {
        long time = System.currentTimeMillis();
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(removeLoader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(removeLoader.getIndex()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        removeLoader(removeLoader, cleanup);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Appends each loader's source name, walking next links from startLoader and stopping after
     * endLoader. If endLoader is never reached, the walk runs to the end of the chain. So a null
     * endLoader logs everything from startLoader on, and a null startLoader logs nothing.
     */
    public void logRange(AdLoader startLoader, AdLoader endLoader) {
        long time = System.currentTimeMillis();
        AdLoader current = startLoader;
        while (current != null) {
            log.append(current.getSourceName());
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (current == endLoader) {
                current = null;
            } else {
                current = current.getNext();
            }
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes with cleanup, so the loader leaves with its owner cleared and can be adopted by
     * another node.
     */
    public void removeLoaderAndReport(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        removeAndLog(adLoader, true);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks next links from head: an empty chain gives 0 and A-B-C gives 3. It needs a chain
     * without loops, and isAcyclic is the method that finds and cuts one.
     */
    public int countLoaders() {
        long time = System.currentTimeMillis();
        int count = 0;
        AdLoader current = head;
        while (current != null) {
            current = current.getNext();
            count++;
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Registers the loader in the owner under the given key; tryRecover calls it with regionKey.
     */
    public void putLoader(String key, AdLoader adLoader) {
        long time = System.currentTimeMillis();
        owner.registerLoader(key, adLoader);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first loader whose finished flag is still false, or null when the chain is empty
     * or every loader has finished. For A(finished)-B(not finished)-C it returns B.
     */
    public AdLoader findFirstReady() {
        long time = System.currentTimeMillis();
        AdLoader waterfall = head;
        while (waterfall != null) {
            if (!waterfall.finished) {
                break;
            }
            waterfall = waterfall.getNext();
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return waterfall;
    }

    /**
     * Raises the controller's request count for this node's adSource; the count is kept per
     * adSource, not per loader.
     */
    public void onLoaderUsed(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        getController().incrementRequestCount(adSource);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addObserver(Observer observer) {
        long time = System.currentTimeMillis();
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isFinished() {
        long time = System.currentTimeMillis();
        boolean isFinished = finished;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isFinished;
    }

    /**
     * Orders by priority, then ecpm, then index, each time returning 1 when one's value is greater
     * and -1 otherwise. Priorities 2 and 1 give 1; equal priorities with ecpm 3.0 against 4.0 give
     * -1. A null sorts below a non-null.
     */
    public int compareLoaders(AdLoader one, AdLoader two) {
        long time = System.currentTimeMillis();
        if (one != null && two != null) {
            if (one.getPriority() == two.getPriority()) {
                if (one.getEcpm() == two.getEcpm()) {
                    int result = one.getIndex() > two.getIndex() ? 1 : -1;
                    if ((System.currentTimeMillis() - time) > 1710758470134L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                int res = one.getEcpm() > two.getEcpm() ? 1 : -1;
                if ((System.currentTimeMillis() - time) > 1710758470134L) {
                    System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
            int res = one.getPriority() > two.getPriority() ? 1 : -1;
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } else if (one != null && two == null) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else if (one != null || two == null) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
    }

    /**
     * True only when the subclass's getNextLoader(false) returns this very loader. Identity, not
     * equality, is compared, and a null result never matches.
     */
    public boolean isCurrentLoader(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        boolean result = false;
        AdLoader currentLoader = getNextLoader(false);
        if (currentLoader != null && currentLoader == adLoader) {
            result = true;
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Marks the node cancelled and drops its listener, then does the same up the parent chain, so
     * cancelling a node also cancels every node above it. Its loaders are not touched.
     */
    public void cancel() {
        long time = System.currentTimeMillis();
        cancelled = true;
        listener = null;
        if (parent != null) {
            parent.cancel();
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tries to replace this node's chain with a loader from a shared pool, and returns true when
     * it did. Nothing happens while the owner is loading. A loader found in the clock pool for the
     * owner's display kind, default position and display type is used only to decide. The loader
     * actually installed comes from a second getAdLoader call with the same keys. When the clock
     * pool has nothing, the bottom pool is tried, but only with no winner and a position the
     * bottom pool manager allows.
     */
    public boolean tryRecover(AdLoader winner) {
        long time = System.currentTimeMillis();
        if (owner != null) {
            if (owner.isLoading()) {
                LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if ((System.currentTimeMillis() - time) > 1710758470134L) {
                    System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            AdLoader pending = AbstractAdPool.getClock().findAdLoader(owner.getDisplayKindString(), owner.getDefaultPositionId(), owner.getDisplayTypeString(), false);
            if (pending != null) {
                // A pooled loader of the owner itself is not a replacement; that case only logs
                // and falls through to false.
                if (pending.getController() != owner) {
                    LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // No winner yet: the pool loader becomes the whole chain and switched is set.
                    if (winner == null) {
                        AdLoader candidate = AbstractAdPool.getClock().getAdLoader(owner.getDisplayKindString(), owner.getDefaultPositionId(), owner.getDisplayTypeString());
                        if (candidate != null) {
                            LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            resetHead(candidate);
                            switched = true;
                            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } else if (winner.getPriority() < pending.getPriority()) {
                        LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoader candidate = AbstractAdPool.getClock().getAdLoader(owner.getDisplayKindString(), owner.getDefaultPositionId(), owner.getDisplayTypeString());
                        if (candidate != null) {
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The winner leaves the chain with its owner cleared. It is then
                            // registered in this owner under regionKey and in its own controller
                            // under its cache key. Only after that does the pool loader replace
                            // the chain; switched stays as it was.
                            removeLoaderAndReport(winner);
                            putLoader(regionKey, winner);
                            if (winner.getController() != null) {
                                winner.getController().registerLoader(winner.getCacheKey(), winner);
                            }
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            resetHead(candidate);
                            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                } else {
                    LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The bottom pool manager decides from the owner's default position id and that
                // position's cached config.
                boolean allowed = BottomAdPoolManager.getInstance().isPositionAllowed(owner.getDefaultPositionId(), AdConfigCache.getPositionConfig(owner.getDefaultPositionId()));
                if (winner == null && allowed) {
                    LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoader candidate = AbstractAdPool.getBottomPool().createLoader(owner.getDisplayTypeString());
                    if (candidate != null) {
                        LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.getSourceName());
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        resetHead(candidate);
                        switched = true;
                        if ((System.currentTimeMillis() - time) > 1710758470134L) {
                            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else if (!allowed) {
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.getDefaultPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        return false;
    }

    public long getExpireTime() {
        long time = System.currentTimeMillis();
        long ret = expireTime;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Delegates to AdLoaderSelector with this node's ad type and owner; the loader and the preload
     * flag are passed through unchanged.
     */
    public AdLoader getBestLoader(AdLoader adLoader, boolean isPreLoad) {
        long time = System.currentTimeMillis();
        AdLoader best = AdLoaderSelector.getBestLoader(adType, owner, adLoader, isPreLoad);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * Error-path counterpart of loadAsync: loadAndReport runs through the main-thread helper under
     * the same dispatched guard.
     */
    public void loadAndReportAsync(final AdLoader adLoader) {
        long time = System.currentTimeMillis();
        ThreadHandlers.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadAndReport(adLoader);
            }
        }, false);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns a map of platform keys to prices into range matches. Negative prices count as unknown:
     * they are left out of the highest value and the average, and are later replaced by the
     * highest value before matching. The caller's map gains one more entry holding the average,
     * and is read again with it. With a null nextHead every key maps to null, but the highest
     * value and the average still reach the controller's config.
     */
    public void applyRanges(Map<String, Double> rangeMap, AdWaterfall nextHead) {
        long time = System.currentTimeMillis();
        // min ends holding the highest non-negative value and ecpm the average of the non-negative
        // ones; both stay 0.0 for an empty map.
        double min = 0.0d, ecpm = 0.0d;
        Map<String, RangeResolver.RangeMatch> targets = null;
        int count = 0;
        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        RangeResolver.RangeMatch first = null;
        AdLoadController.ControllerHandle collector = new AdLoadController.ControllerHandle(owner);

        // An empty map skips all matching. targets stays null, and the controller gets a match
        // built from zeros.
        if (rangeMap.size() > 0) {
            targets = new HashMap<>();
            double sum = 0.0d;
            // negative values are skipped when picking the highest value and the average
            for (Map.Entry<String, Double> entry : rangeMap.entrySet()) {
                double ecpmValue = entry.getValue();
                String key = entry.getKey();
                if (ecpmValue < 0.0d) {
                } else {
                    // Example: {a:2.0, b:4.0, c:-1.0} counts 2, leaves min at 4.0 with title b,
                    // sums to 6.0 and gives ecpm 3.0.
                    count++;
                    if (min < ecpmValue) {
                        title = key;
                        min = ecpmValue;
                    }
                    sum += ecpmValue;
                }
            }
            // Guarding on sum keeps 0/0 out when every value was negative; an all-zero set also
            // leaves ecpm at 0.0.
            if (sum > 0.0d) {
                ecpm = sum / count;
            }
            // The average is stored in the caller's map, so the loop below also resolves a match
            // for it, and the caller sees the added entry afterwards.
            rangeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            for (Map.Entry<String, Double> entry : rangeMap.entrySet()) {
                RangeResolver.RangeMatch chosen;
                String key = entry.getKey();
                String display = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : key;

                if (nextHead == null) {
                    chosen = null;
                } else {
                    boolean adjusted = false;
                    double ecpmValue = entry.getValue();
                    // An unknown price is matched at the highest known price and flagged. In the
                    // example, c is matched at 4.0, and its match later gets b as summary.
                    if (ecpmValue < 0.0d) {
                        ecpmValue = min;
                        adjusted = true;
                    }
                    LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + display + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // matchRange receives sortIndex, positionId, maxLoaders, the price and the
                    // key; a null result means no range fits.
                    RangeResolver.RangeMatch resolved = RangeResolver.matchRange(sortIndex, positionId, maxLoaders, ecpmValue, key);
                    // first takes the earliest resolved match. It is overwritten by the match of
                    // the highest-priced key when that key comes up, and after that it changes
                    // only while it is null.
                    if (first == null || key.equals(title)) {
                        first = resolved;
                    }
                    // With no range found, the key is stored with null, and the strategy manager
                    // is asked for the position config of nextHead's ad type.
                    if (resolved == null) {
                        LogUtils2.logWarn(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + display + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdStrategyConfigManager.getInstance().requestPositionConfig(nextHead.getAdType());
                        chosen = resolved;
                    } else {
                        // Every found match gets the same bounds: minValue is the highest price
                        // and maxValue the average, 4.0 and 3.0 in the example. Its title is the
                        // key with the highest price.
                        resolved.minValue = min;
                        resolved.maxValue = ecpm;
                        resolved.title = title;
                        if (adjusted) {
                            resolved.summary = title;
                        }
                        LogUtils2.logInfoLocal(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + display + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + resolved.describe());
                        // Each found match is handed to a ControllerHandle built around the owner
                        // before it is stored.
                        collector.onChanged(resolved);
                        chosen = resolved;
                    }
                }
                targets.put(key, chosen);
            }
            // Only a node whose priority is 0 pushes ranges into its loaders. Each loader gets the
            // match for its platform, or a fresh match from the same bounds when its platform has
            // none or resolved to null.
            if (priority == 0) {
                AdLoader node = head;
                while (node != null) {
                    RangeResolver.RangeMatch matched = targets.get(node.getAdConfig().getAdPlatform());
                    if (matched == null) {
                        matched = RangeResolver.RangeMatch.create(positionId, min, ecpm, title);
                    }
                    node.applyRange(matched, null);
                    node = node.getNext();
                }
            }
        }
        // The previous map is replaced, not merged, even when this call had an empty map and
        // targets is null.
        rangeMatches = targets;
        // When no key resolved, falls back to a fresh match built from positionId, the highest
        // price, the average and the highest-priced key.
        RangeResolver.RangeMatch finalMatch = first != null ? first : RangeResolver.RangeMatch.create(positionId, min, ecpm, title);
        if (getController() != null) {
            getController().applyConfig(adSource, finalMatch);
        }
        // Walks from nextHead up its parent chain, giving every node the same targets map object.
        // A node reached through parent that is a PositionAdLoader also gets finalMatch as its
        // splashView; nextHead itself is not checked for that.
        AdWaterfall walker = nextHead;
        while (walker != null) {
            walker.rangeMatches = targets;
            walker = walker.parent;
            if (walker instanceof PositionAdLoader) {
                ((PositionAdLoader) walker).splashView = finalMatch;
            }
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void clearAll();

    public abstract AdLoader getNextLoader(boolean state);

    /**
     * Forwards a show failure to the listener, and does nothing when there is none, as after
     * cancel.
     */
    public void notifyError(ApiResult apiResult) {
        long time = System.currentTimeMillis();
        if (this.listener == null) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.listener.onAdShowFailed(apiResult);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when there is a controller and its scene equals adSource; Objects.equals makes two
     * nulls count as equal.
     */
    public boolean hasOwner() {
        long time = System.currentTimeMillis();
        boolean z = true;
        if (getController() == null || !java.util.Objects.equals(adSource, getController().getScene())) {
            z = false;
        }
        boolean result = z;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Moves a loader to the front of this chain. A loader already at the head is only logged. Any
     * other loader is first unlinked from whatever node owns it, without clearing its owner, and
     * then linked before the old head. It then takes this node as owner and index 0, while the
     * other loaders keep the index values they had.
     */
    public void insertLoader(AdLoader loader) {
        long time = System.currentTimeMillis();
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getIndex()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == head) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        removeAndLog(loader, false);
        if (head != null) {
            head.setPrev(loader);
            loader.setNext(head);
            // After linking, the old head has no successor only if it was the sole loader, so it
            // becomes the tail: inserting B into [A] gives B-A with tail A.
            if (head.getNext() == null) {
                tail = head;
            }
        } else {
            // For an empty chain the loader becomes head and tail alone, with both links cleared.
            loader.setPrev(null);
            loader.setNext(null);
            tail = loader;
        }
        head = loader;
        loader.setOwner(this);
        // indexOf finds the loader at the head, so this always sets 0.
        loader.setIndex(indexOf(loader));
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts only a node of exactly the same runtime class, so one subclass cannot be the parent
     * of a different subclass. Any other class throws IllegalArgumentException, and a null
     * argument fails at getClass().
     */
    public void setParent(AdWaterfall otherWaterFall) {
        long time = System.currentTimeMillis();
        if (otherWaterFall.getClass() == getClass()) {
            parent = otherWaterFall;
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw illegalArgumentException;
    }

    /**
     * Asks the subclass for the next loader with true, whereas isCurrentLoader asks with false.
     */
    public AdLoader popLoader() {
        long time = System.currentTimeMillis();
        AdLoader one = getNextLoader(true);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return one;
    }

    /**
     * Makes the given loader the entire chain. The previous loaders are dropped only by reference:
     * their links and owner fields stay as they were. A loader with no owner goes through
     * removeLoaderAndReport, which only logs it if it is still linked, and is then adopted. A
     * loader that already has an owner keeps it.
     */
    public void resetHead(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        head = adLoader;
        tail = adLoader;
        if (adLoader.getOwner() == null) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoaderAndReport(adLoader);
            // Set again after the removal call, so head and tail name the loader whatever that
            // call did.
            head = adLoader;
            tail = adLoader;
            adLoader.setOwner(this);
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEmpty() {
        long time = System.currentTimeMillis();
        boolean isEmpty = head == null;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEmpty;
    }

    public boolean isDetached() {
        long time = System.currentTimeMillis();
        boolean isDetached = detached;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDetached;
    }

    /**
     * Delegates to AdLoaderSelector with this node's ad type and owner, and with the final flag
     * fixed to false.
     */
    public AdLoader[] selectLoaderPair(AdLoader firstLoader, boolean isPreLoad) {
        long time = System.currentTimeMillis();
        AdLoader[] result = AdLoaderSelector.selectLoaderPair(adType, owner, firstLoader, isPreLoad, false);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Asks the owner for a loader of the given sdk at the given position, under this node's
     * adSource.
     */
    public AdLoader requestLoader(String sdk, int pos) {
        long time = System.currentTimeMillis();
        AdLoader adLoader = owner.requestLoader(sdk, adSource, pos);
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Returns the zero-based position found by identity, walking from head. An empty chain gives
     * -1, and a loader missing from a non-empty chain gives the chain length. In A-B-C, B gives 1
     * and an absent loader gives 3.
     */
    public int indexOf(AdLoader loader) {
        long time = System.currentTimeMillis();
        AdLoader head1 = head;
        if (head1 == null) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        int pos = 0;
        while (head1 != null) {
            if (head1 == loader) {
                if ((System.currentTimeMillis() - time) > 1710758470134L) {
                    System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return pos;
            }
            head1 = head1.getNext();
            pos++;
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pos;
    }

    public abstract void retryRequest();

    public String getAdType() {
        long time = System.currentTimeMillis();
        String str = this.adType;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Walks the chain from head, remembering each loader in a HashSet. The first loader that fails
     * isLoaderValid stops the walk with false. A repeated loader ends the walk after the repair
     * below without changing the result, so only an invalid loader yields false.
     */
    public boolean isAcyclic() {
        AdLoader cur = head;
        long time = System.currentTimeMillis();
        Set<AdLoader> visited = new HashSet<>();
        boolean clean = true;
        while (cur != null) {
            if (!isLoaderValid(cur)) {
                clean = false;
                cur = null;
            } else if (visited.contains(cur)) {
                // the chain loops back: log it, cut the link before the repeated loader and report
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // cur is already in visited, so the walk from head reaches it and logRange stops
                // there instead of looping.
                logRange(head, cur);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cur.getPrev() != null) {
                    cur.getPrev().setNext(null);
                }
                AdSessionReporter.reportCode(1, log.toString());
                cur = null;
            } else {
                visited.add(cur);
                cur = cur.getNext();
            }
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clean;
    }

    /**
     * True when no loader ahead of checkTarget blocks it. Walking from head, a loader that has not
     * finished gives false, and so does one that finished with success and was not cancelled. The
     * walk ends at checkTarget, at the chain's end, or at the first loader whose index is above
     * checkTarget's. checkTarget and head must be non-null, and a checkTarget equal to head
     * returns true at once. Example: A(finished, failed)-B gives true for B; if A is still
     * loading, it gives false.
     */
    public boolean canPreempt(AdLoader checkTarget) {
        long time = System.currentTimeMillis();
        AdLoader start = head;
        while (start != checkTarget) {
            if (!start.finished) {
                if ((System.currentTimeMillis() - time) > 1710758470134L) {
                    System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (start.succeeded && !start.cancelled) {
                if ((System.currentTimeMillis() - time) > 1710758470134L) {
                    System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                start = start.getNext();
                if (start == null || start.getIndex() > checkTarget.getIndex()) {
                    break;
                }
            }
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public AdLoadController getController() {
        long time = System.currentTimeMillis();
        AdLoadController result = owner;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Links the loader after the tail, or makes it the head of an empty chain, and adopts it. The
     * loader's own next link and any previous owner's chain are left alone, so the loader should
     * arrive unlinked, as removeLoader leaves it. Its index is the chain length minus one:
     * appending to A-B gives 2.
     */
    public void appendLoader(AdLoader loader) {
        long time = System.currentTimeMillis();
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getIndex()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (head == null) {
            head = loader;
        } else {
            tail.setNext(loader);
            loader.setPrev(tail);
        }
        tail = loader;
        loader.setOwner(this);
        loader.setIndex(indexOf(loader));
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getPriority() {
        long time = System.currentTimeMillis();
        int i = this.priority;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public boolean isRequesting() {
        long time = System.currentTimeMillis();
        boolean isRequesting = requesting;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isRequesting;
    }

    public String getAdSource() {
        long time = System.currentTimeMillis();
        String str = this.adSource;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public boolean isPreloadEnabled() {
        long time = System.currentTimeMillis();
        boolean isPreloadEnabled = preloadEnabled;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isPreloadEnabled;
    }

    public AdWaterfall getParent() {
        long time = System.currentTimeMillis();
        AdWaterfall adWaterfall = parent;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWaterfall;
    }

    public boolean isSwitched() {
        long time = System.currentTimeMillis();
        boolean isSwitched = switched;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSwitched;
    }

    /**
     * True when every loader has finished without success, including for an empty chain; false as
     * soon as a loader is unfinished or has succeeded. A(failed)-B(failed) gives true;
     * A(failed)-B(succeeded) gives false.
     */
    public boolean hasPlayingLoader() {
        long time = System.currentTimeMillis();
        AdLoader current = head;
        boolean allDone = true;
        while (current != null) {
            if (current.finished) {
                if (current.succeeded) {
                    allDone = false;
                    break;
                }
                current = current.getNext();
            } else {
                allDone = false;
                break;
            }
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allDone;
    }

    public WaterfallLayerLoaders getLoaderCache() {
        long time = System.currentTimeMillis();
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Only the head loader's cancel() is called, and only when cancel is true. head becomes null,
     * so isEmpty reports true, while tail and the loaders' links are not changed. An empty chain
     * returns at once.
     */
    public void clear(boolean cancel) {
        long time = System.currentTimeMillis();
        AdLoader loader = head;
        if (loader == null) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (cancel) {
            loader.cancel();
        }
        head = null;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only succeeded candidates count, and a null or empty list, or no succeeded candidate, gives
     * null. With A(priority 1, ecpm 2.0) and B(priority 1, ecpm 3.0) it returns B; on a full tie
     * the earlier candidate stays.
     */
    public AdLoader pickBest(List<AdLoader> candidates) {
        long time = System.currentTimeMillis();
        if (candidates != null && candidates.size() != 0) {
            AdLoader cur = null;
            // highest priority wins, then higher ecpm, then higher order
            for (AdLoader frac : candidates) {
                if (frac.succeeded && (cur == null || cur.getPriority() < frac.getPriority()
                        || cur.getPriority() == frac.getPriority() && (cur.getEcpm() < frac.getEcpm()
                        || cur.getEcpm() == frac.getEcpm() && cur.getIndex() < frac.getIndex()))) {
                    cur = frac;
                }
            }
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cur;
        }
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Delegates to the loader's isValid; isAcyclic uses it to stop at the first invalid loader.
     * The loader must not be null.
     */
    public boolean isLoaderValid(AdLoader checkLoader) {
        long time = System.currentTimeMillis();
        boolean result = checkLoader.isValid();
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always notifies the listener with an ApiResult of code 515. Then, only for a non-null
     * loader, it sends an error report with that loader's statistics, the controller's position id
     * (null without a controller), the same code and a label.
     */
    public void reportFailure(AdLoader failedLoader) {
        long time = System.currentTimeMillis();
        ApiResult err = new ApiResult();
        err.setCode(515);
        err.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyError(err);
        if (failedLoader == null) {
            if ((System.currentTimeMillis() - time) > 1710758470134L) {
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        SessionRecord record = failedLoader.getStatistics();
        AdLoadController controller = owner;
        AdSessionReporter.sendErrorReport(record, controller != null ? controller.getPositionId() : null, 515, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setExpireTime(long expireTime) {
        long time = System.currentTimeMillis();
        this.expireTime = expireTime;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns maxLoaders, which came from config.getPriority().
     */
    public int getStrategyId() {
        long time = System.currentTimeMillis();
        int i = this.maxLoaders;
        if ((System.currentTimeMillis() - time) > 1710758470134L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    // ---- the names the layers, the bid groups and the controller use for the chain ----
    /** The prefix of this chain node's log lines. */
    public String logPrefix = "";
    public boolean verbose;
    /** A loader of this node is chosen to be shown. */
    public boolean loaded;

    /** Whether this node may still start loads: it is neither cancelled nor past its time. */
    public boolean canLoad() {
        // Reads only the two flags; expireTime is not checked here.
        return !cancelled && !detached;
    }

    /** A loader's result arrived: a node that waits on others hands the news on. */
    public void dispatchState() {
    }
    /** The node waits on its sources before it places a loader. */
    public boolean pending;
    /** The node compares its winner with the next best of the pools too. */
    public boolean batchMode;

    /** Whether the loader stands in this node or in a node after it. */
    public boolean containsLoader(AdLoader loader) {
        // Compares the loader's owner with this node and with each parent in turn. A loader whose
        // owner was cleared by a cleanup removal counts as absent even if it is still linked.
        for (AdWaterfall node = this; node != null; node = node.parent) {
            if (loader.getOwner() == node) {
                return true;
            }
        }
        return false;
    }

    /** The node holds as many loaded ads as its request wants. */
    public boolean isFull() {
        // False without a refCounter; otherwise full once its size reaches depth. Depth 2 with
        // size 2 is full and size 1 is not, and a depth of 0 is full as soon as a refCounter
        // exists.
        return refCounter != null && refCounter.getSize() >= depth;
    }
}
