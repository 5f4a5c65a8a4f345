/*
 * Checks whether the app may post notifications, both overall and per channel, and opens a
 * settings screen where this can be changed. isNotificationChannelEnabled builds on
 * isNotificationEnabled, which picks its method by API level. Below KitKat it returns true, below
 * N it runs a reflective AppOps check, and from N on it uses NotificationManagerCompat.
 * openSettings chooses an intent by device model and API level, and falls back to the app details
 * settings screen if starting that intent throws. invokeServiceMethod calls a no-argument method
 * on a system service by reflection; reflected names and service keys come from
 * StringDecoder.decode at run time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils2 {

    //是否特殊机型
    public static boolean isSpecialDeviceModel() {
        String model = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The constant is on the left of equals, so a null Build.MODEL yields false rather than an
        // exception.
        return model.equals(Build.MODEL);
    }


    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        // Below KitKat no check is made here, so notifications are assumed to be on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager appOpsManager = (AppOpsManager) context
                    .getSystemService(
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // The check method and the op constant are found by reflection using the names in
                // appOpsMethodName and appOpsFieldName; the method takes an op code, a uid and a
                // package name.
                Method checkMethod = appOpsClass.getMethod(appOpsMethodName, int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(appOpsFieldName);
                // The op code read from the field is passed with the app uid and package to the
                // check method; only MODE_ALLOWED counts as enabled.
                int value = (int) opField.get(Integer.class);
                return ((int) checkMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any reflection failure falls through to false, so on these API levels a lookup error
            // reads as notifications disabled.
            return false;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * Static initialisers run when the class loads, so these names are set before
     * isNotificationEnabled can read them, even though they are declared below it.
     */
    private static final String appOpsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String appOpsFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 通过反射调用系统服务的无参方法
    public static void invokeServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing service ends the call silently.
        if (service == null) {
            return;
        }
        Class<?> serviceClass;
        try {
            serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;
            // JELLY_BEAN and older look up one method name and later versions another; either one
            // is invoked on the service with no arguments.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // setAccessible is applied before invoke, and any failure in the lookup or the call is
            // only printed.
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于判断当前指定chanId通知渠道设置是否管理的方法
     */
    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        // 如果系统通知开关是关闭状态的, 一共可分为两大类：
        // API < 26
        // API >= 26
        if (!isNotificationEnabled(context)) {
            // If notifications are off for the whole app, no channel can be on.
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Looks the channel up by id; an id with no matching channel returns null, which is
            // treated as enabled below.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                //如果通道设置为NULL，则为启用
                return true;
            }
            // Only IMPORTANCE_NONE, the level of a blocked channel, counts as disabled; any other
            // importance counts as enabled.
            return notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        //如果不在O之上，则该通道不存在，已启用。
        return true;
    }

    /**
     * 打开本应用的设置界面，失败时改为打开应用详情设置页。
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The special model gets an intent carrying a data URI built from the app package,
        // whatever the API level.
        if (isSpecialDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else {
            // From O on, the package and uid go in as extras; the branch for versions above
            // LOLLIPOP and below O uses the same extras under its own decoded action and keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                // LOLLIPOP and older use a data URI built from the package instead of extras.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
                intent.setData(uri);
            }
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback builds the app details settings intent with the new-task option set to
            // true; an exception thrown here is not caught.
            context.startActivity(
                    IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }
}
