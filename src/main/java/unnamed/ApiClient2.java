/*
 * Builds signed request URLs and sends them through Volley-based request builders, with one shared
 * instance handed out by a lazy holder class. postForJson assembles a URL from decoded constants,
 * the config provider's path segment, a token and an optional suffix, then signs it through
 * requestSigned. It runs the result as a CachedStringRequest whose success handler forwards a
 * nested JSONObject or reports an error. postEvent does nothing when reporting is disabled;
 * otherwise it posts a JSON body of type, event and request to a signed URL and only logs the
 * outcome. getRequestKey feeds requestSigned, so both request paths depend on it.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 API请求客户端
 */
public class ApiClient2 extends BaseRequest {
    
    /**
     * The context is read when the instance is created, which happens the first time
     * SingletonHolder is initialized through getInstance.
     */
    public ApiClient2() {
        super(AppBootstrap.getAppContext());
    }
    
    public static class SingletonHolder {
        
        /**
         * The JVM initializes this field once, on first access to SingletonHolder, so creation is
         * lazy and thread-safe without explicit locking.
         */
        private static final ApiClient2 INSTANCE = new ApiClient2();
        
        private SingletonHolder() {
        }
        
        public static ApiClient2 get() {
            long startTimeMills0 = System.currentTimeMillis();
            ApiClient2 apiClient = INSTANCE;
            long runTimes = System.currentTimeMillis() - startTimeMills0;
            if (runTimes > 1710758470311L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return apiClient;
        }
    }
    
    /**
     * Delegates to the holder so every caller shares the same instance.
     */
    public static ApiClient2 getInstance() {
        long startTimeMills0 = System.currentTimeMillis();
        ApiClient2 ApiClient2 = SingletonHolder.get();
        long runTimes = System.currentTimeMillis() - startTimeMills0;
        if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return ApiClient2;
    }
    
    /**
     动态加签
     */
    @Override
    public String requestSigned(String urlWithKey) {
        long startTimeMills0 = System.currentTimeMillis();
        // Combines the state text, this client's request key and the complete URL into the signed
        // URL that both request methods actually send.
        String string = DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextG(), getRequestKey(), urlWithKey);
        long runTimes = System.currentTimeMillis() - startTimeMills0;
        if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return string;
    }
    
    @Override
    public String getRequestKey() {
        long startTimeMills0 = System.currentTimeMillis();
        // The key is a decoded constant, so it is the same for every request this client signs.
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long runTimes = System.currentTimeMillis() - startTimeMills0;
        if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return string;
    }
    
    /**
     * 请求接口并取出响应中的 JSONObject
     *
     * @param lastUrl       外拼参数
     * @param onResult      解析的结果
     * @param errorListener Volley错误回调
     */
    public void postForJson(
            String lastUrl,
            Response.Listener<JSONObject> onResult,
            Response.ErrorListener errorListener) {
        long startTimeMills0 = System.currentTimeMillis();
        
        // TextUtils.isEmpty treats null and "" alike, so a user token of either kind falls back to
        // the channel name.
        String token = TextUtils.isEmpty(AppBootstrap.getUserToken()) ? AppBootstrap.getChannelName() : AppBootstrap.getUserToken();
        String urlWithKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap.getConfigProvider().getPathSegment() + StringDecoder.decode(new byte[]{}, new byte[]{}) + token;
        // A null or empty lastUrl leaves the URL as is, with no separator appended.
        if (!TextUtils.isEmpty(lastUrl)) {
            urlWithKey += StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUrl;
        }
        
        // requestSigned receives the finished URL, so anything appended after this point would not
        // pass through signing.
        String finalUrl = requestSigned(urlWithKey);
        
        ((CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext())
                .setUrl(finalUrl)
                .setSuccessListener(response -> {
                    long startTimeMills0$1 = System.currentTimeMillis();
                    try {
                        // A body that is not valid JSON throws here and falls through to the error
                        // callback below.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject dataObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // optJSONObject returns null when the member is missing or not an object,
                        // which also leads to the error path; the return stops the error callback
                        // from firing after a success.
                        if (dataObj != null) {
                            onResult.onResponse(dataObj); // 成功回调
                            long runTimes = System.currentTimeMillis() - startTimeMills0$1;
                            if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                            return;
                        }
                    } catch (JSONException e) {
                        // 非 JSON 或解析失败，按错误回调处理
                    }
                    // A synthetic VolleyError lets callers handle parse failures and network
                    // failures through the same listener.
                    errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long runTimes = System.currentTimeMillis() - startTimeMills0$1;
                    if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                })
                .setErrorListener(volleyError -> {
                    long startTimeMills$1 = System.currentTimeMillis();
                    // Network errors reach the caller unchanged.
                    errorListener.onErrorResponse(volleyError);
                    long runTimes = System.currentTimeMillis() - startTimeMills$1;
                    if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    
                })
                .build())
                .execute();
        long runTimes = System.currentTimeMillis() - startTimeMills0;
        if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
    
    public void postEvent(String type, String event, String request) {
        long startTimeMills0 = System.currentTimeMillis();
        // Returns before signing a URL or building a request, so nothing is sent while reporting
        // is disabled.
        if (AppBootstrap.getConfigProvider().isReportDisabled()){
            long runTimes = System.currentTimeMillis() - startTimeMills0;
            if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        // The event endpoint comes from a fixed decoded path and does not include the user token
        // or channel name used by postForJson.
        String finalUrl = requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // The event field is left out when event is null or empty; type and request are always
            // put.
            if (!TextUtils.isEmpty(event))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request);
            
            // Both callbacks only log, so callers of postEvent get no result either way.
            createNetworkHelper()
                    .setUrl(finalUrl)
                    .setBody(jsonObject)
                    .setSuccessListener(response -> {
                        long startTimeMills0$1 = System.currentTimeMillis();
                        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long runTimes = System.currentTimeMillis() - startTimeMills0$1;
                        if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    })
                    .setErrorListener(volleyError -> {
                        long startTimeMills$1 = System.currentTimeMillis();
                        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                        long runTimes = System.currentTimeMillis() - startTimeMills$1;
                        if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    })
                    .setMethod(postMethod)
                    .build()
                    .execute();
            
        } catch (Exception e) {
            // Any exception thrown while building or starting the request is printed and
            // swallowed, so postEvent never throws to its caller.
            e.printStackTrace();
        }
        long runTimes = System.currentTimeMillis() - startTimeMills0;
        if (runTimes > 1710758470312L) { System.out.println(runTimes + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
