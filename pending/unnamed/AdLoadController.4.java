package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController {
    private static final int MAX_RETRY_COUNT = 4;
    private static final int BUFFER_SIZE = 1024;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long DEFAULT_TIMEOUT_MILLIS = 5 * 1000;
    private static final int FLAG_2 = 2;
    private static final int FLAG_8 = 8;
    private final String adPosition;
    private final String positionId;
    private final AdPositionLoader adManager;
    private Context context;
    private String logTag;
    public String activeKey;
    private AdLoader cachedLoader;
    private String adPosId;
    private int priority;
    private String adPosId2;
    private NotificationInfo adRequest;
    private AdListener3 adListener;
    private String adSource;
    private MultiAdListener adCache;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private final Handler mainHandler;
    private AdState adPool;
    private AdWaterfall adResult2;
    private TaggedText adConfig;
    private boolean cancelled;
    private boolean filled;
    private long startTime;
    private long lastUpdateTime;
    private LoadableComponent requestParams;

    public static Handler getMainHandler(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        Handler handles = adLoadController.mainHandler;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470207l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handles;
    }
    public static AdLoader requestLoader(AdLoadController adLoadController, PositionConfigBean positionConfigBean, boolean preload) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = adLoadController.requestAd(positionConfigBean, preload);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470207l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
    
    private int stateFlags = 0;//状态flags
    private boolean destroyed = false;
    private AdLoader currentLoader = null;

    private void addStateFlag(int flag) {
        long startTime = System.currentTimeMillis();
        this.stateFlags |= flag;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private void startLoad(Activity paramActivity, int adSource, PositionConfigBean slotConfig) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(positionId)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this.adResult2 != null)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(filled)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this).toString());

        if (isLoading() || stateFlags == 0 || slotConfig == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1710758470206l) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            AdLoader loader = getCurrentLoader();
            if (filled && loader != null) {
                this.destroyed = true;
                this.currentLoader = loader;
                loadAdWithFlag(paramActivity, adSource);
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1710758470206l) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            this.adPosId = slotConfig.getVAdPosId();
            this.priority = slotConfig.getAdPositionType();
            this.adPosId2 = slotConfig.getAdPositionTypeName();

            loader = selectBestLoader();

            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader);

            if (loader != null && !loader.isExpired() && !isBelowBidLimit(slotConfig, loader)) {
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getLevel()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getCurrentLevel()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.isAggregation() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceScene()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getAdPosId2()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getFlow()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adSource);

                if (loader.isAggregation()) {
                    loader = loader.buildAggregationLoader(paramActivity, this, adPool, this.adSource, adCache);
                    if (loader != null) {
                        AdWaterfall waterfall = this.adResult2;
                        if (waterfall != null) {
                            loader.setWaterfall(waterfall);
                        }
                    }
                }

                if (loader != null) {
                    adManager.logRequest(this, this.positionId, this.adSource);
                    this.destroyed = true;
                    this.currentLoader = loader;
                    AdWaterfall waterfall = this.adResult2;
                    String scene;
                    if (waterfall != null) {
                        scene = waterfall.getAdSource();
                    } else {
                        scene = getScene();
                    }
                    EventReporter3.reportPair(positionId, scene);
                    loader.load(paramActivity, adSource, true);

                    // 缓存中已有就绪广告时直接展示
                    CacheEntry acard = this.getSlotCache(scene);
                    if (acard != null && acard.getReady()) {
                        this.showCurrentAd(slotConfig);
                    }
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1710758470206l) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }

            reportPositionConfig(slotConfig, adSource);

            if (adCache != null) {
                ApiResult result = new ApiResult();
                result.setCode(701);
                result.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adCache.dispatchPreEvent(result);
            }
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1710758470206l) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }


    private void updateStatus(String sourceName) {
        long startTime = System.currentTimeMillis();
        boolean isNewController = this.adResult2 instanceof AdLoadController4;

        // 链路中是否有少于两个加载器的层、是否有至少两个加载器的层
        boolean hasSingleLoader = false;
        boolean hasMultiLoader = false;

        AdWaterfall waterfall = this.adResult2;
        while (waterfall != null) {
            if (waterfall.countLoaders() < 2) {
                if(hasSingleLoader == false) {
                    hasSingleLoader = true;
                }
            } else {
                if (hasMultiLoader == false) {
                    hasMultiLoader = true;
                }
            }
            if(hasSingleLoader && hasMultiLoader) {
                break;
            }
            waterfall = waterfall.getNext();
        }
        String key = hasMultiLoader ?
                (isNewController ?
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                :
                (isNewController ?
                        StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        : StringDecoder.decode(new byte[]{},
                        new byte[]{})
                )
                ;
        getSlotCache(sourceName).setKey(key);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoaded(PositionConfigBean slotConfig, AdLoader loader, String adid) {
        long startTime = System.currentTimeMillis();
        ViewState viewState = new ViewState();
        viewState.setConfig(this);
        viewState.setTag(positionId);
        viewState.setListener(adCache);
        viewState.setContext(this.context);
        viewState.setHandler(this.adPool);
        viewState.setTitle(slotConfig.getStgId());
        viewState.setPriority(slotConfig.getAdPositionType());
        viewState.setAdId(adid);
        viewState.setIndex(loader.getLoadType() == 0 ? 0 : 1);

        AdLoadController tempSlot = loader.getController();
        if (tempSlot != null) {
            tempSlot.cancelled = true;

            if (!tempSlot.isInProgress() && !tempSlot.isFlagSet64()) {
                if (slotConfig.isLocalCacheConfig()) {
                    loader.getStatistics().setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    loader.getStatistics().setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                if (tempSlot.isFlagSet64()) {
                    loader.getStatistics().setModuleId(slotConfig.getModuleId());
                    loader.getStatistics().setModuleName(slotConfig.getModuleName());
                    loader.getStatistics().setAdPosName(slotConfig.getAdPosName());
                    loader.getStatistics().setAdPositionType(slotConfig.getAdPositionType());
                    loader.getStatistics().setAdPositionTypeName(slotConfig.getAdPositionTypeName());
                }
            }
        }

        this.adResult2 = AdWaterfallLoader.create(viewState, loader);
        this.cancelled = true;
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getSourceInfo().getSourceType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoadId());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getLevel());

        this.adManager.applyAutoStrategy(slotConfig);
        this.adResult2.start();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fillState(AdLoadResult response, AdLoadStatus status) {
        long startTime = System.currentTimeMillis();
        response.setHint(status.getLabel());
        if (isInProgress()) {
            response.setLevel(3);
        } else if (isFlagSet64()) {
            response.setLevel(4);
        } else if (isReadyToShow() || hasValidChain()) {
            if (isFlagSet256()) {
                response.setLevel(1);
            } else if (hasStatus512()) {
                response.setLevel(2);
            } else if (isFlagSet2048()) {
                response.setLevel(2);
            } else {
                response.setLevel(0);
            }
        } else {
            response.setLevel(0);
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyResult() {
        long startTime = System.currentTimeMillis();
        if (this.highEcpmItem != null) {
            String deviceInfo = EventReporter3.getDeviceInfo();
            getSlotCache(deviceInfo).setTimestamp(this.startTime);
            if (this.highEcpmItem.isSuccess()) {
                new LoadCallback(this, deviceInfo).onSuccess(this.highEcpmItem);
            } else {
                new LoadCallback(this, deviceInfo).onError(-1, this.highEcpmItem.errorMsg);
            }
        } else {
            MultiAdListener listener = this.adCache;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoadController copyOf(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        Context context = adLoadController.context;
        if (context == null) {
            context = AppHelper.getContext();
        }
        AdState adPool = adLoadController.adPool;
        if (adPool != null) {
            adPool.reset();
        }
        AdLoadController copy = new AdLoadController(context, adLoadController.requestParams, adLoadController.adPool);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copy;
    }

    public static AdLoader getCachedLoader(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = adLoadController.cachedLoader;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470207l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public static void invokeUnregisterSelf(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        adLoadController.unregisterSelf();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470207l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postNotifyResult() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> notifyResult());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1710758470206l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
