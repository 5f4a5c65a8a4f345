/*
 * Schedules the loading of one waterfall of ad loaders in level windows and stops the waterfall
 * once a candidate at the leading level succeeds. Requests arrive through startLoader or
 * startLoading and pass through the main-looper handler as MSG_LOAD and then MSG_CALLBACK to reach
 * scheduleLoad. scheduleLoad lets only one doLoad pass run at a time and records later calls in
 * hasPending, so doLoad can post one follow-up pass when it ends. Each pass uses computeRange to
 * pick an inclusive level window from loaderList, and loadRange hands the unrequested candidates
 * in it to their LoaderPool and arms a per-loader timeout. When a loader finishes or its timeout
 * fires, advanceLoaders scans the levels; on finding a winner it sets the shared stopped flag and
 * removes unstarted loaders from the WaterfallLayer's chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps its state per instance: one WaterfallLayer, the candidate list from setLoaderList, and the
 * flags and key set below. computeRange, loadRange, findNextLoader and compareLoaders iterate
 * loaderList without a null check, so setLoaderList has to run before loading starts;
 * advanceLoaders checks for a null list itself.
 */
public class AdLoadScheduler implements LayerLoadScheduler {

    /**
     * Message codes for handler. MSG_LOAD comes from enqueueLoader, MSG_CALLBACK from the MSG_LOAD
     * branch and from doLoad's follow-up, and MSG_TIMEOUT from scheduleTimeout, carrying the
     * loader as obj so cancelTimeout can remove it by that object.
     */
    private static final int MSG_LOAD = 2;
    private static final int MSG_CALLBACK = 3;
    private static final int MSG_TIMEOUT = 4;
    /**
     * Sent as MSG_CALLBACK's arg1 when no loader priority travels with the request: for normal
     * loads and for doLoad's follow-up. It equals the -1 that startLoading passes to scheduleLoad.
     */
    private static final int NO_INDEX = -1;
    /**
     * Written into MSG_LOAD's arg1 by enqueueLoader. The handler reads arg2, the loader priority,
     * only when arg1 equals LOAD_MODE_PRELOAD; otherwise it substitutes NO_INDEX.
     */
    private static final int LOAD_MODE_NORMAL = 1;
    private static final int LOAD_MODE_PRELOAD = 2;
    
    /**
     * Supplies the timeout delay, the request counter through getController, the linked chain of
     * loaders starting at head that advanceLoaders prunes, and the dispatchState and
     * hasPlayingLoader hooks.
     */
    private final WaterfallLayer config;
    /**
     * Picks the LoaderPool for a loader in getChannelLoader; enqueueLoader and loadRange both add
     * loaders to whichever pool it returns.
     */
    private final ChannelSelectorFactory channelSelectorFactory;
    
    /**
     * Set by the scheduleLoad call that wins compareAndSet(false, true) and cleared in doLoad's
     * finally block. As a result only one doLoad pass is posted or running at a time, and calls
     * that lose set hasPending instead.
     */
    private final AtomicBoolean loadingStarted;
    /**
     * Set by stop() or by advanceLoaders once a winner is found, and cleared nowhere in this
     * class, not even by reset(). Once it is set, MSG_LOAD goes to checkFinished, doLoad returns
     * before loading, follow-ups are dropped and advanceLoaders returns true at once.
     */
    private final AtomicBoolean stopped;
    /**
     * Records that scheduleLoad was called while a pass was in progress. After a pass that loaded
     * a range, doLoad clears it with compareAndSet and posts one follow-up MSG_CALLBACK, however
     * many calls were merged into it.
     */
    public final AtomicBoolean hasPending = new AtomicBoolean(false);
    
    private String adUnitId;
    private String adPosId;
    private String debugTag;
    private String logTag;
    
    /**
     * 已请求列表
     */
    public final Set<String> loadingKeys;
    
    /**
     * Bound to the main looper, so every MSG_LOAD, MSG_CALLBACK and MSG_TIMEOUT is handled on the
     * main thread, while doLoad itself is handed to ThreadHandlers.postToBackground.
     */
    public final Handler handler;
    
    /**
     * Candidates, each with a level and a requested flag. advanceLoaders compares each entry's
     * level only with the previous entry's, and computeRange takes the last entry's level as the
     * highest. Entries are therefore expected in ascending level order, with equal levels
     * adjacent.
     */
    public List<AdCandidate> loaderList;
    
    /**
     * Only stores config and creates the flags, key set, handler and selector factory; nothing is
     * loaded until startLoader or startLoading is called.
     */
    public AdLoadScheduler(WaterfallLayer config) {
        this.config = config;
        this.loadingStarted = new AtomicBoolean(false);
        this.stopped = new AtomicBoolean(false);
        this.loadingKeys = new HashSet<>();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Every method here measures its own elapsed wall-clock time. In finally it prints
                // that time with text from StringDecoder.decode only when the time exceeds the
                // fixed constant in the comparison; the measurement never changes a result.
                long time = System.currentTimeMillis();
                try {
                    // Any other what value is ignored; only the three codes this class posts are
                    // handled.
                    switch (msg.what) {
                        case MSG_LOAD: {
                            // For preload requests arg2 carries the loader priority set by
                            // enqueueLoader, so priority 5 travels on as index 5. Normal requests
                            // always forward NO_INDEX.
                            boolean isPreload = msg.arg1 == LOAD_MODE_PRELOAD;
                            int arg2 = isPreload ? msg.arg2 : NO_INDEX;
                            // The tag is loader.describe() from enqueueLoader and from here on is
                            // used only in log text.
                            String tag = (String) msg.obj;
                            // After the waterfall has stopped, no new pass is scheduled. The
                            // request is logged as a preload or a normal one, and checkFinished
                            // may dispatch the layer state again instead.
                            if (getStoppedFlag(AdLoadScheduler.this).get()) {
                                // 为了输出日志
                                StringBuilder log = new StringBuilder(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                                log.append(tag);
                                log.append(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                                log.append(isPreload
                                        ? StringDecoder.decode(
                                        new byte[]{-56, -109, -102, -36, -67, -73, -42, -65, -91, -56, -72, -82},
                                        new byte[]{}
                                )
                                        : StringDecoder.decode(
                                        new byte[]{-56, -109, -102, -36, -67, -73, -43, -109, -124, -59, -122, -108},
                                        new byte[]{}
                                )
                                );
                                LogUtils2.logInfoLocal(getLogTag(AdLoadScheduler.this),
                                        getAdUnitId(AdLoadScheduler.this) + log + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        )
                                );
                                checkFinished();
                                break;
                            }
                            // Re-posting as MSG_CALLBACK, rather than calling scheduleLoad
                            // directly, places the scheduling behind messages already queued on
                            // the main looper.
                            obtainMessage(MSG_CALLBACK, arg2, 0, tag).sendToTarget();
                            break;
                        }
                        case MSG_CALLBACK: {
                            // obj is null for the follow-up that doLoad posts, which keeps
                            // scheduleLoad from logging.
                            String tag = msg.obj == null ? null : (String) msg.obj;
                            int index = msg.arg1;
                            // While AppRequestQueue.suspended is true the request is dropped. This
                            // handler does not queue it again, so a later enqueueLoader,
                            // startLoading or follow-up has to start the next pass.
                            if (!AppRequestQueue.suspended) {
                                scheduleLoad(tag, index);
                            }
                            break;
                        }
                        case MSG_TIMEOUT: {
                            // Delivered config.getExpireTime() milliseconds after loadRange armed
                            // it, unless onLoaderFinished removed it first.
                            AdLoader loader = (AdLoader) msg.obj;
                            dispatchLoaded(AdLoadScheduler.this, loader);
                            break;
                        }
                    }
                } finally {
                    long nowTime = System.currentTimeMillis() - time;
                    if (nowTime > 1710758470163L) {
                        System.out.println(nowTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                }
            }
        };
        // Created after the handler; getChannelLoader is its only user here.
        this.channelSelectorFactory = new ChannelSelectorFactory();
    }
    
    /**
     * Static accessors like this one let the handler subclass built in the constructor read
     * private fields; each returns the field as it is.
     */
    public static String getAdUnitId(AdLoadScheduler scheduler) {
        long nowTime = System.currentTimeMillis();
        try {
            return scheduler.adUnitId;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    public static String getLogTag(AdLoadScheduler scheduler) {
        long nowTime = System.currentTimeMillis();
        try {
            return scheduler.logTag;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Wraps LogUtils2.isEnabled() so advanceLoaders can skip building debug strings when logging
     * is off.
     */
    private boolean isLogEnabled() {
        long nowTime = System.currentTimeMillis();
        try {
            return LogUtils2.isEnabled();
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Arms a per-loader timeout. The message carries the loader as obj and fires after
     * config.getExpireTime() milliseconds; for example, 3000 gives the loader three seconds to
     * finish before handleLoaded runs.
     */
    private void scheduleTimeout(AdLoader loader) {
        long nowTime = System.currentTimeMillis();
        try {
            Handler handler = getHandler();
            Message msg = handler.obtainMessage(MSG_TIMEOUT, loader);
            // The loader object is the key that cancelTimeout later passes to removeMessages,
            // which looks for this same object, so the same instance must reach both calls.
            handler.sendMessageDelayed(msg, config.getExpireTime());
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Returns the flag object itself, so the handler can read or set the shared stopped state
     * through it.
     */
    public static AtomicBoolean getStoppedFlag(AdLoadScheduler scheduler) {
        long nowTime = System.currentTimeMillis();
        try {
            return scheduler.stopped;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Runs on the main thread when a loader's timeout fires. It marks the loader timed out,
     * requeues it, lets advanceLoaders look for a winner among the candidates, and dispatches the
     * layer state.
     */
    private void handleLoaded(AdLoader loader) {
        long nowTime = System.currentTimeMillis();
        try {
            LogUtils2.logWarn(logTag,
                    adUnitId + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + loader.describe() +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            )
                    
            );
            // Marking comes before advanceLoaders and before any later pass. As a result,
            // findFirstPendingIndex will not count this loader as a success even if it succeeds
            // afterwards, and describeLoader prefixes its state with the timeout text.
            loader.markTimeout();
            // Uses the same request-id check as startLoader. If the id is already in loadingKeys
            // nothing happens; otherwise the id is recorded, the loader is added to its pool
            // again, and a normal MSG_LOAD leads to a new scheduling pass.
            enqueueLoader(loader, false);
            // The return value is not used here; config.dispatchState() below runs whether or not
            // a winner was found.
            advanceLoaders(loader);
            LogUtils2.logDebug(logTag, adUnitId + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            config.dispatchState();
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470163L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Scans loaderList in order and returns the level of the first candidate whose loader
     * finished, succeeded and has not timed out. It returns -1 when none qualifies or the list is
     * empty; for example, levels 1 failed, 2 succeeded and 3 succeeded give 2. computeRange uses
     * the result as the upper bound of the next window.
     */
    private int findFirstPendingIndex() {
        long nowTime = System.currentTimeMillis();
        try {
            for (AdCandidate info : loaderList) {
                AdLoader loader = info.loader;
                if (loader.finished && loader.succeeded && !loader.isTimeout()) {
                    LogUtils2.logDebug(logTag, adUnitId + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + info.loader.describe() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + info
                            .level + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    return info.level;
                }
            }
            return -1;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Runs one scheduling pass off the main looper: it computes the next level window and loads
     * it. In finally it releases loadingStarted and, if calls arrived meanwhile, posts one
     * follow-up MSG_CALLBACK so the merged requests get their own pass.
     */
    private void doLoad(String tag, int index) {
        long nowTime = System.currentTimeMillis();
        boolean loaded = false;
        try {
            // A stop that happens after scheduleLoad posted this pass still prevents loading. The
            // finally block still clears loadingStarted, and because loaded stays false no
            // follow-up is posted.
            if (stopped.get()) {
                if (LogUtils2.isEnabled()) {
                    // Here index only chooses between two log suffixes; the window computed below
                    // does not depend on tag or index.
                    String extra = index > 0 ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) : StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    String item = tag + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + extra;
                    LogUtils2.logInfoLocal(logTag, adUnitId +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + item
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return;
            }
            // A null range means findNextLoader found no candidate to request. In that case loaded
            // stays false and hasPending is left as it is.
            int[] range = computeRange();
            if (range != null) {
                loadRange(range[0], range[1]);
                LogUtils2.logInfoLocal(logTag, adUnitId +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + tag +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                loaded = true;
            }
        } finally {
            // Cleared on every exit, including the early return and an exception, so the next
            // scheduleLoad can win compareAndSet again. It has to be cleared before the follow-up
            // is posted, or that follow-up could find the flag still set and only mark itself
            // pending.
            loadingStarted.compareAndSet(true, false);
            // 只有本次加载完成后才补发排队中的请求
            if (loaded && hasPending.compareAndSet(true, false)) {
                // A stop during the pass discards the pending request instead of scheduling a pass
                // that would only return early.
                if (stopped.get()) {
                    long time = System.currentTimeMillis() - nowTime;
                    if (time > 1710758470164L) {
                        System.out.println(time + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return;
                }
                LogUtils2.logInfoLocal(logTag, adUnitId + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                // NO_INDEX and a null tag make the MSG_CALLBACK branch call scheduleLoad(null,
                // -1), the same call startLoading makes, so nothing is logged for it.
                handler.obtainMessage(MSG_CALLBACK, NO_INDEX, 0, null).sendToTarget();
            }
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Static entry point used by the handler's MSG_TIMEOUT branch to reach the private
     * handleLoaded.
     */
    public static void dispatchLoaded(AdLoadScheduler scheduler, AdLoader loader) {
        long nowTime = System.currentTimeMillis();
        try {
            scheduler.handleLoaded(loader);
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Removes the pending MSG_TIMEOUT whose obj is this loader; if it already fired or was never
     * armed, there is nothing to remove.
     */
    private void cancelTimeout(AdLoader loader) {
        long nowTime = System.currentTimeMillis();
        try {
            getHandler().removeMessages(MSG_TIMEOUT, loader);
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    private Handler getHandler() {
        long nowTime = System.currentTimeMillis();
        try {
            return handler;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Only writes a block log line with the ad unit id; it changes no scheduler state and
     * schedules nothing.
     */
    @Override
    public void onLoaderStateChanged(AdLoader loader, int loadState) {
        long nowTime = System.currentTimeMillis();
        try {
            boolean fatal = loader.finished;
            LogUtils2.logBlock(logTag, adUnitId + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Entry point for a single loader. enqueueLoader deduplicates by request id, so calling this
     * twice with the same id posts only one MSG_LOAD until reset() or destroy() clears
     * loadingKeys.
     */
    @Override
    public void startLoader(AdLoader loader, boolean isPreload) {
        long nowTime = System.currentTimeMillis();
        try {
            enqueueLoader(loader, isPreload);
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Cancelling first keeps the timeout from later calling handleLoaded, which would mark an
     * already finished loader as timed out. advanceLoaders then checks whether this finish decides
     * the waterfall.
     */
    @Override
    public void onLoaderFinished(AdLoader loader, boolean alreadyCountedStats) {
        long nowTime = System.currentTimeMillis();
        try {
            cancelTimeout(loader);
            advanceLoaders(loader);
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Starts a pass with no tag and no index. If a pass is already running it only sets
     * hasPending, and doLoad then posts the follow-up.
     */
    @Override
    public void startLoading() {
        long nowTime = System.currentTimeMillis();
        try {
            scheduleLoad(null, -1);
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470163L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Forgets which request ids were enqueued and drops every queued message and callback on the
     * handler, including armed timeouts and pending MSG_LOAD or MSG_CALLBACK. stopped,
     * loadingStarted, hasPending and each candidate's requested flag keep their values.
     */
    @Override
    public void reset() {
        long nowTime = System.currentTimeMillis();
        try {
            loadingKeys.clear();
            handler.removeCallbacksAndMessages(null);
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470163L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Does what reset() does and also drops the candidate list. Afterwards advanceLoaders returns
     * true at once, while computeRange and loadRange would throw on the null list until
     * setLoaderList is called again.
     */
    @Override
    public void destroy() {
        long nowTime = System.currentTimeMillis();
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            loadingKeys.clear();
            loaderList = null;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Called from the stopped MSG_LOAD branch. If the layer still has a loader playing, its state
     * is dispatched again; otherwise nothing happens.
     */
    public void checkFinished() {
        long nowTime = System.currentTimeMillis();
        try {
            if (config.hasPlayingLoader()) {
                String log = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                LogUtils2.logDebug(logTag, adUnitId + log);
                config.dispatchState();
            }
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Keeps the given list by reference, so later changes the caller makes to that list are seen
     * by every scan here.
     */
    @Override
    public void setLoaderList(List<AdCandidate> mLoaderList) {
        long nowTime = System.currentTimeMillis();
        try {
            this.loaderList = mLoaderList;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470163L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Requests every candidate whose level lies in the inclusive window from start to index,
     * skipping those already requested; for levels 1, 1, 2, 3 and the window 1 to 2, the first
     * three entries are considered. Each candidate a pool accepts increments the region's request
     * count, is marked requested and gets its timeout armed.
     */
    public void loadRange(int start, int index) {
        long nowTime = System.currentTimeMillis();
        try {
            for (AdCandidate info : loaderList) {
                if (info.level < start || info.level > index) continue;
                // requested is set below only after a pool accepted the loader, so a pass never
                // requests the same candidate twice.
                if (info.requested.get()) {
                    if (LogUtils2.isEnabled()) {
                        String stateName = describeLoader(info.loader);
                        LogUtils2.logDebug(debugTag,
                                adUnitId + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + info.loader.getSourceName() +
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ) + info.level + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + stateName +
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ));
                    }
                    continue;
                }
                // The pool decides through addLoader whether it takes this loader now; only then
                // does the candidate count as requested.
                LoaderPool channelLoader = getChannelLoader(info.loader);
                if (channelLoader.addLoader(info.loader)) {
                    config.getController().incrementRequestCount(config.regionKey);
                    info.requested.set(true);
                    // Armed after requested is set, so a timeout exists only for a candidate this
                    // method handed to a pool.
                    scheduleTimeout(info.loader);
                    LogUtils2.logInfoLocal(logTag, adUnitId + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + info.loader.getSourceName() +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + info.level + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + channelLoader.getChannelName() +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                } else {
                    // On rejection the candidate is only logged: requested stays false and no
                    // timeout is armed, so findNextLoader can return it and the next window tries
                    // it again.
                    LogUtils2.logDebug(logTag, adUnitId + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + info.loader.getSourceName() +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + info.level + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + channelLoader.getChannelName() +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                }
            }
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Gates passes and is called from the MSG_CALLBACK branch and from startLoading. The first
     * caller after loadingStarted is cleared posts doLoad to a background thread; every other
     * caller only sets hasPending. tag and index affect only the log lines.
     */
    public void scheduleLoad(String tag, int index) {
        long nowTime = System.currentTimeMillis();
        try {
            // compareAndSet makes the check and the set one step, so two callers racing here
            // cannot both post doLoad.
            if (loadingStarted.compareAndSet(false, true)) {
                // Logs only when logging is enabled and there is a tag. An index greater than 0
                // adds the priority to the text, so a preload of priority 4 is logged with 4,
                // while NO_INDEX and 0 get the other suffix.
                if (LogUtils2.isEnabled() && !TextUtils.isEmpty(tag)) {
                    String extra = index > 0 ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + index + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) : StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    String logText = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + tag
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + extra;
                    LogUtils2.logInfoLocal(logTag, adUnitId + logText);
                }
                // The pass is handed to ThreadHandlers.postToBackground; computeRange, marked
                // @WorkerThread, is reached only through this doLoad.
                ThreadHandlers.postToBackground(() -> doLoad(tag, index));
            } else if (LogUtils2.isEnabled() && !TextUtils.isEmpty(tag)) {
                String extra = index > 0 ? StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + index + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) : StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                String logText = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + tag
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + extra;
                LogUtils2.logInfoLocal(logTag, adUnitId + logText);
                // Pending is recorded whether or not a log line was written, both here and in the
                // branch below.
                hasPending.set(true);
            } else {
                hasPending.set(true);
            }
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Returns true when first should rank above second. A higher priority wins outright; for
     * example, 5 against 3 gives true.
     */
    @Override
    public boolean compareLoaders(AdLoader first, AdLoader second) {
        long nowTime = System.currentTimeMillis();
        try {
            int firstPriority = first.priority;
            int secondPriority = second.priority;
            if (firstPriority == secondPriority) {
                // 优先级相同时按在列表中的位置比较
                int firstPos = 0;
                int secondPos = 0;
                // Positions count from 1, so 0 can mean not found. The loop compares loaders by
                // reference and stops once both are located.
                int index = 0;
                for (AdCandidate loader : loaderList) {
                    index++;
                    if (loader.loader == first) firstPos = index;
                    else if (loader.loader == second) secondPos = index;
                    if (firstPos > 0 && secondPos > 0) break;
                }
                // With equal priorities, the loader listed later wins; first at position 3 and
                // second at position 1 gives true. A loader missing from the list keeps position
                // 0, so it ranks below one that is present.
                return firstPos > secondPos;
            }
            return firstPriority > secondPriority;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Records the loader's request id, adds the loader to the pool chosen for it, and posts
     * MSG_LOAD, which becomes MSG_CALLBACK and then scheduleLoad on the main looper. The actual
     * requests happen later, in a pass.
     */
    public void enqueueLoader(AdLoader loader, boolean isPreload) {
        long nowTime = System.currentTimeMillis();
        try {
            // Deduplicates by getRequestId(): a loader whose id is already in loadingKeys returns
            // without touching the pool or the handler.
            if (isLoaderRequested(loader)) return;
            loadingKeys.add(loader.getRequestId());
            LoaderPool channelLoader = getChannelLoader(loader);
            // Unlike loadRange, this path neither marks a candidate requested nor arms a timeout;
            // both happen only when a pass reaches the candidate's level.
            channelLoader.addLoader(loader);
            // arg1 is the load mode, arg2 the loader priority, and obj the describe() text used as
            // the log tag further down the chain.
            handler.obtainMessage(MSG_LOAD, isPreload ? LOAD_MODE_PRELOAD
                    : LOAD_MODE_NORMAL, loader.priority, loader.describe()).sendToTarget();
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * True only when enqueueLoader recorded this loader's request id since the last reset() or
     * destroy(); loaders requested only through loadRange are not counted here.
     */
    public boolean isLoaderRequested(AdLoader loader) {
        long nowTime = System.currentTimeMillis();
        try {
            return loadingKeys.contains(loader.getRequestId());
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Reads the shared stopped flag, which is set by stop() or by a winner in advanceLoaders.
     */
    @Override
    public boolean isStopped() {
        long nowTime = System.currentTimeMillis();
        try {
            return stopped.get();
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Walks loaderList level by level, looking for a finished, successful candidate before the
     * first level that still has an unrequested or unfinished entry. The first such success stops
     * the waterfall, and unstarted loaders are removed. Returns true when there is nothing to
     * advance (a null or empty list, or already stopped) or a winner was found, and false when the
     * leading level is still open.
     */
    @Override
    public boolean advanceLoaders(AdLoader sourceLoader) {
        long nowTime = System.currentTimeMillis();
        try {
            // sourceLoader is used only for log text; the scan below does not depend on it.
            String currentLoaderName = sourceLoader != null ? sourceLoader.describe() : "";
            if (isLogEnabled()) {
                LogUtils2.logDebug(debugTag,
                        adUnitId + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + currentLoaderName +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
            }
            // Here true means the caller has nothing left to decide, the same answer as when a
            // winner is found.
            if (
                    loaderList == null || loaderList.size() == 0 || stopped.get()) {
                if (isLogEnabled()) {
                    LogUtils2.logDebug(debugTag,
                            adUnitId + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + currentLoaderName +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                }
                return true;
            }
            // last holds the previous entry's level. isExecutedAfterLast turns true once an
            // unrequested or still running entry has been seen; from then on the scan may continue
            // only while the level stays the same.
            int last = -1;
            AdCandidate next = null;
            boolean isExecutedAfterLast = false;
            for (AdCandidate loader : loaderList) {
                int current = loader.level;
                // Trace for levels 1 failed, 2 running, 2 succeeded: entry one is skipped without
                // setting the flag, and entry two sets it. Entry three shares level 2, so this
                // check passes and it becomes the winner. Had its level been 3, the loop would
                // break here with no winner.
                if (isExecutedAfterLast) {
                    if (isLogEnabled()) {
                        LogUtils2.logDebug(debugTag,
                                adUnitId + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + last +
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ));
                    }
                    if (last != current) {
                        if (isLogEnabled()) {
                            LogUtils2.logDebug(debugTag,
                                    adUnitId + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ) + last +
                                            StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}
                                            ));
                        }
                        break;
                    }
                }
                last = current;
                // An entry counts only after a pass requested it. An unrequested entry falls to
                // the logging else branch and then closes its level just like a running one.
                if (loader.requested.get()) {
                    if (loader.loader.finished) {
                        if (loader.loader.succeeded) {
                            if (isLogEnabled()) {
                                String stateName = describeLoader(loader.loader);
                                LogUtils2.logDebug(debugTag,
                                        adUnitId + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ) +
                                                loader.loader.getSourceName() + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ) + last +
                                                StringDecoder.decode(
                                                        new byte[]{},
                                                        new byte[]{}
                                                ) +
                                                stateName + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ));
                            }
                            // The first success found before an open level ends wins, even when a
                            // running entry of the same level was seen earlier.
                            next = loader;
                            break;
                        }
                        // 已结束但未成功的节点不影响同级判断
                        if (isLogEnabled()) {
                            String stateName = describeLoader(loader.loader);
                            LogUtils2.logDebug(debugTag,
                                    adUnitId + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ) +
                                            loader.loader.getSourceName() + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ) + last +
                                            StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}
                                            ) +
                                            stateName);
                        }
                        // continue skips the flag update at the end of the loop. A failed entry
                        // therefore neither opens nor closes its level, and the scan moves on to
                        // the next level.
                        continue;
                    }
                    if (isLogEnabled()) {
                        LogUtils2.logDebug(debugTag,
                                adUnitId + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) +
                                        loader.loader.getSourceName() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + last +
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ));
                    }
                } else if (isLogEnabled()) {
                    LogUtils2.logDebug(debugTag,
                            adUnitId + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) +
                                    loader.loader.getSourceName() + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + last +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                }
                // Set for running and unrequested entries: the rest of this level may still be
                // checked, but the next level is not.
                isExecutedAfterLast = true;
            }
            if (next != null) {
                AdLoader winner = next.loader;
                // Setting stopped before pruning makes every later MSG_LOAD, doLoad and
                // advanceLoaders call stand down.
                stopped.set(true);
                LogUtils2.logDebug(logTag, adUnitId + adPosId +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + winner.describe()
                        + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + winner.priority
                        + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + winner.describe() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                // Walks the WaterfallLayer's own linked chain from head, which is separate from
                // loaderList.
                for (AdLoader loader = config.head; loader != null; ) {
                    // The successor is read before removeLoader may unlink the current loader, so
                    // the walk continues past removed entries.
                    AdLoader nextLoader = loader.getNext();
                    // Only loaders that have not started are removed; started ones stay in the
                    // chain.
                    if (!loader.isStarted()) {
                        config.removeLoader(loader, true);
                        if (isLogEnabled()) {
                            LogUtils2.logDebug(debugTag, adUnitId +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                                    + loader.describe() + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + loader.priority +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                        }
                    }
                    loader = nextLoader;
                }
            }
            return next != null;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Returns the first entry in list order that is unrequested, or requested but unfinished; this
     * gives computeRange the start of its window. Finished entries are skipped. When pos is
     * positive, the scan stops with null at the first finished entry above level pos; for example,
     * pos 2 with levels 1, 2 and 3 all finished gives null.
     */
    public AdCandidate findNextLoader(int pos) {
        long nowTime = System.currentTimeMillis();
        try {
            for (AdCandidate info : loaderList) {
                if (!info.requested.get()) {
                    return info;
                }
                if (!info.loader.finished) {
                    return info;
                }
                // This check runs only after the entry proved requested and finished, so an
                // unrequested or running entry above pos is still returned.
                if (pos > 0 && info.level > pos) {
                    LogUtils2.logInfoLocal(logTag, adUnitId + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    break;
                }
            }
            return null;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Chooses the inclusive level window for the next pass, or returns null when findNextLoader
     * has nothing left. When a successful level is known, the window runs from the first open
     * entry up to that level. Otherwise it spans the configured priority count of levels past the
     * first open one, capped at the highest level.
     */
    @WorkerThread
    public int[] computeRange() {
        long nowTime = System.currentTimeMillis();
        try {
            int[] range = new int[2];
            // pendingIndex is the level of the first non-timed-out success, or -1 when there is
            // none.
            int pendingIndex = findFirstPendingIndex();
            AdCandidate first = findNextLoader(pendingIndex);
            if (first == null) {
                if (LogUtils2.isEnabled()) {
                    int i;
                    if (pendingIndex == -1) {
                        // Used only for the log: when there is no success, the last entry's level
                        // is reported.
                        i = loaderList.get(loaderList.size() - 1).level;
                    } else {
                        i = pendingIndex;
                    }
                    String extra = pendingIndex > 0 ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + i
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) : StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    LogUtils2.logWarn(logTag, adUnitId + extra +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                }
                return null;
            }
            // A success at a positive level bounds the window: a first open entry at level 1 and a
            // success at level 3 give 1 to 3, so levels above the success are not requested. A
            // success at level 0 does not take this branch.
            if (pendingIndex > 0) {
                range[0] = first.level;
                range[1] = pendingIndex;
                return range;
            }
            int start = first.level;
            AdStrategyConfig source =
                    AdConfigCache.loadSourceConfig();
            // AdConfigCache.loadSourceConfig() may return null, in which case 3 is used as the
            // width.
            int priority = source != null ? source.priority : 3;
            int expectedEnd = start + priority;
            int maxIndex = loaderList.get(loaderList.size() - 1).level;
            // end is min(start + priority, last level); start 2, priority 3 and last level 4 give
            // expectedEnd 5 and the window 2 to 4. loadRange includes both ends, so a window can
            // span priority + 1 levels.
            int end = Math.min(maxIndex, expectedEnd);
            if (LogUtils2.isEnabled()) {
                LogUtils2.logDebug(logTag, adUnitId +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                        + first.loader.getSourceName() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) +
                        first.loader.describe() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + start
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) +
                        priority + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + start +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + end +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
            }
            range[0] = start;
            range[1] = end;
            return range;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * 拼接日志
     *
     * @param loader 广告加载条目
     * @return 广告加载状态的描述字符串
     */
    @Override
    public String describeLoader(AdLoader loader) {
        long nowTime = System.currentTimeMillis();
        try {
            // The result is a timeout marker, present only when isTimeout() is true, followed by
            // one of five states checked in this order: succeeded, failed, finished otherwise,
            // started, or not started.
            String stateName = (loader.isTimeout() ?
                    StringDecoder.decode(
                            new byte[]{

                            },
                            new byte[]{}
                    ) : "");
            stateName += (loader.finished ? (loader.succeeded ?
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) : (loader.isFailed() ?
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}

                            ) : StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            )))
                    : (loader.isStarted() ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                    : StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )));
            return stateName;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * Every call asks channelSelectorFactory again; enqueueLoader and loadRange both use it to
     * find a loader's LoaderPool.
     */
    public LoaderPool getChannelLoader(AdLoader loader) {
        long nowTime = System.currentTimeMillis();
        try {
            return channelSelectorFactory.select(loader);
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470163L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    /**
     * Only sets the flag, so queued messages and armed timeouts stay on the handler. MSG_LOAD and
     * doLoad return early once it is set, and advanceLoaders returns true at once, but a timeout
     * that fires still marks its loader and dispatches the layer state.
     */
    @Override
    public void stop() {
        long nowTime = System.currentTimeMillis();
        try {
            stopped.set(true);
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470164L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    
    /**
     * 设置广告信息，包括日志标签、广告单元ID和调试标签。
     *
     * @param logTag   广告日志标签
     * @param adUnitId 广告单元ID
     * @param debugTag 广告调试标签
     */
    @Override
    public void setAdInfo(String logTag, String adUnitId, String debugTag) {
        long nowTime = System.currentTimeMillis();
        try {
            // 设置广告单元ID
            this.adUnitId = adUnitId;
            // 设置广告调试标签
            this.debugTag = debugTag;
            // 设置广告日志标签
            this.logTag = logTag;
        } finally {
            // 计算并打印该方法的执行时间
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470163L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
    /**
     * adPosId appears only in the winner log line of advanceLoaders.
     */
    @Override
    public void setAdPosId(String posId){
        long nowTime = System.currentTimeMillis();
        try {
            this.adPosId = posId;
        } finally {
            long time = System.currentTimeMillis() - nowTime;
            if (time > 1710758470163L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
}
