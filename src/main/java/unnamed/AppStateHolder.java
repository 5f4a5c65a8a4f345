package unnamed;

import android.app.Activity;

/** The app's state across pages: the page on top, and the ad flag the main business service clears when MainActivity goes. */
public class AppStateHolder {

    public static final AppStateHolder instance = new AppStateHolder();

    private Boolean adFlag;

    public void clearAdFlag() {
        adFlag = null;
    }

    /** The page on top, with its place among the open pages (1 for the first); null when none is open. */
    public ActivityStackEntry getCurrentActivity() {
        ActivityStack tracker = ActivityStack.getInstance();
        Activity top = tracker.getTopActivity();
        return top == null ? null : new ActivityStackEntry(top, tracker.getActivityCount());
    }
}
