/*
 * Declares two sets of four abstract hooks, one set per storage permission request: a check, a
 * rationale that receives a cancelable request, a denial and a never-ask-again case. Each
 * permission result is handed to StoragePermissions along with this activity.
 */
package com.syvetor.basis.permission;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.CancelableTask;
import unnamed.StoragePermissions;

/** A screen that must have storage (and, where asked, phone-state) permission: StoragePermissions answers it here. */
public abstract class MustCheckPermissionActivity extends AppCompatActivity {

    public abstract void checkStorageNeedPermission();

    public abstract void onStorageShowRationale(CancelableTask request);

    public abstract void onStorageDenied();

    public abstract void onStorageNeverAskAgain();

    public abstract void checkStorageNotPhoneStateNeedPermission();

    public abstract void onStorageNotPhoneStateShowRationale(CancelableTask request);

    public abstract void onStorageNotPhoneStateDenied();

    public abstract void onStorageNotPhoneStateNeverAskAgain();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results go on; the permission names are not passed.
        StoragePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
