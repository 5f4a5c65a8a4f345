/*
 * Decides whether an update offer should pass the item filter. It compares the offered version
 * code with the installed app's code, read from PackageManager through the app context. A newer
 * offer passes when it is forced or when its version is not in the user's ignored list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionChecker extends ItemFilter {
    @Override
    public boolean accept(UpdateInfo info) throws Exception {
        Context context = ActivityStack.getInstance().getAppContext();
        int versionCode = getVersionCode(context);
        // Only strictly newer versions pass. For example, installed 30 with offered 31, not forced
        // and "31" ignored, returns false.
        if (info.getVersionCode() > versionCode) {
            return info.isForced() || !UpdatePreferences.getIgnoredVersions().contains(String.valueOf(info.getVersionCode()));
        }
        return false;
    }

    /**
     * Throws NameNotFoundException if the package lookup fails. Reads the int versionCode field.
     */
    public int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionCode;
    }
}
