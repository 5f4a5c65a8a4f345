/*
 * Keeps one current lifecycle strategy, a SplashLifecycle, and forwards splash and resume/pause
 * events to it. start stores the dialog controller, tells any previous strategy that its splash
 * finished, and then picks a new strategy from AppStateTracker. It picks SessionRefreshTask when
 * real-name is required, the version code is 2 and UsageTracker is not fully configured;
 * CacheCheckTask for a logged-in user with version code 1; and StartupTimer otherwise. The new
 * strategy gets onSplashShow at once. onResume and onPause do nothing until start has run once.
 */
package unnamed;

import java.util.Calendar;

public class AntiAddictionManager {

    public static boolean enabled = false;
    private static AntiAddictionManager instance;
    /**
     * The active strategy: null until the first start, and replaced on each later start.
     */
    private SplashLifecycle state;
    /**
     * The controller given to start; getListener returns it, and it is null before start.
     */
    private AntiDialogController listener;

    private AntiAddictionManager() {

    }

    public static void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        AntiAddictionManager.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AntiAddictionManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AntiAddictionManager();
        }
        AntiAddictionManager manager = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * All three conditions must hold. Because && stops early, UsageTracker is consulted, and its
     * log line written, only when real-name is required and the version code is exactly 2.
     */
    private boolean isAdAllowed() {
        long startTime = System.currentTimeMillis();
        boolean allowed = AppStateTracker.getInstance().isRealNameRequired()
                && AppStateTracker.getInstance().getVersionCode() == 2
                && isNotBlocked();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

    /**
     * Inverts UsageTracker.isFullyConfigured(): a fully configured tracker counts as blocked, and
     * this method then returns false.
     */
    private boolean isNotBlocked() {
        long startTime = System.currentTimeMillis();
        boolean blocked = UsageTracker.getInstance().isFullyConfigured();
        AppLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + blocked);
        boolean notBlocked = !blocked;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notBlocked;
    }

    public void onResume() {
        long startTime = System.currentTimeMillis();
        if(state != null) {
            state.onResume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May be called more than once; each call sends onSplashFinish to the old strategy before
     * replacing it.
     */
    public void start(AntiDialogController listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        if (state != null) {
            state.onSplashFinish();
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + AppStateTracker.getInstance().isRealNameRequired());
        AppLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + AppStateTracker.getInstance().isLoggedIn());
        // The version code is read here for the second branch, and isAdAllowed reads it again on
        // its own.
        int versionCode = AppStateTracker.getInstance().getVersionCode();
        // For example, real-name not required with a logged-in user and version 1 gives
        // CacheCheckTask. A logged-in user with version 2 but real-name not required falls through
        // to StartupTimer.
        if (isAdAllowed()) {
            state = new SessionRefreshTask();
            AppLog.logInfo(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else if(AppStateTracker.getInstance().isLoggedIn() && versionCode == 1) {
            state = new CacheCheckTask();
            AppLog.logInfo(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            state = new StartupTimer();
            AppLog.logInfo(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // state is non-null here, since every branch above assigns it.
        state.onSplashShow();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AntiDialogController getListener() {
        long startTime = System.currentTimeMillis();
        AntiDialogController currentListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentListener;
    }

    /**
     * True only when the isAdAllowed conditions hold and SessionRefreshTask.isNightTime() is
     * false; it reads AppStateTracker directly and does not need start to have run.
     */
    public boolean isAllowedNow() {
        long startTime = System.currentTimeMillis();
        boolean allowed = isAdAllowed() && !SessionRefreshTask.isNightTime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

    public void onPause() {
        long startTime = System.currentTimeMillis();
        if (state != null) {
            state.onPause();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
