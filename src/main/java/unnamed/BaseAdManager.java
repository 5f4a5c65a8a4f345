/*
 * Sends a JSON body by POST to a URL that each subclass supplies, and routes cached responses and
 * reported events into a CacheStore owned by each instance. As a JsonCallback, onJsonResult builds
 * its request through createRequest. The builder from createRequest always carries a cache
 * listener that enqueues any cached JSON into the store. Live responses and errors are only
 * logged. As an EventSink, report and flush pass straight to the same store.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseAdManager extends BaseRequest implements JsonCallback,EventSink{
    /**
     * The store is created while fields are initialised and receives this manager before any
     * subclass constructor body has run.
     */
    private final CacheStore dataStore = new CacheStore(this);

    /**
     * Static accessor that the anonymous cache listener in createRequest uses to reach this
     * instance's store.
     */
    public static CacheStore getDataStore(BaseAdManager baseAdManager){
        long cu = System.currentTimeMillis();
        CacheStore cacheStore =  baseAdManager.dataStore;
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469897L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cacheStore;
    }

    public BaseAdManager(Context context) {
        super(context);
    }

    /**
     * Read anew on every onJsonResult call, so a subclass may return a different URL each time.
     */
    public abstract String getRequestUrl();


    /**
     * Final, so every request this manager builds has the same cache handling. It returns an
     * unbuilt builder; callers still set the URL, body, method and listeners, then build and
     * execute.
     */
    public final CachedJsonRequest.Builder createRequest(){
        long cu = System.currentTimeMillis();
        CachedJsonRequest.Builder b =
                new CachedJsonRequest.Builder(appContext).setCacheListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long cu1 = System.currentTimeMillis();
                        handleResponse(response);
                        cu1 = System.currentTimeMillis() - cu1;
                        if (cu1 > 1710758469897L) System.out.println(cu1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    public void handleResponse(JSONObject response) {
                        long cu1 = System.currentTimeMillis();
                        // Cached responses go into the store's queue instead of the normal
                        // response path, so they never reach the logging listener below.
                        BaseAdManager.getDataStore(BaseAdManager.this).enqueue(response);
                        cu1 = System.currentTimeMillis() - cu1;
                        if (cu1 > 1710758469897L) System.out.println(cu1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469897L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }


    @Override
    public void onJsonResult(JSONObject body) {
        long cu = System.currentTimeMillis();
        // The request is built and executed at once with POST and the given body. Nothing is
        // returned; the outcome is seen only through the listeners on this chain.
        createRequest().setUrl(getRequestUrl()).setBody(body).setMethod(Request.Method.POST).setResponseListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long cu1 = System.currentTimeMillis();
                handleResponse(response);
                cu1 = System.currentTimeMillis() - cu1;
                if (cu1 > 1710758469897L) System.out.println(cu1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            public void handleResponse(JSONObject response) {
                long cu1 = System.currentTimeMillis();
                // A successful live response is only logged; its JSON content is not used here.
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                cu1 = System.currentTimeMillis() - cu1;
                if (cu1 > 1710758469897L) System.out.println(cu1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener((VolleyError error) -> {
            long cu1 = System.currentTimeMillis();
            // The error message is joined to the text by string concatenation, so a null message
            // prints as the word null.
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            cu1 = System.currentTimeMillis() - cu1;
            if (cu1 > 1710758469897L) System.out.println(cu1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }).build().execute();
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469897L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void report(String event, JSONObject properties) {
        long cu = System.currentTimeMillis();
        this.dataStore.report(event, properties);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469897L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public final String getRequestKey() {
        long cu = System.currentTimeMillis();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469897L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    @Override
    public void flush() {
        long cu = System.currentTimeMillis();
        this.dataStore.flush();
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469897L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
