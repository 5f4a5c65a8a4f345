/*
 * Delivers a fixed value to a wrapped callback on the main thread after a delay, unless a result
 * arrives earlier through onResult. The constructor posts the timed task at once. Both paths go
 * through onResult, which cancels the pending task and then forwards to the delegate. The optional
 * after-callback runs only when the timer fires, never on an early direct result.
 */
package unnamed;

public class DelayedCallback<T> implements ResultCallback11<T> {
    
    private final ResultCallback11<T> delegate;
    private final Runnable task;
    private Runnable afterCallback;
    
    public DelayedCallback(ResultCallback11<T> callback, int delayMs, T data) {
        this.delegate = callback;
        // The lambda captures the constructor's data, so the timed path always delivers that
        // value.
        task = () -> runTask(data);
        ThreadHandlers.postToMainThreadDelayed(task, delayMs);
    }
    
    private void runTask(Object data) {
        long startTime = System.currentTimeMillis();
        // Going through onResult also removes the already running task, keeping both delivery
        // paths identical.
        onResult((T) data);
        if (afterCallback != null) {
            afterCallback.run();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470223L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public void setCallback(Runnable callback) {
        long startTime = System.currentTimeMillis();
        afterCallback = callback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470223L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onResult(T content) {
        long startTime = System.currentTimeMillis();
        // Removing the posted task means an early result stops the timed delivery from also
        // reaching the delegate.
        ThreadHandlers.removeMainThreadCallbacks(task);
        if (delegate != null) {
            delegate.onResult(content);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470223L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
