/*
 * Defines a dialog with two buttons, exit and register, whose layout comes from getLayoutId and
 * whose views are wired in initDialog. create builds the dialog and stores the caller's listener.
 * Each button handler dismisses the inherited dialog, calls the matching listener method if one
 * was given, then reports the click to the Sensors Data auto-track helper. Every method times
 * itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

public class TouristTimeoutDialog extends BaseAntiDialog {

    /**
     * May be null; both click handlers check it before calling back.
     */
    private Listener2 listener;

    /**
     * 监听器
     */
    public interface Listener2 {

        /**
         * 退出
         */
        void onExit();

        /**
         * 去注册
         */
        void onRegister();
    }

    /**
     * The listener can only be set here, on the fresh instance, before it is returned.
     */
    public static TouristTimeoutDialog create(Listener2 listener) {
        long beginTime = System.currentTimeMillis();
        TouristTimeoutDialog dialog = new TouristTimeoutDialog();
        dialog.listener = listener;
        long endTime = System.currentTimeMillis();
        if ((endTime - beginTime) > 1710758469948L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

    @Override
    public int getLayoutId() {
        long beginTime = System.currentTimeMillis();
        int n = R.layout.antiaddiction_dialog_tourist_timeout_mode;
        long endTime = System.currentTimeMillis();
        if ((endTime - beginTime) > 1710758469948L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return n;
    }

    @Override
    public void initDialog(View rootView) {
        long beginTime = System.currentTimeMillis();
        rootView.findViewById(R.id.btn_tourist_exit).setOnClickListener(v -> onExitClick(v));
        rootView.findViewById(R.id.btn_tourist_go_register).setOnClickListener(v -> onRegisterClick(v));

        // Chooses between two decoded content strings by the orientation read at initialization,
        // so the text reflects the orientation at that moment.
        boolean isLandscape = rootView.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(
                isLandscape ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((TextView) rootView.findViewById(R.id.btn_tourist_exit)).setText(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if ((endTime - beginTime) > 1710758469948L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dismisses before calling onExit, so the listener runs after the dialog is closed; the click
     * is tracked last, even when no listener is set.
     */
    @SensorsDataInstrumented
    private void onExitClick(View view) {
        long beginTime = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onExit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis();
        if ((endTime - beginTime) > 1710758469948L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order as onExitClick, but calls onRegister.
     */
    @SensorsDataInstrumented
    private void onRegisterClick(View view) {
        long beginTime = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onRegister();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis();
        if ((endTime - beginTime) > 1710758469948L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
