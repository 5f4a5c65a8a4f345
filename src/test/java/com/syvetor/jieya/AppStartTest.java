/*
 * Checks under Robolectric that the Application's start fills the service locator, the component
 * manager and the bootstrap's config provider before any activity exists. It then checks that
 * building MainActivity through its full lifecycle brings it to RESUMED. The same step turns the
 * user settings' saved flag from false to true.
 */
package com.syvetor.jieya;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.jieya.router.JYMainBusinessService;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppBootstrap;
import unnamed.AppConfigProvider;
import unnamed.ConfigProvider;
import unnamed.ServiceLocator;
import unnamed.UserSettings;

/** The app's start: the Application fills the services and sets the ad SDK up; MainActivity starts the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndMainActivityResumes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JYApplication);
        assertTrue(ServiceLocator.get(AppConfigProvider.class) instanceof ConfigProvider);
        assertTrue(ComponentManager.Companion.getInstance().getMainBusinessService() instanceof JYMainBusinessService);
        assertNotNull(AppBootstrap.getConfigProvider());
        // Read before any activity is built, so a true here would mean the start alone had set the
        // flag.
        assertFalse(UserSettings.getInstance().getSavedFlag());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(controller.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        // The flag flips only across the activity's setup, so MainActivity is what sets it.
        assertTrue(UserSettings.getInstance().getSavedFlag());
    }
}
