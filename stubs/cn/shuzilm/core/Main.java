// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core, not served by a registry here), which has its server
// derive a query id from the device, and reads the OAIDs from the phone maker's id services. Here the device answers
// through the listener at once: the query id is made from the device's ANDROID_ID and the app's package; this host
// has no maker id service, so the OAIDs are empty.
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Main {

    public static void init(Context context, String apiKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int mode, Listener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] seed = (androidId + context.getPackageName()).getBytes(StandardCharsets.UTF_8);
        listener.handler(UUID.nameUUIDFromBytes(seed).toString());
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler("");
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        listener.handler("");
    }
}
