/*
 * Implements LoginService by forwarding each call to the AuthManager singleton, so token, login
 * state and cooldown live there and not in this object. Phone login takes two steps:
 * requestTokenLogin asks for a verification code for a phone number, then requestPasswordLogin
 * submits the phone together with that code. Every method except logout times itself and prints
 * the elapsed time only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

public class CoreProxy extends BaseApplicationHolder implements LoginService {

    public CoreProxy() {
    }

    @Override
    public boolean isLoggedIn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Here being logged in means only that AuthManager currently holds a token.
        boolean loggedIn = AuthManager.getInstance().hasToken();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470281L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggedIn;
    }

    @Override
    public long getTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // The value returned as the timestamp is AuthManager's cooldown in seconds, not a clock
        // time, so callers wanting milliseconds must convert it.
        long seconds = AuthManager.getInstance().getCooldownSeconds();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470281L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return seconds;
    }

    @Override
    public void requestTokenLogin(String phone, ResultCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Despite the method name, this only requests a verification code for the phone, and the
        // callback gets the result of that request.
        AuthManager.getInstance().requestVerifyCode(phone, callback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470281L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestPasswordLogin(String phone, String verifyCode, ResultCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Second login step: the code obtained after requestTokenLogin is sent with the phone to
        // AuthManager.login.
        AuthManager.getInstance().login(phone, verifyCode, callback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470281L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logout(Context context, Runnable callback) {
        // State is cleared before the callback runs synchronously on the calling thread, and
        // context goes unused; a null callback would throw only after logout has already taken
        // effect.
        AuthManager.getInstance().logout();
        callback.run();
    }

    @Override
    public String getSessionToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String token = AuthManager.getInstance().getToken();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470281L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

}
