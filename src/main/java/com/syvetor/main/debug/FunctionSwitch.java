/*
 * Builds a debug page with one always-clickable switch bound to the global debug-mode flag: the
 * switch takes its state from the flag and writes each change straight back to it.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AppHelper;
import unnamed.Flags;

/** Debug page with the app's debug-mode switch. */
public class FunctionSwitch {

    public static DebugModel create() {
        return DebugModel.newDebugModel(AppHelper.getApplication(), "Functions").appendItem(new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        // The state is the flag as it stands when read, not a separately stored
                        // setting.
                        return Flags.isDebugMode;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        // Only the in-memory static flag changes here; nothing in this method
                        // saves it.
                        Flags.isDebugMode = value;
                    }

                    @Override
                    public String showTitle() {
                        return "Debug mode";
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }));
    }
}
