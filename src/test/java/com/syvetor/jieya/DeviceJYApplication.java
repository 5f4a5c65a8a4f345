package com.syvetor.jieya;

import android.provider.Settings;

/**
 * The app's Application on the test host (robolectric.properties names it): a device has an ANDROID_ID, which the
 * start reads (e.g. the daily refresh just after midnight keys by it) and Robolectric's host has none of.
 */
public class DeviceJYApplication extends JYApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60");
        super.onCreate();
    }
}
