/*
 * Loads Kuaishou server-to-server bidding ads. requestBid checks that bidding is enabled, gets a
 * bid token from the Kuaishou SDK using the scene from buildScene, and sends it through
 * KuaiShouBidAdapter. A response with result 1 and at least one bid keeps the first bid: its ecpm
 * goes into the win notice URL, the response is rebuilt and stored as JSON in bidResponse, and
 * notifyBidWin binds the price and notice URLs. Any other outcome goes through reportFailure,
 * which posts startLoad to the main thread. onStart and onFinish fill the URL templates held in
 * extraData and token, then send HTTP requests whose callbacks only write debug logs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手 S2S 竞价广告加载基类
 */
public abstract class KuaiShouBidAd extends BaseAdLoader {

    /**
     * State codes written into the onStart report URL. STATE_EMPTY is chosen only when the winning
     * source name matches one specific string, and STATE_FILLED in every other case.
     */
    private static final int STATE_EMPTY = 1;
    private static final int STATE_FILLED = 2;

    /**
     * 竞胜时 响应结构 ,后续用以创建场景等
     */
    public String bidResponse;

    /**
     * Passes every argument to BaseAdLoader unchanged and sets no state of its own, so bidResponse
     * stays null until a bid is won.
     */
    public KuaiShouBidAd(Context context,
                         LoadableComponent loadableComponent,
                         PositionConfigBean.PositionConfigItem positionConfigItem,
                         AdEventListener2 adLoadListener,
                         AdState adState,
                         String appId) {
        super(context, loadableComponent, positionConfigItem, adLoadListener, adState, appId);
    }

    /**
     * Success listener for the report request sent by onStart; it only writes a debug log.
     */
    private void reportResponse(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}),
                StringDecoder.iIll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取快手竞价请求 token
     *
     * @return 竞价请求 token，sdk 未初始化时为 null
     */
    private String requestBidToken() {
        // When the SDK load manager is null, returns null without building a scene. requestBid
        // treats null and empty tokens the same way and reports code 504.
        long currentTimeMillis = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469839L) {
                System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The scene comes from buildScene, so it includes bidResponse only if a previous win
        // already set it.
        String token = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * 竞价成功后绑定竞价数据
     *
     * @param bidResponse   竞价响应 json
     */
    public static void notifyBidWin(final KuaiShouBidAd adLoader, final String bidResponse,
                                    Double bidEcpm, String winNoticeUrl, String lossNoticeUrl) {
        // Static, so the anonymous bid callback can pass the outer instance explicitly. The caller
        // has already divided the price by 100, and the loss URL is passed through unmodified.
        long currentTimeMillis = System.currentTimeMillis();
        adLoader.bindData(bidResponse, bidEcpm, winNoticeUrl, lossNoticeUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the report request sent by onFinish; it only logs.
     */
    private void reportSuccess(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}),
                StringDecoder.iIll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the onStart report request; the error is not rethrown or retried.
     */
    private void reportError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}),
                StringDecoder.iIll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the main thread after runOnWorker posts it. When cancelled is set at that moment,
     * nothing is reported and onStart is skipped.
     */
    private void startLoad(String code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (cancelled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469839L) {
                System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        clearState();
        // The failure text is the code and message joined by a fixed separator string.
        onLoadFailed(code + StringDecoder.iIll(new byte[]{}, new byte[]{}) + msg);
        // Called after the failure is reported, so the extraData report (if any) also goes out for
        // a lost or failed bid.
        onStart();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败时adloader 失败透传接口
     *
     * @param adLoader adloader 实例
     * @param code     错误码
     * @param msg      错误message
     */
    public static void reportFailure(final KuaiShouBidAd adLoader, String code, String msg) {
        // Static entry point used by the bid callbacks, for example with code 510 on an adapter
        // error. It only forwards to runOnWorker.
        long currentTimeMillis = System.currentTimeMillis();
        adLoader.runOnWorker(code, msg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    private void runOnWorker(final String errorCode, final String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        // Posts to the main thread rather than running inline. Because the lambda captures the
        // code and message, cancelled is checked when the task runs, not when it is posted.
        ThreadHandlers.postToMainThread(() -> startLoad(errorCode, msg));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败通知请求出错
     *
     * @param error 错误
     */
    private void reportRequestError(VolleyError error) {
        // Error listener for the onFinish report request; it only logs.
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}),
                StringDecoder.iIll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is sent when extraData is null.
        if (extraData != null) {
            // A null winningLoader gives an empty source name, which then goes through the same
            // string comparisons as a real name.
            AdLoader loader = winningLoader;
            String winNamedAdSdk;
            if (loader != null) {
                winNamedAdSdk = loader.getSourceName();
            } else {
                winNamedAdSdk = "";
            }
            int state = STATE_FILLED;
            if (winNamedAdSdk.equals(StringDecoder.iIll(new byte[]{}, new byte[]{}))) {
                state = STATE_EMPTY;
            }
            // This local adId hides the adId field used by buildScene and requestBid. It keeps its
            // default value under STATE_EMPTY. Under STATE_FILLED, it is chosen from three known
            // source names plus a fallback.
            String adId = StringDecoder.iIll(new byte[]{}, new byte[]{});
            if (state == STATE_FILLED) {
                if (winNamedAdSdk.equals(StringDecoder.iIll(new byte[]{}, new byte[]{}))) {
                    adId = StringDecoder.iIll(new byte[]{}, new byte[]{});
                } else if (winNamedAdSdk.equals(StringDecoder.iIll(new byte[]{}, new byte[]{}))) {
                    adId = StringDecoder.iIll(new byte[]{}, new byte[]{});
                } else if (winNamedAdSdk.equals(StringDecoder.iIll(new byte[]{}, new byte[]{}))) {
                    adId = StringDecoder.iIll(new byte[]{}, new byte[]{});
                } else {
                    adId = StringDecoder.iIll(new byte[]{}, new byte[]{});
                }
            }
            // Three chained replace calls, each replacing every occurrence of its placeholder: one
            // with winPrice, one with the state number (for example "2" for STATE_FILLED), and one
            // with adId.
            String reportSuccessUrl = extraData.replace(StringDecoder.iIll(new byte[]{}, new byte[]{}), String.valueOf(winPrice))
                    .replace(StringDecoder.iIll(new byte[]{}, new byte[]{}), String.valueOf(state))
                    .replace(StringDecoder.iIll(new byte[]{}, new byte[]{}), adId);
            // Logs both the raw template and the filled URL, so the substitutions can be checked
            // in debug logs.
            LogUtils2.logDebug(logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}) + extraData);
            LogUtils2.logDebug(logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}) + reportSuccessUrl);
            ((CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext())
                    .setUrl(reportSuccessUrl)
                    .setSuccessListener(this::reportResponse)
                    .setErrorListener(this::reportError)
                    .build())
                    .execute();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the token field, not the local token in requestBid, which hides it. No request is
        // sent while the field is null.
        if (token != null) {
            LogUtils2.logDebug(logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}) + getEcpm());
            // Fills one placeholder with getEcpm() and another with floorPrice before sending the
            // report request.
            String reportFailUrl = token.replace(StringDecoder.iIll(new byte[]{}, new byte[]{}), String.valueOf(getEcpm()))
                    .replace(StringDecoder.iIll(new byte[]{}, new byte[]{}), String.valueOf(floorPrice));
            LogUtils2.logDebug(logTag + StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}) + reportFailUrl);
            ((CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext())
                    .setUrl(reportFailUrl)
                    .setSuccessListener(this::reportSuccess)
                    .setErrorListener(this::reportRequestError)
                    .build())
                    .execute();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载快手 S2S 竞价广告
     */
    @Override
    public void requestBid() {
        long currentTimeMillis = System.currentTimeMillis();
        // With bidding disabled, onReset is called and no SDK or network call is made.
        if (!isBidEnabled()) {
            onReset();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469838L) {
                System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // This local token hides the token field that onFinish uses as a URL template.
        String token = requestBidToken();
        if (TextUtils.isEmpty(token)) {
            // Calls runOnWorker directly, which has the same effect as reportFailure with code
            // 504.
            runOnWorker(String.valueOf(504), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469838L) {
                System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The app id is looked up from the config provider by the request params' label. The
        // outcome arrives only through the ResultCallback2 methods below.
        KuaiShouBidAdapter.getInstance().requestBid(token, this.adId, AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()), new ResultCallback2() {

            @Override
            public void onSuccess(Object data) {
                long currentTimeMillis = System.currentTimeMillis();
                // The cast assumes the adapter delivers a Resp. Any other type throws
                // ClassCastException out of onSuccess, and no failure is reported.
                final KuaiShouS2SBiddingBean.Resp ksOriginResponse = (KuaiShouS2SBiddingBean.Resp) data;
                handleResponse(ksOriginResponse);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1710758469838L) {
                    System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // Code 510 marks an error reported by the adapter itself, as opposed to a bid
                // result from Kuaishou.
                reportFailure(KuaiShouBidAd.this, String.valueOf(510), msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1710758469838L) {
                    System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(KuaiShouS2SBiddingBean.Resp ksOriginResponse) {
                long currentTimeMillis = System.currentTimeMillis();
                final KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResp = ksOriginResponse.getKsOriginResponse();
                String kstatusCode = String.valueOf(ksOriginResp.getResult());
                String message = ksOriginResp.getErrorMsg();
                List<KuaiShouS2SBiddingBean.AdBids> adBids = ksOriginResp.getAdBidsList();
                // A win needs result 1 and a non-empty bid list. Only the first bid is used, and
                // any others are ignored.
                if (ksOriginResp.getResult() == 1 && !adBids.isEmpty()) {
                    KuaiShouS2SBiddingBean.AdBids adBids0 = adBids.get(0);
                    if (!TextUtils.isEmpty(String.valueOf(adBids0.getBidEcpm()))) {
                        String winNoticeUrl = adBids0.getWinNoticeUrl();
                        // ep comes from getEcpm(), not getBidEcpm(). It is written back into the
                        // rebuilt bid as bidEcpm and used for the price below.
                        long ep = adBids0.getEcpm();
                        if (!TextUtils.isEmpty(winNoticeUrl)) {
                            // Replaces every placeholder occurrence with the ecpm value. A null or
                            // empty win URL is left as it is.
                            winNoticeUrl = winNoticeUrl.replace(StringDecoder.iIll(new byte[]{}, new byte[]{}), String.valueOf(ep));
                        }
                        // An exception while rebuilding or printing the response falls through to
                        // the failure path with code 512.
                        try {
                            // 用实际 ecpm 和竞胜地址重建竞价响应
                            final KuaiShouS2SBiddingBean.KsOriginResponse response =
                                    ksOriginResp.toBuilder()
                                            .setAdBids(0, ksOriginResp.getAdBids(0)
                                                    .toBuilder()
                                                    .setBidEcpm(ep)
                                                    .setWinNoticeUrl(winNoticeUrl)
                                                    .build())
                                            .build();
                            // Stored before notifyBidWin, so any scene built afterwards by
                            // buildScene carries the win response.
                            bidResponse = JsonFormat.printToString(response);
                            // Divides ecpm by 100 as a double; for example, 1234 becomes 12.34.
                            Double tempPrice = adBids0.getEcpm() / 100d;
                            notifyBidWin(KuaiShouBidAd.this, bidResponse, tempPrice, winNoticeUrl, adBids0.getLossNoticeUrl());
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1710758469838L) {
                                System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                            }
                            // Returning here skips the failure report below.
                            return;
                        } catch (Exception e) {
                            // Overrides Kuaishou's result code and message, so the failure reports
                            // the local exception instead.
                            kstatusCode = String.valueOf(512);
                            message = StringDecoder.iIll(new byte[]{}, new byte[]{});
                        }
                    }
                }
                // 竞价失败
                String eCode = TextUtils.isEmpty(kstatusCode) ? String.valueOf(512) : kstatusCode;
                // Reached when result is not 1, the bid list is empty, or rebuilding threw. For
                // example, result 0 with an SDK message reports code "0" and that message. An
                // empty message is replaced by a fixed fallback string.
                String eMsg = TextUtils.isEmpty(message) ? StringDecoder.iIll(new byte[]{}, new byte[]{}) : message;
                reportFailure(KuaiShouBidAd.this, eCode, eMsg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1710758469838L) {
                    System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469838L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null map or a missing key leaves statistics unchanged. A present value is stored through
     * its toString().
     */
    public void applyExtras(Map<String, Object> extraParams) {
        long currentTimeMillis = System.currentTimeMillis();
        if (extraParams != null) {
            Object extraValue = extraParams.get(StringDecoder.iIll(new byte[]{}, new byte[]{}));
            if (extraValue != null) {
                statistics.setExtraInfo(extraValue.toString());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建快手广告场景
     *
     * @return 场景 builder
     */
    public KsScene.Builder buildScene() {
        long currentTimeMillis = System.currentTimeMillis();
        // Long.parseLong throws NumberFormatException when adId is null or not numeric, and the
        // exception propagates to requestBidToken's caller.
        final KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adId));
        // User id and media extra are passed under two fixed keys as reward callback extra data.
        Map<String, String> extMap = new HashMap<>();
        extMap.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), getUserId());
        extMap.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), getMediaExtra());
        builder.rewardCallbackExtraData(extMap);

        // Before a win, bidResponse is null, so the scene used for the first token request carries
        // no bid response.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Always returns true, whatever the bid or load state.
     */
    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void reportExtraInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdInfo adInfo;
        try {
            // A wrong type or any other throwable is caught, logged locally, and treated as no ad
            // info.
            adInfo = (AdInfo) getExtraInfo();
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtils2.logErrorLocal(null, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            adInfo = null;
        }
        if (adInfo != null) {
            if (adInfo.adBaseInfo != null) {
                // With an app name, records the app, corporation and package names. Otherwise only
                // the product name is stored as the app name, and corporation and package are left
                // untouched.
                if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                    statistics.setAppName(adInfo.adBaseInfo.appName);
                    statistics.setCorporationName(adInfo.adBaseInfo.corporationName);
                    statistics.setPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    statistics.setAppName(adInfo.adBaseInfo.productName);
                }
                // The description is recorded whenever adBaseInfo exists, in both branches.
                statistics.setDescription(adInfo.adBaseInfo.adDescription);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Readiness depends only on isBidEnabled(), not on whether a bid was won.
     */
    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ready = isBidEnabled();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469839L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * When the SDK load manager is null, the state is cleared, a load failure is reported, and the
     * runnable never runs. Otherwise the runnable runs synchronously on the caller's thread.
     */
    public void runWhenSdkReady(final Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            clearState();
            onLoadFailed(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469838L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

}
