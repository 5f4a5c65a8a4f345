/*
 * Checks whether the app may post notifications and opens a settings screen for them. The check
 * branches on SDK level. Below 19 it reports true, from 19 to 23 it reads an app-op mode through
 * reflection on AppOpsManager, and from 24 it asks NotificationManagerCompat. The settings intent
 * goes first by device model and otherwise by SDK level, with the action, extra keys and URI
 * scheme taken from StringDecoder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * Names of the AppOpsManager method and field that the reflective check looks up.
     */
    private static final String reflectedMethodName = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String reflectedFieldName = StringDecoder.decode(new byte[] {}, new byte[] {});

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        int currentVersion = Build.VERSION.SDK_INT;
        // AppOpsManager arrived in API 19, so older devices are treated as enabled.
        if (currentVersion < 19) {
            return true;
        } else if (currentVersion < 24) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            // Query the app-op mode through reflection; mode 0 means allowed
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                // The method is looked up with an (int, int, String) signature to match the op
                // code, uid and package passed below.
                Method method = appOpsClass.getMethod(reflectedMethodName, new Class[]{int.class, int.class, String.class});
                String fieldName = reflectedFieldName;
                Field field = appOpsClass.getDeclaredField(fieldName);
                // The field is read as an int op code, with Integer.class passed as the get
                // target.
                int value = (Integer) field.get(Integer.class);
                return (Integer) method.invoke(mAppOps, new Object[]{Integer.valueOf(value), uid, pkg}) == 0;
            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection or invocation failure reports notifications as disabled, not
                // enabled.
                return false;
            }
        } else {
            // From API 24 the compat library answers directly, with no reflection.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    public static boolean isTargetDeviceModel() {
        String model = StringDecoder.decode(new byte[] {}, new byte[] {});
        // Calling equals on the decoded constant gives false, not an exception, if Build.MODEL is
        // null.
        return model.equals(Build.MODEL);
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        // The model match takes priority over every SDK-level branch and points the intent at a
        // URI built from the package name.
        if (isTargetDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[] {}, new byte[] {}), context.getPackageName(),
                    (String) null));
        } else {
            int currentVersion = Build.VERSION.SDK_INT;
            // API 26 and up and API 22 to 25 each set an action plus package-name and uid extras,
            // and differ only in their decoded strings.
            if (currentVersion >= 26) {
                intent.setAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
                intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), context.getApplicationInfo().uid);
            } else if (currentVersion > 21) {
                intent.setAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
                intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), context.getApplicationInfo().uid);
            } else {
                // API 21 and below fall back to a data URI carrying the package name.
                intent.setAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[] {}, new byte[] {}), context.getPackageName(),
                        (String) null));
            }
        }

        // If no activity resolves the intent, startActivity throws, and nothing here catches it.
        context.startActivity(intent);
    }
}
