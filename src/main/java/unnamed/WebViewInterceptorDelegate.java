/*
 * Process-wide WebViewCallback that forwards calls to a delegate supplied through
 * InterceptorSettings.InterceptorConfig. Until a delegate is set, value-returning methods give
 * null and void methods do nothing. clearCache alone bypasses the delegate and calls
 * WebCacheManager directly. getInstance uses double-checked locking on a volatile field, so
 * exactly one instance is created and published across threads.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class WebViewInterceptorDelegate implements WebViewCallback {

    /**
     * Stays null until setDelegate receives a non-null provider. Every forwarding method checks
     * for null before use.
     */
    private WebViewCallback delegate;

    private volatile static WebViewInterceptorDelegate sInstance;

    /**
     * volatile on sInstance keeps other threads from seeing a partly built object between the two
     * null checks.
     */
    public static WebViewInterceptorDelegate getInstance() {
        if (sInstance == null) {
            synchronized (WebViewInterceptorDelegate.class) {
                if (sInstance == null) {
                    sInstance = new WebViewInterceptorDelegate();
                }
            }
        }
        return sInstance;
    }

    /**
     * WebResourceRequest only exists from API 21, hence the target annotation.
     */
    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest webResourceRequest) {
        if (delegate == null) {
            return null;
        }
        return delegate.shouldInterceptRequest(webResourceRequest);
    }

    @Override
    public void onPageFinished(WebView webView, String s, Map<String, String> map) {
        if (delegate == null) {
            return;
        }
        delegate.onPageFinished(webView, s, map);
    }

    @Override
    public void clearCache() {
        // Runs even when no delegate is set.
        WebCacheManager.getInstance().clearCache();
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        if (delegate == null) {
            return;
        }
        delegate.onLoadResource(webView, s);
    }

    @Override
    public File getCacheDir() {
        if (delegate == null) {
            return null;
        }
        return delegate.getCacheDir();
    }

    /**
     * A null provider leaves the current delegate unchanged. If the provider's getDelegate returns
     * null, the delegate becomes null and every forwarded call turns into a no-op.
     */
    public void setDelegate(InterceptorSettings.InterceptorConfig delegateProvider) {
        if (delegateProvider != null) {
            delegate = delegateProvider.getDelegate();
        }
    }

    @Override
    public void release() {
        if (delegate == null) {
            return;
        }
        delegate.release();
    }

    @Override
    public WebResourceResponse interceptRequest(String s) {
        if (delegate == null) {
            return null;
        }
        return delegate.interceptRequest(s);
    }

    @Override
    public void setOfflineMode(boolean z) {
        if (delegate == null) {
            return;
        }
        delegate.setOfflineMode(z);
    }

    @Override
    public void injectScript(String scriptTag, String scriptType) {
        if (delegate == null) {
            return;
        }
        delegate.injectScript(scriptTag, scriptType);
    }

    @Override
    public InputStream openStream(String s) {
        if (delegate == null) {
            return null;
        }
        return delegate.openStream(s);
    }

    @Override
    public void postRequest(String str, Map<String, String> map, String str2) {
        if (delegate == null) {
            return;
        }
        delegate.postRequest(str, map, str2);
    }
}
