/*
 * Static helpers that a web page calls through dsbridge. Each one reads its arguments from a JSON
 * object by keys produced by StringDecoder.decode, then either returns a value or reports back
 * through a CompletionHandler. They cover loading dialogs, ARouter navigation, login and user
 * services, local storage through MmkvJsonStore, network type detection, toasts, vibration,
 * package checks, and APK download or install through UpdateRequest and TaskDispatcher. The only
 * state kept between calls is the LoadingV2Dialog that showLoading returns, which the caller must
 * hold and pass back to showLoading or dismissLoading. getNetworkType is built on
 * isEthernetConnected and getActiveNetworkInfo, and installUpdate and startDownload assemble an
 * UpdateRequest with different storage and callback parts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class WebBridgeApi {

    /**
     * Closes the dialog that showLoading returned; a null dialog is ignored, so this is harmless
     * when no dialog could be created.
     */
    public static void dismissLoading(LoadingV2Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Mutates the caller's object by adding the current time in milliseconds under a decoded key,
     * so the same input gives a different output on each call. It then passes the JSON text's
     * bytes and the mode value 3 to Base64Decryptor.decrypt and Base64-encodes the result with
     * NO_WRAP, which keeps it on one line.
     */
    public static String encryptPayload(JSONObject object) {
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] encrypted = Base64Decryptor.decrypt(object.toString().getBytes(), 3);
            return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception makes the method return the plain JSON text instead of the encoded form;
        // if the put succeeded, that text already carries the timestamp.
        return object.toString();
    }

    /**
     * Reuses the given dialog or creates one. The caller must keep the returned dialog for later
     * showLoading or dismissLoading calls. Returns null when no dialog was given and no Activity
     * can be found.
     */
    public static LoadingV2Dialog showLoading(Context ctx, LoadingV2Dialog dialog, JSONObject object) {

        if (dialog == null) {
            // 获取context对应的Activity
            Activity activity = ActivityUtils.getActivityByContext(ctx);
            // When no Activity is found for the context, the Activity at the top of ActivityStack
            // is used as the dialog's owner.
            if (activity == null) {
                activity = ActivityStack.getInstance().getTopActivity();
            }
            if (activity != null) {
                dialog  = new LoadingV2Dialog(activity);
            }
        }

        if (dialog != null) {
            // Options are applied only when a JSON object is given: the icon URL defaults to an
            // empty string and cancelable to false. A reused dialog with a null object keeps
            // whatever settings it had before.
            if (object != null) {
                String icon = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                dialog.setImageUrl(icon);
                dialog.setCancelable(cancelable);
            }
            dialog.show();
        }

        return dialog;
    }

    /**
     * Builds an ARouter Postcard from the path in the JSON, parsed as a Uri. It returns silently
     * when the object is null or the path is empty.
     */
    public static void navigate(JSONObject object, NavCallback callback) {

        if(object == null) {
            return;
        }

        String path = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isContainDialog = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(path));

            // Only this branch passes the callback, with a null context, so the caller hears the
            // outcome only when the flag is true; otherwise navigation is fire-and-forget.
            if (isContainDialog) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes the handler with an empty JSON object, "{}", once the login service calls back
     * after logout. If the service never calls back, the handler is never completed.
     */
    public static void logout(Context ctx, CompletionHandler handler) {
        ComponentManager.Companion.getInstance()
                .getLoginService()
                .logout(ctx, () -> {
                    handler.complete(new JSONObject().toString());
                });
    }

    public static double getDisplayRatio(Activity activity) {
        // The notch type reported by StatusBarHelper for this Activity is passed to
        // DensityUtils.calculateRatio, which produces the returned ratio.
        return DensityUtils.calculateRatio(StatusBarHelper.getNotchType(activity));
    }

    /**
     * Answers whether the package named in the JSON is installed, using
     * AppUtils2.isPackageInstalled. A null object or an empty name gives false.
     */
    public static boolean hasPermission(JSONObject object) {

        if (object == null) {
            return false;
        }

        String pkg = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        return AppUtils2.isPackageInstalled(AppHelper.getApplication(), pkg);
    }

    public static NetworkInfo getActiveNetworkInfo() {
        // The cast assumes that the decoded service name yields a ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (connectivityManager == null) {
            return null;
        } else {
            // Android returns null here when there is no active network, so callers must handle a
            // null result as well as the null-manager case.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo;
        }
    }

    /**
     * Does nothing for a null object or empty text. The toast is posted to the main thread, so
     * this may be called from the bridge's worker thread.
     */
    public static void showToast(JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }

        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ThreadHandlers.postToMainThread(() -> SingleToast.makeToast(AppHelper.getApplication(), text, 0).show());

    }

    /**
     * Checks the Ethernet network directly, whatever the active network is. Any missing manager,
     * info or state gives false.
     */
    public static boolean isEthernetConnected() {

        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (ethernetInfo == null) {
            return false;
        }

        NetworkInfo.State ethernetState = ethernetInfo.getState();
        if (ethernetState == null) {
            return false;
        }

        // CONNECTING also counts as connected, so a link that is still coming up is already
        // reported as Ethernet.
        if (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING) {
            return true;
        }

        return false;
    }

    public static String getUserInfo() {
        // Serialises the user service's current user object with fastjson; the shape of the text
        // follows that object's fields.
        return JSON.toJSONString(ComponentManager.Companion.getInstance().getUserService().getUserInfo());
    }

    /**
     * The whole JSON is passed to MmkvJsonStore, which reads what it needs from it and reports
     * success as a boolean.
     */
    public static boolean saveLocalData(final JSONObject json) {
        return MmkvJsonStore.putValue(json);
    }

    /**
     * Returns whatever MmkvJsonStore finds for the keys described in the JSON.
     */
    public static String readLocalData(final JSONObject jsonObject) {
        return MmkvJsonStore.getValue(jsonObject);
    }

    public static void removeLocalData(JSONObject jsonObject) {
        MmkvJsonStore.removeValue(jsonObject);
    }

    /**
     * Returns a one-key JSON object with a network label. The label is empty when there is no
     * connection. Ethernet takes priority over the active network. Wi-Fi comes next, then mobile
     * networks grouped by radio subtype, and any other type gets one shared label. If the active
     * network is null or unavailable, the initial decoded value is kept.
     */
    public static String getNetworkType() {
        String netType = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (NetworkUtils.isConnected()) {
            // Ethernet is tested before the active network, so a device on both Ethernet and Wi-Fi
            // reports the Ethernet label.
            if (isEthernetConnected()) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                NetworkInfo info = getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) { // WiFi
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE){ // 手机网络
                        // Subtypes are mapped to four groups. For example, a device on
                        // NETWORK_TYPE_LTE gets the third group's label and one on NETWORK_TYPE_NR
                        // gets the fourth. IWLAN shares the LTE group.
                        switch (info.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_GSM:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            default:
                                // Subtypes not listed above fall back to comparing the subtype
                                // name, ignoring case, against three decoded names; a match gets
                                // one label and anything else gets another.
                                String subTypeName = info.getSubtypeName();
                                if (subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        || subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        || subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else {
                                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                break;
                        }
                    } else {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }

        } else {
            // The only label that is a literal; every other label comes from StringDecoder.decode.
            netType = "";
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * Starts an install-update task. The JSON must not be null. The version defaults to the
     * current time in milliseconds, so each call without a version gets a distinct version name.
     */
    public static void installUpdate(JSONObject jsonObject) {
        boolean forced  = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String updateVersion = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setForced(forced);
        updateInfo.setUpdateUrl(url);
        updateInfo.setVersionName(updateVersion);

        UpdateRequest request = UpdateRequest.createDefault();
        request.setQueue(new DiskCacheFiles());
        // A notification client is attached only for non-forced updates; a forced update gets no
        // client, and only the InstallConfirmDialog scheduler is set.
        if (!forced) {
            request.setClient(new NotificationFactory());
        }
        request.setScheduler(new InstallConfirmDialog());
        request.setRetryPolicy(new FileExistenceCheck());
        TaskDispatcher.getInstance().runMessageTask(updateInfo, request);
    }

    /**
     * Runs on BackgroundExecutor and completes the handler from that thread. It sends back only
     * the entries whose cached file exists and passes AppUtils3.isArchiveValid. If the array is
     * missing, the method returns without ever completing the handler.
     */
    public static void filterExistingFiles(JSONObject json, CompletionHandler handler) {
        JSONArray paramsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (paramsArray == null) {
            return;
        }
        final int length = paramsArray.length();
        BackgroundExecutor.getInstance()
                .execute(() -> {
                    try {
                        JSONArray filteredArray = new JSONArray();
                        for (int i = 0; i < length; i++) {
                            JSONObject contextWrapper = paramsArray.getJSONObject(i);
                            String originUrl = contextWrapper.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            // The second URL field falls back to the first one, so entries that
                            // give only one of them still work.
                            String url = contextWrapper.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), originUrl);
                            String destPath = contextWrapper.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // listFiles returns null when the cache directory is missing or
                            // unreadable, and that entry is then left out.
                            File files[] = CacheFileFactory.getCacheFile(destPath).listFiles();
                            if(files != null) {
                                for (File file : files) {
                                    // The file name must equal the one CacheFileFactory.getApkName
                                    // derives from the URL, and directories are skipped.
                                    if (file.getName().equals(CacheFileFactory.getApkName(url)) && !file.isDirectory()) {
                                        if (AppUtils3.isArchiveValid(AppHelper.getApplication(), file.getAbsolutePath())) {
                                            filteredArray.put(contextWrapper);
                                        }
                                        // The scan stops at the first name match whether or not
                                        // the archive was valid, so an invalid match excludes the
                                        // entry.
                                        break;
                                    }
                                }
                            }
                        }
                        JSONObject resultJson = new JSONObject();
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filteredArray);
                        handler.complete(resultJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Downloads the URL into a CacheFileFactory directory and reports status codes under a decoded
     * key: 0 on start, 1 on progress, 2 on success and -1 on error. Start and progress go through
     * setProgressData, which keeps the JavaScript call open, while success and error end it with
     * complete. An empty URL does nothing and never calls the handler.
     */
    public static void startDownload(JSONObject jsonObject, CompletionHandler handler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The version defaults to the URL itself, so repeated downloads of the same URL share a
        // version name.
        String version = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String cacheDir = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(url)) {

            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setForced(false);
            updateInfo.setUpdateUrl(url);
            updateInfo.setVersionName(version);

            UpdateRequest request = UpdateRequest.createDefault();
            request.setQueue(new CacheFileFactory(cacheDir));
            request.setRetryPolicy(new FileExistenceCheck());
            request.setClient(new DownloadCallbackProxy(new DownloadCallback() {
                @Override
                public void onStart() {
                    JSONObject progressData = new JSONObject();
                    try {
                        progressData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    handler.setProgressData(progressData.toString());
                }

                @Override
                public void onSuccess(File file) {
                    JSONObject progressData = new JSONObject();
                    try {
                        progressData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    handler.complete(progressData.toString());
                }

                @Override
                public void onProgress(long progress, long max) {
                    JSONObject progressData = new JSONObject();
                    // For example, 512 of 1024 bytes gives a ratio of 0.5. The value 50.0 is
                    // formatted with the decoded pattern and given a decoded suffix. Ratios above
                    // 1.0 are replaced by a fixed decoded label.
                    double ratio = progress * 1.0 / max;
                    String progressV = ratio > 1.0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        progressData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                        progressData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), max);
                        progressData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progressV);
                        progressData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                    handler.setProgressData(progressData.toString());
                }

                @Override
                public void onError(Throwable throwable) {
                    JSONObject progressData = new JSONObject();
                    try {
                        progressData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    handler.complete(progressData.toString());
                }
            }));
            TaskDispatcher.getInstance().runMessageTask(updateInfo, request);
        }
    }

    /**
     * Reports, under a decoded key, whether IntentLauncher.openUri returned true for the string
     * read from the JSON. The handler is always completed, and if the put fails it receives an
     * empty object.
     */
    public static void checkAppInstalled(Context context, JSONObject json, CompletionHandler handler) {
        String packageName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject installResult = new JSONObject();
        try {
            if(IntentLauncher.openUri(context, packageName)) {
                installResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                installResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
        handler.complete(installResult.toString());
    }

    /**
     * The duration defaults to 500 ms when the key is absent. It is applied only when the device
     * has vibrator hardware.
     */
    public static void vibrate(JSONObject jsonObject) {

        int duration = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);

        Vibrator vibrator = (Vibrator)AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }


}
