package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter5 {

    public interface ApiKeys {
        String API_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface ReportKeys {
        String REPORT_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String REPORT_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String REPORT_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String REPORT_KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface ErrorCodes {
        int ERROR_CODE_A = 1;
        int ERROR_CODE_B = 2;
        int ERROR_CODE_D = 3;
        int ERROR_CODE_C = 4;
    }

    public interface EventCodes {
        int EVENT_CODE_A = 1;
        int EVENT_CODE_B = 2;
        int EVENT_CODE_D = 4;
        int EVENT_CODE_E = 3;
        int EVENT_CODE_G = 5;
        int EVENT_CODE_F = 6;
    }

    public interface StatusCodes {
        int STATUS_CODE_A = 1;
        int STATUS_CODE_B = 2;
    }

    public static void reportCounters(int success, int fail){
        long t0 = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fail);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSessionReporter.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470311L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportStatus(int status, int errorCode) {
        long t0 = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSessionReporter.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470311L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportWithUserId(int code ) {
        long t0 = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            String userId = AppBootstrap.getConfigProvider().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap.getConfigProvider().getUserId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSessionReporter.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}),json);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470311L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
