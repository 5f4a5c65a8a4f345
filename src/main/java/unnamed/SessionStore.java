/*
 * Holds one named PreferenceStore and the context it was built from. The factories of and ofApp
 * pick the store name, so the same getters read either the user values or the app values. The
 * permission checks use the held context rather than the store.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** The saved values of the signed-in user (of) and of the app (ofApp), as UserInfoUtils reads them. */
public class SessionStore {
    private final Context context;
    private final PreferenceStore store;

    /**
     * The constructor is private, so every instance comes from of or ofApp, which fix the store
     * name.
     */
    private SessionStore(Context context, String name) {
        this.context = context;
        this.store = new PreferenceStore(context, name);
    }

    public static SessionStore of(Context context) {
        // A null context yields null instead of throwing, so callers must null-check the result.
        return context == null ? null : new SessionStore(context, "session_user");
    }

    public static SessionStore ofApp(Context context) {
        return context == null ? null : new SessionStore(context, "session_app");
    }

    /**
     * Static and independent of any store; the answer comes entirely from AppBootstrap.
     */
    public static boolean isLoggedIn() {
        return AppBootstrap.isLoggedIn();
    }

    /**
     * The key is looked up in whichever store this instance wraps, so on an ofApp instance it
     * reads the app store under the same key.
     */
    public String getUserId() {
        return store.getString("user_id");
    }

    public String getUserName() {
        return store.getString("user_name");
    }

    public String getUserAvatar() {
        return store.getString("user_avatar");
    }

    public String getUserLevel() {
        return store.getString("user_level");
    }

    public String getUserPhone() {
        return store.getString("user_phone");
    }

    public String getUserEmail() {
        return store.getString("user_email");
    }

    public String getUserSign() {
        return store.getString("user_sign");
    }

    public String getUserBirthday() {
        return store.getString("user_birthday");
    }

    public String getChannelId() {
        return store.getString("channel_id");
    }

    public String getDeviceToken() {
        return store.getString("device_token");
    }

    /**
     * An empty list gives true, because nothing can be missing.
     */
    public boolean hasAllPermissions(List<String> permissions) {
        return getMissingPermissions(permissions).isEmpty();
    }

    /**
     * Order and duplicates follow the input: if CAMERA is listed twice and not granted, it appears
     * twice. A null list throws.
     */
    public List<String> getMissingPermissions(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Any result other than PERMISSION_GRANTED counts as missing.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
