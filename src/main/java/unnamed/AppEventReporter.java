package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Central event reporter.
 * Builds event payloads and hands them to the event store, or caches them while the app configuration asks for it.
 */
public class AppEventReporter {

    // Singleton instance for the EventReporter.
    private static AppEventReporter instance;
    // Application context, used to avoid memory leaks.
    private Context appContext;
    // Queue for events cached while immediate reporting is switched off by the configuration.
    private List<PendingEvent> pendingEvents;
    // Store for events that will be processed/sent.
    private JsonEventReporter eventStore;
    // Extra value that is attached once to the next event sent by reportWithPendingExtra.
    private static volatile String pendingExtra;

    /**
     * Private constructor for the singleton pattern to initialize the reporter.
     * @param context The application context.
     */
    private AppEventReporter(Context context) {
        this.appContext = context.getApplicationContext(); // Use application context to prevent memory leaks.
        this.eventStore = new JsonEventReporter(appContext); // Initialize the event store.
    }

    /**
     * Checks if a given timestamp falls on the current calendar day.
     * @param timestamp The timestamp (in milliseconds) to check.
     * @return True if the timestamp is on the same day as the current system time, false otherwise.
     */
    private boolean isSameDay(long timestamp) {
        Calendar today = Calendar.getInstance();
        Calendar targetDate = Calendar.getInstance();
        targetDate.setTimeInMillis(timestamp);
        return today.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == targetDate.get(Calendar.DAY_OF_YEAR);
    }
    
    /**
     * Adds an event to the pending queue.
     * @param eventType Type of event.
     * @param eventData Event data payload.
     */
    private void cachePendingEvent(String eventType, JSONObject eventData) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventType, eventData));
    }

    /**
     * Retrieves the singleton instance of AppEventReporter.
     * @param context Caller context (application context is used internally).
     * @return The AppEventReporter instance.
     */
    public static AppEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AppEventReporter.class) {
                if (instance == null) {
                    instance = new AppEventReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sets an extra value that will be attached to the next event sent by reportWithPendingExtra.
     * @param extraInfo The extra information string.
     */
    public static void setPendingExtra(String extraInfo) {
        pendingExtra = extraInfo;
    }

    /**
     * Utility method to inject two values into a nested object of an existing JSON string.
     * @param jsonParams Original JSON parameters.
     * @param keyPrefix First value to inject.
     * @param primaryInfo Second value to inject.
     * @return A new JSON string with the injected information, or the original string on error.
     */
    public static String injectParams(String jsonParams, String keyPrefix, String primaryInfo) {
        try {
            JSONObject paramsObj = new JSONObject(jsonParams);
            JSONObject additionalInfo = paramsObj.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));

            if (additionalInfo == null) {
                additionalInfo = new JSONObject();
                paramsObj.put(StringDecoder.decode(new byte[]{},new byte[]{}), additionalInfo);
            }
            additionalInfo.put(StringDecoder.decode(new byte[]{},new byte[]{}), keyPrefix);
            additionalInfo.put(StringDecoder.decode(new byte[]{},new byte[]{}), primaryInfo);
            return paramsObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return jsonParams; // Return original if error occurs
        }
    }

    /**
     * Converts a string identifier for an ad network to the UROIAdEnum.ADN enum.
     * @param networkName String representation of the ad network.
     * @return Corresponding UROIAdEnum.ADN constant, or ADN.other if no match.
     */
    private UROIAdEnum.ADN getAdNetwork(String networkName){
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(networkName)){
            return UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(networkName)) {
            return UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(networkName)) {
            return UROIAdEnum.ADN.baidu;
        }
        return UROIAdEnum.ADN.other;
    }

    /**
     * Reports an ad-related event through AdRevenueReporter.
     * @param adUnitId Ad unit identifier.
     * @param adType Type of ad.
     * @param eventType Specific event type.
     * @param revenue Numeric value passed along with the event.
     * @param customData Additional custom data for the event.
     */
    public void reportAdEvent(String adUnitId, String adType, String eventType, int revenue, @Nullable Map<String, Object> customData) {
        // Delegates to AnalyticsReporter for standardized event reporting.
        AdRevenueReporter.getInstance(appContext).reportAdEvent(adUnitId, adType, eventType, revenue, customData);
    }

    /**
     * Reports an ad impression event with context information.
     * @param event Type of event.
     * @param adSource Tagged ad source information.
     * @param networkId Ad network identifier.
     * @param placementParams Parameters for the ad placement.
     * @param eCPM Value added to the event only when positive.
     * @param customData Additional custom data for the event.
     */
    public void reportAdImpression(int event, TaggedText adSource, String networkId, String placementParams, long eCPM, Map<String, Object> customData) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), event);
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), adSource.getText());
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), networkId);
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), placementParams);
            UserInfo userInfo = ServiceLocator.get(UserService.class).getUserInfo(); // Get user info
            String currentCity = (userInfo != null) ? userInfo.getCurrentCity() : null;
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), currentCity); // User's current city
            if (eCPM > 0) {
                eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), eCPM);
            }
            if (customData != null) {
                for(Map.Entry<String, Object> entryXYZ : customData.entrySet()){ // Add any custom data from the map
                    eventData.put(entryXYZ.getKey(), entryXYZ.getValue());
                }
            }
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData); // Dispatch the constructed event
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an event with basic ad network and, if provided, attribution information.
     * @param event Type of event.
     * @param adNetwork Ad network name string.
     * @param placement Placement identifier string.
     * @param attributionInfo Optional attribution information string.
     */
    public void reportOptionalEvent(int event, String adNetwork, String placement, String attributionInfo) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), event);
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), adNetwork);
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), placement);
            if (!TextUtils.isEmpty(attributionInfo)) {
                eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), attributionInfo);
            }
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a timed event with a specific name and timestamp.
     * @param eventName Name of the timed event.
     * @param timestamp Timestamp of the event.
     */
    public void reportTimedEvent(String eventName, long timestamp) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventName);
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), timestamp);
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an event with a specific value and custom JSON data.
     * @param eventCode Value added to the event data.
     * @param customData Existing JSONObject to add to, or null to create a new one.
     */
    public void reportWithParams(String eventCode, JSONObject customData) {
        try {
            JSONObject eventData = (customData == null) ? new JSONObject() : customData;
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventCode);
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Central method for dispatching an event.
     * If the app configuration flag is set, events are cached and sent later via `flushPending`.
     * Otherwise, events are sent immediately to the event store.
     * @param eventCode Event type.
     * @param eventData JSONObject containing event parameters.
     */
    public void dispatchEvent(String eventCode, JSONObject eventData) {
        AppConfigProvider configProvider = ServiceLocator.get(AppConfigProvider.class); // Get app config

        // While the flag is set, cache the event instead of sending immediately.
        if (configProvider.isDownloadConfirmEnabled()) {
            cachePendingEvent(eventCode, eventData);
            return;
        }

        // Send event to local event store.
        eventStore.sendAsync(eventCode, eventData);
    }

    /**
     * Reports an ad request through AdRevenueReporter.
     * @param placement Tagged ad information.
     * @param adSource Ad source identifier string.
     * @param networkId Ad network identifier string.
     * @param revenue Numeric value passed along with the event.
     * @param extData Additional custom data.
     */
    public void reportAdRequest(TaggedText placement, String adSource, String networkId, int revenue, @Nullable Map<String, Object> extData) {
        AdRevenueReporter.getInstance(appContext).reportRequest(placement, adSource, networkId, revenue, extData);
    }

    /**
     * Reports an ad click event.
     * @param adInfo Tagged ad information.
     * @param networkId Ad network identifier string.
     * @param placement Ad placement identifier string.
     * @param revenue Numeric value passed along with the event.
     * @param extData Additional custom data.
     */
    public void reportAdClick(TaggedText adInfo, String networkId, String placement, int revenue, @Nullable Map<String, Object> extData) {
        AdRevenueReporter.getInstance(appContext).reportClick(adInfo, networkId, placement, revenue, extData);
    }

    /**
     * Reports application startup event.
     */
    public void reportStartup() {
        JSONObject startupData = new JSONObject();
        try {
            startupData.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            startupData.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Report the event through the app config provider.
        ServiceLocator.get(AppConfigProvider.class).reportEvent(StringDecoder.decode(new byte[]{},new byte[]{}), startupData);
    }

    /**
     * Reports an event and also sends it through ProviderHolder.
     * @param event Type of event.
     * @param userId Optional value added to the event data.
     */
    public void reportAndUpload(String event, String userId) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), event);
            if (!TextUtils.isEmpty(userId)) {
                eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), userId);
            }
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData); // Send to primary store.
            ProviderHolder.getInstance().onAdEvent(appContext, StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an event without data.
     */
    public void reportEmptyEvent() {
        // Dispatch an event with null data.
        dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), null);
    }

    /**
     * Reports an event with a single value.
     * @param eventCode Value added to the event data.
     */
    public void reportSingleEvent(String eventCode) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventCode);
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the value created by a TimedFactory to the AnalyticsTracker.
     */
    public void reportDeviceInfo() {
        AnalyticsTracker.getInstance(appContext).setFilter(new TimedFactory().createTracked());
    }

    /**
     * Reports an event with a map of data.
     * @param event Type of event.
     * @param dataMap Map containing the event data. It's converted to JSONObject.
     */
    public void reportMapEvent(String event, Map<?, ?> dataMap) {
        try {
            // Convert the Map to a JSONObject if it's not null.
            JSONObject eventData = (dataMap == null) ? null : new JSONObject(dataMap);
            dispatchEvent(event, eventData);
        } catch (Exception e) { // Catch general exception during JSON conversion.
            e.printStackTrace();
        }
    }

    /**
     * Reports an event with a key-value pair.
     * @param key First value of the pair.
     * @param value Second value of the pair.
     */
    public void reportPairEvent(String key, String value) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), key);
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
    }

    /**
     * Reports an ad-related error to the analytics system.
     * @param errorCode Numeric code for the ad error.
     * @param adSource Ad source identifier string.
     * @param placement Ad placement identifier string.
     * @param errorMessage Detailed error message.
     * @param failReason Short reason for failure.
     */
    public void reportAdError(int errorCode, String adSource, String placement, String errorMessage, String failReason) {
        AdRevenueReporter.getInstance(appContext).reportError(errorCode, adSource, placement, errorMessage, failReason);
    }

    /**
     * Reports an event using the `pendingExtra` information as part of its payload,
     * and also sends it through ProviderHolder.
     * The `pendingExtra` is then cleared.
     * @param eventType Type of event.
     */
    public void reportWithPendingExtra(String eventType) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventType);
            if (!TextUtils.isEmpty(pendingExtra)) {
                eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), pendingExtra);
                pendingExtra = null; // Clear after use.
            }
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
            ProviderHolder.getInstance().onAdEvent(appContext, StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flushes any pending events and data.
     * If the flag is false, it sends cached pending events and flushes the AnalyticsTracker.
     * @param downloadConfirmEnabled Flag indicating if events should stay cached.
     */
    public void flushPending(boolean downloadConfirmEnabled) {
        if (!downloadConfirmEnabled) {
            // Process pending events.
            if (pendingEvents != null) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    dispatchEvent(pendingEvent.eventName, pendingEvent.eventParams);
                }
                pendingEvents.clear(); // Clear the queue after processing.
            }
            // Flush the AnalyticsTracker.
            AnalyticsTracker.getInstance(appContext).flush();
        }
    }

    /**
     * Does nothing.
     */
    public void reportIdle() {
    }

    /**
     * Reports an app open event triggered by a link.
     * @param link The link that triggered the app open.
     * @param linkTimestamp Timestamp that must fall on the current day.
     */
    public void reportLinkOpen(String link, long linkTimestamp) {
        if (TextUtils.isEmpty(link) || linkTimestamp <= 0) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{},new byte[]{})); // Invalid link or timestamp.
            return;
        }

        // Only report if the timestamp is on the current day.
        if (!isSameDay(linkTimestamp)) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // Append tracking parameters to the link.
        Uri.Builder uriBuilder = Uri.parse(link).buildUpon();
        uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(System.currentTimeMillis()));
        String modifiedLink = uriBuilder.build().toString();

        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{},new byte[]{}) + modifiedLink);
        eventStore.trackEvent(modifiedLink);
    }

    /**
     * Reports an ad page event through AdRevenueReporter.
     * @param adInfo Tagged ad information.
     * @param adSource Ad source identifier string.
     * @param placement Ad placement identifier string.
     * @param revenue Numeric value passed along with the event.
     * @param extData Additional custom data.
     * @param extra Second map of additional data.
     */
    public void reportAdPage(TaggedText adInfo, String adSource, String placement, int revenue, @Nullable Map<String, Object> extData, Map<String, Object> extra) {
        AdRevenueReporter.getInstance(appContext).reportPage(adInfo, adSource, placement, revenue, extData, extra);
    }

    /**
     * Reports an event with a specific value and a custom JSON object as parameters.
     * @param event Value added to the event data.
     * @param params Custom JSONObject parameters. A new one is created if null.
     */
    public void reportWithObject(String event, JSONObject params) {
        try {
            JSONObject eventData = (params == null) ? new JSONObject() : params;
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), event);
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an event for a specific source.
     * @param eventType Optional event value.
     * @param userId Source identifier; nothing is reported if empty.
     * @param sourceInfo Optional information about the source.
     */
    public void reportSource(String eventType, String userId, String sourceInfo) {
        if (TextUtils.isEmpty(userId)) {
            return; // Do nothing if no source identifier.
        }
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), userId);
            if (!TextUtils.isEmpty(sourceInfo)) {
                eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), sourceInfo); // Extra info for the source.
            }
            if (!TextUtils.isEmpty(eventType)) {
                eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventType);
            }
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a key event with a specific value.
     * Similar to `reportSingleEvent`.
     * @param eventType Value added to the event data.
     */
    public void reportKeyEvent(String eventType) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventType);
            dispatchEvent(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports detailed ad information through AdRevenueReporter.
     * @param adInfo Tagged ad information.
     * @param adSource Ad source identifier string.
     * @param placement Ad placement identifier string.
     * @param revenue Numeric value passed along with the event.
     * @param extData Additional custom data.
     * @param extra Second map of additional data.
     */
    public void reportAdDetailed(TaggedText adInfo, String adSource, String placement, int revenue, @Nullable Map<String, Object> extData, Map<String, Object> extra) {
        AdRevenueReporter.getInstance(appContext).reportDetail(adInfo, adSource, placement, revenue, extData, extra);
    }

    /**
     * Inner class to represent a pending event that needs to be dispatched later.
     */
    public class PendingEvent {
        public String eventName; // Name or type of the event.
        public JSONObject eventParams; // Parameters associated with the event.

        /**
         * Constructor for PendingEvent.
         * @param eventName Name of the event.
         * @param eventParams JSONObject with event parameters.
         */
        public PendingEvent(String eventName, JSONObject eventParams) {
            this.eventName = eventName;
            this.eventParams = eventParams;
        }
    }
}
