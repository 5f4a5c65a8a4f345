/*
 * Static helpers over the Android PackageManager, ActivityManager and Intents: they read package
 * metadata (version, label, icon, install time), find the current process name, and start
 * activities for URLs, packages, files and fixed actions. Every method times itself with
 * System.currentTimeMillis and prints the elapsed milliseconds with a decoded suffix only when
 * that value exceeds a fixed threshold; this print never changes a return value. Most
 * package-manager failures are caught and turned into defaults such as 0, "", false or null.
 * Several launchers route through startActivitySafely, so a missing handler yields false instead
 * of an exception. The only shared state is the cached first-install time.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods, so there is no instance state; each method takes the Context it needs
 * as an argument.
 */
public class AppUtils2 {
    /**
     * First install time of this app, in epoch milliseconds. The value 0 means "not loaded yet",
     * so a failed lookup leaves it at 0 and the next getFirstInstallTime call tries again.
     */
    private static long cachedFirstInstallTime;

    /**
     * 获取进程名
     *
     * @param context 任一Context
     */
    public static String getProcessName(Context context) {
        // Tries three sources in turn and returns from the first one that produces a name:
        // Application.getProcessName, then a per-pid file, then the running-process list. The
        // reflective lookup in invokeStaticStringMethod is used only when that list is null.
        long startTime = System.currentTimeMillis();
        long lDuration;
        // On API 28 and above the name comes from the framework with no I/O. An empty or null
        // result falls through to the file read instead of being returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String sName = Application.getProcessName();
            if (!TextUtils.isEmpty(sName)) {
                lDuration = System.currentTimeMillis() - startTime;
                // Diagnostic only: it fires only when the elapsed milliseconds exceed the fixed
                // threshold. The same check appears before every return in this class.
                if (lDuration > 1710758470704L) {
                    System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sName;
            }
        }

        try {
            // The path is a decoded prefix, then this process's pid, then a decoded suffix. Only
            // the first line of that file is used as the name.
            String sPathPre = StringDecoder.decode(new byte[]{}, new byte[]{});
            int iPid = android.os.Process.myPid();
            String sPathSuf = StringDecoder.decode(new byte[]{}, new byte[]{});
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(new File(sPathPre + iPid + sPathSuf)));
            // If readLine returns null, the trim call throws, and the catch below sends control on
            // to the ActivityManager lookup. The same happens when the file cannot be opened. trim
            // also drops surrounding spaces and control characters, so a line made only of padding
            // counts as empty.
            String sName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            if (!TextUtils.isEmpty(sName)) {
                lDuration = System.currentTimeMillis() - startTime;
                if (lDuration > 1710758470704L) {
                    System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int iPid = android.os.Process.myPid();
        // The system service name is a decoded string, and the result is cast to ActivityManager.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> mRunningAppProcesses = mActivityManager.getRunningAppProcesses();
        // When the list is non-null, the method always returns inside this block. It returns the
        // processName whose pid matches ours, or null when no entry matches. The reflective
        // fallback is not tried in that case.
        if (mRunningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo iter : mRunningAppProcesses) {
                if (iter.pid == iPid) {
                    String sName = iter.processName;
                    lDuration = System.currentTimeMillis() - startTime;
                    if (lDuration > 1710758470704L) {
                        System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sName;
                }
            }
            lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Reached only when getRunningAppProcesses returned null. The result may still be null.
        String sName = invokeStaticStringMethod();
        lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sName;
    }

    /**
     * Returns 0 when the package is missing or any exception occurs, so a real version code of 0
     * cannot be told apart from a failure.
     */
    public static int getVersionCode(Context context, String sPackageName) {
        long startTime = System.currentTimeMillis();
        long lDuration;
        int iRet = 0;
        try {
            iRet = context.getPackageManager().getPackageInfo(sPackageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iRet;
    }

    /**
     * Returns "" when the package cannot be found. Otherwise it returns the label the package
     * manager resolves for that application.
     */
    public static String getAppName(Context context, String sPackageName) {
        long startTime = System.currentTimeMillis();
        String sRet = "";
        try {
            PackageManager pm = context.getPackageManager();
            sRet = pm.getApplicationLabel(pm.getApplicationInfo(sPackageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sRet;
    }

    /**
     * A null URL returns false before any parsing. true means only that startActivity did not
     * throw, not that any handler actually opened the link.
     */
    public static boolean openUrl(Context context, String sUrl) {
        long startTime = System.currentTimeMillis(), lDuration;
        boolean bRet = false;
        if (sUrl == null) {
            lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri uri = Uri.parse(sUrl);
        if (uri != null) {
            // The action is a decoded string. FLAG_ACTIVITY_NEW_TASK is needed because the caller
            // may pass a non-Activity context such as the application context.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                bRet = true;
            } catch (Exception e) {
                // An exception such as no activity matching the intent is logged here, and bRet
                // stays false.
                e.printStackTrace();
            }
        }
        lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    /**
     * Reads the install time once and serves later calls from cachedFirstInstallTime.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        // A non-zero cache is returned at once. Because 0 marks "unknown", a genuine install time
        // of 0 would be looked up again on every call.
        if (AppUtils2.cachedFirstInstallTime != 0) {
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470705L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return AppUtils2.cachedFirstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            // Logs both firstInstallTime and lastUpdateTime through LogUtils2. Only
            // firstInstallTime is cached.
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            AppUtils2.cachedFirstInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Either the freshly cached value or 0 if getPackageInfo threw.
        long result = AppUtils2.cachedFirstInstallTime;
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds an explicit intent carrying only the component and asks queryIntentActivities for
     * matches. Any match gives true; null inputs, no matches, or an exception give false. Nothing
     * is started.
     */
    public static boolean isComponentResolvable(Context context, ComponentName component) {
        long startTime = System.currentTimeMillis();
        if (context == null || component == null) {
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(component);
            List<ResolveInfo> array = pm.queryIntentActivities(intent, 0);
            if (array != null && !array.isEmpty()) {
                long lDuration = System.currentTimeMillis() - startTime;
                if (lDuration > 1710758470704L) {
                    System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns "" only when the lookup throws. If the package declares no versionName,
     * PackageInfo.versionName is null, and null is what is returned.
     */
    public static String getVersionName(Context context, String sPackageName) {
        long startTime = System.currentTimeMillis();
        String sRet = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(sPackageName, 0);
            sRet = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sRet;
    }

    /**
     * 获取所有用户安装的外部app
     */
    public static List<String> getUserAppPackages(Context ctx) {
        // A null context returns null rather than an empty list, so callers must check for both.
        long startTime = System.currentTimeMillis(), lDuration;
        if (ctx == null) {
            lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470705L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager pm = ctx.getPackageManager();
        // Flags 0 loads basic package info for every package the caller can see. On newer
        // platforms, package visibility rules can limit this list.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> userPackages = new ArrayList<>();
        for (PackageInfo pack : packages) {
            // Keeps a package only when the FLAG_SYSTEM bit is clear. For example, if flags has
            // FLAG_SYSTEM set, the AND is non-zero and the package is skipped. Updated
            // preinstalled apps still carry FLAG_SYSTEM, so they are skipped too.
            if ((pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userPackages.add(pack.packageName);
            }
        }
        lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userPackages;
    }

    /**
     * 获取app的icon
     */
    public static Drawable getAppIcon(Context context, String sPackageName) {
        // Returns null for null arguments, an unknown package, or running out of memory while
        // decoding the icon.
        long startTime = System.currentTimeMillis(), lDuration;
        if (context == null || null == sPackageName) {
            lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable drawable = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(sPackageName, 0);
            drawable = applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignored) {
        }
        lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * 获取外存的根路径
     */
    public static String getExternalStorageDir() {
        long startTime = System.currentTimeMillis(), lDuration;
        // The storage state is compared case-insensitively with a decoded string. On a match the
        // root path is returned; on any other state the result is null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String storageDir = Environment.getExternalStorageDirectory().toString();
            lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return storageDir;
        } else {
            lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * 用前缀加包名拼出Uri并打开，无法解析时换用另一前缀
     */
    public static void openPackageUri(Context context, String sPackageName) {
        long startTime = System.currentTimeMillis(), lDuration;
        // Builds a Uri from a decoded prefix plus the package name, and puts it on an intent with
        // a decoded action.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + sPackageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity checks that some activity handles the intent before starting it. If none
        // does, the second prefix is tried on the same intent object, and setData replaces the
        // first Uri.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + sPackageName);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If neither Uri resolves, nothing is started and the caller is not told, since the
            // method returns void.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null on any failure, including a missing class or method, an access error, or a
     * non-String result.
     */
    public static String invokeStaticStringMethod() {
        long startTime = System.currentTimeMillis();
        String sRet = null;
        try {
            // Loads a class by decoded name through Application's class loader. Passing false
            // means the class is not initialized by this lookup.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            // Looks up a no-argument declared method by decoded name. setAccessible lets a
            // non-public method be called.
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // The receiver is null, so the invoke only succeeds when the method is static.
            // Otherwise it throws and the catch leaves sRet null.
            Object obj = method.invoke(null);
            if (obj instanceof String) {
                sRet = (String) obj;
            }
        } catch (Throwable ignored) {}
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sRet;
    }

    /**
     * 是否成功拉起目标包名对应应用的入口Activity
     *
     * @param context      任一Context
     * @param sPackageName 目标应用
     */
    public static boolean launchApp(Context context, String sPackageName) {
        // getLaunchIntentForPackage yields the package's launcher entry, or null when there is
        // none. bRet becomes true only if startActivity returns without throwing.
        long startTime = System.currentTimeMillis();
        boolean bRet = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(sPackageName);
            context.startActivity(intent);
            bRet = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    /**
     * Unlike startActionActivitySafely, any exception from startActivity, such as no handler for
     * the decoded action, goes to the caller.
     */
    public static void startActionActivity(Context context) {
        long startTime = System.currentTimeMillis();
        Intent freshIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        freshIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(freshIntent);
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns a non-null intent. Data and MIME type are attached only when context is
     * non-null and file is an existing regular file. file is only read when context is non-null,
     * and it must not be null in that case.
     */
    public static Intent buildFileIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content Uri produced by
        // FileProvider.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && file.exists() && file.isFile()) {
            Uri path;
            // A FileProvider content Uri is used only when both the app's target SDK and the
            // device are at API 24 (N) or above. Exposing file Uris to other apps is rejected
            // there, so older combinations keep a plain file Uri.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus a decoded suffix, and it must match a
                // FileProvider declared for this app. getUriForFile throws for files outside its
                // configured paths, and that exception is not caught here.
                path = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            } else {
                path = Uri.fromFile(file);
            }
            // setDataAndType sets the Uri and a decoded MIME type together.
            intent.setDataAndType(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470705L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }

        // Fallback when the checks fail: the intent carries only its action and flags.
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Returns false when startActivity throws any Exception, for example when no activity matches.
     * Otherwise it returns true.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Same decoded action as startActionActivity, but the result of startActivitySafely is
     * discarded, so failures are silent.
     */
    public static void startActionActivitySafely(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getPackageInfo throws for an unknown or invisible package. That exception is swallowed, so
     * the method reports false instead of failing.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean bRet = false;

        if (context == null || packageName == null) {
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignored) {}

        if (packageInfo != null) {
            bRet = true;
        }

        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    /**
     * Returns "" for null arguments. Otherwise it returns the label loaded through the package
     * manager.
     */
    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        String sRet = "";
        if (context == null || applicationInfo == null) {
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470705L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sRet;
        }
        CharSequence charSequence = applicationInfo.loadLabel(context.getPackageManager());
        if (charSequence != null) {
            sRet = charSequence.toString();
        }
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sRet;
    }

    /**
     * Both the permission name and the action are decoded strings. When the permission is granted,
     * the activity is started directly and any exception reaches the caller.
     */
    public static void checkAndRequestPermission(Context context) {
        long startTime = System.currentTimeMillis();
        String permission = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            // 有权限，启动Activity
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // 没有权限，申请权限
            if (context instanceof Activity) {
                String[] permissions = new String[]{permission};
                // The Activity's permission result callback receives 1001 as the request code, so
                // the handling code must match this value.
                ActivityCompat.requestPermissions((Activity) context, permissions, 1001);
            }
        }
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定应用的图标
     *
     * @param context         Context
     * @param applicationInfo ApplicationInfo
     */
    public static Drawable getAppIconFromInfo(Context context, ApplicationInfo applicationInfo) {
        // Unlike getAppIcon, nothing is caught here, so an OutOfMemoryError while loading the icon
        // reaches the caller.
        long startTime = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470705L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Returns the icon resource id from the target package's own resources, and 0 on null input or
     * failure. The id means nothing in this app's Resources unless they are opened for that
     * package.
     */
    public static int getAppIconResId(Context context, String sPackageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || null == sPackageName) {
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470705L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(sPackageName, 0);
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470705L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return applicationInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignored) {}

        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public static boolean startFileIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        // The intent is built with the caller's context, but it is started from the application
        // context. This is possible because buildFileIntent already set FLAG_ACTIVITY_NEW_TASK.
        // context must be non-null here, since getApplicationContext is called on it.
        Intent intent = AppUtils2.buildFileIntent(context, file);
        boolean bRet = AppUtils2.startActivitySafely(context.getApplicationContext(), intent);
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    /**
     * Returns null for null arguments, or when the package has no launcher activity, because
     * getLaunchIntentForPackage returns null in that case.
     */
    public static Intent getLaunchIntent(String pkgName, Context context) {
        long startTime = System.currentTimeMillis();
        if (pkgName == null || context == null) {
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470705L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(pkgName);
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchIntent;
    }


    /**
     * 用前缀加本app包名拼出Uri并打开，无法解析时换用另一前缀
     */
    public static void openOwnPackageUri(Context context) {
        // Same two-prefix fallback as openPackageUri, but it uses this app's own package name.
        long startTime = System.currentTimeMillis();
        String pkgName = context.getPackageName();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for null arguments, an unknown component (the lookup throws), or running out of
     * memory while loading the icon.
     */
    public static Drawable getActivityIcon(Context context, ComponentName component) {
        long startTime = System.currentTimeMillis();
        if (context == null || component == null) {
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Drawable d = pm.getActivityIcon(component);
            long lDuration = System.currentTimeMillis() - startTime;
            if (lDuration > 1710758470704L) {
                System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignored) {}
        // Reached only after a caught exception or OutOfMemoryError.
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470705L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Checks whether some activity handles a fixed decoded Uri with a decoded action, without
     * starting anything. context must be non-null.
     */
    public static boolean canResolveActionUri(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        boolean bRet = intent.resolveActivity(context.getPackageManager()) != null;
        long lDuration = System.currentTimeMillis() - startTime;
        if (lDuration > 1710758470704L) {
            System.out.println(lDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

}
