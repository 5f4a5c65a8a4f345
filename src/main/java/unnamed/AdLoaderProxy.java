package unnamed;

import android.app.Activity;

import java.io.File;

public final class AdLoaderProxy implements DownloadCallback {

    private DownloadCallback       primaryDelegate;
    private DownloadCallback       fallbackDelegate;
    private UpdateRequest         adSlot;
    private UpdateInfo listener;

    @Override
    public void onStart() {
        try {
            if (primaryDelegate != null) {
                primaryDelegate.onStart();
            }
            fallbackDelegate = createFallbackLoader();
            if (fallbackDelegate != null) {
                fallbackDelegate.onStart();
            }
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    @Override
    public void onProgress(long l, long l1) {
        try {
            if (primaryDelegate != null) {
                primaryDelegate.onProgress(l, l1);
            }
            if (fallbackDelegate != null) {
                fallbackDelegate.onProgress(l, l1);
            }
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    @Override
    public void onSuccess(File file) {
        try {
            if (primaryDelegate != null) {
                primaryDelegate.onSuccess(file);
            }
            if (fallbackDelegate != null) {
                fallbackDelegate.onSuccess(file);
            }
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            if (primaryDelegate != null) {
                primaryDelegate.onError(error);
            }
            if (fallbackDelegate != null) {
                fallbackDelegate.onError(error);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void setListener(UpdateInfo listener) {
        this.listener = listener;
    }

    public void setAdSlot(UpdateRequest adSlot) {
        this.adSlot = adSlot;
        primaryDelegate = adSlot.getParamsView();
    }

    private DownloadCallback createFallbackLoader() {
        if (fallbackDelegate != null) {
            return fallbackDelegate;
        }
        if (adSlot.getErrorPolicy().isEnabled()) {
            //创建代理
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            if (ActivityHelper.isActivityAlive(topActivity)) {
                BaseNotificationFactory adLoader = adSlot.getClient().createLoader(adSlot, listener);
                fallbackDelegate = adLoader.createNotifier(listener, topActivity);
            }
        }
        return fallbackDelegate;
    }

    public void showCachedAd(File gpExtra) {
        UpdateRequest slot = adSlot;
        ActivityHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AbstractUploader scheduler = slot.getScheduler();
                scheduler.setManager(slot);
                scheduler.setInfo(listener);
                scheduler.setFile(gpExtra);
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (ActivityHelper.isActivityAlive(topActivity) && !adSlot.getErrorPolicy().isAllowed()) {
                    DialogUtils.showSafely(scheduler.createDialog(topActivity));
                } else {
                    scheduler.uploadFile();
                }
            }
        });
    }
}
