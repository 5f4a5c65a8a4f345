package com.syvetor.jieya.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.main.MainActivity;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 7, debug panel: JYDebug's switch, from the running app, flips the stored debug flag. */
@RunWith(RobolectricTestRunner.class)
public class StartDebugSwitchTest {

    @Test
    public void switchRowFlipsTheStoredDebugFlag() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DebugModel model = JYDebug.createDebugModel();
        assertEquals(1, model.getItems().size());
        DebugModelItemSwitchFac.DebugModelItemSwitch row = (DebugModelItemSwitchFac.DebugModelItemSwitch) model.getItems().get(0);
        assertFalse(row.isChecked());

        row.toggle(activity);

        assertTrue(row.isChecked());
        assertTrue(JYDebug.isDebugEnabled());
        row.toggle(activity);
        assertFalse(JYDebug.isDebugEnabled());
    }
}
