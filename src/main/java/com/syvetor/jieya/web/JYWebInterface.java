package com.syvetor.jieya.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.syvetor.basis.base.dialog.LoadingV2Dialog;

import org.json.JSONObject;

import unnamed.ActivityTracker2;
import unnamed.ThreadUtils2;
import unnamed.WebBridgeApi;
import unnamed.WebViewHolder;
import wendu.dsbridge.CompletionHandler;

/** The app's JavaScript interface on the bridge web view: each call of a page goes to WebBridgeApi. */
public class JYWebInterface extends WebViewHolder {
    private LoadingV2Dialog loadingDialog;

    public JYWebInterface() {
        super(null, null, null);
    }

    private static JSONObject json(Object args) {
        return args instanceof JSONObject ? (JSONObject) args : new JSONObject();
    }

    @JavascriptInterface
    public void showLoading(Object args) {
        ThreadUtils2.postToMainThread(() -> loadingDialog = WebBridgeApi.showLoading(context, loadingDialog, json(args)));
    }

    @JavascriptInterface
    public void dismissLoading(Object args) {
        ThreadUtils2.postToMainThread(() -> WebBridgeApi.dismissLoading(loadingDialog));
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
        Activity activity = context instanceof Activity ? (Activity) context : ActivityTracker2.getInstance().getTopActivity();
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
        return WebBridgeApi.getUserInfo2();
    }

    @JavascriptInterface
    public boolean checkLocalFlag(Object args) {
        return WebBridgeApi.checkLocalFlag(json(args));
    }

    @JavascriptInterface
    public String readLocalData(Object args) {
        return WebBridgeApi.readLocalData(json(args));
    }

    @JavascriptInterface
    public void cancelDownload(Object args) {
        WebBridgeApi.cancelDownload(json(args));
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
}
