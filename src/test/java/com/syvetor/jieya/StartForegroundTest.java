/*
 * Drives MainActivity through resume, stop and restart while reading the lifecycle monitor's
 * resumed count and background start time. The time is -1 in the foreground and a positive
 * timestamp once the app goes to the background. After the return, the ad provider must block
 * navigation and no activity may have been started.
 */
package com.syvetor.jieya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AppLifecycleMonitor;

/** Foreground and background: the start's lifecycle monitor counts the started activities. */
@RunWith(RobolectricTestRunner.class)
public class StartForegroundTest {

    @Test
    public void monitorTracksTheBackgroundStayAndKeepsTheHotStartOffWhileAdsAreOff() {
        AppLifecycleMonitor monitor = AppLifecycleMonitor.getInstance();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, AppLifecycleMonitor.getResumedCount(monitor));
        // A background start time of -1 means the app has not been in the background since it came
        // forward.
        assertEquals(-1, AppLifecycleMonitor.getBackgroundStartTime(monitor));

        // Pausing and stopping the only activity drops the count to 0 and records when the
        // background stay began.
        controller.pause().stop();
        assertEquals(0, AppLifecycleMonitor.getResumedCount(monitor));
        assertTrue(AppLifecycleMonitor.getBackgroundStartTime(monitor) > 0);

        // Backdating the background start to 1 makes the return look like a very long stay in the
        // background.
        AppLifecycleMonitor.setBackgroundStartTime(monitor, 1L);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains activities started so far, so the final null check sees only what the return
        // itself started.
        while (app.getNextStartedActivity() != null) {
        }
        controller.start().resume();

        assertEquals(1, AppLifecycleMonitor.getResumedCount(monitor));
        assertEquals(-1, AppLifecycleMonitor.getBackgroundStartTime(monitor));
        // this start's AdRequest keeps ads off, so the ad provider blocks the hot-start page
        assertTrue(ComponentManager.Companion.getInstance().getAdProvider().isNavigationBlocked());
        // Nothing started on return: with ads off, the hot-start page stays closed even after the
        // long background stay.
        assertNull(app.getNextStartedActivity());
    }
}
