/*
 * Checks the hooks the main framework gives MainActivity and the web pages. The web service
 * creates a JYWebInterface, and a URL in the launching intent comes back as a sticky
 * PendingUrlEvent. The launch starts JYCheckPermissionActivity with a PermissionRequestCallback in
 * its static callback field, and the main business service then has a debug model.
 */
package com.syvetor.jieya.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.jieya.permission.JYCheckPermissionActivity;
import com.syvetor.jieya.web.JYWebInterface;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.PendingUrlEvent;

/** The main framework's hooks: MainActivity runs JYMainBusinessService's, the web pages get their interface. */
@RunWith(RobolectricTestRunner.class)
public class StartMainHooksTest {

    /**
     * EventBus subscriber that collects each delivered URL in order, so the test can assert
     * exactly one arrived.
     */
    public static class UrlListener {
        final List<String> urls = new ArrayList<>();

        /**
         * sticky = true also delivers the most recent PendingUrlEvent posted before registration,
         * not only later ones.
         */
        @Subscribe(sticky = true)
        public void onPendingUrl(PendingUrlEvent event) {
            urls.add(event.url);
        }
    }

    @Test
    public void mainActivityHandsTheMainServiceItsIntentReadinessAndPermissionRequest() {
        assertTrue(ComponentManager.Companion.getInstance().getWebService().createWebInterface() instanceof JYWebInterface);

        UrlListener listener = new UrlListener();
        EventBus.getDefault().register(listener);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("", "https://example.com/page");
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Idling runs the tasks posted during setup, so the event sent once the activity is ready
        // has arrived before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // the launching intent's URL comes back, once the activity is ready, as the sticky PendingUrlEvent
        assertEquals(List.of("https://example.com/page"), listener.urls);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<String> started = new ArrayList<>();
        // Drains every started intent because the permission activity need not be the first one;
        // the collected names become the assertion's failure message.
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(JYCheckPermissionActivity.class.getName()));
        // The static callback is set when the permission activity is requested, so it can be
        // checked without running that activity.
        assertTrue(JYCheckPermissionActivity.mJYPermissionCallback instanceof PermissionRequestCallback);
        assertNotNull(ComponentManager.Companion.getInstance().getMainBusinessService().getDebugModel());
    }
}
