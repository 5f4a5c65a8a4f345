package com.syvetor.jieya;

import android.app.Application;

import unnamed.AdRequest;
import unnamed.AppStarter;
import unnamed.AppHelper;
import unnamed.StartupComponent;

/**
 * The app's Application, named by the manifest: sets the program going. StartupComponent starts ARouter and fills
 * the service locator (EarlyInitializer), runs AppStarter's initAll and sets the ad provider up; then
 * AppStarter starts the services with the launch request.
 */
public class JYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.init(this);
        new StartupComponent(this).initComponents();
        AppStarter.getInstance().init(new AdRequest());
    }
}
