/*
 * Exposes the app's native calls to pages in a dsbridge WebView. Each @JavascriptInterface method
 * turns its argument into a JSONObject and hands it to WebBridgeApi; some also pass a
 * CompletionHandler for an answer that comes later. Bridge calls arrive off the main thread, so
 * the calls that touch views (the loading dialog, showing and placing feed ads) are posted to the
 * main thread, and the rest run where they arrive. The loading dialog and the feed ad controller
 * persist between calls, and release destroys the ads before the holder's own release.
 */
package com.syvetor.jieya.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.widget.FeedAdContainerView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.FeedAdController;
import unnamed.ThreadHandlers;
import unnamed.WebBridgeApi;
import unnamed.WebViewHolder;
import wendu.dsbridge.CompletionHandler;

/** The app's JavaScript interface on the bridge web view: each call of a page goes to WebBridgeApi. */
public class JYWebInterface extends WebViewHolder {
    private LoadingV2Dialog loadingDialog;
    private FeedAdController feedAds;

    public JYWebInterface() {
        super(null, null, null);
    }

    private static JSONObject json(Object args) {
        // A missing or non-object argument becomes an empty object, so WebBridgeApi never receives
        // null from these calls.
        return args instanceof JSONObject ? (JSONObject) args : new JSONObject();
    }

    @JavascriptInterface
    public void showLoading(Object args) {
        // The dialog WebBridgeApi returns is stored, handed back on the next call, and closed by
        // dismissLoading.
        ThreadHandlers.postToMainThread(() -> loadingDialog = WebBridgeApi.showLoading(context, loadingDialog, json(args)));
    }

    @JavascriptInterface
    public void dismissLoading(Object args) {
        // Posted to the same main-thread queue, so it runs after a showLoading that was posted
        // before it.
        ThreadHandlers.postToMainThread(() -> WebBridgeApi.dismissLoading(loadingDialog));
    }

    @JavascriptInterface
    public void navigate(Object args) {
        WebBridgeApi.navigate(json(args), null);
    }

    @JavascriptInterface
    public void logout(Object args, CompletionHandler handler) {
        WebBridgeApi.logout(context, handler);
    }

    @JavascriptInterface
    public double getDisplayRatio(Object args) {
        // When the holder's context is not an activity, the activity on top of ActivityStack is
        // used instead.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getTopActivity();
        return WebBridgeApi.getDisplayRatio(activity);
    }

    @JavascriptInterface
    public boolean hasPermission(Object args) {
        return WebBridgeApi.hasPermission(json(args));
    }

    @JavascriptInterface
    public void showToast(Object args) {
        WebBridgeApi.showToast(json(args));
    }

    @JavascriptInterface
    public String getUserInfo(Object args) {
        return WebBridgeApi.getUserInfo();
    }

    @JavascriptInterface
    public boolean checkLocalFlag(Object args) {
        // Answers with what WebBridgeApi.saveLocalData returns for the arguments.
        return WebBridgeApi.saveLocalData(json(args));
    }

    @JavascriptInterface
    public String readLocalData(Object args) {
        return WebBridgeApi.readLocalData(json(args));
    }

    @JavascriptInterface
    public void cancelDownload(Object args) {
        // Passes the arguments on to WebBridgeApi.removeLocalData.
        WebBridgeApi.removeLocalData(json(args));
    }

    @JavascriptInterface
    public String getNetworkType(Object args) {
        return WebBridgeApi.getNetworkType();
    }

    @JavascriptInterface
    public String encryptPayload(Object args) {
        return WebBridgeApi.encryptPayload(json(args));
    }

    @JavascriptInterface
    public void installUpdate(Object args) {
        WebBridgeApi.installUpdate(json(args));
    }

    @JavascriptInterface
    public void filterExistingFiles(Object args, CompletionHandler handler) {
        WebBridgeApi.filterExistingFiles(json(args), handler);
    }

    @JavascriptInterface
    public void startDownload(Object args, CompletionHandler handler) {
        WebBridgeApi.startDownload(json(args), handler);
    }

    @JavascriptInterface
    public void checkAppInstalled(Object args, CompletionHandler handler) {
        WebBridgeApi.checkAppInstalled(context, json(args), handler);
    }

    @JavascriptInterface
    public void vibrate(Object args) {
        WebBridgeApi.vibrate(json(args));
    }

    /** The page's feed ads, in a layer over the page made at its first ad. */
    private FeedAdController feedAds() {
        // Made on the first loadAd, showAd or updateAdPosition; this needs context to be an
        // Activity, because the layer is added to its content view.
        if (feedAds == null) {
            FeedAdContainerView layer = new FeedAdContainerView(context);
            ((Activity) context).addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            feedAds = new FeedAdController(layer, (Activity) context);
        }
        return feedAds;
    }

    @JavascriptInterface
    public void loadAd(Object args, CompletionHandler handler) {
        ThreadHandlers.postToMainThread(() -> {
            try {
                // setProgressData lets the page receive each ad event through the same handler,
                // not just one final answer.
                feedAds().loadAd(json(args), handler::setProgressData);
            } catch (JSONException ignored) {
                // the ad id is a string, which a JSON object always takes
            }
        });
    }

    @JavascriptInterface
    public void showAd(Object args) {
        ThreadHandlers.postToMainThread(() -> feedAds().showAd(json(args)));
    }

    @JavascriptInterface
    public boolean clickAd(Object args) {
        // Runs on the bridge thread without posting; before any ad exists it answers false instead
        // of creating the layer.
        return feedAds != null && feedAds.clickAd(json(args));
    }

    @JavascriptInterface
    public boolean closeAd(Object args) {
        return feedAds != null && feedAds.closeAd(json(args));
    }

    @JavascriptInterface
    public void updateAdPosition(Object args) {
        ThreadHandlers.postToMainThread(() -> feedAds().updateAdPosition(json(args)));
    }

    @Override
    public void release() {
        if (feedAds != null) {
            // With no ad ever requested there is no controller, and only the holder's own release
            // runs.
            feedAds.destroy();
        }
        super.release();
    }
}
