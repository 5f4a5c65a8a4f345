/*
 * Keeps one process-wide account and anti-addiction front end that records the foreground
 * activity, exposes stored account fields and drives the login dialog flow. getInstance builds the
 * single instance and attaches its built-in exit task before publishing it. init must then be
 * called with the Application to set the anti-addiction sandbox, observe process foreground and
 * background changes, and track activities through lifecycle callbacks. The app id, channel id and
 * version name come from UsageTracker only when getVersionCode reports 2; otherwise they are null.
 * login and setStateListener share one lazily created LoginFlowController held in authHelper,
 * which createSpec and getAuthHelperOf hand out.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.pack.AntiHelper;

/**
 * Implements both AccountSdk and AdProvider. The constructor is private and only getInstance calls
 * it, so this object and getInstance() are always the same instance.
 */
public class AppStateTracker implements AccountSdk, AdProvider {
    /**
     * Last activity passed to onActivityCreated, onActivityStarted or onActivityResumed. It is
     * null until init has run and an activity has fired one of those callbacks, and it is not
     * cleared on stop or destroy.
     */
    private Activity currentActivity;
    /**
     * Exit callback returned by getCurrentAccount. getInstance sets it to exitTask, and
     * setExitTask can later replace it with any listener, including null.
     */
    private ReadyListener exitCallback;
    /**
     * Built-in exit action: it writes a warning through AppLog and then calls AppUtils.exitApp, so
     * the log line goes out before the app is shut down.
     */
    private final ReadyListener exitTask = () -> {
        long time = System.currentTimeMillis();
        // 退出应用前记录日志
        AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppUtils.exitApp();
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    };
    /**
     * Written by setDebugMode and returned by isLoggedIn. It starts as true, so isLoggedIn reports
     * true before any setter runs.
     */
    private boolean enabled = true;
    private final static String emptyString = "";
    /**
     * Shared login flow, created on the first call to login or setStateListener. createSpec and
     * getAuthHelperOf return null before that.
     */
    private LoginDialogFlow authHelper;
    /**
     * Declared volatile so the double-checked locking in getInstance does not let another thread
     * see a partly built instance.
     */
    private static volatile AccountSdk instance;
    /**
     * Written by setLogEnabled and read by isRealNameRequired; it defaults to true.
     */
    private boolean autoLogin = true;
    /** 是否是测试模式 */
    private boolean blocked = false;
    /**
     * Written by setOnline and read by isChecked; it stays false until set.
     */
    private boolean checked = false;

    private AppStateTracker() {
    }

    /**
     * Static setter used by the anonymous lifecycle callbacks. It returns the same activity it
     * stored, so a caller can chain the call.
     */
    public static Activity setCurrentActivity(AppStateTracker tracker, Activity activity) {
        long time = System.currentTimeMillis();
        tracker.currentActivity = activity;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return activity;
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static AccountSdk getInstance() {
        long time = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AppStateTracker.class) {
                if (instance == null) {
                    AppStateTracker appUsageEngine = new AppStateTracker();
                    // The exit task is attached before the instance is assigned, so no caller of
                    // getInstance can see exitCallback still null.
                    appUsageEngine.setExitTask(appUsageEngine.exitTask);
                    instance = appUsageEngine;
                }
            }
        }
        AccountSdk result = instance;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * True only when getVersionCode returns 2, which happens when UsageTracker reports a stored
     * value. This gates the three getters backed by UsageTracker.
     */
    private boolean isAuthorized() {
        long time = System.currentTimeMillis();
        boolean result = getVersionCode() == 2;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Static accessor that lets the anonymous UpdateCallback in login read authHelper at the
     * moment the callback runs.
     */
    public static LoginDialogFlow getAuthHelperOf(AppStateTracker tracker) {
        long time = System.currentTimeMillis();
        LoginDialogFlow result = tracker.authHelper;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public String getAppId() {
        long time = System.currentTimeMillis();
        // Example: with a stored value present, getVersionCode is 2 and the name from UsageTracker
        // is returned. With only a count present it is 1, and the result is null.
        if (isAuthorized()) {
            String result = UsageTracker.getInstance().getName();
            time = System.currentTimeMillis() - time;
            if (time > 1710758469940L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public boolean isInitialized() {
        long time = System.currentTimeMillis();
        // Returns the flag set by setTestMode, not any initialisation state. login reads it
        // through getInstance() to choose the report path.
        boolean result = blocked;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 获取渠道ID
     */
    @Override
    public String getChannelId() {
        long time = System.currentTimeMillis();
        // Same gate as getAppId: the status from UsageTracker is returned only at version code 2,
        // otherwise null.
        if (isAuthorized()) {
            String result = UsageTracker.getInstance().getStatus();
            time = System.currentTimeMillis() - time;
            if (time > 1710758469940L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public void setDebugMode(boolean value) {
        long time = System.currentTimeMillis();
        this.enabled = value;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isRealNameRequired() {
        long time = System.currentTimeMillis();
        boolean result = autoLogin;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isChecked() {
        long time = System.currentTimeMillis();
        boolean result = checked;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }


    /**
     * 获取当前版本名称
     */
    @Override
    public String getVersionName() {
        long time = System.currentTimeMillis();
        // Gated like getAppId: the saved value from UsageTracker is returned only at version code
        // 2, otherwise null.
        if (isAuthorized()) {
            String result = UsageTracker.getInstance().getSavedValue();
            time = System.currentTimeMillis() - time;
            if (time > 1710758469940L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }


    /**
     * 初始化：设置沙盒环境，注册进程生命周期观察者和
     * {@link Application.ActivityLifecycleCallbacks}
     *
     * @param application 你的应用
     */
    @Override
    public void init(Application application) {
        long time = System.currentTimeMillis();
        // 根据调试配置设置沙盒环境
        setSandbox(AppBootstrap.isDebugConfig());
        /**
         * 处理前台和后台的切换
         */
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AntiHelper.getInstance());
        // Each call to init registers another set of these callbacks. Only the created, started
        // and resumed events update currentActivity.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long time = System.currentTimeMillis();
                AppStateTracker.setCurrentActivity(AppStateTracker.this, activity);
                time = System.currentTimeMillis() - time;
                if (time > 1710758469939L)
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            // The destroyed, paused, save-state and stopped events store nothing, so
            // currentActivity keeps the last activity recorded until another one is created,
            // started or resumed.
            @Override
            public void onActivityDestroyed(Activity activity) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1710758469939L)
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1710758469939L)
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onActivityResumed(Activity activity) {
                long time = System.currentTimeMillis();
                AppStateTracker.setCurrentActivity(AppStateTracker.this, activity);
                time = System.currentTimeMillis() - time;
                if (time > 1710758469939L)
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1710758469939L)
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onActivityStarted(Activity activity) {
                long time = System.currentTimeMillis();
                AppStateTracker.setCurrentActivity(AppStateTracker.this, activity);
                time = System.currentTimeMillis() - time;
                if (time > 1710758469939L)
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1710758469939L)
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getVersionCode() {
        // The checks run in order. A stored value gives 2 even if a count also exists, a count
        // alone gives 1, and neither gives 0.
        long time = System.currentTimeMillis();
        if (UsageTracker.getInstance().hasStoredValue()) {
            time = System.currentTimeMillis() - time;
            if (time > 1710758469940L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 2;
        }
        if (UsageTracker.getInstance().hasCount()) {
            time = System.currentTimeMillis() - time;
            if (time > 1710758469940L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1;
        }
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public Activity getCurrentActivity() {
        long time = System.currentTimeMillis();
        Activity result = currentActivity;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public boolean login(GameAccountLoginCallback appLogin) {
        long time = System.currentTimeMillis();
        // Builds the shared flow lazily. setStateListener uses the same field, so whichever runs
        // first creates it and both then act on one object.
        if (authHelper == null) authHelper = new LoginFlowController();
        // If a dialog is already on screen, the call only logs and returns false, so repeated
        // calls do not open a second dialog.
        if (authHelper.isDialogShowing()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            time = System.currentTimeMillis() - time;
            if (time > 1710758469940L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // With a stored value, the callback goes to authHelper.onError and login returns true.
        // This is the only path that returns true.
        if (UsageTracker.getInstance().hasStoredValue()) {
            authHelper.onError(appLogin);
            time = System.currentTimeMillis() - time;
            if (time > 1710758469940L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // getInstance() is this object, so this tests the setTestMode flag. When it is set, a
        // report is sent with the DeviceInfo3 device id passed as both id arguments, and login
        // continues only through onDownload.
        if (getInstance().isInitialized()) {
            authHelper.onReport(new UpdateCallback() {
                @Override
                public void onNeutralAction() {
                    long time = System.currentTimeMillis();
                    time = System.currentTimeMillis() - time;
                    if (time > 1710758469939L)
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onDownload(String string) {
                    long time = System.currentTimeMillis();
                    // onStart runs only when the string from the report equals the decoded
                    // constant. Any other value, and every other callback method, ends the flow
                    // with nothing done.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(string)) {
                        AppStateTracker.getAuthHelperOf(AppStateTracker.this).onStart(appLogin);
                    }
                    time = System.currentTimeMillis() - time;
                    if (time > 1710758469939L)
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void onNegativeAction() {
                    long time = System.currentTimeMillis();
                    time = System.currentTimeMillis() - time;
                    if (time > 1710758469939L)
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSuccess() {
                    long time = System.currentTimeMillis();
                    time = System.currentTimeMillis() - time;
                    if (time > 1710758469939L)
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onFailure() {
                    long time = System.currentTimeMillis();
                    time = System.currentTimeMillis() - time;
                    if (time > 1710758469939L)
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, DeviceInfo3.getDeviceId(Utils.getApp()), DeviceInfo3.getDeviceId(Utils.getApp()));
        } else {
            // Without the test-mode flag, the login dialog flow starts at once with the caller's
            // callback.
            authHelper.onStart(appLogin);
        }
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both the report path and the direct path return false, so false does not mean login
        // failed; the outcome arrives later through appLogin.
        return false;
    }

    @Override
    public void setExitTask(ReadyListener listener) {
        long time = System.currentTimeMillis();
        this.exitCallback = listener;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public LoginDialogFlow createSpec() {
        long time = System.currentTimeMillis();
        LoginDialogFlow result = authHelper;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void setLogEnabled(boolean value) {
        long time = System.currentTimeMillis();
        this.autoLogin = value;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setOnline(boolean value) {
        long time = System.currentTimeMillis();
        this.checked = value;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setStateListener(AdEventInfo listener) {
        long time = System.currentTimeMillis();
        // Also created lazily here, so a listener can be registered before any login. The listener
        // is passed to onClick on the same flow that login uses.
        if (authHelper == null) authHelper = new LoginFlowController();
        authHelper.onClick(listener);
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 是否进入沙盒环境
     *
     * @param status 环境状态
     */
    @Override
    public void setSandbox(boolean status) {
        long time = System.currentTimeMillis();
        // Delegates straight to AntiAddictionManager. init calls this with
        // AppBootstrap.isDebugConfig(), and a later call overrides that value.
        AntiAddictionManager.setEnabled(status);
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 是否已经登录
     *
     * @return true:已经登录
     */
    @Override
    public boolean isLoggedIn() {
        long time = System.currentTimeMillis();
        // Returns the flag written by setDebugMode, which defaults to true, rather than any result
        // from login.
        boolean result = enabled;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 获取当前退出登录的回调
     */
    @Override
    public ReadyListener getCurrentAccount() {
        long time = System.currentTimeMillis();
        // Returns exitTask unless setExitTask has replaced it.
        ReadyListener result = exitCallback;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 设置测试模式
     */
    @Override
    public void setTestMode(boolean blocked) {
        long time = System.currentTimeMillis();
        // Read back by isInitialized, which login consults to decide between the report path and
        // starting the dialog directly.
        this.blocked = blocked;
        time = System.currentTimeMillis() - time;
        if (time > 1710758469940L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
