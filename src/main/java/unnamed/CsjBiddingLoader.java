/*
 * Base class for ad loaders that get their bid from a server-to-server bidding client and then
 * send tracking, win-notice and impression URLs. requestBid sends the subclass payload through
 * CsjBiddingClient. On success the response is moved to the main thread: a matching status with
 * non-empty markup goes to bindData with the price and both notice lists, and every other outcome
 * goes through submitTimedRequest, which clears state, reports a load failure and runs onStart.
 * The URL lists come from the inherited fields extraData and token, read as JSON string arrays,
 * and buildAdSlot turns the current settings and adMarkup into an AdSlot.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjBiddingLoader extends BaseAdLoader {

    /**
     * Overwritten by every bid response, before its status is checked. buildAdSlot sends it with
     * withBid only when it is non-empty. resetState calls replace on it directly, so it must be
     * non-null whenever resetState runs with force refresh off.
     */
    public String adMarkup;
    /**
     * Defaults to false; only when true does buildAdSlot ask the builder for render control.
     */
    public boolean renderControlEnabled;

    /**
     * Passes every argument to BaseAdLoader unchanged; this class adds no construction state of
     * its own.
     */
    public CsjBiddingLoader(Context context, LoadableComponent loadable, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener2 adEventListener, AdState adState, String adSourceKey) {
        super(context, loadable, positionConfig, adEventListener, adState, adSourceKey);
    }

    @Override
    public void sendExposureUrls() {
        long startTime = System.currentTimeMillis();
        // The base exposure handling runs first, so these extra URLs always follow it.
        super.sendExposureUrls();

        // A null result from parsing extraData skips the loop, so no request is sent.
        List<String> urlList = JSON.parseArray(extraData, String.class);
        if (urlList != null) {
            for (String url : urlList) {
                // Reassigning the loop variable changes only the text sent, not the parsed list; a
                // URL without the first substring is sent as it is.
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                // Both listeners only log, so a failed tracking request is neither retried nor
                // reported as a load failure.
                CachedStringRequest request = (CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext()).setUrl(url).setSuccessListener(response -> logTrackSuccess(response)).setErrorListener(error -> logTrackError(error)).build();
                request.execute();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        if (token != null && isBidEnabled()) {
            List<String> urlList = JSON.parseArray(token, String.class);
            if (urlList != null) {
                for (String url : urlList) {
                    CachedStringRequest request = (CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext()).setUrl(url).setSuccessListener(response -> logImpressionSuccess(response)).setErrorListener(error -> logImpressionError(error)).build();
                    request.execute();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Fills the winning price and the winning source into each notice URL before sending it.
    @Override
    public void onStart() {
        // runTimedRequest also calls this method after a failed bid, so these notices go out on
        // the failure path too, provided extraData is set and bidding is enabled.
        long startTime = System.currentTimeMillis();

        if (extraData != null && isBidEnabled()) {
            // Stays empty when there is no winning loader or its source name matches no case, so
            // the substituted value is then empty text.
            String adSource = "";
            AdLoader loader = winningLoader;
            if (loader != null) {
                // getSourceName must not return null here, because hashCode is called on it
                // directly.
                String sourceKey = loader.getSourceName();
                // The hash only picks a candidate case and equals confirms it, so a name whose
                // hash matches but whose text differs leaves adSource empty.
                switch (sourceKey.hashCode()) {
                    case -1818601297:
                        if (sourceKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            adSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        break;
                    case -660666483:
                        if (sourceKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            adSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        break;
                    case 70423:
                        if (sourceKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            adSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        break;
                    case 93498907:
                        if (sourceKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            adSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        break;
                    case 1202078029:
                        if (sourceKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            adSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        break;
                    default:
                        break;
                }
            }

            // Each URL gets three substitutions in this order: a fixed one, then winPrice as
            // String.valueOf text, then adSource. Because the order is fixed, a substituted value
            // that holds a later substring would itself be replaced by the later step.
            List<String> urlList = JSON.parseArray(extraData, String.class);
            if (urlList != null) {
                for (String url : urlList) {
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            String.valueOf(winPrice));
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adSource);

                    LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource);
                    CachedStringRequest request = (CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext()).setUrl(url).setSuccessListener(response -> logWinNoticeSuccess(response)).setErrorListener(error -> logWinNoticeError(error)).build();
                    request.execute();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed message for a tracking request that succeeded; the response body is ignored.
     */
    private void logTrackSuccess(String response) {
        long startTime = System.currentTimeMillis();

        LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed message for a tracking request that failed; the VolleyError is not read.
     */
    private void logTrackError(VolleyError error) {
        long startTime = System.currentTimeMillis();

        LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed message for a win notice that succeeded, without reading the response.
     */
    private void logWinNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();

        LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed message for a win notice that failed; nothing is retried.
     */
    private void logWinNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();

        LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the other log helpers, this one logs under the bare logTag with no added suffix.
     */
    private void logImpressionSuccess(String response) {
        long startTime = System.currentTimeMillis();

        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an impression request failure under the bare logTag; the error object is ignored.
     */
    private void logImpressionError(VolleyError error) {
        long startTime = System.currentTimeMillis();

        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Copies selected fields of the raw info into a new object and reports them, also when reading fails.
    @Override
    public void reportExtraInfo() {
        // getExtraInfo is cast to org.json.JSONObject, so any other type throws
        // ClassCastException, which the Throwable handler below catches.
        long startTime = System.currentTimeMillis();

        JSONObject info = null;
        try {
            JSONObject sourceInfo = (JSONObject) getExtraInfo();
            if (sourceInfo != null && sourceInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The nested field is parsed as JSON text; if it is not valid JSON, a
                // JSONException leaves info null and the finally block reports nothing.
                info = new JSONObject(sourceInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // With org.json, putting a null value removes the key, so an absent source field
                // leaves no entry in info at all.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable throwable) {
            LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // getHostObject returns null in this class, so the class name is reported only when a
            // subclass returns an object.
            if (getHostObject() != null) {
                statistics.reportClassName(getHostObject().getClass().getName());
            }
        } finally {
            // This also runs when an exception came after info was assigned, so a partly filled
            // info is still reported; each absent key is reported as null.
            if (info != null) {
                statistics.reportAppId(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.reportAdSlot(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.reportPosition(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.reportSource(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.reportAdType(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null map does nothing. Both entries are always logged, but each is reported only if it is
     * a String, so null, missing or other-typed values are skipped.
     */
    public void applyExtraParams(Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();

        if (extras != null) {
            Object successUrlObj = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object failUrlObj = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + successUrlObj);
            LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + failUrlObj);

            if (successUrlObj instanceof String) {
                statistics.reportSuccessUrl((String) successUrlObj);
            }
            if (failUrlObj instanceof String) {
                statistics.reportFailUrl((String) failUrlObj);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A static forwarder to bindData; loader must be non-null. The two URL lists arrive as JSON
     * array text.
     */
    public static void dispatchBidResult(CsjBiddingLoader loader, String adMarkup, Double price, String notice_2_urls, String losshurls) {
        long startTime = System.currentTimeMillis();

        loader.bindData(adMarkup, price, notice_2_urls, losshurls);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Begins with the full app screen size, in pixels for images and converted to dp for express
     * views. It asks for one ad with deep link support and orientation 1, then applies
     * applyPrimeRit, optional render control and the bid markup.
     */
    public AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();

        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize(SizeUtils.px2dp((float) screenWidth), SizeUtils.px2dp((float) screenHeight)).setUserID(getUserId()).setMediaExtra(getMediaExtra()).setOrientation(1);

        applyPrimeRit(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // For splash ads the container's measured size replaces the screen size. For example, a
        // 1080x1920 px container at density 3 gives express size 360x640 dp. A container not yet
        // measured (width or height 0) falls back to the screen size, and a null container keeps
        // the size set above.
        if (getAdSourceType() == AdSourceType.SPLASH && adState != null) {
            ViewGroup container = adState.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height).setExpressViewAcceptedSize(SizeUtils.px2dp((float) width), SizeUtils.px2dp((float) height));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize(SizeUtils.px2dp((float) screenWidth), SizeUtils.px2dp((float) screenHeight));
                }
            }
        }

        AdSlot adSlot = builder.build();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSlot;
    }

    /**
     * Moves runTimedRequest to the main thread so that the failure handling and onStart run there,
     * whatever thread reported the failure.
     */
    public final void submitTimedRequest(final String statusCode, final String extraData) {
        long startTime = System.currentTimeMillis();
        ThreadHandlers.runOnMainThread(() -> runTimedRequest(statusCode, extraData), false);
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing once cancelled. Otherwise it clears state, reports the failure as the status
     * code and the detail joined by a separator, and then sends the notices through onStart.
     */
    private void runTimedRequest(String statusCode, String extraData) {
        long startTime = System.currentTimeMillis();
        if (cancelled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        clearState();
        onLoadFailed(statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraData);
        onStart();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With auto refresh on, the builder gets the position id as prime rit and loaderId as load
     * sequence; with it off, the builder is left unchanged and only a log line is written.
     */
    public void applyPrimeRit(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if (AdStrategyConfigManager.getInstance().isAutoRefreshOn()) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId);
            builder.setPrimeRit(getPositionId()).setAdloadSeq(loaderId);
        } else {
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resetState() {
        long startTime = System.currentTimeMillis();
        double markup = floorPrice / 1000.0 / 100.0;
        if (!AdStrategyConfigManager.getInstance().shouldForceRefresh()) {
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(markup));
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + markup + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.resetState();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses supply the bid request body. requestBid calls this twice, so it should return the
     * same value both times. A null or empty value ends the bid with status 504 and no network
     * call.
     */
    public abstract String getRequestPayload();

    /**
     * Builds the SDK's native loader from this loader's context field.
     */
    public TTAdNative createAdNative() {
        long startTime = System.currentTimeMillis();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ttAdNative;
    }

    /**
     * Returns null here; reportExtraInfo reports a class name only when a subclass overrides this
     * method.
     */
    public Object getHostObject() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public boolean supportsBidding() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    public void requestBid() {
        long startTime = System.currentTimeMillis();

        // When bidding is off, no request is sent and onReset runs instead.
        if (isBidEnabled()) {
            // An empty payload fails at once with status 504 through the same main-thread failure
            // path as a server error.
            if (TextUtils.isEmpty(getRequestPayload())) {
                submitTimedRequest(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;

                if (elapsed > 1710758470570L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            CsjBiddingClient client = CsjBiddingClient.InstanceHolder.instance;
            String payload = getRequestPayload();
            ResultCallback2 callback = new ResultCallback2() {

                // Runs on the main thread through postResponse. It stores the markup, then either
                // dispatches the bid or reports a failure, and never does both.
                private void processResponse(CSJS2SBiddingBean.Resp result) {
                    long startTime = System.currentTimeMillis();

                    String statusCode = String.valueOf(result.getStatusCode());

                    if (TextUtils.isEmpty(statusCode)) {
                        statusCode = String.valueOf(512);
                    }

                    // Stored before the status check, so even a failed response replaces the
                    // previous markup; the condition below reads this new value.
                    CsjBiddingLoader.this.adMarkup = result.getAdm();

                    // A failed dispatch falls through to the error report below with status 512.
                    dispatch:
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode) && !TextUtils.isEmpty(adMarkup)) {
                        try {
                            // The price goes through text and then back to Double. A parse failure
                            // or any exception from dispatchBidResult sets status 512 and leaves
                            // the block for the error report.
                            String priceStr = String.valueOf(result.getPrice());
                            Double price = Double.parseDouble(priceStr);
                            ProtocolStringList winNoticeUrlList = result.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrlList = result.getLossNoticeUrlList();

                            // Both notice lists are sent as JSON array text, the same form that
                            // sendExposureUrls, onStart and onFinish parse.
                            dispatchBidResult(CsjBiddingLoader.this, adMarkup, price, JSON.toJSONString(winNoticeUrlList), JSON.toJSONString(lossNoticeUrlList));
                        } catch (Exception e) {
                            statusCode = String.valueOf(512);
                            break dispatch;
                        }

                        long elapsed = System.currentTimeMillis() - startTime;

                        if (elapsed > 1710758470545L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // A successful dispatch returns here, so no failure is reported for it.
                        return;
                    }

                    // The failure detail is the response description, or fixed text when it is
                    // empty; the status stays as received unless a dispatch exception set 512.
                    String desc = result.getDesc();
                    String err_payload;
                    if (TextUtils.isEmpty(desc)) {
                        err_payload = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        err_payload = desc;
                    }
                    submitTimedRequest(statusCode, err_payload);
                    long elapsed = System.currentTimeMillis() - startTime;

                    if (elapsed > 1710758470545L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String errMsg) {
                    long startTime = System.currentTimeMillis();

                    String str2;
                    if (TextUtils.isEmpty(errMsg)) {
                        str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        str2 = errMsg;
                    }
                    submitTimedRequest(String.valueOf(510), str2);

                    long elapsed = System.currentTimeMillis() - startTime;

                    if (elapsed > 1710758470545L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Moves the response to the main thread, so processResponse and the loader state
                // it changes are handled there.
                public void postResponse(CSJS2SBiddingBean.Resp result) {
                    long startTime = System.currentTimeMillis();

                    ThreadHandlers.runOnMainThread(() -> processResponse(result), false);

                    long elapsed = System.currentTimeMillis() - startTime;

                    if (elapsed > 1710758470545L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();

                    postResponse((CSJS2SBiddingBean.Resp) result);

                    long elapsed = System.currentTimeMillis() - startTime;

                    if (elapsed > 1710758470545L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };

            // With the strategy switch on, the custom request also sends the position config's ip;
            // both paths pass adId twice and share the same callback.
            if (AdStrategyConfigManager.getInstance().isSwitchOn()) {
                client.requestCustomBid(payload, adId, adId, positionConfigItem.ip, callback);
            } else {
                client.requestBid(payload, adId, adId, callback);
            }

        } else {
            onReset();
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1710758470570L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
