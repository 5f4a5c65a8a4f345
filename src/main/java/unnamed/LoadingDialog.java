/*
 * Combines two dialogs: the object itself, which can show an optionally inflated layout, and a
 * separate progress dialog built lazily for the owning activity and shown or dismissed on demand.
 * onStart and onStop keep a stopped flag that showIfNeeded checks, so the progress dialog is not
 * raised while this dialog is stopped. The outer show and dismiss catch any exception and only log
 * it, so callers never see a failure from them. The context passed in must be an Activity, because
 * the constructor casts it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LoadingDialog extends Dialog {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[] {});
    /**
     * False until onStop runs and reset by onStart, so a fresh instance already lets showIfNeeded
     * show.
     */
    private boolean stopped;
    public Activity activity;
    /**
     * The lazily created progress dialog, distinct from this dialog; null until showIfNeeded first
     * needs it.
     */
    public Dialog dialog;
    public View contentView;
    /**
     * Layout inflated in onCreate; 0, which the one-argument constructor passes, means no layout
     * is set.
     */
    private int layoutResId;

    public LoadingDialog(Context context) {
        this(context, R.style.SSdkCustomDialog, 0);
    }

    public View getContentView() {
        long beginTime = System.currentTimeMillis();
        View contentView = this.contentView;
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
        return contentView;
    }

    public boolean isStopped() {
        long beginTime = System.currentTimeMillis();
        boolean z = stopped;
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
        return z;
    }

    /**
     * Any exception from the platform dismiss is logged with TAG and swallowed.
     */
    @Override
    public void dismiss() {
        long beginTime = System.currentTimeMillis();
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils2.logException(TAG, e);
        }
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    public Dialog createDialog() {
        long beginTime = System.currentTimeMillis();
        AlertDialog createProgressDialog = ProgressDialogFactory.createProgressDialog(this.activity);
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
        return createProgressDialog;
    }

    /**
     * Returns at once while stopped; otherwise creates the progress dialog on first use and reuses
     * it afterwards, showing it only when it is not already on screen so repeated calls do not
     * show it twice.
     */
    public void showIfNeeded() {
        long beginTime = System.currentTimeMillis();
        if (this.stopped) {
            long time = System.currentTimeMillis()-beginTime;
            if (time > 1710758470240L)
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
            return;
        }
        if (this.dialog == null) {
            this.dialog = createDialog();
        }
        if (!isDialogShowing()) {
            this.dialog.show();
        }
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    /**
     * Dismisses the progress dialog whenever it exists, showing or not; the instance is kept, so a
     * later showIfNeeded reuses it.
     */
    public void dismissIfShowing() {
        long beginTime = System.currentTimeMillis();
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    public boolean isDialogShowing() {
        long beginTime = System.currentTimeMillis();
        // False while the progress dialog has not been created yet.
        boolean z = this.dialog != null && this.dialog.isShowing();
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
        return z;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long beginTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Only a positive resource id is inflated; the inflated view goes through setContentView,
        // so contentView is recorded as well.
        if (this.layoutResId > 0) {
            LayoutInflater from = LayoutInflater.from(getContext());
            this.contentView = from.inflate(this.layoutResId, null);
            setContentView(this.contentView);
        }
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    @Override
    public void onStart() {
        long beginTime = System.currentTimeMillis();
        // Cleared on every start, so a dialog that was stopped and started again lets showIfNeeded
        // work once more.
        this.stopped = false;
        super.onStart();
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    @Override
    public void onStop() {
        long beginTime = System.currentTimeMillis();
        this.stopped = true;
        super.onStop();
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    @Override
    public void setContentView(@NonNull View contentView) {
        long beginTime = System.currentTimeMillis();
        super.setContentView(contentView);
        // Recorded so getContentView returns whichever view was set last, whether inflated in
        // onCreate or supplied by a caller.
        this.contentView = contentView;
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    public LoadingDialog(Context context, int layoutResId) {
        this(context, R.style.SSdkCustomDialog, layoutResId);
    }

    public LoadingDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // Throws ClassCastException if the context is not an Activity; the activity is what the
        // progress dialog is built for.
        this.activity = (Activity) context;
        this.layoutResId = layoutResId;
    }

    @Override
    public void show() {
        long beginTime = System.currentTimeMillis();
        try {
            super.show();
        } catch (Exception e) {
            // Only the exception message is logged, at debug level, and the show failure is
            // otherwise ignored.
            LogUtils2.logDebug(TAG, e.getMessage());
        }
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470240L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }
}
