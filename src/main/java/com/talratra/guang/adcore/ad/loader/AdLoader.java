package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSdkConfig;
import unnamed.LoadedAdInfo;
import unnamed.AdLoadController;
import unnamed.AdWaterfall;
import unnamed.Catalog;
import unnamed.AdPresenter;
import unnamed.CustomAdViewFactory;
import unnamed.AdStyleViewFactory;
import unnamed.AdDisplayInfo;
import unnamed.AdEventListener2;
import unnamed.DetailedAdListener;
import unnamed.AdState;
import unnamed.AdWaterfall;
import unnamed.ApiResult;
import unnamed.AppBootstrap;
import unnamed.CountdownView;
import unnamed.LoadableComponent;
import unnamed.LogUtils2;
import unnamed.RangeResolver;
import unnamed.NativeAdLayout;
import unnamed.SessionRecord;
import unnamed.TaggedText;

/**
 * The base of every ad loader: one ad source (platform and ad unit) of one ad position. It holds the
 * loader's identity, its place in a chain of loaders, its price and its load state, and runs the load,
 * show, bid and destroy steps whose platform work its subclasses do in the hooks.
 * <p>
 * The listener a subclass reports to ({@link #listener}) first records each event in the loader's state,
 * then hands it on to the listener the loader was created with; the result of a load goes to the chain node the
 * loader stands in instead, when it stands in one, and the node decides what the app hears.
 */
public abstract class AdLoader {

    /** {@link #loadStatus}: not loaded yet. */
    public static final int STATUS_IDLE = -1;
    /** {@link #loadStatus}: loaded and not used: it can be shown. */
    public static final int STATUS_READY = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SHOWN = 2;
    public static final int STATUS_FAILED = 3;

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public final Context context;
    public final LoadableComponent requestParams;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public PositionConfigBean positionConfig;
    public final AdState adState;
    /** The events of this loader: recorded here, then handed to the listener given at creation. */
    public AdEventListener2 listener;
    /** The app's ad position this loader serves. */
    public final String positionId;
    /** The platform's ad unit id. */
    public final String adId;
    public String logTag;
    public final int loaderId;
    public final String requestId;
    public final SessionRecord statistics = new SessionRecord();
    public TaggedText taggedText;
    public String sceneId;
    public long requestTime;
    /** Minutes a loaded ad stays usable once cached. */
    public int expireTime = 30;
    public long cacheTime;
    public int priority;
    /** Place in the list the loader is in. */
    public int index;
    public AdLoader prev;
    public AdLoader next;
    /** The waterfall (or pool) the loader stands in. */
    public AdWaterfall waterfall;
    /** The price: set once the platform or the bid tells it; until then the configured one counts. */
    public Double ecpm;
    public int loadStatus = STATUS_IDLE;
    public boolean started;
    public boolean finished;
    public boolean succeeded;
    public boolean timeout;
    public boolean shown;
    public boolean cached;
    public boolean cancelled;
    public boolean released;
    public boolean abnormal;
    public boolean loadable = true;
    public boolean showCountLimited;
    public boolean bidWon;
    public boolean bidLost;
    public String errorMessage;
    /** The loaded native ad a platform's loader hands to the views. */
    public AdPresenter<?> adPresenter;

    public AdLoader(Context context, LoadableComponent requestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 listener, AdState adState, String positionId) {
        this.context = context;
        this.requestParams = requestParams;
        this.positionConfigItem = positionConfigItem;
        this.adState = adState;
        this.positionId = positionId;
        this.adId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.priority = positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
        this.listener = new EventRecorder(listener);
        this.loaderId = NEXT_ID.incrementAndGet();
        this.requestId = UUID.randomUUID().toString();
        this.logTag = getSourceName() + "_" + adId;
        statistics.setPositionId(positionId);
        statistics.setAdId(adId);
        statistics.setSource(getSourceName());
        statistics.setRequestId(requestId);
    }

    // ---- hooks a platform's loader fills ----

    /** Requests the ad from the platform; the outcome is reported to {@link #listener}. */
    public void loadAd() {
    }

    /** Asks for a bid for this ad unit; a loader that bids fills it, the others just load. */
    public void requestBid() {
        loadAd();
    }

    /** Shows the loaded ad. */
    public void showAd(Activity activity) {
    }

    /** Frees the platform's ad. */
    public void destroy() {
        released = true;
    }

    /** The host screen was resumed: a platform's video ad goes on playing. */
    public void onResume() {
    }

    /** The host screen was paused. */
    public void onPause() {
    }

    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    /** The platform's own data about the loaded ad, if it hands any out. */
    public Object getExtraInfo() throws Throwable {
        return null;
    }

    /** Copies what the platform tells about the loaded ad into the statistics. */
    public void reportExtraInfo() {
    }

    /** Sends the platform's exposure notices once the ad is shown. */
    public void sendExposureUrls() {
    }

    /** Hands the platform's report data on once the ad is shown. */
    public void reportAndRelease() {
    }

    public boolean isReady() {
        return loadStatus == STATUS_READY && !isExpired();
    }

    public boolean isValid() {
        return !released;
    }

    public boolean supportsBidding() {
        return false;
    }

    public boolean supportsTiming() {
        return true;
    }

    public boolean isCacheSupported() {
        return true;
    }

    public boolean isLoadable() {
        return loadable;
    }

    public boolean isResultNotifySupported() {
        return false;
    }

    public boolean hasActivity() {
        return true;
    }

    /** Whether this source stands among its position's bidding sources. */
    public boolean isBiddingMode() {
        List<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig != null ? positionConfig.getBidConfigs() : null;
        return bidConfigs != null && bidConfigs.contains(positionConfigItem);
    }

    public boolean isBidEnabled() {
        return isBiddingMode();
    }

    // ---- lifecycle ----

    /**
     * Starts loading. A loader that has already failed keeps its failure: a layer loads all its sources again at each
     * result (clearAll).
     */
    public void load() {
        if (released || cancelled || isFailed()) {
            return;
        }
        markLoading();
        startRequest();
    }

    /** Asks the platform: a source among its position's bidders that can bid asks for its bid, the others load. */
    public void startRequest() {
        if (isBiddingMode() && supportsBidding()) {
            requestBid();
        } else {
            loadAd();
        }
    }

    /** Shows the ad in the activity; a loader that is not ready reports the failure instead. */
    public void show(Activity activity) {
        if (!isReady()) {
            listener.onAdShowFailed();
            return;
        }
        showAd(activity);
        renderAdView();
    }

    /** Draws a self-drawn ad into the container its ad state holds, in the view of its style, wrapped as this source needs. */
    public void renderAdView() {
        ViewGroup container = adState != null ? adState.getContainer() : null;
        if (adPresenter == null || container == null) {
            return;
        }
        int style = getAdStyle();
        CustomAdViewFactory factory = adState.getViewFactory();
        NativeAdLayout view;
        if (getAdSourceType() == AdSourceType.INTERACTION) {
            view = wrapRewardListener(AdStyleViewFactory.createAdView(style, context, container, adPresenter));
        } else if (factory != null) {
            view = adjustAdResult(factory.createView(style, context, container, adPresenter));
        } else {
            view = adjustAdResult(AdStyleViewFactory.createExpressAdView(style, context, container, adPresenter));
        }
        container.removeAllViews();
        container.addView(view.getContainer());
        view.setNativeData(adPresenter);
    }

    public void markLoading() {
        started = true;
        dispatched = false;
        finished = false;
        succeeded = false;
        timeout = false;
        errorMessage = null;
        loadStatus = STATUS_LOADING;
        statistics.setStartTime(SystemClock.uptimeMillis());
    }

    /** The load succeeded: the listener learns it. */
    public void markLoaded() {
        listener.onAdLoaded();
    }

    /** The load failed with {@link #errorMessage}: the listener learns it. */
    public void handleLoadFailure() {
        listener.onAdFailed(errorMessage);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** Records why the load failed and reports the failure. */
    public void onLoadFailed(String errorMessage) {
        setErrorMessage(errorMessage);
        handleLoadFailure();
    }

    public void markShown() {
        shown = true;
        loadStatus = STATUS_SHOWN;
    }

    /** The loader waited too long for the platform: it counts as failed. */
    public void markTimeout() {
        timeout = true;
        if (!finished) {
            onLoadFailed("timeout");
        }
    }

    /** Forgets the last load, so that the loader can load again. */
    public void clearState() {
        started = false;
        dispatched = false;
        finished = false;
        succeeded = false;
        timeout = false;
        shown = false;
        cached = false;
        errorMessage = null;
        loadStatus = STATUS_IDLE;
    }

    public void cancel() {
        cancelled = true;
    }

    /** The loader leaves the pools of loaded ads (it is taken for showing, or dropped). */
    public void release() {
        release(null);
    }

    public void release(String reason) {
        cached = false;
        if (reason != null) {
            logInfo(reason);
        }
    }

    /** Records why the ad could not be shown and reports it. */
    public void onShowFailed(String errorMessage) {
        setErrorMessage(errorMessage);
        ((DetailedAdListener) listener).onAdShowFailed(new ApiResult(-1, errorMessage));
    }

    public void logInfo(String msg) {
        LogUtils2.logInfoLocal(logTag, msg);
    }

    /** The loader goes into a pool of loaded ads: its expiry counts from now. */
    public void prepareForCache() {
        cached = true;
        cacheTime = SystemClock.elapsedRealtime();
    }

    // ---- bidding ----

    /** This loader won the bid against {@code loser}. */
    public void onBidWin(AdLoader loser) {
        bidWon = true;
        bidLost = false;
    }

    /** This loader lost the bid to {@code winner}. */
    public void onBidLoss(AdLoader winner) {
        bidLost = true;
        bidWon = false;
    }

    /** The bid's outcome as the statistics record it: this side's (won 4, lost 8) and the other side's. */
    public void setStatus(int status) {
        statistics.put("status", status);
    }

    public void setSecondaryStatus(int status) {
        statistics.put("secondaryStatus", status);
    }

    /** A price learned from the platform or from the bid. */
    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
        statistics.setEcpm(ecpm);
    }

    /** The price: the one learned, else the one the position's configuration gives the source. */
    public double getEcpm() {
        if (ecpm != null) {
            return ecpm;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpmPrice() : 0;
    }

    public boolean hasPrice() {
        return ecpm != null;
    }

    // ---- state ----

    public boolean isStarted() {
        return started;
    }

    public boolean isLoading() {
        return started && !finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isLoaded() {
        return finished && succeeded;
    }

    public boolean isFailed() {
        return finished && !succeeded;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isReleased() {
        return released;
    }

    /** A cached ad expires {@link #expireTime} minutes after it went into the pool. */
    public boolean isExpired() {
        return cacheTime != 0 && SystemClock.elapsedRealtime() - cacheTime >= TimeUnit.MINUTES.toMillis(expireTime);
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    // ---- chain ----

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public AdWaterfall getWaterfall() {
        return waterfall;
    }

    public void setWaterfall(AdWaterfall waterfall) {
        this.waterfall = waterfall;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPriority() {
        return priority;
    }

    // ---- identity ----

    public LoadableComponent getRequestParams() {
        return requestParams;
    }

    public PositionConfigBean.PositionConfigItem getAdConfig() {
        return positionConfigItem;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public AdState getAdState() {
        return adState;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdId() {
        return adId;
    }

    /** The platform that serves the ad. */
    public String getSourceName() {
        return requestParams != null ? requestParams.getLabel() : positionConfigItem != null ? positionConfigItem.getAdPlatform() : null;
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : 0;
    }

    /** The style of the view a self-drawn ad is shown in. */
    public int getAdStyle() {
        return positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
    }

    public int getAdPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getLoaderId() {
        return loaderId;
    }

    public String getRequestId() {
        return requestId;
    }

    /** The key the pools keep the loader under: its ad position. */
    public String getCacheKey() {
        return positionId;
    }

    public SessionRecord getStatistics() {
        return statistics;
    }

    public TaggedText getTaggedText() {
        return taggedText;
    }

    public void setTaggedText(TaggedText taggedText) {
        this.taggedText = taggedText;
    }

    /** What the platform passes back with the ad's reward: this request's id and the user, as JSON. */
    public String getMediaExtra() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("requestId", requestId);
            extra.put("userId", getUserId());
        } catch (JSONException e) {
            // both values are strings or null
        }
        return extra.toString();
    }

    /** The app's user, for the platforms that verify rewards per user. */
    public String getUserId() {
        AdSdkConfig config = AppBootstrap.getConfigProvider();
        return config != null ? config.getUserId() : null;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
        statistics.setSceneId(sceneId);
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setLoadable(boolean loadable) {
        this.loadable = loadable;
    }

    public void setShowCountLimited(boolean showCountLimited) {
        this.showCountLimited = showCountLimited;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }

    public boolean isSplash() {
        return getAdSourceType() == AdSourceType.SPLASH;
    }

    public boolean isBanner() {
        return getAdSourceType() == AdSourceType.BANNER;
    }

    public boolean isExpress() {
        return getAdSourceType() == AdSourceType.FEED;
    }

    // ---- the view a self-drawn ad is put in ----

    /** The view this source draws its ad into; a platform that needs its own container wraps it. */
    public NativeAdLayout wrapLoadCallback(NativeAdLayout layout) {
        return layout;
    }

    /** The interstitial view this source draws its ad into, wrapped as it needs. */
    public CountdownView wrapRewardListener(CountdownView view) {
        return view;
    }

    /** The feed view the ad goes in. */
    public NativeAdLayout adjustAdResult(NativeAdLayout layout) {
        return wrapLoadCallback(layout);
    }

    public String describe() {
        return getSourceName() + " " + adId + " " + getEcpm() + " " + loadStatus;
    }

    // ---- its place in the chain and the controller it loads for ----

    /** The chain node (waterfall layer or bid group) the loader stands in. */
    public AdWaterfall owner;
    /** The controller of the ad request the loader was made for. */
    public AdLoadController controller;
    /** The loader its bid is settled against: the next best of its group. */
    public AdLoader nextLoader;
    /** Its place by price in the candidate list of a bid or auto-strategy layer. */
    public int ecpmRank;
    /** The group has handed the loader's result on. */
    public boolean isActive;
    /** Its price fell below the bid limit: it is not shown. */
    public boolean discarded;
    /** The chain node has taken the result of its last load. */
    public boolean dispatched;
    /** The strategy range its price falls in (auto strategy), and the step of that range. */
    public RangeResolver.RangeMatch rangeMatch;
    public Catalog.Metrics rangeMetrics;

    public AdWaterfall getOwner() {
        return owner;
    }

    public void setOwner(AdWaterfall owner) {
        this.owner = owner;
    }

    public AdLoadController getController() {
        return controller;
    }

    /** Binds the loader to the controller of its request and the scene it loads for. */
    public void bindController(AdLoadController controller, String sceneId) {
        this.controller = controller;
        this.sceneId = sceneId;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    /** Takes the strategy range its price falls in; the statistics report it. */
    public void applyRange(RangeResolver.RangeMatch match, Catalog.Metrics metrics) {
        this.rangeMatch = match;
        this.rangeMetrics = metrics;
        if (match != null) {
            statistics.put("rangeKey", match.key);
            statistics.put("rangeMin", match.minValue);
            statistics.put("rangeMax", match.maxValue);
        }
    }

    /** The bid token the loaders of one request share, and the request's code. */
    public String sharedToken;
    public int sharedCode;

    /** The token the platform hands out for a bid request; a platform without one shares the request's. */
    public String getToken() {
        return sharedToken;
    }

    /** What the app may learn about the loaded ad: its position, unit, platform, kind and price. */
    public LoadedAdInfo getAdInfo() {
        LoadedAdInfo info = new LoadedAdInfo();
        info.setPlacementId(positionId);
        info.setAdId(adId);
        info.setName(getSourceName());
        info.setSourceType(getAdSourceType());
        info.setPrice(getEcpm());
        info.setFilled(isLoaded());
        return info;
    }

    /** Whether the source's ad bundles several ads, shown through a loader built for the show. */
    public boolean isAggregation() {
        return false;
    }

    /** The loader that shows the bundled ad; a source that bundles none shows itself. */
    public AdLoader buildAggregationLoader(Activity activity, AdLoadController controller, AdState adState, String scene, DetailedAdListener listener) {
        return this;
    }

    /** Records each event in the loader's state, then hands it on; the platform's exposure is the ad's show. */
    private final class EventRecorder implements DetailedAdListener {
        private final AdEventListener2 target;

        EventRecorder(AdEventListener2 target) {
            this.target = target;
        }

        @Override
        public void onAdLoaded() {
            finished = true;
            succeeded = true;
            loadStatus = STATUS_READY;
            statistics.setLoadEndTime(SystemClock.uptimeMillis());
            reportExtraInfo();
            if (owner != null) {
                owner.loadAsync(AdLoader.this);
            } else if (target != null) {
                target.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            finished = true;
            succeeded = false;
            loadStatus = STATUS_FAILED;
            errorMessage = msg;
            statistics.setLoadEndTime(SystemClock.uptimeMillis());
            if (owner != null) {
                owner.loadAndReportAsync(AdLoader.this);
            } else if (target != null) {
                target.onAdFailed(msg);
            }
        }

        @Override
        public void onAdShown() {
            markShown();
            sendExposureUrls();
            reportAndRelease();
            if (target != null) {
                target.onAdShown();
            }
        }

        @Override
        public void onAdClicked() {
            if (target != null) {
                target.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (target != null) {
                target.onAdClosed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (target != null) {
                target.onAdShowFailed();
            }
        }

        @Override
        public void onAdCompleted() {
            if (target != null) {
                target.onAdCompleted();
            }
        }

        @Override
        public void onAdRewarded() {
            if (target != null) {
                target.onAdRewarded();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (target != null) {
                target.onSkippedVideo();
            }
        }

        @Override
        public void onResume() {
            if (target != null) {
                target.onResume();
            }
        }

        @Override
        public void onAdShowFailed(ApiResult error) {
            if (target instanceof DetailedAdListener) {
                ((DetailedAdListener) target).onAdShowFailed(error);
            } else if (target != null) {
                target.onAdShowFailed();
            }
        }

        @Override
        public void onRewardFailed(ApiResult error) {
            if (target instanceof DetailedAdListener) {
                ((DetailedAdListener) target).onRewardFailed(error);
            }
        }

        @Override
        public void onAdDisplayed(AdDisplayInfo info) {
            if (target instanceof DetailedAdListener) {
                ((DetailedAdListener) target).onAdDisplayed(info);
            }
        }
    }
}
