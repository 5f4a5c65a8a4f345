package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The anti-addiction registration: an account with its password, the real name and the id card number. */
public class AccountStateHolder extends DelegatingHolder<Object> {

    public void submitLogin(String account, String password, String realName, String idCard, ResultCallback2<Object> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("account", account).put("password", password).put("realName", realName).put("idCard", idCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(AppBootstrap.getAppContext(), AdKeys.cacheIndexPath, json.toString(), callback);
    }
}
