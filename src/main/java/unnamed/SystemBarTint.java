/*
 * Adds a hidden view, as tall as the status bar, at the top of the activity's decor view when
 * constructed. setTintEnabled shows or hides that view, and setTintColor paints its background.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A view of the status bar's height laid under a translucent status bar, in the colour it is given. */
public class SystemBarTint {
    private final View tintView;

    public SystemBarTint(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Looks up the platform's status_bar_height dimension; if the id is not found, the view
        // gets height 0 and covers nothing.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        tintView = new View(activity);
        tintView.setVisibility(View.GONE);
        // Added once per instance, so constructing two instances adds two views to the same decor.
        decor.addView(tintView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
