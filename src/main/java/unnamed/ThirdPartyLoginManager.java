/*
 * A singleton that forwards two sign-in calls to the authorisation helper classes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Signs in through Alipay's authorisation or reads the WeChat profile, for UserInfoManager.
 */
public class ThirdPartyLoginManager {
    private static final ThirdPartyLoginManager instance = new ThirdPartyLoginManager();

    public static ThirdPartyLoginManager getInstance() {
        return instance;
    }

    /**
     * The context is cast to Activity here and in loginWithThirdParty, so an application or
     * service context throws ClassCastException.
     */
    public void loginWithAlipay(Context context, AlipayAuthCallback callback) {
        AlipayAuthHelper.authenticate((Activity) context, callback);
    }

    public void loginWithThirdParty(Context context, AdLoadListener listener) {
        WeChatAuthHelper.getUserInfo((Activity) context, listener);
    }
}
