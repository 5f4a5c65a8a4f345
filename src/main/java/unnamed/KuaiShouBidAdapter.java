/*
 * Requests a server-to-server bid for one ad unit and hands the reply to a ResultCallback2 as a
 * protobuf Resp. requestBid is the entry point and reads the AdStrategyConfigManager switch to
 * pick a path. When the switch is on, a hand-built JSON body is posted through a Volley queue, and
 * the JSON reply is mapped field by field into a Resp. When it is off, a protobuf Req is sent
 * through ProtoRequest and its Resp is passed on as is. Both paths report through onSuccess or
 * onError, and callers normally reach one shared adapter through getInstance and the nested
 * holder.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBidAdapter extends BaseRequest{

    /**
     * Holds the shared adapter. The JVM creates it when the holder class is first initialized,
     * which happens on the first getInstance call, and class initialization runs only once.
     */
    public static class InstanceHolder{
        private static final KuaiShouBidAdapter instance = new KuaiShouBidAdapter();

        private InstanceHolder() {}

        public static KuaiShouBidAdapter getInstance() {
            long startTime = System.currentTimeMillis();
            KuaiShouBidAdapter holderInstance = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            // The elapsed-time check only prints a line when it fires and has no effect on the
            // instance returned.
            if (elapsed > 1710758469859L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holderInstance;
        }
    }

    public KuaiShouBidAdapter() {
        // Uses the application context from AppBootstrap instead of one supplied by the caller, so
        // an instance can be built with no arguments.
        super(AppBootstrap.getAppContext());
    }

    /**
     * Delegates to the holder, so every caller of this method gets the same adapter, although the
     * public constructor can still create separate ones.
     */
    public static KuaiShouBidAdapter getInstance(){
        long startTime = System.currentTimeMillis();
        KuaiShouBidAdapter adapter = KuaiShouBidAdapter.InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469859L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adapter;
    }

    /**
     * Posts the bid request as JSON and builds a Resp from the JSON reply.
     */
    private final void sendDirectRequest(
            String sdkToken,
            String adUnitId,
            String configHost,
            String resettleUrl,
            ResultCallback2<KuaiShouS2SBiddingBean.Resp> callback) {
        // The JSON body carries the token, the config value and resettleUrl, plus a one-entry
        // impression list for adUnitId. This method returns as soon as the request is queued; the
        // reply is handled later by the listeners.
        long startTime = System.currentTimeMillis();
        // The endpoint is a fixed decoded constant. The listeners below capture it as well, so
        // their log lines name the same URL that was posted to.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            JSONObject requesJsonObject = new JSONObject();
            // configHost is the strategy config tag that requestBid passes in, not a host the
            // caller chooses directly.
            requesJsonObject.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    configHost);
            requesJsonObject.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    resettleUrl);
            requesJsonObject.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sdkToken);

            // The impression list always holds a single entry for adUnitId with a second field
            // fixed at 1, and put(0, ...) places that entry at the first index of the new array.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adUnitId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            jsonArray.put(0, jsonObject);

            requesJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    jsonArray);
            // Logs the endpoint and the serialized body before queueing, so the local log shows
            // exactly what was sent.
            LogUtils2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(url);
            LogUtils2.logInfoLocal(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sb.toString());

            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb2.append(requesJsonObject.toString());
            LogUtils2.logInfoLocal(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sb2.toString());
            LogUtils2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The request is only added to the queue here. The two lambdas run when Volley
            // delivers a reply or a failure, so on the normal path no callback has fired by the
            // time this method returns.
            RequestQueues.getRequestQueue(AppBootstrap.getAppContext()).add(new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    requesJsonObject,
                    response -> {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils2.logVerbose(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        StringBuilder responseSb = new StringBuilder();
                        responseSb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        responseSb.append(url);
                        LogUtils2.logInfoLocal(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                responseSb.toString());
                        StringBuilder responseSb2 = new StringBuilder();
                        responseSb2.append(
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        responseSb2.append(
                                response.toString()
                        );
                        LogUtils2.logInfoLocal(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                responseSb2.toString());
                        LogUtils2.logVerbose(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));

                        try {
                            // Missing fields fall back to defaults instead of throwing: -1 for
                            // result and llsid, and an empty string for the text fields. For
                            // example, a reply with no llsid still builds a Resp, and its request
                            // id becomes "-1".
                            long result = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            String error_msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            long llsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder();
                            builder.setResult(result);
                            builder.setErrorMsg(error_msg);
                            builder.setLlsid(llsid);
                            String egid = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            builder.setEgid(egid);
                            String cookie = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            builder.setCookie(cookie);
                            String impAdInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            builder.setImpAdInfo(impAdInfo);
                            String extra = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            builder.setExtra(extra);
                            // optJSONArray returns null for a missing or non-array field, so a
                            // reply without bids still yields a Resp, just with an empty bid list.
                            JSONArray ad_bids = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (ad_bids != null && ad_bids.length() > 0) {
                                int len = ad_bids.length();
                                for (int i = 0; i < len; i++) {
                                    // Array entries that are not JSON objects are skipped, so the
                                    // bid list can be shorter than the array. Creative id defaults
                                    // to -1 and both ecpm values default to 0 when they are
                                    // absent.
                                    JSONObject bidObject = ad_bids.optJSONObject(i);
                                    if (bidObject != null) {
                                        KuaiShouS2SBiddingBean.AdBids.Builder bBuilder = KuaiShouS2SBiddingBean.AdBids.newBuilder();
                                        bBuilder.setCreativeId(bidObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
                                        bBuilder.setEcpm(bidObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
                                        bBuilder.setBidEcpm(bidObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
                                        bBuilder.setWinNoticeUrl(bidObject.optString(
                                                StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                                        bBuilder.setLossNoticeUrl(bidObject.optString(
                                                StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                                        );
                                        builder.addAdBids(bBuilder.build());
                                    }
                                }
                            }
                            // The request id is llsid converted by string concatenation; for
                            // example, llsid 12345 gives "12345".
                            KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + llsid).setKsOriginResponse(builder.build()).build();
                            callback.onSuccess(resp);
                        } catch (Exception e) {
                            String message = e.getMessage();
                            callback.onError(message);
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1710758469860L) {
                            System.out.println(callbackElapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    },
                    errorInfo -> {
                        long callbackStart = System.currentTimeMillis();
                        // Starts from a fixed fallback message and replaces it with the error's
                        // message when an error object is present; that message can still be null.
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (errorInfo != null) {
                            message = errorInfo.getMessage();
                        }
                        LogUtils2.logVerbose(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));

                        StringBuilder errorSb = new StringBuilder();
                        errorSb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        errorSb.append(url);
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                errorSb.toString());

                        StringBuilder errorSb2 = new StringBuilder();
                        errorSb2.append(
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        errorSb2.append(message);
                        String message_content = errorSb2.toString();
                        LogUtils2.logInfoLocal(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                message_content
                        );
                        LogUtils2.logVerbose(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // onError runs after both log lines on every failure delivery, so the log
                        // entry always comes before the caller's error handling.
                        callback.onError(message);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1710758469860L) {
                            System.out.println(callbackElapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
            ));
        } catch (Exception e) {
            // Covers failures while building the body or queueing the request. Here onError runs
            // synchronously, before this method returns, unlike the listener paths.
            String message = e.getMessage();
            callback.onError(message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469860L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a protobuf Req holding the token and one impression for the ad unit, and forwards the
     * Resp from ProtoRequest to the callback unchanged.
     */
    private void requestBidViaNetwork(
            String sdkToken,
            String adUnitId,
            ResultCallback2<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // adUnitId must parse as a decimal long. Otherwise Long.parseLong throws
        // NumberFormatException (also for null) before the request is built. Nothing in this
        // method catches it, so the callback is not called and the exception reaches the caller of
        // requestBid.
        ProtoRequest request = (ProtoRequest) ProtoRequest
                .newBuilder(
                        appContext,
                        KuaiShouS2SBiddingBean.Resp.getDefaultInstance()
                )
                .setRequestMessage(
                        KuaiShouS2SBiddingBean.Req
                                .newBuilder()
                                .setSdkToken(
                                        StringUtils.nullToEmpty(sdkToken)
                                )
                                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                        .setPosId(Long.parseLong(adUnitId))
                                        .build()
                                )
                                .build()
                )
                .setUrl(
                        DeviceReportBuilder.buildSignedToken(
                                DeviceReportBuilder.getStateTextC(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                        )
                .setMethod(1)
                .setSuccessListener(resp -> {
                    long callbackStart = System.currentTimeMillis();
                    // Checking isEnabled first means the whole Resp is not rendered as text when
                    // logging is off.
                    if (LogUtils2.isEnabled()) {
                        LogUtils2.logInfoLocal(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp)
                        );
                    }
                    callback.onSuccess(
                            resp
                    );
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1710758469860L) {
                        System.out.println(callbackElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    long callbackStart = System.currentTimeMillis();
                    // Only the message string, which may be null, reaches the callback; the error
                    // object itself is not passed on.
                    callback.onError(e.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1710758469860L) {
                        System.out.println(callbackElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469860L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求竞价的接口
     */
    public final void requestBid(
            String sdkToken,
            String adUnitId,
            String resettleUrl,
            ResultCallback2<KuaiShouS2SBiddingBean.Resp> callback
    ) {
        long startTime = System.currentTimeMillis();
        // The switch is read on every call, so changing it affects the next bid. resettleUrl is
        // used only on the JSON path and is ignored when the protobuf path runs.
        if (AdStrategyConfigManager.getInstance().isSwitchOn()) {
            sendDirectRequest(sdkToken, adUnitId, AdStrategyConfigManager.getInstance().getConfigTag(), resettleUrl , callback);
        } else {
            requestBidViaNetwork(sdkToken, adUnitId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469859L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBaseKey() {
        long startTime = System.currentTimeMillis();
        // Returns the same DeviceReportBuilder state text that requestBidViaNetwork passes as the
        // first argument when it builds its request URL.
        String base64Signed = DeviceReportBuilder.getStateTextC();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469860L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return base64Signed;
    }

    @Override
    public String getRequestKey() {
        long startTime = System.currentTimeMillis();
        // Returns a fixed decoded constant, so every call yields the same key regardless of
        // adapter state.
        String baseToken = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469860L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseToken;
    }
}
