/*
 * Sends error reports, counters and a device-information record to a server. Every sending method
 * first gets a URL from requestSigned, which is overridden here to combine DeviceReportBuilder's
 * state text, this class's getRequestKey and the endpoint through buildSignedToken. sendReport and
 * sendCount post a small JSON body through createNetworkHelper with their own listeners, which log
 * the outcome; sendReport also records it through ReportLogger. reportDeviceInfo assembles device
 * fields into JSON and sends them through a JsonObjectRequester that uses the caller's listeners.
 * Exceptions raised while building or dispatching a request are caught and printed, not rethrown.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsReporter2 extends BaseRequest {

    public StatsReporter2(Context ctx) {
        super(ctx);
    }

    // 发送报错
    public void sendReport(int errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        // requestSigned runs before the try, so an exception while building the token reaches the
        // caller, while failures in JSON assembly or dispatch are caught below.
        String tk = requestSigned(StringDecoder.decode(new byte[0], new byte[0]));
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[0], new byte[0]), errorCode);
            payload.put(StringDecoder.decode(new byte[0], new byte[0]), errorMsg);
            createNetworkHelper()
                    .setUrl(tk)
                    .setBody(payload)
                    .setSuccessListener(response -> {
                        // This timing spans only the log and ReportLogger calls inside the
                        // callback, not the HTTP round trip.
                        long timeStampHttpEnd = System.currentTimeMillis();
                        LogUtils2.logDebug(StringDecoder.decode(new byte[0], new byte[0]),StringDecoder.decode(new byte[0], new byte[0]) + errorCode + StringDecoder.decode(new byte[0], new byte[0]) + errorMsg + StringDecoder.decode(new byte[0], new byte[0]));
                        // The success path passes true as the last argument and the error listener
                        // passes false for the same code and message, so this flag separates
                        // delivered reports from failed ones. The third argument is false in both.
                        ReportLogger.logEvent(errorCode, errorMsg, false, true);
                        long timeHttpCost = System.currentTimeMillis() - timeStampHttpEnd;
                        if (timeHttpCost > 1710758470253L) {
                            System.out.println(timeHttpCost + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    })
                    .setErrorListener(error -> {
                        long timeStampHttpEnd = System.currentTimeMillis();
                        LogUtils2.logDebug(StringDecoder.decode(new byte[0], new byte[0]),StringDecoder.decode(new byte[0], new byte[0]) + error.getMessage());
                        ReportLogger.logEvent(errorCode, errorMsg, false, false);
                        long timeHttpCost = System.currentTimeMillis() - timeStampHttpEnd;
                        if (timeHttpCost > 1710758470253L) {
                            System.out.println(timeHttpCost + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }).setMethod(postMethod)
                    .build()
                    .execute();
        } catch (Exception e) {
            // If put, build or execute throws, the exception is printed and the method goes on to
            // its timing check.
            e.printStackTrace();
        }
        long timCost = System.currentTimeMillis() - startTime;
        if (timCost > 1710758470253L) {
            System.out.println(timCost + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public String getRequestKey() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[0], new byte[0]);
        long timCost = System.currentTimeMillis() - startTime;
        if (timCost > 1710758470253L) {
            System.out.println(timCost + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    @Override
    public String requestSigned(String endpoint) {
        long startTime = System.currentTimeMillis();
        String s;
        s = DeviceReportBuilder.buildSignedToken(
                DeviceReportBuilder.getStateTextE(),
                getRequestKey(),
                endpoint
        );
        long timCost = System.currentTimeMillis() - startTime;
        if (timCost > 1710758470253L) {
            System.out.println(timCost + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return s;
    }

    // 设备信息
    public void reportDeviceInfo(Response.Listener<JSONObject> successCallback,
                   Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // The device-information request is sent through JsonObjectRequester rather than
        // createNetworkHelper, and the outcome goes straight to the caller's listeners.
        String token = requestSigned(StringDecoder.decode(new byte[0], new byte[0]));
        try {
            JSONObject deviceInfo = new JSONObject();
            String ua = DeviceInfo3.getWebUserAgent();
            String uaSystem = DeviceInfo3.getSystemProperty();
            if (!TextUtils.isEmpty(ua)) {
                // The user-agent values are added only when they are non-empty. The one-argument
                // URLEncoder.encode uses the platform's default encoding.
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), URLEncoder.encode(ua));
            }
            if (!TextUtils.isEmpty(uaSystem)) {
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), URLEncoder.encode(uaSystem));
            }
            // The install time, version name, version code and network-interface flag are added
            // unconditionally.
            long installTime = DeviceInfo3.getFirstInstallTime(appContext);
            deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), installTime);
            deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo3.getVersionName(appContext));
            deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo3.getVersionCode(appContext));
            deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), NetworkUtils2.hasNetworkInterface());
            // The MAC address is included only when isStateInRange returns false.
            if (!EnvironmentChecker.Companion.isStateInRange()) {
                String mac = AppBootstrap.getCacheHolder().getMacAddress();
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), mac);
            }
            // The selected host is sent as a one-element JSON array, and only when isExpectedState
            // is false and the host is non-empty.
            if (!EnvironmentChecker.Companion.isExpectedState()) {
                String extraHost = RemoteConfigManager.getInstance().getSelectedHost();
                if (!TextUtils.isEmpty(extraHost)) {
                    JSONArray urls = new JSONArray();
                    urls.put(extraHost);
                    deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), urls);
                }
            }
            // The full body is logged before sending, so the logged text shows exactly what is
            // posted.
            LogUtils2.logDebug(StringDecoder.decode(new byte[0], new byte[0]),StringDecoder.decode(new byte[0], new byte[0]) + deviceInfo.toString());
            // 使用JsonObjectRequester
            JsonObjectRequester requester = (JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                    .setUrl(token)
                    .setBody(deviceInfo)
                    .setSuccessListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMethod(postMethod)
                    .build();
            requester.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timCost = System.currentTimeMillis() - startTime;
        if (timCost > 1710758470253L) {
            System.out.println(timCost + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    // 上报计数
    public void sendCount(int countVal) {
        long startTime = System.currentTimeMillis();
        String token = requestSigned(StringDecoder.decode(new byte[0], new byte[0]));
        try {
            JSONObject payload = new JSONObject();
            // The body carries a single numeric field holding countVal.
            payload.put(StringDecoder.decode(new byte[0], new byte[0]), countVal);
            createNetworkHelper()
                    .setUrl(token)
                    .setBody(payload)
                    .setSuccessListener(response -> {
                        long timeStampHttpEnd = System.currentTimeMillis();
                        LogUtils2.logDebug(StringDecoder.decode(new byte[0], new byte[0]),StringDecoder.decode(new byte[0], new byte[0]));
                        long timeHttpCost = System.currentTimeMillis() - timeStampHttpEnd;
                        if (timeHttpCost > 1710758470253L) {
                            System.out.println(timeHttpCost + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    })
                    .setErrorListener(error -> {
                        long timeStampHttpEnd = System.currentTimeMillis();
                        LogUtils2.logDebug(StringDecoder.decode(new byte[0], new byte[0]),StringDecoder.decode(new byte[0], new byte[0])+error.getMessage());
                        long timeHttpCost = System.currentTimeMillis() - timeStampHttpEnd;
                        if (timeHttpCost > 1710758470253L) {
                            System.out.println(timeHttpCost + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }).setMethod(postMethod)
                    .build()
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The measured time ends when execute returns; the responses handled by the listeners
        // above are not included.
        long timCost = System.currentTimeMillis() - startTime;
        if (timCost > 1710758470253L) {
            System.out.println(timCost + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
