/*
 * Runnable that RefreshCallbackImpl.onResult posts to the main thread. When it runs, it passes
 * that callback's manager, its config and the captured outcome to
 * UserSessionManager.applyResultOf, so the step after the asynchronous request completes happens
 * on the main thread.
 */
package unnamed;

import java.io.PrintStream;

public class AdCacheRefreshTask implements Runnable {
    public final RefreshCallbackImpl owner;
    /**
     * The same value has already been written to the config's enabledOverride before this task is
     * posted.
     */
    public final boolean success;

    public AdCacheRefreshTask(RefreshCallbackImpl refreshCallbackImpl, boolean z) {
        this.owner = refreshCallbackImpl;
        this.success = z;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        RefreshCallbackImpl refreshCallbackImpl = this.owner;
        UserSessionManager.applyResultOf(refreshCallbackImpl.manager, refreshCallbackImpl.config, this.success);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470246L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
