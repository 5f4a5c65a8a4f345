/*
 * Base for an update dialog: subclasses build the Dialog, show hands the stored UpdateInfo and
 * UpdateRequest to the shared TaskDispatcher, and dismiss and dispose report to a listener taken
 * from the request.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class AbstractDialogController {
    public UpdateInfo dialogParams;
    public UpdateRequest callback;
    private UpdateCheckCallback handler;

    public abstract Dialog createDialog(Activity activity);

    public final void show() {
        TaskDispatcher.getInstance().runMessageTask(dialogParams, callback);
    }

    public final void dismiss() {
        UpdateCheckCallback handler = this.handler;
        if (handler != null) {
            handler.onSuccess(dialogParams);
        }
        // This runs even when no listener is set, so dialogParams must be set before dismiss; its
        // version code is then recorded as ignored.
        UpdatePreferences.addIgnoredVersion(dialogParams.getVersionCode());
    }

    public void setDialogParams(UpdateInfo dialogParams) {
        this.dialogParams = dialogParams;
    }

    public final void dispose() {
        UpdateCheckCallback handler = this.handler;
        if (handler != null) {
            handler.onShow();
        }
    }

    public final void setCallback(UpdateRequest callback) {
        this.callback = callback;
        // dismiss and dispose notify only this derived listener, and a null callback throws here.
        handler = callback.getParams();
    }
}
