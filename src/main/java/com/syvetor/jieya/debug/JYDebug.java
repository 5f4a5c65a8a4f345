/*
 * Builds a debug-tools model with one switch that toggles a persisted debug flag, and exposes the
 * read and write paths for that flag. The switch takes its initial state from isDebugEnabled. On
 * change it writes through setDebugFlag and saveDebugValue into the MediaStoreKv singleton, then
 * shows a short toast. The flag is stored as text, so writers use Boolean.toString and readers use
 * Boolean.parseBoolean.
 */
package com.syvetor.jieya.debug;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AppHelper;
import unnamed.MediaStoreKv;
import unnamed.StringDecoder;
import unnamed.SingleToast;

public class JYDebug {

    private static final String debugTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String debugKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static DebugModel createDebugModel() {
        DebugModelItem uploadForce = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public boolean defaultValue() {
                        // Reads the persisted flag each time, so the switch shows whatever was
                        // last saved rather than a fixed default.
                        return JYDebug.isDebugEnabled();
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        // Stores the literal text "true" or "false", which isDebugEnabled later
                        // parses back.
                        JYDebug.setDebugFlag(Boolean.toString(value));
                        SingleToast.showShortToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        // The returned model contains only this one switch item.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(uploadForce);
    }

    private static void saveDebugValue(String value) {
        MediaStoreKv.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 设置debug标记
     */
    public static void setDebugFlag(String flag) {
        saveDebugValue(flag);
    }

    /**
     * 读取debug标记
     */
    public static boolean isDebugEnabled() {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so any other stored
        // or fallback text reads as false.
        return Boolean.parseBoolean(MediaStoreKv.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
