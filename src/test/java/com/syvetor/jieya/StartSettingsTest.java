package com.syvetor.jieya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserSettings;

/**
 * Local settings: the Application's start counts the launch (openApp; the hidden keys are one key, so the
 * start's later stored numbers take its place), keeps the consent that MainActivity gives
 * (setPrivacyAgreed, here setSavedFlagTrue) and starts the Sensors SDK (SensorsReporter.init, here initSensors);
 * with no account signed in, nothing is synced (isSynced, here getStoredFlag).
 */
@RunWith(RobolectricTestRunner.class)
public class StartSettingsTest {

    @Test
    public void startKeepsLaunchCountConsentAndSyncState() {
        assertFalse(SensorsDataAPI.sharedInstance() instanceof SensorsDataAPIEmptyImplementation);
        assertEquals(1, UserSettings.getLaunchCount());
        assertFalse(UserSettings.getInstance().getSavedFlag());

        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(UserSettings.getInstance().getSavedFlag());
        assertFalse(UserSettings.getInstance().getStoredFlag());
    }
}
