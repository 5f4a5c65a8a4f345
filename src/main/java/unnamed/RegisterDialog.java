/*
 * Shows a registration form with real name, ID, account, password, confirmation and a privacy
 * checkbox, and hands the raw field values to a RegisterDialogListener when register is pressed.
 * The dialog does no validation itself. Its own reporting methods handle results: onSuccess
 * dismisses, while onFailure, reportLoad, reportError, clearReports and flushReports show
 * messages. initDialog must run before any click, since it binds the fields and wires the
 * register, close and back-key handlers; create only stores the listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;
import com.talratra.guang.pack.view.PrivacyCheckBox;
import com.talratra.guang.support.login.dialogs.BaseMinWidthDialog;

/**
 * 
 * 这个类是注册弹窗的实现类
 *
 */
public class RegisterDialog extends BaseAntiDialog implements AdTrackListener, DialogInterface.OnDismissListener {

    /**
     * Bound in initDialog and read only through readText when register is clicked.
     */
    private EditText realNameEdit, idEdit;

    private EditText accountEdit;

    private EditText passwordEdit;

    private EditText confirmPasswordEdit;

    /**
     * Its checked state becomes hasAgreed, and it also forwards item clicks to the listener.
     */
    private PrivacyCheckBox privacyCheckBox;

    /**
     * Set by create and may be null; then register clicks only report tracking and the back key
     * does not close the dialog.
     */
    private RegisterDialogListener listener;

    /**
     * Extending ItemClickListener lets the same object serve as the privacy checkbox's item click
     * listener in initDialog.
     */
    public interface RegisterDialogListener extends BaseMinWidthDialog.ItemClickListener {
        //做了注册操作
        void onRegister(AdTrackListener dialog, String trueName, String IDCard, String userName, String password, String rePassword,boolean hasAgreed);
        //做了关闭操作
        void onClose();
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int id1 = R.layout.antiaddiction_dialog_register;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id1;
    }

    // 返回键：关闭弹窗并通知监听者
    private boolean onBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        long startTime = System.currentTimeMillis();
        // Only the back key is handled, and only with a listener present; the key listener is
        // cleared first so later key events no longer reach here and onClose fires once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                dialog.setOnKeyListener(null);
                dialog.dismiss();
                listener.onClose();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false even for a handled back key, so the event is not consumed and the dialog's
        // default key handling still runs.
        return false;
    }

    //点击注册，把输入内容交给监听者
    @SensorsDataInstrumented
    private void onRegisterClick(View v) {
        long startTime = System.currentTimeMillis();
        // Values come through readText, so empty fields arrive as "" rather than null; the
        // password and its confirmation are passed separately and not compared here.
        if (null != listener) {
            listener.onRegister(this,
                    readText(realNameEdit),
                    readText(idEdit),
                    readText(accountEdit),
                    readText(passwordEdit),
                    readText(confirmPasswordEdit),
                    privacyCheckBox.isChecked());
        }
        // Reports the click to the analytics auto-track helper after the listener runs, whether or
        // not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    //关闭方法，点击关闭按钮后，调用弹窗的dismiss方法，close弹窗
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        long startTime = System.currentTimeMillis();
        // Dismisses unconditionally before notifying, unlike the back-key path, which requires a
        // listener.
        dialog.dismiss();
        if (null != listener) {
            listener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only stores the listener; the views do not exist until initDialog runs with the layout.
     */
    public static BaseAntiDialog create(RegisterDialogListener listener) {
        long startTime = System.currentTimeMillis();
        RegisterDialog dialog = new RegisterDialog();
        dialog.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

    /**
     * Returns the field text, or "" when the Editable is null or empty, e.g. an untouched field
     * yields "". The text is not trimmed, so "  " passes through as is.
     */
    private String readText(EditText editText) {
        long startTime = System.currentTimeMillis();
        Editable text = editText.getText();
        if (null != text && text.length() > 0) {
            String result1 = text.toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758469947L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result1;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758469947L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    //初始化弹窗
    @Override
    public void initDialog(View layout) {
        long startTime = System.currentTimeMillis();
        // Each cast assumes the id maps to that widget type in the layout; a mismatch throws
        // ClassCastException here.
        realNameEdit = (EditText) layout.findViewById(R.id.edt_real_name);
        idEdit = (EditText) layout.findViewById(R.id.edt_ID);
        accountEdit = (EditText) layout.findViewById(R.id.edt_account);
        passwordEdit = (EditText) layout.findViewById(R.id.edt_password);
        confirmPasswordEdit = (EditText) layout.findViewById(R.id.edt_password_confirm);
        privacyCheckBox = (PrivacyCheckBox) layout.findViewById(R.id.checkbox);
        layout.findViewById(R.id.btn_register).setOnClickListener(v -> {onRegisterClick(v);});
        // Replaces any key listener on the dialog; onBackKey clears it again before dismissing.
        dialog.setOnKeyListener((dialog, keyCode, event) ->
                onBackKey(dialog, keyCode, event)
        );
        layout.findViewById(R.id.iv_close).setOnClickListener(v -> {
            onCloseClick(v);
        });
        TextView accountTextView = (TextView) layout.findViewById(R.id.tv_account);
        // The account label's text is set at runtime from StringDecoder, overriding whatever the
        // layout holds.
        accountTextView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Hands over the same listener so privacy item clicks reach it; a null listener is passed
        // on as null.
        privacyCheckBox.setItemClickListener(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //关闭弹窗
    @Override
    public void onSuccess() {
        long startTime = System.currentTimeMillis();
        // Dismisses only if the underlying dialog exists.
        if (null != dialog) {
            dialog.dismiss();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailure() {
        long startTime = System.currentTimeMillis();
        // Loads the privacy-not-accepted message through the application context and shows it via
        // ToastHelper.
        String msg = AppBootstrap.getAppContext().getResources()
                .getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        ToastHelper.getInstance().showToast(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearReports() {
        long startTime = System.currentTimeMillis();
        // Shows the registration success string with a plain short Toast rather than ToastHelper.
        Toast.makeText(AppBootstrap.getAppContext(), R.string.module_anti_addiction_dialog_register_success, Toast.LENGTH_SHORT).show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportLoad(String message) {
        long startTime = System.currentTimeMillis();
        // Shows the caller's message unchanged.
        ToastHelper.getInstance().showToast(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportError(String message) {
        long startTime = System.currentTimeMillis();
        // Shows the caller's message unchanged, same as reportLoad.
        ToastHelper.getInstance().showToast(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void flushReports() {
        long startTime = System.currentTimeMillis();
        // Shows a fixed registration error string and carries no caller detail.
        String errorInfo = AppBootstrap.getAppContext().getString(R.string.module_anti_addiction_dialog_register_error_info);
        ToastHelper.getInstance().showToast(errorInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
