package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Volley请求队列提供工具类
 */
public class VolleyQueues {

    private static RequestQueue appQueue;
    private static RequestQueue contextQueue;
    private static RequestQueue fallbackQueue;

    private VolleyQueues() {
    }

    public static synchronized RequestQueue getContextQueue(Context context) {

        int cpuCount = Runtime.getRuntime().availableProcessors();
        if (contextQueue == null) {
            contextQueue = createQueue(context, Math.max(6, cpuCount - 1));
        }
        return contextQueue;
    }

    public static synchronized RequestQueue getAppQueue() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        if (appQueue == null) {
            Application application = AppHelper.getApplication();
            appQueue = createQueue(application, Math.min(4, cpuCount - 1));
        }
        return appQueue;
    }

    public static RequestQueue createQueue(Context context, int poolSize) {

        File cacheDir = new File(context.getCacheDir(), StringDecoder.iIll(new byte[]{}, new byte[]{}));

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();

        VolleyOkHttpStack volleyStack = new VolleyOkHttpStack(okHttpClient);

        BasicNetwork network = new BasicNetwork(volleyStack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir),
                network,
                poolSize,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR)
        );
        queue.start();
        return queue;
    }
}
