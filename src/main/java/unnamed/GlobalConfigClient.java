/*
 * Builds and sends two requests to a configuration service, each carrying the shared operation
 * count from SyncState and the supported group packages from the app's config provider.
 * fetchGlobalConfig sends a protobuf request and hands the response, converted to an
 * AdStrategyConfig, to the caller's listener. reportStats sends the same two values as a JSON body
 * and passes the raw JSONObject on. Both get their URL by passing a path through
 * requestWithSecondaryKey, and both use a 10-second timeout with one retry and a backoff
 * multiplier of 1.0, so the retry also waits 10 seconds.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import android.content.Context;

import com.android.volley.Response;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局配置客户端，通过全局配置服务获取广告策略。
 */
public class GlobalConfigClient extends BaseRequest {

    /**
     * The context goes only to BaseRequest; both request methods build their requests with
     * AppBootstrap's application context instead.
     */
    public GlobalConfigClient(Context context) {
        super(context);
    }

    /**
     * 从全局配置服务获取广告策略
     *
     * @param listener 广告策略响应监听器
     * @param errorListener 错误监听器
     */
    public void fetchGlobalConfig(final Response.Listener<AdStrategyConfig> listener, Response.ErrorListener errorListener) {
        // 请求路径
        String path = StringDecoder.decode(new byte[] {}, new byte[] {});
        // 请求地址
        String url = requestWithSecondaryKey(path);
        // SyncState keeps the count as a long, but it is narrowed with an int cast for this field,
        // so values above Integer.MAX_VALUE would wrap.
        GlobalConfigBeanPb.Req req = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) SyncState.getInstance().getCount())                 // 设置操作计数
                .setSupportGroupPackages(AppBootstrap.getConfigProvider().getSupportGroupPackages()) // 设置支持的包名
                .build();

        // 发送请求
        ProtoRequest.newBuilder(AppBootstrap.getAppContext(),
                        GlobalConfigBeanPb.Resp.getDefaultInstance())
                .setRequestMessage(req) // 设置请求内容
                .setUrl(url) // 设置请求地址
                .setMethod(1) // 设置请求方法
                .setSuccessListener(resp -> {
                    // 请求成功时的处理
                    if (listener != null) {
                        // With a null listener the request is still sent and converted nothing,
                        // the response is simply discarded.
                        listener.onResponse(AdConfigConverter.toGlobalConfig(resp)); // 转换请求响应为广告策略配置
                    }
                })
                .setErrorListener(errorListener) // 设置请求错误监听器
                .setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F)) // 设置请求重试策略
                .build() // 构建请求
                .execute(); // 发起请求
    }

    /**
     * 以 JSON 请求体发送支持的包名和操作计数
     *
     * @param listener 响应监听器
     * @param errorListener 错误监听器
     */
    public void reportStats(final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // 接口路径
        String path = StringDecoder.decode(new byte[] {}, new byte[] {});
        // 请求地址
        String url = requestWithSecondaryKey(path);

        // 构建请求体
        JSONObject body = null;
        // A JSONException from either put is swallowed, so the request still goes out carrying
        // whatever fields were added before the failure.
        try {
            body = new JSONObject();
            // 添加支持的包名
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppBootstrap.getConfigProvider().getSupportGroupPackages());
            // 添加操作计数
            body.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SyncState.getInstance().getCount());
        } catch (JSONException ignored) {
        }

        // 发送请求
        JsonObjectRequester.createBuilder(AppBootstrap.getAppContext())
                .setUrl(url) // 设置请求地址
                .setBody(body) // 设置请求体
                .setSuccessListener(listener) // 设置响应监听器
                .setErrorListener(errorListener) // 设置错误监听器
                .setMethod(1) // 设置请求方法
                .setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F)) // 设置请求重试策略
                .build() // 构建请求
                .execute(); // 发起请求
    }

    @Override
    public String requestWithSecondaryKey(String path) {
        // The URL comes from DeviceReportBuilder.buildSignedToken, fed a state text, this client's
        // request key and the given path, in that order.
        return DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextC(), getRequestKey(), path);
    }

    @Override
    public String getRequestKey() {
        // Decoded on every call rather than cached.
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    private static final String UNUSED_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
}
