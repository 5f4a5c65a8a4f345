/*
 * Wraps the Sensors Analytics SDK: it starts the SDK, registers properties sent with every event,
 * writes user profile fields and tracks events. initSensors is the entry point and must run before
 * the other methods use SensorsDataAPI.sharedInstance(). It configures and starts the SDK,
 * registers the super properties, sends the device profile through reportDeviceInfo and then
 * records the installation. Every profile write goes through reportProfile, which stamps the
 * current time and chooses between set-once and overwrite.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打点工具类
 */
public class SensorsReporter {

    public static void trackInstallation() {

        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Mutates the caller's JSONObject by adding the timestamp key. A null profile is dropped
     * silently, and a JSONException is printed and swallowed, so no caller sees a failure.
     */
    public static void reportProfile(JSONObject profile, boolean isSetOnce) {
        if (profile == null) {
            return;
        }
        try {
            profile.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), DateTimeUtils.formatNow());
            // profileSetOnce keeps a value already stored for the user, while profileSet replaces
            // it; callers choose set-once for values fixed at first report.
            if (isSetOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(profile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportDeviceInfo(Context context) {
        String bussinessChannel = ComponentManager.Companion.getInstance().getAppInfoService().getBusinessChannel();
        String channel = ChannelReader.getChannel(context);
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // install channel from ChannelReader.
        if (TextUtils.isEmpty(bussinessChannel)) {
            bussinessChannel = channel;
        }
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StatConstants.statConst42);
            profile.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StatConstants.statConst62);
            profile.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), channel);
            profile.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bussinessChannel);
            profile.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StatConstants.statNum01);
            // Set-once: channel, business channel and the constant values are kept from the first
            // report, and later launches do not overwrite them.
            reportProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // A separate try block, so a failure in the first batch still lets this batch go out.
        // These values can change between launches and are sent with overwrite.
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppUtils3.getAppVersionCode(context, context.getPackageName()));
            profile.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), NotificationUtils.isNotificationEnabled(context));
            reportProfile(profile, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showWebView(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    public static void initStub() {

    }

    public static void initSensors(Application context) {
        // The server URL is chosen by comparing the vendor tag, read with the debug flag, against
        // statConst45.
        String serverUrl = !StatConstants.statConst45.equals(DeviceInfoBuilder.getVendorTag(Flags.isDebugMode)) ?  StringDecoder.decode(new byte[]{},
                new byte[]{})
                : StringDecoder.decode(new byte[]{},
                new byte[]{});
        //统计端
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        saConfigOptions.setAutoTrackEventType(3)
                .enableLog(Flags.isDebugMode);
        // Collection is turned off in the options before the SDK starts unless UserSettings
        // reports the saved flag, so the choice takes effect from the start.
        if (!UserSettings.getInstance().getSavedFlag()) {
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);

        // Super properties are registered after startWithConfigOptions, because sharedInstance()
        // is only usable then; any exception here is swallowed, so the calls below still run.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StatConstants.statConst42);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ChannelReader.getChannel(context));
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppUtils3.getAppVersionCode(context, context.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StatConstants.statNum01);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        }catch (Exception exception){}

        // Runs after the super properties are registered, and the installation event is tracked
        // last.
        reportDeviceInfo(context);

        trackInstallation();
    }

    public static void reportUserProperty(String provinceCity) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), provinceCity);
            // Set-once, so the first province and city reported for a user stays, and later calls
            // with a different value do not replace it.
            reportProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isSupportedVersion() {
        String version = StatConstants.statConst42;
        // Compares statConst42 against two decoded values; any other value returns false.
        return version.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                || version.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static void trackEvent(String event, JSONObject properties) {
        // The event is sent before the debug branch, so an error while building the debug object
        // cannot stop the event being tracked.
        SensorsDataAPI.sharedInstance().track(event, properties);
        if (Flags.isDebugMode) {
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), event);
                object.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), properties);
                // 调试时格式化事件内容，结果未使用
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Any JSONException from building the debug object is ignored.
                JsonUtils.formatJson(object.toString());
            } catch (JSONException e) {

            }
        }
    }
}
