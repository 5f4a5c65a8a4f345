/*
 * Runs the early startup work, then the base component setup, then configures the ad provider with
 * a request built from channel checks and debug flags.
 */
package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

public class StartupComponent extends ComponentInitTask {

    public StartupComponent(Application app) {
        super(app);
    }

    @Override
    public void initComponents() {
        // EarlyInitializer runs before the base class sets up components.
        new EarlyInitializer().initialize();
        super.initComponents();
        AdRequest adRequest = new AdRequest();
        adRequest.enabled = false;
        // Ads are enabled only when the device matches channel group F and the stat channel
        // differs from the decoded constant. Every other case stays disabled.
        if (DeviceChannelChecker.matchesChannelGroupF(application)) {
            if (StringDecoder.iIll(new byte[]{}, new byte[]{}).equals(StatConstants.statChannel)) {
                adRequest.enabled = false;
            } else {
                adRequest.enabled = true;
            }
        }

        adRequest.debug = Flags.isDebugMode;
        adRequest.flags = new FlagSet();
        adRequest.flags.enableCore();
        ComponentManager.Companion.getInstance().getAdProvider().init(adRequest);
    }

}
