/*
 * Shows and dismisses dialogs only when the Activity behind the dialog's context passes a check.
 * Both public methods find that Activity with getHostActivity, which unwraps the dialog's context.
 * dismissSafely tests isFinishing itself, while showSafely asks ActivityHelper and logs instead of
 * showing when the check fails.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public class DialogUtils {

    public static void dismissSafely(Dialog dialog) {
        if (null != dialog
                && dialog.isShowing()) {
            // A dialog whose context resolves to no Activity, such as one built on the application
            // context, gets null here and is left showing.
            Activity activity = getHostActivity(dialog);
            if (null != activity
                    && !activity.isFinishing()) {
                dialog.dismiss();
            }
        }

    }

    // Unwraps ContextWrapper layers until the owning Activity is found.
    private static Activity getHostActivity(Dialog dialog) {
        Activity activity = null;
        Context context = dialog.getContext();
        while (true) {
            // The Activity test must come before the ContextWrapper test, because Activity is
            // itself a ContextWrapper and would otherwise be unwrapped past.
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                continue;
            } else {
                // Reached when the chain ends in a non-wrapper or a null base context, so null is
                // returned.
                break;
            }
        }
        return activity;
    }

    public static void showSafely(Dialog dialog) {
        if (null != dialog
                && !dialog.isShowing()) {
            if (!ActivityHelper.isActivityAlive(getHostActivity(dialog))) {
                UpdateLog.logDebug("Dialog shown failed:%s", "The Dialog bind's Activity was recycled or finished!");
                return;
            }
            dialog.show();
        }
    }
}
