package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int FLAG_1 = 1;
    private static final int FLAG_2 = 2;
    private static final int FLAG_8 = 8;
    private static final int FLAG_64 = 64;
    private static final int FLAG_128 = 128;

    private static final int BUFFER_SIZE = 1024;
    private static final int HUGE_BUFFER_SIZE = 2048;
    private static final int BATCH_SIZE = 32;
    private static final int CACHE_PAGE_SIZE = 256;
    private static final int MAX_RETRY_COUNT = 4;

    private final String adPosition;
    private final String positionId;

    private int priority;

    private AdState adPool;

    private String adSource;
    private boolean filled;
    private final AtomicBoolean destroyed2;
    private BottomAdItemHolder adResult;
    private Context context;

    private long startTime2;

    private String logTag;
    private AdRequest adRequest;
    private String adPosId;
    private MultiAdListener adCache;
    private String adPosId2;
    private List<AdEventListener2> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loading = new AtomicBoolean();
    private int stateFlags = 0;
    public volatile boolean adFailed;
    private AdListener3 adListener;
    public String activeKey;

    public static void runTimedInit(AdLoadController adLoadController) {
        long start = System.currentTimeMillis();
        adLoadController.releaseLoading();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runTimedLoad(AdLoadController adLoadController, Activity activity, int loadType, PositionConfigBean positionConfigBean) {
        long elapsed;
        long start = System.currentTimeMillis();
        adLoadController.startLoad(activity, loadType, positionConfigBean);
        if ((elapsed = System.currentTimeMillis() - start) > 1710758470207L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Delivers the held result to a new callback, or reports a failure when there is none.
    private void reportLoadResult() {
        long start = System.currentTimeMillis();
        LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdItemHolder adResult = this.adResult;
        if (adResult != null && adResult.getItem() != null) {
            String str = EventReporter3.getDeviceInfo();
            CacheEntry cacheEntry = getSlotCache(str);
            cacheEntry.setTimestamp(SystemClock.uptimeMillis());
            if (this.adResult.getItem().isSuccess()) {
                new LoadCallback(this, str).onSuccess(this.adResult.getItem());
            } else {
                new LoadCallback(this, str).onError(-1, this.adResult.getItem().errorMsg);
            }
        } else {
            MultiAdListener adCache = this.adCache;
            if (adCache != null) {
                adCache.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Returns the loader with the higher eCPM; on a tie the first one wins.
    private AdLoader pickHigherEcpm(AdLoader adLoader, AdLoader adLoader2) {
        long start = System.currentTimeMillis();
        if (adLoader2 == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader2;
        }
        if (adLoader.getPriority() >= adLoader2.getPriority()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader2;
    }

    public static String getPageKey(AdLoadController adLoadController) {
        long start = System.currentTimeMillis();
        String str = adLoadController.adPosition;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSlotId(AdLoadController adLoadController) {
        long start = System.currentTimeMillis();
        String str = adLoadController.adPosId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470207L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void loadAd(Activity activity, int loadType) {
        long start = System.currentTimeMillis();
        if (isLoading() || this.stateFlags == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(this.positionId);
        if (positionConfig == null) {
            this.adListener = new AdListener3() {
                @Override
                public void onError(int code, String message) {
                    long start = System.currentTimeMillis();
                    if (AdLoadController.getAdCache(AdLoadController.this) != null) {
                        ApiResult apiResult = new ApiResult();
                        apiResult.setCode(code);
                        apiResult.setLabel(message);
                        AdLoadController.getAdCache(AdLoadController.this).onAdShowFailed(apiResult);
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758470204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(PositionConfigBean positionConfigBean) {
                    long start = System.currentTimeMillis();
                    AdLoadController.runTimedLoad(AdLoadController.this, activity, loadType, positionConfigBean);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758470204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            if (this.filled) {
                LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId);
                this.adListener.onError(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId);
            }
        } else {
            LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId);
            startLoad(activity, loadType, positionConfig);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isBelowBidLimit(PositionConfigBean positionConfigBean, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        boolean belowLimit = false;
        if (adLoader == null || !adLoader.IIl11li()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470206L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (positionConfigBean == null) {
            positionConfigBean = AdConfigCache.getPositionConfig(this.positionId);
        }
        double bidEcpmLimit = -1.0d;
        if (positionConfigBean != null) {
            bidEcpmLimit = positionConfigBean.getBidEcpmLimit();
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.lill1() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpmLimit);
        if (adLoader.getPriority() < bidEcpmLimit) {
            belowLimit = true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return belowLimit;
    }

    public boolean isLoading() {
        long start = System.currentTimeMillis();
        boolean isLoading = this.loading.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoading;
    }

    public void setLoadListener(AdEventListener2 adEventListener2) {
        long start = System.currentTimeMillis();
        this.adCache = new MultiAdListener(adEventListener2, this.listeners) {
            @Override
            public void onAdShowFailed(ApiResult apiResult) {
                long start = System.currentTimeMillis();
                ReportLogger.logWithExtra(AdLoadController.getAdSlotId(AdLoadController.this), apiResult);
                AdLoadController.dispatchError(AdLoadController.this, apiResult);
                super.onAdShowFailed(apiResult);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShown() {
                long start = System.currentTimeMillis();
                ReportLogger.logText(AdLoadController.getAdSlotId(AdLoadController.this));
                ThreadUtils2.postToMainThread(() -> runForceLoad());
                super.onAdShown();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void runForceLoad() {
                long start = System.currentTimeMillis();
                AdLoadController.getCallbackHub(AdLoadController.this).forceLoad(AdLoadController.this, AdLoadController.this.getCurrentLoader());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long start = System.currentTimeMillis();
                AdLoadController.setActive(AdLoadController.this, true);
                super.onAdClosed();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String str) {
                long start = System.currentTimeMillis();
                LogUtils2.logDebug(AdLoadController.getLogTag(AdLoadController.this), AdLoadController.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdLoadController.this.isReportEnabled()) {
                    ReportLogger.logPositionEvent(AdLoadController.getAdSlotId(AdLoadController.this), str);
                }
                AdLoadController.runTimedInit(AdLoadController.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                    AdLoadController.this.adFailed = true;
                }
                super.onAdFailed(str);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                AdLoader currentLoader = AdLoadController.this.getCurrentLoader();
                LogUtils2.logDebug(AdLoadController.getLogTag(AdLoadController.this), new StringBuilder().append(AdLoadController.this).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(currentLoader != null ? currentLoader.IiIlIllil1() : -1).toString());
                if (AdLoadController.this.isBelowBidLimit(null, currentLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758470204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                if (AdLoadController.this.isReportEnabled()) {
                    ReportLogger.logAdLoader(AdLoadController.getAdSlotId(AdLoadController.this), AdLoadController.this.getCurrentLoader());
                }
                AdLoadController.runTimedInit(AdLoadController.this);
                super.onAdLoaded();
                if (AdLoadController.this.isLoading() && currentLoader != null && !currentLoader.liiIilI1lI() && !currentLoader.llIl() && currentLoader.getEcpm() != 0) {
                    if (AdLoadController.this.isFlagSet64()) {
                        AdLoaderCache4.getDefaultLogWriter().putLoader(AdLoadController.this.activeKey, currentLoader);
                    } else {
                        AdLoaderCache4.getFileLog().cacheLoader(AdLoadController.this.activeKey, currentLoader);
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758470204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470206L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
