/*
 * Shows a login dialog with account and password fields, a privacy checkbox and tourist, register
 * and close buttons, and routes each click to the LoginListener given to newInstance. On login the
 * dialog passes itself to the listener as the UpdateCallback, so the outcome comes back through
 * onSuccess, onFailure, onNeutralAction, onDownload or onNegativeAction. Success and negative
 * outcomes close the dialog; the other outcomes show a toast and log it while the dialog stays
 * open for another try. The listener is set before the views are bound, because initDialog also
 * hands it to the checkbox.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;
import com.talratra.guang.pack.view.PrivacyCheckBox;
import com.talratra.guang.support.login.dialogs.BaseMinWidthDialog;

/**
 * Implements UpdateCallback so the dialog itself can be given to LoginListener.onLogin as the
 * receiver of the login result.
 */
public class LoginDialog extends BaseAntiDialog implements UpdateCallback {

    /**
     * Set only in newInstance and may be null; each click handler checks it before calling, and
     * initDialog also gives it to the privacy checkbox as its item click listener.
     */
    private LoginListener listener;

    @Override
    public int getLayoutId() {
        long iL = System.currentTimeMillis();
        int layoutId = R.layout.antiaddiction_dialog_login;
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void initDialog(View v) {
        long iL = System.currentTimeMillis();
        // The tracker is fetched as a singleton and cast; the tourist button is shown and wired
        // only while isChecked returns true, otherwise it is hidden with GONE so it takes no
        // space.
        AppStateTracker appStateTracker = (AppStateTracker) AppStateTracker.getInstance();
        View touristMode = v.findViewById(R.id.btn_tourist_mode);
        if (appStateTracker.isChecked()) {
            touristMode.setVisibility(View.VISIBLE);
            touristMode.setOnClickListener(this::onTouristClick);
        } else {
            touristMode.setVisibility(View.GONE);
        }
        EditText edtAccount = v.findViewById(R.id.edt_account);
        EditText edtPassword = v.findViewById(R.id.edt_password);
        PrivacyCheckBox checkBox = v.findViewById(R.id.checkbox);
        // The lambda captures the three views, so the field texts and checkbox state are read when
        // the button is pressed, not when the dialog is bound.
        v.findViewById(R.id.btn_login).setOnClickListener(p -> onLoginClick(edtAccount, edtPassword, checkBox, p));
        v.findViewById(R.id.btn_register)
                .setOnClickListener(this::onRegisterClick);
        v.findViewById(R.id.iv_close)
                .setOnClickListener(this::onCloseClick);
        TextView mTvTitle = v.findViewById(R.id.tv_title);
        // The title text comes from StringDecoder each time the dialog is bound, not from the
        // layout.
        mTvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // set listener
        checkBox.setItemClickListener(listener);
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onLoginClick(EditText edtAccount, EditText edtPassword, PrivacyCheckBox checkBox, View v) {
        long iL = System.currentTimeMillis();
        if (listener != null) {
            listener.onLogin(this, readText(edtAccount), readText(edtPassword), checkBox.isChecked());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onTouristClick(View v) {
        long iL = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristModeClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        long iL = System.currentTimeMillis();
        onSuccess();
        if (listener != null) {
            listener.onCloseClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onRegisterClick(View v) {
        long iL = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onRegisterClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Extends ItemClickListener so the same object that gets login events also handles item clicks
     * from the privacy checkbox.
     */
    public interface LoginListener extends BaseMinWidthDialog.ItemClickListener {
        void onTouristModeClicked();

        void onRegisterClicked();

        void onCloseClicked();

        /**
         * iRequestResult is this dialog; account and password are never null because readText
         * returns "" for empty fields.
         */
        void onLogin(UpdateCallback iRequestResult, String account, String password, boolean isCheck);
    }

    /**
     * The only place where the listener is set, so a dialog built any other way runs with a null
     * listener and its clicks notify nobody.
     */
    public static BaseAntiDialog newInstance(LoginListener listener) {
        long iL = System.currentTimeMillis();
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.listener = listener;
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469944L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loginDialog;
    }

    @Override
    public void onSuccess() {
        long iL = System.currentTimeMillis();
        if (dialog != null) {
            dialog.dismiss();
        }
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailure() {
        long iL = System.currentTimeMillis();
        String checkbox_disagree = AppBootstrap.getAppContext().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        // tips
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + checkbox_disagree);
        ToastHelper.getInstance().showToast(checkbox_disagree);
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownload(String errorMsg) {
        long iL = System.currentTimeMillis();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
        ToastHelper.getInstance().showToast(errorMsg);
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onNegativeAction() {
        long iL = System.currentTimeMillis();
        onSuccess();
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onNeutralAction() {
        long iL = System.currentTimeMillis();
        String password_error = AppBootstrap.getAppContext().getString(R.string.module_anti_addiction_dialog_login_password_error);
        // tips
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + password_error);
        ToastHelper.getInstance().showToast(password_error);
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never returns null: a null or empty Editable gives "", so an untouched field reaches onLogin
     * as "" and otherwise the text is returned exactly as typed.
     */
    private String readText(EditText et) {
        long iL = System.currentTimeMillis();
        Editable editable = et.getText();
        if (editable == null || editable.length() <= 0) {
            long iL2 = System.currentTimeMillis() - iL;
            if (iL2 > 1710758469945L) {
                System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            String editable2String = editable.toString();
            long iL3 = System.currentTimeMillis() - iL;
            if (iL3 > 1710758469945L) {
                System.out.println(iL3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return editable2String;
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        long iL = System.currentTimeMillis();
        super.onDismiss(dialog);
        long iL2 = System.currentTimeMillis() - iL;
        if (iL2 > 1710758469945L) {
            System.out.println(iL2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
