package unnamed;

import android.content.Context;

/**
 * Reads the HTTP proxy that the device's connections go through (none: empty), which the session status and the
 * device report take into account.
 */
public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public String getSelectedHost() {
        return System.getProperty("http.proxyHost", "");
    }

    public void load(Context context, ResultCallback4<String> callback) {
        callback.onSuccess(getSelectedHost());
    }
}
