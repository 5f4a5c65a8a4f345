/*
 * Builds signed tokens and sends JSON model requests for subclasses, which supply only the key
 * from getRequestKey. The constructor stores the application context and a queue from
 * RequestQueues. Every signing method passes a base text from DeviceReportBuilder, the subclass
 * key and the input to buildSignedToken; the methods differ only in which base text they use.
 * getModel and postModel hand this object and a method code to HttpRequestHelper.requestModel.
 * cancelAllRequests empties the queue and drops both the context and the queue, so use the object
 * only before that call.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseRequest {
    //抽象类BaseRequest，发送网络请求的基础
    public static final int postMethod = 1, getMethod = 0, timeoutMillis = 5000;

    /**
     * Holds the application context rather than the caller's context, so no Activity outlives its
     * screen through this field; cancelAllRequests sets it to null.
     */
    public Context appContext;
    /**
     * Shared through RequestQueues for the application context; cancelAllRequests sets it to null
     * after cancelling.
     */
    public RequestQueue requestQueue;

    //子类提供的请求key，参与签名
    public abstract String getRequestKey();

    //接受app context
    public BaseRequest(Context context) {
        // The context passed in must be non-null, since getApplicationContext is called on it at
        // once.
        this.appContext = context.getApplicationContext();
        requestQueue = RequestQueues.getRequestQueue(appContext);
    }

    //请求签名
    public String requestSigned(String input) {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Goes through signWithKey, so this token uses getBaseKey (getStateTextB) as its base text
        // together with the subclass key.
        String result = signWithKey(getRequestKey(), input);
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        // The elapsed milliseconds are compared with a fixed threshold, and a line goes to
        // standard output only above it; each method below repeats this check around its body.
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return result;
    }

    //使用getStateTextA()生成签名令牌
    public String requestEncrypted(String input) {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Same as requestSigned, but getStateTextA takes the place of getBaseKey as the base text.
        String result = DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextA(), getRequestKey(), input);
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return result;
    }

    //使用getStateTextG()生成签名令牌
    public String requestWithPrimaryKey(String input) {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Uses getStateTextG as the base text; the other arguments are the same as in
        // requestEncrypted.
        String result = DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextG(), getRequestKey(), input);
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return result;
    }

    //使用getStateTextF()生成签名令牌
    public String requestWithSecondaryKey(String input) {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Uses getStateTextF as the base text; the other arguments are the same as in
        // requestEncrypted.
        String result = DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextF(), getRequestKey(), input);
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return result;
    }

    //获取bean模型数据
    public <T extends BaseModel> void getModel(Object requestBody, String url, final Class<T> dataType, @Nullable ResponseListener<JSONObject> jsonObjectResponseListener, @NonNull ResponseListener<ResultBean<T>> resultBeanResponseListener) {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Passes method code 0 (GET); otherwise identical to postModel, and the result comes back
        // through the listeners, not a return value.
        HttpRequestHelper.requestModel(this, requestBody, BaseRequest.getMethod, url, dataType, jsonObjectResponseListener, resultBeanResponseListener);
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    //创建请求构建器
    public JsonRequestSender.RequestBuilder2 createNetworkHelper() {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Built from the stored context and queue; after cancelAllRequests both are null when
        // passed here.
        JsonRequestSender.RequestBuilder2 builder2 = JsonRequestSender.RequestBuilder2.newInstance(appContext, requestQueue);
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return builder2;
    }

    //签名
    public String signWithKey(String key, String input) {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // The key parameter is the second argument and getBaseKey is the first, so callers choose
        // the key but not the base text.
        String result = DeviceReportBuilder.buildSignedToken(getBaseKey(), key, input);
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return result;
    }

    //签名使用的基础key
    public String getBaseKey() {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Returns DeviceReportBuilder's value unchanged; requestSigned and signWithKey depend on
        // it.
        String stateTextB = DeviceReportBuilder.getStateTextB();
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return stateTextB;
    }

    //取消所有的请求
    public void cancelAllRequests() {
        long startTime = System.currentTimeMillis(); //获取开始时间
        if (requestQueue != null) {
            // The filter returns true for every request, so everything in this queue is cancelled,
            // including requests other senders may have added to the same queue.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    long startTime = System.currentTimeMillis(); //获取开始时间
                    long endTime = System.currentTimeMillis(); //获取结束时间
                    long costTime = endTime - startTime;
                    if(costTime > 1710758470683L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
                    }
                    return true;
                }
            });
            // Setting the field to null makes a second call skip the cancel step.
            requestQueue = null;
        }
        // Cleared whether or not a queue existed.
        appContext = null;
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    //post请求数据
    public <T extends BaseModel> void postModel(Object requestBody, String url, final Class<T> dataType, @Nullable ResponseListener<JSONObject> jsonObjectResponseListener, @NonNull ResponseListener<ResultBean<T>> resultBeanResponseListener) {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Passes method code 1 (POST) to the same helper that getModel uses.
        HttpRequestHelper.requestModel(this, requestBody, BaseRequest.postMethod, url, dataType, jsonObjectResponseListener, resultBeanResponseListener);
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    //获取实例的简单名称
    public String getSimpleClassName() {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Reports the runtime subclass's name, not "BaseRequest".
        String simpleClassName = getClass().getSimpleName();
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }

        return simpleClassName;
    }
}
