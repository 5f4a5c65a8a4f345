/*
 * Builds a non-cancelable AlertDialog that offers to install an update described by the inherited
 * info. The positive button always calls uploadFile; when the update is forced, it first clears
 * the dialog's showing flag so the dialog stays up. The neutral and negative buttons are added
 * only for non-forced updates and call reportStart or notifyFinish before dismissing. Because
 * back-press and outside-touch cancelling are both off, a forced update leaves the positive button
 * as the only way to interact.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class InstallConfirmDialog extends AbstractUploader {

    /**
     * Static forwarder that exposes the inherited info to the anonymous click listeners inside
     * createDialog.
     */
    public static UpdateInfo getConfig(InstallConfirmDialog x0) {
        return x0.info;
    }

    /**
     * Static forwarder used by the positive-button listener; despite its name, it only clears the
     * showing flag and does not dismiss anything.
     */
    public static void markDialogDismissed(InstallConfirmDialog x0, DialogInterface x1) {
        x0.resetShowingFlag(x1);
    }

    // Clears Dialog's mShowing flag so that the button click does not dismiss the dialog.
    private void resetShowingFlag(DialogInterface dialog) {
        try {
            // The field is looked up on the immediate superclass of the dialog's runtime class. If
            // it is not found there, the exception is swallowed, the flag stays unchanged, and the
            // dialog closes as usual.
            Field superField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            superField.setAccessible(true);
            superField.set(dialog, Boolean.FALSE);
        } catch (Exception exception) {
        }
    }

    @Override
    public Dialog createDialog(Activity activity) {
        String msg = String.format("", info.getVersionName(), info.getUpdateContent());
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
            .setTitle("\u5b89\u88c5\u5305\u5df2\u5c31\u7eea\uff0c\u662f\u5426\u5b89\u88c5\uff1f")
            .setMessage(msg)
            .setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    // A forced update keeps the dialog on screen after the click; a non-forced one
                    // is dismissed before the upload starts.
                    if (getConfig(InstallConfirmDialog.this).isForced()) {
                        markDialogDismissed(InstallConfirmDialog.this, dialog);
                    } else {
                        DialogUtils.dismissSafely((Dialog) dialog);
                    }
                    uploadFile();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });

        // The neutral button appears only when the update is not forced and info allows it to be
        // ignored.
        if (!info.isForced() && info.isIgnore()) {
            builder.setNeutralButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    reportStart();
                    DialogUtils.dismissSafely((Dialog) dialog);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        // The negative button appears for every non-forced update, so a forced update shows only
        // the positive button.
        if (!info.isForced()) {
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    notifyFinish();
                    DialogUtils.dismissSafely((Dialog) dialog);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        AlertDialog dialog = builder.create();
        // With cancelling off, back-press and outside touches cannot close the dialog, so it
        // closes only through the button handlers.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
