/*
 * Builds JSON requests and turns their outcomes into ResultBean values delivered to a callback.
 * requestModel builds the body with buildParams, gets the URL from the BaseRequest's
 * requestSigned, attaches success and error listeners, builds the request and executes it at once.
 * The caller learns the outcome only through responseCallback. On success, Gson parses the JSON
 * into the model class, which is then marked successful. A server error becomes a new model
 * carrying its error code; any other outcome gives ResultBean.failure. sendRequest does nothing.
 */
package unnamed;

import com.android.volley.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class HttpRequestHelper{

    /**
     * Neither callback is ever invoked and all arguments are ignored, so callers waiting on a
     * result here receive none.
     */
    public static <T> void sendRequest(Object tag,String url,Class<T> targetElementTag,
                                              ResponseListener<JSONObject> requestCallback,
                                              ResponseListener<ResultBean<T>> processCallback){
        long currentTimeMillis = System.currentTimeMillis();
        // 空实现，不发起请求
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470687L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null builder yields an empty JSONObject. An exception from the builder is printed and
     * swallowed, so the body keeps whatever fields were put before the throw.
     */
    private static JSONObject buildParams(@Nullable ResponseListener<JSONObject> parameterBuilder) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        if (parameterBuilder == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758470688L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return params;
        }
        try {
            parameterBuilder.accept(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470688L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }


    /**
     * @param extParam 外部参数构造器
     * @param requestTimeout 请求超时时间
     * @param url 主请求地址
     * @param tClass 目标实体类型
     * @param parameterBuilder 参数构造器
     * @param responseCallback 返回处理器
     */
    public static <T extends BaseModel> void requestModel(BaseRequest extParam, Object encoder,int requestTimeout,
                                                   String url, Class<T> tClass,
                                                   @Nullable ResponseListener<JSONObject> parameterBuilder,
                                                   @NonNull ResponseListener<ResultBean<T>> responseCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The chain must end with build() followed by execute(); the request is only sent at
        // execute, and the listeners receive the outcome through responseCallback.
        extParam.createNetworkHelper().
        setUrl

        //异步请求数据
        (extParam.requestSigned(url)).
        setBody(buildParams(parameterBuilder)).
        setSuccessListener(

        //响应回调
        new Response.Listener() {
        public void handleResponse(JSONObject response) {
            long responseStart = System.currentTimeMillis();
            //处理响应
            try {
                // 解析JSON数据
                Gson gson = new GsonBuilder().create();
                // Gson maps JSON keys onto the fields of tClass; tClass.cast below only re-types a
                // value that is already a T.
                T model = gson.fromJson(response.toString(), tClass);
                model.setSuccess(true);
                responseCallback.accept(ResultBean.success(tClass.cast(model)));
            } catch (Exception e) {
                e.printStackTrace();
                responseCallback.accept(ResultBean.failure());
            }
            long responseElapsed = System.currentTimeMillis() - responseStart;
            if (responseElapsed > 1710758470687L) {
                System.out.println(responseElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onResponse(Object response) {
            long responseStart = System.currentTimeMillis();
            handleResponse((JSONObject) response);
            long responseElapsed = System.currentTimeMillis() - responseStart;
            if (responseElapsed > 1710758470687L) {
                System.out.println(responseElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        }).
        setErrorListener(

        //错误回调
        new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            long errorStart = System.currentTimeMillis();
            // A server error still counts as a reply: a fresh model carries the server's error
            // code with success false, wrapped in ResultBean.success, so the caller must inspect
            // the model. Any other VolleyError, such as a timeout, gives ResultBean.failure.
            if (error instanceof YGServerError) {
                YGServerError biError = (YGServerError) error;
                final T errorResult;
                try {
                    // newInstance needs an accessible no-argument constructor on tClass; if
                    // creation fails the caller gets ResultBean.failure instead.
                    errorResult = tClass.newInstance();
                    errorResult.setCode(biError.getErrorCode());
                    errorResult.setSuccess(false);
                    responseCallback.accept(ResultBean.success(tClass.cast(errorResult)));
                } catch (InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                    responseCallback.accept(ResultBean.failure());
                }
            } else {
                responseCallback.accept(ResultBean.failure());
            }
            long errorElapsed = System.currentTimeMillis() - errorStart;
            if (errorElapsed > 1710758470687L) {
                System.out.println(errorElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        }).
        setMethod(requestTimeout).
        //构建请求
                build()

        //立即执行请求
         .execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470687L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
