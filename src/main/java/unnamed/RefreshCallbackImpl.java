/*
 * Callback that records a request outcome in a ReportConfig's enabledOverride field. It then posts
 * an AdCacheRefreshTask, so that UserSessionManager.applyResultOf runs on the main thread with
 * this manager, this config and the same outcome.
 */
package unnamed;

import java.io.PrintStream;

public class RefreshCallbackImpl implements AdRequester.Callback2 {
    public final ReportConfig config;
    public final UserSessionManager manager;

    public RefreshCallbackImpl(UserSessionManager adContextInfoer, ReportConfig reportConfig) {
        this.manager = adContextInfoer;
        this.config = reportConfig;
    }

    @Override
    public void onResult(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        ReportConfig reportConfig = this.config;
        // Written before posting, so the config already holds the outcome when the main-thread
        // task reads it.
        reportConfig.enabledOverride = z;
        ThreadHandlers.postToMainThread(new AdCacheRefreshTask(this, z));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470246L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
