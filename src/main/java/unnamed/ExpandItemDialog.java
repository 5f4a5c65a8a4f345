/*
 * Defines a Dialog subclass holding a Listener2 callback that reports a selected ExpandItem; the
 * constructor forwards only the context to Dialog, and setListener stores the callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class ExpandItemDialog extends Dialog {


    private Listener2 listener;

    public ExpandItemDialog(Context context, String title, List<ExpandItem> items) {
        super(context);
    }

    public void setListener(Listener2 listener) {
        this.listener = listener;
    }

    public interface Listener2 {
        void onItemSelected(ExpandItem item);
    }
}
