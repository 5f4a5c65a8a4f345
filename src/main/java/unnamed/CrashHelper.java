/*
 * Wraps the Bugly CrashReport library. It starts crash reporting with a user strategy built from
 * the caller's channel, device and version values, and it lets callers attach extra key/value data
 * when a crash is handled. It also offers test crashes and manual reporting of caught exceptions.
 * initCrashSdk reads the current process name through readProcFile and enables uploading when that
 * name equals the package name or cannot be read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashHelper {
    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * Builds a file path around the given pid and reads only its first line, returning it trimmed.
     * An empty or null line is returned unchanged, and any failure, such as a missing file, gives
     * null. The finally block closes the reader on every exit path.
     */
    public static String readProcFile(int i) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String readLine = bufferedReader.readLine();
            return !TextUtils.isEmpty(readLine) ? readLine.trim() : readLine;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null PackageInfo gives null, while NameNotFoundException gives an empty string, so callers
     * must handle both results.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * str is the channel, str2 the device id and str3 the device model. str4 and str5 are
     * formatted together into the app version, and z is passed on as the third argument of
     * initCrashReport. Any exception is printed and swallowed, so a failed setup returns without
     * initialising.
     */
    public static void initCrashSdk(Context context, String str, String str2, String str3, String str4, String str5, boolean z, final ExtraInfoProvider extraInfoProvider) {
        try {
            String packageName = context.getPackageName();
            String readProcFile = readProcFile(android.os.Process.myPid());
            // only the main process uploads reports
            boolean z2 = readProcFile == null || readProcFile.equals(packageName);
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
            userStrategy.setUploadProcess(z2);
            userStrategy.setDeviceID(str2);
            userStrategy.setDeviceModel(str3);
            userStrategy.setAppChannel(str);
            userStrategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), str4, str5));
            userStrategy.setAppPackageName(packageName);
            // The callback is synchronized on its own instance, so crashes reported from several
            // threads reach the provider one at a time. A null extraInfoProvider would throw
            // inside this callback.
            userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int i, String str, String str2, String str3) {
                    return extraInfoProvider.buildExtraData(i, str, str2, str3);
                }
            });
            // The app key is read from the application's manifest meta-data; 128 is
            // PackageManager.GET_META_DATA. If there is no meta-data, getString is called on null
            // and the catch below absorbs the resulting exception.
            CrashReport.initCrashReport(context, context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), z, userStrategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map it returns is handed back to the crash library from onCrashHandleStart, with the
     * four callback arguments passed through unchanged.
     */
    public interface ExtraInfoProvider {
        Map<String, String> buildExtraData(int i, String str, String str2, String str3);
    }

    /**
     * Sends an exception that the app has already caught to the crash library without crashing.
     */
    public static void reportCaughtException(Throwable th) {
        CrashReport.postCatchedException(th);
    }
}
