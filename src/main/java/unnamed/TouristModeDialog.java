/*
 * Dialog that lets the user choose tourist mode or go to login, built through newInstance so a
 * listener can be attached. getLayoutId supplies the layout resource, and initDialog wires the two
 * buttons and the content text in the view it is given. Each click dismisses the dialog, tells the
 * listener if one was set, and then reports the click to Sensors Analytics tracking.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

public class TouristModeDialog extends BaseAntiDialog {
    /**
     * Null when newInstance was given null; both click handlers check for that before calling it.
     */
    private TouristListener listener;

    public interface TouristListener {
        void onTouristMode();

        void onGoLogin();
    }

    /**
     * The only place the private listener is set, so a dialog built with the plain constructor
     * never notifies anyone.
     */
    public static TouristModeDialog newInstance(TouristListener listener) {
        long startTime = System.currentTimeMillis();
        TouristModeDialog dialog = new TouristModeDialog();
        dialog.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int antiaddictionDialogTouristMode = R.layout.antiaddiction_dialog_tourist_mode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return antiaddictionDialogTouristMode;
    }

    @Override
    public void initDialog(View view) {
        long startTime = System.currentTimeMillis();
        // Each lambda passes the clicked view on, because the handler needs it for click tracking.
        view.findViewById(R.id.btn_tourist_mode).setOnClickListener(v -> {
            onTouristClick(v);
        });
        view.findViewById(R.id.btn_tourist_go_login).setOnClickListener(v -> {
            onGoLoginClick(v);
        });
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(StringDecoder.iIll(new byte[]{},
                new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onTouristClick(View v) {
        long startTime = System.currentTimeMillis();
        // The dialog is closed before the listener runs, so the listener can open other screens
        // without this dialog still showing.
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristMode();
        }
        // Tracking runs after the listener, so an exception thrown by the listener skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onGoLoginClick(View v) {
        long startTime = System.currentTimeMillis();
        // Same order as the tourist button: dismiss, notify the listener, then track the click.
        dialog.dismiss();
        if (listener != null) {
            listener.onGoLogin();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469947L) {
            System.out.println(elapsed
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

}
