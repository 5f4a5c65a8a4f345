package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController4 extends AdWaterfall
        implements Observer {

    private static final int MAX_ATTEMPTS = 25;
    private boolean isLoadDone;
    public static final int NO_PRIORITY = -1;
    public static final int MSG_AD_LOADED = 1;
    public boolean adSourceSet;
    public boolean isReady;
    public AdLoader currentLoader2;
    public boolean cacheMode;
    public boolean isFinished = false;

    public boolean hasFinalLoader;
    public AdLoadController2 adCallback;
    public AdWaterfall adSlot;
    private boolean isFirstLoad;
    public boolean exhausted;
    private boolean finished2 = false;
    private AdLoader currentLoader;
    private AdLoader lastLoader;
    private AdRequestTracker callback;
    private double bestPrice = -1;

    public AdLoadController4(ViewState viewState) {
        super(viewState);
    }

    // True only when every loader in the chain has finished without success
    // and none of them is still active.
    private boolean canLoadNext() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = this.head;
        while (adLoader != null) {
            if (adLoader.isEnabled() && adLoader.isLoading() && adLoader.isPending()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (adLoader.loadFinished && !adLoader.loadSucceeded) {
                adLoader = adLoader.getNextLoader();
                continue;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470130L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void startLoading(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        this.cacheMode = true;
        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), logFlag);
        resetWithLoader(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void sendLoadMessage(AdLoader loader){
        long startTime = System.currentTimeMillis();

        Message msg = Message.obtain(loadHandler, MSG_AD_LOADED, loader);
        loadHandler.sendMessageDelayed(msg, expireTime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private final Map<AdLoader, Boolean> loadedLoaders = new HashMap<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            if (msg.what == MSG_AD_LOADED) {
                AdLoader loader = (AdLoader) msg.obj;
                loadedLoaders.put(loader, Boolean.TRUE);
                LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getAdType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}), logFlag);

            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470129L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    private AdLoader selectBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = null;
        AdLoader current = this.head;

        if (current == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470130L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        while (current != null) {
            if (!isLoaderReady(current)) {
                current = current.getNextLoader();
                continue;
            }
            // Only loaders with a price take part; the highest price wins.
            if (current.price != null && (bestLoader == null || current.price > bestLoader.price)) {
                bestLoader = current;
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = getBestLoader();
        if (owner != null && bestLoader != null) {
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdStyle());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.isFinished());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdType());
        }
        String adType = bestLoader != null ? bestLoader.getAdType()  : "";
        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}), logFlag);
        if (adListener != null) adListener.onAdLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportAdLoaded(){
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = getBestLoader();
        if (owner != null && bestLoader != null) {
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdStyle());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.isFinished());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdType());
        }
        String adType = bestLoader != null ? bestLoader.getAdType()  : "";
        LogUtils2.logInfo(logTag, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}), logFlag);
        if (adListener != null) adListener.onAdLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
