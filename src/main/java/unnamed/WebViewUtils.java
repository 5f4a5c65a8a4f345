/*
 * Static helpers that set up DWebView instances, decide where URLs go and run scripts in them.
 * configureWebView and configureWebViewClient apply two different settings profiles, remove
 * interfaces added with addJavascriptInterface on old platform levels, and pass the user agent to
 * DeviceInfo3. configureWebView also registers the view in a class-wide list of weak references,
 * which setBlockImagesForAll later walks. handleIntentUrl and isIgnoredScheme decide whether a URL
 * leaves the page as an Intent, and normalizeUrl and buildEncodedUrl turn raw input into a
 * loadable URL. Every run* method sends its fixed script through evaluateScript.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Returned by buildEncodedUrl when the charset name is rejected, so that method never throws
     * for that reason.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Views registered by addWebView, held weakly so the list alone does not keep a view
     * reachable. Null until the first add, and read or changed only while holding the
     * WebViewUtils.class lock.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * 处理自定义scheme和intent协议的URL
     *
     * @return true表示该url被拦截处理了, false表示该url无法被拦截处理
     */
    public static boolean handleIntentUrl(Context activity, String url) {
        // url must be non-null here, because startsWith runs before isIgnoredScheme's null check
        // is reached. URLs with either of two prefixes are opened as an Intent only if they also
        // end with a set suffix; otherwise false is returned and the caller decides what to do.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // If no activity takes the Intent, startActivity throws; the exception is
                    // swallowed and control falls through to return false.
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                } catch (Exception ignored) {
                }
            }
            return false;
        } else if (isIgnoredScheme(url)) {
            return true;
        } else {
            // Any other scheme is tried as an Intent, and true is returned whether or not an
            // activity was found, so the WebView itself never loads such a URL.
            try {
                //直接尝试启动该scheme协议
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
            return true;
        }
    }

    /**
     * 判断url是否以需忽略的前缀开头，null也视为忽略
     */
    private static boolean isIgnoredScheme(String url) {
        // Null, or any of four prefixes, counts as ignored; everything else returns false.
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * 构建url，将输入编码后拼接到固定前缀之后
     *
     * @param url 输入的url
     */
    public static String buildEncodedUrl(@NonNull String url) {
        try {
            // The input is percent-encoded with URLEncoder under a decoded charset name and
            // appended to a fixed prefix, so characters such as spaces or & in the input cannot
            // split the resulting query. For example, with a supported charset, "a b" is encoded
            // as "a+b".
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is only logged, and fallbackUrl is returned instead.
            e.printStackTrace();
            return fallbackUrl;
        }
    }

    /**
     * 正规化url，如果为非正常url，将采用{@link #buildEncodedUrl(String)}进行构建
     */
    public static String normalizeUrl(@NonNull String url) {
        // Input with one prefix first gets another prefix put in front. The result is then tested
        // against isValidUrl's pattern, and input that fails is treated as text and passed through
        // buildEncodedUrl.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (isValidUrl(url)) {
            //满足URL规范则使用该URL
            return url;
        } else {
            //否则构建编码后的url
            return buildEncodedUrl(url);
        }
    }

    /**
     * 开始执行js代码
     */
    public static void runWebViewScript(DWebView webView) {
        // Each run* method takes its own fixed script and hands it to evaluateScript, which picks
        // how to run it for the platform level.
        String script = StringDecoder.decode(new byte[]{}, new byte[]{});

        evaluateScript(webView, script);
    }

    /**
     * 移除{@link WebView#addJavascriptInterface(Object, String)}方法添加的暴露交互接口Java对象
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // The three named interfaces are removed only below platform level 17; from level 17 on,
        // these calls are skipped.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始执行js代码
     */
    public static void runPageScript(DWebView webView) {
        String script = StringDecoder.decode(new byte[]{}, new byte[]{});

        evaluateScript(webView, script);
    }

    /**
     * 开始执行js代码
     */
    public static void runBridgeScript(DWebView webView) {
        String script = StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateScript(webView, script);
    }

    /**
     * 运行js代码
     */
    public static void runScriptForFlag(DWebView webView, boolean flag) {
        // flag selects one of two fixed scripts; both go through evaluateScript.
        String script = (flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        evaluateScript(webView, script);
    }

    /**
     * 向网页传送JSON字符串
     */
    public static void postJsonMessage(WebView webView, String url, JSONObject data) {
        // The message holds data under a third key, next to two keys set to 0. A failed put is
        // only logged, so a partly built message may still be posted.
        JSONObject message = new JSONObject();
        try {
            message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text is sent as a UTF-8 POST body to url, and the analytics helper is then
        // given the same url and the same bytes.
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, bytes);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
    }

    /**
     * 配置WebView
     *
     * @param webView 待配置的{@link DWebView}
     * @param debug   是否为调试模式，如果为调试模式可以在chrome://inspect/#devtools中检查
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(Context context, DWebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        // setWebContentsDebuggingEnabled is a static, app-wide switch, so whichever configure
        // method ran last sets it for every WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(debug);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        // If getSettings returns null, setup stops here: the view is not registered, not passed to
        // SensorsReporter and its user agent is not stored.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);//执行JS代码
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JavaScript打开窗口
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);//支持viewport标签，被viewport的标签绑定，否则缩放无效
        settings.setLoadWithOverviewMode(true);//页面自适应手机屏幕,画面缩放至全屏幕大小
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//启动用于缩放的浮动控件
        settings.setDisplayZoomControls(false);//禁用内置的缩放控件
        // This profile allows file and content access but stops file URLs from reading other files
        // or other origins. configureWebViewClient turns file access, databases and geolocation
        // off instead.
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // The database path is an app-private directory from getDir, which creates it if it does
        // not exist.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        // Registration happens only once settings are non-null, so views set up here can be
        // reached by setBlockImagesForAll.
        addWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //禁止混合请求，即https的主页面加载的时候，里面的子资源只能走https，不加载http
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeJavascriptInterfaces(webView);
        {//sensors 配置
            SensorsReporter.showWebView(webView);
        }
        {//userAgentString
            // The user agent is read after the settings above are applied and handed to
            // DeviceInfo3.
            String ua = settings.getUserAgentString();
            DeviceInfo3.setWebUserAgent(ua);
        }

        //允许自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 判断URL是否满足标准
     */
    public static boolean isValidUrl(String url) {
        // The pattern is compiled on every call from a decoded, trimmed expression and must match
        // the whole trimmed URL (matches, not find). Both branches of the return give the value of
        // matches. A null url throws at trim.
        Pattern compiled = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim());
        Matcher matcher = compiled.matcher(url.trim());
        boolean matches = matcher.matches();
        return matches ? true : matches;
    }

    public static void addWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        // The class lock makes this method and setBlockImagesForAll take turns on the same list.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Null or cleared references are gathered during the scan and removed after the loop,
            // because removing them inside the for-each would throw
            // ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> orphans = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    orphans.add(weakReference);
                    continue;
                }
                DWebView dWebView = weakReference.get();
                if (dWebView == null) {
                    orphans.add(weakReference);
                    continue;
                }
                // This compares by identity. A view that is already registered returns at once and
                // leaves the list unchanged, stale entries included, so each view appears at most
                // once.
                if (dWebView == webView) {
                    return;
                }
            }
            webViews.removeAll(orphans);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 开始执行js代码
     */
    private static void evaluateScript(DWebView webView, String script) {
        // From KitKat on, evaluateJavascript runs the prefixed script with no result callback.
        // Older levels load a URL built from a decoded prefix plus the script, and report that
        // load to the analytics helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + script, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + script;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * 配置WebView
     *
     * @param webView                 待配置的WebView
     * @param debug                   是否开启WebView调试
     * @param shouldOverrideUrlLister 网页回调
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebViewClient(final DWebView webView, final boolean debug, final WebViewCallback shouldOverrideUrlLister) {
        if (webView == null) {
            return;
        }
        // Stops the over-scroll glow and bounce at content edges. This is done before the settings
        // null check, so it applies even if setup stops early.
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(debug);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);//执行JS代码
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JavaScript打开窗口
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);//支持viewport标签，被viewport的标签绑定，否则缩放无效
        settings.setLoadWithOverviewMode(true);//页面自适应手机屏幕,画面缩放至全屏幕大小
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//启动用于缩放的浮动控件
        settings.setDisplayZoomControls(false);//禁用内置的缩放控件
        // Unlike configureWebView, file access, databases and geolocation are off here and no
        // database path is set. This method does not call addWebView, so setBlockImagesForAll does
        // not reach these views.
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //禁止混合请求，即https的主页面加载的时候，里面的子资源只能走https，不加载http
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeJavascriptInterfaces(webView);
        {//userAgentString
            String ua = settings.getUserAgentString();
            DeviceInfo3.setWebUserAgent(ua);
        }
        //允许自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A new client is built on each call and captures the callback; a null callback leaves the
        // default behaviour in place.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (shouldOverrideUrlLister != null) {
                    // The callback runs before the default onPageFinished handling.
                    shouldOverrideUrlLister.onPageFinished2(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (shouldOverrideUrlLister != null) {
                    // If the callback returns true, the WebView does not load url; if it returns
                    // false, the default decision from super applies.
                    boolean shouldOverride = shouldOverrideUrlLister.shouldOverrideUrl(view, url);
                    if (shouldOverride) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * 销毁WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // getParent is cast to ViewGroup, so a parent of any other ViewParent type would
                // throw ClassCastException. Removal from the parent and removal of children come
                // before destroy.
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
        }
        webView.destroy();
    }

    /**
     * 执行JavaScript脚本，有异常捕获
     *
     * @param webView    webView
     * @param javaScript JavaScript语句
     */
    public static void evaluateJavascriptSafely(BaseWebView webView, String javaScript) {
        try {
            // Null, empty or whitespace-only scripts are skipped. Any exception from the
            // evaluation is logged and not passed on to the caller.
            if (webView == null || javaScript == null || TextUtils.isEmpty(javaScript.trim())) {
                return;
            }
            webView.evaluateJavascript(javaScript);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量设置是否阻塞网络图像
     * {@link WebSettings#getBlockNetworkImage()}
     */
    public static void setBlockImagesForAll(boolean block) {
        // Walks the registered views under the class lock and applies block to each live view's
        // settings. Cleared references are pruned the same way as in addWebView. Before the first
        // add the list is null, and nothing happens.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> orphans = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    orphans.add(weakReference);
                    continue;
                }
                DWebView dWebView = weakReference.get();
                if (dWebView == null) {
                    orphans.add(weakReference);
                    continue;
                }
                WebSettings settings = dWebView.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(block);
                }
            }
            webViews.removeAll(orphans);
        }
    }

    /**
     * 判断url是否包含关键字
     */
    public static boolean containsKeyword(String url) {
        // Returns false for null; otherwise true if either of two decoded substrings occurs
        // anywhere in url.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 如果可后退，则后退
     */
    public static boolean goBackIfPossible(WebView webView) {
        // Returns whether a back step was taken; webView must not be null.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hooks used by configureWebViewClient. shouldOverrideUrl decides whether a navigation is
     * stopped, and onPageFinished2 runs before the default page-finished handling.
     */
    public interface WebViewCallback {
        boolean shouldOverrideUrl(WebView view, String url);

        void onPageFinished2(WebView view, String url);
    }
}
