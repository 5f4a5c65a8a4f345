/*
 * A process-wide singleton that forwards every WebView interception call to a WebViewCallback
 * delegate taken from an InterceptorSettings config. When no delegate has been set, methods that
 * return a value return null and the others do nothing. clearCache is the one exception: it always
 * goes to WebCacheManager and never consults the delegate.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class WebResourceInterceptor extends WebViewInterceptorDelegate{
    private static volatile WebResourceInterceptor instance; // 使用 volatile 确保线程可见性
    private WebViewCallback delegate;

    public static WebResourceInterceptor getInstance2() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check makes sure only one thread creates it.
        if (instance == null) {
            synchronized (WebResourceInterceptor.class) {
                if (instance == null) {
                    instance = new WebResourceInterceptor();
                }
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        // 调用代理类的方法（如果已设置代理）
        if (delegate != null) {
            return delegate.shouldInterceptRequest(request);
        }
        return null; // 默认不拦截
    }

    @Override
    public void onPageFinished(WebView view, String url, Map<String, String> headers) {
        // 调用代理类的方法（如果已设置代理）
        if (delegate != null) {
            delegate.onPageFinished(view, url, headers);
        }
    }

    @Override
    public void clearCache() {
        WebCacheManager.getInstance().clearCache();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // 调用代理类的方法（如果已设置代理）
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        }
    }

    @Override
    public File getCacheDir() {
        // 调用代理类的方法（如果已设置代理）
        if (delegate != null) {
            return delegate.getCacheDir();
        }
        return null;
    }

    /**
     * A null config leaves the current delegate in place. Otherwise whatever getDelegate returns
     * replaces it, including null.
     */
    public void setConfig(InterceptorSettings.InterceptorConfig config) {
        if (config != null) {
            delegate = config.getDelegate();
        }
    }

    @Override
    public void release() {
        // Release is forwarded, but the reference is kept, so later calls still reach the same
        // delegate.
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        if (delegate != null) {
            return delegate.interceptRequest(url);
        }
        return null;
    }

    @Override
    public void setOfflineMode(boolean z) {
        if (delegate != null) {
            delegate.setOfflineMode(z);
        }
    }

    @Override
    public void injectScript(String str, String str2) {
        if (delegate != null) {
            delegate.injectScript(str, str2);
        }
    }

    @Override
    public InputStream openStream(String path) {
        if (delegate != null) {
            return delegate.openStream(path);
        }
        return null;
    }

    @Override
    public void postRequest(String url, Map<String, String> headers, String postData) {
        if (delegate != null) {
            delegate.postRequest(url, headers, postData);
        }
    }
}
