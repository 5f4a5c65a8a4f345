/*
 * Sends small key-value events to the app's event reporter. reportValue and reportFlag each wrap a
 * key and one value in a JSONObject under decoded field names and pass it to
 * AppBootstrap.reportEvent; logState and logValues log locally or forward onto those two. Every
 * method times itself and prints the elapsed milliseconds only when they pass a fixed bound.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackBoxReporter {

    public static void reportValue(String key, long value) {

        long __start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        // A JSONException is only printed, and the event is still reported below with whatever
        // fields were put before the failure.
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppBootstrap.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);

        long __end = System.currentTimeMillis() - __start;
        if (__end > 1710758470314L) {
            System.out.println(__end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logState(boolean enabled, int mode, long value) {

        long __start = System.currentTimeMillis();
        // The enabled flag, mode and value appear together only in this local log line; the report
        // that follows carries the flag alone, under a decoded key.
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + mode + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        reportFlag(StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);

        long __end = System.currentTimeMillis() - __start;
        if (__end > 1710758470314L) {
            System.out.println(__end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String modeLabel(int mode) {

        long __start = System.currentTimeMillis();
        // Mode 1 selects one decoded label, and every other mode, including 0 and negative values,
        // selects the second.
        String __result = mode == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

        long __end = System.currentTimeMillis() - __start;
        if (__end > 1710758470314L) {
            System.out.println(__end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;

    }

    public static void reportFlag(String key, boolean flag) {

        long __start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppBootstrap.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);

        long __end = System.currentTimeMillis() - __start;
        if (__end > 1710758470314L) {
            System.out.println(__end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logValues(boolean flag, long value, int mode) {
        long __start = System.currentTimeMillis();
        // The value goes to reportValue under a decoded key, so it becomes one JSON event with the
        // same two-field shape.
        reportValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long __end = System.currentTimeMillis() - __start;
        if (__end > 1710758470314L) {
            System.out.println(__end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
