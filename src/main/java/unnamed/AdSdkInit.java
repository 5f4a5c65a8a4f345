/*
 * Plugs an ad SDK into the LoadableComponent lifecycle. performLoad first checks that the config
 * holds an app id under this component's label. It then initializes the ad SDK only inside the
 * app's own processes and starts an OAID lookup whose result is logged. bindActivity runs
 * permission setup at most once, on the first bind while enabled is set, and then clears enabled.
 * resolveLabel supplies the fixed tag used for config lookups, isCompatible accepts every ad type,
 * and isRestricted flags types 5 and 6; each method also measures its own elapsed time and prints
 * it past a fixed threshold.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.List;

public class AdSdkInit extends LoadableComponent {
    /**
     * Preference key recording that the app-list permission flag has already been set, so
     * requestPermissions sets it only once per install.
     */
    private static final String appListKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Fixed label returned by resolveLabel; performLoad and initBaiduAds pass it to
     * config.getAppId to pick this SDK's app id.
     */
    private static final String sdkTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private String getProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470520L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                String result = process.processName;
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1710758470520L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds the SDK config from the app name and the app id looked up under resolveLabel(),
     * handing it the application context rather than the context passed in.
     */
    private void initBaiduAds(Context context, AdSdkConfig config) {
        long startTime = System.currentTimeMillis();
        new BDAdConfig.Builder().setAppName(config.getAppName()).setAppsid(config.getAppId(resolveLabel())).build(context.getApplicationContext()).init();
        // The device-ID flag is set after init on every call, independent of the runtime
        // permission checks in requestPermissions.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires API 23 for checkSelfPermission; bindActivity only calls it when SDK_INT is at least
     * M. For each runtime permission not yet granted, it sets the matching SDK permission flag.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED)
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED)
            MobadsPermissionSettings.setPermissionStorage(true);
        // The location flag is set if either of the two permission checks fails, not only when
        // both do.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED)
            MobadsPermissionSettings.setPermissionLocation(true);
        // The store persists across launches. appListKey therefore stays true after the first run,
        // and every later run skips the app-list flag.
        final PreferenceStore nToggles = new PreferenceStore(
                activity,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // The app list permission is only granted once, on first run
        if (!nToggles.getBooleanWithDefault(appListKey, false)) {
            nToggles.putBoolean(appListKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the OAID callback from MdidSdkHelper; a null supplier is skipped, otherwise the
     * OAID is logged at warn level.
     */
    private static void onOaidReceived(boolean isSupport, IdSupplier idSupplier) {
        long startTime = System.currentTimeMillis();
        if (idSupplier != null) {
            String oaid = idSupplier.getOAID();
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void performLoad(Context context, AdSdkConfig config) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for null or "", so a missing app id logs an error and returns
        // before any SDK init, leaving the component uninitialized.
        if (TextUtils.isEmpty(config.getAppId(resolveLabel()))) {
            LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470520L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            String processName = AppUtils2.getProcessName(context);
            // From Android 9, any process whose name differs from the package name gets its own
            // WebView data directory suffix, named after that process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!context.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            // The empty branch skips init when the process name is null or lacks the package
            // prefix. For example, package com.example.app with process com.example.app:remote
            // passes and initializes.
            if (processName == null || !processName.startsWith(context.getPackageName()))
                ;
            else {
                initBaiduAds(context, config);
                // setInitialized runs only after initBaiduAds returns, so an exception thrown
                // during SDK init leaves the component marked uninitialized.
                setInitialized();
            }
            // The OAID lookup runs whether or not ad init ran above. Catching Throwable covers
            // errors as well as exceptions, so load still finishes.
            try {
                // The lambda may fire after InitSdk returns. Its arguments go straight to
                // onOaidReceived, while the immediate return code is logged below.
                int ret = MdidSdkHelper.InitSdk(AppBootstrap.getAppContext(), true, (boolean supported, IdSupplier idSupplier) -> {
                    onOaidReceived(supported, idSupplier);
                });
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470520L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Superclass binding happens first, before any permission setup touches the activity.
        super.bindActivity(activity);
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(activity);
        // enabled is cleared on every bind, even when the API check skipped setup, so
        // requestPermissions runs at most once per instance.
        enabled = false;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int adType) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Every ad type is accepted; filtering is left to isRestricted.
        return true;
    }

    @Override
    public String resolveLabel() {
        long startTime = System.currentTimeMillis();
        String result = sdkTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isRestricted(int adType) {
        long startTime = System.currentTimeMillis();
        // For example, adType 5 or 6 gives true, and 4 gives false.
        boolean result = adType == 6 || adType == 5;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
