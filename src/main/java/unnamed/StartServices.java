/*
 * Implements several component-manager service interfaces in one class, and each hook forwards to
 * one or two helpers. The Application comes from BaseApplicationHolder in initComponents and from
 * the caller in attach, prepare and setup. The override getters return null to mean no override,
 * and isEnabled reads the flag store.
 */
package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.IActivityProvider;
import com.syvetor.basis.componentprovider.IAnalyticsService;
import com.syvetor.basis.componentprovider.IAppService;
import com.syvetor.basis.componentprovider.IComponentService;
import com.syvetor.basis.componentprovider.IConfigProvider;
import com.syvetor.basis.componentprovider.ILaunchService;
import com.syvetor.basis.componentprovider.ITaskService;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

/**
 * The steps AppStarter runs at the start (ComponentManager's services): the registered components, the
 * periodic tasks, the account SDK, the launch and app-start hooks of the main business service, and analytics.
 */
public class StartServices extends BaseApplicationHolder implements IComponentService, ITaskService, ILaunchService,
        IAppService, IAnalyticsService, IActivityProvider, IConfigProvider {

    @Override
    public void initComponents() {
        // Both services are looked up through ServiceLocator at call time, and config is
        // initialised before the lifecycle start runs.
        ServiceLocator.get(ConfigContract.class).initialize(getApplication());
        ServiceLocator.get(Lifecycle.class).onStart(getApplication());
    }

    @Override
    public void start() {
        ReportScheduler.start();
    }

    @Override
    public void attach(Application application) {
        AppStateTracker.getInstance().init(application);
    }

    @Override
    public void prepare(Application application) {
        // The main business service can be null; then the launch hook is skipped and no error is
        // raised.
        IMainBusinessService main = ComponentManager.Companion.getInstance().getMainBusinessService();
        if (main != null) {
            main.onLaunchStart();
        }
    }

    @Override
    public void onAppStart() {
        IMainBusinessService main = ComponentManager.Companion.getInstance().getMainBusinessService();
        if (main != null) {
            // Passes null as the argument of onAppStart, since this hook has no value to hand on.
            main.onAppStart(null);
        }
    }

    @Override
    public void setup(Application application) {
        // Installation is tracked before device info is reported, both with the application that
        // was passed in.
        SensorsReporter.trackInstallation();
        SensorsReporter.reportDeviceInfo(application);
    }

    /** Every activity counts for the tracker. */
    @Override
    public String getIgnoredActivityName() {
        return null;
    }

    /** No component forces the agreement switch: UserSettings' own rule holds. */
    @Override
    public Boolean getSwitchOverride() {
        return null;
    }

    @Override
    public Boolean getSupportedOverride() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        // Reads the flag store on each call; nothing is cached here.
        return FlagStore.getInstance().isEnabled();
    }
}
