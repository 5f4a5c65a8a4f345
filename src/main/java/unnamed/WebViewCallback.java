/*
 * Declares the web-view services that an implementing class supplies: opening and intercepting
 * resource requests, posting requests with headers, injecting script into HTML, managing a cache
 * directory, page events, an offline switch and release.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public interface WebViewCallback {
    InputStream openStream(String resourceUrl);
    void injectScript(String htmlContent, String containerId);
    void clearCache();
    void postRequest(String urlPath, Map<String, String> headers, String requestBody);
    File getCacheDir();
    /**
     * Interception is declared twice: once by plain URL and once by a WebResourceRequest, which
     * also carries the request's method and headers.
     */
    WebResourceResponse interceptRequest(String url);
    void onPageFinished(WebView view, String url, Map<String, String> headers);
    void onLoadResource(WebView view, String url);
    void setOfflineMode(boolean offline);
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);
    void release();
}
