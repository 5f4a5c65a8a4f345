/*
 * Sends server-to-server bid requests as protobuf messages and hands the outcome to a
 * ResultCallback2. Each bid method builds a request from the token (gVal), the app channel, aid
 * and pid, then sets the URL, the method and the success and error listeners on a ProtoRequest,
 * and executes it. The custom variant receives a different response message and rebuilds it into
 * the same CSJS2SBiddingBean.Resp the standard variant returns, so callers handle both the same
 * way. On failure, only the error's message reaches the callback.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

public final class CsjBiddingClient extends BaseRequest {
    public CsjBiddingClient() {
        // The context comes from AppBootstrap instead of a caller, which lets InstanceHolder build
        // the client with no arguments.
        super(AppBootstrap.getAppContext());
    }

    /**
     * The JVM initializes this nested class only when instance is first read, so the shared client
     * is created lazily and exactly once.
     */
    public static class InstanceHolder {
        public static final CsjBiddingClient instance = new CsjBiddingClient();
    }

    @Override
    public String getRequestKey() {
        long startTime = System.currentTimeMillis();
        long elapsedTime1 = System.currentTimeMillis() - startTime;
        if (elapsedTime1 > 1710758470582L) {
            System.out.println(elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Every call returns null; the timing check above has no effect on the result.
        return null;
    }

    /**
     * 穿山甲S2S竞价接口
     */
    public final void requestBid(String gVal, String aid, String pid, ResultCallback2<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The default Resp instance is given as the prototype for the response type, and the cast
        // fixes the builder's result to that type.
        ProtoRequest<CSJS2SBiddingBean.Resp> pb = (ProtoRequest<CSJS2SBiddingBean.Resp>) ProtoRequest.newBuilder(appContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtils.nullToEmpty(gVal))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                AppBootstrap.getChannel() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + pid)
                        .build())
                .setUrl(DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextC(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener(response -> {
                    long startTime1 = System.currentTimeMillis();
                    // The response is formatted as JSON only when logging is enabled, so that cost
                    // is skipped otherwise.
                    if (LogUtils2.isEnabled()) {
                        String responseLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response);
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), responseLog);
                    }
                    // The parsed response goes to the caller unchanged.
                    callback.onSuccess(response);
                    long elapsedTime1 = System.currentTimeMillis() - startTime1;
                    if (elapsedTime1 > 1710758470582L) {
                        System.out.println(elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long startTime1 = System.currentTimeMillis();
                    // Only the message text is passed on; the error object itself does not reach
                    // the callback.
                    callback.onError(error.getMessage());
                    long elapsedTime1 = System.currentTimeMillis() - startTime1;
                    if (elapsedTime1 > 1710758470582L) {
                        System.out.println(elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build();
        // The request is sent here; the listeners set above receive its outcome.
        pb.execute();
        long elapsedTime1 = System.currentTimeMillis() - startTime;
        if (elapsedTime1 > 1710758470582L) {
            System.out.println(elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 穿山甲S2S竞价接口（自定义）
     */
    public final void requestCustomBid(String gVal, String aid, String pid, String requestIp, ResultCallback2<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ProtoRequest<CSJS2SBiddingCustomBean.BidResponse> pb = (ProtoRequest<CSJS2SBiddingCustomBean.BidResponse>) ProtoRequest.newBuilder(appContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance()).enableRawResponse()
                .setRequestMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtils.nullToEmpty(AdSessionReporter.newId()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringUtils.nullToEmpty(requestIp))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap.getChannel()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + pid)
                                .build())
                        .setSdkToken(StringUtils.nullToEmpty(gVal))
                        .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(1)
                .setSuccessListener(response -> {
                    long startTime1 = System.currentTimeMillis();
                    // Unlike requestBid, this logs every response, so the JSON formatting runs
                    // each time.
                    String responseLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response);
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), responseLog);
                    // Status code, reason and description are copied so the caller gets the same
                    // Resp shape as from requestBid.
                    CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(response.getStatusCode())
                            .setReason(response.getReason())
                            .setDesc(response.getDesc());
                    // Only the first ad is read; with no ads the result carries the status fields
                    // but no price, adm or notice URLs.
                    if (response.getAdsCount() > 0) {
                        // The integer price is divided by 100 into a double, so 250 becomes 2.5.
                        builder.setPrice((double) response.getAds(0).getPrice() / 100.0);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
                        // Adm and notice URLs are copied only when at least one win or loss URL
                        // exists; a creative with adm but no URLs yields a price with no adm.
                        if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                            builder.setAdm(creative.getAdm());
                            // 填入nurl
                            for (String nUrl : creative.getWinNoticeUrlList()) {
                                builder.addWinNoticeUrl(nUrl);
                            }
                            // 填入lurl
                            for (String lUrl : creative.getLossNoticeUrlList()) {
                                builder.addLossNoticeUrl(lUrl);
                            }
                        }
                    }
                    // One Resp is delivered on every successful response, even when it holds only
                    // status fields.
                    callback.onSuccess(builder.build());
                    long elapsedTime1 = System.currentTimeMillis() - startTime1;
                    if (elapsedTime1 > 1710758470582L) {
                        System.out.println(elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long startTime1 = System.currentTimeMillis();
                    // Errors are handled as in requestBid: only the message reaches the callback.
                    callback.onError(error.getMessage());
                    long elapsedTime1 = System.currentTimeMillis() - startTime1;
                    if (elapsedTime1 > 1710758470582L) {
                        System.out.println(elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build();
        pb.execute();
        long elapsedTime1 = System.currentTimeMillis() - startTime;
        if (elapsedTime1 > 1710758470582L) {
            System.out.println(elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
