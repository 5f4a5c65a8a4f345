/*
 * Runs one periodic check on accumulated usage and ends the splash flow when a limit is reached.
 * run logs entry and delegates to runCheckIfEnabled, which proceeds to the usage check only when
 * AppStateTracker reports version code 1 and otherwise logs and calls onSplashFinish at once. The
 * usage check adds a fixed step to the shared UsageTracker total, reads its count, and dismisses
 * the AntiAddictionManager listener before finishing the splash once either limit is met.
 */
package unnamed;

public class CacheCheckTask extends PeriodicTask {

    /**
     * Count threshold: the limit branch runs once the tracker count is 15 or more.
     */
    private static final int MAX_RETRY_COUNT = 15;
    /**
     * 1 * 60 * 60 * 1000 = 3,600,000 ms, well within int range.
     */
    private static final int ONE_HOUR_MS = 1 * 60 * 60 * 1000;

    private void checkAndClearCache() {
        long startTime = System.currentTimeMillis();

        // Each run adds 10,000 to the tracker total; starting from zero, the total reaches
        // 3,600,000 on the 360th run.
        long totalElapsed = UsageTracker.getInstance().addToTotal(10000);
        int retryCount = UsageTracker.getInstance().getCount();

        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                + totalElapsed
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logInfo(logTag, logMessage + retryCount);
        
        // Either limit alone is enough: the branch runs if the count has reached 15 even while the
        // total is still below an hour.
        if (retryCount >= MAX_RETRY_COUNT || totalElapsed >= ONE_HOUR_MS) {
            // The listener is dismissed before the log and onSplashFinish, so it is already gone
            // by the time the splash flow ends.
            AntiAddictionManager.getInstance().getListener().dismiss();
            
            String clearTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String clearMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(clearTag, clearMessage);
            onSplashFinish();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void runCheckIfEnabled() {
        long startTime = System.currentTimeMillis();

        int versionCode = AppStateTracker.getInstance().getVersionCode();
        // Any version code other than 1 skips the usage check and finishes the splash flow
        // straight away.
        if (versionCode == 1) {
            checkAndClearCache();
        } else {
            String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(logTag, logMessage);
            onSplashFinish();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String enterMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logInfo(tag, enterMessage);

        runCheckIfEnabled();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
