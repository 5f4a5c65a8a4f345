/*
 * Sends each TestResultInfo through TestResultApi while skipping requests already sent or still in
 * flight. Every request is keyed by owner plus test name. A persisted boolean in an MMKV store
 * marks keys whose request succeeded, and an in-memory CopyOnWriteArrayList holds keys whose
 * request is pending. load checks both, registers the key and fires the request. The success
 * callback writes the persisted flag, and the success callback, the failure callback and the
 * exception path each remove the key from the pending list.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 请求跟踪器
 * 用于记录请求状态，避免重复请求
 */
public class AdLoadTracker {
    
    /**
     * volatile lets double-checked locking in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile AdLoadTracker instance;
    
    // 缓存请求状态的MMKV ID
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{}); 
    // 正在请求的key列表
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();
    
    /**
     * 私有构造方法
     */
    private AdLoadTracker() {}
    
    /**
     * 获取单例实例
     * 
     * @return AdLoadTracker实例
     */
    public static AdLoadTracker getInstance() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AdLoadTracker.class) {
                if (instance == null) {
                    instance = new AdLoadTracker();
                }
            }
        }
        return instance;
    }
    
    /**
     * 发送请求
     * 
     * @param ad 请求信息
     */
    public void load(TestResultInfo ad) {
        // Plain concatenation, e.g. owner "a" and testName "b1" give "ab1", the same key as owner
        // "ab" with testName "1". A null ad throws here, outside the try.
        String key = ad.owner + ad.testName;
        
        try {
            // 1. 去重（已请求过不再重复）
            MMKV repo = MmkvFactory.openMmkv(CACHE_KEY);
            // If the store cannot be opened, only the pending-list check below guards against
            // repeats.
            if (repo != null && repo.decodeBool(key)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }
            
            // 避免并发情况同时多次请求
            if (pendingKeys.contains(key)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }
            // The key is registered only after both checks pass, and it stays until a callback or
            // the catch block removes it. Until then, later load calls for the same key return
            // early.
            pendingKeys.add(key);
            
            // 2. 发送请求
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            // The success lambda receives the JSONObject response and the failure lambda a
            // VolleyError.
            TestResultApi.getInstance().sendRequest(ad, ad1 -> {
                // 请求成功，记录缓存
                onLoadSuccess(key, ad, ad1);
            }, err -> {
                // 请求失败
                onLoadError(ad, key, err);
            });
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            // Clearing the key lets a later load retry after opening the store or sending the
            // request threw.
            pendingKeys.remove(key);
        }
    }
    
    /**
     * 请求成功回调
     * 
     * @param key 请求key
     * @param ad 请求信息
     * @param response 响应数据
     */
    private void onLoadSuccess(String key, TestResultInfo ad, JSONObject response) {
        MMKV repo = MmkvFactory.openMmkv(CACHE_KEY);
        if (repo != null) {
            // MMKV persists this flag, so later load calls for the key return at the first check.
            repo.encode(key, true);
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Removing the key after writing the flag leaves no moment where the key is neither
        // pending nor stored.
        pendingKeys.remove(key);
    }
    
    /**
     * 请求失败回调
     * 
     * @param ad 请求信息
     * @param key 请求key
     * @param err 错误信息
     */
    private void onLoadError(TestResultInfo ad, String key, VolleyError err) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + err.getMessage();
        // Failure writes no flag, so the next load for this key sends the request again.
        pendingKeys.remove(key);
    }
}
