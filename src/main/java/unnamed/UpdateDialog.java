/*
 * Builds the update prompt from the inherited dialogParams: a message made of the version name and
 * the update content, a positive button, and optional neutral and negative buttons. A forced
 * update gets only the positive button, and the dialog can't be cancelled, so a button is the only
 * way to close it. Each click handler runs its action, dismisses the dialog and reports the click
 * to the analytics helper.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UpdateDialog extends AbstractDialogController {
    /**
     * The negative choice calls dispose on this controller, whereas the neutral choice only calls
     * dismiss.
     */
    public static void onNegativeClick(UpdateDialog dialog) {
        dialog.dispose();
    }

    public static void onNeutralClick(UpdateDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public Dialog createDialog(final Activity activity) {
        // The version name and the update content are separated by three line breaks.
        String message = "" + dialogParams.getVersionName()
                + "\n\n\n"
                + dialogParams.getUpdateContent();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setTitle("你有新版本需要更新")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // A positive click calls the inherited show() before the dialog is
                        // dismissed.
                        show();
                        DialogUtils.dismissSafely((Dialog) dialog);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });

        // The neutral (ignore) button appears only when ignoring is allowed and the update is not
        // forced.
        if (dialogParams.isIgnore() && !dialogParams.isForced()) {
            builder.setNeutralButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    onNeutralClick(UpdateDialog.this);
                    DialogUtils.dismissSafely((Dialog) dialog);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }

            });
        }

        // Updates that are not forced also get a negative button, so a forced one leaves the
        // positive button as the only way out.
        if (!dialogParams.isForced()) {
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    onNegativeClick(UpdateDialog.this);
                    DialogUtils.dismissSafely((Dialog) dialog);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }
        // Not cancelable, so the back key or a touch outside the dialog cannot skip the button
        // handlers.
        builder.setCancelable(false);
        return builder.create();
    }
}
