package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoadController {
    private static final int STATE_LOADING = 2;
    private static final int STATE_LOADED = 4;
    private static final int STATE_INVALIDATED = 8;
    private static final int STATE_NOTIFIED = 32;
    private static final int STATE_ACTIVE = 64;
    private static final int STATE_PENDING = 128;
    private static final int STATE_COMPLETED = 256;
    private static final int STATE_CANCELLED = 512;
    private static final int STATE_TIMEOUT = 2048;

    private final String positionId;
    private NotificationInfo adRequest;
    private AdPositionLoader adManager;
    private AdState adPool;

    private String slotName;

    private final AdDelegate delegate;
    private AdWaterfall adResult2;
    private int priority;
    private boolean active;
    private List<AdEventListener2> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private long lastLoadTime2;
    private final Map<String, CacheEntry> loaderCache = new ConcurrentHashMap<>();

    private boolean cancelled;
    private long startTime;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private boolean destroyed = false;
    private AdLoader currentLoader = null;

    private AdLoader cachedLoader;
    private AdListener3 adListener;

    // ==================== 辅助方法 ====================
    @Deprecated
    public void dispatchToDelegate() {
        long timestamp = System.currentTimeMillis();

        if (DevSettings.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{


            }, new byte[]{


            }), 0).show();
        }
        delegate.handle(adPool != null ? adPool.getTarget() : null);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public AdLoader getLoader() {
        long timestamp = System.currentTimeMillis();

        AdLoader result = currentLoader;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public AdState getCallback() {
        long timestamp = System.currentTimeMillis();

        AdState result = adPool;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public int getPriority() {
        long timestamp = System.currentTimeMillis();

        int result = priority;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public boolean isFlagSet128() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_PENDING);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public void setPriceSource(NotificationInfo adRequest) {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_LOADED);
        this.adRequest = adRequest;
        applyStateFlags();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public String getSlotName(String slotId) {
        long timestamp = System.currentTimeMillis();

        String result = getSlotCache(slotId).getKey();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public void setConfigWithTimes(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem, long startTime, long endTime) {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_ACTIVE);
        this.highEcpmItem = configItem;
        this.startTime = startTime;
        this.lastLoadTime2 = endTime;
        applyStateFlags();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public CacheEntry getSlotCache(String slotId) {
        long timestamp = System.currentTimeMillis();

        CacheEntry result;

        if (loaderCache.containsKey(slotId)) {
            result = loaderCache.get(slotId);
        } else {
            CacheEntry newEntry = new CacheEntry();
            newEntry.setActive(AdConfigManager2.getInstance().isSampledIn(positionId));
            loaderCache.put(slotId, newEntry);
            result = newEntry;
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public void resetLoadingFlags() {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_CANCELLED);
        addStateFlag(STATE_NOTIFIED);
        applyStateFlags();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public void resetLoadedFlags() {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_COMPLETED);
        addStateFlag(STATE_LOADING);
        applyStateFlags();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public AdLoader getCurrentLoader() {
        long timestamp = System.currentTimeMillis();

        AdLoader result = null;

        if (adResult2 != null) {
            result = adResult2.getFirstLoader();
        }

        if (result != null) {
            LogUtils2.logInfoLocal(
                    StringDecoder.decode(new byte[]{


                    }, new byte[]{


                    }),
                    StringDecoder.decode(new byte[]{


                    }, new byte[]{


                    }) + result.getSourceName() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getSourceName() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getStatus() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getTag() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getAdType() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getPlacement() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + result.getCacheKey() +
                            StringDecoder.decode(new byte[]{


                            }, new byte[]{


                            }) + adResult2.getAdSource()
            );
        }

        if (destroyed && (result == null || result.isExhausted())) {
            result = selectBestLoader();
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public void copyLoaderInfo(String slotId, AdLoader source) {
        long timestamp = System.currentTimeMillis();

        CacheEntry targetCache = getSlotCache(slotId);
        SessionRecord sourceInfo = source.getEventData();
        SessionRecord targetInfo = targetCache.getSource();

        if (targetInfo != null) {
            targetInfo.setLegacyLabel(sourceInfo.getLegacyKey());
            targetInfo.setHost(sourceInfo.getScheme());
            targetInfo.setToken2(sourceInfo.getOwnerId());
            targetInfo.setPath(sourceInfo.getPath());
            targetInfo.setProgress(sourceInfo.getWeight3());
            targetInfo.setProgress2(sourceInfo.getRate());
            targetInfo.setActive(sourceInfo.isEnabled3());
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public boolean isFlagSet64() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_ACTIVE);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public boolean isSlotReady(String slotId) {
        long timestamp = System.currentTimeMillis();

        boolean result = getSlotCache(slotId).getActive();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public void setSlotState(String slotId, int count) {
        long timestamp = System.currentTimeMillis();

        getSlotCache(slotId).setPriority(count);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public void setLoader(AdLoader loader) {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_INVALIDATED);
        this.cachedLoader = loader;
        applyStateFlags();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public boolean hasReadyLoader() {
        long timestamp = System.currentTimeMillis();

        boolean result = getCurrentLoader() != null && getCurrentLoader().isReady();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public boolean isFlagSet256() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_COMPLETED);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public void loadAd(Activity activity, AdState callback) {
        long timestamp = System.currentTimeMillis();

        loadAdWithFlags(activity, -1, callback);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public String getSlotId() {
        long timestamp = System.currentTimeMillis();

        String result = slotName;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public boolean isFinished() {
        long timestamp = System.currentTimeMillis();

        boolean result = cancelled;

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public boolean isFlagSet2048() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_TIMEOUT);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public boolean isFlagSet8() {
        long timestamp = System.currentTimeMillis();

        boolean result = hasStateFlag(STATE_INVALIDATED);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public AdInfo3 getAdInfo() {
        long timestamp = System.currentTimeMillis();

        AdInfo3 result = null;
        AdLoader loader = getCurrentLoader();

        if (loader != null) {
            result = loader.getStatistics();

            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{


                }, new byte[]{


                }));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return null;
    }

    public Double getEcpm() {
        long timestamp = System.currentTimeMillis();

        if (adRequest == null) {
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{


                }, new byte[]{


                }));
            }
            return null;
        }

        Double result = adRequest.getProgress();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
        return result;
    }

    public void applyConfig(String slotId, RangeResolver.RangeMatch config) {
        long timestamp = System.currentTimeMillis();

        if (config == null) {
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{


                }, new byte[]{


                }));
            }
            return;
        }

        CacheEntry cache = getSlotCache(slotId);
        SessionRecord slotInfo = cache.getSource();

        if (slotInfo != null) {
            slotInfo.setEndpoint2(config.name);
            slotInfo.setLabel3(config.title);
            slotInfo.setVelocity(config.value);
            slotInfo.setWeight(config.minValue);
            slotInfo.setNickname(config.key);
            slotInfo.setCount(2); // 默认值

            if (slotInfo.getPhase() > 0) {
                slotInfo.setCount(slotInfo.getPhase());
            } else {
                slotInfo.setCount(2); // 默认值
            }

            Catalog.Section section = config.entry;
            if (section != null) {
                slotInfo.setIndex(section.getRank());
                slotInfo.combineIds(config.entry.getLevel(), config.entry.getCount());
            }
        }

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public void resetLoadState() {
        long timestamp = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(STATE_LOADING);
        applyStateFlags();

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }

    public void addListener(AdEventListener2 listener) {
        long timestamp = System.currentTimeMillis();

        listeners.add(listener);

        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{


            }, new byte[]{


            }));
        }
    }
}
