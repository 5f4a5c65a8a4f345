/*
 * Builds signed request URLs for strategy endpoints and sends them as requests whose outcomes come
 * back through caller-supplied Volley listeners. Each public request method picks a path from
 * buildProtoPath or buildFilePath and hands it to requestWithSecondaryKey. That method signs the
 * path with getBaseKey and getRequestKey through DeviceReportBuilder.buildSignedToken.
 * requestStrategy sends an empty JSON body, while the two proto methods send empty protobuf
 * request messages typed for their responses. The base key is chosen per call from the app config,
 * so no state is kept between calls.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class AdStrategyFetcher extends BaseRequest {

    /**
     * 构造函数
     *
     * @param context 应用上下文对象
     */
    public AdStrategyFetcher(Context context) {
        super(context);
    }

    /**
     * The flag picks one of two fixed paths, decoded afresh on every call with nothing cached;
     * requestProtoStrategy passes true.
     */
    private String buildProtoPath(boolean entityFlag) {
        long thisTime1 = System.currentTimeMillis();

        if (entityFlag)
        {
            String protoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
            long thisTime = System.currentTimeMillis();
            if(thisTime - thisTime1 > 1710758470000L) {
                System.out.println((thisTime - thisTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return protoPath;

        } else {
            String protoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
            long thisTime = System.currentTimeMillis();
            if(thisTime - thisTime1 > 1710758470000L) {
                System.out.println((thisTime - thisTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return protoPath;

        }
    }


    /**
     * False gives the path used by requestStrategy and true the path used by requestStrategyFile,
     * so changing a flag here moves a request to another endpoint.
     */
    private String buildFilePath(boolean entityFlag) {
        long thisTime2 = System.currentTimeMillis();
        if (entityFlag)
        {
            String filePath = StringDecoder.decode(new byte[]{}, new byte[]{});
            long thisTime1 = System.currentTimeMillis();
            if (thisTime1 - thisTime2 > 1710758470000L) {
                System.out.println((thisTime1 - thisTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filePath;
        } else
        {
            String filePath = StringDecoder.decode(new byte[]{}, new byte[]{});
            long thisTime1 = System.currentTimeMillis();
            if (thisTime1 - thisTime2 > 1710758470000L) {
                System.out.println((thisTime1 - thisTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filePath;
        }
    }

    /**
     * 发起请求
     *
     * @param listener 成功返回需要的实体类
     * @param errorListener 异常监听
     */
    public void requestStrategy(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long thisTime5 = System.currentTimeMillis();
        // The path is signed before use, so the final URL carries the keys from getBaseKey and
        // getRequestKey as well as the path.
        String sendUrl = requestWithSecondaryKey(buildFilePath(false));
        // An empty JSON object is sent, so this request carries no body parameters.
        JSONObject body = new JSONObject();
        // Method code 1 is POST in Volley's Request.Method, and caching is off so each call
        // reaches the server. With DefaultRetryPolicy, each retry adds the current timeout times
        // the multiplier of 1.0, so the timeout doubles: 30 s, 60 s, 120 s, then 240 s over up to
        // four attempts. The cast throws ClassCastException if the builder produces anything other
        // than a JsonObjectRequester.
        JsonObjectRequester request = (JsonObjectRequester) JsonObjectRequester.createBuilder(AppBootstrap.getAppContext())
                .setUrl(sendUrl)
                .setBody(body)
                .setSuccessListener(listener)
                .setShouldCache(false)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(1000 * 30, 3, 1.0f))
                .build();
        // The method returns nothing, so success and failure reach the caller only through the two
        // listeners passed in.
        request.execute();
        long thisTime6 = System.currentTimeMillis();
        if(thisTime6 - thisTime5 > 1710758470000L) {
            System.out.println((thisTime6 - thisTime5) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发起请求
     *
     * @param listener 成功返回需要的实体类
     * @param errorListener 异常监听
     */
    public void requestProtoStrategy(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> listener, Response.ErrorListener errorListener) {
        long thisTime7 = System.currentTimeMillis();
        // No retry policy or cache flag is set on this request, unlike requestStrategy, so
        // whatever defaults the builder has apply.
        final String strategteProtoUrl = requestWithSecondaryKey(buildProtoPath(true));
        // No fields are set on the builder, so the request message is empty.
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        // The response type's default instance is the protobuf handle for the message type the
        // success listener receives; method 1 is POST as in requestStrategy.
        ProtoRequest<AdAutoStrategyProto.AdAutoStrategyResponse> cfProtoRequest = (ProtoRequest<AdAutoStrategyProto.AdAutoStrategyResponse>) ProtoRequest.newBuilder(
                AppBootstrap.getAppContext(),
                AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()
        )
                .setRequestMessage(builder.build())
                .setUrl(strategteProtoUrl)
                .setMethod(1)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build();
        cfProtoRequest.execute();
        long thisTime8 = System.currentTimeMillis();
        if(thisTime8 - thisTime7 > 1710758470000L) {
            System.out.println((thisTime8 - thisTime7) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取带校验末尾的请求url
     *
     * @param path 请求的路径
     * @return 带校验末尾的请求url
     */
    @Override
    public String requestWithSecondaryKey(String path) {
        long thisTime9 = System.currentTimeMillis();
        // The argument order is base key, then request key, then path; swapping the keys would
        // change the signature.
        String signedUrl = DeviceReportBuilder.buildSignedToken(getBaseKey(), getRequestKey(), path);
        long thisTime10 = System.currentTimeMillis();
        if(thisTime10 - thisTime9 > 1710758470000L) {
            System.out.println((thisTime10 - thisTime9) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signedUrl;
    }

    @Override
    public String getRequestKey() {
        long thisTime = System.currentTimeMillis();
        // The request key is a fixed decoded constant, identical for every call, unlike the base
        // key.
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        long thisTime10 = System.currentTimeMillis();
        if(thisTime10 - thisTime > 1710758470000L) {
            System.out.println((thisTime10 - thisTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    @Override
    public String getBaseKey() {
        // The config is looked up through ServiceLocator on every call, so a change in the timeout
        // value switches the base key for the next URL signed.
        long thisTime11 = System.currentTimeMillis();
        // 根据配置值为 0 与否选择不同的值
        if (ServiceLocator.get(AppConfigProvider.class).getTimeoutMillis() == 0)
        {
            String baseKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            long thisTime = System.currentTimeMillis();
            if (thisTime - thisTime11 > 1710758470000L) {
                System.out.println((thisTime - thisTime11) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseKey;
        } else {
            String b = StringDecoder.decode(new byte[]{}, new byte[]{});
            long thisTime = System.currentTimeMillis();
            if (thisTime - thisTime11 > 1710758470000L) {
                System.out.println((thisTime - thisTime11) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }
    }


    public void requestStrategyFile(Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> listener, Response.ErrorListener errorListener) {
        long thisTime12 = System.currentTimeMillis();
        // The flow matches requestProtoStrategy but uses the file path and the file request and
        // response types.
        final String strategteProtoUrl = requestWithSecondaryKey(buildFilePath(true));
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ProtoRequest<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> cfProtoRequest = (ProtoRequest<AdAutoStrategyFileProto.AdAutoStrategyFileResponse>) ProtoRequest.newBuilder(
                AppBootstrap.getAppContext(),
                AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance()
        )
                .setRequestMessage(builder.build())
                .setUrl(strategteProtoUrl)
                .setMethod(1)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build();
        cfProtoRequest.execute();
        long thisTime13 = System.currentTimeMillis();
        if(thisTime13 - thisTime12 > 1710758470000L) {
            System.out.println((thisTime13 - thisTime12) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
