package com.syvetor.jieya;

import android.provider.Settings;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

/**
 * The app's Application on the test host (robolectric.properties names it): a device has an ANDROID_ID, which the
 * start reads (e.g. the daily refresh just after midnight keys by it) and Robolectric's host has none of; and Android
 * creates the manifest's content providers before the Application's onCreate, Robolectric does not: the startup
 * provider (androidx.startup, whose initializers register the ad sources) is created here, as a device does.
 */
public class DeviceJYApplication extends JYApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60");
        Robolectric.setupContentProvider(InitializationProvider.class);
        super.onCreate();
    }
}
