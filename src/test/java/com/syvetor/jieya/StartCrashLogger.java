package com.syvetor.jieya;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The test host's default handler for uncaught exceptions, as a device has one: it logs the exception. Without it the
 * Sensors SDK's crash handler, finding none to hand on to, ends the test JVM (System.exit) on any background exception.
 */
public class StartCrashLogger extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("Uncaught exception in " + thread.getName());
            e.printStackTrace(System.out);
        });
    }
}
