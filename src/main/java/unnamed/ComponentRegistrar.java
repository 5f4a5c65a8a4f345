/*
 * Registers service implementations with ServiceLocator, keyed by the canonical name of the
 * contract class. registerAll makes one registerPair call per pairing, and registerPair turns the
 * contract class into its key and performs the register call. Several contracts share one
 * implementation: SdkService backs two interfaces, AppInfoService two and StartServices seven.
 * Lookups for any of those keys therefore lead to the same class.
 */
package unnamed;

import com.syvetor.basis.componentprovider.IAccountService;
import com.syvetor.basis.componentprovider.IActivityProvider;
import com.syvetor.basis.componentprovider.IAdProvider;
import com.syvetor.basis.componentprovider.IAnalyticsService;
import com.syvetor.basis.componentprovider.IAppInfoService;
import com.syvetor.basis.componentprovider.IAppService;
import com.syvetor.basis.componentprovider.IComponentService;
import com.syvetor.basis.componentprovider.IConfigProvider;
import com.syvetor.basis.componentprovider.ILaunchService;
import com.syvetor.basis.componentprovider.ISdkService;
import com.syvetor.basis.componentprovider.ITaskService;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.jieya.router.JYMainBusinessService;
import com.syvetor.jieya.router.JYWebBusinessService;

public class ComponentRegistrar {
    /**
     * The key is the first class's canonical name and the value is the second class itself.
     * Class.getCanonicalName returns null for local and anonymous classes, so key classes need to
     * be ordinary named types.
     */
    private static void registerPair(Class<?> cls, Class<?> cls2) {
        long currentTimeMillis = System.currentTimeMillis();
        String canonicalName = cls.getCanonicalName();
        cls2.getCanonicalName();
        ServiceLocator.register(canonicalName, cls2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470449L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Each line pairs a contract type with the class registered for it; adding a service means
     * adding one more pair here.
     */
    public static void registerAll() {
        long currentTimeMillis = System.currentTimeMillis();
        registerPair(AdLauncher.class, AlipayManager.class);
        registerPair(InnerBuyConstants.class, BuyServiceTimer.class);
        registerPair(ConfigContract.class, TimedAppInitializer.class);
        registerPair(Lifecycle.class, SdkBootstrap.class);
        registerPair(WxApiListener.class, WeChatLoginPayHandler.class);
        registerPair(AppConfigProvider.class, ConfigProvider.class);
        registerPair(UserService.class, AdSdkDelegate.class);
        registerPair(LoginService.class, CoreProxy.class);
        // From here the keys are the shared component-provider interfaces, while the pairs above
        // key on the app's own types.
        registerPair(ISdkService.class, SdkService.class);
        registerPair(IAdProvider.class, SdkService.class);
        registerPair(IAppInfoService.class, AppInfoService.class);
        registerPair(IAccountService.class, AppInfoService.class);
        registerPair(IComponentService.class, StartServices.class);
        registerPair(ITaskService.class, StartServices.class);
        registerPair(ILaunchService.class, StartServices.class);
        registerPair(IAppService.class, StartServices.class);
        registerPair(IAnalyticsService.class, StartServices.class);
        registerPair(IActivityProvider.class, StartServices.class);
        registerPair(IConfigProvider.class, StartServices.class);
        registerPair(IMainBusinessService.class, JYMainBusinessService.class);
        registerPair(IWebBusinessService.class, JYWebBusinessService.class);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470449L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
