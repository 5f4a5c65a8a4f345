/*
 * Keeps the current user's profile in memory, loads it through an AdRequestClient and caches it in
 * MMKV along with the device id and a save time. fetchUserInfo is the main entry. It answers from
 * memory when it can, otherwise from a recent cache entry outside debug config, otherwise it
 * starts one request. dispatchUserInfo or onLoadFailed then fans that request's result out to the
 * queued Volley listeners and to pendingCallbacks. The bindWeixin, bindAli, loginFailed and
 * refreshPending flags are shared by these paths and decide whether later calls return early.
 * Listeners queued through fetchUserInfo are cleared after each outcome, while pendingCallbacks
 * stay registered.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserProfileManager {
    /**
     * Filled by addLoginCallback while no profile is known and no failure is recorded. Nothing
     * here removes entries, so each callback hears every later dispatchUserInfo and every failure
     * that had no cache to fall back on.
     */
    private List<UserInfoCallback> pendingCallbacks;
    /**
     * Copied from the profile in dispatchUserInfo and applyUserInfo, and forced to true by
     * bindAliUserId.
     */
    private boolean bindAli;
    /**
     * Set when fetchUserInfo serves a recent cached profile; refreshUserInfo consumes it to run
     * one request that updates the in-memory profile.
     */
    private boolean refreshPending = false;
    /**
     * Loaded in the constructor; zero means unset, and getRefreshTime then falls back to ctime.
     */
    private long refreshTime;
    /**
     * When true, loginWithCode returns without a request. dispatchUserInfo and applyUserInfo copy
     * the profile flag, but the two response handlers only ever raise it to true.
     */
    private boolean bindWeixin;
    /**
     * Set by onLoadFailed when no cache could stand in, and reset before each new request; while
     * true, addLoginCallback fails new callbacks at once instead of queueing them.
     */
    private boolean loginFailed = false;
    /**
     * Loaded in the constructor and changed only by saveCtime with a non-zero value.
     */
    private long ctime;
    /**
     * Once non-null, fetchUserInfo and addLoginCallback answer from this object without any
     * request.
     */
    private UserInfo userInfo;
    /**
     * Listeners waiting on the one request in flight. A CopyOnWriteArrayList iterates over a
     * snapshot, so a listener that calls fetchUserInfo again during the loop does not break it.
     */
    private final List<Response.Listener<UserInfo>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;
    /**
     * Name of the MMKV store used by loadCachedUserInfo, saveCtime, setRefreshTime and the
     * save-time check in fetchUserInfo.
     */
    private static final String cacheName = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String ctimeKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String refreshTimeKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Key of the profile JSON that loadCachedUserInfo reads.
     */
    private static final String userInfoKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Key of the save time that fetchUserInfo compares against its 30-minute window.
     */
    private static final String timestampKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    private final AdRequestClient apiClient;

    /**
     * Reading ctime and refreshTime here lets getCtime and getRefreshTime return stored values
     * before any request completes.
     */
    public UserProfileManager(Context context) {
        this.apiClient = new AdRequestClient(context);
        this.successCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV mmkv = MmkvFactory.openMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.ctime = mmkv.decodeLong(StringDecoder.decode(new byte[] {}, new byte[] {})); // 读取本地存储的 ctime
        this.refreshTime = mmkv.decodeLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.pendingCallbacks = new CopyOnWriteArrayList<>();

    }

    // 处理返回的用户信息，并通知回调
    private void handleUserInfoResponse(Response.Listener<UserInfo> listener,
            JSONObject response) {
        // Success path of requestSignedLogin. It replaces the in-memory profile, persists it in
        // the background and stores a non-zero ctime, then calls only the given listener. Unlike
        // dispatchUserInfo, it leaves successCallbacks, pendingCallbacks, the service flag and the
        // server time alone.
        long methodStartTime = System.currentTimeMillis();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfoAsync(this.userInfo);
        saveCtime(this.userInfo.getCtime()); // 保存ctime到本地
        // A false flag in the response leaves an earlier true value in place.
        if (this.userInfo != null && this.userInfo.isBindWeixinFlag()) {
            bindWeixin = true;
        }

        if (listener != null)
            listener.onResponse(this.userInfo);
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        // Elapsed milliseconds are printed only when they exceed the fixed limit compared here;
        // the same check closes most methods below.
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns the cached profile only if it was saved without a device id or with the current
     * device's id, so an entry written on another device is ignored. Empty JSON, a parse failure
     * or any other exception yields null. The cache's age is not checked here.
     */
    private UserInfo loadCachedUserInfo() {
        long methodStartTime = System.currentTimeMillis();
        try {
            String json = MmkvFactory.openMmkv(cacheName).decodeString(userInfoKey);
            if (!TextUtils.isEmpty(json)) {
                UserInfo user = JSON.parseObject(json, UserInfo.class);
                if (TextUtils.isEmpty(user.getDeviceId())
                        || user.getDeviceId()
                                .equals(DeviceInfo3.getDeviceId(AppBootstrap.getAppContext()))) {
                    // The saved time stamp is replaced with the local clock at load time.
                    user.setCurrentTimeStamp(System.currentTimeMillis());
                    return user;
                }

            }
        } catch (Exception ignored) {
        } finally {
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    // 刷新请求成功后更新用户信息
    private void applyUserInfo(JSONObject response) {
        // Used only by refreshUserInfo's background request. It replaces the profile, both binding
        // flags and the server time, but writes nothing to MMKV and notifies no listener. A null
        // parse result leaves all state as it was.
        long methodStartTime = System.currentTimeMillis();
        UserInfo user = JSON.parseObject(response.toString(), UserInfo.class);
        if (user != null) {
            this.userInfo = user;
            this.bindWeixin = userInfo.isBindWeixinFlag();
            this.bindAli = userInfo.isBindAliFlag();
            ServerTimeUtil.setServerTime(userInfo.getCurrentTimeStamp());
        }
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 处理返回的用户信息
    private void handleRefreshResponse(JSONObject response) {
        // Success path of loginWithCode. It stores and persists the profile the same way
        // handleUserInfoResponse does, but notifies nobody.
        long methodStartTime = System.currentTimeMillis();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfoAsync(this.userInfo);
        saveCtime(this.userInfo.getCtime()); // 保存ctime到本地
        if (this.userInfo != null && this.userInfo.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 用户信息请求失败的统一处理
    private void onLoadFailed(VolleyError error) {
        // Error path of fetchUserInfo's request. A cached profile of any age is dispatched as a
        // success instead, unlike the 30-minute window fetchUserInfo applies. Only when no cache
        // exists are loginFailed set, the service disabled, and the error listeners and pending
        // callbacks told the error message.
        long methodStartTime = System.currentTimeMillis();
        UserInfo cached = loadCachedUserInfo();
        if (cached != null) {
            dispatchUserInfo(cached, true); // 使用缓存模式
        } else {
            // 加载失败，通知所有监听器
            loginFailed = true;
            UserSessionManager.getInstance().setServiceEnabled(false);
            for (Response.ErrorListener listener : errorCallbacks) {
                if (listener != null)
                    listener.onErrorResponse(error);

            }
            if (null != pendingCallbacks) {
                for (UserInfoCallback callback : pendingCallbacks) {
                    // 通知失败消息
                    callback.onStringReceived(error.getMessage());
                }
            }
        }
        // Emptying both lists lets the next fetchUserInfo start a new request, because its isEmpty
        // check decides that.
        successCallbacks.clear();
        errorCallbacks.clear();
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    // 保存 ctime 到本地存储
    private void saveCtime(long ctime) {
        // Zero is treated as absent, so a response without ctime keeps the stored value. For
        // example, saveCtime(0) changes nothing, while saveCtime(1700) sets the field and the MMKV
        // entry to 1700.
        long methodStartTime = System.currentTimeMillis();
        if (ctime == 0) {
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        this.ctime = ctime;
        MmkvFactory.openMmkv(cacheName).encode(ctimeKey, this.ctime);
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 异步执行：用户信息存储存储到本地
    private void saveUserInfoAsync(final UserInfo userInfo) {
        // The device id is stamped on the caller's thread, so loadCachedUserInfo later accepts
        // this entry on the same device. The MMKV write then runs on a background thread and
        // serializes the same object when it runs, together with the current time.
        long methodStartTime = System.currentTimeMillis();
        userInfo.setDeviceId(DeviceInfo3.getDeviceId(AppBootstrap.getAppContext()));
        ThreadHandlers.postToBackground(new Runnable() {
            @Override
            public void run() {
                long methodStartTime = System.currentTimeMillis();
                MMKV mmkv = MmkvFactory
                        .openMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));
                mmkv.encode(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        JSON.toJSONString(userInfo));
                mmkv.encode(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        System.currentTimeMillis());
                long methodEndTime = System.currentTimeMillis();
                long duration = methodEndTime - methodStartTime;
                if (duration > 1710758470324L) // 设置阈值
                    System.out.println(
                            duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        });
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private void dispatchUserInfo(UserInfo user, boolean fromCache) {
        // Shared success path for fresh and cached profiles. A non-null profile enables the
        // service and copies both flags. Only a fresh one sets the server time, saves ctime and
        // rewrites the cache. DeviceIdLoader's pending work is retried and the queued success
        // listeners are notified.
        long methodStartTime = System.currentTimeMillis();
        this.userInfo = user;
        if (this.userInfo != null) {
            UserSessionManager.getInstance().setServiceEnabled(true);
            this.bindWeixin = userInfo.isBindWeixinFlag();
            this.bindAli = userInfo.isBindAliFlag();

            if (!fromCache) {
                ServerTimeUtil.setServerTime(userInfo.getCurrentTimeStamp());
                saveCtime(userInfo.getCtime());
                saveUserInfoAsync(userInfo);
            }

            DeviceIdLoader.getInstance().retryPending();
            for (Response.Listener<UserInfo> listener : successCallbacks) {
                if (listener != null) {
                    listener.onResponse(this.userInfo);

                }
            }
        }

        // Both lists are cleared even when user is null, so that round's error listeners are
        // dropped without being called.
        successCallbacks.clear();
        errorCallbacks.clear();
        // With a null user, each pending callback receives null through onUserInfoReceived.
        if (null != pendingCallbacks) {
            for (UserInfoCallback callback : pendingCallbacks) {
                // 通知成功消息
                callback.onUserInfoReceived(this.userInfo);
            }
        }
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));

    }

    private void onRefreshSuccess(JSONObject response) {
        // Success path of fetchUserInfo's network request; the parsed profile goes to
        // dispatchUserInfo as fresh data.
        long methodStartTime = System.currentTimeMillis();
        UserInfo user = JSON.parseObject(response.toString(), UserInfo.class);
        dispatchUserInfo(user, false);
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Reflects the last profile applied, or a true value raised by the response handlers.
     */
    public boolean isBindWeixin() {
        long methodStartTime = System.currentTimeMillis();
        boolean b = bindWeixin;
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return b;
    }

    /**
     * Zero until some non-zero ctime has been loaded or saved.
     */
    public long getCtime() {
        long methodStartTime = System.currentTimeMillis();
        long l = ctime;
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return l;
    }

    // 获取用户信息
    public UserInfo getUserInfo() {
        // Null until a profile is dispatched or parsed; bindAliUserId changes this same object in
        // place.
        long methodStartTime = System.currentTimeMillis();
        UserInfo userInfo2 = userInfo;
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return userInfo2;
    }

    // 添加用户信息回调，如果不存在则排队等待
    public void addLoginCallback(UserInfoCallback callback) {
        // Checked in order: a known profile is delivered at once; a recorded failure is reported
        // at once with a fixed message; otherwise the callback is queued. This method never starts
        // a request, so a queued callback waits for a fetchUserInfo round. Adding the same
        // callback twice queues it twice.
        long methodStartTime = System.currentTimeMillis();
        if (userInfo != null) {
            callback.onUserInfoReceived(userInfo);
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }

        if (loginFailed) {
            callback.onStringReceived(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        if (null != pendingCallbacks)
            pendingCallbacks.add(callback);
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(
                    duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Does nothing once bindWeixin is true. Otherwise it posts the four values. Success is handled
     * by handleRefreshResponse; an error is only logged, so the caller hears of neither.
     */
    public void loginWithCode(String shopId, String deviceId, String adId, String pageId) {
        long methodStartTime = System.currentTimeMillis();
        if (bindWeixin) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }

        this.apiClient.postFourParams(shopId, deviceId, adId, pageId,
                response -> handleRefreshResponse(response),
                error -> {
                    long methodStartTime2 = System.currentTimeMillis();
                    LogUtils2.logErrorLocal(StringDecoder.decode(new byte[] {}, new byte[] {}),
                            StringDecoder.decode(new byte[] {}, new byte[] {}) + error.getMessage());
                    long methodEndTime2 = System.currentTimeMillis();
                    long duration2 = methodEndTime2 - methodStartTime2;
                    if (duration2 > 1710758470324L) // 设置阈值
                        System.out.println(
                                duration2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                });
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 刷新用户信息
    public void refreshUserInfo() {
        // Runs at most one request per cached serve. The flag is cleared before sending, so
        // repeated calls do not stack requests. Success updates memory through applyUserInfo;
        // failure is ignored and the cached profile stays. Without a preceding cached serve, this
        // does nothing.
        long methodStartTime = System.currentTimeMillis();
        if (refreshPending) {
            refreshPending = false;
            apiClient.requestBase(response -> applyUserInfo(response),
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            long methodStartTime2 = System.currentTimeMillis();

                            long methodEndTime2 = System.currentTimeMillis();
                            long duration2 = methodEndTime2 - methodStartTime2;
                            if (duration2 > 1710758470324L) // 设置阈值
                                System.out.println(duration2 + StringDecoder
                                        .decode(new byte[] {}, new byte[] {}));
                        }
                    });
        }
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 提供获取用户信息的方法
    public void fetchUserInfo(Response.Listener<UserInfo> successListener,
            Response.ErrorListener errorListener) {
        // There are three cases. A profile in memory answers at once. If a request is outstanding,
        // meaning either list is non-empty, the listeners join it. Otherwise a new round starts.
        long methodStartTime = System.currentTimeMillis();
        if (userInfo != null) {
            if (successListener != null)
                successListener.onResponse(userInfo);
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }

        // Passing two null listeners leaves both lists empty, so the next call also starts a
        // request.
        if (this.successCallbacks.isEmpty() && this.errorCallbacks.isEmpty()) {
            if (successListener != null)
                this.successCallbacks.add(successListener);
            if (errorListener != null)
                this.errorCallbacks.add(errorListener);

            // 测试环境和开发环境，强制刷新用户信息
            boolean isDebugConfig = AppBootstrap.isDebugConfig();
            // In debug config this block is skipped, so every round goes to the network.
            if (!isDebugConfig) {

                UserInfo cached = loadCachedUserInfo();
                long lastRequestTime = MmkvFactory.openMmkv(cacheName)
                        .decodeLong(timestampKey);
                if (cached != null
                        && System.currentTimeMillis() - lastRequestTime < 30 * 60 * 1000) {
                    LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // Set before dispatching so a later refreshUserInfo can update the cached data
                    // from the server.
                    refreshPending = true;
                    dispatchUserInfo(cached, true);
                    long methodEndTime = System.currentTimeMillis();
                    long duration = methodEndTime - methodStartTime;
                    if (duration > 1710758470324L) // 设置阈值
                        System.out.println(duration
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
            }
            // Cleared before sending so addLoginCallback queues callbacks again while this request
            // is in flight.
            loginFailed = false;
            apiClient.requestBase(response -> onRefreshSuccess(response),
                    error -> onLoadFailed(error));
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // A round is already in flight; these listeners are notified with its outcome.
        if (successListener != null)
            this.successCallbacks.add(successListener);
        if (errorListener != null)
            this.errorCallbacks.add(errorListener);

        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 绑定支付宝用户ID
    public void bindAliUserId(String aliUserId) {
        // Updates only the in-memory profile and flag; nothing is written to MMKV here. An empty
        // id or a missing profile leaves everything unchanged.
        long methodStartTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(aliUserId) && this.userInfo != null) {
            this.userInfo.setAliUserId(aliUserId);
            this.userInfo.setBindAliFlag(true);
            bindAli = true;
        }
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 发送带参数的请求
    public void postParam(String paramKey,
            Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) {
        // Requires a loaded profile. Without one, errorListener is called synchronously with a
        // VolleyError and no request is sent, so errorListener must be non-null in that case.
        // Otherwise a one-entry map is posted.
        long methodStartTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(
                    StringDecoder.decode(new byte[] {}, new byte[] {})));
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramKey);

        apiClient.postMap(paramMap, successListener, errorListener);
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 发送带参数的请求
    public void postParamWithCallback(String param,
            Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) {
        // Same flow as postParam: no profile gives a synchronous error, otherwise a one-entry map
        // is posted through postMap.
        long methodStartTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(
                    StringDecoder.decode(new byte[] {}, new byte[] {})));
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), param);

        apiClient.postMap(paramMap, successListener, errorListener);
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 静默拉取用户信息
    public void fetchRemoteUserInfo(Response.Listener<UserInfo> successListener,
            Response.ErrorListener errorListener) {
        // Independent of the manager's state. It neither sets userInfo nor writes the cache nor
        // touches the callback lists; the parsed profile goes straight to the listener. Errors are
        // logged and forwarded to errorListener only when a successListener was given.
        long methodStartTime = System.currentTimeMillis();
        apiClient.requestDefault(response -> {
            long methodStartTime2 = System.currentTimeMillis();
            if (null != successListener)
                successListener.onResponse(JSON.parseObject(response.toString(), UserInfo.class));
            long methodEndTime2 = System.currentTimeMillis();
            long duration2 = methodEndTime2 - methodStartTime2;
            if (duration2 > 1710758470324L) // 设置阈值
                System.out.println(
                        duration2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }, error -> {
            long methodStartTime2 = System.currentTimeMillis();
            if (null != successListener) {
                LogUtils2.logWarn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + error.getMessage());
                errorListener.onErrorResponse(error);
            }
            long methodEndTime2 = System.currentTimeMillis();
            long duration2 = methodEndTime2 - methodStartTime2;
            if (duration2 > 1710758470324L) // 设置阈值
                System.out.println(
                        duration2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        });
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * A positive refreshTime wins; otherwise ctime is returned. For example, refreshTime 0 with
     * ctime 500 returns 500, and a negative refreshTime also falls back to ctime.
     */
    public long getRefreshTime() {
        long methodStartTime = System.currentTimeMillis();
        if (refreshTime > 0) {
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return refreshTime;
        }

        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return ctime;
    }

    public void requestSignedLogin(Product product,
            Response.Listener<UserInfo> successListener,
            Response.ErrorListener errorListener) {
        // A null product reports an error when a listener exists and sends nothing. Otherwise the
        // detail's owner and comment go out as the first two values, and the label and title as
        // the last two. Success is handled by handleUserInfoResponse, which stores the profile and
        // calls successListener.
        long methodStartTime = System.currentTimeMillis();
        if (product == null) {
            if (null != errorListener)
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[] {}, new byte[] {})));
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        Product.Detail detail = product.getDetail();
        // Empty strings, not null, are sent when the product has no detail.
        String token = detail != null ? detail.getComment() : "";
        String orderId = detail != null ? detail.getOwner() : "";

        apiClient.postFourParams(orderId, token, product.getLabel(), product.getTitle(),
                response -> handleUserInfoResponse(successListener, response),
                error -> {
                    long methodStartTime2 = System.currentTimeMillis();
                    LogUtils2.logErrorLocal(StringDecoder.decode(new byte[] {}, new byte[] {}),
                            StringDecoder.decode(new byte[] {}, new byte[] {}) + error.getMessage());
                    if (null != errorListener) {
                        errorListener.onErrorResponse(error);
                    }
                    long methodEndTime2 = System.currentTimeMillis();
                    long duration2 = methodEndTime2 - methodStartTime2;
                    if (duration2 > 1710758470324L) // 设置阈值
                        System.out.println(
                                duration2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                });
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Zero is ignored, as in saveCtime. Any other value is kept in memory and in MMKV, so the
     * constructor restores it after a restart. A stored negative value is still skipped by
     * getRefreshTime.
     */
    public void setRefreshTime(long refreshTime) {
        long methodStartTime = System.currentTimeMillis();
        if (refreshTime == 0) {
            long methodEndTime = System.currentTimeMillis();
            long duration = methodEndTime - methodStartTime;
            if (duration > 1710758470324L) // 设置阈值
                System.out.println(
                        duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        this.refreshTime = refreshTime;
        MmkvFactory.openMmkv(cacheName).encode(refreshTimeKey,
                this.refreshTime);
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Reads MMKV on every call rather than the in-memory profile. Returns null when no entry is
     * accepted: it is empty, unparsable or saved by another device.
     */
    public String getCachedUserId() {
        UserInfo cached = loadCachedUserInfo();
        return cached == null ? null : cached.getUserId();
    }

    /**
     * Reflects the last profile applied or a successful bindAliUserId.
     */
    public boolean isBindAli() {
        long methodStartTime = System.currentTimeMillis();
        boolean bindAli2 = bindAli;
        long methodEndTime = System.currentTimeMillis();
        long duration = methodEndTime - methodStartTime;
        if (duration > 1710758470324L) // 设置阈值
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return bindAli2;
    }

}
