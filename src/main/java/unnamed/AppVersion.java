/*
 * Reads the app's version name from the PackageManager once, caches it in static fields, and
 * derives integer major, minor and patch numbers by splitting it on a decoded delimiter. Each part
 * is parsed the first time it is requested and then cached. A part still at -1 has not been
 * parsed, or could not be, so it is tried again on the next call. getFullVersion joins the major
 * and minor numbers with a decoded separator.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {
    private static String versionName;
    private static String fullVersion;
    private static int majorVersion = -1;
    private static int minorVersion = -1;
    private static int patchVersion = -1;

    public static int getPatchVersion(Context context) {
        if (patchVersion == -1) {
            String[] versionParts = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Needs at least three parts. With fewer parts, or a non-numeric third part, -1 is
            // returned and parsing is attempted again on the next call.
            if (versionParts.length >= 3) {
                try {
                    patchVersion = Integer.parseInt(versionParts[2]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return patchVersion;
    }

    private static int getMajorVersion(Context context) {
        if (majorVersion == -1) {
            String[] versionParts = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionParts.length != 0) {
                majorVersion = Integer.parseInt(versionParts[0]);
            }
        }
        return majorVersion;
    }

    public static String getVersionName(Context context) {
        if (versionName == null) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info;
            try {
                info = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A failed lookup leaves versionName null, so the lookup is repeated next time, and
        // callers get an empty string instead of null.
        return versionName == null ? "" : versionName;
    }

    public static String getFullVersion(Context context) {
        if (fullVersion == null || fullVersion.equals("")) {
            // Cached only once non-empty; a minor part that is missing appears as -1 in the joined
            // string.
            fullVersion = getMajorVersion(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMinorVersion(context);
        }
        return fullVersion;
    }

    private static int getMinorVersion(Context context) {
        if (minorVersion == -1) {
            String[] versionParts = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionParts.length >= 2) {
                minorVersion = Integer.parseInt(versionParts[1]);
            }
        }
        return minorVersion;
    }
}
