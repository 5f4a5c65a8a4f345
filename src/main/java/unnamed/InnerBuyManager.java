/*
 * Implements the in-app purchase functions: token checks, placing and paying for orders, order
 * status, member info and product lists. Each function sends a request through AdReportApi and
 * turns the JSON reply into a ResultCallback4 success or an ErrorCallback2 error. Member state
 * (expiry, token, last check time and the key of the user it belongs to) is loaded from MMKV in
 * the constructor, kept in fields and written back as replies arrive. Replies to pay go to
 * OrderResponseCallback, which reports the final outcome back through reportPayResult. payByApp,
 * pay and queryUserProductList send the userId field as it is, so it is null until setUserId is
 * called.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyManager implements FunctionInnerBuy {
    /**
     * Used for the package check, device info in buildUserKey, and handed to WxApiListener through
     * getApplication.
     */
    private Application application;
    private AdReportApi apiClient;
    private String userId;

    /**
     * Keys in the store named STORE_NAME, used by storeExpireTime.
     */
    private static final String KEY_EXPIRE_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LAST_CHECK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_USER_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Cached member expiry; any value above zero lets queryMemberInfo answer without a request.
     */
    private long expireTime;
    private String cachedToken;
    /**
     * Time in milliseconds of the last successful member query, compared with now by
     * ServerTimeUtil.isSameTimeWindow.
     */
    private long lastCheckTime;

    /**
     * User key saved with the member data, compared with a fresh buildUserKey result in
     * queryMemberInfo.
     */
    private String cachedUserId;

    private static final String STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public InnerBuyManager(Application application) {
        this.application = application;
        this.apiClient = new AdReportApi(application);

        // Restores the cached member state so queryMemberInfo can answer from memory after a
        // restart; a missing expiry reads as 0 and a missing token as an empty string, while the
        // other two reads use the store's own defaults.
        MMKV mmkv = MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.expireTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.lastCheckTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.cachedToken = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.cachedUserId = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 校验token
     */
    @Override
    public void checkToken(String token, final ResultCallback4<String> callback, final ErrorCallback2 errorCallback) {
        // A null or empty token fails at once with code -1 and sends no request; this is the only
        // branch that checks errorCallback for null.
        if (TextUtils.isEmpty(token)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // Once a token has been accepted and cached, later checks compare locally: the same token
        // succeeds, any other gets code 2, and no request is sent.
        if (!TextUtils.isEmpty(cachedToken)) {
            if (cachedToken.equals(token)) {
                callback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ErrorInfo(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        apiClient.reportValue(token, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // optInt returns 0 when the field is missing, which lands in the default branch.
                int status = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                switch (status) {
                    case 1:
                        // Caches the accepted token in the field and in MMKV, so later calls,
                        // including after a restart, take the local path above.
                        InnerBuyManager.setCachedToken(InnerBuyManager.this, token);
                        MMKV mmkv = MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                        callback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;

                    case 2:
                        errorCallback.onError(new ErrorInfo(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;

                    case 3:
                        errorCallback.onError(new ErrorInfo(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;

                    default:
                        // Any status other than 1, 2 or 3 gives error code 0.
                        errorCallback.onError(new ErrorInfo(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures become code 500 carrying the Volley message.
                errorCallback.onError(new ErrorInfo(500, error.getMessage()));
            }
        });
    }

    @Override
    public void payByApp(PayParams data, final ResultCallback4<PayResult> callback, final ErrorCallback2 errorCallback) {
        // Fails with code -1 and sends no request unless a particular package is installed.
        if (!AppUtils2.isPackageInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // Placed with order type 2 and the current userId.
        apiClient.reportTyped(userId, data.getProductId(), 2, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                if (response == null) {
                    errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return;
                }

                String payInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String orderInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long nowMillis = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The long from the reply is stored as the member expiry, along with the current
                // user key, before the payment data is decoded.
                InnerBuyManager.saveExpireTime(InnerBuyManager.this, nowMillis);

                String redirectUrl;
                try {
                    // A decode or notification failure is caught and reported as code -1; on
                    // success the PayResult with the order id is returned as soon as the
                    // notification is sent.
                    redirectUrl = TextCodec.decode(payInfo);

                    AdLauncher adLauncher = ServiceLocator.get(AdLauncher.class);
                    adLauncher.sendNotification(AppBootstrap.getAppContext(),redirectUrl);
                    PayResult payResult = new PayResult();
                    payResult.setOrderId(orderInfo);
                    callback.onSuccess(payResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(ErrorInfo.fromVolleyError(error));
            }
        });
    }

    @Override
    public void queryOrderStatus(String orderId, final ResultCallback4<OrderStatus> callback, final ErrorCallback2 errorCallback) {
        apiClient.reportOptionalTarget(orderId, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // fastjson maps the whole reply onto OrderStatus; a null mapping gives code -1.
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    callback.onSuccess(orderStatus);
                } else {
                    errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(ErrorInfo.fromVolleyError(error));
            }
        });
    }

    @Override
    public void payOnTopActivity(PayParams data, ResultCallback4<PayResult> callback, ErrorCallback2 errorCallback) {
        // Pays from whatever activity ActivityUtils reports as on top, with order type 1.
        Activity topActivity = ActivityUtils.getTopActivity();
        pay(topActivity, 1, data, callback, errorCallback);
    }

    @Override
    public void pay(Activity activity, int orderType, final PayParams data, final ResultCallback4<PayResult> callback, final ErrorCallback2 errorCallback) {
        // Only types 0, 1 and 2 are accepted; others fail with code -1 and no request.
        if (orderType != 0 && orderType != 1 && orderType != 2) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // Type 0 is treated as type 1, so both take the same path in OrderResponseCallback.
        if (orderType == 0) {
            orderType = 1;
        }
        // The callback and lambda below need an effectively final copy of the adjusted type.
        int finalOrderType = orderType;
        // A successful reply goes to OrderResponseCallback, which carries the type, both callbacks
        // and the activity on to the payment step.
        apiClient.reportFull(userId, data.getProductId(), data.getAmount(), finalOrderType, data.getExtra(), new OrderResponseCallback(this, errorCallback, finalOrderType
                ,callback,activity),
                error -> {
                    ErrorInfo errorInfo = ErrorInfo.fromVolleyError(error);
                    // Failures are logged through ReportLogger with their code and message before
                    // being passed on.
                    ReportLogger.logCode(errorInfo.getErrorCode(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.getMessage());
                    errorCallback.onError(errorInfo);
                });
    }

    @Override
    public void queryMemberInfo(ResultCallback4<MemberInfo> callback) {
        // 缓存属于其他用户时清空
        if (!TextUtils.isEmpty(cachedUserId)) {
            // buildUserKey recomputes the key each call; on a mismatch the whole store is cleared
            // and the fields reset, so the checks below go on to fetch fresh data.
            if (!buildUserKey().equals(cachedUserId)) {
                clearCache();
                this.expireTime = 0;
                this.cachedToken = "";
                this.lastCheckTime = 0;
            }
        }
        // Any positive expiry is answered from memory without a request.
        if (expireTime > 0) {
            MemberInfo info = new MemberInfo();
            info.setExpireTime(expireTime);
            info.setToken(cachedToken);
            callback.onSuccess(info);
            return;
        }
        // With no expiry, a check already made in the same time window returns the cached result
        // (expiry 0), so at most one request is sent per window.
        if (lastCheckTime > 0 && ServerTimeUtil.isSameTimeWindow(System.currentTimeMillis(), lastCheckTime)) {
            MemberInfo info = new MemberInfo();
            info.setExpireTime(expireTime);
            info.setToken(cachedToken);
            callback.onSuccess(info);
            return;
        }
        apiClient.reportEmpty(new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                String token = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long et1 = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A particular token value in the reply is replaced by an empty string before it
                // is cached.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
                    token = "";
                }
                MemberInfo memberInfo = new MemberInfo();
                memberInfo.setExpireTime(et1);
                memberInfo.setToken(token);
                // Fields are updated first so the store writes below, and any call that follows,
                // see the new values.
                InnerBuyManager.setExpireTime(InnerBuyManager.this, et1);
                InnerBuyManager.setCachedToken(InnerBuyManager.this, token);
                InnerBuyManager.setLastCheckTime(InnerBuyManager.this, System.currentTimeMillis());

                MMKV store = MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), et1);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyManager.getLastCheckTime(InnerBuyManager.this));
                // The user key is stored with the data so the mismatch check above works after a
                // restart.
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), InnerBuyManager.loadUserId(InnerBuyManager.this));
                callback.onSuccess(memberInfo);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error still reports success, as a non-member with expiry 0 and an
                // empty token; nothing is cached, so the next call retries.
                MemberInfo memberInfo = new MemberInfo();
                memberInfo.setExpireTime(0);
                memberInfo.setToken("");
                callback.onSuccess(memberInfo);
            }
        });
    }

    @Override
    public void queryAllProductList(ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback) {
        // A null order id asks for the full product list.
        queryProductList(null, callback, errorCallback);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void queryProductList(String orderId, final ResultCallback4<JSONArray> callback, final ErrorCallback2 errorCallback) {
        apiClient.reportOptional(orderId, response -> {
            // A reply without the expected array fails with code -1.
            JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonArray != null) {
                callback.onSuccess(jsonArray);
            } else {
                errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> errorCallback.onError(ErrorInfo.fromVolleyError(error)));
    }

    @Override
    public void queryUserProductList(final ResultCallback4<JSONArray> callback, final ErrorCallback2 errorCallback) {
        // Asks for the current userId's products; a missing array fails with code -1.
        apiClient.reportSimple(userId, response -> {
            JSONArray champList = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (champList != null) {
                callback.onSuccess(champList);
            } else {
                errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> errorCallback.onError(ErrorInfo.fromVolleyError(error)));
    }

    /**
     * These static helpers let the anonymous listeners and the callback classes read and change
     * the private state; each setter returns the value it stored.
     */
    public static String loadUserId(InnerBuyManager manager) {
        return manager.buildUserKey();
    }

    public static long setLastCheckTime(InnerBuyManager manager, long lastCheckTime) {
        manager.lastCheckTime = lastCheckTime;
        return lastCheckTime;
    }

    public static Application getApplication(InnerBuyManager manager) {
        return manager.application;
    }

    public static long setExpireTime(InnerBuyManager manager, long expireTime) {
        manager.expireTime = expireTime;
        return expireTime;
    }

    /**
     * Unlike setExpireTime, this also persists the value and the user key.
     */
    public static void saveExpireTime(InnerBuyManager manager, long expireTime) {
        manager.storeExpireTime(expireTime);
    }

    public static long getLastCheckTime(InnerBuyManager manager) {
        return manager.lastCheckTime;
    }

    public static void reportPayResult(InnerBuyManager manager, String orderId, int orderType, int code, String msg) {
        manager.reportEvent(orderId, orderType, code, msg);
    }

    public static String setCachedToken(InnerBuyManager manager, String cachedToken) {
        manager.cachedToken = cachedToken;
        return cachedToken;
    }

    private void clearCache() {
        // Clears every key in that store, not only the member keys.
        MMKV store = MmkvFactory.openMmkv(STORE_NAME);
        store.clearAll();
    }

    private void storeExpireTime(long expireTime) {
        this.expireTime = expireTime;
        MMKV mmkv = MmkvFactory.openMmkv(STORE_NAME);
        mmkv.encode(KEY_EXPIRE_TIME, expireTime);
        // Ties the stored expiry to the current device, channel and app key.
        mmkv.encode(KEY_USER_ID, buildUserKey());
    }

    private void reportEvent(String orderId, int orderType, int code, String msg) {
        JSONObject jsonObject = new JSONObject();
        // A failed put is only printed; the event is still sent with the fields added so far.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppConfigProvider appConfigProvider = ServiceLocator.get(AppConfigProvider.class);
        appConfigProvider.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),  jsonObject);

    }

    private String buildUserKey() {
        // Concatenates the device field, channel and app key with no separator, e.g. "abc", "x"
        // and "k1" give "abcxk1"; a missing device field adds an empty string.
        JSONObject jsonObject = DeviceReportBuilder.buildDeviceInfo(application);
        String device = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = AppBootstrap.getChannel();
        String configKey = AppBootstrap.getConfigProvider().getAppKey();
        String str = device + channel + configKey;
        return str;
    }
}
