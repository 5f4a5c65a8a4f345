/*
 * Builds a debug page of three text rows: the app's channel, its package name and the device's
 * maker, model and SDK level.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.os.Build;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import unnamed.ChannelReader;

/** Debug page: the app's channel, package and device. */
public class InformationDisplay {

    public static DebugModel create(Activity activity) {
        return DebugModel.newDebugModel(activity, "Information")
                .appendItem(row("Channel: " + ChannelReader.getChannel(activity)))
                .appendItem(row("Package: " + activity.getPackageName()))
                .appendItem(row("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT));
    }

    static DebugModelItem row(String title) {
        DebugModelItem item = new DebugModelItem<>();
        // The row's only setting returns the title captured here, so its text is fixed when the
        // page is built.
        item.setIDebugModelItemSetting(() -> title);
        return item;
    }
}
