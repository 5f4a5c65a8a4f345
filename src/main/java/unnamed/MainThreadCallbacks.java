/*
 * Delivers results to a ResultCallback2 on the main thread. Each method wraps the callback
 * invocation in a Runnable and passes it to ThreadHandlers.postToMainThread, so the caller returns
 * without waiting and the callback runs later. A null callback is skipped and nothing is posted.
 */
package unnamed;

public class MainThreadCallbacks {
    /**
     * The Runnable captures data and passes it to onSuccess unchanged, even when it is null.
     */
    public static <T> void notifySuccess(ResultCallback2<T> callback, T data) {
        long startt = System.currentTimeMillis();

        if (callback != null) {
            ThreadHandlers.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    // Because this runs inside the posted Runnable, an exception from onSuccess is
                    // raised on the main thread, not in the caller of notifySuccess.
                    callback.onSuccess(data);
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1710758470685L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        long cost = System.currentTimeMillis() - startt;
        if (cost > 1710758470686L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The raw ResultCallback2 type accepts a callback with any type parameter. errorMsg reaches
     * onError exactly as given.
     */
    public static void notifyFailure(ResultCallback2 callback, final String errorMsg) {
        long beginTs = System.currentTimeMillis();

        if (callback != null) {
            ThreadHandlers.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    callback.onError(errorMsg);
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1710758470685L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        long cost = System.currentTimeMillis() - beginTs;
        if (cost > 1710758470686L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
