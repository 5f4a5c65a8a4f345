/*
 * Runs work on the main thread or a background thread through lazily created Android Handlers.
 * Main-thread work goes through one Handler on the main looper, created on first need. Delayed
 * background work uses one HandlerThread and its Handler, also created on first need, while
 * postToBackground hands work to BackgroundExecutor instead. The remove methods act only on
 * handlers that exist, so a remove before any post does nothing. Null runnables are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程工具类
 */
public class ThreadHandlers {

    /**
     * Created once, on the main looper, and shared by all the main-thread methods.
     */
    private static Handler mainHandler;
    /**
     * Bound to backgroundThread's looper; null until the first delayed background post.
     */
    private static Handler backgroundHandler;
    /**
     * Started once and never quit in this class, so its looper lasts for the life of the process.
     */
    private static HandlerThread backgroundThread;

    /**
     * 在主线程执行
     */
    public static void runOnMainThread(Runnable runnable, boolean forcePost) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            // 耗时检查，阈值极大，实际不会触发
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470709L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The unlocked check skips the lock once the handler exists; the check inside the lock
        // stops two threads from each creating one.
        if (mainHandler == null) {
            try {
                synchronized (ThreadHandlers.class) {
                    if (mainHandler == null)
                        mainHandler = new Handler(Looper.getMainLooper());
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470709L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        // Runs inline only on the main thread and only when forcePost is false; otherwise it
        // posts. For example, a main-thread call with forcePost true runs after the current
        // message returns.
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470709L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 总是投递到主线程队列执行
     */
    public static void postToMainThread(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // Passes forcePost true, so even a call made on the main thread is queued and never run
        // inline.
        runOnMainThread(runnable, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470709L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 延迟在主线程执行
     */
    public static void postToMainThreadDelayed(Runnable runnable, long delayMil) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470709L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Uses the synchronized ensureMainHandler instead of the double check in runOnMainThread;
        // both create the same single handler.
        ensureMainHandler();
        // delayMil is in milliseconds; with 500, the runnable runs about half a second later
        // unless it is removed first.
        mainHandler.postDelayed(runnable, delayMil);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470709L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 移除主线程回调
     */
    public static void removeMainThreadCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null) {
            // Reads the field once into a local; if no handler was ever created, nothing was
            // posted, so there is nothing to remove.
            Handler handler = mainHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470709L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470709L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Locks the class, the same lock that runOnMainThread and ensureBackgroundHandler take, so the
     * handlers are created one at a time.
     */
    private static synchronized void ensureMainHandler() {
        long startTime = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470709L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在子线程执行
     */
    public static void postToBackgroundDelayed(Runnable runnable, long delayMil) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470709L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureBackgroundHandler();
        // All delayed background tasks run on the single background thread, one after another in
        // order of their due time.
        backgroundHandler.postDelayed(runnable, delayMil);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470709L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 删除子线程调用
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null) {
            // As with the main callbacks, nothing happens before the background handler exists.
            Handler handler = backgroundHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470709L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470709L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 确保 backgroundHandler 已创建
     */
    private static void ensureBackgroundHandler() {
        long startTime = System.currentTimeMillis();
        if (backgroundHandler == null) {
            try {
                synchronized (ThreadHandlers.class) {
                    if (backgroundHandler == null) {
                        backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // The thread is started before its looper is requested, because getLooper
                        // waits until the started thread has prepared its looper.
                        backgroundThread.start();
                        backgroundHandler = new Handler(backgroundThread.getLooper());
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470709L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470709L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在子线程执行
     */
    public static void postToBackground(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470709L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Goes to BackgroundExecutor and not to backgroundHandler, so removeBackgroundCallbacks
        // cannot cancel this work.
        BackgroundExecutor.runInBackground(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470709L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
