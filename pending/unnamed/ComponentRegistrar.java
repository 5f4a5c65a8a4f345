package unnamed;

public class ComponentRegistrar {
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
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470449L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
