/*
 * Runs the runtime permission flow for two permission groups on a JYCheckPermissionActivity: a
 * storage group and a storage-without-phone-state group, each with its own request code. A request
 * method either calls the success hook when the group is already granted, gives the activity a
 * CancelableTask so it can show a rationale, or asks the system directly. The activity must
 * forward its permission results to onRequestPermissionsResult, which uses the request code to
 * find the group and then calls that group's granted, denied or never-ask-again hook.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import com.syvetor.jieya.permission.JYCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {

    /**
     * Both getters return this same array instance, so callers must not modify it.
     */
    private static final String[] STORAGE_PERMISSIONS = {
    };

    private static final String[] STORAGE_NOT_PHONE_STATE_PERMISSIONS = {
    };

    /**
     * Request codes 0 and 1 are the only way onRequestPermissionsResult tells the two groups
     * apart, so they must stay distinct.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final int REQUEST_NOT_PHONE_STATE = 1;

    private StoragePermissionHelper() {
    }

    public static String[] getStorageNotPhoneStatePermissions() {
        return STORAGE_NOT_PHONE_STATE_PERMISSIONS;
    }

    public static void requestStorageNotPhoneStatePermissions(@NonNull JYCheckPermissionActivity target) {
        // When everything is already granted, the success hook runs directly and no system dialog
        // appears.
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
            return;
        }

        // When the system advises a rationale, the activity decides through the task: start() asks
        // again, while cancel() reports a denial.
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
            target.onStorageNotPhoneStateShowRationale(new StorageNotPhonePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS, REQUEST_NOT_PHONE_STATE);
        }
    }

    /**
     * Rationale task for the not-phone-state group; it holds the activity weakly, so a task kept
     * after the activity is collected does nothing and does not keep the activity alive.
     */
    public static final class StorageNotPhonePermissionRequest implements CancelableTask {
        private final WeakReference<JYCheckPermissionActivity> activityRef;

        private StorageNotPhonePermissionRequest(@NonNull JYCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void cancel() {
            JYCheckPermissionActivity activity = activityRef.get();
            // The activity has already been collected, so there is nothing to notify.
            if (activity == null) {
                return;
            }

            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void start() {
            JYCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Using REQUEST_NOT_PHONE_STATE again routes the result back to this same group's
            // hooks.
            ActivityCompat.requestPermissions(activity, getStorageNotPhoneStatePermissions(), REQUEST_NOT_PHONE_STATE);
        }
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static void requestStoragePermissions(@NonNull JYCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    /**
     * Works the same way as StorageNotPhonePermissionRequest, but for STORAGE_PERMISSIONS with
     * REQUEST_STORAGE and the storage hooks.
     */
    public static final class StoragePermissionRequest implements CancelableTask {
        private final WeakReference<JYCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull JYCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void cancel() {
            JYCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onStorageDenied();
        }

        @Override
        public void start() {
            JYCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_STORAGE);
        }
    }

    public static void onRequestPermissionsResult(@NonNull JYCheckPermissionActivity target, int requestCode, int[] grantResults) {
        // Request codes other than the two constants match no case and are ignored.
        switch (requestCode) {
            case REQUEST_STORAGE:
                // verifyPermissions checks the grant results, and the else branch handles the case
                // where the group was not fully granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a refusal, the absence of a rationale suggestion is read as the user
                    // having chosen not to be asked again, so the never-ask-again hook runs
                    // instead of the plain denied hook.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_NOT_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }
}
