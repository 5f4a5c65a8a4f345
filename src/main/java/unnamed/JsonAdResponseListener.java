/*
 * Handles a Volley JSON response. parseResponse turns the JSON into an AdInfo2 through
 * AdConfigParser, sets status 200, reports a user event through UserSessionManager, then waits for
 * RemoteConfigManager to load before continuing in loadAdWithCache. From there the info either
 * goes to the configured user-info provider, whose LoadCallbackImpl later applies it on the main
 * thread, or is applied at once with a null outcome.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import org.json.JSONObject;

public class JsonAdResponseListener implements Response.Listener {
    public final UserSessionManager userInfo;

    public JsonAdResponseListener(UserSessionManager adContextInfoer) {
        this.userInfo = adContextInfoer;
    }

    /**
     * A non-empty string from the remote config load forces loggedIn to true; an empty or null one
     * keeps the parsed value.
     */
    private void loadAdWithCache(AdInfo2 adInfo, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(str)) {
            adInfo.loggedIn = true;
        }
        // With no provider, applyConfigOf is called right away on the current thread, with null in
        // place of the outcome.
        if (AppBootstrap.getConfigProvider().getUserInfoProvider() != null) {
            AppBootstrap.getConfigProvider().getUserInfoProvider().request(adInfo, new LoadCallbackImpl(this, adInfo));
        } else {
            UserSessionManager.applyConfigOf(this.userInfo, adInfo, null);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470246L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void parseResponse(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject);
        AdInfo2 parseAdConfig = AdConfigParser.parseAdConfig(jSONObject);
        // Volley calls a Response.Listener only for successful responses, so status 200 is set
        // whatever the parser produced.
        parseAdConfig.statusCode = 200;
        String str = parseAdConfig.token;
        boolean z = parseAdConfig.loggedIn;
        UserSessionManager.reportUserEventOf(this.userInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), str, z, parseAdConfig.priority, parseAdConfig.silent);
        // The lambda captures parseAdConfig, so processing continues only when RemoteConfigManager
        // calls back with its string.
        RemoteConfigManager.getInstance().load(AppBootstrap.getAppContext().getApplicationContext(), s -> loadAdWithCache(parseAdConfig, s));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470246L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        parseResponse((JSONObject) obj);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470246L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
