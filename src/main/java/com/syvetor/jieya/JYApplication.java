package com.syvetor.jieya;

import android.app.Application;

import unnamed.AdRequest;
import unnamed.AppBootstrap2;
import unnamed.AppHelper;
import unnamed.StartupComponent;

/**
 * The app's Application, named by the manifest: sets the program going. StartupComponent starts ARouter and fills
 * the service locator (EarlyInitializer), runs AppBootstrap2's initAll and sets the ad provider up; then
 * AppBootstrap2 starts the services with the launch request.
 */
public class JYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.init(this);
        new StartupComponent(this).initComponents();
        AppBootstrap2.getInstance().init(new AdRequest());
    }
}
