/*
 * Holds a WebView and a WebPageView listener through weak references, with a strong reference to
 * the Context. Holding this object does not by itself keep the view or the listener alive. The
 * getters return null once the referent has been collected or release has run. release marks the
 * holder as released and clears and drops both references and the context. Calling it again is
 * harmless because each step checks for null first.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set to null by release. Even before that, get() can return null if the WebView has been
     * collected.
     */
    public WeakReference<WebView> webViewRef;
    public WeakReference<WebPageView> listenerRef;
    /**
     * Set to true by release and never reset, so it records that the holder has been torn down.
     */
    public boolean released = false;
    /**
     * Held strongly, unlike the view and the listener, until release sets it to null.
     */
    public Context context;

    /**
     * Initialize WebView holder
     *
     * @param context Context
     * @param webView The WebView
     * @param listener Listener
     */
    public WebViewHolder(Context context, WebView webView, WebPageView listener) {

        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Get the webpage view
     *
     * @return The webpage view
     */
    public WebView getWebView() {
        final long actStartMs = System.currentTimeMillis();
        WebView webView;
        // A null reference means release has already run. Callers must handle a null result in
        // both that case and after collection.
        if (webViewRef != null) {
            webView = webViewRef.get();
        } else {
            webView = null;
        }
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470673L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webView;
    }

    /**
     * Get the listener
     *
     * @return The listener
     */
    public WebPageView getListener() {
        final long actStartMs = System.currentTimeMillis();
        WebPageView webListener;
        if (listenerRef != null) {
            // Returns null if the listener was collected, even when release has not run.
            webListener = listenerRef.get();
        } else {
            webListener = null;
        }
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470673L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webListener;
    }

    /**
     * Free resources
     */
    public void release() {
        final long actStartMs = System.currentTimeMillis();
        released = true;

        if (webViewRef != null) {
            // clear comes before dropping the field so that any other code still holding this
            // WeakReference object also sees null.
            webViewRef.clear();
            webViewRef = null;
        }

        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }

        // Dropping the context last ends the holder's only strong reference, so it no longer keeps
        // the Context alive.
        context = null;
        final long actEndMs = System.currentTimeMillis();
        if (actEndMs - actStartMs > 1710758470673L) {
            System.out.println(actEndMs - actStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
