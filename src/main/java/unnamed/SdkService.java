package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.IAdProvider;
import com.syvetor.basis.componentprovider.ISdkService;

/**
 * The ad SDK's side of the start (ComponentManager's ISdkService and IAdProvider): the ad configuration built from
 * the app's AdRequest, the device ids and the ad networks once the user has agreed, and the app's state.
 */
public class SdkService implements ISdkService, IAdProvider {

    private static AdRequest request;

    @Override
    public void init(AdRequest adRequest) {
        request = adRequest;
        LogUtils2.setEnabled(adRequest.debug);
        AppBootstrap.setConfigProvider(AdManager.getInstance().buildConfig(adRequest));
    }

    /** preInit: the start before the user's consent, when nothing may be fetched yet. */
    @Override
    public void init(Application application, boolean preInit) {
        // the privacy manager holds analytics events and device ids until consent; consent sends the held ones
        PrivacyPolicyManager.getInstance().updateAgreement(preInit, false);
        if (!preInit && AppBootstrap.getConfigProvider() != null) {
            // a new session (after a pause over the session timeout) reports the activity it starts with
            application.registerActivityLifecycleCallbacks(new SessionLifecycleCallbacks());
            new DeviceIdLoader().init(application, AppBootstrap.getConfigProvider());
            DeviceIdManager.getInstance(application).fetchDeviceId(application, null);
            AdPositionManager.getInstance().attachContext(application);
            // the ad configuration: product-id map (held until consent), the global config, the strategy tables
            AdStrategyConfigManager.getInstance().initConfig();
            AdStrategyConfigManager.getInstance().runPendingInit();
            AdStrategyConfigManager.getInstance().loadConfig();
            AdStrategyConfigManager.getInstance().refreshOnSchedule();
            // the SDK's page tracker: the page on top, the user's daily refresh when the app comes to the front
            application.registerActivityLifecycleCallbacks(new ActivityTracker(AppBootstrap.getConfigProvider()));
        }
    }

    @Override
    public void configure(Application application, AdRequest adRequest) {
        AppBootstrap.setConfigProvider(AdManager.getInstance().buildConfig(adRequest));
    }

    @Override
    public void launch(Application application, AdRequest adRequest) {
        configure(application, adRequest);
        // the ad sources (registered by the manifest's startup provider) get the ids of the ad-source configs that the
        // SDK's init read (a former run's global config), then their SDKs start
        PlatformManager platforms = PlatformManager.getInstance(AppBootstrap.getConfigProvider());
        platforms.loadConfigs();
        platforms.startAll();
        // The bottom pools fill; the preload positions (then the high-eCPM pool's top-up) once the product list answers
        AdPoolPreloader.getInstance().startPreloadOnce();
    }

    /** The device id a debug build forces (read from the debug store). */
    @Override
    public void setDebugValue(String value) {
        AppBootstrap.putCacheItem(value);
    }

    @Override
    public int getSDKVersionCode() {
        return StatConstants.statNum01;
    }

    @Override
    public String getSDKVersionName() {
        return StatConstants.statSdkVersion;
    }

    /** No hot-start page over the app while the start's request keeps ads off. */
    @Override
    public boolean isNavigationBlocked() {
        return request == null || !request.enabled;
    }

    /** The app is back: the ad price sources refresh. */
    @Override
    public void onAppForeground() {
        AdLoaderDispatcher.getInstance().startAll();
    }

    /** The app leaves: its ad statistics are reported now. */
    @Override
    public void onAppBackground() {
        ReportScheduler.reportOnce();
    }

    /** An ad slot for the builder's position: it loads through the ad core (AdController) and shows the best ad. */
    @Override
    public AdComponent createAd(AdRequestBuilder builder) {
        return new AdSlotController(builder);
    }

    @Override
    public AdComponent createAd(AdRequestBuilder builder, AdCallback callback) {
        builder.setCallback(callback);
        return createAd(builder);
    }

    @Override
    public AdComponent createAdComponent(AdRequestBuilder builder) {
        return createAd(builder);
    }

    /** Ads stay off until the start has set the ad SDK up (its configuration). */
    @Override
    public boolean isAdBlocked(String placementId) {
        return AppBootstrap.getConfigProvider() == null;
    }
}
