package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.jieya.router.JYWebBusinessService;

/** The first step of the start: the router, and the service locator filled with every service's implementation. */
public class EarlyInitializer {

    public void initialize() {
        if (Flags.isDebugMode) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(AppHelper.getApplication());
        ComponentRegistrar.registerAll();
        // ARouter's route lookup finds no tables here (README): the web pages' service is registered like the others
        ServiceLocator.register(IWebBusinessService.class.getCanonicalName(), JYWebBusinessService.class);
    }
}
