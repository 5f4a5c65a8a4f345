/*
 * Runs server-to-server bidding for Sigmob ad slots on top of BaseAdLoader. requestBid sends the
 * WindAds SDK token through S2SBidClient. Its callback moves each reply onto the main thread.
 * There, a usable first bid is handed to bindData, and anything else marks the load failed and
 * then runs onStart. onStart and onFinish each fill placeholders in a stored URL (extraData or
 * token) with an AES-encrypted price and status values, then fire it with CachedStringRequest,
 * whose replies are only logged. The cancelled flag, read through two static helpers, gates both
 * main-thread steps of the bid callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.sigmob.windad.WindAds;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.sigmobsource.bidding.entry.S2SResultResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * Relies on state held by BaseAdLoader: extraData and token as report URLs, winPrice,
 * winningLoader, the cancelled flag, adId and logTag.
 */
public abstract class SigmobBiddingAd extends BaseAdLoader {
    // Placeholders replaced in the report URLs before they are requested
    private static final String pricePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String errorCodePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SigmobBiddingAd(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener2 listener, AdState state, String loadTag) {
        super(context, component, positionConfig, listener, state, loadTag);
    }

    /**
     * Success handler for the onStart report; it only writes a debug line, so neither the body nor
     * the outcome changes loader state.
     */
    private void handleResponse(String response) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetched fresh from the shared WindAds instance on each requestBid call and passed straight
     * to S2SBidClient.
     */
    private String getSdkToken() {
        long startTime = System.currentTimeMillis();
        String token = WindAds.sharedAds().getSDKToken();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Returns the cancelled flag; processResponse uses it to drop a bid reply that arrives after
     * the load was cancelled.
     */
    public static boolean isLoadFlagSet(SigmobBiddingAd instance) {
        long startTime = System.currentTimeMillis();
        boolean result = instance.cancelled;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the same cancelled flag as isLoadFlagSet; in applyResult a true value means the
     * failure is ignored entirely.
     */
    public static boolean isLoadActive(SigmobBiddingAd instance) {
        long startTime = System.currentTimeMillis();
        boolean result = instance.cancelled;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Success handler for the onFinish price report; like the other handlers it only logs.
     */
    private void handleBidResponse(String response) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for the onStart report; the VolleyError is not inspected and nothing is
     * retried.
     */
    private void handleVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears loader state through clearState; applyResult calls it before reporting the failure,
     * so the failure lands on a cleared loader.
     */
    public static void resetLoader(SigmobBiddingAd instance) {
        long startTime = System.currentTimeMillis();
        instance.clearState();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the parsed bid to bindData; the bid id comes from the response root while price, nurl
     * and lurl come from the first bid of the first seatbid.
     */
    public static void notifyBidPrice(SigmobBiddingAd instance, String bidId, Double price, String nurl, String lurl) {
        long startTime = System.currentTimeMillis();
        instance.bindData(bidId, price, nurl, lurl);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the load failed through onLoadFailed, passing the code and message already joined into
     * one string.
     */
    public static void applyBidResult(SigmobBiddingAd instance, String result) {
        long startTime = System.currentTimeMillis();
        instance.onLoadFailed(result);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for the onFinish price report; it only logs.
     */
    private void handleBidError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the result report. It does nothing unless extraData holds text and bidding is on. It
     * is reached from applyResult after a failed bid, as well as from any other caller of this
     * override.
     */
    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        if (extraData != null && isBidEnabled()) {
            int status;
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdWaterfall winningLabel = getWaterfall();
            // Status is 2000 when the waterfall has finished or the load was cancelled, otherwise
            // 2; a null waterfall with no cancel gives 2.
            if ((winningLabel != null && winningLabel.isFinished()) || cancelled) {
                status = 2000;
            } else {
                status = 2;
            }

            // The error code describes which kind of loader won, taken from its request label;
            // with no winning loader it is 10001.
            AdLoader loader = winningLoader;
            int errorCode;
            if (loader != null) {
                String label = loader.getRequestParams().resolveLabel();
                int labelIndex = -1;
                // hashCode picks the case and equals confirms it, so a different label whose hash
                // collides with one of these falls through with labelIndex -1.
                switch (label.hashCode()) {
                    case -1818601297:
                        if (label.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            labelIndex = 5;
                        }
                        break;
                    case -660666483:
                        if (label.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            labelIndex = 4;
                        }
                        break;
                    case 67034:
                        if (label.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            labelIndex = 0;
                        }
                        break;
                    case 70423:
                        if (label.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            labelIndex = 1;
                        }
                        break;
                    case 93498907:
                        if (label.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            labelIndex = 2;
                        }
                        break;
                    case 1202078029:
                        if (label.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            labelIndex = 3;
                        }
                        break;
                    default:
                        break;
                }
                // Example: a label matching the 67034 case gives index 0 and error code 2; one
                // matching the -1818601297 case gives index 5 and code 1. Any unmatched label
                // gives 10001, the same as having no winning loader.
                if (labelIndex == 0) {
                    errorCode = 2;
                } else if (labelIndex == 1) {
                    errorCode = 3;
                } else if (labelIndex == 2) {
                    errorCode = 5;
                } else if (labelIndex == 3) {
                    errorCode = 4;
                } else if (labelIndex == 4) {
                    errorCode = 6;
                } else if (labelIndex == 5) {
                    errorCode = 1;
                } else {
                    errorCode = 10001;
                }
            } else {
                errorCode = 10001;
            }

            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId, StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCodePlaceholder + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
            // winPrice is logged in plain form here but only enters the URL after encryption with
            // the provider's app key.
            int adResult = winPrice;
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestParams().resolveLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult);
            // The cast requires getRequestParams to return a WindAdProvider; any other type throws
            // ClassCastException before the request is built.
            String newPrice = AesCipher.encrypt(((WindAdProvider) getRequestParams()).getAppKey(), String.valueOf(adResult));
            // String.replace swaps every occurrence of each placeholder. extraData is overwritten
            // in place, so a later onStart sends the already-filled URL rather than refilling it.
            extraData = extraData.replace(pricePlaceholder, newPrice).replace(statusPlaceholder, String.valueOf(status)).replace(errorCodePlaceholder, String.valueOf(errorCode));
            LogUtils2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraData);
            // The request runs asynchronously; handleResponse and handleVolleyError only log, so
            // this method returns before the outcome is known.
            CachedStringRequest request = (CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext()).setUrl(extraData).setSuccessListener(response -> handleResponse(response)).setErrorListener(error -> handleVolleyError(error)).build();
            request.execute();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the price report to the URL held in token, if there is one and bidding is on.
     */
    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        if (token != null && isBidEnabled()) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The eCPM is scaled by 100 before encryption. For example, 1.5 becomes 150.0 and then
            // the string "150.0". BigDecimal.valueOf uses the double's shortest decimal form, so
            // no long binary expansion leaks into the URL.
            String basePrice = BigDecimal.valueOf(getEcpm() * 100.0).toString();
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestParams().resolveLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + basePrice);
            String priceEncrypted = AesCipher.encrypt(((WindAdProvider) getRequestParams()).getAppKey(), basePrice);
            // token is overwritten with the filled URL, so a second onFinish finds no placeholder
            // left and resends the same price.
            token = token.replace(pricePlaceholder, priceEncrypted);
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            CachedStringRequest bidRequest = (CachedStringRequest) CachedStringRequest.create(AppBootstrap.getAppContext()).setUrl(token).setSuccessListener(result -> handleBidResponse(result)).setErrorListener(volleyError -> handleBidError(volleyError)).build();
            bidRequest.execute();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the server-to-server bid. The answer arrives through the callback below, never
     * through a return value.
     */
    @Override
    public void requestBid() {
        long startTime = System.currentTimeMillis();
        // With bidding off, onReset runs instead and no network request is made.
        if (!isBidEnabled()) {
            onReset();
        } else {
            // The app id, slot id and SDK token form the bid request. Every callback path below
            // posts its work to the main thread before touching loader state.
            S2SBidClient.getInstance().requestBid(((WindAdProvider) getRequestParams()).getAppId(), adId, getSdkToken(), new ResultCallback2() {
                // Defers failure handling to the main thread so applyResult runs on the same
                // thread as processResponse.
                private void postResult(String code, String message) {
                    long innerStartTime = System.currentTimeMillis();
                    ThreadHandlers.postToMainThread(() -> applyResult(code, message));
                    long innerEndTime = System.currentTimeMillis();
                    long innerDuration = innerEndTime - innerStartTime;
                    if (innerDuration > 1710758470533L) {
                        System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Applies a failed bid unless the load was cancelled; a cancelled load drops the
                // failure silently.
                private void applyResult(String code, String message) {
                    long innerStartTime = System.currentTimeMillis();
                    if (isLoadActive(SigmobBiddingAd.this)) {
                        long innerEndTime = System.currentTimeMillis();
                        long innerDuration = innerEndTime - innerStartTime;
                        if (innerDuration > 1710758470533L) {
                            System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        // Order matters: state is cleared, then the failure is reported, then
                        // onStart sends the report. Because cancelled is false on this branch,
                        // that report carries status 2 unless the waterfall has already finished.
                        resetLoader(SigmobBiddingAd.this);
                        applyBidResult(SigmobBiddingAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        SigmobBiddingAd.this.onStart();
                        long innerEndTime = System.currentTimeMillis();
                        long innerDuration = innerEndTime - innerStartTime;
                        if (innerDuration > 1710758470533L) {
                            System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Runs on the main thread. It accepts only the first bid of the first seatbid; any
                // other seatbids or bids are ignored.
                private void processResponse(S2SResultResponse response) {
                    long innerStartTime = System.currentTimeMillis();
                    if (isLoadFlagSet(SigmobBiddingAd.this)) {
                        long innerEndTime = System.currentTimeMillis();
                        long innerDuration = innerEndTime - innerStartTime;
                        if (innerDuration > 1710758470533L) {
                            System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    String bidId = response.bidid;
                    List<S2SResultResponse.Seatbid> seatbids = response.seatbid;
                    // Any missing piece leaves this labelled block and falls through to
                    // postResult: a null or empty seatbid list, a null or empty bid list, an empty
                    // price, or a parse failure.
                    parse: {
                        if (seatbids != null && !seatbids.isEmpty()) {
                            List<S2SResultResponse.Seatbid.Bid> bids = seatbids.get(0).bid;
                            if (bids != null && !bids.isEmpty()) {
                                S2SResultResponse.Seatbid.Bid bid = bids.get(0);
                                String winningPrice = bid.price;
                                if (!TextUtils.isEmpty(winningPrice)) {
                                    try {
                                        // For example, a price of "12.5" becomes 12.5 and is
                                        // bound, ending the method. A price of "abc" throws
                                        // NumberFormatException and is treated as no bid.
                                        Double basePrice = Double.parseDouble(winningPrice);
                                        SigmobBiddingAd.notifyBidPrice(SigmobBiddingAd.this, bidId, basePrice, bid.nurl, bid.lurl);
                                    } catch (Exception e) {
                                        // The catch also covers exceptions thrown inside bindData,
                                        // which then turn a parsed bid into a failure report.
                                        break parse;
                                    }
                                    long innerEndTime = System.currentTimeMillis();
                                    long innerDuration = innerEndTime - innerStartTime;
                                    if (innerDuration > 1710758470533L) {
                                        System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    // response.nbr becomes the failure code, joined to a fixed message; it is the
                    // only path from a successful HTTP reply to onLoadFailed.
                    postResult(response.nbr, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long innerEndTime = System.currentTimeMillis();
                    long innerDuration = innerEndTime - innerStartTime;
                    if (innerDuration > 1710758470533L) {
                        System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Hops to the main thread so processResponse reads cancelled and calls bindData
                // there.
                public void postResponse(S2SResultResponse response) {
                    long innerStartTime = System.currentTimeMillis();
                    ThreadHandlers.postToMainThread(() -> processResponse(response));
                    long innerEndTime = System.currentTimeMillis();
                    long innerDuration = innerEndTime - innerStartTime;
                    if (innerDuration > 1710758470533L) {
                        System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    long innerStartTime = System.currentTimeMillis();
                    // Transport-level errors get the fixed code "504" together with the client's
                    // own message.
                    postResult(String.valueOf(504), errorMessage);
                    long innerEndTime = System.currentTimeMillis();
                    long innerDuration = innerEndTime - innerStartTime;
                    if (innerDuration > 1710758470533L) {
                        System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    long innerStartTime = System.currentTimeMillis();
                    // The cast runs on the calling thread; a reply that is not an
                    // S2SResultResponse throws there before anything is posted.
                    postResponse((S2SResultResponse) response);
                    long innerEndTime = System.currentTimeMillis();
                    long innerDuration = innerEndTime - innerStartTime;
                    if (innerDuration > 1710758470533L) {
                        System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to isBiddingMode; requestBid, onStart and onFinish all check it before doing any
     * bidding work.
     */
    @Override
    public boolean isBidEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = isBiddingMode();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470533L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
