/*
 * Sends two analytics events through the shared SensorsDataAPI instance: a launch event and a home
 * event. Each is sent at most once until reset() clears the flags. Both events start from
 * buildEventProperties, which gives them a state name, a numeric state (1 for launch, 2 for home)
 * and the index of the current activity. A home report that arrives before the launch is only
 * marked pending, and reportLaunch sends it right after its own event. The setters store the
 * privacy-agree time, splash state and home page, and later reports read them from static fields.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class LaunchReporter {
    public static String trackEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Epoch millis given to setPrivacyAgreeTime; it stays 0 until that call, and computeElapsed
     * subtracts it from the current time.
     */
    private static long privacyAgreeTime=0;
    /**
     * 0 means not yet computed: computeElapsed fills it once, reset() sets it back to 0, and
     * reportLaunch adds it only when it is positive.
     */
    private static long elapsedMillis =0;
    private static String splashAdPassState = "";
    /**
     * The compareAndSet on these flags lets only one caller win, so two threads reporting at once
     * still send one event.
     */
    private static AtomicBoolean launchReported = new AtomicBoolean(false);
    private static AtomicBoolean homeReported = new AtomicBoolean(false);
    /**
     * Set by reportHome while the launch is not yet reported; no method in this class sets it back
     * to false.
     */
    public static final AtomicBoolean homePending =new AtomicBoolean(false);
    private static String homePageType = "";
    private static String homePageUrl = "";

    public static void reportLaunch() {
        // Only the first call after start or reset() gets past this check; later calls do nothing.
        if (launchReported.compareAndSet(false, true)) {
            JSONObject properties = buildEventProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), splashAdPassState);
                // Skipped while elapsedMillis is 0, that is, before computeElapsed has run in this
                // cycle.
                if (elapsedMillis > 0) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedMillis);
                }
            } catch (Exception ex) {
                // A failed put is only printed, and the event still goes out with the fields added
                // so far.
                ex.printStackTrace();
            }

            trackEvent(properties);

            // A home report requested before launch was reported is sent now
            if (homePending.get()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                reportHome();
            }
        }

    }

    /**
     * Tracks the properties under a fixed event name on the shared SensorsDataAPI instance; in
     * debug mode it also builds a formatted JSON message.
     */
    private static void trackEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (Flags.isDebugMode) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }

    }

    public static void reportHome() {
        // Before the launch is reported, the home event is only marked pending and is sent later
        // by reportLaunch.
        if (!launchReported.get()) {
            homePending.set(true);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (homeReported.compareAndSet(false, true)) {
                JSONObject properties = buildEventProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // The type is always put, even when it is still the empty default; the url is
                    // put only when it is non-empty.
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), homePageType);
                    if (!TextUtils.isEmpty(homePageUrl)) {
                        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), homePageUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                trackEvent(properties);
            }

        }
    }

    /**
     * Clears the two sent flags and the elapsed span so that a new cycle can report again. The
     * privacy time, splash state, home page values and homePending are kept.
     */
    public static void reset() {
        launchReported.set(false);
        homeReported.set(false);
        elapsedMillis = 0L;
    }

    /**
     * The type is always replaced, but an empty or null url keeps the previous one: ("a","x") then
     * ("b","") leaves type "b" and url "x".
     */
    public static void setHomePage(String type, String url) {
        homePageType = type;
        if (!TextUtils.isEmpty(url)) {
            homePageUrl = url;
        }

    }

    /**
     * Always returns a non-null object; if a put fails, the error is printed and the fields added
     * before it are kept.
     */
    public static JSONObject buildEventProperties(int activityStateValue, String activityState) {
        JSONObject properties = new JSONObject();

        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
            ActivityStackEntry topActivity = AppStateHolder.instance.getCurrentActivity();
            // The tag falls back to 1 when there is no current activity or its index is not
            // positive: index 3 gives 3, index 0 gives 1.
            int tag = 1;
            if (topActivity != null && topActivity.index > 0) {
                tag = topActivity.index;
            }

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return properties;
    }

    public static void computeElapsed() {
        // Runs only while the span is 0. With agree time 1,000 and now 4,500 it stores 3,500; a
        // result of exactly 0 lets the next call compute it again.
        if (elapsedMillis ==0) {
            elapsedMillis = System.currentTimeMillis() - privacyAgreeTime;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedMillis;
        }

    }

    public static void setPrivacyAgreeTime(long agreePrivacyTimeMillis) {
        privacyAgreeTime = agreePrivacyTimeMillis;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + agreePrivacyTimeMillis;
    }

    public static void setSplashAdPassState(String passState) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + passState;
        splashAdPassState = passState;
    }
}
