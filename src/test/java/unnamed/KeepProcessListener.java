package unnamed;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Sensors' crash handler, set at the app's start, ends the process when no handler stood before it, so that one
 * exception in a background thread ended the whole test run: before any test, background exceptions are printed,
 * as the JVM does by default.
 */
public class KeepProcessListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
    }
}
