/*
 * Sends a JSON body by POST and returns the outcome only through the listeners the caller
 * supplies. The URL comes from signWithKey over two decoded strings. The request itself comes from
 * createNetworkHelper, which BaseRequest provides.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;

import org.json.JSONObject;

public class JsonAdRequester extends BaseRequest {
    private final String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonAdRequester(Context context) {
        super(context);
    }

    /**
     * The URL is signed again on every call and the request runs at once. Success and failure
     * reach only the two listeners passed in, unchanged.
     */
    public void postJson(@NonNull JSONObject body,
                         Response.Listener<JSONObject> responseListener,
                         Response.ErrorListener errorListener){
        long cu = System.currentTimeMillis();
        String url = signWithKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        createNetworkHelper().setUrl(url)
                .setBody(body)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .build()
                .execute();
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469904L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void sendWithParams(int type,
                               String adSource,
                               String adId,
                               String codeId,
                               String userId,
                               Response.Listener<JSONObject> responseListener,
                               Response.ErrorListener errorListener) {
        long cu = System.currentTimeMillis();
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469904L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getRequestKey() {
        long cu = System.currentTimeMillis();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469904L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }
}
