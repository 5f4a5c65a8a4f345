/*
 * Requests one runtime permission group at most once a day and otherwise points the user to the
 * app's settings page. A lazily created singleton loads two stored timestamps from a
 * PreferenceStore. requestPermission runs onAllow at once if the permission is already granted.
 * Otherwise it uses the stored rationale time to choose between a real PermissionUtils request,
 * with a PermissionTipScheduler tip shown meanwhile, and an immediate denial followed by a
 * settings-guidance dialog. saveTime persists timestamps and mirrors the two recognised keys into
 * the cached fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

/**
 * Permission Request Manager
 */
public class PermissionManager {

    private static final String TAG = StringDecoder.iIll(new byte[]{}, new byte[]{});
    private static PermissionManager instance;

    /**
     * Cached copies of persisted timestamps in epoch milliseconds; zero means nothing was stored
     * yet.
     */
    private long lastRequestTime;
    private long lastRationaleTime;
    private PermissionTipScheduler tracker;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, which still fits in an int.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    private PermissionManager() {
        PreferenceStore sp = new PreferenceStore(AppBootstrap.getAppContext(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        lastRequestTime = sp.getLong(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        lastRationaleTime = sp.getLong(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        tracker = new PermissionTipScheduler();
    }

    /**
     * Builds the instance on first use; the second null check inside the lock stops two threads
     * that raced past the first check from each creating one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Check permission status
     *
     * @param activity   Current Activity
     * @param title      Dialog title
     * @param onAllow    Implemented after allowing permission
     * @param onDeny     Implemented after denying permission
     */
    public void requestPermission(Activity activity,
                                  String title, Runnable onAllow, Runnable onDeny) {
        // Check if permission is already granted
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.iIll(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            onAllow.run();
            return;
        }

        // A null or empty title falls back to a built-in default.
        final String dialogTitle = TextUtils.isEmpty(title)
                ? StringDecoder.iIll(new byte[]{}, new byte[]{})
                : title;


        // A zero timestamp counts as expired, so the first call always reaches the system request.
        // Example: last rationale at T and now T+23h gives 82,800,000 < 86,400,000, so the else
        // branch runs; at T+24h the request is allowed again.
        boolean isRationaleExpired = lastRationaleTime == 0 ||
                System.currentTimeMillis() - lastRationaleTime >= ONE_DAY_MILLIS;
        if (isRationaleExpired) {

            // The time is saved before requesting, so it is recorded whatever the user answers.
            saveTime(StringDecoder.iIll(new byte[]{}, new byte[]{}));
            showTip(dialogTitle);
            // Captured so the denial callback can measure how quickly the result arrived.
            final long requestStartTime = System.currentTimeMillis();
            PermissionUtils request = PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.iIll(new byte[]{}, new byte[]{})))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity,
                                              PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            // Continues straight to the system request without showing any extra
                            // rationale UI.
                            shouldRequest.again(true);
                        }
                    });

            request.callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // The tip is cancelled on both outcomes before the caller's callback
                            // runs.
                            resetTracker();

                            onAllow.run();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            resetTracker();

                            boolean hasPermanentlyDenied = permissionsDeniedForever != null &&
                                    permissionsDeniedForever.size() > 0;
                            boolean hasRegularDenied = permissionsDenied != null &&
                                    permissionsDenied.size() > 0;
                            
                            // A denial arriving almost at once means no system dialog was shown
                            long currentTime = System.currentTimeMillis();
                            // Example: a denial 120 ms after the start counts as immediate; one
                            // after 2 s does not.
                            boolean isImmediateDenial = currentTime - requestStartTime < 500;
                            
                            // The guidance dialog needs both permanent and regular denials plus a
                            // fast answer; onDeny runs in every denial case.
                            if (hasPermanentlyDenied && hasRegularDenied && isImmediateDenial) {
                                showTipDialog(activity, dialogTitle);
                            }
                            onDeny.run();

                        }
                    }).theme(activity1 -> ScreenUtils.setFullScreen(activity1))
                    .request();
        } else {
            // Within a day of the last rationale no system prompt is shown: the caller is told of
            // denial first, then the dialog is shown.
            LogUtils2.logErrorLocal(TAG, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            onDeny.run();
            showTipDialog(activity, dialogTitle);
        }

    }

    /**
     * Every key is persisted, but only the two keys compared below also update a cached field; any
     * other key is only written to the store.
     */
    public void saveTime(String timeType) {
        long currentTime = System.currentTimeMillis();
        PreferenceStore sp = new PreferenceStore(AppBootstrap.getAppContext(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        sp.putLong(timeType, currentTime);

        if (StringDecoder.iIll(new byte[]{}, new byte[]{}).equals(timeType)) {
            lastRequestTime = currentTime;
        } else if (StringDecoder.iIll(new byte[]{}, new byte[]{}).equals(timeType)) {
            lastRationaleTime = currentTime;
        }
    }

    public void showTip(String title) {
        tracker.showTip(title);
    }

    public void resetTracker() {
        tracker.cancelTip();
    }

    /**
     * The confirm action shows a toast and starts an activity whose data URI is built from the
     * app's own package name; the cancel action does nothing.
     */
    private void showTipDialog(Activity activity, String title) {
        final String dialogTitle = title;

        // Build permission prompt dialog with guidance callback
        new PermissionTipDialog(activity)
                .show(StringDecoder.iIll(new byte[]{}, new byte[]{}), dialogTitle,
                        () -> {
                            ToastUtils.showLong(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                            Intent intent = new Intent(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                            Uri uri = Uri.fromParts(StringDecoder.iIll(new byte[]{}, new byte[]{}), activity.getPackageName(), null);
                            intent.setData(uri);
                            // Lets the settings screen start in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);

                        }, () -> {
                        });
        
    }

    /**
     * Get last recorded time
     *
     * @param timeType Preference key of the recorded time
     * @return Last record time
     */
    public long getLastTime(String timeType) {
        // Reads the store directly rather than the cached fields, so it works for any key.
        PreferenceStore sp = new PreferenceStore(AppBootstrap.getAppContext(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        return sp.getLong(timeType);
    }

    /**
     * Update system version status
     */
    public void updateSdkState(Context context) {
        // Runtime permissions only exist from Android 6.0 (API 23), so older devices dispatch
        // state 1 and newer ones state 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LogUtils2.logErrorLocal(TAG, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            UserSessionManager.getInstance().dispatchNetworkState(1);
        } else {
            UserSessionManager.getInstance().dispatchNetworkState(2);

        }
    }
}
