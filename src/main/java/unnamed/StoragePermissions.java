/*
 * Runs two runtime permission flows, one for storage and one for phone state, on behalf of a
 * MustCheckPermissionActivity. Each request method first checks whether the permissions are
 * already held and, if so, calls the activity's matching check callback. Otherwise it either hands
 * the activity a CancelableTask to show a rationale, or requests the permissions directly. The
 * activity must pass its permission results to onRequestPermissionsResult, which routes them by
 * request code to granted, denied or never-ask-again callbacks. The nested tasks hold the activity
 * through a WeakReference.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissions {
    /**
     * These codes tell the two flows apart in onRequestPermissionsResult, so they must differ.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;

    /**
     * The getters return this array itself, not a copy.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[] {

    };

    private static final String[] PHONE_STATE_PERMISSIONS = new String[] {

    };

    /**
     * Not instantiable; every member is static.
     */
    private StoragePermissions() {
    }


    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    /**
     * If the permissions are held, the activity's check callback runs at once. If a rationale is
     * due, the activity decides through the task's start or cancel. Otherwise the system dialog is
     * requested with code 1.
     */
    public static void requestPhoneStatePermission(@NonNull MustCheckPermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.checkStorageNotPhoneStateNeedPermission();
            return;
        }
        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
            activity.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * This follows the same three-way order as the phone-state flow, using the storage callbacks
     * and code 0.
     */
    public static void requestStoragePermission(@NonNull MustCheckPermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.checkStorageNeedPermission();
            return;
        }
        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            activity.onStorageShowRationale(new StoragePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Call this from the activity's permission-result callback. Codes other than 0 and 1 are
     * ignored. On a grant, the same check callback runs as on the already-granted path. After a
     * denial, a false rationale flag means the user has blocked further prompts, so the
     * never-ask-again callback runs; otherwise the denied callback runs.
     */
    public static void onRequestPermissionsResult(@NonNull MustCheckPermissionActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                    return;
                }
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
                    activity.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    activity.onStorageNotPhoneStateDenied();
                }
                break;
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNeedPermission();
                    return;
                }
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.onStorageNeverAskAgain();
                } else {
                    activity.onStorageDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * start re-requests the phone-state permissions, and cancel reports them as denied. Both do
     * nothing once the activity has been collected.
     */
    public static final class PhoneStatePermissionRequest implements CancelableTask {

        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (null == activity) return;
            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void start() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (null == activity) return;
            ActivityCompat.requestPermissions(activity, getPhoneStatePermissions(), PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Mirrors PhoneStatePermissionRequest for storage: start requests with code 0, and cancel
     * calls onStorageDenied.
     */
    public static final class StoragePermissionRequest implements CancelableTask {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (null == activity) return;
            activity.onStorageDenied();
        }

        @Override
        public void start() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (null == activity) return;
            ActivityCompat.requestPermissions(activity, getStoragePermissions(), STORAGE_REQUEST_CODE);
        }
    }
}
