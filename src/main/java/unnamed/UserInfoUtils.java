/*
 * Reads user, permission and device fields through SessionStore, returning null, or false for the
 * booleans, whenever the store lookup yields null. Most methods use SessionStore.of, while
 * getChannelId and getDeviceToken use SessionStore.ofApp.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class UserInfoUtils {
    /**
     * Each method looks the store up again on every call, so nothing is cached here.
     */
    public static String getUserId(Context context) {
        SessionStore store = SessionStore.of(context);
        return store == null ? null : store.getUserId();
    }

    public static String getUserName(Context context) {
        SessionStore store = SessionStore.of(context);
        return store == null ? null : store.getUserName();
    }

    public static String getUserAvatar(Context context) {
        SessionStore store = SessionStore.of(context);
        return store == null ? null : store.getUserAvatar();
    }

    public static String getUserLevel(Context context) {
        SessionStore store = SessionStore.of(context);
        return store == null ? null : store.getUserLevel();
    }

    public static String getUserPhone(Context context) {
        SessionStore store = SessionStore.of(context);
        return store == null ? null : store.getUserPhone();
    }

    public static String getUserEmail(Context context) {
        SessionStore store = SessionStore.of(context);
        return store == null ? null : store.getUserEmail();
    }

    public static String getUserSign(Context context) {
        SessionStore store = SessionStore.of(context);
        return store == null ? null : store.getUserSign();
    }

    public static String getUserBirthday(Context context) {
        SessionStore store = SessionStore.of(context);
        return store == null ? null : store.getUserBirthday();
    }

    /**
     * With no store, permissions are reported as not all granted.
     */
    public static boolean hasAllPermissions(Context context, List<String> permissions) {
        SessionStore store = SessionStore.of(context);
        return store == null ? false : store.hasAllPermissions(permissions);
    }

    /**
     * Returns a raw List; with no store the result is null rather than an empty list, so callers
     * must check for null before iterating.
     */
    public static List getMissingPermissions(Context context, List<String> permissions) {
        SessionStore store = SessionStore.of(context);
        return store == null ? null : store.getMissingPermissions(permissions);
    }

    public static String getChannelId(Context context) {
        SessionStore store = SessionStore.ofApp(context);
        return store == null ? null : store.getChannelId();
    }

    public static String getDeviceToken(Context context) {
        SessionStore store = SessionStore.ofApp(context);
        return store == null ? null : store.getDeviceToken();
    }

    public static boolean isLoggedIn(Context context) {
        // The store returned by of serves only as a presence check; when it exists, the answer
        // comes from the static SessionStore.isLoggedIn rather than from that instance.
        return SessionStore.of(context) == null ? false : SessionStore.isLoggedIn();
    }
}
