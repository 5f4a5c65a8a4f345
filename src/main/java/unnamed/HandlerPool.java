/*
 * Spreads Runnables over two background HandlerThreads, choosing each time the handler with the
 * fewest messages queued or still running. startThreads must run first: until then the handler
 * slots are null, and posting or removing fails.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerPool {
    private final PendingCountHandler[] handlers = new PendingCountHandler[2];
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int POOL_SIZE = 2;

    /**
     * 记录尚未处理的消息数量的 Handler
     */
    public static class PendingCountHandler extends Handler {
        private int pendingCount = 0;

        public PendingCountHandler(Looper looper) {
            super(looper);
        }

        public static int getPendingCount(PendingCountHandler handler) {
            return handler.pendingCount;
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Lowered only after the message has run, so a message that is still executing counts
            // toward how busy its handler looks.
            --pendingCount;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // Handler's post and postDelayed both end in sendMessageAtTime, so counting here
            // covers every send.
            ++pendingCount;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    private PendingCountHandler pickLeastBusyHandler() {
        PendingCountHandler[] pendingCountHandlers = handlers;
        PendingCountHandler leastBusyHandler = null;
        if (pendingCountHandlers.length > 0) {
            leastBusyHandler = pendingCountHandlers[0];
            for (PendingCountHandler handler : pendingCountHandlers) {
                // Strict less-than keeps the earlier handler on ties: counts 2 and 2 pick slot 0,
                // and counts 3 and 1 pick slot 1.
                if (PendingCountHandler.getPendingCount(handler) < PendingCountHandler.getPendingCount(leastBusyHandler)) {
                    leastBusyHandler = handler;
                }
            }
        }
        return leastBusyHandler;
    }

    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Tried on both handlers because the pool does not record which one received the runnable.
        for (PendingCountHandler handler : handlers) {
            handler.removeCallbacks(runnable);
        }
    }

    public void postImmediate(Runnable runnable, boolean fromSubThread) {
        if (runnable == null) {
            return;
        }
        PendingCountHandler handler = pickLeastBusyHandler();
        if (handler != null) {
            // Runs inline only when the caller is already on the chosen looper's thread and
            // fromSubThread is false; otherwise the runnable is queued.
            if (Looper.myLooper() == handler.getLooper() && !fromSubThread) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void startThreads() {
        for (int i = 0; i < 2; ++i) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            // HandlerThread.getLooper waits until the new thread has prepared its looper, so the
            // handler is usable at once.
            handlers[i] = new PendingCountHandler(thread.getLooper());
        }
    }

    public void post(Runnable runnable) {
        postImmediate(runnable, false);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        PendingCountHandler handler = pickLeastBusyHandler();
        if (handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }
}
