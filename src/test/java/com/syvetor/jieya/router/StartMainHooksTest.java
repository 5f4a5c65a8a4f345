package com.syvetor.jieya.router;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.jieya.permission.JYCheckPermissionActivity;
import com.syvetor.jieya.web.JYWebInterface;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** Issue 7, the main framework's hooks: MainActivity runs JYMainBusinessService's, the web pages get their interface. */
@RunWith(RobolectricTestRunner.class)
public class StartMainHooksTest {

    @Test
    public void mainActivityRequestsThePermissionsThroughTheMainService() {
        assertTrue(ComponentManager.Companion.getInstance().getWebService().createWebInterface() instanceof JYWebInterface);

        Robolectric.buildActivity(MainActivity.class).setup();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<String> started = new ArrayList<>();
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(JYCheckPermissionActivity.class.getName()));
        assertTrue(JYCheckPermissionActivity.mJYPermissionCallback instanceof PermissionRequestCallback);
        assertNotNull(ComponentManager.Companion.getInstance().getDebugProvider().getDebugModel());
    }
}
