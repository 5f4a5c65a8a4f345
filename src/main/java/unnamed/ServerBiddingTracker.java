/*
 * Runs one config request round for a BidGroup: it walks the group's loader chain for the best
 * eCPM each ad source reached, reports the overall best to the owning AdLoadController, and sends
 * those prices with the position's identity to AdConfigManager, waiting up to TIMEOUT_MS for the
 * answer. startLoad runs at most once per tracker; fire and the Runnable from getTask both end in
 * it. A usable PositionConfigBean goes, with its round-trip time, to the group's AbstractAdLoader
 * slot; an error, an empty answer or the timeout may record a SessionRecord and end the group
 * through notifyFailed, which schedules its next load or check.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Requests the position's ad config for the current loader chain, waits for it
 * with a timeout and then hands it to the ad slot.
 */
public class ServerBiddingTracker implements AdRequestTracker, PositionConfigCallback {

    /** Maximum time (ms) to wait for configuration before giving up. */
    public static final int TIMEOUT_MS = 5000;

    /**
     * The group this tracker serves; its loader chain, slot, flags and loadHandler are read and
     * written here, so tracker and group share that state.
     */
    private final BidGroup requestContext;
    /**
     * The group's owner: when it is null or reports isLoading true, onError skips both its report
     * and notifyFailed.
     */
    private final AdLoadController adRequest;
    /**
     * Guards startLoad with compareAndSet so the prices, the timeout and the request go out only
     * once per tracker, even when fire and the retry task both call it.
     */
    private final AtomicBoolean loading;
    /**
     * Set only by onSuccess once a non-empty config reached an AbstractAdLoader slot; it turns
     * notifyFailed from closing the group to clearing the slot.
     */
    private volatile boolean adConfigReady;
    /**
     * Set only after onTimeout's own onError call has run; from then on late onSuccess and onError
     * answers are dropped.
     */
    private volatile boolean timedOut;
    /**
     * Created once so the very instance posted in startLoad is the one onSuccess and onError
     * remove; a fresh method reference would not match.
     */
    private final Runnable timeoutTask;
    /**
     * Assigned in hasPending; log lines written before that call begin with null.
     */
    private String logPrefix;
    private final String logTag;
    /**
     * Uptime in ms when sendBidRequest handed the request off; onSuccess subtracts it for the
     * round-trip time and onError records it as holdMillis.
     */
    private long requestTime;

    /**
     * Tag and owner are copied from the group once; the loading flag and timedOut start clear, so
     * a fresh tracker may load.
     */
    public ServerBiddingTracker(BidGroup requestHolder) {
        this.requestContext = requestHolder;
        this.logTag = requestHolder.logTag;
        this.adRequest = requestHolder.owner;
        this.loading = new AtomicBoolean(false);
        this.timedOut = false;
        this.timeoutTask = this::onTimeout;
    }

    /**
     * Body of the task from getTask: it marks the group exhausted before trying startLoad, so the
     * flag is set even when a load already ran and startLoad returns at once.
     */
    private void retryLoad() {
        long start = System.currentTimeMillis();
        requestContext.exhausted = true;
        LogUtils2.logInfoLocal(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        startLoad();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Serializes a map to JSON for logging; empty when the map is null or logging is off. */
    private String toJson(Map<?, ?> data) {
        long start = System.currentTimeMillis();
        // No serialization happens when the map is null or nothing would be logged.
        if (data == null || !LogUtils2.isEnabled()) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1710758470159L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String json = JSON.toJSONString(data);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /** Sets both completion flags on the request context. */
    private void markFinished() {
        long start = System.currentTimeMillis();
        this.requestContext.hasFinalLoader = true;
        this.requestContext.adSourceSet = true;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects the highest price per source from the loader chain and reports
     * the best one.
     *
     * @return mapping from source to price
     */
    private Map<String, Double> collectPrices() {
        long start = System.currentTimeMillis();
        Map<String, Double> priceMap = new HashMap<>();
        double bestPrice = 0;
        // Walks the chain from head through getNext; loaders neither loaded nor failed add
        // nothing.
        AdLoader current = this.requestContext.head;
        String bestSource = StringDecoder.decode(new byte[]{}, new byte[]{});

        while (current != null) {
            if (current.isLoaded() || current.isFailed()) {
                String source = current.getSourceName();
                // A loader counts as -1 unless it is loaded or has a price, so a failure without a
                // bid still lists its source but sits below any real eCPM.
                double price = -1;
                if (current.hasPrice() || current.isLoaded()) {
                    price = current.getEcpm();
                }
                // Per source the map keeps the highest price: source A failing with no price (-1)
                // and then loading at 3.0 leaves A=3.0.
                if (!priceMap.containsKey(source)) {
                    priceMap.put(source, price);
                } else {
                    double old = priceMap.get(source) != null ? priceMap.get(source) : -1;
                    if (price > old) {
                        priceMap.put(source, price);
                    }
                }
                // bestPrice starts at 0, so only a positive price becomes best; with none, 0 and
                // the starting source are reported. Example: A at 3.0 and B at 5.0 give B at 5.0.
                if (price > bestPrice) {
                    bestPrice = price;
                    bestSource = source;
                }
                current = current.getNext();
            } else {
                current = current.getNext();
            }
        }
        reportBestPrice(bestPrice, bestSource, requestContext.regionKey);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priceMap;
    }

    /**
     * Wraps the owner in a new ControllerHandle each call and passes the best price, its source
     * and the slot key to setAdConfig.
     */
    private void reportBestPrice(double price, String source, String slotKey) {
        long start = System.currentTimeMillis();
        new AdLoadController.ControllerHandle(adRequest).setAdConfig(price, source, slotKey);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Handles timeout of configuration request. */
    private void onTimeout() {
        long start = System.currentTimeMillis();
        // onError runs while timedOut is still false, so the timeout is reported with code 500 and
        // closes the group like any failure.
        this.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.timedOut = true;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Checks whether remote config has arrived. */
    private boolean isAdConfigReady() {
        long start = System.currentTimeMillis();
        boolean ready = this.adConfigReady;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public void notifyFailed() {
        long start = System.currentTimeMillis();
        // Without a slot or a ready config the group is closed and rescheduled; with both, the
        // slot is told to clearAll. onSuccess calls this after a good answer, which takes the
        // second branch.
        if (requestContext.adSlot == null || !isAdConfigReady()) {
            // The two log lines only tell a config that never became ready apart from a missing
            // slot.
            if (!isAdConfigReady()) {
                LogUtils2.logInfoLocal(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logInfoLocal(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // hasLoader false plus both finish flags mark the group done before its next step is
            // queued.
            requestContext.hasLoader = false;
            markFinished();
            // directMode groups go straight to scheduleLoad; the others queue a check through
            // scheduleCheck.
            if (requestContext.directMode) {
                requestContext.scheduleLoad();
            } else {
                requestContext.scheduleCheck();
            }
        } else {
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestContext.adSlot.clearAll();
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        long start = System.currentTimeMillis();
        // Only one caller gets through; every later call, from fire or the retry task, returns
        // here with no side effects.
        if (!loading.compareAndSet(false, true)) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1710758470159L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Prices are gathered, and the best reported, before the owner's onReady and the request,
        // so the request carries the chain's state at this moment.
        Map<String, Double> prices = collectPrices();
        new AdLoadController.ControllerHandle(requestContext.owner).onReady();
        // Posted before the request goes out, so an answer arriving during sendBidRequest still
        // finds the timeout to remove.
        requestContext.loadHandler.postDelayed(timeoutTask, TIMEOUT_MS);
        // The tracker is its own listener, so the answer comes back through onSuccess or onError.
        sendBidRequest(prices, this);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fire() {
        long start = System.currentTimeMillis();
        // The group's isFinished is set before startLoad, so fire starts loading at most once
        // while that flag stays set.
        if (!requestContext.isFinished) {
            requestContext.isFinished = true;
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            startLoad();
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void retry() {
        long start = System.currentTimeMillis();
        // Picks the group's best loader; finding none marks the group exhausted, and a load is
        // scheduled either way, with hasLoader telling the group whether one exists.
        AdLoader best = requestContext.findBestLoader();
        requestContext.hasLoader = best != null;
        if (!requestContext.hasLoader) {
            requestContext.exhausted = true;
        }
        requestContext.scheduleLoad();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int code, String message) {
        long start = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // Removing the timeout first stops it firing after this answer.
        requestContext.loadHandler.removeCallbacks(timeoutTask);
        // The failure is recorded and the group ended only when the wait has not timed out and the
        // owner exists and is not loading; otherwise nothing more happens.
        if (!timedOut && adRequest != null && !adRequest.isLoading()) {
            long now = SystemClock.uptimeMillis();

            SessionRecord record = new SessionRecord();
            record.setIndex2(adRequest.hashCode());
            record.setSlotKey(requestContext.regionKey);
            record.setPositionId(adRequest.getDefaultPositionId());
            // holdMillis gets the send time and timeout the time now, both uptime ms: sent at
            // 10000 and failed at 15000 marks a 5000 ms wait. Code and message go into width and
            // owner.
            record.setHoldMillis(requestTime);
            record.setTimeout(now);
            record.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setWidth(code);
            record.setOwner(message);
            record.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setFrameCount(adRequest.getStatusCode());
            record.setCount(4);
            // The report goes out before notifyFailed ends or clears the group.
            AdSessionReporter.reportDetailed(record);
            notifyFailed();
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1710758470159L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1710758470159L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public Runnable getTask() {
        long start = System.currentTimeMillis();
        // Each call returns a new Runnable bound to retryLoad; a caller that later removes it must
        // keep the same instance.
        Runnable task = this::retryLoad;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    public void sendBidRequest(Map<String, Double> bidPrices, PositionConfigCallback listener) {
        long start = System.currentTimeMillis();
        // Prices are logged only for a debug config, and toJson still yields an empty string when
        // logging is off.
        if (AppBootstrap.isDebugConfig()) {
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJson(bidPrices));
        }
        // The request carries the group's type, position id and region key, the owner's eCPM and
        // status code, and the per-source prices; the answer goes to listener.
        ConnectionState request = ConnectionState.builder()
                .setHost(requestContext.adType)
                .setTitle(requestContext.positionId)
                .setTag(requestContext.regionKey)
                .setScore(requestContext.owner.getEcpm())
                .setLevel(requestContext.owner.getStatusCode())
                .setMode(1)
                .setMetrics(bidPrices)
                .setCallback(listener)
                .build();
        // Taken just before loadConfig, so the round trip measured in onSuccess starts at the
        // hand-off.
        requestTime = SystemClock.uptimeMillis();
        AdConfigManager.getInstance(requestContext.context).loadConfig(request);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess(PositionConfigBean config) {
        long start = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A good answer stops the TIMEOUT_MS clock here; one arriving after the timeout already
        // fired is dropped below.
        requestContext.loadHandler.removeCallbacks(timeoutTask);
        if (timedOut) {
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1710758470159L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null answer, a null ad config or an empty one fails with code -500, as does a slot
        // that is not an AbstractAdLoader, the only type that takes the config.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0) {
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!(requestContext.adSlot instanceof AbstractAdLoader)) {
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before notifyFailed so that call clears the slot instead of closing the group.
            adConfigReady = true;
            // Round trip in uptime ms: sent at 10000 and answered at 10350 gives 350, handed to
            // the slot's setTimeout before its config.
            long elapsed = SystemClock.uptimeMillis() - requestTime;
            ((AbstractAdLoader) requestContext.adSlot).setTimeout(elapsed);
            ((AbstractAdLoader) requestContext.adSlot).updateConfig(config);
            notifyFailed();
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasPending() {

        long start = System.currentTimeMillis();
        // Kept equal to the group's current position id on each call.
        logPrefix = requestContext.positionId;

        // A group without a slot is marked finished but still reports pending unless it is
        // cancelled.
        if (requestContext.adSlot == null) {
            markFinished();
        }

        LogUtils2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A cancelled group is finished and passed to notifyFailed, which without a ready config
        // reschedules it; false tells the caller nothing is pending.
        if (requestContext.cancelled) {
            LogUtils2.logInfoLocal(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            markFinished();
            notifyFailed();
            long end1 = System.currentTimeMillis();
            long duration1 = end1 - start;
            if (duration1 > 1710758470159L) {
                System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1710758470159L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
