/*
 * Shows a dialog that collects a nickname and an ID-card number behind a privacy checkbox, checks
 * them, and hands valid input to the LoginActionListener given to newInstance. initDialog wires
 * the submit, close and optional tourist buttons. onSubmitClick checks the checkbox first, then
 * the validator's message and empty fields, and calls onRegister only when every check passes.
 * Error feedback goes through toast-showing callbacks (onFailure, flushReports, reportLoad,
 * reportError). The dialog passes itself to onRegister as the AdTrackListener, so the receiver can
 * report errors or close it through those same methods.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;
import com.talratra.guang.pack.view.PrivacyCheckBox;
import com.talratra.guang.support.login.dialogs.BaseMinWidthDialog;

import java.text.ParseException;

public class AntiAddictionLoginDialog extends BaseAntiDialog implements AdTrackListener, UpdateCallback {

    /**
     * Because this extends ItemClickListener, one listener object serves both the dialog's actions
     * and the privacy checkbox's item clicks passed in initDialog.
     */
    public interface LoginActionListener extends BaseMinWidthDialog.ItemClickListener {
        void onRegister(AdTrackListener dialog, String nickName, String idCard);

        void onTouristMode();

        void onCancel();
    }

    /**
     * Set only by newInstance and may be null; onSubmitClick, onTouristClick and onCloseClick each
     * check it before calling it, while initDialog passes it to the checkbox unchecked.
     */
    private LoginActionListener listener;

    /**
     * The listener is attached here, before the dialog builds its views, so initDialog can already
     * hand it to the checkbox; a null listener is accepted.
     */
    public static AntiAddictionLoginDialog newInstance(LoginActionListener listener){
        long currentTimeMillis = System.currentTimeMillis();
        AntiAddictionLoginDialog instance = new AntiAddictionLoginDialog();
        instance.listener = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed time since method entry is compared with a fixed threshold, and only above it is
        // anything printed; the returned instance does not depend on this block, and the same
        // pattern repeats in every method below.
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // initDialog looks up btn_tourist_mode, edt_account, edt_card, checkbox, btn_register,
        // iv_close, tv_title and tv_title_desc in this layout and uses each without a null check,
        // so the layout must contain all of them.
        int layoutId = R.layout.antiaddiction_dialog_login_by_type_2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void initDialog(View dialogView) {
        long currentTimeMillis = System.currentTimeMillis();
        //是否切换到游客模式
        AppStateTracker appStateTracker = (AppStateTracker) AppStateTracker.getInstance();
        View touristView = dialogView.findViewById(R.id.btn_tourist_mode);
        // When isChecked is false the button is GONE and gets no click listener, so onTouristClick
        // can only fire when the flag was true at setup time.
        if (appStateTracker.isChecked()){
            touristView.setVisibility(View.VISIBLE);
            touristView.setOnClickListener(this::onTouristClick);
        }else{
            touristView.setVisibility(View.GONE);
        }

        EditText nickNameInput = dialogView.findViewById(R.id.edt_account);

        EditText idCardInput = dialogView.findViewById(R.id.edt_card);
        PrivacyCheckBox checkBox = dialogView.findViewById(R.id.checkbox);

        View uploadButton = dialogView.findViewById(R.id.btn_register);
        // The lambda captures both input views, so their text is read when the button is clicked
        // rather than when the dialog is set up.
        uploadButton.setOnClickListener(view -> onSubmitClick(nickNameInput, idCardInput, checkBox, view));

        View closeButton = dialogView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this::onCloseClick);

        //绘制顶部文本
        TextView titleView = dialogView.findViewById(R.id.tv_title);
        // Both title lines are set from StringDecoder output rather than from layout resources.
        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        TextView titleDescView = dialogView.findViewById(R.id.tv_title_desc);
        titleDescView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        //设置协议点击监听
        checkBox.setItemClickListener(listener);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param nickNameInput 账号输入框
     * @param idCardInput 身份证号输入框
     * @param checkBox 用户协议选择框
     */
    @SensorsDataInstrumented
    private void onSubmitClick(EditText nickNameInput, EditText idCardInput, PrivacyCheckBox checkBox, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // With a null listener no checks run at all; the click is only tracked at the end of the
        // method.
        if (listener != null) {
            String nickName = readText(nickNameInput);
            String idCard = readText(idCardInput);
//            对参数进行校验
            if (!checkBox.isChecked()) {
                //提示用户协议未勾选
                onFailure();
            } else {
                // If validateIdCard throws ParseException, errorMsg keeps this initial value, and
                // the emptiness test below then decides whether submission stops.
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                 // The validator's result counts as an error only when it is non-empty.
                 errorMsg = IdCardValidator.validateIdCard(idCard);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The validator has already run at this point, even on blank input. A blank
                // nickname or ID shows the generic register error and returns, and each early
                // return tracks the click itself because it skips the tracking at the end.
                if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(idCard)){
                    flushReports();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1710758469945L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // A non-empty validator message is shown as a toast through reportLoad, and
                // registration is not attempted.
                if (!TextUtils.isEmpty(errorMsg)){
                    reportLoad(errorMsg);
                    com.sensorsdata.analytics.android.sdk
                            .SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1710758469945L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }

                // The dialog stays open here; the listener gets this dialog as an AdTrackListener
                // so it can later call onSuccess to close it or reportError to show a message.
                listener.onRegister(AntiAddictionLoginDialog.this, nickName, idCard);
            }

        }

        // Reached when the checkbox is unchecked, when the listener is null, or after onRegister.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onNeutralAction() {
        long currentTimeMillis = System.currentTimeMillis();

        // Shows a fixed toast and leaves the dialog open.
        ToastHelper.getInstance().showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onTouristClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Dismisses first, so onTouristMode runs with the dialog already closed.
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristMode();
        }

        com.sensorsdata.analytics.android.sdk .SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Closing reuses onSuccess for the dismiss, then tells the listener through onCancel.
        onSuccess();
        if (listener != null) {
            listener.onCancel();
        }

        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownload(String string) {
        long currentTimeMillis = System.currentTimeMillis();

        // The given string is shown as a toast unchanged.
        ToastHelper.getInstance().showToast(string);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns "" for a null or zero-length Editable and never null, so onSubmitClick can test with
     * TextUtils.isEmpty and pass the ID straight to the validator.
     */
    private String readText(EditText editText) {
        long currentTimeMillis = System.currentTimeMillis();
        Editable editable = editText.getText();
        if (editable != null) {
            if (editable.length() > 0) {
                String text = editable.toString();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1710758469945L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    @Override
    public void clearReports() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportLoad(String errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();

        // Same toast display as reportError; used by onSubmitClick for the validator's message.
        ToastHelper.getInstance().showToast(errorInfo);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportError(String errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();

        // Lets the receiver of onRegister report a server-side failure as a toast while the dialog
        // stays open.
        ToastHelper.getInstance().showToast(errorInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flushReports() {
        long currentTimeMillis = System.currentTimeMillis();
        // The text comes from the application context held by AppBootstrap, not from the dialog's
        // own views, so that context must already be set.
        String errorInfo = AppBootstrap.getAppContext().
                getResources().getString(R.string.module_anti_addiction_dialog_register_error_info);

        ToastHelper.getInstance().showToast(errorInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailure() {
        long currentTimeMillis = System.currentTimeMillis();
        // Shown when the privacy checkbox is not ticked; the input is not checked in that case.
        String errorInfo = AppBootstrap.getAppContext().
                getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);

        ToastHelper.getInstance().showToast(errorInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        // The null check makes this a no-op if the dialog was never created.
        if (dialog != null){
            dialog.dismiss();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onNegativeAction() {
        long currentTimeMillis = System.currentTimeMillis();
        // Closes the dialog like the close button does, but without calling onCancel.
        AntiAddictionLoginDialog.this.onSuccess();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469945L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
