/*
 * Builds the request chain for one ad position from a PositionConfigBean. Bidding entries become
 * platform loaders held by a single bid group, which is a timing or a fallback variant chosen by
 * flagMode. Waterfall entries become layers linked in list order through setParent. buildAdChain
 * is the entry point: it gets loaders from createPlatformLoader and createLoader, and it uses
 * tryLoadAd to gate each waterfall entry by block checker, eCPM floor, timing support and
 * show-count cap. Every ViewState it builds shares one RefCounter plus the same controller,
 * listener and state. It returns the bid group with the waterfall head as its listener, or the
 * head alone when no bid group was made.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * Every builder method is static and receives its inputs as parameters or through a LoadRequest,
 * so the builder keeps no state between calls for different positions.
 */
public class AdChainBuilder {

    /**
     * 平台筛选规则
     */
    public static final class PlatformFilter {

        /**
         * Only AdChainBuilder itself creates filters, a fresh one per config entry in both
         * buildAdChain and tryLoadAd.
         */
        private PlatformFilter() {
        }

        /**
         * Calls equals on getAdPlatform(), so a null platform throws NullPointerException here.
         * Both the matching and the non-matching path return false.
         */
        public boolean isFirstPlatform(PositionConfigBean.PositionConfigItem config) {
            long start = System.currentTimeMillis();
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            if (config.getAdPlatform().equals(StringDecoder.iIll(new byte[]{}, new byte[]{}))) {
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                // Elapsed milliseconds are printed only when they exceed this fixed constant; the
                // same start/end pattern runs before most returns in this class.
                if (end - start > 1710758470151L) {
                    System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long end = System.currentTimeMillis();
            if (end - start > 1710758470151L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Same shape as isFirstPlatform: the platform string is compared and then false is
         * returned on either path. A null platform throws at the equals call.
         */
        public boolean isSecondPlatform(PositionConfigBean.PositionConfigItem config) {
            long start = System.currentTimeMillis();
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            String platform = config.getAdPlatform();
            config.getAdPositionType();
            if (platform.equals(StringDecoder.iIll(new byte[]{}, new byte[]{}))) {
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1710758470151L) {
                    System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long end = System.currentTimeMillis();
            if (end - start > 1710758470151L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Does not read the config at all; it logs and returns false.
         */
        public boolean isThirdPlatform(PositionConfigBean.PositionConfigItem config) {
            long start = System.currentTimeMillis();
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if (end - start > 1710758470151L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * 返回结构
     */
    public static final class LoadResult {
        /**
         * Null whenever the entry was rejected; buildAdChain then creates no layer for it.
         */
        public AdLoader loader;
        /**
         * True only when the debug block checker rejected the entry; buildAdChain ORs it into the
         * flag that shows a single toast at the end.
         */
        public boolean skipped;
        /**
         * Holds the reason for a rejection and is left null on success, so a null loader with a
         * null message never happens.
         */
        public String message;
    }

    /**
     * 请求参数封装
     */
    public static final class LoadRequest {
        /**
         * Passed to every loader through bindController, setSceneId and its statistics, and to
         * each ViewState as its tag.
         */
        public String sceneId;
        /**
         * Read as isTiming: it picks the timing variants of the bid group and layers, and it
         * rejects loaders that do not support timing.
         */
        public boolean flagMode;
        public Context context;
        public PositionConfigBean positionConfig;
        /**
         * Must be non-null: buildAdChain and tryLoadAd read the default position id, listener,
         * state and eCPM from it without checks.
         */
        public AdLoadController adContext;
        public String pageId;
        public TaggedText taggedText;
        /**
         * Stamped onto every loader and onto the shared RefCounter, so all statistics in one chain
         * carry the same request time.
         */
        public long requestTime;
    }

    /**
     * Precedence is auto strategy, then server bidding, then plain. For example autoStrategy=false
     * and hasBidConfig=true gives a ServerBiddingTracker; when both are true the auto branch wins
     * with an AdPriceLoader.
     */
    private static AdRequestTracker createStrategy(BidGroup current, boolean autoStrategy, boolean hasBidConfig) {

        long start = System.currentTimeMillis();
        AdRequestTracker strategy = null;
        if (autoStrategy) {
            strategy = new AdPriceLoader(current);
        } else if (hasBidConfig) {
            strategy = new ServerBiddingTracker(current);
        } else {
            strategy = new AdLoadHandler(current);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1710758470152L) {
            System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    /**
     * Runs two passes: bidding entries first, which fill one lazily created bid group, then
     * waterfall entries, which form the layer chain that the bid group observes.
     */
    public static AdWaterfall buildAdChain(LoadRequest loadRequest) {

        long start = System.currentTimeMillis();
        final String sceneId = loadRequest.sceneId;
        final boolean isTiming = loadRequest.flagMode;
        final Context context = loadRequest.context;
        final PositionConfigBean positionConfig = loadRequest.positionConfig;
        final AdLoadController adContext = loadRequest.adContext;
        // Read before anything else, so a null adContext fails at once.
        final String defaultPositionId = adContext.getDefaultPositionId();
        final String pageId = loadRequest.pageId;
        final DetailedAdListener callback = adContext.getAdListener();
        final AdState eventHandler = adContext.getAdState();
        final TaggedText taggedText = loadRequest.taggedText;
        final long requestTime = loadRequest.requestTime;
        // 获取是否自动智能的计算策略
        int auto = positionConfig.getAutoStrategyType();

        // 获取是否自动智能组装广告广告
        boolean autoStrategy = positionConfig.isAutoStrategy();

        // 获取是否是bid广告
        boolean bidStrategy = positionConfig.isBidStrategy();

        //bid广告
        boolean hasBidConfig = bidStrategy
                && (positionConfig.getBidConfigs() != null)
                && positionConfig.getBidConfigs().size() > 0
                && !positionConfig.isConfigFromCache();

        // Warns only when bidding was requested but cannot be used. The first branch covers a
        // cached config and the second an empty or null bid list. For example bidStrategy=true
        // with three bid entries loaded from cache gives hasBidConfig=false and takes the first
        // branch.
        if (LogUtils2.isEnabled() && bidStrategy && !hasBidConfig) {
            if (positionConfig.isConfigFromCache()) {
                LogUtils2.logWarn(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) + defaultPositionId + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logWarn(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) + defaultPositionId + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }

        // The label uses the auto strategy id, while each ViewState title uses getStgId(); these
        // are two different config values.
        String stg_id = positionConfig.getAutoStrategyId();
        // Collects waterfall loaders through bindLoader, only on the plain path, and passes them
        // to the bid group at the end unless autoStrategy is set.
        AdTracker ecpmProcessor = new AdTracker(defaultPositionId);
        // 广告位
        int slot = positionConfig.getAdPositionType();
        // expireTime goes to each platform loader, while overTime is used as the expire time of
        // bid groups and layers and is recorded as over time in loader statistics. The returned
        // config is dereferenced without a null check.
        AdStrategyConfig.PositionTypeConfig slotConfig = AdStrategyConfigManager.getInstance().getSlotConfig(slot);
        int expiredTime = slotConfig.expireTime;
        int synthesisTimeout = slotConfig.overTime;

        // 竞价列表
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs() != null ? positionConfig.getBidConfigs() : new ArrayList<>();
        // 瀑布流
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();

        // With usable bidding the waterfall list becomes one empty placeholder item. The second
        // loop then still builds exactly one layer for the bid group to observe, and it never
        // builds a loader from the placeholder because hasLether is true.
        if (hasBidConfig) {
            adConfig = new ArrayList<>();
            adConfig.add(new PositionConfigBean.PositionConfigItem());
        }

        AdEventListener cfc = null;

        // The block checker exists only in debug config; when it is null, no entry is blocked and
        // no toast can be triggered.
        if (AppBootstrap.isDebugConfig()) {
            cfc = new AdPlatformBlockChecker();
        }

        // One RefCounter is shared by every ViewState in this chain, so counts from bidding and
        // waterfall entries land in the same object.
        ViewState.RefCounter stats = new ViewState.RefCounter();
        stats.setListener(taggedText);
        stats.setTimestamp(requestTime);

        // At most one of these two groups is created per call, because isTiming does not change
        // inside the method.
        FallbackAdLoader fallbackAdLoader = null;
        AdTimingLoader timingLoader = null;
        boolean needShowToast = false;

        // 构建竞价广告
        for (PositionConfigBean.PositionConfigItem bidConfig : bidConfigs) {
            // Bidding entries are taken from the config even when hasBidConfig is false, so cached
            // bid entries are still turned into loaders here.
            if (cfc != null && cfc.shouldBlock(bidConfig)) {
                needShowToast = true;
                continue;
            }
            AdLoader loader = createPlatformLoader(sceneId, context, bidConfig, callback,
                    eventHandler, taggedText, requestTime, defaultPositionId, adContext, expiredTime);
            // Null means the platform name is not registered or only a fallback reporter could be
            // made; createPlatformLoader has already reported the error code.
            if (loader == null) {
                String adPlatform = bidConfig.getAdPlatform();
                LogUtils2.logErrorLocal(null, StringDecoder.iIll(new byte[]{}, new byte[]{}) + adPlatform);
                LogUtils2.logErrorLocal(null, adPlatform + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                continue;
            }

            // The full position config is attached to each bidding loader before the filters run.
            loader.setPositionConfig(positionConfig);
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), bidConfig.getAdId());

            PlatformFilter platformFilter = new PlatformFilter();
            // Filter result codes 1, 2 and 3 are recorded in the loader statistics, and a filtered
            // loader is not added to any group.
            if (platformFilter.isFirstPlatform(bidConfig)) {
                AdSessionReporter.reportFiltered(loader.getStatistics(), 1);
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            } else if (platformFilter.isSecondPlatform(bidConfig)) {
                AdSessionReporter.reportFiltered(loader.getStatistics(), 2);
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            } else if (platformFilter.isThirdPlatform(bidConfig)) {
                AdSessionReporter.reportFiltered(loader.getStatistics(), 3);
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));

            } else {
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                // Loaders without bidding support are dropped with no error report.
                if (!loader.supportsBidding()) {
                    continue;
                }
                // Built for every accepted entry, but only the one from the first entry that
                // creates the group is kept; later ones are discarded.
                ViewState context2 = new ViewState();
                context2.setController(adContext);
                context2.setIndex(0);
                context2.setDescription(defaultPositionId);
                context2.setName(pageId);
                context2.setAdListener(callback);
                context2.setContext(context);
                context2.setHandler(eventHandler);
                context2.setTitle(positionConfig.getStgId());

                context2.setPriority(slot);
                context2.setTag(sceneId);
                context2.setMode(positionConfig.getFillAdTargetNum());
                context2.setStats(stats);
                context2.setEnabled(autoStrategy);
                context2.setLevel(auto);
                context2.setLabel(stg_id);
                context2.setActive(bidStrategy);

                // In timing mode a loader must support timing. Otherwise it is marked not
                // loadable, error 508 is reported, and it joins no group.
                if (isTiming) {
                    if (!loader.supportsTiming()) {
                        loader.setLoadable(false);
                        AdSessionReporter.reportError(loader.getStatistics(), 508, StringDecoder.iIll(new byte[]{}, new byte[]{}));
                        LogUtils2.logErrorLocal(null, StringDecoder.iIll(new byte[]{}, new byte[]{}) + bidConfig.getAdPlatform());
                        continue;
                    }

                    // The group is created on the first timing-capable entry, and its strategy
                    // comes from createStrategy with the same flags as the waterfall.
                    if (timingLoader == null) {
                        timingLoader = new AdTimingLoader(context2);
                        timingLoader.setExpireTime(synthesisTimeout);
                        AdRequestTracker mgr = createStrategy(timingLoader, autoStrategy, hasBidConfig);
                        timingLoader.setCallback(mgr);
                    }
                    timingLoader.appendLoader(loader);
                    // Copies the group expire time, cast to int, into the loader statistics so
                    // each loader reports the timeout it ran under.
                    loader.getStatistics().recordOverTime((int) timingLoader.getExpireTime());
                } else {
                    // Non-timing counterpart of the block above: the first accepted loader creates
                    // the fallback group and later loaders are appended to it.
                    if (fallbackAdLoader == null) {
                        fallbackAdLoader = new FallbackAdLoader(context2);
                        fallbackAdLoader.setExpireTime(synthesisTimeout);
                        AdRequestTracker mgr = createStrategy(fallbackAdLoader, autoStrategy, hasBidConfig);
                        fallbackAdLoader.setCallback(mgr);
                    }
                    fallbackAdLoader.appendLoader(loader);
                    loader.getStatistics().recordOverTime((int) fallbackAdLoader.getExpireTime());
                }
            }
        }

        // 瀑布流分层
        int current = -1;
        // Key of the layer the current entry belongs to; it is compared with current to decide
        // whether a new layer starts.
        int k = 0;
        AdWaterfall parent = null;
        AdWaterfall sub = null;
        // 构建广告配置
        for (PositionConfigBean.PositionConfigItem configItem : adConfig) {
            // True on the auto and bidding paths, where layers are built without loaders of their
            // own.
            boolean hasLether = autoStrategy ? true : hasBidConfig ? true : false;

            AdLoader loader = null;
            // Only the plain waterfall path turns an entry into a loader, through the full
            // tryLoadAd gate.
            if (!hasLether) {
                LoadResult result = tryLoadAd(loadRequest, configItem, slotConfig, cfc);
                // Accumulates with OR, so a single blocked entry is enough to show the toast.
                needShowToast |= result.skipped;
                // A rejected entry creates no layer, so it cannot split two runs of the same
                // priority.
                if (result.loader == null) {
                    continue;
                } else {
                    loader = result.loader;
                }
                ecpmProcessor.bindLoader(loader);
            }

            // On the auto and bidding paths the priority is ignored and every entry shares key 1,
            // so they all fall into one layer.
            int p = configItem.getPriorityS();
            // 任何相关都是同等优先级
            k = hasLether ? 1 : p;
            AdWaterfall layer;
            // A new layer starts whenever the key differs from the previous entry's, not once per
            // distinct value. For example priorities 1, 1, 2, 1 give three layers: {1,1}, {2} and
            // {1}.
            if (current != k) {
                ViewState handler = new ViewState();
                handler.setController(adContext);
                handler.setIndex(k);
                handler.setDescription(defaultPositionId);
                handler.setName(pageId);
                handler.setAdListener(callback);
                handler.setContext(context);
                handler.setHandler(eventHandler);
                handler.setTitle(positionConfig.getStgId());

                handler.setTag(sceneId);
                handler.setStats(stats);


                // Same settings as the bidding ViewState, except that the index is the layer key
                // instead of 0.
                handler.setPriority(slot);
                handler.setMode(positionConfig.getFillAdTargetNum());
                handler.setStats(stats);
                handler.setEnabled(autoStrategy);
                handler.setLevel(auto);
                handler.setLabel(stg_id);
                handler.setActive(bidStrategy);

                // Layer type follows the createStrategy precedence: auto, then bidding, then
                // plain, each with a timing or a cascade variant.
                if (autoStrategy) {
                    if (isTiming) {
                        layer = new AdLoadTask(handler, positionConfig);
                    } else {
                        layer = new ChainedAdLoader(handler, positionConfig);
                    }
                } else if (hasBidConfig) {
                    if (isTiming) {
                        layer = new BidTimingWaterfall(handler, positionConfig);
                    } else {
                        layer = new CascadeAdRequest(handler, positionConfig);
                    }
                } else if (isTiming) {
                    layer = new TimedAdLoader(handler);
                } else {
                    layer = new CascadeAdManager(handler);
                }

                // The bid group of the current mode, if one was made, observes every layer.
                BidGroup controller = isTiming ? timingLoader : fallbackAdLoader;
                if (controller != null) {
                    layer.addObserver(controller);
                }

                // Layers time out after the slot overTime, like the bid groups.
                layer.setExpireTime(synthesisTimeout);

                // 优先级为高的，顺位往下推
                if (parent == null) {
                    // 第一次，建立第一位的广告对象
                    parent = layer;
                } else {
                    // The previous layer receives the new one through setParent, so the chain runs
                    // in list order from the head.
                    sub.setParent(layer);
                }
                current = k;
            } else {
                // Same key as the previous entry, so the loader joins the existing layer.
                layer = sub;
            }
            // 加入下一个广告对象
            if (!hasLether && loader != null) {
                // loader is non-null only on the plain path, where hasLether is false.
                layer.appendLoader(loader);
            }
            // Remembers the last layer so the next key change can link from it.
            sub = layer;
        }

        // Shown once per build, however many entries the debug checker blocked.
        if (needShowToast) {
            ToastUtils.showShort(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }

        // Picks the same group that the layers observe.
        BidGroup target = isTiming ? timingLoader : fallbackAdLoader;
        if (!autoStrategy) {
            // Runs even when target is null, that is, when no bidding loader was accepted.
            ecpmProcessor.propagate(target, defaultPositionId);
        }

        if (target != null) {
            // 绑定父级流程对象
            if (parent != null) {
                // Links the bid group to the waterfall head.
                target.setListener(parent);
            }

            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return target;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            // Null when no bid group exists and every waterfall entry was rejected or the list was
            // empty.
            return parent;
        }
    }

    /**
     * Resolves the platform by name in PlatformManager. An unknown name reports error 501 through
     * a reporter built around a SimpleAdRequest, and a loader that came back as the fallback
     * AdEventReporter reports 502. Both cases return null, so callers get either a usable loader
     * or null.
     */
    private static AdLoader createPlatformLoader(
            String sceneId,
            Context context,
            PositionConfigBean.PositionConfigItem item,
            DetailedAdListener callback,
            AdState eventHandler,
            TaggedText taggedText,
            long requestTime,
            String defaultPositionId,
            AdLoadController adContext,
            int expiredTime
    ) {
        long start = System.currentTimeMillis();
        String platformName = item.getAdPlatform();
        PlatformManager platformManager = PlatformManager.requireInstance();
        LoadableComponent params = platformManager.getPlatform(platformName);

        if (params == null) {
            LogUtils2.logErrorLocal(null, StringDecoder.iIll(new byte[]{}, new byte[]{}) + platformName);
            SimpleAdRequest target = new SimpleAdRequest(platformName);
            AdEventReporter reporter = new AdEventReporter(context, target, item, callback, eventHandler, defaultPositionId);
            AdSessionReporter.reportError(reporter.getStatistics(), 501, StringDecoder.iIll(new byte[]{}, new byte[]{}));

            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Never returns null (see createLoader), so the setters below need no check.
        AdLoader loader = createLoader(context, params, item, callback, eventHandler, defaultPositionId);

        loader.setTaggedText(taggedText);
        loader.setRequestTime(requestTime);
        // The scene id is both bound with the controller and set directly on the loader.
        loader.bindController(adContext, sceneId);
        loader.setSceneId(sceneId);
        // Platform loaders use the slot expireTime, not the overTime used by groups and layers.
        loader.setExpireTime(expiredTime);

        // sceneId 注入
        loader.getStatistics().recordSceneId(sceneId);
        // This is the last branch of createLoader; it is set up like a real loader but reported as
        // 502 and discarded.
        if (loader instanceof AdEventReporter) {
            AdSessionReporter.reportError(loader.getStatistics(), 502, StringDecoder.iIll(new byte[]{}, new byte[]{}));

            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long end = System.currentTimeMillis();
        if (end - start > 1710758470152L) {
            System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Tries the native renderer factory first and then the platform resolver. If both give null it
     * returns an AdEventReporter, so the result is never null and callers must test for that type
     * to detect failure.
     */
    public static AdLoader createLoader(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState state, String positionId) {

        long start = System.currentTimeMillis();
        AdLoader loader = RendererNativeAdLoaderFactory.createLoader(context, component, item, listener, state, positionId);
        if (null != loader) {

            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return loader;
        } else {
            loader = PlatformLoaderResolver.loadAd(context, component, item, listener, state, positionId);
            if (null != loader) {
                long end = System.currentTimeMillis();
                if (end - start > 1710758470152L) {
                    System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                return loader;
            } else {
                AdEventReporter fallback = new AdEventReporter(context, component, item, listener, state, positionId);

                long end = System.currentTimeMillis();
                if (end - start > 1710758470152L) {
                    System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                return fallback;
            }
        }
    }

    /**
     * Runs the gates in a fixed order: block checker, eCPM floor, loader creation, timing support,
     * the three platform filters, and the show-count cap. Only an entry that passes all of them
     * returns a loader.
     */
    public static LoadResult tryLoadAd(
            LoadRequest req,
            PositionConfigBean.PositionConfigItem config,
            AdStrategyConfig.PositionTypeConfig slotConfig,
            @Nullable AdEventListener cfc
    ) {
        long start = System.currentTimeMillis();
        LoadResult result = new LoadResult();

        // The only rejection that sets skipped, which makes buildAdChain show the toast.
        if (cfc != null && cfc.shouldBlock(config)) {
            String mess = StringDecoder.iIll(new byte[]{}, new byte[]{});
            result.loader = null;
            result.message = mess;
            result.skipped = true;

            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        Double bidConfigOfEcpm = config.getThirdEcpm();
        // The floor applies only when the controller reports status 4 and both eCPM values are
        // present. For example a controller eCPM of 12.5 against an entry of 10.0 rejects the
        // entry, while an entry of 15.0 goes on.
        if (req.adContext.hasStatus4()) {
            if (req.adContext.getEcpm() != null) {
                if (bidConfigOfEcpm != null) {
                    if (req.adContext.getEcpm() >= bidConfigOfEcpm) {
                        String mess = StringDecoder.iIll(new byte[]{}, new byte[]{}) + config.getAdId() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + bidConfigOfEcpm + StringDecoder.iIll(new byte[]{}, new byte[]{}) + req.adContext.getEcpm() + StringDecoder.iIll(new byte[]{}, new byte[]{});
                        result.loader = null;
                        result.message = mess;
                        long end = System.currentTimeMillis();
                        if (end - start > 1710758470152L) {
                            System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                }
            }
        }

        // Read here but recorded only on success, as the loader's over time.
        int timeout = slotConfig.overTime;
        AdLoader loader = createPlatformLoader(
                req.sceneId,
                req.context,
                config,
                req.adContext.getAdListener(),
                req.adContext.getAdState(),
                req.taggedText,
                req.requestTime,
                req.adContext.getDefaultPositionId(),
                req.adContext,
                slotConfig.expireTime
        );

        // A null loader means the error was already reported by createPlatformLoader; only the
        // message is added here.
        if (loader == null) {
            String mess = StringDecoder.iIll(new byte[]{}, new byte[]{}) + config.getAdPlatform();
            // The assignment stores the message in the result and logs it in the same step.
            LogUtils2.logErrorLocal(null, result.message = mess);
            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // 注入策略
        loader.setPositionConfig(req.positionConfig);
        // Same timing rule as for bidding loaders: marked not loadable, error 508 reported, entry
        // rejected.
        if (req.flagMode && !loader.supportsTiming()) {
            loader.setLoadable(false);
            AdSessionReporter.reportError(loader.getStatistics(), 508, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            String mess = StringDecoder.iIll(new byte[]{}, new byte[]{}) + config.getAdPlatform();
            LogUtils2.logErrorLocal(null, result.message = mess);
            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        PlatformFilter platformFilter = new PlatformFilter();
        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), config.getAdId());
        // Filter codes 1 to 3 match those in the bidding pass; a filtered entry returns with a
        // message and a null loader.
        if (platformFilter.isFirstPlatform(config)) {
            AdSessionReporter.reportFiltered(loader.getStatistics(), 1);
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            String mess = StringDecoder.iIll(new byte[]{}, new byte[]{});
            result.message = mess;
            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (platformFilter.isSecondPlatform(config)) {
            AdSessionReporter.reportFiltered(loader.getStatistics(), 2);
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.iIll(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (platformFilter.isThirdPlatform(config)) {
            AdSessionReporter.reportFiltered(loader.getStatistics(), 3);
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.iIll(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if (end - start > 1710758470152L) {
                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Reset first, so the flag is true only when the cap check below applies.
        loader.setShowCountLimited(false);
        final String statKey = config.getRecordShowCountKey();
        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        // No record key means no show-count cap for this entry.
        if (statKey == null) {
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + statKey);
            int ecpmLimit = req.positionConfig.getEcpmLimit();
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + ecpmLimit);
            // Integer.MAX_VALUE marks an unlimited eCPM threshold, so no cap is applied.
            if (ecpmLimit == Integer.MAX_VALUE) {
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + bidConfigOfEcpm);
                // An entry without an eCPM value is never capped.
                if (bidConfigOfEcpm == null) {
                    LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                } else {
                    // The Double is unboxed and compared with the int limit widened to double. For
                    // example limit 20, entry eCPM 25 and maxShowCount 3: a stored count of 3
                    // rejects with code 4, while a count of 2 passes with showCountLimited left
                    // true.
                    if (bidConfigOfEcpm >= ecpmLimit) {
                        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                        int targetTime = config.getMaxShowCount();
                        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + targetTime);
                        // The count comes from the shared AdStatsCache under the entry's record
                        // key.
                        final int currentTime = AdStatsCache.getInstance().getKeyCount(statKey);

                        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + currentTime);
                        // Set before the count check, so entries under their cap still load as
                        // limited.
                        loader.setShowCountLimited(true);
                        if (currentTime >= targetTime) {
                            AdSessionReporter.reportFiltered(loader.getStatistics(), 4);
                            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                            result.message = StringDecoder.iIll(new byte[]{}, new byte[]{});

                            long end = System.currentTimeMillis();
                            if (end - start > 1710758470152L) {
                                System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    } else {
                        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        // Only loaders that pass every gate get the slot overTime recorded.
        loader.getStatistics().recordOverTime(timeout);
        // The only place the loader is set; every earlier return leaves it null.
        result.loader = loader;

        long end = System.currentTimeMillis();
        if (end - start > 1710758470152L) {
            System.out.println((end - start) + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
