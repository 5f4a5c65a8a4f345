/*
 * Interface a listener implements to hear each stage of a game account login and its logout.
 */
package unnamed;

import com.talratra.guang.pack.bean.GameAccountLoginResponse;

public interface GameAccountLoginCallback {
    void onLoginSuccess(GameAccountLoginResponse response);
    void onLoginError(String error);
    void onLoginStarted();
    void onLoginCancelled();
    void onLoginTimeout();
    void onLogout();
}
