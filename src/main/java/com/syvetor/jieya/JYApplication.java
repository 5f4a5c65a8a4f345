package com.syvetor.jieya;

import android.app.Application;

import unnamed.AdRequest;
import unnamed.AppBootstrap2;
import unnamed.AppHelper;
import unnamed.ComponentRegistrar;
import unnamed.StartupComponent;

/**
 * The app's Application, named by the manifest: sets the program going (the services, the app's
 * start steps, ARouter and the ad framework through StartupComponent, then the launch config).
 */
public class JYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.init(this);
        ComponentRegistrar.registerAll();
        AppBootstrap2.getInstance().initAll();
        new StartupComponent(this).initComponents();
        AppBootstrap2.getInstance().init(new AdRequest());
    }
}
