/*
 * Requests a remote configuration through the network helper inherited from BaseRequest. Each
 * fetch method passes a decoded path to requestWithPrimaryKey to get the URL, then sets the URL,
 * the caller's listeners and a method code on a fresh helper and executes it, so results reach the
 * caller only through those listeners. getRequestKey supplies this class's key string to the base
 * class. The two fetch methods differ only in the method code they pass to setMethod, 1 or 0.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONObject;

public class ConfigClient extends BaseRequest {

    private final String endpoint = StringDecoder.decode(new byte[0], new byte[0]);

    public ConfigClient(Context ctx) {
        super(ctx);
    }

    @Override
    public String getRequestKey() {
        // The elapsed time is printed only when it exceeds the fixed threshold; the decoded string
        // is returned either way.
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[0], new byte[0]);
        long timCost = System.currentTimeMillis() - startTime;
        if (timCost > 1710758469996L) {
            System.out.println(timCost + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    // 获取远程配置
    public void fetchConfig(Response.Listener<JSONObject> successCallback,
                            Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String url = requestWithPrimaryKey(StringDecoder.decode(new byte[0], new byte[0]));
        createNetworkHelper()
                .setUrl(url)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .execute();
        // This timing covers the time up to the return of execute, not the arrival of the
        // response, which is delivered later through the listeners.
        long timCost = System.currentTimeMillis() - startTime;
        if (timCost > 1710758469996L) {
            System.out.println(timCost + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void fetchConfigLite(Response.Listener<JSONObject> successCallback,
                                Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // This matches fetchConfig apart from method code 0 below.
        String url = requestWithPrimaryKey(StringDecoder.decode(new byte[0], new byte[0]));
        createNetworkHelper()
                .setUrl(url)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(0)
                .build()
                .execute();
        long timCost = System.currentTimeMillis() - startTime;
        if (timCost > 1710758469996L) {
            System.out.println(timCost + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
