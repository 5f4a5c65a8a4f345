/*
 * Extends NativeAdLayout with a progress setter and access to a label TextView.
 */
package unnamed;

import android.widget.TextView;

public interface CountdownView extends NativeAdLayout {
    void setProgress(int progress);

    TextView getLabelView();
}
