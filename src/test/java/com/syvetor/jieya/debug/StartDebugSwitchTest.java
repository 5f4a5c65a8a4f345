package com.syvetor.jieya.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.Flags;

/**
 * Issue 7, debug panel: a debug build's main screen opens the panel (DebugMenuLauncher). Its permission is hidden (""),
 * which no manifest declares: PermissionUtils says so and, with nothing left to ask, answers granted, so the pages are
 * built (the release debug manager keeps none). The page the framework takes from the main service, JYDebug's switch,
 * flips the stored debug flag.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDebugSwitchTest {

    private static long hiddenPermissionAsked() {
        return ShadowLog.getLogsForTag("PermissionUtils").stream()
                .filter(log -> log.msg.equals("U should add the permission of  in manifest.")).count();
    }

    @Test
    public void debugBuildOpensThePanelAndTheMainServiceSwitchFlipsTheDebugFlag() {
        Robolectric.buildActivity(MainActivity.class).setup();
        long asked = hiddenPermissionAsked();
        Robolectric.buildActivity(MainActivity.class).setup();
        long byMainScreen = hiddenPermissionAsked() - asked; // the main screen's own permission requests

        Flags.isDebugMode = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked + 2 * byMainScreen + 1, hiddenPermissionAsked());

        DebugModel model = ComponentManager.Companion.getInstance().getDebugProvider().getDebugModel();
        assertEquals(1, model.getItems().size());
        DebugModelItemSwitchFac.DebugModelItemSwitch row = (DebugModelItemSwitchFac.DebugModelItemSwitch) model.getItems().get(0);
        assertFalse(row.isChecked());
        row.toggle(activity);
        assertTrue(JYDebug.isDebugEnabled());
        assertTrue(((DebugModelItemSwitchFac.DebugModelItemSwitch) JYDebug.createDebugModel().getItems().get(0)).isChecked());
        row.toggle(activity);
        assertFalse(JYDebug.isDebugEnabled());
    }
}
