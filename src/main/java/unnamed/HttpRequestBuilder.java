/*
 * Mutable holder for an HTTP request's URL, method, headers and params, with chainable setters
 * that return this. The method defaults to GET. The header and param maps are created lazily when
 * first read, so their getters never return null and callers can add entries to them directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestBuilder {
    private String url;
    private String method="GET";
    private Map<String,String> headers;
    private Map<String,String> params;

    public HttpRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder setHeaders(Map<String, String> headers) {
        // Keeps a reference to the caller's map rather than copying it, so later edits to that map
        // show up here; setting null gives a fresh empty map on the next getHeaders call.
        this.headers = headers;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }



    public Map<String, String> getParams() {
        // Params are created lazily like headers, and setParams(null) is undone in the same way by
        // the next call here.
        if(params==null){
            params= new HashMap<>();
        }
        return params;
    }

    public HttpRequestBuilder setMethod(String method) {
        this.method = method;
        return this;
    }

    public Map<String, String> getHeaders() {
        if(headers==null){
            headers= new HashMap<>();
        }
        return headers;
    }

    public HttpRequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }
}
