/*
 * Sends a test result to a remote endpoint through a lazily created singleton. sendRequest builds
 * a signed URL from the base URL and starts the body from basic device information. It then adds
 * the match flag, the owner and the test name, wraps the body, and queues a gzip JSON POST that
 * uses the secondary host. The outcome reaches the caller through the Volley listeners.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public class TestResultApi extends BaseApi {
    // 单例实例
    private static volatile TestResultApi instance; // 静态单例

    // 构造函数，初始化父类
    public TestResultApi() {
        super(AppHelper.getApplication()); // 传递上下文给父类
    }

    // 单例获取方法
    public static TestResultApi getInstance() {
        if (instance == null) { // 第一次检查
            synchronized (TestResultApi.class) { // 加锁
                if (instance == null) { // 第二次检查
                    // Because the field is volatile, a thread passing the outer unsynchronized
                    // check sees a fully constructed instance.
                    instance = new TestResultApi(); // 创建实例
                }
            }
        }
        return instance; // 返回单例实例
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Any exception from the builders or from JSONObject.put propagates before add, so nothing is
     * queued on failure.
     */
    public RequestHandle sendRequest(TestResultInfo testResultInfo, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        // 构建请求 URL
        String urlString = DeviceInfoBuilder.buildSignedSegment(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), Flags.isDebugMode);

        // 创建请求正文
        JSONObject _requestBody = DeviceInfoBuilder.buildBasicDeviceInfo(context);
        _requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testResultInfo.isMatch);
        _requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testResultInfo.owner);
        _requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testResultInfo.testName);

        // 创建请求并加入请求队列
        GzipJsonPostRequest request = new GzipJsonPostRequest(urlString, DeviceInfoBuilder.wrapJsonObject(_requestBody, Flags.isDebugMode), successListener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);

        // Returns as soon as the request is queued; the result arrives later through
        // successListener or errorListener.
        return RequestHandle.create(request);
    }
}
