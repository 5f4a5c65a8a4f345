/*
 * Sends small JSON reports to server endpoints, with one public method per endpoint. Each report
 * method passes its endpoint path from a static field to the inherited requestSigned to get a URL.
 * It then fills a JSONObject body from its arguments and hands the URL, body and caller's Volley
 * listeners to a JsonObjectRequester builder, which is built and executed at once. Results reach
 * the caller only through those listeners. Every method also times itself and prints the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields of its own per instance; the constructor forwards the context to BaseRequest,
 * and the appContext that every builder reads is inherited from there.
 */
public class AdReportApi extends BaseRequest {

    /**
     * Endpoint paths are decoded once when the class loads and shared by all instances; each of
     * the seven report methods uses exactly one of these seven paths.
     */
    private static final String optionalKeyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fullEventPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String optionalKeyAltPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String simpleEventPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typedEventPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String emptyEventPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueEventPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdReportApi(Context context) {
        super(context);
    }

    /**
     * Sends a new, empty JSONObject, so this request always carries a non-null body even though it
     * takes no data arguments.
     */
    public void reportEmpty(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = requestSigned(emptyEventPath);
        JSONObject jsonRequest = new JSONObject();

        ((JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(url)
                .setBody(jsonRequest)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build())
                .execute();

        long endTime = System.currentTimeMillis();
        // Elapsed time covers URL building, request building and execute; the message is printed
        // only when it is above the fixed threshold, otherwise the method returns without output.
        if (endTime - startTime > 1710758470455L)
            System.out.println((long) (endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends one field holding value. If put throws JSONException, the exception is dropped and the
     * request still goes out, with an empty object as its body.
     */
    public void reportValue(String value, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = requestSigned(valueEventPath);
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
        }

        ((JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(url)
                .setBody(jsonRequest)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build())
                .execute();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470455L)
            System.out.println((long) (endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlike reportSimple, a null or empty key leaves jsonRequest null, so the builder receives a
     * null body rather than {}. For example, key "" gives a null body and key "a" gives a
     * one-field object holding "a".
     */
    public void reportOptional(String key, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = requestSigned(optionalKeyPath);
        JSONObject jsonRequest = null;

        if (!TextUtils.isEmpty(key)) {
            jsonRequest = new JSONObject();
            try {
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            } catch (JSONException e) {
            }
        }

        ((JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(url)
                .setBody(jsonRequest)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build())
                .execute();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470455L)
            System.out.println((long) (endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Key is optional, while value, type and a fixed integer are always written. For example, key
     * null gives three fields and key "k" gives four. If a put throws, the later puts are skipped,
     * so the body holds only the fields added before it.
     */
    public void reportTyped(String key, String value, int type, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = requestSigned(typedEventPath);
        JSONObject jsonRequest = new JSONObject();

        try {
            if (!TextUtils.isEmpty(key)) {
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
            jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // This fourth field is the literal 1 and does not come from any argument.
            jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException e) {
        }

        ((JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(url)
                .setBody(jsonRequest)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build())
                .execute();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470455L)
            System.out.println((long) (endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Overrides the BaseRequest method and returns DeviceReportBuilder.getStateTextG's result
     * unchanged, wrapped in the same timing check as the report methods.
     */
    @Override
    public String getBaseKey() {
        long startTime = System.currentTimeMillis();
        String value = DeviceReportBuilder.getStateTextG();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470455L)
            System.out.println((long) (endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Overrides the BaseRequest method and returns a constant that is decoded again on every call,
     * unlike the endpoint paths, which are decoded once at class load.
     */
    @Override
    public String getRequestKey() {
        long startTime = System.currentTimeMillis();
        String stringValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470455L)
            System.out.println((long) (endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stringValue;
    }

    /**
     * Broadest report: value, type and kind are always written, and key and category only when
     * non-empty. TextUtils.isEmpty treats null and "" alike, so key null with category "c" gives
     * four fields and both present gives five.
     */
    public void reportFull(String key, String value, int type, int kind, String category, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The URL depends only on the fixed path, so it is built before the body and is unaffected
        // by the arguments.
        String url = requestSigned(fullEventPath);
        JSONObject jsonRequest = new JSONObject();

        try {
            if (!TextUtils.isEmpty(key)) {
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
            jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kind);
            if (!TextUtils.isEmpty(category)) {
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            }
        } catch (JSONException e) {
        }

        ((JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(url)
                .setBody(jsonRequest)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build())
                .execute();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470455L)
            System.out.println((long) (endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always sends a JSONObject; a null or empty key yields {} instead of the null body that
     * reportOptional sends in that case.
     */
    public void reportSimple(String key, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = requestSigned(simpleEventPath);
        JSONObject jsonRequest = new JSONObject();

        try {
            if (!TextUtils.isEmpty(key)) {
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
        } catch (JSONException e) {
        }

        ((JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(url)
                .setBody(jsonRequest)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build())
                .execute();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470455L)
            System.out.println((long) (endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same body rules as reportOptional, including a null body for a null or empty key; the only
     * difference is that it targets optionalKeyAltPath instead of optionalKeyPath.
     */
    public void reportOptionalTarget(String key, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = requestSigned(optionalKeyAltPath);
        JSONObject jsonRequest = null;

        if (!TextUtils.isEmpty(key)) {
            jsonRequest = new JSONObject();
            try {
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            } catch (JSONException e) {
            }
        }

        ((JsonObjectRequester) JsonObjectRequester.createBuilder(appContext)
                .setUrl(url)
                .setBody(jsonRequest)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build())
                .execute();

        long endTime = System.currentTimeMillis();
        // The same threshold check closes every method; the decoded suffix is concatenated after
        // the elapsed value before printing.
        if (endTime - startTime > 1710758470455L)
            System.out.println((long) (endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
