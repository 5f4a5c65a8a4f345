package unnamed;

import android.app.Application;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ProcessUtils;
import com.talratra.guang.base.beans.UserInfo;

import java.net.NetworkInterface;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static facade of the ad framework: the context, the debug switch and the device ids it caches.
 * (The members that read the ad configuration come with its type, AdSdkConfig.)
 */
public final class AppBootstrap {

    private static final CacheHolder cacheHolder = new CacheHolder();
    private static AdSdkConfig configProvider;

    private AppBootstrap() {
    }

    public static Application getAppContext() {
        return AppHelper.getApplication();
    }

    /** The ad framework's configuration, once the start has set it. */
    public static AdSdkConfig getConfigProvider() {
        return configProvider;
    }

    public static void setConfigProvider(AdSdkConfig config) {
        configProvider = config;
    }

    /** Hands one named event to the event store. */
    public static void reportEvent(String event, JSONObject data) {
        AdSessionReporter.sendJson(event, data);
    }

    public static String getChannel() {
        return configProvider != null ? configProvider.getChannel() : null;
    }

    public static String getChannelName() {
        return configProvider != null ? configProvider.getPrimaryChannel() : null;
    }

    /** The backend environment (the configuration's net mode) that picks the hosts. */
    public static int getTimeoutMillis() {
        return configProvider != null ? configProvider.getMode() : 0;
    }

    /** The WeChat app id that the sign-in and pay requests name (hidden in the code, like its other keys). */
    public static String getWxAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isDebugConfig() {
        return Flags.isDebugMode;
    }

    /** The signed-in user's access token, null when there is none. */
    public static String getUserToken() {
        UserService userService = ServiceLocator.get(UserService.class);
        UserInfo userInfo = userService != null ? userService.getUserInfo() : null;
        return userInfo != null ? userInfo.getAccessToken() : null;
    }

    public static boolean isLoggedIn() {
        UserService userService = ServiceLocator.get(UserService.class);
        return userService != null && userService.isLoggedIn();
    }

    /** The signed-in user's info as JSON, null when there is none. */
    public static JSONObject buildUserJson() {
        UserService userService = ServiceLocator.get(UserService.class);
        UserInfo userInfo = userService != null ? userService.getUserInfo() : null;
        try {
            return userInfo != null ? new JSONObject(JSON.toJSONString(userInfo)) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    public static CacheHolder getCacheHolder() {
        return cacheHolder;
    }

    /** Caches the query id that the risk SDK handed back. */
    public static void saveCacheKey(String queryId) {
        cacheHolder.queryId = queryId;
    }

    /** Caches the OAID that the device-id SDK handed back. */
    public static void putCacheItem(String oaid) {
        cacheHolder.oaid = oaid;
    }

    public static class CacheHolder {

        private volatile String oaid;
        private volatile String queryId;

        public String getOaid() {
            return oaid;
        }

        public String getNetworkManager() {
            return queryId;
        }

        public String getAndroidId() {
            return Settings.Secure.getString(getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        public String getCountryCode() {
            return Locale.getDefault().getCountry();
        }

        public String getMacAddress() {
            try {
                NetworkInterface wlan = NetworkInterface.getByName("wlan0");
                byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return builder.toString();
            } catch (Exception e) {
                return "";
            }
        }
    }
}
