/*
 * Posts device-info JSON to the user backend through Volley. Every request method follows the same
 * steps: build a signed URL, collect the full device info from DeviceInfoBuilder, add the method's
 * own fields, wrap the object, and send it as a gzip JSON POST on the secondary host. Each method
 * returns a RequestHandle for the queued request. URLs come in two forms, one signed with the
 * vendor tag and getBaseUrl, the other a signed segment under getEndpoint; both take the debug
 * flag.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiClient extends BaseApi {

    private static UserApiClient instance;

    /**
     * Synchronized lazy singleton; the constructor stays public, so callers may also make separate
     * instances.
     */
    public static synchronized UserApiClient getInstance() {
        if (instance == null) {
            instance = new UserApiClient();
        }
        return instance;
    }

    public UserApiClient() {
        // Uses the application object from AppHelper rather than a caller's context.
        super(AppHelper.getApplication());
    }

    public RequestHandle requestSignedJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Vendor-tag form of the signed URL, built against getBaseUrl rather than getEndpoint.
        String signedUrl = DeviceInfoBuilder.buildSignedString(DeviceInfoBuilder.getVendorTag(Flags.isDebugMode), StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), Flags.isDebugMode);
        JSONObject deviceInfo = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        GzipJsonPostRequest request = new GzipJsonPostRequest(signedUrl, DeviceInfoBuilder.wrapJsonObject(deviceInfo, Flags.isDebugMode), listener, errorListener);
        // Set before queuing, since once the request is in the queue it may be dispatched at any
        // time.
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        // The handle is built from the same request object that was just queued.
        return RequestHandle.create(request);
    }

    public RequestHandle requestPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Segment form of the signed URL, using getEndpoint; requestWithExtra,
        // requestWithFullParams, requestWithDefaults and requestAlipayAuth build theirs the same
        // way.
        String signedUrl = DeviceInfoBuilder.buildSignedSegment(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getEndpoint(), Flags.isDebugMode);
        JSONObject deviceInfo = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        GzipJsonPostRequest request = new GzipJsonPostRequest(signedUrl, DeviceInfoBuilder.wrapJsonObject(deviceInfo, Flags.isDebugMode), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public RequestHandle requestWithExtra(WeChatProfile adInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String signedUrl = DeviceInfoBuilder.buildSignedSegment(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getEndpoint(), Flags.isDebugMode);
        JSONObject deviceInfo = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        // Adds adInfo.value1 to the body; a JSONException here leaves the method before anything
        // is queued.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.value1);
        GzipJsonPostRequest request = new GzipJsonPostRequest(signedUrl, DeviceInfoBuilder.wrapJsonObject(deviceInfo, Flags.isDebugMode), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestHandle requestWithFullParams(WeChatProfile adInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String signedUrl = DeviceInfoBuilder.buildSignedSegment(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getEndpoint(), Flags.isDebugMode);
        JSONObject deviceInfo = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        // Seven fields of adInfo go into the body in order; any failing put stops the method
        // before the request is queued.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.value2);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.value3);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.value4);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.value1);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.value5);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.value6);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.value7);
        GzipJsonPostRequest request = new GzipJsonPostRequest(signedUrl, DeviceInfoBuilder.wrapJsonObject(deviceInfo, Flags.isDebugMode), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public RequestHandle requestWithDefaults(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String signedUrl = DeviceInfoBuilder.buildSignedSegment(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getEndpoint(), Flags.isDebugMode);
        JSONObject deviceInfo = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        GzipJsonPostRequest request = new GzipJsonPostRequest(signedUrl, DeviceInfoBuilder.wrapJsonObject(deviceInfo, Flags.isDebugMode), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public RequestHandle requestById(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Vendor-tag URL like requestSignedJson, with id added to the body.
        String signedUrl = DeviceInfoBuilder.buildSignedString(DeviceInfoBuilder.getVendorTag(Flags.isDebugMode), StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), Flags.isDebugMode);
        JSONObject deviceInfo = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        GzipJsonPostRequest request = new GzipJsonPostRequest(signedUrl, DeviceInfoBuilder.wrapJsonObject(deviceInfo, Flags.isDebugMode), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public RequestHandle requestWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Kept in a local so the same vendor tag both signs the URL and is added to the response.
        String vendor = DeviceInfoBuilder.getVendorTag(Flags.isDebugMode);
        String signedUrl = DeviceInfoBuilder.buildSignedString(vendor, StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), Flags.isDebugMode);
        JSONObject deviceInfo = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        int userId = UserSettings.getInstance().getSavedInt();
        // The user id goes in only when positive; 0 or a negative value leaves the field out.
        if (userId > 0) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        }
        String openId = ComponentManager.Companion.getInstance().getAccountService().getOpenId();
        // The open id goes in only when it is neither null nor empty.
        if (!TextUtils.isEmpty(openId)) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openId);
        }
        // The agreement flag is always sent, true or false.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSettings.getInstance().isAgreementAccepted());
        GzipJsonPostRequest request = new GzipJsonPostRequest(signedUrl, DeviceInfoBuilder.wrapJsonObject(deviceInfo, Flags.isDebugMode), response -> {
            try {
                // A failure to add the vendor tag is ignored, so the caller's listener still gets
                // the response.
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vendor);
            } catch (JSONException ignored) {
            }
            listener.onResponse(response);
        }, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public RequestHandle requestAlipayAuth(AlipayAuthBean authBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String signedUrl = DeviceInfoBuilder.buildSignedSegment(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getEndpoint(), Flags.isDebugMode);
        JSONObject deviceInfo = DeviceInfoBuilder.wrapFullDeviceInfo(context);
        // Both Alipay ids go into the body; authBean must be non-null or the method throws before
        // queuing.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliOpenId);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliUserId);
        GzipJsonPostRequest request = new GzipJsonPostRequest(signedUrl, DeviceInfoBuilder.wrapJsonObject(deviceInfo, Flags.isDebugMode), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }
}
