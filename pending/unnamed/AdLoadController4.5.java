package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController4 extends AdWaterfall implements Observer {
    private static final int MAX_ATTEMPTS = 25;

    public AdWaterfall adSlot;
    public LinkedWaterfall adCallback;

    private final Map<AdLoader, Boolean> loadedLoaders = new HashMap<>();

    private AdRequestTracker callback;
    private boolean isFirstLoad;
    public boolean isReady;
    private boolean isLoadDone;
    public boolean exhausted;
    public boolean adSourceSet;// 是否设置过广告源
    private AdLoader pendingLoader;
    private AdLoader currentLoader;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // 刷新模式
        if (refreshMode) {
            refreshIfNeeded();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470130L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adCallback != null) {
            // 未设置广告源
            if (!adSourceSet) {
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!adCallback.detached && !adCallback.isFull()) {
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            if(!adSourceSet && !exhausted){
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (isFirstLoad) {
            if (isReady && findFirstReady() != null) {
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getPoolOwner().attach(adPool);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!isLoadDone) {
                LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470130L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (!exhausted && !isFull()) {
            LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470130L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logDebug(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPoolOwner().attach(adPool);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onAdLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Object[] args = new Object[]{tag, loader.getPriority(), loader.adId, loader.getPositionId(), loader.getSourceName()};
        String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
        LogUtils2.logInfo(TAG, message, adCache);
        LogBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getStatusInfo()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (refreshMode) {
            processLoader(loader);
        } else {
            onAdLoaded2(loader);
        }
        if (!exhausted || adSourceSet) {
            requestAd();
        }
        activateLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader pollLoader(boolean discard) {
        long startTime = System.currentTimeMillis();
        if (enabled) {
            if (head != null) {
                AdLoader accumulator = head.findReadyLoader();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470129L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return accumulator;
            }
            if (!discard) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470129L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader accumulator = peekLoader(false);
            if (accumulator != null) {
                LogUtils2.logInfo(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulator.getPositionId(), adCache);
                insertLoader(accumulator);
                AdLoader accumulator2 = findFirstReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470129L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return accumulator2;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void setListener(AdWaterfall listener) {
        long startTime = System.currentTimeMillis();
        adSlot = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoading2() {
        long startTime = System.currentTimeMillis();
        callback.fire();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.isRequested() && loader.isSucceed() && loader.isValid() && !loader.consumed) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470129L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean accumulator = loader.done && loader.cached;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accumulator;
    }

    public void scheduleLoad() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(this::hasReadyLoader, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isChainValid() {
        long startTime = System.currentTimeMillis();
        int accumulator = MAX_ATTEMPTS;
        for (AdLoader current = head; current != null && accumulator > 0; current = current.getNext(), accumulator--) {
            boolean state = Boolean.TRUE.equals(loadedLoaders.get(current));
            boolean bluetoothshiedong = current.isSucceed() ? state : false;
            if (current.done || bluetoothshiedong) {
                continue;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470129L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (accumulator == 0 && LogUtils2.isEnabled()) {
            LogUtils2.logDebugException(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void resetChain() {
        long startTime = System.currentTimeMillis();
        pendingResults.clear();
        if (!callback.hasPending()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470129L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader current = head;
        LogUtils2.logInfoLocal(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (refreshMode ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        while (current != null) {
            String status = current.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (current.isSucceed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (current.isRequested() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            LogUtils2.logInfo(TAG, tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adCache);
            current.clearState();
            getPoolOwner().releasePool(adPool);
            current = current.getNext();
        }
        mainHandler.postDelayed(callback.getTask(), expireTime);
        new AdLoadController.Session(owner).start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470129L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdWaterfall getListener() {
        long startTime = System.currentTimeMillis();
        AdWaterfall accumulator = adSlot;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470130L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accumulator;
    }

}
