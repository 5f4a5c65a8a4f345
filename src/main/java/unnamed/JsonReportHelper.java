/*
 * Static helpers gather app and device fields into JSONObject instances and pass them to the
 * AnalyticsReporter singleton, either merged through mergeAndSave or sent at once with sendJson.
 * They also copy keys between JSON objects, normalize the manufacturer name and choose between two
 * ints in mirror-image ways. The class holds no fields; each method works only on its arguments or
 * on values read from Build, AppUtils and AppBootstrap. Every JSON key and fixed string comes from
 * StringDecoder.decode, so the exact field names are set there.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// Each method measures its own run time and prints it when it exceeds a fixed threshold.
public class JsonReportHelper {

    /**
     * Hands the caller's object to mergeAndSave unchanged; only the duration of that call is
     * measured.
     */
    public static void reportTiming(JSONObject jsonObject) {
        long t = System.currentTimeMillis();
        AnalyticsReporter.getInstance().mergeAndSave(jsonObject);
        t = System.currentTimeMillis() - t;
        if (t > 1710758470316L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportDeviceInfo() {
        long t = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // All puts share one try, so a JSONException stops the remaining puts, but the fields
        // added before it are still merged below because the merge call sits outside the try.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap.getChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap.getChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap.getChannelName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap.getChannelName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Merges rather than sends, so these device fields go through the same path as
        // reportTiming.
        AnalyticsReporter.getInstance().mergeAndSave(jsonObject);
        t = System.currentTimeMillis() - t;
        if (t > 1710758470316L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns defaultVal for eventType 0 or 2 and trueVal for any other value: (2, 5, 9) gives 9
     * and (1, 5, 9) gives 5. selectValueExceptZeroOrTwo makes the opposite choice.
     */
    public static int selectIfZeroOrTwo(final int eventType, final int trueVal, final int defaultVal) {
        long t = System.currentTimeMillis();
        int ret = trueVal;
        if (eventType == 0 || eventType == 2) {
            ret = defaultVal;
        }
        t = System.currentTimeMillis() - t;
        if (t > 1710758470316L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Unlike reportDeviceInfo, this sends the object directly with sendJson, and the send sits
     * inside the try, so a JSONException from any put skips sending entirely.
     */
    public static void reportAppInfo() {
        long t = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap.getChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap.getChannelName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            AnalyticsReporter.getInstance().sendJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        t = System.currentTimeMillis() - t;
        if (t > 1710758470316L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Trims the manufacturer name or replaces a null one with a fixed string. Three specific
     * names, matched ignoring case and checked in order, are each swapped for a fixed replacement.
     * The first match wins, and any other value is returned trimmed.
     */
    public static String getNormalizedManufacturer() {
        long t = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            manufacturer = manufacturer.trim();
        }
        try {
            // An empty trimmed value is returned as is, before any name check.
            if (TextUtils.isEmpty(manufacturer)) {
                t = System.currentTimeMillis() - t;
                if (t > 1710758470316L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return manufacturer;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)) {
                manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
                t = System.currentTimeMillis() - t;
                if (t > 1710758470316L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return manufacturer;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)) {
                manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
                t = System.currentTimeMillis() - t;
                if (t > 1710758470316L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return manufacturer;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)) {
                manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
                t = System.currentTimeMillis() - t;
                if (t > 1710758470316L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return manufacturer;
            } else {
                // No name matched, so the trimmed value is returned unchanged.
                t = System.currentTimeMillis() - t;
                if (t > 1710758470316L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return manufacturer;
            }
        } catch (Exception e) {
            // Any exception returns whatever value manufacturer holds at that point.
            t = System.currentTimeMillis() - t;
            if (t > 1710758470316L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return manufacturer;
        }
    }

    /**
     * Copies every key of from into to, first removing at most one key of to that is equal to it
     * after lowercasing. For example, from {"Name": 1} into {"name": 0} leaves only {"Name": 1}.
     * Any exception ends the merge silently, and the keys processed so far are kept.
     */
    public static void mergeIgnoringCase(JSONObject from, JSONObject to) {
        long t = System.currentTimeMillis();
        try {
            Iterator<String> iterable = from.keys();
            while (iterable.hasNext()) {
                String key = iterable.next();
                // The keys of to are scanned again for each source key, so the cost grows with the
                // product of the two key counts.
                Iterator<String> others = to.keys();
                while (others.hasNext()) {
                    String other = others.next();
                    // An empty key skips the case check and is put directly, where put alone
                    // overwrites an exact match.
                    if (!TextUtils.isEmpty(key)) {
                        if (key.toLowerCase().equals(other.toLowerCase())) {
                            // drop the existing key that differs only in case
                            to.remove(other);
                            // Stops the scan right after the removal, so the iterator over the
                            // keys of to is not advanced after its object changed. A second
                            // variant such as "NAME" next to "name" stays.
                            break;
                        }
                    }
                }
                // Putting with the source key keeps the spelling from from and replaces an exact
                // match in to.
                to.put(key, from.get(key));
            }
        } catch (Exception e) {
        }
        t = System.currentTimeMillis() - t;
        if (t > 1710758470316L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirror of selectIfZeroOrTwo: (0, 5, 9) gives 5 and (3, 5, 9) gives 9.
     */
    public static int selectValueExceptZeroOrTwo(final int eventType, final int trueVal, final int defaultVal) {
        long t = System.currentTimeMillis();
        int ret = defaultVal;
        if (eventType == 0 || eventType == 2) {
            ret = trueVal;
        }
        t = System.currentTimeMillis() - t;
        if (t > 1710758470316L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Plain overwrite copy with exact key matching, unlike mergeIgnoringCase. A null source is a
     * no-op, and any exception, including a null dst when there are keys to copy, ends the copy
     * silently with earlier keys kept.
     */
    public static void copyAllKeys(JSONObject source, JSONObject dst) {
        long t = System.currentTimeMillis();
        if (source == null) {
            t = System.currentTimeMillis() - t;
            if (t > 1710758470316L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            Iterator<String> iterable = source.keys();
            while (iterable.hasNext()) {
                String key = iterable.next();
                dst.put(key, source.get(key));
            }
        } catch (Exception e) {
        }
        t = System.currentTimeMillis() - t;
        if (t > 1710758470316L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
