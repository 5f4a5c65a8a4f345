package com.syvetor.jieya.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DebugManager;
import unnamed.Flags;

/**
 * Debug panel: a debug build's main screen opens the panel (DebugMenuLauncher). Its permission is hidden (""),
 * which no manifest declares: PermissionUtils, with nothing left to ask, answers granted, so the pages are built and
 * handed to the panel's manager (the release manager, which keeps none). The page the framework takes from the main
 * service, JYDebug's switch, flips the stored debug flag.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDebugSwitchTest {

    private static Object panelManager() throws ReflectiveOperationException {
        Field instance = DebugManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return instance.get(null);
    }

    @Test
    public void debugBuildOpensThePanelAndTheMainServiceSwitchFlipsTheDebugFlag() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(panelManager());

        Flags.isDebugMode = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(panelManager());

        DebugModel model = ComponentManager.Companion.getInstance().getMainBusinessService().getDebugModel();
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
