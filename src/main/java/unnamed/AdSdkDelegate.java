/*
 * Implements UserService by forwarding each call to a UserProfileManager that setApplication
 * creates, so setApplication must run before any other method. The id getters turn a missing
 * UserInfo into null. Most methods read the clock before and after the forwarded call and print
 * the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class AdSdkDelegate extends BaseApplicationHolder implements UserService {

    /**
     * Null until setApplication runs, and every other method dereferences it.
     */
    private UserProfileManager delegate;

    @Override
    public String getUserId() {
        // getUserInfo may return null, which becomes a null id instead of an exception.
        UserInfo info = delegate.getUserInfo();
        return info == null ? null : info.getUserId();
    }

    @Override
    public String getProviderId() {
        UserInfo info = delegate.getUserInfo();
        // The provider id is the user's getWeixinOpenId value, or null when getUserInfo returns
        // null.
        return info == null ? null : info.getWeixinOpenId();
    }

    @Override
    public String getStoredId() {
        // Returned straight from the delegate, with no UserInfo lookup.
        return delegate.getCachedUserId();
    }

    @Override
    public void setSessionListener(UserInfoCallback listener) {
        long t = System.currentTimeMillis();
        delegate.addLoginCallback(listener);
        // The elapsed time t1 - t is printed only if it exceeds the threshold, so a call that
        // takes 5 ms prints nothing.
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void postRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        // This goes to postParamWithCallback, while postJson below goes to postParam, and both
        // report through the given Volley listeners.
        delegate.postParamWithCallback(url, listener, errorListener);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public UserInfo getUserInfo() {
        long t = System.currentTimeMillis();
        UserInfo result = delegate.getUserInfo();
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    @Override
    public void fetchUserInfo(Response.Listener<UserInfo> responseListener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        // The Volley listeners receive either the fetched UserInfo or the error.
        delegate.fetchUserInfo(responseListener, errorListener);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public long getRetryCount() {
        long t = System.currentTimeMillis();
        // Returns the delegate's getRefreshTime value, and setTimeoutMillis passes its argument to
        // setRefreshTime.
        long result = delegate.getRefreshTime();
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    @Override
    public long getLastSyncTime() {
        long t = System.currentTimeMillis();
        // The last sync time is whatever getCtime reports.
        long result = delegate.getCtime();
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    @Override
    public void setApplication(Application application) {
        long t = System.currentTimeMillis();
        // The base holder gets the application first, and then the delegate is built from the same
        // instance; calling this again replaces the delegate.
        super.setApplication(application);
        delegate = new UserProfileManager(application);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void postJson(String apiName, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        // apiName goes to postParam, not to the callback variant that postRequest uses.
        delegate.postParam(apiName, responseListener, errorListener);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void saveCredentials(String token, String uid, String weixinId, String aliUserId) {
        long t = System.currentTimeMillis();
        // All four values go unchanged to loginWithCode, in the same order.
        delegate.loginWithCode(token, uid, weixinId, aliUserId);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void login(Product product, Response.Listener<UserInfo> responseListener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        // Login is delegated as a signed request for the given Product, and the outcome arrives
        // through the listeners.
        delegate.requestSignedLogin(product, responseListener, errorListener);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void logout() {
        long t = System.currentTimeMillis();
        // Logout maps to refreshUserInfo on the delegate.
        delegate.refreshUserInfo();
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void setToken(String token) {
        long t = System.currentTimeMillis();
        // The token is handed to bindAliUserId.
        delegate.bindAliUserId(token);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean isLoggedIn() {
        long t = System.currentTimeMillis();
        // The logged-in state is the delegate's isBindWeixin result.
        boolean ret = delegate.isBindWeixin();
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return ret;
    }

    @Override
    public boolean isRefreshing() {
        long t = System.currentTimeMillis();
        // isRefreshing reports the delegate's isBindAli result.
        boolean result = delegate.isBindAli();
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    @Override
    public void setTimeoutMillis(long timeMills) {
        long t = System.currentTimeMillis();
        delegate.setRefreshTime(timeMills);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470281L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
