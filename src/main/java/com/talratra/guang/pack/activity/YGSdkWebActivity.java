/*
 * Builds the web view in code and sends every resource request and page-finish through the shared
 * WebResourceInterceptor. Downloads go to DownloadTaskManager. When a web service is registered,
 * its JavaScript interface is attached before the url extra loads. Back walks the page history
 * before leaving, and destroy releases the interface before the web view is torn down.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.web.view.BaseWebView;

import java.lang.ref.WeakReference;

import unnamed.DownloadTaskManager;
import unnamed.InterceptorSettings;
import unnamed.StringDecoder;
import unnamed.WebResourceInterceptor;
import unnamed.WebViewHolder;
import unnamed.WebViewUtils;

/**
 * The SDK's web page: a bridge web view that shows the url it is started with, hands the page's JavaScript calls to
 * the app's web interface and its requests to the offline cache.
 */
public class YGSdkWebActivity extends Activity {
    /** The extra that holds the page's url (WebViewActionHandler puts it there). */
    public static final String EXTRA_URL = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    private BaseWebView webView;
    /**
     * Stays null when no web service is registered; onDestroy checks for that.
     */
    private WebViewHolder webInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new BaseWebView(this);
        setContentView(webView);
        WebResourceInterceptor interceptor = WebResourceInterceptor.getInstance2();
        // The shared interceptor is configured only once, by the first page to find it without a
        // cache dir; later pages reuse that setup.
        if (interceptor.getCacheDir() == null) {
            interceptor.setConfig(new InterceptorSettings.InterceptorConfig(getApplicationContext()));
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // On Android a null answer here lets the web view fetch the request itself; any
                // other answer is served instead.
                return interceptor.shouldInterceptRequest(request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                interceptor.onPageFinished(view, url, null);
            }
        });
        // guessFileName combines the link, the content disposition and the mime type; a link
        // ending in app.apk with no disposition gives app.apk. The link itself is passed as both
        // of the next two arguments.
        webView.setDownloadListener((link, userAgent, disposition, mimeType, length) -> DownloadTaskManager.getInstance(this)
                .download(URLUtil.guessFileName(link, disposition, mimeType), link, link, false));
        IWebBusinessService service = ComponentManager.Companion.getInstance().getWebService();
        if (service != null) {
            webInterface = service.createWebInterface();
            // The interface reaches the page through a weak reference, so it doesn't keep the web
            // view alive by itself.
            webInterface.context = this;
            webInterface.webViewRef = new WeakReference<>(webView);
            // Attached before loadUrl, so the page's scripts can find the object from their first
            // run.
            webView.addJavascriptObject(webInterface, null);
        }
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no url extra the activity stays on an empty web view.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the activity only when the page has no history to go back to.
        if (!WebViewUtils.goBackIfPossible(webView)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webInterface != null) {
            // Released first, while the web view it refers to still exists.
            webInterface.release();
        }
        WebViewUtils.destroyWebView(webView);
        super.onDestroy();
    }
}
