/*
 * Runs Runnables on a single process-wide cached thread pool instead of the caller's thread. The
 * static runInBackground calls getInstance, which reads the instance held by the nested holder
 * class, then passes the task to that instance's execute, which hands it to the pool. The holder's
 * static field is built when the holder class is first initialized, so the pool is created on the
 * first getInstance call and reused afterwards.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    public static BackgroundExecutor getInstance() {

        long baseline = System.currentTimeMillis();
        BackgroundExecutor result = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470709L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * A cached pool reuses idle threads and starts new ones on demand, so tasks do not wait behind
     * a fixed number of threads.
     */
    private final ExecutorService executor;

    /**
     * Private, so the only instance is the one the holder creates.
     */
    private BackgroundExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public void execute(Runnable runnable) {

        long baseline = System.currentTimeMillis();
        // Returns as soon as the task is handed off, without waiting for it to run; a null
        // runnable makes the pool throw NullPointerException.
        executor.execute(runnable);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470709L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runInBackground(Runnable runnable) {

        long baseline = System.currentTimeMillis();
        getInstance().execute(runnable);
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470709L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Class initialization runs the INSTANCE initializer once, with thread safety provided by the
     * JVM, when the holder is first accessed.
     */
    public static class SingletonHolder {
        private SingletonHolder() {

        }

        public static BackgroundExecutor getInstance() {

            long baseline = System.currentTimeMillis();
            BackgroundExecutor result = INSTANCE;
            long elapsed = System.currentTimeMillis() - baseline;
            if (elapsed > 1710758470709L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }

}
