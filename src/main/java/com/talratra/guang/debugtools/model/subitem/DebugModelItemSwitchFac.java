package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugModelItemFactory;

/** Makes on/off rows: the row starts at the setting's default value and tells the setting of each change. */
public class DebugModelItemSwitchFac extends DebugModelItemFactory<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    @Override
    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> newItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting.defaultValue());
    }

    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        public interface ISettingSwitch extends IDebugModelItemSetting {

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            boolean canClick();
        }

        private boolean value;

        public DebugModelItemSwitch(boolean value) {
            this.value = value;
        }

        public boolean isChecked() {
            return value;
        }

        /** A tap on the row: flips the value where the setting lets it be clicked. */
        public void toggle(Context context) {
            if (getIDebugModelItemSetting().canClick()) {
                value = !value;
                getIDebugModelItemSetting().onChangeValue(context, value);
            }
        }
    }
}
