/*
 * Turns a position-config lookup into a simpler load-or-error callback for a single ad slot. The
 * handler is itself the PositionConfigCallback. On success it takes the ad ID from the first entry
 * of the config's ad list and posts onLoad to the main thread. A missing or empty config, or an
 * error, is logged with the prefix and sent through dispatchResult. dispatchResult picks onLoad or
 * onError from the adId field set by setAdId, not from the config.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public final class AdRequestHandler implements PositionConfigCallback {
    /**
     * Null until setLogTag is called, and every log call reads it as it is at that moment.
     */
    private String logTag;
    /**
     * Prepended to every log message, and passed as the slot label when onError reports the
     * failure.
     */
    private final String prefix;
    /**
     * May be null; both delivery paths check it and skip posting when it is.
     */
    private final AdCallback listener;
    /**
     * Written only by setAdId; onSuccess never stores the ID it finds here.
     */
    private String adId;

    public AdRequestHandler(String prefix, AdCallback listener) {
        this.prefix = prefix;
        this.listener = listener;
    }

    /**
     * Static accessor that the anonymous Runnables use to reach the listener of the enclosing
     * handler.
     */
    public static AdCallback getListener(AdRequestHandler handler) {
        long startTime = System.currentTimeMillis();
        AdCallback result = handler.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdId(AdRequestHandler handler) {
        long startTime = System.currentTimeMillis();
        String result = handler.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns without posting when there is no listener. The Runnable reads adId when it runs on
     * the main thread, not when it is posted. For example, an empty config produces code -1, but
     * if setAdId("x") was called earlier, the listener gets onLoad("x") instead of onError(-1,
     * ...).
     */
    private void dispatchResult(final int code, final String message) {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470128L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 在主线程中回调结果
        ThreadHandlers.postToMainThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // 如果广告ID为空，则返回错误
                if (TextUtils.isEmpty(AdRequestHandler.getAdId(AdRequestHandler.this))) {
                    AdRequestHandler.getListener(AdRequestHandler.this).onError(code, message);
                } else {
                    // 如果广告ID不为空，则返回广告ID
                    AdRequestHandler.getListener(AdRequestHandler.this).onLoad(AdRequestHandler.getAdId(AdRequestHandler.this));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470127L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        // 如果广告配置为空，则返回错误
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            // 记录错误日志
            LogUtils2.logErrorLocal(logTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 返回错误
            dispatchResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470128L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 记录日志
        LogUtils2.logDebug(logTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 获取广告ID
        final String adId = config.getAdConfig().get(0).getAdId();
        // 返回广告ID
        if (listener != null) {
            // Posted so that the listener always runs on the main thread, whatever thread
            // delivered the config.
            ThreadHandlers.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    AdRequestHandler.getListener(AdRequestHandler.this).onLoad(adId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470127L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int code, String message) {
        long startTime = System.currentTimeMillis();
        // 记录错误日志
        LogUtils2.logErrorLocal(logTag, prefix + message);
        // 上报错误
        AppEventReporter.getInstance(AppBootstrap.getAppContext()).reportAdError(3, prefix, "", "", message);
        // 分发结果
        dispatchResult(code, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLogTag(String logTag) {
        long startTime = System.currentTimeMillis();
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set this before a result arrives for it to affect dispatchResult; it has no effect on the
     * onSuccess path.
     */
    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base class for listeners. Subclasses must implement onLoad and may override onError, whose
     * default does nothing. onSuccess is final and empty, so a config passed straight to a
     * listener is ignored; configs are meant to go through AdRequestHandler.
     */
    public static abstract class AdCallback implements PositionConfigCallback {
        @Override
        public void onError(int code, String message) {
            long startTime = System.currentTimeMillis();
            // 默认空实现
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470127L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Deprecated
        @Override
        public final void onSuccess(PositionConfigBean config) {
            long startTime = System.currentTimeMillis();
            // 此方法已废弃
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470127L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Receives the chosen ad ID on the main thread.
         */
        public abstract void onLoad(String adId);
    }
}
