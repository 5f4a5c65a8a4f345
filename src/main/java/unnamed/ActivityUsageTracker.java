/*
 * Measures how long activities stay in use once a given target Activity has been resumed, and
 * counts per day how often that Activity starts. Lifecycle callbacks drive it: onActivityResumed
 * lazily creates a PollingTimer and opens a measuring window, onActivityStopped at level 0 marks
 * the window for closing, and onActivityStarted bumps the daily count. Each timer run goes through
 * UsageReportTask, which records the elapsed time and counters and hands them to a background
 * ReportTask. It then posts the tick runnable to the main thread to restart the window. The count
 * and its day of year persist in a PreferenceStore.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

/**
 * Activity 使用时长跟踪器
 */
public class ActivityUsageTracker {
    public static final String TAG = StringDecoder.decode(new byte[] {},new byte[] {});
    public static final String PREFIX_ENTRY = StringDecoder.decode(new byte[] {},new byte[] {});
    public static final String PREFIX_STATE = StringDecoder.decode(new byte[] {},new byte[] {});

    // 要忽略的 Activity 名称列表
    public static final String[] IGNORED_ACTIVITIES = new String[] {};

    // 定时器周期（毫秒）- 3分钟
    private static final int PERIOD_MS = 180000;

    // 定时器首次延迟（毫秒）- 1分钟
    private static final int DELAY_MS = 60000;

    /**
     * Created in init(); holds the daily count and the day of year it belongs to.
     */
    private PreferenceStore prefs;
    /**
     * Null until the target Activity is first resumed; isTimerRunning only checks for non-null,
     * and nothing in this class sets it back to null, so once created every later callback is
     * processed.
     */
    private PollingTimer timer;
    /**
     * Compared with the activity's canonical class name, not its simple name.
     */
    private final String targetActivity; // 从调用处传入
    /**
     * One instance created in the constructor, so getTickRunnable hands out the same object every
     * time.
     */
    private final Runnable tickRunnable;

    /**
     * Epoch millis when the current measuring window began; 0 means no window is open, which makes
     * the next onActivityResumed open one.
     */
    private long startTime = 0;
    /**
     * Length of the current window as last measured, refreshed on stop, resume and each report;
     * updateStartTime zeroes it.
     */
    private long elapsedMs = 0;
    /**
     * Compared with today's DAY_OF_YEAR to detect a new day; the same day number in a later year
     * is not seen as a change.
     */
    private int dayOfYear;
    private int dailyCount;
    /**
     * Set by onActivityStopped at level 0 so the next onTick zeroes startTime instead of
     * restarting it, leaving the window closed until a later resume.
     */
    private boolean pendingStart = false;

    /**
     * 构造函数
     * @param targetActivity 目标 Activity 的完整类名
     */
    public ActivityUsageTracker(String targetActivity) {
        this.targetActivity = targetActivity;
        // Assigned after targetActivity; init() runs last and needs AppBootstrap's application
        // context to open the store.
        this.tickRunnable = () -> onTick();
        // 读取已保存的计数
        init();
    }

    /**
     * 检查是否为目标 Activity
     */
    private boolean isTargetActivity(Activity activity) {
        long t0 = System.currentTimeMillis();
        // Exact match, so a subclass of the target or another class with the same simple name does
        // not count.
        boolean result = activity.getClass().getCanonicalName().equals(targetActivity);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return result;
    }

    /**
     * 检查是否为要忽略的 Activity
     */
    private boolean isIgnored(String activityName) {
        long t0 = System.currentTimeMillis();
        // Substring match on the simple name, so an entry matches every activity whose name
        // contains it; with IGNORED_ACTIVITIES empty as declared, the loop body never runs and the
        // result is false.
        for (String ignored : IGNORED_ACTIVITIES) {
            if (activityName.contains(ignored)) {
                long t1 = System.currentTimeMillis();
                if ((t1 - t0) > 1710758469985L) {
                    System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                return true;
            }
        }
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return false;
    }

    /**
     * 更新计时开始时间
     */
    private void updateStartTime() {
        long t0 = System.currentTimeMillis();
        // After a level-0 stop the window is closed (startTime 0) so the next resume opens a fresh
        // one; otherwise a new window starts now, which makes each report cover only the time
        // since the previous tick.
        if (pendingStart) {
            pendingStart = false;
            startTime = 0;
        } else {
            startTime = System.currentTimeMillis();
        }
        elapsedMs = 0;
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * 记录使用时长并上报
     */
    private void recordUsage() {
        long t0 = System.currentTimeMillis();
        // Elapsed time and the day rollover are settled and saved before the ReportTask is built,
        // and it receives both as primitive copies, so later field changes do not alter what it
        // sends.
        elapsedMs = elapsedSinceStart();
        // false only rolls the day over (the count becomes 1 on a new day); it never increments.
        updateDailyCount(false);
        saveCounters();
        BackgroundExecutor.runInBackground(new ReportTask(elapsedMs, dailyCount));
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * 检查定时器是否在运行
     */
    private boolean isTimerRunning() {
        long t0 = System.currentTimeMillis();
        boolean running = timer != null;
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return running;
    }

    /**
     * 获取 tick 任务
     */
    public static Runnable getTickRunnable(ActivityUsageTracker tracker) {
        long t0 = System.currentTimeMillis();
        Runnable runnable = tracker.tickRunnable;
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return runnable;
    }

    /**
     * 计算从开始计时起经过的时间
     */
    private long elapsedSinceStart() {
        long t0 = System.currentTimeMillis();
        // Example: startTime 1,000,000 and now 1,180,000 give 180,000 ms, one full timer period.
        long elapsed = System.currentTimeMillis() - startTime;
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return elapsed;
    }

    /**
     * 上报使用时长
     */
    public static void reportUsage(ActivityUsageTracker tracker) {
        long t0 = System.currentTimeMillis();
        tracker.recordUsage();
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * 初始化存储并读取计数
     */
    private void init() {
        long t0 = System.currentTimeMillis();
        prefs = new PreferenceStore(AppBootstrap.getAppContext(), StringDecoder.decode(new byte[] {},new byte[] {}));
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[] {},new byte[] {}));
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[] {},new byte[] {}));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The reset happens only in memory; it reaches storage at the next saveCounters.
        if (dayOfYear != currentDay) {
            dailyCount = 0;
            dayOfYear = currentDay;
        }
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * 保存计数器
     */
    private void saveCounters() {
        long t0 = System.currentTimeMillis();
        // Count and day are written together so init reads back a matching pair.
        prefs.putInt(StringDecoder.decode(new byte[] {},new byte[] {}), dailyCount);
        prefs.putInt(StringDecoder.decode(new byte[] {},new byte[] {}), dayOfYear);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * 更新每日计数
     */
    private void updateDailyCount(boolean increment) {
        long t0 = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: stored day 40 with count 3; a start on day 40 gives 4, while any call on day 41
        // sets count 1 and day 41, whatever increment is.
        if (dayOfYear == currentDay) {
            if (increment) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            dayOfYear = currentDay;
        }
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * 获取累计停留秒数
     */
    private int getElapsedSeconds() {
        long t0 = System.currentTimeMillis();
        // Integer division truncates: 179,999 ms gives 179 s.
        int seconds = (int) (elapsedMs / 1000);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return seconds;
    }

    /**
     * 定时任务回调
     */
    private void onTick() {
        long t0 = System.currentTimeMillis();
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
        // Runs on the main thread because UsageReportTask posts it there, so the window restart
        // happens on the same thread as the lifecycle callbacks.
        updateStartTime();
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * Does nothing before the timer exists; otherwise it always refreshes elapsedMs and logs it.
     * Only at level 0 does a non-ignored activity close the window; other levels leave it open.
     */
    public void onActivityStopped(Activity activity, int level) {
        long t0 = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1710758469985L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return;
        }

        elapsedMs = elapsedSinceStart();

        if (level == 0) {
            String activityName = activity.getClass().getSimpleName();
            if (isIgnored(activityName)) {
                LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + activity.getClass().getSimpleName());
                long t2 = System.currentTimeMillis();
                if ((t2 - t0) > 1710758469985L) {
                    System.out.println((t2 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                return;
            }
            LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
            // Set before timer.tick() so a tick that follows sees the flag and closes the window
            // rather than restarting it.
            pendingStart = true;
            timer.tick();
        }
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + getElapsedSeconds() + StringDecoder.decode(new byte[] {},new byte[] {}));

        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * Only starts of the target are counted; the count is saved at once, so it persists even if no
     * report ever runs.
     */
    public void onActivityStarted(Activity activity) {
        long t0 = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1710758469985L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    public void onActivityResumed(Activity activity, int level) {
        long t0 = System.currentTimeMillis();

        // The timer is created once, on the target's first resume: first run after 60 s, then
        // every 180 s.
        if (timer == null && isTargetActivity(activity)) {
            timer = new PollingTimer();
            timer.start(new UsageReportTask(), DELAY_MS, PERIOD_MS);
            LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
        }

        // From here on a resume of any activity is handled, not only the target's.
        if (isTimerRunning()) {
            LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
            // An open window is kept and only its elapsed time refreshed; a closed one (first
            // resume, or after a level-0 stop) is reopened unless the activity is ignored, and the
            // timer is asked to scheduleNext.
            if (startTime != 0) {
                elapsedMs = elapsedSinceStart();
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + getElapsedSeconds() + StringDecoder.decode(new byte[] {},new byte[] {}));
            } else {
                String activityName = activity.getClass().getSimpleName();
                if (!isIgnored(activityName)) {
                    startTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.scheduleNext();
                    }
                    LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                } else {
                    LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + activityName);
                }
            }
        }

        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1710758469985L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * Timer task: reports first, then posts the shared tick runnable to the main thread, so the
     * values are captured before the window is restarted.
     */
    public class UsageReportTask implements Runnable {
        private UsageReportTask() {
        }

        @Override
        public void run() {
            long t0 = System.currentTimeMillis();
            reportUsage(ActivityUsageTracker.this);
            ThreadHandlers.postToMainThread(getTickRunnable(ActivityUsageTracker.this));
            long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1710758469984L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
        }
    }
}
