/*
 * Lazily created process-wide singleton that wraps a GlobalConfigClient built on the application
 * context and adapts its callbacks to ResultCallback2<AdStrategyConfig>. loadData passes the
 * client's config result straight to onSuccess. loadParsedData converts the object from
 * reportStats's success handler to a string and parses it into AdStrategyConfig. Both report
 * errors through onError with the exception's message. Each method times its own wall-clock span
 * and prints the span only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class DataRepository {
    private volatile static DataRepository instance = null;
    private final GlobalConfigClient apiClient;
    private static final String emptyTag = "";

    private DataRepository(Context context) {
        // Only the first caller's context is used, reduced to the application context so the
        // singleton does not hold on to an Activity.
        Context mContext = context.getApplicationContext();
        this.apiClient = new GlobalConfigClient(mContext);
    }

    public static DataRepository getInstance(Context context) {
        long t = System.currentTimeMillis();
        // Double-checked locking depends on instance being volatile, so other threads see a fully
        // constructed object.
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository(context);
                }
            }
        }
        DataRepository result = instance;
        long tt = System.currentTimeMillis() - t;
        if (tt > 1710758470002L) {
            System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void loadData(ResultCallback2<AdStrategyConfig> callback) {
        long t = System.currentTimeMillis();
        // The outer timing covers only this call, not the time until a callback runs if the client
        // answers later.
        apiClient.fetchGlobalConfig(callback::onSuccess, e -> {
            long t1 = System.currentTimeMillis();
            // getMessage() may be null, and it is passed on as is.
            callback.onError(e.getMessage());
            long tt1 = System.currentTimeMillis() - t1;
            if (tt1 > 1710758470002L) {
                System.out.println(tt1 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        });
        long tt = System.currentTimeMillis() - t;
        if (tt > 1710758470002L) {
            System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    public void loadParsedData(ResultCallback2<AdStrategyConfig> callback) {
        long t = System.currentTimeMillis();
        apiClient.reportStats(
                object -> {
                    long t1 = System.currentTimeMillis();
                    // The object is serialized with toString() and parsed again by fastjson; a
                    // parse exception is not caught in this handler.
                    callback.onSuccess(JSON.parseObject(object.toString(), AdStrategyConfig.class));
                    long tt1 = System.currentTimeMillis() - t1;
                    if (tt1 > 1710758470002L) {
                        System.out.println(tt1 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                    }
                },
                e -> {
            long t1 = System.currentTimeMillis();
                    callback.onError(e.getMessage());
            long tt1 = System.currentTimeMillis() - t1;
            if (tt1 > 1710758470002L) {
                System.out.println(tt1 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        });
        long tt = System.currentTimeMillis() - t;
        if (tt > 1710758470002L) {
            System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }
}
