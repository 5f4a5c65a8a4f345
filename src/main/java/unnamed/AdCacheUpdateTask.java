/*
 * Runnable that LoadCallbackImpl.onResult posts to the main thread. It passes the owning
 * listener's UserSessionManager, the parsed AdInfo2 and the request outcome to
 * UserSessionManager.applyConfigOf. By then the callback has already copied the outcome into the
 * info's isValid field.
 */
package unnamed;

import java.io.PrintStream;

public class AdCacheUpdateTask implements Runnable {
    public final LoadCallbackImpl owner;
    public final boolean success;

    public AdCacheUpdateTask(LoadCallbackImpl loadCallbackImpl, boolean z) {
        this.owner = loadCallbackImpl;
        this.success = z;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        LoadCallbackImpl loadCallbackImpl = this.owner;
        UserSessionManager.applyConfigOf(loadCallbackImpl.parent.userInfo, loadCallbackImpl.info, this.success);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470246L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
