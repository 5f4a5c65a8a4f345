/*
 * Builds a device report and posts it to a signed URL, then records the report's timestamp both
 * locally and as an analytics event. reportDeviceInfo gathers device, system, optional location,
 * parameter and tag data into one JSON object. It starts a tag fetch that fills a shared set, and
 * when ValueFetcher delivers a value, sendReport adds that value and the tags and posts the body.
 * updateLastSyncTime then stores the timestamp in a PreferenceStore and emits an event only when
 * the timestamp has changed. reportResult posts a single result string the same way, without
 * listeners.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender extends BaseRequest {
    /**
     * Field initialisers run before the constructor body, and the store uses AppHelper's
     * application rather than the context passed to the constructor.
     */
    private PreferenceStore store = new PreferenceStore(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Loaded once at construction so updateLastSyncTime can skip the write and the event when the
     * same timestamp is reported again.
     */
    private long lastSyncTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public ReportSender(Context context) {
        super(context);
    }

    /**
     * str2 is added only when it is non-empty. The set is copied into a JSONArray in HashSet
     * iteration order, which is unspecified. A JSON error is printed, but the request is still
     * sent with whatever fields were added. Method 1 is Volley's POST.
     */
    private void sendReport(JSONObject jsonObject, Set<String> set, String str, Response.Listener<JSONObject> successCallback, Response.ErrorListener failCallback, long j, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(str2)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
            }
            JSONArray jSONArray = new JSONArray();
            int i = 0;
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                jSONArray.put(i, it.next());
                i++;
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONArray);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (AppBootstrap.isDebugConfig()) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
        }
        ((JsonObjectRequester) JsonObjectRequester.createBuilder(appContext).setUrl(str).setBody(jsonObject).setSuccessListener(successCallback).setErrorListener(failCallback).setMethod(1).build()).execute();
        // Runs right after execute, outside the success listener, so the time is recorded whether
        // or not that listener is ever called.
        updateLastSyncTime(j);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470252L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: with lastSyncTime 1000, a j of 1000 does nothing, while a j of 2000 updates the
     * field and store and then reports. The value is stored before the event is built, so a JSON
     * failure still leaves the new time saved.
     */
    private void updateLastSyncTime(final long j) {
        long currentTimeMillis = System.currentTimeMillis();
        if (j != this.lastSyncTime) {
            this.lastSyncTime = j;
            this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), j);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkGlobal.getSdkParam());
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TimeUtils.format(this.lastSyncTime, null));
                AnalyticsTracker.getInstance(appContext).report(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470252L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String requestSigned(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = DeviceReportBuilder.buildSignedToken(getBaseKey(), getRequestKey(), str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470252L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * If building the body throws before ValueFetcher.fetch is reached, nothing is sent and
     * neither callback is invoked. The single-argument URLEncoder.encode uses the platform's
     * default charset.
     */
    public void reportDeviceInfo(final Response.Listener<JSONObject> successCallback, final Response.ErrorListener failCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        final String url = requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            final JSONObject jSONObject = new JSONObject();
            final long syncTime = DeviceInfo.getTimestamp(this.appContext);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), syncTime);
            String deviceText = DeviceInfo.getDeviceText();
            String systemText = DeviceInfo.getSystemText();
            if (!TextUtils.isEmpty(deviceText)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(deviceText));
            }
            if (!TextUtils.isEmpty(systemText)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(systemText));
            }
            // Location is added only when the config provider allows it and a non-null array comes
            // back. Indexes 0 and 1 are read, so the array needs at least two elements.
            if (AppBootstrap.getConfigProvider().isLocationAllowed()) {
                double[] location = DeviceInfo.getLocation(this.appContext);
                if (location != null) {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[0]);
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[1]);
                }
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getDeviceParam(this.appContext));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getSystemParam(this.appContext));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ExtraParams.get());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getRuntimeParam());
            String currentTag = TagManager.getInstance().getCurrentTag();
            if (!TextUtils.isEmpty(currentTag)) {
                // The current tag is sent as a one-element array, separately from the fetched tag
                // set added in sendReport.
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(currentTag);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONArray);
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Shared by both callbacks: the tag fetch fills it, and sendReport reads whatever tags
            // it holds at the moment it iterates.
            final HashSet hashSet = new HashSet();
            // The result argument is ignored, and the tags are copied from TagManager's current
            // list instead.
            TagManager.getInstance().fetchTags(this.appContext, result -> {
                long currentTimeMillis2 = System.currentTimeMillis();
                hashSet.addAll(TagManager.getInstance().getTags());
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1710758470252L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // The request is sent only when ValueFetcher invokes this callback, using the body,
            // URL, listeners and timestamp captured above.
            ValueFetcher.fetch(value -> sendReport(jSONObject, hashSet, url, successCallback, failCallback, syncTime, value));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470252L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String serviceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470252L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serviceName;
    }

    /**
     * Posts with no success or error listener, so the outcome is not observed here. The string is
     * logged on every call, whereas sendReport logs only under debug config. A failure while
     * building the analytics event is caught separately and does not undo the request.
     */
    public void reportResult(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = requestSigned(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            ((JsonObjectRequester) JsonObjectRequester.createBuilder(this.appContext).setUrl(url).setBody(jSONObject).setMethod(1).build()).execute();
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkGlobal.getSdkParam());
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                AnalyticsTracker.getInstance(appContext).report(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470252L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
