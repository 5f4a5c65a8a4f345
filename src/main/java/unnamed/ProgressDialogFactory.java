/*
 * Builds a non-cancelable ProgressDialog for the given context, so the back key won't dismiss it
 * and the caller must close it. The elapsed time is printed only when it passes a fixed threshold.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

public class ProgressDialogFactory {
    
    public static AlertDialog createProgressDialog(Context context) {
        long startTime = System.currentTimeMillis();
        AlertDialog alertDialog = new ProgressDialog(context);
        alertDialog.setCancelable(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alertDialog;
    }
}
