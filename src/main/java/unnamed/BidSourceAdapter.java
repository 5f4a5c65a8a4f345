/*
 * Sends a server-to-server bid request for one ad slot and hands the result to a ResultCallback2
 * as a GDTS2SBiddingBean.Resp. requestBid reads a strategy switch on every call and picks one of
 * two paths. One builds a BidRequest bean, serializes it to JSON, posts it through a Volley queue
 * and rebuilds a Resp from the JSON reply field by field. The other builds the same content as a
 * Protobuf Req and sends it through ProtoRequest, which yields a Resp directly. Both paths collect
 * app, screen, network and device identifiers in the same way, and each reports an outcome only
 * through the callback.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优量汇 S2S 竞价请求客户端
 * 负责构建竞价请求参数、发送请求并将返回数据转换为 Resp
 */

public final class BidSourceAdapter extends BaseRequest {

    /**
     * 单例构建
     */
    public static class InstanceHolder {
        /**
         * Holder for the single instance: the JVM runs the static initializer once, on first use
         * of InstanceHolder, so creation is lazy and thread-safe without locking; the private
         * constructor runs at that point and needs the application context to be ready.
         */
        private static final BidSourceAdapter INSTANCE = new BidSourceAdapter();

        private InstanceHolder() {}

        public static BidSourceAdapter getInstance() {
            long methodStartTime = System.currentTimeMillis();
            BidSourceAdapter result = INSTANCE;
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1710758470463L) {
                System.out.println((methodEndTime - methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 获取单例实例
     */
    public static BidSourceAdapter getInstance() {
        long methodStartTime = System.currentTimeMillis();
        // Delegates to the holder, so every caller shares the same adapter and the same
        // base-request state built in the constructor.
        BidSourceAdapter result = InstanceHolder.getInstance();
        long methodEndTime = System.currentTimeMillis();
        if (methodEndTime - methodStartTime > 1710758470463L) {
            System.out.println((methodEndTime - methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 发起竞价请求（按配置开关选择 JSON 或 Protobuf 方式）
     * @param appId 应用 ID
     * @param posId 竞价广告位 ID
     * @param buyerId 买家 ID
     * @param userCity 写入设备信息的附加参数（仅 JSON 方式使用）
     * @param callback 回调（成功返回 Resp，失败返回错误信息）
     */
    public void requestBid(String appId, String posId, String buyerId, String userCity, ResultCallback2<GDTS2SBiddingBean.Resp> callback) {
        long methodStartTime = System.currentTimeMillis();
        // The switch is read on every call, not cached, so flipping it changes the path for the
        // next request. userCity is used only by the JSON path and is dropped when the switch is
        // off.
        if (AdStrategyConfigManager.getInstance().isSwitchOn()) {
            sendFullBidRequest(appId, posId, buyerId, userCity, callback);
        } else {
            sendBasicBidRequest(appId, posId, buyerId, callback);
        }
        long methodEndTime = System.currentTimeMillis();
        if (methodEndTime - methodStartTime > 1710758470463L) {
            System.out.println((methodEndTime - methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以 JSON 方式发送竞价请求
     */
    private void sendFullBidRequest(String appId, String posId, String buyerId, String userCity, ResultCallback2<GDTS2SBiddingBean.Resp> callback) {
        // JSON path: fills a BidRequest bean in the order impression, app, device, ext, then posts
        // it and parses the reply inside the Volley listener; the method returns once the request
        // is queued, before any response arrives.
        long methodStartTime = System.currentTimeMillis();
        // 构建竞价请求结构
        BidRequest bidRequest = new BidRequest();
        // 竞价 ID
        bidRequest.bidId = AdSessionReporter.newId();

        // 竞价广告位列表
        BidRequest.Impression imp = new BidRequest.Impression();
        // Bid ID and impression ID are two separate newId calls, so they are not expected to
        // match.
        imp.impId = AdSessionReporter.newId();
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // Video size comes from the app's usable screen area, so it can differ from the device
        // height set further down, which uses getScreenHeight.
        video.videoHeight = ScreenUtils.getAppScreenHeight();
        video.videoWidth = ScreenUtils.getAppScreenWidth();
        imp.video = video;
        // The caller's posId is the only per-call value in the impression; the list always holds
        // exactly one impression.
        imp.tagId = posId; // 广告位 ID
        List<BidRequest.Impression> impList = new ArrayList<>();
        impList.add(imp);
        bidRequest.imps = impList;

        // 应用信息
        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        // Package name and label are read on every request rather than cached.
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;

        // 设备信息
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo3.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();

        // 网络类型转换
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Maps the library's network type to an integer code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G
        // 6; any other type, for example 5G or an unknown network, falls to 0. The Protobuf path
        // repeats this table, so a change here must be made there too.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }

        // ifa is assigned before didMd5 because the hash is computed from it; both carry the value
        // returned by getImei.
        device.ifa = DeviceInfo3.getImei(AppBootstrap.getAppContext());
        device.didMd5 = Md5Utils.md5(device.ifa);
        // The userCity argument is what fills the ip field; the Protobuf request has no
        // counterpart for it.
        device.ip = userCity;
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        // OAID comes from the app's cache holder and the Android ID from DeviceReportBuilder, both
        // placed in the device extension object.
        deviceExt.oaid = AppBootstrap.getCacheHolder().getOaid();
        deviceExt.androidId = DeviceReportBuilder.resolveDeviceId(AppBootstrap.getAppContext());
        device.deviceExt = deviceExt;
        bidRequest.device = device;

        // 扩展字段（买家 ID）
        BidRequest.BidExt bidExt = new BidRequest.BidExt();
        // The buyer ID travels only in the top-level ext object.
        bidExt.buyerId = buyerId;
        bidRequest.ext = bidExt;

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // The bean is serialized with fastjson and reparsed into an org.json JSONObject
            // because JsonObjectRequest takes that type; a parse failure throws JSONException,
            // which the outer catch turns into onError.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The response and error lambdas below capture url and bidRequest, and the response
            // parser reads bidRequest's device size as fallbacks.
            RequestQueues.getRequestQueue(AppBootstrap.getAppContext())
                    .add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
                        long methodStartTime1 = System.currentTimeMillis();
                        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        try {
                            // 构建 Resp
                            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder();
                            // Top-level string fields use optString with an empty default, so a
                            // missing key yields an empty field instead of an exception.
                            respBuilder.setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            respBuilder.setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            respBuilder.setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            respBuilder.setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            respBuilder.setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            // 构建 SeatBid
                            JSONArray seatbid = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A reply with no seat-bid array, or an empty one, still reaches
                            // onSuccess, with a Resp that holds no seat bids.
                            if (seatbid != null && seatbid.length() > 0) {
                                for (int i = 0; i < seatbid.length(); i++) {
                                    JSONObject seatObj = seatbid.optJSONObject(i);
                                    // Array entries that are not JSON objects are skipped rather
                                    // than failing the whole reply.
                                    if (seatObj == null) {
                                        continue;
                                    }
                                    GDTS2SBiddingBean.SeatBid.Builder seatBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                            .setSeat(seatObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    // 构建 Bids
                                    JSONArray bidArray = seatObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (bidArray != null && bidArray.length() > 0) {
                                        for (int j = 0; j < bidArray.length(); j++) {
                                            JSONObject bidObj = bidArray.optJSONObject(j);
                                            if (bidObj == null) {
                                                continue;
                                            }
                                            // Price is parsed from a string, so a non-numeric
                                            // value throws NumberFormatException, which is caught
                                            // below and reported through onError. Height and width
                                            // fall back to the request's device size; for example,
                                            // a bid with no height key on a 2340-pixel-tall screen
                                            // gets 2340.
                                            GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder()
                                                    .setPrice(Double.parseDouble(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                                    .setLurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setNurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setId(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setImpid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setCid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setCrid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setBundle(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setH(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height))
                                                    .setW(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width));
                                            // Each built bid is added to the seat before the seat
                                            // itself is added to the Resp, so the order of seats
                                            // and bids follows the reply arrays.
                                            seatBuilder.addBid(bidBuilder.build());
                                        }
                                    }
                                    respBuilder.addSeatbid(seatBuilder.build());
                                }
                            }
                            // onSuccess is called only after the whole reply has been converted;
                            // any exception during conversion goes to onError instead.
                            callback.onSuccess(respBuilder.build());
                        } catch (Exception e) {
                            // An exception message can be null, so the callback may receive a null
                            // error string.
                            callback.onError(e.getMessage());
                        }
                        long methodEndTime1 = System.currentTimeMillis();
                        if (methodEndTime1 - methodStartTime1 > 1710758470463L) {
                            System.out.println((methodEndTime1 - methodStartTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, error -> {
                        long methodStartTime1 = System.currentTimeMillis();
                        // 错误处理
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // Volley normally passes a non-null error, but the check keeps a fallback
                        // message when it does not; getMessage itself may still return null.
                        if (error != null) {
                            errorMsg = error.getMessage();
                        }
                        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Called after logging, so the callback sees the same message that was
                        // logged.
                        callback.onError(errorMsg);
                        long methodEndTime1 = System.currentTimeMillis();
                        if (methodEndTime1 - methodStartTime1 > 1710758470463L) {
                            System.out.println((methodEndTime1 - methodStartTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }));
        } catch (Exception e) {
            // Covers failures while building the JSON or adding to the queue; in that case the
            // callback runs synchronously on the caller's thread.
            callback.onError(e.getMessage());
        }
        long methodEndTime = System.currentTimeMillis();
        if (methodEndTime - methodStartTime > 1710758470463L) {
            System.out.println((methodEndTime - methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以 Protobuf 方式发送竞价请求
     */
    private void sendBasicBidRequest(String appId, String posId, String buyerId, ResultCallback2<GDTS2SBiddingBean.Resp> callback) {
        long methodStartTime = System.currentTimeMillis();
        // 构建 Protobuf 请求结构
        // 网络类型转换
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Starts at 0 so that any network type not listed below keeps that code, the same as the
        // else branch of the JSON path.
        int connectionType = 0;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        }

        // 构建请求参数
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtils.nullToEmpty(buyerId)) // 买家 ID
                .build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtils.nullToEmpty(appId))
                .setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtils.nullToEmpty(AppUtils.getAppName()))
                .build();
        // One impression holding the slot ID and a video size taken from the app screen, the same
        // values as the JSON path.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtils.nullToEmpty(posId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();
        // Mirrors the JSON device block, except that no IMEI hash and no ip field are set.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtils.nullToEmpty(DeviceInfo3.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(StringUtils.nullToEmpty(DeviceInfo3.getImei(AppBootstrap.getAppContext())))
                .setMake(StringUtils.nullToEmpty(Build.MANUFACTURER))
                .setModel(StringUtils.nullToEmpty(Build.MODEL))
                .setOsv(StringUtils.nullToEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringUtils.nullToEmpty(AppBootstrap.getCacheHolder().getOaid()))
                        .setAndroidId(StringUtils.nullToEmpty(DeviceReportBuilder.resolveDeviceId(AppBootstrap.getAppContext())))
                        .build())
                .build();
        // The request is assembled only after all parts are built, because built Protobuf messages
        // cannot be changed afterwards.
        GDTS2SBiddingBean.Req bidRequest = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();

        // 构建并发送请求
        ProtoRequest protoRequest = (ProtoRequest) ProtoRequest.newBuilder(appContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(bidRequest)
                .setUrl(DeviceReportBuilder.buildSignedToken(DeviceReportBuilder.getStateTextC(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setRetryCount(1)
                .setSuccessListener(resp -> {
                    long methodStartTime1 = System.currentTimeMillis();
                    // printToString runs only when logging is enabled, which avoids converting
                    // every response to JSON when logs are off.
                    if (LogUtils2.isEnabled()) {
                        // 记录响应 JSON
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    }
                    callback.onSuccess(resp);
                    long methodEndTime1 = System.currentTimeMillis();
                    if (methodEndTime1 - methodStartTime1 > 1710758470463L) {
                        System.out.println((methodEndTime1 - methodStartTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    long methodStartTime1 = System.currentTimeMillis();
                    // Unlike the JSON path, the error message is passed on without a fallback, so
                    // it may be null.
                    callback.onError(e.getMessage());
                    long methodEndTime1 = System.currentTimeMillis();
                    if (methodEndTime1 - methodStartTime1 > 1710758470463L) {
                        System.out.println((methodEndTime1 - methodStartTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        // The request starts only when execute is called; building it alone sends nothing, and
        // results arrive later through the two listeners.
        protoRequest.execute();
        long methodEndTime = System.currentTimeMillis();
        if (methodEndTime - methodStartTime > 1710758470463L) {
            System.out.println((methodEndTime - methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestKey() {
        long methodStartTime = System.currentTimeMillis();
        long methodEndTime = System.currentTimeMillis();
        if (methodEndTime - methodStartTime > 1710758470463L) {
            System.out.println((methodEndTime - methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Private, so instances come only from the holder; the base class receives the application
     * context from AppBootstrap.
     */
    private BidSourceAdapter() {
        super(AppBootstrap.getAppContext());
    }
}
