package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * The signed-in user of the ad framework, as ServiceLocator and ComponentManager hand it out (AdSdkDelegate).
 */
public interface UserService extends AppContextProvider {

    UserInfo getUserInfo();

    String getUserId();

    String getProviderId();

    String getStoredId();

    boolean isLoggedIn();

    boolean isRefreshing();

    void setToken(String token);

    void saveCredentials(String token, String uid, String weixinId, String aliUserId);

    void logout();

    long getRetryCount();

    long getLastSyncTime();

    void setTimeoutMillis(long timeMills);
}
