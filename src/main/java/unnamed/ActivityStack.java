/*
 * Keeps the app's live activities in creation order by listening to the application's lifecycle
 * callbacks once register has been called. Created activities are appended and destroyed ones are
 * removed, so the last element is the newest page. The other callbacks are empty.
 * finishAllActivities empties the list, finishing each page, and then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static ActivityStack instance = new ActivityStack();

    private Context appContext;

    private LinkedList<Activity> activityStack = new LinkedList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * Calling this twice registers the same instance twice, but the contains check in
     * onActivityCreated still keeps each activity listed once.
     */
    public void register(Context context) {
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(getInstance());
        appContext = context.getApplicationContext();
    }

    public void finishAllActivities() {
        while (!activityStack.isEmpty()) {
            // pop takes from the front of the list, so pages finish oldest first. Their later
            // destroy callbacks find them already gone.
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public Context getAppContext() {
        return appContext;
    }

    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.getLast();
    }

    public int getActivityCount() {
        return activityStack.size();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }
}
