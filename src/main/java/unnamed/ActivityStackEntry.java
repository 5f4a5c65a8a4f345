package unnamed;

import android.app.Activity;

/**
 * An open page and its place among the open pages.
 */
public class ActivityStackEntry {

    public final Activity activity;
    public final int index;

    public ActivityStackEntry(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
