package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    private static final int BATCH_SIZE = 32;
    private static final int FLAG_1 = 1;
    private static final int MAX_RETRY_COUNT = 4;
    private static final int FLAG_2 = 2;
    private static final int FLAG_8 = 8;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String adPosId;
    private StringBuilder logBuffer;
    private AdCacheRegistry adRequest2;
    private MultiAdListener adCache;
    private AdWaterfall adResult2;
    public String activeKey;
    private boolean filled;
    private AdLoader cachedLoader;
    private List<AdEventListener2> listeners = new CopyOnWriteArrayList<>();
    private AdLoader currentLoader = null;
    private Context context;
    private final Handler mainHandler;
    private final String adPosition;
    private final String positionId;
    private AdState adPool;
    private TaggedText adConfig;
    private String logTag;
    private final AtomicBoolean destroyed2;
    private final AdPositionLoader adManager;
    public volatile boolean busy;

    public int getLoaderCount() {
        long startTime = System.currentTimeMillis();

        AdWaterfall current = adResult2;
        if (current instanceof AdLoadController4) {
            current = ((AdLoadController4) current).getListener();
        }
        int count = 0;
        while (current != null) {
            current = current.getNext();
            count++;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean isSlotReady(String adId) {
        long startTime = System.currentTimeMillis();

        boolean result = getSlotCache(adId).getReady();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFlagSet1() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(FLAG_1);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLoaderInWaterfall(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (adResult2 != null) {

            boolean result = adResult2.containsLoader(loader);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void setLogTag(String tag) {
        long startTime = System.currentTimeMillis();

        this.logTag = tag;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdCacheRegistry getLogWriter() {
        long startTime = System.currentTimeMillis();

        if (adRequest2 != null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adRequest2;
        }
        if (isFlagSet64()) {
            adRequest2 = AdLoaderCache4.createLogWriter(activeKey);
        } else if (hasStatus1024()) {
            adRequest2 = AdLoaderCache4.createLogSink(activeKey);
        } else {
            adRequest2 = AdLoaderCache4.createFileLog(activeKey);
        }
        AdCacheRegistry result = adRequest2;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFlagSet32() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(BATCH_SIZE);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void writeLog(String log) {
        long startTime = System.currentTimeMillis();

        AdCacheRegistry logWriter = getLogWriter();
        if (isFlagSet64()) {
            AdLoaderCache4.getDefaultLogWriter().write(log, logWriter);
        } else if (hasStatus1024()) {
            AdLoaderCache4.getDefaultTimer().write(log, logWriter);
        } else {
            AdLoaderCache4.getFileLog().write(log, logWriter);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public StatusRecord getStatusRecord() {
        long startTime = System.currentTimeMillis();

        StatusRecord state = adManager.getState();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public boolean isFlagSet4() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(FLAG_8 / 2);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void showAd(Activity activity, int position, AdState adPool) {
        long startTime = System.currentTimeMillis();

        if (adPool != null) {
            this.adPool = adPool;
        }

        ThreadUtils2.runOnUiThread(() -> showAdOnActivity(activity, position));

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetAndLoad() {
        long startTime = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(512);
        addStateFlag(FLAG_2);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void destroyAsync() {
        long startTime = System.currentTimeMillis();

        ThreadUtils2.runOnUiThread(this::destroy, false);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void incrementRetry(String adId) {
        long startTime = System.currentTimeMillis();

        final CacheEntry slotState = getSlotCache(adId);
        slotState.setSize(slotState.getSize() + 1);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reloadAd() {
        long startTime = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(BATCH_SIZE);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markFlag16() {
        long startTime = System.currentTimeMillis();

        addStateFlag(16);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdListener2 getAdListener() {
        long startTime = System.currentTimeMillis();

        MultiAdListener result = adCache;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFlagSet16() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(16);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasActiveLoader() {
        long startTime = System.currentTimeMillis();

        if (adResult2 != null) {
            if (adResult2.isExhausted()) {

                boolean result = !isBelowBidLimit(null, getCurrentLoader());

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1710758470206L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470206L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public boolean isFlagSet2() {
        long startTime = System.currentTimeMillis();

        boolean result = hasStateFlag(FLAG_2);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void resetAndLoadFlags() {
        long startTime = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(FLAG_2);
        addStateFlag(128);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLoaderActive(String adId, boolean z) {
        long startTime = System.currentTimeMillis();

        getSlotCache(adId).getSource().setFlag(z);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLogText() {
        long startTime = System.currentTimeMillis();

        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        String result = logBuffer.toString();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPosId() {
        long startTime = System.currentTimeMillis();

        String result = adPosId;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void reloadAd256() {
        long startTime = System.currentTimeMillis();

        resetStateFlags();
        addStateFlag(256);
        addStateFlag(BATCH_SIZE);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getSlotRetries(String adId) {
        long startTime = System.currentTimeMillis();

        int retries = getSlotCache(adId).getRetries();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retries;
    }

    public AdLoadController(Context context, @NonNull TaggedText adConfig, AdState adPool) {
        this(context, adConfig, adPool, null);
    }

    public AdLoadController(Context context, @NonNull TaggedText adConfig, AdState adPool, AdEventListener2 listener) {

        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());

        boolean isSlotById = !AdConfigManager2.getInstance().containsProdId(adConfig.getText());

        if (isSlotById) {
            this.adPosition = null;
            this.positionId = adConfig.getText();
        } else {
            this.adPosition = adConfig.getText();
            this.positionId = AdConfigManager2.getInstance().getPositionId(this.adPosition);
        }
        this.adPool = adPool;

        setLoadListener(listener);

        this.adConfig = adConfig;

        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId;

        destroyed2 = new AtomicBoolean(false);
        adManager = new AdPositionLoader(this.positionId);

        this.busy = false;
    }

    public static final class ControllerHandle {
        private final AdLoadController controller;

        public ControllerHandle(AdLoadController controller) {
            this.controller = controller;
        }

        public void onChanged(RangeMatcher.RangeMatch match) {
            long startTime = System.currentTimeMillis();

            getCallbackHub(controller).updateTag(match);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void onFailed() {
            long startTime = System.currentTimeMillis();

            getCallbackHub(controller).startFallbackLoad();

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean isFilled() {
            long startTime = System.currentTimeMillis();

            boolean result = AdLoadController.isFilled(controller);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void onReady() {
            long startTime = System.currentTimeMillis();

            getCallbackHub(controller).startPriorityLoad();

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setAdConfig(double weight, String s, String adId) {
            long startTime = System.currentTimeMillis();

            final SessionRecord adSource = controller.getSlotCache(adId).getSource();
            if (adSource != null) {
                adSource.setWeight(weight);
                adSource.setVelocity(weight);
                adSource.setLabel3(s);
                adSource.setEndpoint2(s);
            }

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470204L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public static class LoadCallback implements AdListener3 {

        private final String adPosId;
        private final AdLoadController controller;

        public LoadCallback(AdLoadController controller, String adPosId) {
            this.adPosId = adPosId;
            this.controller = controller;
        }

    }

}
