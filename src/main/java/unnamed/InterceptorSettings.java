/*
 * Serves a WebView's GET loads: load tries a bundled asset first, then in offline mode the on-disk
 * cache, and otherwise fetches over the network. The constructor is private, so instances come
 * only from InterceptorConfig.getDelegate; each construction runs AssetLoader's init and preload
 * again and builds a new OkHttpClient. setOfflineMode flips a flag that every later load reads.
 * injectScript, postRequest, onPageFinished and onLoadResource do nothing.
 */
package unnamed;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves a web page's GET requests from the app's assets (AssetLoader), else from the network through the offline
 * cache (WebCacheManager), and from that cache alone in offline mode (CacheReader). Made by {@link InterceptorConfig}.
 */
public class InterceptorSettings implements WebViewCallback {
    /**
     * Uses the cache object WebCacheManager returns, and CacheHeaderInterceptor runs as a network
     * interceptor, so it sees real network responses and not cache hits.
     */
    private final OkHttpClient client;
    /**
     * False until setOfflineMode(true) is called, so loads may go to the network by default.
     */
    private boolean offline;

    private InterceptorSettings(InterceptorConfig config) {
        AssetLoader.getInstance().init(config.context).preloadAssets();
        client = new OkHttpClient.Builder()
                .cache(WebCacheManager.getInstance().getCache())
                .addNetworkInterceptor(new CacheHeaderInterceptor())
                .build();
    }

    @Override
    public InputStream openStream(String resourceUrl) {
        return CacheReader.readCachedStream(getCacheDir(), resourceUrl);
    }

    @Override
    public void injectScript(String htmlContent, String containerId) {
    }

    @Override
    public void clearCache() {
        WebCacheManager.getInstance().clearCache();
    }

    @Override
    public void postRequest(String urlPath, Map<String, String> headers, String requestBody) {
    }

    @Override
    public File getCacheDir() {
        return WebCacheManager.getInstance().getCacheDir();
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        // Has no method or headers to check, so it goes straight to load with an empty header map
        // and no GET filter.
        return load(url, Collections.emptyMap());
    }

    @Override
    public void onPageFinished(WebView view, String url, Map<String, String> headers) {
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void setOfflineMode(boolean offline) {
        this.offline = offline;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        // Non-GET requests get null, which leaves the WebView to send them itself.
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return load(request.getUrl().toString(), request.getRequestHeaders());
    }

    @Override
    public void release() {
        // Stops the AssetLoader instance returned by getInstance, the same one every interceptor
        // built here uses.
        AssetLoader.getInstance().stop();
    }

    private WebResourceResponse load(String url, Map<String, String> headers) {
        // Only URLs starting with "http" are handled; others such as file: or data: get null and
        // load as usual.
        if (url == null || !url.startsWith("http")) {
            return null;
        }
        // Guessed from the URL's extension, e.g. a URL ending in .css gives text/css; null when
        // the extension is unknown.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        InputStream stream = AssetLoader.getInstance().openAsset(url);
        // The disk cache is read directly only offline; when online, a missing asset goes to
        // OkHttp, whose own cache may still answer.
        if (stream == null && offline) {
            stream = openStream(url);
        }
        if (stream != null) {
            return new WebResourceResponse(mime, "UTF-8", stream);
        }
        // Offline with neither an asset nor a cached copy: null lets the WebView try the load
        // itself.
        if (offline) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        try {
            Response response = client.newCall(builder.build()).execute();
            MediaType type = response.body().contentType();
            if (type != null) {
                // The server's type replaces the guess but keeps only type/subtype, e.g.
                // "text/html; charset=GBK" becomes "text/html", and the encoding passed on is
                // UTF-8.
                mime = type.type() + "/" + type.subtype();
            }
            return new WebResourceResponse(mime, "UTF-8", response.body().byteStream());
        } catch (IOException e) {
            // Any I/O failure is logged and turned into null, so the WebView falls back to its own
            // load.
            CacheWebViewLogger.log(e.toString());
            return null;
        }
    }

    /** What the interceptor is made from: the context whose assets it serves. */
    public static class InterceptorConfig {
        private final Context context;

        public InterceptorConfig(Context context) {
            this.context = context;
        }

        /**
         * Each call builds a new interceptor, repeating the asset preload.
         */
        public WebViewCallback getDelegate() {
            return new InterceptorSettings(this);
        }
    }
}
