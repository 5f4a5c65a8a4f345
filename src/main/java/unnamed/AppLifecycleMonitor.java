/*
 * Tracks whether the app is in the foreground by counting activities that are started and not yet
 * stopped, and acts only when that count moves between zero and one. On the first start it starts
 * the usage timer and records the foreground time. If a background time was recorded and the
 * activity is not excluded, it may route to a page when the app was away longer than a configured
 * number of seconds. On the last stop it stops the timer, records the background time and may post
 * a delayed task and a repeating tick, which the next foreground start removes. None of this runs
 * until registerLifecycleCallbacks is called with the application; static accessors let other code
 * read or change the same counters and times.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// 监听应用前后台切换
public class AppLifecycleMonitor {
    /**
     * Taken from InstanceHolder, so getInstance and InstanceHolder.getInstance return the same
     * object.
     */
    private static final AppLifecycleMonitor instance = InstanceHolder.getInstance();
    /**
     * Zero means no activity is started; it rises in onActivityStarted and falls in
     * onActivityStopped, and incrementCount and decrementCount change it too.
     */
    private int             resumedCount;
    /**
     * Set when the object is built and overwritten at each zero-to-one transition;
     * onActivityStarted subtracts backgroundStartTime from it.
     */
    private long            foregroundStartTime = System.currentTimeMillis(); // 进入前台的时间点
    private long            backgroundStartTime = -1;   // 进入后台的时间点，-1 表示未记录
    /**
     * Grows by 10 on each tick, so after three ticks it reads 30.
     */
    private int             tickCounter         = 0;
    /**
     * Does nothing when run; it is posted with the configured delay on going to background and
     * removed on the next foreground start.
     */
    private Runnable        delayedTask         = () -> {};
    /**
     * Kept in a field so the object that onTick and onActivityStopped post is the same one
     * onActivityStarted removes.
     */
    private Runnable        tickRunnable        = () -> onTick();


    /**
     * Filled once by the static block; matchesExcludedActivity compares each entry with the
     * activity's local class name using equals.
     */
    private static final List<String>   whitelistedActivities = new ArrayList<>();

    static {
        whitelistedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only InstanceHolder creates the instance.
     */
    private AppLifecycleMonitor() {}

    // 每 10 秒累加计数并重新调度自身
    private void onTick() {
        // The step of 10 matches the 10000 ms delay below.
        tickCounter += 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String tickLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + tickCounter;

        // Reschedules itself, so ticks repeat every 10 s until onActivityStarted removes
        // tickRunnable.
        ThreadHandlers.postToMainThreadDelayed(tickRunnable, 10000);
    }


    /**
     * True for a whitelisted local class name. Otherwise, when the full class name contains
     * statConst66, it calls a static method on the class named by statConst63 that takes an
     * Activity. Any exception from lookup or invoke, including the NullPointerException from
     * unboxing a null result, is printed and the result is false.
     */
    private boolean matchesExcludedActivity(Activity activity) {
        // 白名单内的页面直接排除
        if (whitelistedActivities.contains(activity.getLocalClassName())) {
            return true;
        }

        // 命中特定类名时，通过反射调用静态方法判断
        if (activity.getClass().getName().contains(StatConstants.statConst66)) {
            try {
                Class<?> targetClass = Class.forName(StatConstants.statConst63);
                Method checkMethod = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class);
                return (boolean) checkMethod.invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }


    /**
     * Static accessors take the instance explicitly rather than reading the singleton.
     */
    public static long getBackgroundStartTime(AppLifecycleMonitor appLifecycleMonitor) {
        return appLifecycleMonitor.backgroundStartTime;
    }

    public static long getForegroundStartTime(AppLifecycleMonitor appLifecycleMonitor) {
        return appLifecycleMonitor.foregroundStartTime;
    }

    public void registerLifecycleCallbacks(Application application) {
        // Each call registers another callback object, and each registered object updates the same
        // counters.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                String className = activity.getLocalClassName();

                // Only activities whose local class name contains one of two decoded substrings go
                // to ActivityStack, and not the one the activity provider names as ignored.
                if (className.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || className.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getActivityProvider().getIgnoredActivityName(), className)) {
                        return;
                    }
                    ActivityStack.getInstance().onActivityCreated(activity, null);

                }

                // 进入主页时清除后台时间点
                if (activity instanceof MainActivity) {
                    // Clears any recorded background time, so the next zero-to-one start skips the
                    // return-from-background branch.
                    backgroundStartTime = -1;
                    // While the saved flag is false, start is reported and the privacy policy
                    // check runs; its onLoad hands over to AppStarter, and state changes are
                    // ignored.
                    if (!(UserSettings.getInstance().getSavedFlag())) {
                        StatsReporter.reportStart();
                        PrivacyPolicyManager.getInstance().checkAndShowPolicy(activity, new LoadStateListener() {
                            @Override
                            public void onLoad() {
                                AppStarter.getInstance().onPrivacyAgreed();
                            }

                            @Override
                            public void onStateChange(int state) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                // Android starts the next activity before stopping the previous one, so moving
                // from A to B goes 1, 2, 1 and never reaches zero.
                resumedCount++;
                if (resumedCount == 1) {
                    UsageTimer.getInstance().start();
                    // 记录进入前台的时间点
                    foregroundStartTime = System.currentTimeMillis();

                    // 从后台返回前台
                    if (backgroundStartTime != -1) {
                        String excludedMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + isActivityExcluded(AppLifecycleMonitor.this, activity);

                        if (!isActivityExcluded(AppLifecycleMonitor.this, activity)) {
                            // The cached value is seconds; multiplying by 1000L keeps the product
                            // a long. A negative result is replaced by statLong01.
                            long durationMillis = UserSettings.getInstance().getCachedInt() * 1000L;
                            if (durationMillis < 0) {
                                durationMillis = StatConstants.statLong01;
                            }

                            // 后台停留超过阈值且开关满足时跳转页面
                            if ((foregroundStartTime - backgroundStartTime) > durationMillis
                                    && UserSettings.getInstance().isSavedTrueByDefault()
                                    && UserSettings.getInstance().getSavedFlag()) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                StringDecoder.decode(new byte[]{}, new byte[]{});

                                if (!ComponentManager.Companion.getInstance().getAdProvider().isNavigationBlocked()) {
                                    // withTransition(0, 0) requests no enter or exit animation.
                                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withTransition(0, 0)
                                            .navigation(activity);
                                }
                            }
                        }
                        // Reset so a later start without a new stop does not trigger the route
                        // again.
                        backgroundStartTime = -1;
                    }
                    // Removes any pending delayed task and tick on every foreground start, whether
                    // or not they were posted.
                    ThreadHandlers.removeMainThreadCallbacks(delayedTask);
                    ThreadHandlers.removeMainThreadCallbacks(tickRunnable);
                    // Excluded activities skip the foreground notifications to the ad provider and
                    // StatsReporter.
                    if (!isActivityExcluded(AppLifecycleMonitor.this, activity)) {

                        ComponentManager.Companion.getInstance().getAdProvider().onAppForeground();
                        StatsReporter.notifyForeground();
                    }

                }
            }


            @Override
            public void onActivityResumed(Activity activity) {
                // Forwarded for every activity, unlike onActivityCreated, which filters by class
                // name.
                ActivityStack.getInstance().onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                // Reaching zero means the last started activity has stopped.
                resumedCount--;
                if (resumedCount == 0) {

                    UsageTimer.getInstance().stop();
                    // 记录进入后台的时间点
                    backgroundStartTime = System.currentTimeMillis();
                    // Reads the flag and seconds straight from DefaultPreferences, with defaults
                    // false and 0.
                    DefaultPreferences preferenceStore2 = DefaultPreferences.getInstance(AppHelper.getApplication());
                    boolean savedFlag = preferenceStore2.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int cachedInt = preferenceStore2.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String flagMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + savedFlag + cachedInt;

                    // Posting needs the flag false, the remote agreement switch off and a positive
                    // value; with 5, delayedTask runs after 5000 ms and ticks start after 10 s.
                    if (!savedFlag && !UserSettings.getInstance().isRemoteAgreementEnabled() && cachedInt > 0) {
                        ThreadHandlers.postToMainThreadDelayed(delayedTask, cachedInt * 1000);
                        ThreadHandlers.postToMainThreadDelayed(tickRunnable, 10000);

                    }
                    // Sent on every transition to zero, with no exclusion check.
                    ComponentManager.Companion.getInstance().getAdProvider().onAppBackground();

                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                // Forwarded for every activity.
                ActivityStack.getInstance().onActivityDestroyed(activity);
            }
        });
    }
    public static AppLifecycleMonitor getInstance() {
        return instance;
    }

    /**
     * Post-increment returns the old value: from 2 it returns 2 and leaves 3.
     */
    public static int incrementCount(AppLifecycleMonitor monitor) {
        return monitor.resumedCount++;
    }

    public static int getResumedCount(AppLifecycleMonitor monitor) {
        return monitor.resumedCount;
    }

    /**
     * Post-decrement returns the old value: from 2 it returns 2 and leaves 1.
     */
    public static int decrementCount(AppLifecycleMonitor monitor) {
        return monitor.resumedCount--;
    }

    public static boolean isActivityExcluded(AppLifecycleMonitor instance, Activity activity) {
        return instance.matchesExcludedActivity(activity);
    }

    /**
     * The assignment expression returns the new value.
     */
    public static long setForegroundStartTime(AppLifecycleMonitor instance, long currentTimeMillis) {
        return instance.foregroundStartTime = currentTimeMillis;
    }

    public static Runnable getDelayedTask(AppLifecycleMonitor instance) {
        return instance.delayedTask;
    }

    public static long setBackgroundStartTime(AppLifecycleMonitor instance, long l) {
        return instance.backgroundStartTime = l;
    }

    public static Runnable getTickRunnable(AppLifecycleMonitor instance) {
        return instance.tickRunnable;
    }

    /**
     * Holds the single instance, created when this class initialises.
     */
    public static class InstanceHolder {
        private static final AppLifecycleMonitor instance = new AppLifecycleMonitor();

        private InstanceHolder() {}

        public static AppLifecycleMonitor getInstance() {
            return instance;
        }
    }
}
