/*
 * Sends one kind of signed POST request to the server through a lazily created, process-wide
 * instance. postRequest builds the signed URL from getBaseUrl, adds three caller values to the
 * device-info JSON, wraps the result, and queues a gzip JSON POST that uses the secondary host,
 * returning a handle to that request.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * API请求类，处理服务器端API调用
 */
public class ApiRequester3 extends BaseApi {
    
    // 单例实例
    private static volatile ApiRequester3 instance;
    
    // 私有构造函数，传递当前应用
    private ApiRequester3() {
        super(AppHelper.getApplication());
    }
    
    /**
     * 获取单例实例
     * @return ApiRequester3实例
     */
    public static ApiRequester3 getInstance() {
        if (instance == null) {
            synchronized (ApiRequester3.class) {
                if (instance == null) {
                    // The volatile field together with the second null check under the class lock
                    // means only one instance is created and other threads see it fully built.
                    instance = new ApiRequester3();
                }
            }
        }
        return instance;
    }
    
    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * 创建并发送请求
     * @param listener 成功回调
     * @param errorListener 错误回调
     * @return 请求句柄
     */
    public RequestHandle postRequest(String param1, String param2, int param3, 
            Response.Listener<JSONObject> listener, 
            Response.ErrorListener errorListener) throws Exception {
        
        // 构建请求地址
        String url = DeviceInfoBuilder.buildSignedSegment(
            StringDecoder.decode(new byte[]{}, new byte[]{}), 
            getBaseUrl(),
            Flags.isDebugMode
        );
        
        // 构建设备信息并转换为JSONObject
        JSONObject jsonObject = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        
        // 添加自定义参数到jsonObject
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
        // JSONObject.put replaces any value already under the same key, so these three entries
        // override matching device-info fields; put can throw JSONException, which the throws
        // clause passes on.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param3);
        
        // 包装请求数据
        JSONObject formatData = DeviceInfoBuilder.wrapJsonObject(jsonObject, Flags.isDebugMode);
        
        // 创建请求
        GzipJsonPostRequest obj = new GzipJsonPostRequest(
            url,
            formatData,
            listener,
            errorListener
        );
        
        // The request is flagged for the secondary host before it is queued, and results reach
        // listener or errorListener through the queue.
        obj.setUseSecondaryHost(true);
        
        // 添加到请求队列
        requestQueue.add(obj);
        return RequestHandle.create(obj);
    }
}
