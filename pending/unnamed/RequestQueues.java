package unnamed;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helper class that is used to provide references to initialized RequestQueues.
 */
public class RequestQueues {

    private RequestQueues() {
    }

    private static final int BASE_THREADS = 1;

    private static void toggleMarkerFile(File dir) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.runInBackground(() -> {
            long taskStartTime = System.currentTimeMillis();
            File f = new File(dir, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            if (f.exists()) {
                f.delete();
            } else {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1710758470687L) {
                System.out.println(taskElapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470687L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    public static RequestQueue createRequestQueue(Context context, int threads) {
        long startTime = System.currentTimeMillis();
        File cacheDir = new File(context.getCacheDir(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        BaseHttpStack stack;
        stack = new HttpStackImpl();

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threads, new ExecutorDelivery(serialExecutor));
        queue.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470687L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    private static int threadCount = 3;

    private static RequestQueue defaultQueue;

    public synchronized static RequestQueue getRequestQueue(Context context) {
        long startTime = System.currentTimeMillis();
        if (defaultQueue == null) {
            defaultQueue = createDefaultQueue(context);
        }
        RequestQueue queue = defaultQueue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470687L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

 public   static class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        public Runnable active;

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable command) {
            long startTime = System.currentTimeMillis();
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    long taskStartTime = System.currentTimeMillis();
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                        long taskElapsed = System.currentTimeMillis() - taskStartTime;
                        if (taskElapsed > 1710758470686L) {
                            System.out.println(taskElapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            if (active == null) {
                scheduleNext();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470687L) {
                System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void scheduleNext() {
            long startTime = System.currentTimeMillis();
            if ((active = tasks.poll()) != null) {
                getThreadPool().execute(active);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470687L) {
                System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        }
    }

 public static   final Executor serialExecutor = new SerialExecutor();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long startTime = System.currentTimeMillis();
            Thread thread = new Thread(r, StringDecoder.iIll(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };
    private static final BlockingQueue<Runnable> workQueue =
            new LinkedBlockingQueue<Runnable>(128);
    private static final Executor threadPoolExecutor =
            new ThreadPoolExecutor(CORE_POOL_SIZE, // 基础线程数量 + 1
                    MAX_POOL_SIZE, // 基础线程数量 * 2 + 1
                    1L, // 时间间隔
                    TimeUnit.SECONDS, // 时间单位
                    workQueue, // 任务队列
                    THREAD_FACTORY); // 任务工厂

    public static Executor getThreadPool() {
        long startTime = System.currentTimeMillis();
        Executor executor = threadPoolExecutor;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470687L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return executor;
    }

    /**
     * 根据CPU情况，决定默认网络线程数
     *
     * @param context context
     * @return 请求队列
     */
    private static RequestQueue createDefaultQueue(Context context) {
        long startTime = System.currentTimeMillis();
        BasicNetwork network = new BasicNetwork(new HttpStackImpl());
        File cacheDir = new File(context.getCacheDir(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6, Math.max(MAX_POOL_SIZE, 4)));
        queue.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470687L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

 static   private RequestQueue cachedQueue;

    public synchronized static RequestQueue getCachedRequestQueue(Context context) {
        long startTime = System.currentTimeMillis();
        if (cachedQueue == null) {
            cachedQueue = createRequestQueue(context, threadCount);
        }
        RequestQueue queue = cachedQueue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470687L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return queue;
    }
}
