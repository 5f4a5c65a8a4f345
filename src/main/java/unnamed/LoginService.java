/*
 * Declares login by token or by account and password, each reporting through ResultCallback, plus
 * session token, timestamp, logout and logged-in queries, on top of AppContextProvider.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 登录服务接口
 */

public interface LoginService extends AppContextProvider {


    interface ResultCallback{
        /**
         * Delivers a success flag, two message strings and the account info as a JSONObject.
         */
        void onResult(boolean result, String msg,String retMsg, JSONObject accountInfo);
    }

    void requestTokenLogin(String token, ResultCallback callback);
    void requestPasswordLogin(String account,String password, ResultCallback callback);
    String getSessionToken();
    long getTimestamp();
    void logout(Context context, Runnable callback);
    boolean isLoggedIn();
}
