package unnamed;

import com.android.volley.Response;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 自定义的通信API客户端
 */
public class ApiClient7 extends BaseRequest {

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public ApiClient7(Context context) {
        super(context);


    }

    @Override
    public String requestSigned(String pathSegment) {
        
                long startReachability = System.currentTimeMillis();
        String result = DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextE(), getRequestKey(), pathSegment);
        
        long elapsed = System.currentTimeMillis() - startReachability;
        if(elapsed>1710758470252L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public String getRequestKey() {
        
                long startReachability = System.currentTimeMillis();
        String returnStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        long elapsed = System.currentTimeMillis() - startReachability;
        if(elapsed>1710758470252L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return returnStr;
    }

    /**
     * 请求后台接口
     */
    public void getString(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        
        long startReachability = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String finalPath = requestSigned(path);
        // 构建相关属性
        JsonObjectRequester request = (JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(finalPath)
                .setBody(new JSONObject())
                .setSuccessListener(response -> {
                    long startReachability1 = System.currentTimeMillis();
                    listener.onResponse(response.toString());
                    long elapsed1 = System.currentTimeMillis() - startReachability1;
                    if(elapsed1>1710758470252L) System.out.println(elapsed1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                })
                .setErrorListener(errorListener)
                .setMethod(postMethod)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startReachability;
        if(elapsed>1710758470252L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void postJson(String jsonValue, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        
                long startReachability = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String finalPath = requestSigned(path);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 构建相关属性
        JsonObjectRequester request = (JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(finalPath)
                .setBody(jsonObject)
                .setMethod(postMethod)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startReachability;
        if(elapsed>1710758470252L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void postWithList(String data, List<String> extraData, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        
                long startReachability = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String finalPath = requestSigned(path);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            if (extraData != null && extraData.size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(extraData));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 构建相关属性
        JsonObjectRequester request = (JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(finalPath)
                .setBody(jsonObject)
                .setMethod(postMethod)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startReachability;
        if(elapsed>1710758470252L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
