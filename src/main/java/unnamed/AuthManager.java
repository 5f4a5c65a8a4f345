/*
 * Keeps login state in a key-value store opened through MmkvFactory and sends each request through
 * a new ApiClient built from the app context. A successful login runs deliverSuccess, which stores
 * the token entry that hasToken and getToken read and logout removes. A successful
 * requestVerifyCode records a timestamp that getCooldownSeconds measures against. Failures from
 * both requests go through notifyError to the caller's ResultCallback, and the single instance
 * lives in InstanceHolder.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class AuthManager {
    private static final String tokenKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String lastRequestTimeKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * True only for a non-empty token; a missing entry reads as the empty default, so this is
     * false before any login and after logout.
     */
    public boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return MmkvFactory.openMmkv(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).decodeString(tokenKey, "");
    }

    public void login(String userId, String deviceId, LoginService.ResultCallback callback) {
        Context appContext = AppBootstrap.getAppContext();
        ApiClient apiClient = new ApiClient(appContext);
        // Success goes to deliverSuccess and failure to reportLoginError; a null callback is
        // allowed because each reporting path checks it.
        apiClient.postJson(userId, deviceId,
                data -> deliverSuccess(userId, callback, data),
                error -> reportLoginError(callback, error));
    }

    public void requestVerifyCode(String userId, LoginService.ResultCallback callback) {
        Context appContext = AppBootstrap.getAppContext();
        ApiClient apiClient = new ApiClient(appContext);
        apiClient.postJsonWithKey(userId,
                data -> {
                    // Milliseconds since boot, which wall-clock changes don't affect;
                    // getRemainingCooldown subtracts this from the current value.
                    MmkvFactory.openMmkv(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )).encode(lastRequestTimeKey, SystemClock.elapsedRealtime());
                    if (callback != null) {
                        callback.onResult(true,
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                data
                        );
                    }
                },
                error -> deliverError(callback, error));
    }

    public void logout() {
        MmkvFactory.openMmkv(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).remove(tokenKey);
    }

    public long getCooldownSeconds() {
        return getRemainingCooldown(60L);
    }

    // Seconds left before the cooldown since the last stored request runs out
    private long getRemainingCooldown(long defaultSeconds) {
        // A non-positive default falls back to 60 seconds.
        long safeCooldown = defaultSeconds > 0 ? defaultSeconds : 60L;
        long lastRequest = MmkvFactory.openMmkv(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).decodeLong(lastRequestTimeKey, 0);
        // 0 is the read default, meaning no code request has been recorded, so no cooldown
        // applies.
        if (lastRequest == 0) {
            return 0;
        }
        long elapsed = SystemClock.elapsedRealtime() - lastRequest;
        // A stored time at or ahead of the clock, as after a reboot restarts elapsedRealtime, is
        // treated as no cooldown.
        if (elapsed <= 0) {
            return 0;
        }
        // Example: 60 s with 12,500 ms elapsed leaves 47,500 ms and ceil gives 48; past 60,000 ms
        // the negative result is clamped to 0.
        double remainMs = safeCooldown * 1000.0 - elapsed;
        long remainSec = (long) Math.ceil(remainMs / 1000.0);
        return remainSec < 0 ? 0 : remainSec;
    }

    /**
     * Starts a token check, then stores userId under the token key, which getToken returns from
     * then on, and reports success with the server data.
     */
    private void deliverSuccess(String userId, LoginService.ResultCallback callback, JSONObject data) {
        // The outcome of this request is not used
        ServiceLocator.get(InnerBuyConstants.class).checkToken(userId,
                result -> {
                },
                buyError -> {
                }
        );
        MmkvFactory.openMmkv(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).encode(tokenKey, userId);
        if (callback != null) {
            callback.onResult(true,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    data
            );
        }
    }

    private void deliverError(LoginService.ResultCallback callback, VolleyError error) {
        notifyError(error, callback);
    }

    /**
     * Starts from fallback code and message and swaps in the server's code and message only for a
     * YGServerError; the callback gets false and an empty JSONObject.
     */
    private void notifyError(VolleyError error, LoginService.ResultCallback callback) {
        String code = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String message = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        if (error instanceof YGServerError) {
            YGServerError serverError = (YGServerError) error;
            code = String.valueOf(serverError.getErrorCode());
            message = serverError.getMessage();
        }
        if (callback != null) {
            callback.onResult(false, code, message, new JSONObject());
        }
    }

    private void reportLoginError(LoginService.ResultCallback callback, VolleyError error) {
        notifyError(error, callback);
    }

    public static final class InstanceHolder {
        private static final AuthManager INSTANCE = new AuthManager();

        private InstanceHolder() {
        }

        public static AuthManager getInstance() {
            return INSTANCE;
        }
    }
}
