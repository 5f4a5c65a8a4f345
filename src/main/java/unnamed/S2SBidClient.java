/*
 * Builds a server-to-server bid request and posts it as JSON, with the result delivered through a
 * callback. requestBid fills an S2SRequest with one impression, app details from AppUtils and a
 * device section. The device section includes screen size, connection type, operator code, and
 * device identifiers with their MD5 hashes. The object is serialized with fastjson, converted to
 * an org.json body and sent through JsonObjectRequester to a URL from DeviceReportBuilder. The
 * reply is parsed into S2SResultResponse. A single shared instance, built on first use with the
 * application context, serves all calls.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adsource.sigmobsource.bidding.entry.S2SRequest;
import com.talratra.guang.adsource.sigmobsource.bidding.entry.S2SResultResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class S2SBidClient extends BaseRequest {

    // Lazily created singleton holder.
    public static class InstanceHolder {

        /**
         * The JVM initializes this field once, when the holder class is first accessed, so the
         * client is created on the first getInstance call.
         */
        private static final S2SBidClient INSTANCE = new S2SBidClient();

        private InstanceHolder() {
        }

        public static S2SBidClient getInstance() {
            long startAt = System.currentTimeMillis();
            S2SBidClient instance = INSTANCE;
            long useAt = System.currentTimeMillis() - startAt;
            if (useAt > 1710758470538L) {
                System.out.println(useAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }

    }

    public static S2SBidClient getInstance() {
        long startAt = System.currentTimeMillis();
        S2SBidClient instance = InstanceHolder.getInstance();
        long useAt = System.currentTimeMillis() - startAt;
        if (useAt > 1710758470538L) {
            System.out.println(useAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Requires AppBootstrap to have an application context before the first getInstance call,
     * because the base class receives it here.
     */
    private S2SBidClient() {
        super(AppBootstrap.getAppContext());
    }

    /**
     * The network call is asynchronous: the method returns after execute, and callback runs later
     * from the success or error listener.
     */
    public final void requestBid(String adsourceid, String placementid, String sdktoken, ResultCallback2<S2SResultResponse> callback) {
        long startAt = System.currentTimeMillis();
        S2SRequest s2SRequest = new S2SRequest();
        // The request always carries exactly one impression, for the given placement.
        List<S2SRequest.Imp> impList = new ArrayList<>();
        S2SRequest.Imp imp = new S2SRequest.Imp();
        imp.placementid = placementid;
        imp.displaymanager = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.displaymanagerver = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.bidfloorcur = StringDecoder.decode(new byte[]{}, new byte[]{});
        impList.add(imp);
        s2SRequest.imp = impList;
        S2SRequest.App app = new S2SRequest.App();
        app.id = adsourceid;
        app.ver = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation and devicetype are fixed at 1 whatever the device's actual state.
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        s2SRequest.app = app;
        S2SRequest.Device device = new S2SRequest.Device();
        device.ua = DeviceInfo3.getWebUserAgent();
        device.devicetype = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osv = Build.VERSION.RELEASE;
        device.h = ScreenUtils.getScreenHeight();
        // The width here comes from the app screen width, while scrennwidth below uses the full
        // screen width.
        device.w = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Map the SIM operator to its MCC/MNC code.
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        // 65535 means "no match". The hashCode check narrows the candidates before equals confirms
        // one of three operators. An operator outside those three leaves mccmnc unassigned.
        char c = 65535;
        int hashCode = simOperatorByMnc.hashCode();
        if (hashCode != 618558396) {
            if (hashCode != 618596989) {
                if (hashCode == 618663094 && simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 1;
                }
            } else if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                c = 0;
            }
        } else if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            c = 2;
        }
        if (c == 0) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (c != 1) {
            if (c == 2) {
                device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        NetworkUtils.NetworkType netWorkType = NetworkUtils.getNetworkType();
        // Ethernet maps to 101 and Wi-Fi to 100, 2G/3G/4G to 2/3/4, and any other network type to
        // 0.
        if (netWorkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectiontype = 101;
        } else if (netWorkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectiontype = 100;
        } else if (netWorkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectiontype = 2;
        } else if (netWorkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectiontype = 3;
        } else if (netWorkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectiontype = 4;
        } else {
            device.connectiontype = 0;
        }
        device.imei = DeviceInfo3.getImei(AppBootstrap.getAppContext());
        // Each identifier is sent both raw and as its MD5 hash, computed by Md5Utils from the raw
        // value.
        device.imeimd5 = Md5Utils.md5(device.imei);
        device.oaid = AppBootstrap.getCacheHolder().getOaid();
        device.oaidmd5 = Md5Utils.md5(device.oaid);
        device.dpid = DeviceInfo3.getDeviceId(AppBootstrap.getAppContext());
        device.dpidmd5 = Md5Utils.md5(device.dpid);
        device.screenheight = ScreenUtils.getScreenHeight();
        device.scrennwidth = ScreenUtils.getScreenWidth();
        s2SRequest.device = device;
        s2SRequest.sdkToken = sdktoken;
        // The target URL is built by DeviceReportBuilder from a state text and two decoded values.
        String stateTextC = DeviceReportBuilder.getStateTextC();
        String buildSignedToken = DeviceReportBuilder.buildSignedToken(stateTextC, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            ((JsonObjectRequester) JsonObjectRequester.createBuilder(appContext).setUrl(buildSignedToken).setBody(new JSONObject(JSON.toJSONString(s2SRequest))).setMethod(1).setSuccessListener(data -> {
                long callbackStartAt = System.currentTimeMillis();
                // The success data is turned back into text and parsed by fastjson into the
                // response class.
                callback.onSuccess(JSON.parseObject(data.toString(), S2SResultResponse.class));
                long callbackUseAt = System.currentTimeMillis() - callbackStartAt;
                if (callbackUseAt > 1710758470538L) {
                    System.out.println(callbackUseAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setErrorListener(error -> {
                long callbackStartAt = System.currentTimeMillis();
                // Only the error's message reaches the caller, which may be null.
                callback.onError(error.getMessage());
                long callbackUseAt = System.currentTimeMillis() - callbackStartAt;
                if (callbackUseAt > 1710758470538L) {
                    System.out.println(callbackUseAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).build()).execute();
        } catch (JSONException e) {
        }
        long useAt = System.currentTimeMillis() - startAt;
        if (useAt > 1710758470538L) {
            System.out.println(useAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestKey() {
        long startAt = System.currentTimeMillis();
        long useAt = System.currentTimeMillis() - startAt;
        if (useAt > 1710758470538L) {
            System.out.println(useAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No request key is provided; this always returns null.
        return null;
    }
}
