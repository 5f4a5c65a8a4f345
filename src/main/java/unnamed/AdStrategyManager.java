/*
 * Coordinates loading of ad strategy data and tracks whether the protobuf strategy load has
 * finished. requestStrategy sends a request through the fetcher, and its success or error handler
 * moves loadState out of idle and then posts every queued ResultCallback11 to the main thread,
 * clearing the queue. addCallback either queues a callback while the state is idle or answers at
 * once with whether the state is loaded. The file and JSON loaders build a Catalog and complete it
 * asynchronously through the shared AdStrategyCache without touching loadState. Config reads and
 * writes are forwarded to a DownloadCache built around that same cache.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告策略管理器
 * 负责请求广告策略数据、维护加载状态，并通知等待加载结果的回调。
 */
@SuppressWarnings("all")
public class AdStrategyManager {

    /**
     * Load states: idle until requestStrategy gets its first reply, loaded after any successful
     * protobuf reply, and failed only when an error arrives while the state is still idle.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 2;
    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final boolean DEBUG_MODE = false;

    // 策略请求器，负责发起各类策略请求
    private final AdStrategyFetcher strategyLoader = new AdStrategyFetcher(AppBootstrap.getAppContext());
    // 等待执行的回调列表，用于处理策略未加载完成前的请求
    private final List<ResultCallback11<Boolean>> pendingCallbacks = new ArrayList<>();

    // 策略加载状态
    private int loadState = STATE_IDLE;

    // 策略缓存管理器实例
    private final AdStrategyCache cacheManager = AdStrategyCache.getInstance();

    // 广告配置加载器
    private final DownloadCache configHelper;

    /**
     * 注册到缓存管理器，并创建配置加载器
     */
    public AdStrategyManager() {
        // Field initializers have already run at this point, so cacheManager is set before this
        // instance registers itself as the cache's loader; the config loader is then created
        // around the same cache.
        cacheManager.setLoader(this);
        configHelper = new DownloadCache(cacheManager);
    }

    /**
     * 持有单例实例的静态内部类
     */
    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, for example by the outer getInstance;
         * JVM class initialization runs this construction once even with concurrent callers.
         */
        private static final AdStrategyManager INSTANCE = new AdStrategyManager();

        private SingletonHolder() {}

        /**
         * 获取单例实例
         * 
         * @return AdStrategyManager单例实例
         */
        public static AdStrategyManager getInstance() {
            // The elapsed time between the two clock reads is only compared with a fixed constant
            // and printed when above it; it never changes the returned value.
            long gg = System.currentTimeMillis();
            AdStrategyManager res = INSTANCE;
            long gh = System.currentTimeMillis();
            gh -= gg;
            if(gh > 1710758469999L){System.out.println(gh + StringDecoder.decode(new byte[]{},new byte[]{}));}
            return res;
        }
    }

    /**
     * 获取AdStrategyManager的单例实例
     * 
     * @return AdStrategyManager单例实例
     */
    public static AdStrategyManager getInstance() {
        long gj = System.currentTimeMillis();
        // Delegates to the holder, so both getInstance methods return the same instance.
        AdStrategyManager res = SingletonHolder.getInstance();
        long gk = System.currentTimeMillis();
        gk -= gj;
        if(gk > 1710758470000L){System.out.println(gk + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return res;
    }

    public boolean isLoaded() {
        long al = System.currentTimeMillis();
        // True for both loaded and failed, so this reports that the protobuf load has finished,
        // not that it succeeded.
        boolean ams = loadState != STATE_IDLE;
        long an = System.currentTimeMillis();
        an-=al;
        if(an > 1710758470000L){System.out.println(an + StringDecoder.decode(new byte[]{},new byte[]{}));}return ams;
    }

    /**
     * 添加回调函数
     * 如果策略加载已结束，则直接执行回调；否则将回调添加到待处理列表中
     * 
     * @param callback 加载结果回调函数
     */
    public void addCallback(ResultCallback11<Boolean> callback) {
        long ao = System.currentTimeMillis();
        // The state is read once, so the branch taken and the success flag passed to the callback
        // agree even if loadState changes meanwhile. While idle, the callback is queued and later
        // posted to the main thread; otherwise it runs immediately on the calling thread.
        int state = loadState;
        if (state == STATE_IDLE) {
            // 策略未加载完成，将回调添加到待处理列表中
            synchronized (pendingCallbacks) {
                LogUtils2.logWarn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                // Duplicates are allowed, and a callback added twice is notified twice.
                pendingCallbacks.add(callback);
            }
        } else {
            // 加载已结束，直接回调是否加载成功
            callback.onResult(state == STATE_LOADED);
        }
        long ap = System.currentTimeMillis();
        ap -= ao;
        if(ap > 1710758470000L){System.out.println(ap + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 移除回调函数
     * 从待处理回调列表中移除指定的回调
     * 
     * @param callback 要移除的回调函数
     */
    public void removeCallback(ResultCallback11<Boolean> callback) {
        long aq = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            // List.remove drops only the first matching entry, so a callback queued twice stays
            // queued once. Removing a callback that is not queued, or was already notified and
            // cleared, does nothing.
            pendingCallbacks.remove(callback);
        }
        long ar = System.currentTimeMillis();
        ar -= aq;
        if(ar > 1710758470000L){System.out.println(ar + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 获取缓存管理器实例
     * 
     * @param manager 策略管理器
     * @return 缓存管理器实例
     */
    public static AdStrategyCache getCacheManager(AdStrategyManager manager) {
        long as = System.currentTimeMillis();
        AdStrategyCache alp = manager.cacheManager;
        long at = System.currentTimeMillis();
        at -= as;
        if(at > 1710758470000L){System.out.println(at + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return alp;
    }

    /**
     * Requests the strategy file. On success the protobuf file response is converted and completed
     * in handleFileResponse, while errors go straight to errorListener. Neither path changes
     * loadState or notifies queued callbacks.
     */
    public void loadStrategyFile(Response.Listener<Catalog> successListener, Response.ErrorListener errorListener) {
        long au = System.currentTimeMillis();
        strategyLoader.requestStrategyFile(response -> {
            handleFileResponse(successListener, response);
        }, errorListener);
        long av = System.currentTimeMillis();
        av -= au;
        if(av > 1710758470000L){System.out.println(av + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 请求JSON格式的策略数据
     *
     * @param successListener 成功回调
     * @param errorListener  错误回调
     */
    public void loadStrategyJson(Response.Listener<Catalog> successListener, Response.ErrorListener errorListener) {
        long aw = System.currentTimeMillis();
        // Errors reach errorListener unchanged, and as with the file request, loadState and queued
        // callbacks are left alone.
        strategyLoader.requestStrategy(response -> parseJsonStrategy(successListener, response), errorListener);
        long ax = System.currentTimeMillis();
        ax -= aw;
        if(ax > 1710758470000L){System.out.println(ax + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 请求Protocol Buffer格式的策略数据，并据结果更新加载状态
     */
    public void requestStrategy(Response.Listener<Catalog> callback, Response.ErrorListener errorCallback) {
        long ay = System.currentTimeMillis();
        // Only this request drives loadState, and both the success and the error wrapper end by
        // notifying queued callbacks.
        strategyLoader.requestProtoStrategy(response -> handleProtoResponse(callback, response), error -> handleError(errorCallback, error));
        long az = System.currentTimeMillis();
        az -= ay;
        if(az > 1710758470000L){System.out.println(az + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 处理Protocol Buffer格式的策略响应
     * 解析响应数据并更新策略加载状态
     * 
     * @param success  加载成功回调
     * @param response Protocol Buffer格式的响应数据
     */
    private void handleProtoResponse(Response.Listener<Catalog> success, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long ba = System.currentTimeMillis();
        // The state is set before the listener runs, so a callback added from inside onResponse is
        // answered at once with true instead of being queued. A success also overrides an earlier
        // failed state.
        loadState = STATE_LOADED; // 标记策略已加载完成
        success.onResponse(AutoStrategyMapper.parseStrategyResponse(response));

        notifyPendingCallbacks(true);
        long bb = System.currentTimeMillis();
        bb -= ba;
        if(bb > 1710758470000L){System.out.println(bb + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 处理JSON格式的策略响应
     * 解析JSON数据构建策略目录，其余策略交由缓存管理器解析后再通知监听器
     * 
     * @param listener 结果监听器，可为空
     * @param response JSON格式的响应数据
     */
    private void parseJsonStrategy(Response.Listener<Catalog> listener, JSONObject response) {
        long be = System.currentTimeMillis();
        // The list is handed to setArchivedCategories while still empty and is filled afterwards,
        // first with the categories parsed from the response and later with those resolved by the
        // cache.
        final Catalog catalog = new Catalog();
        ArrayList<Catalog.Category> activeCategories = new ArrayList<>();
        catalog.setArchivedCategories(activeCategories);
        // fastjson parses the first array's text into Category objects. optJSONArray returns null
        // when the key is absent and toString is called on the result, so the response must
        // contain this array.
        activeCategories.addAll(JSON.parseArray(response.optJSONArray(StringDecoder.decode(new byte[]{},new byte[]{})).toString(), Catalog.Category.class));
        // The second array may be null here and is passed to the cache as is.
        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Resolution can complete later, and the listener receives the catalog only from inside
        // this callback, after the resolved categories are appended. With a null listener the work
        // is done but nobody is notified.
        cacheManager.resolveJsonStrategies(jsonArray, finalCategories -> {
            long bg = System.currentTimeMillis();
            activeCategories.addAll(finalCategories);
            if (listener != null) {
                listener.onResponse(catalog);
            }
            long bh = System.currentTimeMillis();
            bh -= bg;
            if(bh > 1710758470000L){System.out.println(bh + StringDecoder.decode(new byte[]{},new byte[]{}));}
        });
        long bi = System.currentTimeMillis();
        bi -= be;
        if(bi > 1710758470000L){System.out.println(bi + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 处理错误响应
     * 通知错误回调并更新加载状态
     * 
     * @param callback 加载结果回调
     * @param e        请求错误
     */
    private void handleError(Response.ErrorListener callback, VolleyError e) {
        long bj = System.currentTimeMillis();
        // The caller's error listener runs before the state changes, so a callback added from
        // inside it while idle is still queued and receives false from the notification below.
        callback.onErrorResponse(e);
        // Only idle becomes failed. If an earlier reply already loaded the strategies, the state
        // stays loaded, so isLoaded and addCallback keep answering true, but any callbacks still
        // queued are notified with false.
        if (loadState == STATE_IDLE) {
            loadState = STATE_FAILED;
        }
        notifyPendingCallbacks(false);
        long bk = System.currentTimeMillis();
        bk -= bj;
        if(bk > 1710758470000L){System.out.println(bk + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 处理文件格式的策略响应
     * 解析文件数据构建策略结构，并缓存策略数据
     * 
     * @param listener 结果监听器，可为空
     * @param response 文件格式的响应数据
     */
    private void handleFileResponse(Response.Listener<Catalog> listener, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long bl = System.currentTimeMillis();
        // Active categories are copied into a new list and each has its strategy table cached
        // right away, while archived categories go through the cache's asynchronous resolution.
        Catalog catalog = AdStrategyConverter.convertResponse(response);

        ArrayList<Catalog.Category> categories = new ArrayList<>();
        ArrayList<Catalog.Category> activeCategories = catalog.getActiveCategories();
        categories.addAll(activeCategories);
        for (Catalog.Category category : activeCategories) {
            cacheManager.cacheStrategyTable(category);
        }
        // When resolution finishes, the catalog's archived categories are replaced by the active
        // ones followed by the resolved ones. For example, two active and three resolved
        // categories give a list of five, with the active ones first. The listener is optional.
        cacheManager.resolveStrategies(catalog.getArchivedCategories(), finalCategories -> {
            long bo = System.currentTimeMillis();
            categories.addAll(finalCategories);
            catalog.setArchivedCategories(categories);
            if (listener != null) {
                listener.onResponse(catalog);
            }
            long bp = System.currentTimeMillis();
            bp -= bo;
            if(bp > 1710758470000L){System.out.println(bp + StringDecoder.decode(new byte[]{},new byte[]{}));}
        });
        long bq = System.currentTimeMillis();
        bq -= bl;
        if(bq > 1710758470000L){System.out.println(bq + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 通知等待中的回调
     * 在策略加载结束后，批量执行之前添加的回调并清空列表
     * 
     * @param isSuccess 策略是否加载成功
     */
    private void notifyPendingCallbacks(boolean isSuccess) {
        long br = System.currentTimeMillis();
        // Posting and clearing run under the same lock that addCallback and removeCallback use, so
        // no callback can be added between the loop and the clear and then be dropped unnotified.
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                LogUtils2.logWarn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            for (ResultCallback11<Boolean> pendingCallback : pendingCallbacks) {
                // 逐个投递回调执行
                ThreadHandlers.postToMainThread(() -> {
                    long bs = System.currentTimeMillis();
                    pendingCallback.onResult(isSuccess);
                    long bt = System.currentTimeMillis();
                    bt -= bs;
                    if(bt > 1710758470000L){System.out.println(bt + StringDecoder.decode(new byte[]{},new byte[]{}));}
                });
            }
            // Clearing means each queued callback is notified once, and a later result notifies
            // only callbacks queued after this point.
            pendingCallbacks.clear();
        }
        long bu = System.currentTimeMillis();
        bu -= br;
        if(bu > 1710758470000L){System.out.println(bu + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 请求广告配置值
     * 
     * @param configKey 配置键名
     * @param defValue  传给配置加载器的第二个值
     * @param callback  结果回调
     */
    public void requestConfigValue(final String configKey, final String defValue, ResultCallback2<String> callback) {
        long bv = System.currentTimeMillis();
        // Forwarded unchanged to the config loader, which decides when and on which thread the
        // callback runs.
        configHelper.fetch(configKey, defValue, callback);
        long bw = System.currentTimeMillis();
        bw -= bv;
        if(bw > 1710758470000L){System.out.println(bw + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 保存广告配置值
     * 将新的配置值保存到配置管理器中
     * 
     * @param key   配置键名
     * @param value 配置值
     */
    public void saveConfigValue(String key, String value) {
        long bx = System.currentTimeMillis();
        // Delegates to DownloadCache.refresh with the key and value unchanged.
        configHelper.refresh(key, value);
        long by = System.currentTimeMillis();
        by -= bx;
        if(by > 1710758470000L){System.out.println(by + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * 刷新广告配置值
     * 获取配置值，成功后将传入的键和值应用到缓存管理器
     * 
     * @param configKey 配置键名
     * @param def       要应用的值
     */
    public void refreshConfigValue(String configKey, final String def) {
        long bz = System.currentTimeMillis();
        configHelper.fetch(configKey, def, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                long bagl = System.currentTimeMillis();
                // getCacheManager reaches the outer instance's cache from this anonymous class.
                // The fetched result itself is not used.
                AdStrategyManager.getCacheManager(AdStrategyManager.this).applyStrategy(configKey, def);
                long bah = System.currentTimeMillis();
                bah -= bagl;
                if(bah > 1710758469999L){System.out.println(bah + StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onError(String error) {
                // Failures are ignored, so nothing is applied and no state changes.
                long bagl = System.currentTimeMillis();
                long bah = System.currentTimeMillis();
                bah -= bagl;
                if(bah > 1710758469999L){System.out.println(bah + StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        });
        long ca = System.currentTimeMillis();
        ca -= bz;
        if(ca > 1710758470000L){System.out.println(ca + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

}
