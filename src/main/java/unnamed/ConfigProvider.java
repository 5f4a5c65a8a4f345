/*
 * Answers the SDK's AppConfigProvider queries by passing each one on to host-side sources:
 * AppBootstrap with its config provider and cache holder, the privacy manager, the user session,
 * the cached ad strategy config, and a few fixed values. getInstance fetches the registered
 * instance from ServiceLocator. setApplication stores the Application in the BaseApplicationHolder
 * parent, and getConfig later builds and caches an AppConfigImpl from it, so setApplication should
 * run first. Each overridden method wraps its work in the same timing block: it reads
 * System.currentTimeMillis before and after, and prints the elapsed milliseconds plus a decoded
 * suffix to standard output only when the gap exceeds the long constant 1710758470280L. Apart from
 * the cached config, the class keeps no state of its own.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class ConfigProvider extends BaseApplicationHolder implements AppConfigProvider {

    /**
     * Stays null until the first getConfig call, then holds that one AppConfigImpl for the life of
     * this instance.
     */
    private AppConfig config;

    /** The registered app configuration (ComponentRegistrar names this class for AppConfigProvider). */
    public static ConfigProvider getInstance() {
        // The cast throws ClassCastException if the locator holds some other AppConfigProvider
        // implementation.
        return (ConfigProvider) ServiceLocator.get(AppConfigProvider.class);
    }

    /** The host app's settings for the SDK, made once from the application. */
    public AppConfig getConfig() {
        // Builds the config only once, from the inherited application field. If setApplication has
        // not run yet, the config is made from whatever that field holds at this moment and is
        // never rebuilt.
        if (config == null) {
            config = new AppConfigImpl(application);
        }
        return config;
    }

    private String joinList(List<?> list) {
        long startTime = System.currentTimeMillis();
        // Produces a decoded prefix, then each element followed by a decoded separator, then a
        // decoded suffix. For a two-element list [a, b] the order is prefix, a, separator, b,
        // separator, suffix, so a separator also follows the last element.
        StringBuilder builder = new StringBuilder("");
        builder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        // A null or empty list skips the loop, so the result is just the prefix followed by the
        // suffix.
        if (list != null && list.size() > 0) {
            for (Object s : list) {
                // StringBuilder.append(Object) uses String.valueOf, so a null element is appended
                // as the text null rather than throwing.
                builder.append(s);
                builder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        builder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        String res = builder.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public int getAppVersionCode() {
        long startTime = System.currentTimeMillis();
        // Reads straight through AppBootstrap.getConfigProvider(), with no null guard like the
        // ones in getLocale and getBrand.
        int res = AppBootstrap.getConfigProvider().getAppVersionCode();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isPersonalizedAdAllowed() {
        long startTime = System.currentTimeMillis();
        // The result is true only while AppBootstrap has no config provider, and false as soon as
        // one is returned.
        boolean res = AppBootstrap.getConfigProvider() == null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getChannelId() {
        long startTime = System.currentTimeMillis();
        // A fixed decoded string that does not depend on any app or device state.
        String res = StringDecoder.decode(new byte[]{},new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getImei() {
        long startTime = System.currentTimeMillis();
        // Takes the value from the config provider's transformText() as it is returned.
        String res = AppBootstrap.getConfigProvider().transformText();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isLimitAdTrackingEnabled() {
        long startTime = System.currentTimeMillis();
        // The result is whatever AppBootstrap.isLoggedIn() reports.
        boolean res = AppBootstrap.isLoggedIn();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isNetworkAvailable() {
        long startTime = System.currentTimeMillis();
        // Reads AppBootstrap.isDebugConfig(), the same source isDebug uses, so the two methods
        // always agree.
        boolean res = AppBootstrap.isDebugConfig();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getUserAgent() {
        long startTime = System.currentTimeMillis();
        // Returns the current user token from UserSessionManager as this method's value.
        String res = UserSessionManager.getInstance().getUserToken();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public JSONObject getExtraParams() {
        long startTime = System.currentTimeMillis();
        JSONObject res = AppBootstrap.buildUserJson();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getAppId() {
        long startTime = System.currentTimeMillis();
        String res = AppBootstrap.getChannelName();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        // Loads the cached ad strategy config on every call; nothing here keeps it between calls.
        AdStrategyConfig config = AdConfigCache.loadSourceConfig();
        // The debug log records which branch was taken. With a config present, one of two decoded
        // labels is chosen by whether uploadMarkStatus equals 1.
        if (config == null) {
            LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            String str = config.uploadMarkStatus == 1 ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{});
            LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{},new byte[]{}) + str);
        }
        // True only for a present config whose uploadMarkStatus is exactly 1. For example, a null
        // config, a status of 0 and a status of 2 all give false.
        boolean res = config != null && config.uploadMarkStatus == 1;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isPrivacyAgreed() {
        long startTime = System.currentTimeMillis();
        boolean res = PrivacyPolicyManager.getInstance().isAgreed();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        String res = DeviceInfo3.getDeviceId(AppBootstrap.getAppContext());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public int getSDKVersionCode() {
        long startTime = System.currentTimeMillis();
        // Fixed at 30042, whatever the host app's own version is.
        int code = 30042;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return code;
    }

    @Override
    public String getMacAddress() {
        long startTime = System.currentTimeMillis();
        // Comes from AppBootstrap's cache holder rather than being read from the device here.
        String res = AppBootstrap.getCacheHolder().getMacAddress();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isTestMode() {
        long startTime = System.currentTimeMillis();
        boolean res = AppBootstrap.getConfigProvider().isTestMode();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public List<String> getBlockedPackages() {
        long startTime = System.currentTimeMillis();
        // With no cached config the method returns null. Otherwise it returns the config's own
        // filterEventList reference, not a copy, and that list may itself be null.
        AdStrategyConfig config = AdConfigCache.loadSourceConfig();
        List<String> res = null;
        if (config == null) {
            LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            res = config.filterEventList;
            // joinList is used only to make the log text readable. A null list still logs as the
            // prefix and suffix alone.
            LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{},new byte[]{}) + joinList(res));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public void reportEvent(String eventName, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // Passes the event name and JSON to AdSessionReporter unchanged; nothing is checked or
        // added here.
        AdSessionReporter.sendJson(eventName, jsonObject);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public String getProcessName() {
        long startTime = System.currentTimeMillis();
        String res = AppBootstrap.getProcessName();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // The parent keeps this Application, and getConfig builds its AppConfigImpl from it.
        super.setApplication(application);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void initSdk(Context context, String initData) {
        long startTime = System.currentTimeMillis();
        // The init string goes to PushMessageHelper as it is, together with the caller's context.
        PushMessageHelper.dispatchMessage(context, initData);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public String getOperatorName() {
        long startTime = System.currentTimeMillis();
        // Uses AppBootstrap's channel value as the result.
        String res = AppBootstrap.getChannel();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getCountryCode() {
        long startTime = System.currentTimeMillis();
        String res = AppBootstrap.getCacheHolder().getCountryCode();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isDebug() {
        long startTime = System.currentTimeMillis();
        boolean res = AppBootstrap.isDebugConfig();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getRegion() {
        long startTime = System.currentTimeMillis();
        String res = AppBootstrap.getConfigProvider().getRegion();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public Class<? extends AdEventReportHandler> getActivityClass() {
        long startTime = System.currentTimeMillis();
        // The cast is unchecked, so the type argument is not verified at runtime. A class of
        // another type only fails later, where it is used.
        Class<? extends AdEventReportHandler> res = (Class<? extends AdEventReportHandler>) AppBootstrap.getConfigProvider().getHomeActivity();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public int getScreenOrientation() {
        long startTime = System.currentTimeMillis();
        Context context = AppBootstrap.getAppContext();
        // isDebug runs its own timing block first. Only in a debug config can the string from
        // ReflectInvoker replace the normal value.
        if (this.isDebug()) {
            String config = ReflectInvoker.fetchStringConfig();
            // Integer.parseInt throws NumberFormatException for a non-numeric string, and nothing
            // here catches it. A value of 3 returns 3, while 0 or -1 falls through to the
            // version-code path below.
            if (config != null && Integer.parseInt(config) > 0) {
                int res = Integer.parseInt(config);
                long endTime = System.currentTimeMillis();
                // This early return needs its own copy of the timing block, because the block
                // further down is skipped.
                if (endTime - startTime > 1710758470280L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return res;
            }
        }
        // Without a usable override, the result is the version code that AppUtils2 reports for the
        // app's own package.
        int res = AppUtils2.getVersionCode(context, context.getPackageName());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getLocale() {
        long startTime = System.currentTimeMillis();
        String res = null;
        // Guarded, so the result is null while AppBootstrap has no config provider instead of
        // throwing.
        if (AppBootstrap.getConfigProvider() != null) {
            res = AppBootstrap.getConfigProvider().getLanguage();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getBrand() {
        long startTime = System.currentTimeMillis();
        String res = null;
        // Same guard as getLocale: null while no config provider exists.
        if (AppBootstrap.getConfigProvider() != null) {
            res = AppBootstrap.getConfigProvider().getManufacturer();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isDownloadConfirmEnabled() {
        long startTime = System.currentTimeMillis();
        // Reads the same privacy-agreement flag as isPrivacyAgreed, so the two methods always
        // return the same answer.
        boolean res = PrivacyPolicyManager.getInstance().isAgreed();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getAndroidId() {
        long startTime = System.currentTimeMillis();
        // Served from the cache holder, like the MAC address and country code.
        String res = AppBootstrap.getCacheHolder().getAndroidId();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public void applyConfig(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        RemoteConfig testEvent = new RemoteConfig();
        // The event type is a decoded constant, so every call reports the same kind of
        // RemoteConfig.
        testEvent.type = StringDecoder.decode(new byte[]{},new byte[]{});
        // optString returns an empty string when a field is missing, so absent key or value fields
        // are reported as empty strings, not null. A null jsonObject throws here.
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        testEvent.key = key;
        testEvent.value = value;
        // The filled RemoteConfig is sent through AdSessionReporter rather than applied locally.
        AdSessionReporter.reportObject(testEvent);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getTimeoutMillis() {
        long startTime = System.currentTimeMillis();
        // AppBootstrap supplies the timeout value directly.
        int res = AppBootstrap.getTimeoutMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public String getOsVersion() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470280L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ));
        }
        // Always returns the empty string. The timing block above runs but measures no work.
        return "";
    }
}
