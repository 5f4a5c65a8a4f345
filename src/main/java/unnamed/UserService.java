/*
 * Declares the contract for the signed-in user: stored ids and the cached profile, asynchronous
 * profile fetch, login and JSON posts through Volley listeners, session flags, credential saving
 * and logout, plus retry and sync counters and a timeout setter.
 */
package unnamed;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * The signed-in user of the ad framework, as ServiceLocator and ComponentManager hand it out (AdSdkDelegate).
 */
public interface UserService extends AppContextProvider {

    String getUserId();

    String getProviderId();

    String getStoredId();

    UserInfo getUserInfo();

    /**
     * The outcome arrives through the Volley listener pair: a UserInfo on success, or the error
     * listener on failure.
     */
    void fetchUserInfo(Response.Listener<UserInfo> responseListener, Response.ErrorListener errorListener);

    void setSessionListener(UserInfoCallback listener);

    void login(Product product, Response.Listener<UserInfo> responseListener, Response.ErrorListener errorListener);

    void postJson(String apiName, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener);

    void postRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    boolean isLoggedIn();

    boolean isRefreshing();

    void setToken(String token);

    void saveCredentials(String token, String uid, String weixinId, String aliUserId);

    void logout();

    long getRetryCount();

    long getLastSyncTime();

    void setTimeoutMillis(long timeMills);
}
