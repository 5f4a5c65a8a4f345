/*
 * Loads a primary splash ad, plus a backup ad when a backup id is given, through the ad provider
 * of ComponentManager. Both ads report into one AdEventListener, which turns their events into
 * AdStateListener calls. startTimeout queues a backup-delay check and an overall load timeout on
 * mainHandler. The lock, together with the stopped and timeoutFired flags, lets only one of
 * onAdLoaded and onTimeout reach the listener. showAd picks the loaded ad, preferring the higher
 * price, and arms a display timeout on timeoutHandler. The expected order is setStateListener,
 * loadAds, startTimeout, showAd and then destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashAdLoadController {

    /**
     * The tag comes from StringDecoder and is fixed for the life of the instance.
     */
    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /* 记录当前广告超时 */
    private int cachedTimeoutSeconds = -1;

    /* 记录当前已经过去的广告时间 */
    private final AtomicInteger elapsedSeconds = new AtomicInteger(-1);

    /* 是否已经通知外部广告加载完成，确保只回调一次 */
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    /* 主广告是否加载成功 */
    private final AtomicBoolean loadNotified = new AtomicBoolean(false);

    /* 次广告是否加载成功 */
    private final AtomicBoolean secondaryEnabled = new AtomicBoolean(false);

    /* 主广告是否加载失败 */
    private final AtomicBoolean primaryFailed = new AtomicBoolean(false);

    /* 次广告是否加载失败 */
    private final AtomicBoolean secondaryFailed = new AtomicBoolean(false);

    /* 是否超时了 */
    private final AtomicBoolean timeoutFired = new AtomicBoolean(false);

    /* 加载完成回调与超时回调之间的同步锁 */
    private final Object lock = new Object();

    /* 是否使用次广告 */
    private final AtomicBoolean secondaryRequested = new AtomicBoolean(false);

    //加载完成后通知外面
    private AdStateListener stateListener;

    /**
     * Assigned by loadPrimaryAd and released and cleared by destroy. Its isReady callback reads
     * this field at the time it is called.
     */
    private AdComponent primaryAd;

    private AdComponent secondaryAd;

    /**
     * Chosen by each showAd call and null when neither ad had loaded. onSelectedTimeout
     * force-finishes whatever it holds when the timer fires.
     */
    private AdComponent selectedAd;

    /**
     * Built in loadAds. onSecondaryDelay calls it without a null check, so loadAds must run before
     * a queued delay task fires.
     */
    private AdEventListener eventListener;

    /**
     * Holds the load-phase tasks (backup delay and overall timeout); cancelPendingCallbacks clears
     * all of them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the display timeout from showAd. Most primary-ad callbacks clear it, but the
     * backup ad's callbacks never do.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the outcome of the load as produced by the AdEventListener in loadAds.
     */
    public interface AdStateListener {
        void onAdRequested();

        // 广告加载完成
        void onAdLoaded();

        // 全部加载失败
        void onAllFailed();

        // 规定时间内，广告加载失败
        void onTimeout();

        /**
         * Receives the readiness forwarded from the ready, visible and status-change callbacks of
         * either ad.
         */
        void onAdReady(boolean ready);

        // 广告已经关闭
        void onAdDisplayed();
    }

    /**
     * This is a plain field that is read at each event, so it can be set at any time before events
     * arrive; while it is null, events are dropped.
     */
    public void setStateListener(AdStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Builds the shared event listener first, so both ads' callbacks have somewhere to go, then
     * starts the primary ad and, if a backup id was given, the backup ad at once.
     */
    public void loadAds(@NonNull Context context, @NonNull String primaryId, @Nullable String backupId, @NonNull ViewGroup container) {
        eventListener = new AdEventListener() {
            @Override
            public void onAdPrepared() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (stateListener != null) {
                    stateListener.onAdRequested();
                }
            }

            @Override
            public void onPrimaryReady(boolean ready) {
                // Both ads' onReady callbacks land here, not only the primary's.
                forwardStatus(ready);
            }

            @Override
            public void onAdClosed() {
                if (stateListener != null) {
                    stateListener.onAdDisplayed();
                }
            }

            @Override
            public void onAdVisible(boolean visible) {
                forwardStatus(visible);
            }

            @Override
            public void onAdStatusChanged(boolean ready) {
                forwardStatus(ready);
            }

            @Override
            public void onAdClicked() {
                // The flag lives on this anonymous listener only and nothing else here reads it.
                clicked = true;
            }

            @Override
            public void onAdFailed(String err) {
                // With a backup: if both ads failed, pending load tasks are cancelled and
                // onAllFailed fires. If one ad already loaded, loading is reported at once. For
                // example, if the primary fails after the backup loaded, there is no wait for the
                // backup delay. Without a backup, the primary sets primaryFailed before calling
                // here, so any primary failure means onAllFailed.
                if (secondaryRequested.get()) {
                    if (primaryFailed.get() && secondaryFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + err;
                        // Cancelling the mainHandler tasks removes the overall timeout, so
                        // onTimeout cannot follow onAllFailed.
                        cancelPendingCallbacks();
                        if (stateListener != null) {
                            stateListener.onAllFailed();
                        }
                        return;
                    }

                    if (loadNotified.get() || secondaryEnabled.get()) {
                        cancelPendingCallbacks();
                        if (stateListener != null) {
                            // This goes through the guarded onAdLoaded below, which still honours
                            // timeoutFired and stopped.
                            onAdLoaded();
                        }
                    }

                } else {
                    if (primaryFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + err;
                        cancelPendingCallbacks();
                        if (stateListener != null) {
                            stateListener.onAllFailed();
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                //添加超时逻辑
                synchronized (lock) {
                    if (!timeoutFired.get()) {
                        // Removes the backup delay and overall timeout tasks, because the load has
                        // been decided.
                        cancelPendingCallbacks();
                        if (stateListener != null && !stopped.get()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            stateListener.onAdLoaded();
                            // stopped is set after the callback, so a later load from the other
                            // ad, or the timeout, does nothing.
                            stopped.set(true);
                        }
                    }
                }
            }

            public boolean clicked = false;

            private void forwardStatus(boolean ready) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                if (stateListener != null) {
                    stateListener.onAdReady(ready);
                }
            }
        };

        //如果不为空说明有备广告
        if (!TextUtils.isEmpty(backupId)) {
            // The backup path is enabled only for a non-empty backupId; null and an empty string
            // both skip it.
            secondaryRequested.set(true);
        }

        //主广告加载
        loadPrimaryAd(context, primaryId, container, eventListener);

        //次广告加载
        if (secondaryRequested.get()) {
            // The backup ad starts right after the primary, so both load at the same time.
            loadSecondaryAd(context, backupId, container, eventListener);
        }
    }


    private void loadPrimaryAd(Context context, String primaryId, ViewGroup container, @NonNull AdEventListener listener) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setAdId(primaryId);
        builder.setContainer(container);
        // Both requests use the same auto-load setting and decoded channel, and differ only in the
        // ad id.
        builder.setAutoLoad(true);
        builder.setChannel(StringDecoder.decode(new byte[]{}, new byte[]{}));

        primaryAd = ComponentManager.Companion.getInstance().getAdProvider().createAd(builder, new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdClosed();
            }

            @Override
            public void onPrepared(LabeledValue labeledValue) {
                super.onPrepared(labeledValue);
                // Most primary callbacks clear timeoutHandler, which cancels a display timeout
                // armed by showAd.
                timeoutHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + labeledValue.getLabel()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdPrepared();
            }

            @Override
            public void onStatusChanged() {
                timeoutHandler.removeCallbacksAndMessages(null);
                listener.onAdStatusChanged(isReady());
            }

            @Override
            public void onFailed(String errReason) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + errReason;
                timeoutHandler.removeCallbacksAndMessages(null);
                // The flag is set before forwarding, so onAdFailed sees this failure.
                primaryFailed.set(true);
                listener.onAdFailed(errReason);
            }

            @Override
            public void onVisible() {
                timeoutHandler.removeCallbacksAndMessages(null);
                listener.onAdVisible(isReady());
            }

            @Override
            public void onClicked() {
                listener.onAdClicked();
            }


            @Override
            public void onLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // A primary load is reported straight away; unlike the backup, it does not wait
                // for the backup delay.
                loadNotified.set(true);
                listener.onAdLoaded();
            }

            @Override
            public void onReady() {
                timeoutHandler.removeCallbacksAndMessages(null);
                listener.onPrimaryReady(isReady());
            }

            private boolean isReady() {
                // This is false once destroy has cleared the field.
                return primaryAd != null && primaryAd.getAdReady();
            }
        });

        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Loading starts only after createAd has returned and primaryAd is assigned, so the
        // callbacks can see it.
        loadAd(primaryAd);
    }

    private void loadSecondaryAd(Context context, String backupId, ViewGroup container, AdEventListener listener) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setAdId(backupId);
        builder.setContainer(container);
        builder.setAutoLoad(true);
        builder.setChannel(StringDecoder.decode(new byte[]{}, new byte[]{}));

        secondaryAd = ComponentManager.Companion.getInstance().getAdProvider().createAd(builder, new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdClosed();

            }

            @Override
            public void onStatusChanged() {
                listener.onAdStatusChanged(isReady());
            }

            @Override
            public void onFailed(String errReason) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + errReason;
                secondaryFailed.set(true);
                listener.onAdFailed(errReason);
            }

            @Override
            public void onVisible() {
                listener.onAdVisible(isReady());
            }

            @Override
            public void onClicked() {
                listener.onAdClicked();
            }


            @Override
            public void onLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The flag is set first so a backup-delay task that runs later still sees the
                // load.
                secondaryEnabled.set(true);
                // 次广告加载延时已过，直接通知加载完成
                if (elapsedSeconds.get() * 1000 >= computeTimeoutMillis()) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onReady() {
                // Backup readiness is reported through onPrimaryReady as well.
                listener.onPrimaryReady(isReady());
            }

            private boolean isReady() {
                return secondaryAd != null && secondaryAd.getAdReady();
            }
        });
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + backupId;
        loadAd(secondaryAd);
    }

    /**
     * load is called before start on each ad.
     */
    private void loadAd(AdComponent adComponent) {
        adComponent.load();
        adComponent.start();
    }

    /**
     * 广告超时时间，首次调用时从配置读取并缓存
     *
     * @return 超时时间(秒)
     */
    public int getTimeoutSeconds() {
        // -1 marks that nothing is cached yet. If the config itself returns -1, it is read again
        // on every call.
        if (cachedTimeoutSeconds == -1) {
            cachedTimeoutSeconds = SplashConfigManager.getInstance().getTimeout();
        }
        return cachedTimeoutSeconds;
    }

    /**
     * Clears every mainHandler task; timeoutHandler is left untouched.
     */
    public void cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public static class AdConfig {
        @JSONField(name = "timeout")
        public int timeout;
        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * Splits by the decoded separator using String.split regex rules, so trailing empty parts
         * are dropped. The result is null when the field is absent.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public interface AdEventListener {

        void onAdLoaded();

        void onAdFailed(String err);

        void onAdClosed();

        void onAdVisible(boolean ready);

        void onAdClicked();

        void onAdStatusChanged(boolean ready);

        void onPrimaryReady(boolean ready);

        void onAdPrepared();
    }

    public AdComponent getSelectedAd() {
        return this.selectedAd;
    }

    /**
     * Tasks queued on mainHandler and timeoutHandler are left in place.
     */
    public void destroy() {
        if (primaryAd != null) {
            primaryAd.release();
            primaryAd = null;
        }
        if (secondaryAd != null) {
            secondaryAd.release();
            secondaryAd = null;
        }
    }

    /**
     * Cancelling first keeps repeated calls from stacking extra timers.
     */
    public void startTimeout() {
        cancelPendingCallbacks();

        StringDecoder.decode(new byte[]{}, new byte[]{});

        int timeout = AdDelayConfig.getInstance().getMaxTimeoutMillis();
        int delay = computeTimeoutMillis();

        // 次广告加载延时。该延时必须小于超时时间
        if (delay > 0) {
            // Posted 10 ms early so the delay check runs before the overall timeout even when the
            // two are equal. For example, a delay capped at 5000 runs at 4990 and the timeout at
            // 5000.
            mainHandler.postDelayed(() -> onSecondaryDelay(delay), (delay - 10));
        }
        // 总的超时时间
        mainHandler.postDelayed(() -> onLoadTimeout(timeout), timeout);
    }

    /**
     * 选择主广告或次广告并展示
     */
    public void showAd(Activity activity) {
        // Resetting first means a call with nothing loaded leaves no stale choice behind.
        selectedAd = null;

        if (loadNotified.get()) { //主广告已加载
            selectedAd = primaryAd;
        }
        if (secondaryEnabled.get()) {
            if (selectedAd == null) { //等于空说明主广告未加载，次广告显示
                selectedAd = secondaryAd;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + computeTimeoutMillis()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {  //如果主广告加载完成了，则需要比较广告价格
                // The backup wins only with a strictly higher price: 1.5 against 2.0 picks the
                // backup, while 2.0 against 2.0 keeps the primary.
                double primaryPrice = selectedAd.getMeta().getPrice(); //主广告价格
                double backupPrice = secondaryAd.getMeta().getPrice(); //次广告价格
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryPrice
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + backupPrice;
                if (backupPrice > primaryPrice) {
                    selectedAd = secondaryAd;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        if (selectedAd != null) {
            // prepareShow is called before show.
            selectedAd.prepareShow();
            selectedAd.show(activity);

            // 广告标题
            String title = "";
            if (selectedAd.getAdReport() != null) {
                title = selectedAd.getAdReport().getAdName();
            }
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + title;

            // -1 disables the display timeout. The value is in seconds and is multiplied as a long
            // when converted to milliseconds.
            int timeout = AdDelayConfig.getInstance().getSelectedTimeoutSeconds();
            if (timeout != -1) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.postDelayed(() -> onSelectedTimeout(timeout), timeout * 1000L);
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // With nothing to show, any earlier display timeout is cleared.
            timeoutHandler.removeCallbacksAndMessages(null);

            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 广告展示超时后强制结束
     *
     * @param timeout 单位：秒
     */
    private void onSelectedTimeout(int timeout) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // selectedAd is read when the timer fires, not when it was armed.
        if (selectedAd != null) {
            selectedAd.forceFinish();
        }
    }

    /**
     * Converts the configured seconds to milliseconds and caps the result at the max timeout. For
     * example, 8 s with a 5000 ms max gives 5000, and 3 s gives 3000.
     */
    private int computeTimeoutMillis() {
        int delay = getTimeoutSeconds() * 1000;
        //广告加载延时可配置化，但是不能比广告超时时间还大
        int maxTimeoutMillis = AdDelayConfig.getInstance().getMaxTimeoutMillis();
        if (delay >= maxTimeoutMillis) {
            delay = maxTimeoutMillis;
        }
        return delay;
    }

    /**
     * 广告加载延时。超过指定时间后，若次广告已加载则通知加载完成
     */
    private void onSecondaryDelay(int delay) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + delay
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Records whole seconds, for example 3500 ms becomes 3. A backup load that arrives after
        // this is then reported directly by the backup's onLoaded.
        elapsedSeconds.set(delay / 1000);
        // If the backup has already loaded, its load is reported now; otherwise the backup's own
        // onLoaded reports it when it arrives.
        if (secondaryEnabled.get()) {
            eventListener.onAdLoaded();
        }
    }

    /**
     * 广告加载超时
     *
     * @param timeout 单位：毫秒
     */
    private void onLoadTimeout(int timeout) {
        // Setting elapsedSeconds here too lets a late backup load pass its delay check.
        elapsedSeconds.set(timeout / 1000);
        String logInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds.get()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        synchronized (lock) {
            // If a load was already reported, the timeout is silent. Otherwise timeoutFired blocks
            // any load that arrives after it.
            if (!stopped.get()) {
                timeoutFired.set(true);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (stateListener != null) {
                    stateListener.onTimeout();
                }
            }
        }
    }
}
