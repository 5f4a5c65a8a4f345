/*
 * Base CountCallback holding a TextView weakly; getView returns null if none was given or the view
 * was collected.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class TextViewHolder implements CountCallback {
    private WeakReference<TextView> viewRef;

    public TextViewHolder(TextView view) {
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }
    }

    public TextView getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
