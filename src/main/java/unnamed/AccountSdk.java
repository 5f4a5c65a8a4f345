/*
 * Declares the client-side contract an SDK implementation offers a game: identity and version
 * queries, state checks, configuration switches, a login entry point taking a callback, and hooks
 * for state and exit listeners.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * 
 * SDK客户端接口
 *
 */
public interface AccountSdk {
    String getVersionName();
    int getVersionCode();
    String getAppId();
    String getChannelId();
    boolean isInitialized();
    boolean isRealNameRequired();
    boolean isLoggedIn();
    void init(Application app);
    void setTestMode(boolean enable);
    void setLogEnabled(boolean enable);

    void setDebugMode(boolean enable);

    boolean login(GameAccountLoginCallback callback);

    ReadyListener getCurrentAccount();

    Activity getCurrentActivity();

    void setOnline(boolean online);

    void setStateListener(AdEventInfo event);
    void setExitTask(ReadyListener listener);

    void setSandbox(boolean sandbox);
}
