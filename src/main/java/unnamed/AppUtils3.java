/*
 * Static helpers for this app or other installed apps. They inspect processes and tasks through
 * ActivityManager, look up packages through PackageManager, launch activities and post a
 * short-lived notification. No method keeps state between calls, so they can be called in any
 * order. Every package lookup catches exceptions and returns a fallback (false, null, an empty
 * string or 0). The task-scanning methods and isAppInForeground have no such guard. System service
 * names and reflection targets are built at run time by StringDecoder.iIll.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * App 工具类
 */
public class AppUtils3 {
    /**
     * 判断应用是否在前台运行
     *
     * @param context Context
     */
    public static boolean isAppInForeground(Context context) {
        // Matches on process name rather than pid, so any running process that shares this app's
        // main process name counts, and the first match returns true.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        for (ActivityManager.RunningAppProcessInfo app : activityManager.getRunningAppProcesses()) {
            // The importance must equal IMPORTANCE_FOREGROUND exactly; visible or lower importance
            // levels do not count.
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && app.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据应用未安装的apk解析其包名
     *
     * @param context  Context
     * @param filepath 文件路径
     */
    public static Boolean isArchiveValid(Context context, String filepath) {
        try {
            PackageManager pm = context.getPackageManager();
            // Parses the archive file without installing it; the result is null when the file
            // cannot be parsed, which leaves packageName empty.
            PackageInfo info = pm.getPackageArchiveInfo(filepath,
                    PackageManager.GET_ACTIVITIES);
            String packageName = "";
            if (info != null) {
                packageName = info.applicationInfo.packageName;
            }
            // Valid means a non-empty package name was parsed; any exception, such as a null
            // applicationInfo, falls through to false.
            return !TextUtils.isEmpty(packageName);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取栈顶Activity
     *
     * @param context Context
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        // Looks at up to 10 recent tasks and picks the first one whose top or base activity
        // belongs to this package.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        // Stays 0 when no task matches, so the top class of the first task, possibly another
        // app's, is returned; null comes back only for a null or empty list.
        int topActivityCount = 0;
        String packageName = context.getPackageName(); // 获取自己包名
        if (tasks != null && !tasks.isEmpty()) {
            int taskListSize = tasks.size();
            for (int i = 0; i < taskListSize; i++) {
                if (tasks.get(i).topActivity.getPackageName().equals(packageName)
                        || tasks.get(i).baseActivity.getPackageName().equals(packageName)) {
                    topActivityCount = i;
                    break;
                }
            }
            return tasks.get(topActivityCount).topActivity.getClassName();
        }
        return null;
    }

    /**
     * Intent 安全启动 Activity
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // A non-Activity context such as an Application or Service has no task to launch into,
            // so NEW_TASK is added to the caller's own intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any exception, for example ActivityNotFoundException when nothing resolves the
            // intent, is logged and reported as false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断是否安装了目标应用
     *
     * @param context     必须
     * @param packageName 目标应用的包名
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Returns false at once for a null context or a null or empty package name.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // empty catch leaves packageInfo null, so the result is false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo != null;
    }

    /**
     * 根据包名获取app应用名称
     *
     * @param context     Context
     * @param packageName 包名
     */
    public static String getAppLabel(Context context, String packageName) {
        // Every path overwrites this: the loaded label on success, null on any failure, so the
        // empty string is never returned.
        String label = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            label = applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            label = null;
        }
        return label;
    }

    /**
     * 根据包名获取app版本名
     *
     * @param context Context
     * @param pkgName String
     * @return String
     */
    public static String getAppVersionName(Context context, String pkgName) {
        // The empty string is the failure value, but versionName itself can be null for a package
        // that declares none, so callers may see "", null or a name.
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 显示通知栏通知
     *
     * @param context       Context
     * @param title         String
     * @param text          String
     * @param resIdSmallIcon 资源id
     */
    public static void showNotification(@DrawableRes int resIdSmallIcon, final Context context, String title, String text) {
        // Posts a high-priority, auto-cancelling notification under a fixed id and a tag equal to
        // the app name, reports it through PushAutoTrackHelper.onNotify, then cancels the same tag
        // and id from a background thread about 2 seconds later. Because tag and id are fixed, a
        // second call 1.5 s after the first replaces the notification, and the first call's timer
        // then removes it at the 2 s mark.
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.iIll(new byte[]{}, new byte[]{}));
            Notification notification = new NotificationCompat.Builder(context).setSmallIcon(resIdSmallIcon)
                    .setContentTitle(title).setContentText(text).setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true).build();
            int NOTIFICATION_ID = 65670;
            String tag = context.getString(R.string.app_name);
            notificationManager.notify(tag, NOTIFICATION_ID, notification);
            PushAutoTrackHelper.onNotify(notificationManager, tag, NOTIFICATION_ID, notification);
            // The wait runs on a new thread so the caller is not blocked; an interrupt ends the
            // wait early and the cancel still runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), NOTIFICATION_ID);
                }
            }).start();
        } catch (Exception e) {

        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launcher entry; any exception
     * from starting the result is logged and becomes false. Unlike startActivitySafely, no
     * NEW_TASK flag is added.
     */
    public static boolean launchApp(Context context, String pkg) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkg));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Returns null for a null context, an empty package name or any lookup failure; otherwise
     * returns the icon loaded with the same PackageManager.
     */
    public static Drawable getAppIcon(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return null;
        }
        Drawable drawable = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            drawable = packageManager.getApplicationInfo(pkg, 0).loadIcon(packageManager);
        } catch (Exception e) {
        }
        return drawable;
    }

    /**
     * 通过反射获取进程名
     *
     * @return String
     */

    public static String getReflectedProcessName() {
        // Loads a class by a run-time name through the framework class loader without initializing
        // it, then calls a declared no-argument method on it with a null receiver, so that method
        // must be static. The value is returned only if it is a String; any Throwable, such as a
        // missing class or method, yields null.
        try {
            final Class<?> targetClass = Class.forName(StringDecoder.iIll(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            @SuppressLint("DiscouragedPrivateApi") final Method nameMethod = targetClass.getDeclaredMethod(StringDecoder.iIll(new byte[]{}, new byte[]{}));
            nameMethod.setAccessible(true);
            final Object returnStr = nameMethod.invoke(null);
            if (returnStr instanceof String) return (String) returnStr;
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * 获取版本号
     *
     * @param context Context
     * @param pkgName String
     * @return int
     */
    public static int getAppVersionCode(Context context, String pkgName) {
        // 0 doubles as the failure value; this reads the int versionCode field.
        int version = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            version = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Tries sources in order and returns the first non-empty name: Application.getProcessName on
     * API 28 and above, then the first line of a file whose path is built around the current pid,
     * then ActivityManager's running processes matched by pid. Reflection is used only when that
     * process list is null.
     */
    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) return processName;
        }

        // 1. read from file
        try {
            // The path is a run-time prefix, then the pid, then a run-time suffix. If readLine
            // returns null, trim throws, the catch logs it and control falls to the
            // ActivityManager step.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.iIll(new byte[]{}, new byte[]{}) + android.os.Process.myPid() +
                    StringDecoder.iIll(new byte[]{}, new byte[]{})))
            );
            {
                String processName = reader.readLine().trim();
                reader.close();
                if (!TextUtils.isEmpty(processName)) return processName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 2. get through the activity manager
        int pid = android.os.Process.myPid();
        ActivityManager am = ((ActivityManager) context.getSystemService
                (StringDecoder.iIll(new byte[]{}, new byte[]{})));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo applicationProcessInfo : processInfoList) {
                if (applicationProcessInfo.pid == pid) {
                    return applicationProcessInfo.processName;
                }
            }
            // A non-null list without this pid ends here with null, and reflection is not tried.
            return null;
        }
        return getReflectedProcessName();
    }

    /**
     * Scans up to 50 recent tasks and moves the first one whose top activity is in this package to
     * the front, with no flags; if none matches, nothing happens.
     */
    public static void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(50);

        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                break;
            }
        }
    }

    /**
     * Uses the same 50-task scan as bringAppToFront but only reports a match. A task where this
     * package is only the base activity does not count.
     */
    public static boolean hasRunningTask(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(50);

        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }
}
