/*
 * Dialog whose content view is inflated once in the constructor from a layout resource and
 * installed in onCreate. Callers can therefore reach child views through getContentView before the
 * dialog is shown. show and dismiss swallow exceptions from the platform, and onStop records that
 * the dialog has stopped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.syvetor.basis.R;

public class CustomDialog extends Dialog {

    private int layoutId;
    public View contentView;
    private boolean stopped;

    /**
     * Uses the library's customDialog style as the theme.
     */
    public CustomDialog(Activity activity, int layoutRes) {
        this(activity, R.style.customDialog, layoutRes);
    }

    public boolean isStopped() {
        return stopped;
    }

    public CustomDialog(Activity activity, int themeResId, int layoutRes) {
        super(activity, themeResId);
        this.layoutId = layoutRes;
        // A null parent means the inflated root gets no layout params from a container.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is discarded, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    public void onStop() {
        // The flag is set before super.onStop and is never reset to false in this class.
        stopped = true;
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // A failure to show is logged only in debug mode and is otherwise silent.
            if (Flags.isDebugMode) {
                Logger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
