/*
 * Shows the logout confirmation dialog of the anti-addiction flow, built on BaseAntiDialog. create
 * makes the dialog and stores the caller's confirm callback. The base class is expected to inflate
 * the layout from getLayoutId and pass the view to initDialog, which binds both buttons. Cancel
 * only dismisses, while confirm dismisses and then notifies the callback. Each method also times
 * its own body and prints the elapsed time with a decoded suffix when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

public class AntiAddictionLogoutDialog extends BaseAntiDialog {
    /**
     * Set only by create; it may be null, in which case confirm just dismisses.
     */
    private Callback2 listener;

    /**
     * Closes the dialog without calling the listener, then records the click for analytics
     * tracking.
     */
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        long enterTime = System.currentTimeMillis();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long exitTime = System.currentTimeMillis();
        long costTime = exitTime - enterTime;
        if (costTime > 1710758469946L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dismisses before calling onConfirm, so the listener runs with the dialog already closing.
     * The analytics click is recorded after the listener returns.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        long enterTime = System.currentTimeMillis();
        dialog.dismiss();
        if (this.listener != null) {
            this.listener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long exitTime = System.currentTimeMillis();
        long costTime = exitTime - enterTime;
        if (costTime > 1710758469946L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface Callback2 {
        void onConfirm();
    }

    /**
     * Creating through this factory is the only way the listener gets assigned.
     */
    public static BaseAntiDialog create(Callback2 listener) {
        long enterTime = System.currentTimeMillis();
        AntiAddictionLogoutDialog dialog = new AntiAddictionLogoutDialog();
        dialog.listener = listener;
        long exitTime = System.currentTimeMillis();
        long costTime = exitTime - enterTime;
        if (costTime > 1710758469946L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

    @Override
    public int getLayoutId() {
        long enterTime = System.currentTimeMillis();
        int id = R.layout.antiaddiction_dialog_logout;
        long exitTime = System.currentTimeMillis();
        long costTime = exitTime - enterTime;
        if (costTime > 1710758469946L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public void initDialog(View view) {
        long enterTime = System.currentTimeMillis();
        // The inflated layout must contain btn_cancel and btn_confirm. findViewById returns null
        // for a missing id, and the setOnClickListener call would then throw.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> onCancelClick(v));
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> onConfirmClick(v));
        long exitTime = System.currentTimeMillis();
        long costTime = exitTime - enterTime;
        if (costTime > 1710758469946L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
