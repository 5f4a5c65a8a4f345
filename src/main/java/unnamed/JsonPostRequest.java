package unnamed;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONObject;

public class JsonPostRequest extends BaseRequest {
    public JsonPostRequest(Context context) {
        super(context);
    }

    public void sendJson(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errListener) {
        long start = System.currentTimeMillis();
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String url = requestSigned(StringDecoder.decode(tb, tb1));

        try {
            JSONObject json = new JSONObject();
            byte[] tb2 = new byte[]{};
            byte[] tb3 = new byte[]{};
            String key = StringDecoder.decode(tb2, tb3);
            json.put(key, value);

            createNetworkHelper()
                    .setUrl(url)
                    .setBody(json)
                    .setSuccessListener(listener)
                    .setErrorListener(errListener)
                    .setMethod(1)
                    .build()
                    .execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        boolean reaT = end > 1710758470252L;
        if (reaT) {
            byte[] tb4 = new byte[]{};
            byte[] tb5 = new byte[]{};
            String debugs = StringDecoder.decode(tb4, tb5);
            System.out.println(end + debugs);
        }
    }

    @Override
    public String getBaseKey() {
        long start = System.currentTimeMillis();
        boolean loginStatus = AppBootstrap.getTimeoutMillis() == 0;
        if (loginStatus) {
            byte[] tb = new byte[]{};
            byte[] tb1 = new byte[]{};
            String baseKeyEnv = StringDecoder.decode(tb, tb1);
            long end = System.currentTimeMillis() - start;
            boolean tooSlow = end > 1710758470252L;
            if (tooSlow) {
                byte[] tb2 = new byte[]{};
                byte[] tb3 = new byte[]{};
                String debugs = StringDecoder.decode(tb2, tb3);
                System.out.println(end + debugs);
            }
            return baseKeyEnv;
        }
        byte[] tb4 = new byte[]{};
        byte[] tb5 = new byte[]{};
        String baseKeyEnv = StringDecoder.decode(tb4, tb5);
        long end = System.currentTimeMillis() - start;
        boolean varBefore = end > 1710758470252L;
        if (varBefore) {
            byte[] tb6 = new byte[]{};
            byte[] tb7 = new byte[]{};
            String debugs = StringDecoder.decode(tb6, tb7);
            System.out.println(end + debugs);
        }
        return baseKeyEnv;
    }

    @Override
    public String getRequestKey() {
        long start = System.currentTimeMillis();
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String jsonUrl = StringDecoder.decode(tb, tb1);
        long elapsed = System.currentTimeMillis() - start;
        boolean tooSlow = elapsed > 1710758470252L;
        if (tooSlow) {
            byte[] tb2 = new byte[]{};
            byte[] tb3 = new byte[]{};
            String debugs = StringDecoder.decode(tb2, tb3);
            System.out.println(elapsed + debugs);
        }
        return jsonUrl;
    }
}
