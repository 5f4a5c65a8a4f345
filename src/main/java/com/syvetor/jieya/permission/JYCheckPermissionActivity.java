/*
 * Shows a runtime permission screen for storage, adding phone state below API 29 when the
 * UserSettings opt-in is stored, and reports the outcome through a static callback.
 * needRequestPermission tells a caller whether to start the flow. requestPermission saves the
 * callback in a static field and launches this activity from the application context. onCreate
 * either rejects at once after a denial in the last 24 hours, or shows the statement layout and
 * hands the request to StoragePermissionHelper. The annotated handlers report stats and end
 * through allowAndFinish or rejectAndFinish.
 */
package com.syvetor.jieya.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.jieya.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AppHelper;
import unnamed.CancelableTask;
import unnamed.OrientationFixer;
import unnamed.DefaultPreferences;
import unnamed.StatsReporter;
import unnamed.StoragePermissionHelper;
import unnamed.StringDecoder;
import unnamed.UserSettings;

/**
 * The annotated methods below form two PermissionsDispatcher handler sets, one for storage plus
 * phone state and one for storage alone, and each set repeats the same permission list.
 */
@RuntimePermissions
public class JYCheckPermissionActivity extends AppCompatActivity {

    public interface PermissionCallback {
        /**
         * 权限拒绝时调用
         */
        void onRejected();

        /**
         * 用户允许权限后调用
         */
        void onAllowed();
    }

    /**
     * Static so the launching code and the activity instance share it; each requestPermission call
     * replaces it and nothing here clears it, so it keeps the last callback reachable after the
     * activity ends.
     */
    public static PermissionCallback mJYPermissionCallback;

    public static boolean needRequestPermission(Context context) {
        // True only when the required permissions are missing and no denial was recorded in the
        // last 24 hours; once the permissions are granted it is false whatever the denial history.
        return !hasPermission(context) && !hasDenied();
    }

    public static void requestPermission(PermissionCallback callback) {
        mJYPermissionCallback = callback;
        // The callback must be stored before this launch because onCreate may reject immediately.
        Intent intent = new Intent(AppHelper.getApplication(), JYCheckPermissionActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static boolean hasPermission(Context context) {
        // The required set follows isNotNeedImeiPermission: two permissions when phone state is
        // not needed, three otherwise, and every listed one must be granted.
        if (isNotNeedImeiPermission()) {
            //无需判断电话权限
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean hasPhoneStatePermission() {
        boolean phoneStation = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + phoneStation;
        return phoneStation;
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static boolean isNotNeedImeiPermission() {
        boolean isNotNeedImeiPermission = true;
        // On API 29 and above the result is always true; below it, phone state is required only
        // when the stored opt-in is set.
        if (Build.VERSION.SDK_INT < 29 && UserSettings.getInstance().isStoredOptIn()) {
            isNotNeedImeiPermission = false;
        }
        if (isNotNeedImeiPermission) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return isNotNeedImeiPermission;
    }

    private static boolean hasDenied() {
        DefaultPreferences preferenceStore = DefaultPreferences.getInstance(AppHelper.getApplication());

        // A missing entry reads as 0, which puts the elapsed time far beyond the window, so no
        // denial is assumed.
        long deniedTime = preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long now = System.currentTimeMillis();
        // Example: denied at T and checked at T plus one hour gives 3,600,000 ms, under the
        // 86,400,000 ms window, so true; after 24 hours it turns false. A clock set back before T
        // gives a negative difference and also reads as true.
        return (now - deniedTime < 24 * 60 * 60 * 1000);
    }

    private static void saveDenied() {
        DefaultPreferences preferenceStore = DefaultPreferences.getInstance(AppHelper.getApplication());
        // Overwrites the timestamp, so each new denial restarts the 24-hour window.
        preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        preferenceStore.apply();
    }

    @Override
    public void finish() {
        // Runs on every exit path, whether the permissions were allowed or rejected.
        StatsReporter.reportEnabled(true);
        super.finish();
        // Zero animation resources remove the exit transition for this closing.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // A recent denial skips the screen and the request entirely, so the callback gets
        // onRejected without the user seeing anything.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }

        setContentView(R.layout.permission_statement);

        TextView textTitle = findViewById(R.id.title);
        textTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        TextView pmsgStorage = findViewById(R.id.permission_storage);
        // The first five characters are bolded, and setSpan throws if the decoded text is shorter
        // than the span end.
        SpannableString spanString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 设置粗体
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        pmsgStorage.setText(spanString);

        TextView pmsgPhoneState = findViewById(R.id.permission_phonestate);
        // Bolds the first eight characters, with the same length requirement as the storage text.
        SpannableString spanString2 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spanString2.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        pmsgPhoneState.setText(spanString2);

        // Uses the same decision as hasPermission, so the requested set matches the checked set;
        // the phone-state line is hidden when that permission is not asked for.
        if (isNotNeedImeiPermission()) {
            pmsgPhoneState.setVisibility(View.GONE);
            //无需申请电话权限
            StoragePermissionHelper.requestStorageNotPhoneStatePermissions(this);
            StatsReporter.reportSummaryC();
        } else {
            StoragePermissionHelper.requestStoragePermissions(this);
            // Summary C is reported on both paths, summary D only when phone state is requested.
            StatsReporter.reportSummaryC();
            StatsReporter.reportSummaryD();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results to StoragePermissionHelper, the same helper
        // that issued the request in onCreate.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void rejectAndFinish() {
        // finish() is requested before notifying, so the callback runs while this activity is
        // already closing; the null check covers launches where no callback was set.
        finish();
        if (mJYPermissionCallback != null) {
            mJYPermissionCallback.onRejected();
        }
    }

    public void allowAndFinish() {
        finish();
        if (mJYPermissionCallback != null) {
            mJYPermissionCallback.onAllowed();
        }
    }

    /**
     * 在运行时注明需要申请的权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void checkStorageNeedPermission() {
        // Reached only with all three permissions granted, so both results are reported as true
        // without querying.
        StatsReporter.reportSummaryCResult(true);
        StatsReporter.reportSummaryDResult(true);
        allowAndFinish();
    }

    /**
     * 外部存储权限申请被拒绝的回调
     * 使用了 @OnPermissionDenied 注解
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageDenied() {
        // Recording the denial starts the 24-hour suppression read by hasDenied and
        // needRequestPermission.
        saveDenied();
        // Queried one by one because a denial of the set can still leave some of its permissions
        // granted.
        StatsReporter.reportSummaryCResult(hasStoragePermission());
        StatsReporter.reportSummaryDResult(hasPhoneStatePermission());
        rejectAndFinish();
    }

    /**
     * 需要显示权限说明时，直接继续申请
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageShowRationale(final CancelableTask request) {
        // Continues the request at once without showing any explanation.
        request.start();
    }

    /**
     * 权限拒绝并且不再提示的回调
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageNeverAskAgain() {
        // Unlike the denied handler, this path saves no denial time, so hasDenied does not
        // suppress later attempts.
        StatsReporter.reportSummaryCResult(hasStoragePermission());
        StatsReporter.reportSummaryDResult(hasPhoneStatePermission());
        rejectAndFinish();
    }

    /**
     * 无需申请电话权限
     * 在运行时注明需要申请的权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void checkStorageNotPhoneStateNeedPermission() {
        // Only summary C is reported, since phone state was not requested.
        StatsReporter.reportSummaryCResult(true);
        allowAndFinish();
    }

    /**
     * 外部存储权限申请被拒绝的回调
     * 使用了 @OnPermissionDenied 注解
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        // Reports false directly rather than querying, even if one of the two storage permissions
        // was granted.
        StatsReporter.reportSummaryCResult(false);
        rejectAndFinish();
    }

    /**
     * 需要显示权限说明时，直接继续申请
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateShowRationale(final CancelableTask request) {
        request.start();
    }

    /**
     * 权限拒绝并且不再提示的回调
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateNeverAskAgain() {
        // No denial time is saved here either, so the 24-hour suppression does not start.
        StatsReporter.reportSummaryCResult(false);
        rejectAndFinish();
    }
}
