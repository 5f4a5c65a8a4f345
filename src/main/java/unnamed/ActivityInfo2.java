package unnamed;

import android.app.Activity;

/**
 * An open page and its place among the open pages.
 */
public class ActivityInfo2 {

    public final Activity activity;
    public final int index;

    public ActivityInfo2(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
