/*
 * Declares, on top of AppContextProvider, getters for device identifiers, locale, network state,
 * version numbers and privacy or tracking flags, along with calls that take a JSONObject to apply
 * configuration or report a named event, and one that initializes with a Context and an app id.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public interface AppConfigProvider extends AppContextProvider {

    int getSDKVersionCode();

    String getDeviceId();

    String getImei();

    String getMacAddress();

    String getOperatorName();

    String getAppId();

    String getChannelId();

    void applyConfig(JSONObject appConfigJson);

    int getScreenOrientation();

    boolean isPrivacyAgreed();

    boolean isDebug();

    String getCountryCode();

    String getLocale();

    boolean isLimitAdTrackingEnabled();

    String getUserAgent();

    int getTimeoutMillis();

    boolean isNetworkAvailable();

    String getBrand();

    String getAndroidId();

    String getOsVersion();

    boolean isDownloadConfirmEnabled();

    boolean isTestMode();

    String getRegion();

    boolean isPersonalizedAdAllowed();

    void reportEvent(String eventName, JSONObject eventDataJson);

    int getAppVersionCode();

    boolean isLogEnabled();

    /**
     * The bounded wildcard admits only AdEventReportHandler or its subclasses, so callers can rely
     * on that type when they use the returned class.
     */
    Class<? extends AdEventReportHandler> getActivityClass();

    JSONObject getExtraParams();

    String getProcessName();

    List<String> getBlockedPackages();

    void initSdk(Context context, String appId);
}
