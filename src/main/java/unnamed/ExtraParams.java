package unnamed;

import org.json.JSONObject;

/** The app's extra report parameters, as its registered configuration (AppConfigProvider) gives them. */
public final class ExtraParams {

    private ExtraParams() {
    }

    public static JSONObject get() {
        AppConfigProvider config = ServiceLocator.get(AppConfigProvider.class);
        JSONObject params = config != null ? config.getExtraParams() : null;
        return params != null ? params : new JSONObject();
    }
}
