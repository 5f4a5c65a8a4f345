/*
 * Connects the GDT reward-video SDK to the loader base class, with server-to-server bidding used
 * only when the configured bid type is 1. requestBid gets a buyer id from the GDT manager and
 * sends it through BidSourceAdapter. On the main thread, the reply either binds the first seat's
 * first bid through bindData or fails the load with a code and a reason text. Around the auction,
 * onFinish, onStart and sendTrackingRequest fill markers in the token and extraData URLs and fire
 * them with CachedStringRequest. createRewardVideoAd builds the SDK object, and getActivity keeps
 * a weak cache of the hosting Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoAdSource extends BaseAdLoader  {

    /**
     * Marker replaced in the token URL by the floor price (onFinish) and in extraData by the width
     * argument (sendTrackingRequest); a zero value removes it instead.
     */
    private static final String placeholderCount = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Marker in extraData that sendTrackingRequest replaces with its optimiseId argument.
     */
    private static final String urlPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Marker in extraData that sendTrackingRequest replaces with the decimal text of its height
     * argument.
     */
    private static final String sizePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Weak so the cached Activity can still be collected; getActivity fills it and replaces it
     * once the referent is gone.
     */
    public WeakReference<Activity> activityRef;

    // 投放模式
    public final int mode = AdStrategyConfigManager.getInstance().getBidType();

    /**
     * All arguments go to BaseAdLoader first, and getActivity then reads the inherited context, so
     * the super constructor must have stored it before the Activity lookup runs.
     */
    public RewardVideoAdSource(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem config,
                               AdEventListener2 listener, AdState adStatus, String adUnitId) {
        super(context, component, config, listener, adStatus, adUnitId);
        getActivity(); // 触发 Activity 的缓存
    }

    /**
     * Fires the token URL only in S2S mode: base bidding must be on, mode must be 1 and a token
     * must exist. The marker is swapped for the floor price, so 250 gives "250" and 0 just deletes
     * the marker. token is overwritten with the result, so a later call finds no marker and sends
     * the same URL again.
     */
    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        // super.isBiddingMode() is the base class's check; this class's own override only tests
        // mode == 1, so both conditions are written out.
        if (token != null && super.isBiddingMode() && mode == 1) {

            token = token.replace(placeholderCount, floorPrice == 0 ? "" : String.valueOf(floorPrice));

            ((CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext())
                    .setUrl(token)
                    .setSuccessListener(response -> logSuccessResponse(response))
                    .setErrorListener(error -> reportLoadError(error))
                    .build()).execute();

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for the onFinish request; it only logs, and the response body is not read.
     */
    private void logSuccessResponse(String response){
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for the onFinish request; it only logs, and the VolleyError is not inspected
     * or retried.
     */
    private void reportLoadError(VolleyError error){
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Win report: the MD5 of the device id goes in as optimiseId, winPrice fills the first marker
     * and 1 fills the size marker. Nothing is sent unless sendTrackingRequest's own conditions
     * hold.
     */
    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        sendTrackingRequest(Md5Utils.md5(DeviceInfo3.getDeviceId(AppBootstrap.getAppContext())), winPrice, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers only whether the S2S bid type is selected. onBidLoss and onBidWin combine it with
     * super.isBiddingMode() to pick out base bidding without S2S.
     */
    @Override
    public boolean isBiddingMode() {
        long startTime = System.currentTimeMillis();
        boolean bidding = mode == 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidding;
    }

    /**
     * Goes through getActivity, so a dead or missing cached Activity is looked up again before the
     * answer is given.
     */
    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        boolean present = getActivity() != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return present;
    }


    /**
     * Three outcomes. In S2S mode with a buyer id, an async bid request is sent. In S2S mode with
     * no buyer id, the load fails at once and state is cleared. Otherwise positionId and price are
     * dropped and onReset runs, so no earlier S2S price lingers.
     */
    @Override
    public void requestBid() {
        long startTime = System.currentTimeMillis();
        if (super.isBiddingMode()) {
            if (mode == 1) {
                // TextUtils.isEmpty covers both null and "", so either sends control to the
                // failure branch below.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());

                if (!TextUtils.isEmpty(buyerId)) {
                    // The first argument is the app id from the GDT request params (see
                    // getSessionToken), followed by this loader's adId, the buyer id and sceneId.
                    BidSourceAdapter.getInstance().requestBid(getSessionToken(), adId, buyerId, sceneId, new ResultCallback2() {

                        // The response is cast to GDTS2SBiddingBean.Resp, so any other object type
                        // throws ClassCastException here.
                        @Override
                        public void onSuccess(Object response) {
                            long startTime = System.currentTimeMillis();
                            dispatchResponse((GDTS2SBiddingBean.Resp) response);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758470466L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Moves handling to the main thread, whichever thread delivered the
                        // response.
                        public void dispatchResponse(GDTS2SBiddingBean.Resp response) {
                            long startTime = System.currentTimeMillis();
                            ThreadHandlers.postToMainThread(() -> handleBidResponse(response));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758470466L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Reads only the first seat and its first bid; any other seats or bids are
                        // ignored. The price is treated as hundredths, so 1500 becomes 15.0, and
                        // is bound together with the token and the win (nurl) and loss (lurl)
                        // URLs.
                        private void handleBidResponse(GDTS2SBiddingBean.Resp response) {
                            long startTime = System.currentTimeMillis();
                            String token = response.getToken();
                            List<GDTS2SBiddingBean.SeatBid> list = response.getSeatbidList();

                            if (!list.isEmpty()) {
                                GDTS2SBiddingBean.SeatBid seatBid = list.get(0);
                                List<GDTS2SBiddingBean.Bid> bidList = seatBid.getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    String price = String.valueOf(bid.getPrice());

                                    if (price != null) {
                                        try {
                                            Double bidPrice = bid.getPrice() / 100d;
                                            // On success the return skips the no-bid path, so only
                                            // one of bindData and the failure report runs per
                                            // response.
                                            applyBidResult(RewardVideoAdSource.this, token, bidPrice, bid.getNurl(), bid.getLurl());
                                            long elapsed = System.currentTimeMillis() - startTime;
                                            if (elapsed > 1710758470467L) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return;
                                        } catch (Exception ex) {
                                            // 出价解析失败时按未出价处理
                                        }
                                    }
                                }
                            }

                            // No-bid path. The default code is "512" with the base reason text. A
                            // non-empty nbr from the response replaces the code, and the else-if
                            // chain appends at most one suffix when the code matches one of the
                            // known values. An unmatched nbr keeps the base text.
                            String code512 = String.valueOf(512);
                            String nbr = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if (!TextUtils.isEmpty(response.getNbr())) {
                                code512 = response.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code512)) {
                                    nbr += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }

                            // Both the no-bid and the error outcomes end in finishBidWithToken,
                            // posted to the main thread.
                            postResultToMain(code512, nbr);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758470467L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Clears loader state, then reports a load failure whose text is the code,
                        // a separator and the reason. It then sends the extraData report with an
                        // empty optimiseId, width 0 (so the first marker is removed) and 4 in the
                        // size marker.
                        private void finishBidWithToken(String token, String msg) {
                            long startTime = System.currentTimeMillis();
                            runFinish(RewardVideoAdSource.this);
                            applyResponseToken(RewardVideoAdSource.this, token + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            sendTrackingRequest("", 0, 4);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758470467L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Transport or service errors use code "510" with the callback's message
                        // as the reason.
                        @Override
                        public void onError(String message) {
                            long startTime = System.currentTimeMillis();
                            postResultToMain(String.valueOf(510), message);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758470466L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Posts rather than calling directly, so finishBidWithToken always runs on
                        // the main thread.
                        private void postResultToMain(String token, String msg) {
                            long startTime = System.currentTimeMillis();
                            ThreadHandlers.postToMainThread(()-> finishBidWithToken(token, msg));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1710758470466L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    // Here the failure is reported before clearState, the reverse of
                    // finishBidWithToken's order.
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearState();
                }

            } else {
                // Base bidding without S2S mode: the cleared price makes handleBidPrice skip its
                // S2S branch instead of reusing an old value.
                positionId = null;
                price = null;
                onReset();
            }
        } else {
            // Not bidding at all: same reset as the non-S2S branch above.
            positionId = null;
            price = null;
            onReset();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the extraData report URL only in S2S mode with extraData present. The parameter names
     * stand as written: width fills the first marker (0 deletes it) and height is written into the
     * size marker. extraData is overwritten with the substituted URL, so once the markers are gone
     * later calls resend it unchanged. For example, onStart with winPrice 300 puts "300" and "1"
     * into the two markers.
     */
    public void sendTrackingRequest(String optimiseId, final int width, final int height) {
        long startTime = System.currentTimeMillis();
        if (extraData != null && super.isBiddingMode() && mode == 1) {

            extraData = extraData.replace(placeholderCount, width == 0 ? "" : String.valueOf(width))
                    .replace(urlPlaceholder, optimiseId).replace(sizePlaceholder, String.valueOf(height));


            // Logs the final substituted URL before it is requested.
            LogUtils2.logDebug(logTag  +  StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraData);

            ((CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext())
                    .setUrl(extraData)
                    .setSuccessListener(response -> reportRequestSuccess(response))
                    .setErrorListener(error -> reportRequestFailure(error))
                    .build()).execute();

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for the extraData request; it only logs.
     */
    private void reportRequestFailure(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for the extraData request; it only logs, and the body is ignored.
     */
    private void reportRequestSuccess(String response) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Called from onBidLoss with one of two fixed strings, chosen by the winning loader's source
     * name, plus winPrice.
     */
    public abstract void reportBidUrl(String reportUrl, int winPrice);

    /**
     * Called from onBidWin, and only when base bidding is on and the bid type is not 1.
     */
    public abstract void notifyBidLost();

    /**
     * Copies three top-level fields from the SDK extra-info JSON, then parses a nested JSON string
     * and copies two more. In finally, five values go into statistics. If getExtraInfo returns
     * null, info stays null and statistics is untouched. A non-JSONObject result throws
     * ClassCastException, which the catch handles.
     */
    @Override
    public void reportExtraInfo() {
        long startTime = System.currentTimeMillis();
        JSONObject info = null;
        try {
            JSONObject rawData = (JSONObject) getExtraInfo();
            if (rawData != null) {
                info = new JSONObject();
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        rawData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        rawData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        rawData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // When the nested key is missing, the fixed fallback string is parsed. If this
                // parse throws, info keeps only the three fields already put, and the finally
                // block writes null for the rest.
                JSONObject nested = new JSONObject(rawData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            // Logs the collected fields only in a debug configuration.
            if (AppBootstrap.isDebugConfig()) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (info != null ? info.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // 即使解析中途失败，也把已取到的字段写入
            if (info != null) {
                statistics.setAdId(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.setCreativeId(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.setTitle(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.setAppName(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.setPackageName(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470467L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads one key from the custom map; only a String value sets the host. A null map, a missing
     * key or any other type leaves statistics unchanged.
     */
    public void handleCustomData(Map<String, Object> extra) {
        long startTime = System.currentTimeMillis();
        if (extra != null) {
            Object object = extra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (object instanceof String) {
                statistics.setHost((String) object);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The mute setting picks the constructor. For muted 0, aBoolean is null and the SDK default is
     * used (true when a codeId is given). For muted 1 the SDK flag is false, and any other value
     * gives true. For example, muted = 2 with an empty codeId calls the four-argument constructor
     * with true.
     */
    public RewardVideoAD createRewardVideoAd(Context context, String appId, RewardVideoADListener listener, String codeId) {
        long startTime = System.currentTimeMillis();
        int volume = positionConfigItem.muted;
        Boolean aBoolean;
        if (volume != 0) {
            aBoolean = volume != 1;
        } else {
            aBoolean = null;
        }
        RewardVideoAD ad;
        if (TextUtils.isEmpty(codeId)) {
            if (aBoolean == null) {
                ad = new RewardVideoAD(context, appId, listener);
            } else {
                ad = new RewardVideoAD(context, appId, listener, aBoolean);
            }
        } else {
            if (aBoolean == null) {
                ad = new RewardVideoAD(context, appId, listener, true, codeId);
            } else {
                ad = new RewardVideoAD(context, appId, listener, aBoolean, codeId);
            }
        }
        // Every ad built here carries server-side verification options with this loader's user id
        // and media extra as custom data.
        ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId())
                .setCustomData(getMediaExtra()).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns the cached Activity while it is alive. Otherwise it resolves one from the context
     * and falls back to the top Activity. The new weak reference is stored even when the lookup
     * found nothing, so the result can be null and the next call tries again.
     */
    public Activity getActivity() {
        long startTime = System.currentTimeMillis();
        if (activityRef != null && activityRef.get() != null) {
            Activity cached = activityRef.get();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470467L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if(activity == null){
            activity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activity);
        Activity result = activityRef.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs the base loss handling first. Then, for base bidding without S2S mode, it reports
     * through reportBidUrl, passing one string if the winner's source name equals the fixed name
     * and the other string otherwise.
     */
    @Override
    public void onBidLoss(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.onBidLoss(loader);
        if (super.isBiddingMode() && !isBiddingMode()) {
            reportBidUrl(loader.getSourceName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base win handling, then calls notifyBidLost under the same base-bidding, non-S2S
     * condition as onBidLoss.
     */
    @Override
    public void onBidWin(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.onBidWin(loader);
        if (super.isBiddingMode() && !isBiddingMode()) {
            notifyBidLost();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The source type comes from AdSourceTypeMapper for this instance, not from a constant.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceTypeMapper.getAdSourceType(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Always reports bidding support, whatever mode holds.
     */
    @Override
    public boolean supportsBidding() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Static helper so the anonymous bid callback can clear the outer loader's state.
     */
    public static void runFinish(RewardVideoAdSource rewardVideoAdSource) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdSource.clearState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to bindData with the token, the price already divided by 100, the win URL and the
     * loss URL, in that order.
     */
    public static void applyBidResult(RewardVideoAdSource rewardVideoAdSource, String str, Double d, String str2, String str3) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdSource.bindData(str, d, str2, str3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, it reports a load failure with the given text as the reason.
     */
    public static void applyResponseToken(RewardVideoAdSource rewardVideoAdSource, String str) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdSource.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * There are three price paths. In S2S mode, ecpm is the bound price field, and a null price
     * leaves it unchanged. With base bidding in another mode, priceInCents of -1 means no price;
     * otherwise it is divided by 100, so 1234 gives 12.34. Without bidding, priceInYuan is parsed,
     * and a null or unparseable value is swallowed, leaving ecpm as it was.
     */
    public void handleBidPrice(final int priceInCents, String priceInYuan) {
        long startTime = System.currentTimeMillis();
        if (super.isBiddingMode()) {
            if (mode == 1) {
                if (price != null) {
                    setEcpm(price);
                }
            } else {
                if (priceInCents != -1) {
                    setEcpm(Double.valueOf(priceInCents / 100.0));
                }
            }
        } else {
            try {
                setEcpm(Double.valueOf(priceInYuan));
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The request params must be a GdtAdapter or the cast throws; the app id read from it is the
     * session value passed first to requestBid.
     */
    public String getSessionToken() {
        long startTime = System.currentTimeMillis();
        String appId = ((GdtAdapter) getRequestParams()).getAppId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Status codes: -1 for none, then 1 to 5 for ready, loading, bidding, failed and success.
     */
    public interface AdStatus {

        int STATUS_NONE = -1;
        int STATUS_READY = 1;
        int STATUS_LOADING = 2;
        int STATUS_BIDDING = 3;
        int STATUS_FAILED = 4;
        int STATUS_SUCCESS = 5;
    }

    /**
     * A DetailedAdListener receives the code and message wrapped in an ApiResult. Any other
     * listener gets the no-argument call, and a null listener gets nothing.
     */
    public void notifyErrorCallback(int code, String message) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof DetailedAdListener) {
                ((DetailedAdListener) listener).onAdShowFailed(new ApiResult(code, message));
            } else {
                listener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the given NativeAdLayout in a NativeAdWrapper and returns the wrapper in its place.
     */
    public NativeAdLayout wrapLoadCallback(NativeAdLayout innerListener) {
        long startTime = System.currentTimeMillis();
        NativeAdWrapper wrapper = new NativeAdWrapper(innerListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    /**
     * Wraps the given CountdownView in a ForwardingAdView and returns the wrapper in its place.
     */
    public CountdownView wrapRewardListener(CountdownView innerListener) {
        long startTime = System.currentTimeMillis();
        ForwardingAdView wrapper = new ForwardingAdView(innerListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }
}
