/*
 * Shows a dialog with one content text and one button, whose labels come from the subclass through
 * getContentText and getButtonText. initDialog finds both text views in the inflated layout, fills
 * them, and routes button clicks to onButtonClick. A click first dismisses the dialog, then passes
 * the click to any listener set through setClickListener, then reports it to Sensors Data click
 * tracking.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

public abstract class AntiAddictionDialog extends BaseAntiDialog {


    private TextView contentView;
    private TextView buttonView;
    /**
     * Optional; while it is null a button click only dismisses the dialog and records the click.
     */
    private View.OnClickListener clickListener;

    /**
     * The field is read only when the button is pressed, so this can be called before or after
     * initDialog.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        long cu = System.currentTimeMillis();
        this.clickListener = clickListener;
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469953L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract String getContentText();

    public abstract String getButtonText();

    @Override
    public int getLayoutId() {
        long cu = System.currentTimeMillis();
        int i =  R.layout.antiaddiction_dialog_base_content;
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469953L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return i;
    }

    @Override
    public void initDialog(View view) {
        long cu = System.currentTimeMillis();
        contentView =  view.findViewById(R.id.tv_content);
        buttonView =  view.findViewById(R.id.tv_btn);

        // A null result keeps whatever text the layout already defines for the content view; the
        // same holds for the button label below.
        String content = getContentText();
        if (content != null) {
            contentView.setText(content);
        }

        String btnText = getButtonText();
        if (btnText != null) {
            buttonView.setText(btnText);
        }

        // The button always goes through onButtonClick, so dismissal and tracking happen even when
        // no listener is set.
        buttonView.setOnClickListener(this::onButtonClick);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469953L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @SensorsDataInstrumented
    private void onButtonClick(View view) {
        long cu = System.currentTimeMillis();
        // The inherited dialog is dismissed before the listener runs, so the listener sees an
        // already dismissed dialog; if the listener throws, the tracking call below is skipped.
        dialog.dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758469953L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
