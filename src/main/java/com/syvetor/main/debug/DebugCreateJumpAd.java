package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.talratra.guang.debugtools.model.DebugModel;

import unnamed.Router;

/** Debug page that opens the launch (splash ad) path the main business service names. */
public class DebugCreateJumpAd {

    public DebugModel create(Activity activity) {
        return DebugModel.newDebugModel(activity, "Launch ad", () -> {
            IMainBusinessService main = ComponentManager.Companion.getInstance().getMainBusinessService();
            if (main != null) {
                Router.navigateWithContext(main.getLaunchPath(), activity);
            }
        });
    }
}
