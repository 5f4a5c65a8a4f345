package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/** The first step of the start: the router, and the service locator filled with every service's implementation. */
public class EarlyInitializer {

    public void initialize() {
        if (Flags.isDebugMode) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(AppHelper.getApplication());
        ComponentRegistrar.registerAll();
    }
}
