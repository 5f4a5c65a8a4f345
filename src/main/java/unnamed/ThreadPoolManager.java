/*
 * Gives the process one shared task executor, created lazily with double-checked locking at two
 * levels: first the manager singleton, then its TaskExecutor, sized from the CPU count.
 * TaskExecutor waits until the first execute call to build its ThreadPoolExecutor, so no threads
 * exist before a task is submitted. All pool threads come from one static factory, which names
 * them with a fixed prefix and a running number.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private ThreadPoolManager() {
    }

    /**
     * volatile makes the double-checked locking safe: a thread that sees a non-null value also
     * sees the fully constructed object.
     */
    private static volatile ThreadPoolManager instance = null;
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        // One counter serves every thread this factory creates, so the first thread gets suffix 1
        // and the second gets 2.
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public Thread newThread(@NonNull Runnable r) {
            long _st = System.currentTimeMillis();
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long _et = System.currentTimeMillis();
            long _dt = (_et - _st);
            if(_dt > 1710758470710L){
                System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    public static ThreadFactory getThreadFactory() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470710L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ThreadPoolManager.threadFactory;
    }

    public static ThreadPoolManager getInstance() {
        long _st = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470710L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private volatile TaskExecutor taskExecutor = null;
    /**
     * This zero-length array is only a monitor. It guards creation of taskExecutor apart from the
     * class-level lock that getInstance uses.
     */
    private final Byte[] lock = new Byte[0];

    public TaskExecutor getTaskExecutor() {
        long _st = System.currentTimeMillis();
        if (taskExecutor == null) {
            synchronized (lock) {
                if (taskExecutor == null) {
                    int cpuCount = DeviceInfo3.getCpuCount();
                    // With 4 CPUs this gives a core size of 5, a maximum of 9 and a 30000 ms
                    // keep-alive.
                    taskExecutor = new TaskExecutor(cpuCount + 1, cpuCount * 2 + 1, 30 * 1000);
                }

            }

        }
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470710L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return taskExecutor;
    }

    /**
     * Holds pool settings and builds the ThreadPoolExecutor on the first execute call. Both public
     * methods are synchronized on this object, so creation and submission never overlap.
     */
    public static class TaskExecutor {
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;
        private volatile ThreadPoolExecutor executor = null;

        public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable task) {
            long _st = System.currentTimeMillis();
            if (executor == null) {
                // Threads beyond the core size start only once the 128-slot queue is full. When
                // all maximum threads are busy and the queue is full, DiscardOldestPolicy silently
                // drops the oldest queued task to admit the new one.
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128), getThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(task);
            long _et = System.currentTimeMillis();
            long _dt = (_et - _st);
            if(_dt > 1710758470710L){
                System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * ThreadPoolExecutor.remove only takes out tasks still waiting in the queue. This method
         * does nothing when the task is null, the pool has not been built yet, or the pool is shut
         * down.
         */
        public synchronized void remove(Runnable task) {
            long _st = System.currentTimeMillis();
            if (task != null) {
                if (executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                    executor.remove(task);
                }
            }
            long _et = System.currentTimeMillis();
            long _dt = (_et - _st);
            if(_dt > 1710758470710L){
                System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
