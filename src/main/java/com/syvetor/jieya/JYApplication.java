package com.syvetor.jieya;

import android.app.Application;

import unnamed.AppHelper;

/**
 * The app's Application, named by the manifest: sets the program going.
 */
public class JYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.init(this);
    }
}
