/*
 * Static helpers for Android WebViews: they configure a view's settings, route URLs either to the
 * WebView or to an outside activity, splice values into script text, run scripts, and post JSON
 * bodies. A shared list of weak WebView references is guarded by the class lock. registerWebView
 * fills the list, and setupWebView calls it for every view it configures. setAllBlockNetworkImage
 * walks the list to toggle image loading on each live view and prunes entries whose views have
 * been collected. fillPlaceholders and insertArgument build script text that evaluateScript or
 * checkJavascriptResult can then run. postWebMessage forwards error codes to the default EventBus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * Only static members are declared, so every method works on its arguments or on the one shared
 * reference list.
 */
public class WebViewUtils2 {

    /**
     * Stays null until the first registerWebView call, so setAllBlockNetworkImage does nothing
     * before that. Weak references keep registration from holding a view alive after the screen
     * drops it. The field is only read or replaced inside synchronized(WebViewUtils2.class).
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs = null;


    /**
     * Removes three interfaces by decoded name, but only below API 17; on API 17 and above the
     * view is left untouched. setupWebView calls this as its last configuration step.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        long startTime_class = System.currentTimeMillis();
        if (webView != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[] {}, new byte[] {}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[] {}, new byte[] {}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns false, so the WebView loads the URL itself, when the URL starts with either of two
     * decoded prefixes. Otherwise it returns true, meaning the URL was consumed here: either it
     * was ignored or it was handed to an activity. url must not be null, because startsWith runs
     * before isIgnoredUrl's null check is reached.
     */
    public static boolean handleUrl(Context context, String url) {
        long startTime_class = System.currentTimeMillis();
        if (url.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {})) || url.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        } else {
            // Ignored URLs are reported as handled, so the WebView will not load them and no
            // activity is started.
            if (isIgnoredUrl(url)) {
                long timespan_class = System.currentTimeMillis() - startTime_class;
                if (timespan_class > 1710758470239L) {
                    System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            }
            // A failed launch, such as ActivityNotFoundException when nothing on the device
            // handles the URI, is swallowed, and the method still returns true.
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}), Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
            }
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
    }

    /**
     * A null URL counts as ignored. Otherwise the result is true when the URL starts with any of
     * four decoded prefixes, checked in order, and the last check's result is returned directly.
     */
    private static boolean isIgnoredUrl(String url) {
        long startTime_class = System.currentTimeMillis();
        if (url == null) {
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        boolean result = url.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}));

        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns content unchanged when it is null or blank, when values is null, or when the decoded
     * marker is missing. Otherwise the non-null values are joined with a decoded separator and
     * inserted just after the first character of the marker's first occurrence. For example, with
     * the marker at index 5, the result is chars 0 to 5 of content, then the joined values, then
     * content from index 6 to the end.
     */
    public static String fillPlaceholders(String content, Object... values) {
        String result = content;
        long startTime_class = System.currentTimeMillis();
        if (result != null && !TextUtils.isEmpty(result.trim()) && values != null) {
            int index = content.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (index != -1) {
                StringBuffer sb = new StringBuffer();
                sb.append(content.substring(0, index + 1));
                // Counts appended values, not loop passes, so skipping a null first value still
                // leaves no separator in front of the first value actually written.
                int num = 0;
                for (Object value : values) {
                    if(value == null)
                        continue;
                    // String values are wrapped in decoded delimiters before they are appended;
                    // other types go in through their toString form.
                    if (value instanceof String) {
                        value = StringDecoder.decode(new byte[] {}, new byte[] {}) + value + StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                    if (num == 0) {
                        sb.append(value);
                    } else {
                        sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        sb.append(value);
                    }
                    num++;
                }
                sb.append(content.substring(index + 1, content.length()));
                result = sb.toString();
            }
        }
        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * An empty script with a non-null callback yields false at once. On API 19 and above the
     * script is cleaned and wrapped, then evaluated, and the callback receives true only if the
     * result matches a decoded expected value. On older APIs, or when an exception is thrown, the
     * callback receives true. Only the evaluation path delivers the answer asynchronously.
     */
    public static void checkJavascriptResult(WebView webView, String script, ValueCallback<Boolean> valueCallback) {
        long startTime_class = System.currentTimeMillis();
        if (TextUtils.isEmpty(script) && valueCallback != null) {
            valueCallback.onReceiveValue(false);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // replaceAll treats both decoded patterns as regular expressions, so any
                // metacharacters in them act as regex syntax.
                script = script.replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), "").replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
                // The cleaned script is passed as both format arguments of the decoded template.
                script = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), script, script);
                webView.evaluateJavascript(script, (result) -> {
                    long startTime_class_mst = System.currentTimeMillis();
                    boolean b = false;
                    if (valueCallback != null) {
                        // evaluateJavascript delivers the script's value as a JSON-encoded string.
                        // TextUtils.equals compares it null-safely against the expected text.
                        b = TextUtils.equals(StringDecoder.decode(new byte[] {}, new byte[] {}), result);
                        valueCallback.onReceiveValue(b);
                    }

                    long timespan_class_mst = System.currentTimeMillis() - startTime_class_mst;
                    if (timespan_class_mst > 1710758470239L) {
                        System.out.println(timespan_class_mst + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                });
            }catch (Exception ignore){
                // Any failure while preparing or starting the evaluation, including a null
                // webView, is reported as true rather than false.
                if(valueCallback != null){
                    valueCallback.onReceiveValue(true);
                }
            }
        } else {
            // Below API 19 there is no evaluateJavascript, so the check is treated as passed.
            if(valueCallback != null){
                valueCallback.onReceiveValue(true);
            }
        }

        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Entries that are null or whose views have been collected are gathered into a side list and
     * removed after the loop. Removing them inside the for-each would throw
     * ConcurrentModificationException. A live view whose settings are null is skipped but stays
     * registered.
     */
    public static void setAllBlockNetworkImage(boolean flag) {
        long startTime_class = System.currentTimeMillis();
        synchronized (WebViewUtils2.class) {
            if (webViewRefs != null) {
                ArrayList<WeakReference<WebView>> waitingClearWebViews = new ArrayList<>();
                for (WeakReference<WebView> ref : webViewRefs) {
                    if (ref == null) {
                        waitingClearWebViews.add(ref);
                        continue;
                    }
                    WebView webView = ref.get();
                    if (webView == null) {
                        waitingClearWebViews.add(ref);
                        continue;
                    }
                    WebSettings webSettings = webView.getSettings();
                    if (webSettings == null) {
                        continue;
                    }
                    webSettings.setBlockNetworkImage(flag);
                }
                webViewRefs.removeAll(waitingClearWebViews);
            }
        }

        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A null errorData posts nothing. Otherwise the code and data are wrapped in an ErrorWithCode
     * and posted to the default EventBus, which delivers it to any subscriber registered for that
     * type.
     */
    public static void postWebMessage(int errorCode, String errorData) {
        long startTime_class = System.currentTimeMillis();
        if (errorData == null) {
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        ErrorWithCode errorWithCode = new ErrorWithCode(errorCode, errorData);
        EventBus.getDefault().post(errorWithCode);
        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The single-value form of fillPlaceholders, using the same split at index + 1. Here a null
     * value also leaves content unchanged. For example, with the marker at index 3 in an 8-char
     * content, the result is content[0,4) + value + content[4,8).
     */
    public static String insertArgument(String content, Object value) {
        String result = content;
        long startTime_class = System.currentTimeMillis();
        if (result != null && !TextUtils.isEmpty(result.trim()) && value != null) {
            int index = content.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (index != -1) {
                if (value instanceof String) {
                    value = StringDecoder.decode(new byte[] {}, new byte[] {}) + value + StringDecoder.decode(new byte[] {}, new byte[] {});
                }

                result = content.substring(0, index + 1) +
                        value +
                        content.substring(index + 1, content.length());
            }
        }

        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Null arguments and whitespace-only scripts are ignored. Otherwise the script goes to
     * DWebView's one-argument evaluateJavascript, which gives no result back. Exceptions are
     * printed and not rethrown.
     */
    public static void evaluateScript(DWebView webView, String script){
        long startTime_class = System.currentTimeMillis();
        if(webView == null || script == null) {
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        try{
            if(!TextUtils.isEmpty(script.trim()))
                webView.evaluateJavascript(script);
        }catch (Exception e){
            e.printStackTrace();
        }

        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Null views are ignored. Views are matched by identity, so registering the same instance
     * twice adds one entry.
     */
    public static void registerWebView(WebView webView) {
        long startTime_class = System.currentTimeMillis();
        if (webView == null) {
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        synchronized (WebViewUtils2.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // Drop cleared references; stop if this WebView is already registered
            ArrayList<WeakReference<WebView>> waitingClearWebViews = new ArrayList<>();
            for (WeakReference<WebView> ref : webViewRefs) {
                if (ref == null) {
                    waitingClearWebViews.add(ref);
                } else if (ref.get() == null) {
                    waitingClearWebViews.add(ref);
                } else if (ref.get() == webView) {
                    // Returning here leaves in the list any cleared entries found so far; a later
                    // register or toggle pass removes them.
                    return;
                }
            }
            // Removal waits until after the loop for the same ConcurrentModificationException
            // reason as in setAllBlockNetworkImage. The new reference is then appended.
            webViewRefs.removeAll(waitingClearWebViews);
            webViewRefs.add(new WeakReference<>(webView));
        }

        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Detaches the view from its parent before destroy(), as WebView requires removal from the
     * view hierarchy first. The shared list is not touched here; the weak entry clears once the
     * view is collected.
     */
    public static void destroyWebView(WebView webView) {
        long startTime_class = System.currentTimeMillis();
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }

        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Does nothing unless both arguments are non-null. The application context is used for the
     * database directory, so no Activity is held through it. If getSettings returns null, the
     * method returns before registration or interface removal.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView, boolean debug) {
        long startTime_class = System.currentTimeMillis();
        if (webView != null && context != null) {
            Context appContext = context.getApplicationContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // setWebContentsDebuggingEnabled is static, so the flag applies to every WebView
                // in the process, not only this one.
                WebView.setWebContentsDebuggingEnabled(debug);
            }

            // Replaces any chrome client set earlier; callers that need their own must set it
            // after this call.
            webView.setWebChromeClient(new WebChromeClient());

            WebSettings webSettings = webView.getSettings();
            if (webSettings == null) {
                long timespan_class = System.currentTimeMillis() - startTime_class;
                if (timespan_class > 1710758470239L) {
                    System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setSupportMultipleWindows(false);

            webSettings.setDatabaseEnabled(true);
            // getDir creates the named directory under the app's private data if it does not
            // already exist.
            String dir = appContext.getDir(StringDecoder.decode(new byte[] {}, new byte[] {}), Context.MODE_PRIVATE).getPath();
            webSettings.setDatabasePath(dir);
            webSettings.setGeolocationEnabled(true);

            // A fixed 100 percent stops the system font-size setting from scaling page text.
            webSettings.setTextZoom(100);

            webSettings.setAllowUniversalAccessFromFileURLs(false);

            // Registration comes after the settings are applied, so later setAllBlockNetworkImage
            // calls reach this view.
            registerWebView(webView);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets a secure page load some insecure subresources instead of
                // blocking all of them; the API only exists from level 21.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            removeJavascriptInterfaces(webView);

            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else {
            long timespan_class = System.currentTimeMillis() - startTime_class;
            if (timespan_class > 1710758470239L) {
                System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

    }

    /**
     * Builds a JSON body with two fields set to 0 and the caller's data under a third decoded key,
     * then posts its bytes to url. webView must be non-null. If data is null, org.json's put
     * removes that key rather than storing null.
     */
    public static void postJsonData(WebView webView, String url, JSONObject data) {
        long startTime_class = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] postData = jsonObject.toString().getBytes();
        webView.postUrl(url, postData);
        // Hands the same URL and body to the analytics SDK's auto-track helper after the view has
        // started the post.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);

        long timespan_class = System.currentTimeMillis() - startTime_class;
        if (timespan_class > 1710758470239L) {
            System.out.println(timespan_class + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

}
