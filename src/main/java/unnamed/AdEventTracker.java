/*
 * Reports ad events to a server through one lazily created shared instance that wraps a
 * JsonPostClient, and publishes request progress on the default EventBus. Callers first obtain the
 * instance with getInstance. sendReport forwards a caller-built URL and JSON body with no
 * callbacks. reportEvent wraps one event string in a single-field JSON object, posts it with
 * Volley listeners, and publishes DefaultItem(1) before the request, then DefaultItem(2) on
 * success or DefaultItem(3) on error. Each method times itself and prints the elapsed milliseconds
 * only when they exceed a fixed constant.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker {

    /**
     * volatile is what makes the double-checked locking in getInstance work: a thread that sees a
     * non-null value also sees the fully constructed object.
     */
    private static volatile AdEventTracker sInstance = null;

    private JsonPostClient mJsonPostClient;
    /**
     * Holds the application context rather than the caller's context, while the JsonPostClient is
     * built with ctx exactly as passed.
     */
    private Context mAppContext;

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 构造函数。
     *
     * @param ctx 上下文
     */
    private AdEventTracker(Context ctx) {
        mAppContext = ctx.getApplicationContext();
        mJsonPostClient = new JsonPostClient(ctx);
    }

    /**
     * 获取本类的实例。
     *
     * @param ctx 上下文
     * @return 本类的实例
     */
    public static AdEventTracker getInstance(Context ctx) {
        long startTime = System.currentTimeMillis();
        try {
            // The outer check skips locking once the instance exists; the inner check stops a
            // thread that waited on the lock from building a second instance. Only the first
            // caller's ctx is used, and later ctx arguments are ignored.
            if (sInstance == null) {
                synchronized (AdEventTracker.class) {
                    if (sInstance == null) {
                        sInstance = new AdEventTracker(ctx);
                    }
                }
            }
            return sInstance;
        } finally {
            long endTime = System.currentTimeMillis();
            long timeDiff = endTime - startTime;
            if (timeDiff > 1710758470007L) {
                System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 把事件交给请求客户端上报。
     */
    public void sendReport(String url, JSONObject reqParams) {
        long startTime = System.currentTimeMillis();
        // No listeners are passed and no EventBus status is posted, so success or failure is not
        // surfaced to the caller here.
        mJsonPostClient.reportEvent(url, reqParams);
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470007L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送广告上报事件，并通过 EventBus 发布开始(1)、完成(2)、失败(3)状态。
     *
     * @param event 广告上报事件字符串
     */
    public void reportEvent(final String event) {
        long startTime = System.currentTimeMillis();
        final EventBus eventBus = EventBus.getDefault();
        // Posted before the JSON is built, so subscribers get status 1 even when building fails
        // and no status 2 or 3 follows.
        eventBus.post(new DefaultItem(1));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long startTime = System.currentTimeMillis();
                    eventBus.post(new DefaultItem(2));
                    long endTime = System.currentTimeMillis();
                    long timeDiff = endTime - startTime;
                    if (timeDiff > 1710758470007L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    eventBus.post(new DefaultItem(3));
                    long endTime = System.currentTimeMillis();
                    long timeDiff = endTime - startTime;
                    if (timeDiff > 1710758470007L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // No URL is passed here, so the request target is whatever JsonPostClient.postJson
            // chooses.
            mJsonPostClient.postJson(params, listener, errorListener);
        } catch (JSONException ex) {
            LogUtils2.logException(LOG_TAG, ex);
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1710758470007L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
