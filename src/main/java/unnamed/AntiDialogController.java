/*
 * Lifecycle contract for a dialog wrapper: show it, dismiss it, pause and resume it, and expose
 * the underlying BaseAntiDialog.
 */
package unnamed;

import com.talratra.guang.pack.dialog.BaseAntiDialog;

public interface AntiDialogController {
    void show2();
    void dismiss();
    void pause();
    void resume();

    /**
     * 获取底层Dialog
     */
    BaseAntiDialog getDialog();
}
