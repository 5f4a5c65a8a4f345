/*
 * Builds a JSON login body from credentials and sends it through the inherited request call, with
 * the caller's callback receiving a GameAccountLoginResponse. Both public methods funnel through
 * buildParams, which keeps the password and the token in separate slots. Each public method passes
 * null for the slot it does not use, so one request carries the account plus a single secret. Both
 * send to the context from AppBootstrap and the path held in AdKeys.cacheFilePath.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.pack.bean.GameAccountLoginResponse;

import org.json.JSONObject;

/**
 * 账号登录请求
 */
public class AccountLoginRequest extends DelegatingHolder<GameAccountLoginResponse> {

    /**
     * Adds each argument under its own key only when TextUtils reports it non-empty, so null or ""
     * arguments are omitted; with all three empty the result is "{}". If an exception occurs, it
     * is printed and the keys added so far are still serialized.
     */
    private String buildParams(final String account, final String token, final String token2) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(account)){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            }
            if (!TextUtils.isEmpty(token)){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }
            if (!TextUtils.isEmpty(token2)){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String res = json.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469949L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    //密码登录  loginWithPassword方法接收用户名和passWord
    public void loginWithPassword(final String account, final String passWord,
                                  final ResultCallback2<GameAccountLoginResponse> callback) {
        long startTime = System.currentTimeMillis();
        //params 包含用户名和密码
        final String params = buildParams(account, passWord,null);
        // The body is sent as built, so an empty account and password produce a "{}" request here.
        request(AppBootstrap.getAppContext(), AdKeys.cacheFilePath, params, callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469949L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //params 包含用户名和第三个参数
    public void loginWithToken(final String account, final String token,
                               final ResultCallback2<GameAccountLoginResponse> callback) {
        long startTime = System.currentTimeMillis();
        // The token goes in as the third argument so it lands under the third key, not the
        // password key.
        final String params = buildParams(account, null, token);
        request(AppBootstrap.getAppContext(), AdKeys.cacheFilePath, params, callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469949L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
