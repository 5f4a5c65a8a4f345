/*
 * Builds and sends the ad configuration requests. Each public request method first derives a
 * signed URL through requestWithSecondaryKey, which combines the path from getRequestKey with a
 * key chosen by Flags.isTestMode. It then sends either a JSON body through JsonObjectRequester or
 * a protobuf message through ProtoRequest. Bodies are filled from state read at call time: the
 * network type, the SyncState counter, any strategy id cached per position in AdConfigCache, and
 * the target loaded from AdVersionRegistry. requestAdPosition converts its protobuf response into
 * a PositionConfigBean before handing it to the caller's listener.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * 请求主配接口
 */
public class AdConfigRequester extends BaseRequest {

    private static final String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdConfigRequester(Context context) {
        super(context);
    }

    /**
     * Supplies the path part that requestWithSecondaryKey folds into every signed URL built here.
     */
    @Override
    public String getRequestKey() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    @Override
    public String requestWithSecondaryKey(String requestKey) {
        long startTime = System.currentTimeMillis();
        // The URL is the signed token built from getStateTextF(), this class's request path and
        // the caller's key, so changing getRequestKey changes the URL of every request method
        // below.
        String url = DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextF(), getRequestKey(), requestKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Sends an empty JSON body with no device or position fields, unlike requestWithParams.
     */
    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Flags.isTestMode picks which of two keys is signed into the URL. The flag is read on
        // every call, so switching it affects the next request.
        String key = Flags.isTestMode
                ? requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Volley's DefaultRetryPolicy(15000, 3, 1.0f) below gives a 15000 ms timeout and up to 3
        // retries with a multiplier of 1.0, so the timeout stays at 15000 ms and one call makes at
        // most 4 attempts.
        JSONObject body = new JSONObject();
        ((JsonObjectRequester) JsonObjectRequester.createBuilder(AppBootstrap.getAppContext())
                .setUrl(key)
                .setBody(body)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build())
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as requestConfig, with its own pair of keys for the URL and an empty body.
     */
    public void requestConfigFallback(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String key = Flags.isTestMode
                ? requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        ((JsonObjectRequester) JsonObjectRequester.createBuilder(AppBootstrap.getAppContext())
                .setUrl(key)
                .setBody(body)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build())
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends host and tag together with the current network type and SyncState count, so the body
     * reflects device state at the moment of the call.
     */
    public void requestWithParams(
        String host,
        String tag,
        Response.Listener<JSONObject> listener,
        Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String key = Flags.isTestMode
                ? requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any exception thrown while filling the body or building and starting the request, such
        // as a JSONException from put, is wrapped in a VolleyError and delivered to errorListener,
        // so callers see a single error path.
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeUtil.getNetworkTypeName(AppBootstrap.getAppContext()));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SyncState.getInstance().getCount());
            // The cached strategy id for this host is sent only when AdConfigCache already holds
            // the position. Otherwise the field is left out and the miss is only logged.
            if (AdConfigCache.containsPositionId(host)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigCache.getStrategyId(host));
            } else {
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + host, StringDecoder.decode(new byte[]{}, new byte[]{}) + host + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdVersionRegistry.AdTarget target = AdVersionRegistry.loadTarget(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag is added only when a target is loaded and its code is at least 220. A null
            // target or a code of 219 leaves the field absent.
            if (target != null && target.targetCode >= 220) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
            ((JsonObjectRequester) JsonObjectRequester.createBuilder(AppBootstrap.getAppContext())
                    .setUrl(key)
                    .setBody(body)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build())
                    .execute();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the JSON methods, this builds a protobuf AdConfigRequest from connectionState and has
     * no catch, so exceptions thrown while building propagate to the caller instead of reaching
     * errorListener.
     */
    public void requestAdPosition(ConnectionState connectionState,
                                  final Response.Listener<PositionConfigBean> listener,
                                  final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String key = Flags.isTestMode
                ? requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // nullToEmpty keeps a null host, tag or network name out of the protobuf setters, which
        // reject null in generated Java code. The SyncState count is narrowed to int with a cast.
        AdConfigProto.AdConfigRequest.Builder requestBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringUtils.nullToEmpty(connectionState.getHost()))
                .setSessionId(StringUtils.nullToEmpty(connectionState.getTag()))
                .setRealtimeBid(true)
                .setNetworkType(StringUtils.nullToEmpty(NetworkTypeUtil.getNetworkTypeName(AppBootstrap.getAppContext())))
                .setOperationCount((int) SyncState.getInstance().getCount())
                .setRealTimeBidType(connectionState.getMode());
        if (AdConfigCache.containsPositionId(connectionState.getHost())) {
            requestBuilder.setPreStgId(StringUtils.nullToEmpty(AdConfigCache.getStrategyId(connectionState.getHost())));
        } else {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + connectionState.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}) + connectionState.getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdVersionRegistry.AdTarget target = AdVersionRegistry.loadTarget(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (target != null && target.targetCode >= 220) {
            requestBuilder.setBidSupport(true);
        }
        // Level, score and metrics are optional. Level is set only when positive, so 0 or a
        // negative level stays unset, and score and metrics are set only when non-null.
        if (connectionState.getLevel() > 0) {
            requestBuilder.setStgType(connectionState.getLevel());
        }
        if (connectionState.getScore() != null) {
            requestBuilder.setCachePrice(connectionState.getScore());
        }
        if (connectionState.getMetrics() != null) {
            requestBuilder.putAllMaxBidEcpmMap(connectionState.getMetrics());
        }

        // Supported positions get a single-attempt policy without retries
        DefaultRetryPolicy retryPolicy = null;
        // For supported hosts the timeout comes from the cached config's retryCount, or 5000 ms
        // when no config is cached. For other hosts retryPolicy stays null and is passed as is to
        // the builder.
        if (AdPositionManager.getInstance().supportsStyle(connectionState.getHost())) {
            AdStrategyConfig config = AdConfigCache.loadSourceConfig();
            int timeout = config != null ? config.retryCount : 5000;
            retryPolicy = new DefaultRetryPolicy(timeout, 0, 1.0f);
        }
        ((ProtoRequest) ProtoRequest.newBuilder(AppBootstrap.getAppContext(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestMessage(requestBuilder.build())
                .setUrl(key)
                .setMethod(1)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(resp -> {
                    // The raw AdConfigResp is converted to a PositionConfigBean before delivery.
                    // With a null listener the response is dropped without conversion.
                    long responseStartTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onResponse(AdConfigConverter.convertAdConfigResp(resp));
                    }
                    long responseElapsed = System.currentTimeMillis() - responseStartTime;
                    if (responseElapsed > 1710758470005L) {
                        System.out.println(responseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                .build())
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports only the current SyncState count in the JSON body, with the same retry policy and
     * error wrapping as requestWithParams.
     */
    public void requestOperationStats(Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String key = Flags.isTestMode
                ? requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : requestWithSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SyncState.getInstance().getCount());
            ((JsonObjectRequester) JsonObjectRequester.createBuilder(AppBootstrap.getAppContext())
                    .setUrl(key)
                    .setBody(body)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build())
                    .execute();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
