/*
 * Receives Android activity lifecycle callbacks and keeps a static weak reference to the activity
 * most recently created, started or resumed, which getCurrentActivity returns. A counter is raised
 * on each start and lowered on each stop. When it rises to one, it runs a session refresh, an
 * event-bus post and a user-service call; when it falls to zero, it posts a second event. When the
 * config supplies tracker settings, lifecycle events are also forwarded to an
 * ActivityUsageTracker, and the first create starts a one-time permission request.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Null when the constructor got no config or an empty tracker config; every forwarding call
     * checks for null before using it.
     */
    private final ActivityUsageTracker adTracker;
    /**
     * Static, so all instances share it and it can be read without an instance; weak, so a tracked
     * activity can still be garbage collected, after which get() returns null.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Cleared on the first onActivityCreated, so the permission request runs once per tracker
     * instance.
     */
    private boolean firstCreate = true;
    /**
     * Number of activities started and not yet stopped; it is not clamped, so a stop without a
     * matching start would take it below zero.
     */
    private int startedCount;

    public ActivityTracker(AdSdkConfig adConfig) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so a null config and a
        // blank tracker config both disable tracking.
        String trackerConfig = adConfig == null ? null : adConfig.getTrackerConfig();
        if (TextUtils.isEmpty(trackerConfig)) {
            adTracker = null;
        } else {
            adTracker = new ActivityUsageTracker(trackerConfig);
        }
    }

    /**
     * Makes currentActivity point at the given activity: a reference to a different activity is
     * cleared first, then a null or cleared reference is replaced. For example, with A tracked and
     * B passed in, the old reference is cleared and a new one to B is stored; passing A again
     * keeps the existing reference.
     */
    private void recordActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        WeakReference<Activity> weakReference = currentActivity;
        if (weakReference != null && weakReference.get() != activity) {
            currentActivity.clear();
        }
        WeakReference<Activity> latestReference = currentActivity;
        if (latestReference == null || latestReference.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null both before anything was recorded and after the tracked activity was destroyed
     * or collected.
     */
    public static Activity getCurrentActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        WeakReference<Activity> weakReference = currentActivity;
        Activity activity = weakReference == null ? null : weakReference.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        ActivityUsageTracker activityUsageTracker = adTracker;
        if (activityUsageTracker != null) {
            activityUsageTracker.onActivityStarted(activity);
        }
        if (this.firstCreate) {
            this.firstCreate = false;
            PermissionManager manager = PermissionManager.getInstance();
            // Both callbacks given to requestPermission call updateSdkState with this activity, so
            // the SDK state is updated whichever one runs.
            manager.requestPermission(activity, null, () -> manager.updateSdkState(activity), () -> manager.updateSdkState(activity));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        WeakReference<Activity> weakReference = currentActivity;
        // Clears only when the destroyed activity is the tracked one, so destroying a background
        // activity leaves the current reference in place.
        if (weakReference != null && weakReference.get() == activity) {
            currentActivity.clear();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        // Runs after recordActivity, so the resumed activity is already the current one when
        // checkAndShow runs.
        CheckItemManager.checkAndShow(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        // Example: A starts (1), B starts (2), A stops (1), B stops (0); only the first start and
        // the last stop cross the boundary between zero and one.
        int i = this.startedCount + 1;
        this.startedCount = i;
        // Only the move from zero to one started activity triggers the refresh schedule, the
        // IntSetting(1) event and the logout call.
        if (i == 1) {
            UserSessionManager.getInstance().scheduleDailyRefresh();
            EventBus.getDefault().post(new IntSetting(1));
            ServiceLocator.get(UserService.class).logout();
        }
        ActivityUsageTracker activityUsageTracker = adTracker;
        if (activityUsageTracker != null) {
            // Receives the count after this start was added.
            activityUsageTracker.onActivityResumed(activity, this.startedCount);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.startedCount - 1;
        this.startedCount = i;
        // Posted when the last started activity stops.
        if (i == 0) {
            EventBus.getDefault().post(new IntSetting(2));
        }
        ActivityUsageTracker activityUsageTracker = adTracker;
        if (activityUsageTracker != null) {
            // Receives the count after this stop was subtracted.
            activityUsageTracker.onActivityStopped(activity, this.startedCount);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
