/*
 * Gathers device and app facts for the rest of the program as static helpers: screen size, SIM and
 * network state, location, install and version data, locale, hardware identifiers such as the
 * IMEI, the Settings.Secure id and a network interface's hardware address, and the web user agent.
 * Several getters keep their first useful answer in static fields, so later calls skip the system
 * lookup, and some leave the field unset when a lookup yields nothing or fails, so they try again
 * next time. Identifier lookups consult the AppConfigProvider fetched from ServiceLocator, which
 * can supply an id directly or switch reading off. The user agent and a system property are filled
 * only by a background task that initUserAgentAsync posts, and their getters return null until
 * that task has run. Each method except getMeid times its own work and, on each return path,
 * prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 设备相关信息，imei、网页ua、wifi mac、屏幕、网络、手机品牌等
 */
public class DeviceInfo3 {
    /**
     * Cached IMEI: null means not resolved yet, while a non-null value, even an empty string, is
     * treated as the final answer and returned by getImei without asking the system again.
     */
    private static String imei = null;
    /**
     * Holds the hardware address string that getOsVersion resolves; it is set only when a lookup
     * returns non-null, so a null result is retried on the next call.
     */
    private static String osVersion = null;
    /**
     * Written only through setWebUserAgent, which the background task from initUserAgentAsync
     * calls; it stays null until that task succeeds.
     */
    private static String webUserAgent;
    /**
     * Filled by System.getProperty in the same background task; together with webUserAgent it
     * decides whether initUserAgentAsync posts any work.
     */
    private static String systemProperty;

    /**
     * Shared cache for the Settings.Secure id: getAndroidId fills it, and getDeviceId both reads
     * it and writes it.
     */
    private static String secureId;
    /**
     * Two-element array in the order longitude, latitude, kept after the first successful fix;
     * later calls return this same array object, so a caller that modifies it changes the cached
     * value.
     */
    private static double[] lastLocation;
    private static boolean isTablet;
    /**
     * Set by isTabletDevice before isTablet is computed; once true, the screen configuration is
     * never examined again.
     */
    private static boolean tabletChecked;
    /**
     * Zero means not known yet; getFirstInstallTime treats only a positive value as a cache hit,
     * so a failed package lookup is retried.
     */
    private static long firstInstallTime;
    /**
     * Becomes true once initUserAgentAsync has posted its task, so later calls return before
     * posting again.
     */
    private static boolean userAgentQueued;

    /**
     * Evaluated once when the class loads; true on API 19 (KitKat) and above.
     */
    public static final boolean supportsKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Fills a fresh DisplayMetrics from the default display and returns its heightPixels; the
     * service fetched under the decoded name is cast to WindowManager, and a null context throws
     * because nothing here catches.
     */
    public static int getScreenHeight(Context context) { long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(
                new byte[] {}, new byte[] {})
        );
        // getMetrics fills dm in place, and its values follow the display's current rotation.
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels; long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return screenHeight;
    }

    /**
     * Returns the SIM operator code from TelephonyManager; with a null context it returns the
     * decoded default assigned first.
     */
    public static String getSimOperator(Context ctx) { long startTime = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
        if (ctx != null) {
            try {
                // Any throwable from the lookup, including one from a null manager, is swallowed
                // and the default is kept.
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[] {},
                        new byte[] {}));

                ret = tm.getSimOperator();
            } catch (Throwable e) {
            }
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return ret;
    }

    /**
     * Looks a key up in two places in turn through ClipTokenReader, first its clipboard reading
     * and then its provider reading; the first non-empty answer wins, and an empty string is
     * returned when both are null or empty.
     */
    public static String getCachedValue(Context context, String key) { long startTime = System.currentTimeMillis();
        // Reading the clipboard first means a clipboard value shadows any provider value for the
        // same key.
        String result = ClipTokenReader.readClipboardValue(context, key);
        if (!TextUtils.isEmpty(result)) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return result; }
        String shared = ClipTokenReader.readProviderValue(context, key);
        if (!TextUtils.isEmpty(shared)) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return shared; }
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return "";
    }

    /**
     * Returns the cached fix when one exists; otherwise it asks every enabled provider for its
     * last known location and keeps the most accurate one.
     */
    public static double[] getLastKnownLocation(Context ctx) { long startTime = System.currentTimeMillis();
        if (lastLocation != null) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return lastLocation; }
        // On API 23 and above the call is refused only when both decoded permissions are denied,
        // so holding either one is enough to continue; below API 23 no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(ctx, StringDecoder.decode(
                        new byte[] {}, new byte[] {})
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ctx, StringDecoder.decode(
                        new byte[] {}, new byte[] {})
                ) != PackageManager.PERMISSION_GRANTED) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return null; }
        // Returns null when neither provider tested by isLocationEnabled is on; the cache stays
        // empty, so a later call tries again.
        if (!isLocationEnabled(ctx)) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return null; }
        LocationManager locationManager = (LocationManager) ctx.getSystemService(StringDecoder.decode(
                new byte[] {}, new byte[] {})
        );
        // getProviders(true) lists only the enabled providers.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            // A provider without a stored fix returns null and is skipped.
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // getAccuracy is a radius in meters, so a smaller value is a better fix: with fixes of
            // 25 m and 8 m the 8 m one is kept, and on a tie the earlier provider's fix stays
            // because the comparison is strict.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            // Longitude is stored first and latitude second, and callers must read the array in
            // that order.
            lastLocation = new double[] { bestLocation.getLongitude(), bestLocation.getLatitude() }; long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return lastLocation;
        } long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return null;
    }

    /**
     * Returns this app's first-install time in milliseconds since the epoch from PackageInfo,
     * cached after the first positive read.
     */
    public static long getFirstInstallTime(Context ctx) { long startTime = System.currentTimeMillis();
        if (firstInstallTime > 0) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return firstInstallTime; }
        PackageManager packageManager = ctx.getPackageManager();
        long firstInstallTime1 = 0L;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            firstInstallTime1 = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A NameNotFoundException leaves 0, which is written to the field but never counts as a
        // hit, so the next call queries the package manager again.
        firstInstallTime = firstInstallTime1; long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return firstInstallTime1;
    }

    /**
     * Returns whatever setWebUserAgent last stored; the value is null until initUserAgentAsync's
     * task has finished, so callers must allow for that.
     */
    public static String getWebUserAgent() { long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return webUserAgent;
    }

    /**
     * 从 Settings.Secure 读取 id 并缓存
     */
    public static String getAndroidId(Context context) { long startTime = System.currentTimeMillis();
        // A non-null cached id is returned as it is, even if it is empty.
        if (secureId != null) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return secureId; }
        // When the config enables download confirmation, the id is not read at all, and an empty
        // string comes back without touching the cache.
        if (ServiceLocator.get(AppConfigProvider.class).isDownloadConfirmEnabled()) { long endTime =
                System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return ""; }

        // A null context leaves secureId null, so null is returned and the next call tries again.
        if (context != null) {
            // Settings.Secure.getString returns null when the named setting is absent; that null
            // is stored, which keeps the cache empty.
            secureId = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        } long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return secureId;
    }

    /**
     * Reads an integer secure setting that defaults to 0 when absent: any non-zero value gives
     * true (1 or 2 both give true, 0 gives false), and any throwable, such as one from a null
     * context, gives false.
     */
    public static boolean isSecureSettingEnabled(Context context) { long startTime = System.currentTimeMillis();
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        } catch (Throwable e) {
            // dont care
            long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return false;
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return value != 0;
    }

    /**
     * Stores the value and returns it unchanged so the caller can pass it on; null is accepted and
     * clears the stored agent.
     */
    public static String setWebUserAgent(String ua) { long startTime = System.currentTimeMillis(); webUserAgent = ua; long endTime =
                System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return ua;
    }

    /**
     * Returns versionName from this app's PackageInfo; an exception leaves the empty string, but a
     * package that declares no versionName yields null.
     */
    public static String getVersionName(Context ctx) { long startTime = System.currentTimeMillis();
        String versionName = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return versionName;
    }

    /**
     * Same as deriveFlag with a default of true: true when the resolved device id ends in a
     * character with an odd code, and false when that code is even or the id is empty.
     */
    public static boolean isAppFlagEnabled() { long startTime = System.currentTimeMillis(); boolean result = deriveFlag(true); long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return result; }

    /**
     * The branch depends on the app's targetSdkVersion, not on the device's API level, whereas
     * getImei tests Build.VERSION.SDK_INT.
     */
    public static String getSubscriberId(Context ctx) { long startTime = System.currentTimeMillis();
        // When the app targets API 29 or above, the subscriber id is not read: a warning is logged
        // and the decoded fallback below is returned.
        if (ctx.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            LogUtils2.logWarn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {})
            );
        } else {
            // Below that target, the id is read only when the decoded permission is granted;
            // otherwise control falls through to the same fallback.
            if (ContextCompat.checkSelfPermission(ctx, StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(
                        new byte[] {}, new byte[] {})
                );
                // The telephony value may itself be null and is returned as it is.
                String subscriberId1 = telephonyManager.getSubscriberId();
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                        new byte[] {}, new byte[] {})
                ); } return subscriberId1;
            }
        } String subscriberId = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return subscriberId;
    }

    // 执行命令并读取输出的第一行
    private static String readShellOutput() { long startTime = System.currentTimeMillis();
        String str = null;
        try {
            // Runs the decoded command line through Runtime.exec and reads the process's standard
            // output.
            Process pp = Runtime.getRuntime()
                    .exec(StringDecoder.decode(new byte[] {}, new byte[] {}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop stops at the first line read and keeps it trimmed, so only that line
            // matters; if the process prints nothing, readLine returns null and str stays null.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    str = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            // An IOException from starting the process or reading its output is printed, and null
            // is returned.
            ex.printStackTrace();
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return str;
    }

    /**
     * Same lookup as getScreenHeight, but it returns widthPixels.
     */
    public static int getScreenWidth(Context context) { long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(
                new byte[] {}, new byte[] {})
        );
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return screenWidth;
    }

    /**
     * True when either of the two decoded location providers is enabled; a null context or a
     * missing LocationManager throws, because nothing here catches.
     */
    private static boolean isLocationEnabled(Context ctx) { long startTime = System.currentTimeMillis();
        LocationManager manager = (LocationManager) ctx.getSystemService(StringDecoder.decode(
                new byte[] {}, new byte[] {})
        );
        boolean f0 = manager.isProviderEnabled(StringDecoder.decode(
                new byte[] {}, new byte[] {}));
        boolean f1 = manager.isProviderEnabled(StringDecoder.decode(
                new byte[] {}, new byte[] {}));
        boolean enabled = f0 || f1;
        long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return enabled;
    }

    /**
     * Same steps as isSecureSettingEnabled, with its own decoded setting key; an absent setting
     * counts as 0 and therefore gives false.
     */
    public static boolean isSecureSettingEnabledAlt(Context cxt) { long startTime = System.currentTimeMillis();
        int enabled;
        try {
            ContentResolver cr = cxt.getContentResolver();
            String settingKey = StringDecoder.decode(
                    new byte[] {}, new byte[] {});
            enabled = Settings.Secure.getInt(cr, settingKey, 0);
        } catch (Throwable e) {
            // dont care
            long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return false;
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return enabled != 0;
    }

    /**
     * 获取CPU数量
     */
    public static int getCpuCount() { long startTime = System.currentTimeMillis(); int cpuCount = Runtime.getRuntime().availableProcessors(); long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return cpuCount; }

    /**
     * Returns the SIM's country ISO code, falling back to the default Locale's country in lower
     * case when the SIM value is null, empty or the lookup throws; for example, a device in
     * Locale.US without a SIM gives "us".
     */
    public static String getSimCountry(Context context) { long startTime = System.currentTimeMillis();
        String sCountry = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            );
            if (tm != null) {
                sCountry = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        // Only the fallback is lower-cased, so a SIM value is returned in whatever case the
        // telephony layer gives it, and the fallback can itself be empty when the Locale has no
        // country.
        if (sCountry == null || sCountry.equals("")) {
            sCountry = Locale.getDefault().getCountry().toLowerCase();
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return sCountry;
    }


    /**
     * Returns defaultFlag or its negation depending on the last character of the device id that
     * DeviceReportBuilder resolves for the configured Application; with no Application, or with an
     * empty id, it returns false whatever defaultFlag is.
     */
    public static boolean deriveFlag(boolean defaultFlag) { long startTime = System.currentTimeMillis();
        // The provider returned by ServiceLocator must be non-null here, because it is
        // dereferenced without a check.
        Application application = ServiceLocator.get(AppConfigProvider.class).getApplication();
        String deviceId = null;
        if (application == null) {
            deviceId = "";
        } else {
            deviceId = DeviceReportBuilder.resolveDeviceId(application);
        }
        if (TextUtils.isEmpty(deviceId)) { long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return false;
        }
        // 根据 id 末位字符的奇偶决定是否取反
        char lastChar = deviceId.charAt(deviceId.length() - 1);
        // Characters are compared by their UTF-16 code: an odd code keeps defaultFlag and an even
        // one flips it, so '7' (55) keeps true, '4' (52) turns true into false, and 'a' (97) keeps
        // it.
        if (lastChar % 2 != 1) {
            defaultFlag = !defaultFlag;
        }
        // Logs the character that decided the result between two decoded strings.
        LogUtils2.logDebug(null, StringDecoder.decode(
                new byte[] {}, new byte[] {}) + lastChar +
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return defaultFlag;
    }

    /**
     * Computes isLargeScreen once and serves the stored answer afterwards, so later configuration
     * changes are not seen.
     */
    public static boolean isTabletDevice(Context context) { long startTime = System.currentTimeMillis();

        if (tabletChecked) {  long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return isTablet; }
         // The flag is raised before the computation, so if isLargeScreen throws, later calls
         // return isTablet's initial false.
         tabletChecked = true;
        isTablet = isLargeScreen(context);

        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return isTablet;
    }

    /**
     * Stores the value and returns it unchanged, the same way setWebUserAgent does.
     */
    public static String setSystemProperty(String value) { long startTime = System.currentTimeMillis();
        systemProperty = value; long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return value;
    }

    /**
     * @return Locale tag.
     */
    public static String getLocaleTag(Context context) { long startTime = System.currentTimeMillis();
        // Builds the tag from the default Locale's language and a country, both lower-cased and
        // passed through a decoded format pattern: the SIM country is used when present and the
        // Locale's country otherwise, so language "en" with SIM country "GB" formats "en" and
        // "gb".
        Locale defLocale = Locale.getDefault();
        String sLocaleTag = null;
        // Prefer the SIM card's country
        try {
            String sGLocale = null;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            );
            if (tm != null) {
                sGLocale = tm.getSimCountryIso();
                // sLocaleTag first takes the raw SIM value, so a null or empty SIM country leaves
                // it null or empty and triggers the fallback below.
                sLocaleTag = sGLocale;
                if (sGLocale != null && !sGLocale.equals("")) {
                    sLocaleTag = String.format(StringDecoder.decode(new byte[] {},
                            new byte[] {}), defLocale.getLanguage().toLowerCase(),
                            sGLocale.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        // This fallback is also reached when the telephony lookup throws, because sLocaleTag is
        // then still null.
        if (sLocaleTag == null || sLocaleTag.equals("")) {
            sLocaleTag = String.format(StringDecoder.decode(new byte[] {},
                    new byte[] {}), defLocale.getLanguage().toLowerCase(),
                    defLocale.getCountry().toLowerCase());
        }

        if (sLocaleTag == null) {
            sLocaleTag = StringDecoder.decode(new byte[] {}, new byte[] {});
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return sLocaleTag;
    }

    /**
     * Compares the trimmed Build.MANUFACTURER, ignoring case, against one decoded name; a null
     * manufacturer is first replaced by a decoded default.
     */
    public static boolean isManufacturerMatch() { long startTime = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            manufacturer = manufacturer.trim();
        }
        boolean equals = StringDecoder.decode(
                new byte[] {}, new byte[] {}).equalsIgnoreCase(manufacturer); long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return equals; }

    /**
     * True only when a context is given, a ConnectivityManager exists and the active network
     * reports isConnected; any exception is printed and counted as not connected.
     */
    public static boolean isNetworkConnected(Context context) { long startTime = System.currentTimeMillis();
        boolean connected = false;
        try {
            if (null != context) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(
                        new byte[] {}, new byte[] {})
                );

                if (null != connectivityManager) {
                    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                    if (null != netInfo && netInfo.isConnected()) {
                        connected = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return connected;
    }

    /**
     * Returns the value the background task stored through setSystemProperty, or null before that
     * task has run.
     */
    public static String getSystemProperty() { long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return systemProperty;
    }

    /**
     * Posts one background task through ThreadHandlers.postToBackground that fills systemProperty
     * and webUserAgent; call it early, because getWebUserAgent and getSystemProperty return null
     * until the task runs.
     */
    public static void initUserAgentAsync(final Context context) { long startTime = System.currentTimeMillis();
        // Once a task has been posted, further calls return at once.
        if (userAgentQueued) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return; }

        // Nothing is posted when either value is already set, for example by a direct call to a
        // setter, and in that case userAgentQueued stays false.
        if (webUserAgent == null && systemProperty == null) {
            ThreadHandlers.postToBackground(new Runnable() {
                @Override
                public void run() { long startTime = System.currentTimeMillis();

                    try {
                        // The property is stored first, so it is still available when the
                        // user-agent call after it throws.
                        setSystemProperty(System.getProperty(StringDecoder.decode(
                                new byte[] {}, new byte[] {})
                        ));

                        // Any throwable from WebSettings.getDefaultUserAgent is printed and leaves
                        // webUserAgent null; because userAgentQueued is already true by then,
                        // initUserAgentAsync will not post the task again.
                        setWebUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } long endTime = System.currentTimeMillis();
                            long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                            new byte[] {}, new byte[] {})
                    ); }
                }
            });
            // The flag is raised right after posting, whether or not the task has run yet.
            userAgentQueued = true; long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return;
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); }
    }

    /**
     * Chooses a device id by priority: a non-empty id from the config; then, only when the
     * config's isDebug is true, the value from getCachedValue and then ClipTokenReader's token,
     * both keyed by the config's operator name; then the cached secure id; and finally a fresh
     * getAndroidId read.
     */
    public static String getDeviceId(Context context) { long startTime = System.currentTimeMillis();

        AppConfigProvider appConfig = ServiceLocator.get(AppConfigProvider.class);
        //优先读取自定义设备id
        if (appConfig != null) {
            // A non-empty id from the config overrides everything, so while it is set the system
            // id is never read.
            String deviceId = appConfig.getAndroidId();
            if (!TextUtils.isEmpty(deviceId)) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return deviceId; }
        }
        if (appConfig != null && appConfig.isDebug()) {
            String cachedValue = getCachedValue(context, appConfig.getOperatorName());
            if (!TextUtils.isEmpty(cachedValue)) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[] {},
                    new byte[] {})); } return cachedValue; }

            // The second lookup for the same key goes through getToken and is tried only when both
            // reads in getCachedValue came back empty.
            cachedValue = ClipTokenReader.getToken(context, appConfig.getOperatorName());
            if (!TextUtils.isEmpty(cachedValue)) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[] {},
                    new byte[] {})); } return cachedValue; }

        }
        // A secure id cached by an earlier getAndroidId or getDeviceId call skips the rest of the
        // method.
        if (secureId != null) { long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return secureId; }
        //该模式下，不读取设备 id
        if (appConfig.isDownloadConfirmEnabled()) { long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return ""; }

        // getAndroidId already writes secureId itself; the assignment below writes a non-empty id
        // again and leaves the field alone otherwise.
        String id = DeviceInfo3.getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            secureId = id;
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return id;
    }

    /**
     * Like isNetworkConnected, but it also requires the active network's type to be TYPE_WIFI, so
     * a connected mobile network gives false.
     */
    public static boolean isWifiConnected(Context context) { long startTime = System.currentTimeMillis();
        boolean connected = false;
        try {
            if (null != context) {
                // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(
                        new byte[] {}, new byte[] {})
                );
                if (null != connectivity) {
                    // 获取网络连接管理的对象
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (null != info && info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            connected = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return connected;
    }

    // 按系统版本选择读取 MAC 地址的方式，结果会缓存
    public static String getOsVersion(Context context) { long startTime = System.currentTimeMillis();
        // A cached non-null value is returned at once.
        if (osVersion != null) {
            long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return osVersion;
        }
        String version = null;
        // Picks the lookup by API level: WifiManager below 23, readShellOutput's command on 23
        // alone (below N, which is 24), and a scan of the network interfaces from 24 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            version = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            version = readShellOutput();
        } else {
            version = getMacFromInterface();
        }
        // Only non-null results are cached, and the empty strings that getWifiMacAddress and
        // getMacFromInterface return on failure are non-null, so they are cached and not retried.
        if (version != null) {
            osVersion = version;
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return version;
    }

    /**
     * Sorts the active network into one of several decoded labels: Wi-Fi, one label for each group
     * of mobile subtypes, and one for other network types; with no active network, or when an
     * exception is thrown, the result is the empty string.
     */
    public static String getNetworkType(Context context) { long startTime = System.currentTimeMillis();
        String strNetworkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    strNetworkType = StringDecoder.decode(new byte[] {}, new byte[] {});
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {
                        // GPRS and EDGE share one label.
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            strNetworkType = StringDecoder.decode(new byte[] {}, new byte[] {});
                            break;

                        // This larger set of subtypes, including the raw subtype number 17, shares
                        // a second label.
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case 17:
                            strNetworkType = StringDecoder.decode(new byte[] {}, new byte[] {});
                            break;

                        // LTE alone gets its own label.
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            strNetworkType = StringDecoder.decode(new byte[] {}, new byte[] {});
                            break;

                        // Any other mobile subtype, including unknown ones and any added in later
                        // releases, gets the default label.
                        default:
                            strNetworkType = StringDecoder.decode(new byte[] {}, new byte[] {});
                            break;
                    }
                } else {
                    // An active network of any other type, such as Ethernet, gets this label; this
                    // method never checks isConnected, so a network that is still connecting is
                    // classified too.
                    strNetworkType = StringDecoder.decode(new byte[] {}, new byte[] {});
                }
            }
        } catch (Exception e) {

        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return strNetworkType;
    }

    /**
     * Delegates to the utility library, and if that throws for any reason the SIM is reported as
     * ready.
     */
    public static boolean isSimCardReady() { long startTime = System.currentTimeMillis();
        boolean r;
        try {
            r = PhoneUtils.isSimCardReady();
        } catch (Throwable e) {
            long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return true;
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return r;
    }

    /**
     * On API 19 and above, asks AppOpsManager about two decoded operations for this app's uid and
     * package, and the value compared with MODE_ALLOWED is the second call's; below API 19 the
     * answer is true.
     */
    public static boolean isAppOpsAllowed(Context context) { long startTime = System.currentTimeMillis();
        boolean canRead = true;
        int canReadResult = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                PackageManager manager = context.getPackageManager();
                ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                // checkOpNoThrow reports a denied operation through its returned mode instead of
                // throwing a SecurityException.
                canReadResult = appOpsManager.checkOpNoThrow(StringDecoder.decode(
                        new byte[] {}, new byte[] {}),
                        info.uid, info.packageName);
                canReadResult = appOpsManager.checkOpNoThrow(StringDecoder.decode(
                        new byte[] {}, new byte[] {}),
                        info.uid, info.packageName);
            } catch (Exception e) {
                // A missing package or any other failure gives false, not the default true.
                e.printStackTrace(); long endTime = System.currentTimeMillis();
                        long elapsedTime = endTime - startTime;
                if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                        new byte[] {}, new byte[] {})
                ); } return false;
            }
            // Any other mode, such as MODE_IGNORED, MODE_ERRORED or MODE_DEFAULT, counts as not
            // allowed.
            canRead = (canReadResult == AppOpsManager.MODE_ALLOWED);
        }
        long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return canRead;
    }

    /**
     * Masks screenLayout down to its size bits and treats LARGE (3) or XLARGE (4) as large; NORMAL
     * (2), SMALL (1) and an undefined size (0) are not large.
     */
    private static boolean isLargeScreen(Context context) { long startTime = System.currentTimeMillis();
        boolean isLarge = (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return isLarge;
    }

    /**
     * Returns the integer versionCode from this app's PackageInfo, or 0 when the package lookup
     * throws.
     */
    public static int getVersionCode(Context ctx) { long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return versionCode;
    }

    /**
     * Reads the MAC address of the connected Wi-Fi: it returns an empty string for a null context
     * and null when no connection info can be read, and otherwise upper-cases the address with the
     * English locale so that locale rules cannot alter the hex letters.
     */
    private static String getWifiMacAddress(Context context) { long startTime = System.currentTimeMillis();
        if (context == null) {
            long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return "";
        }
        // The application context is used so that the manager is not tied to an activity's
        // lifetime.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(
                new byte[] {}, new byte[] {}));
        WifiInfo info = null;
        try {
            // A null manager makes this call throw, and the catch below leaves info null, which
            // ends in a null return.
            info = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return null;
        }
        String macAddress = info.getMacAddress();
        // A null or empty address is returned as it was read.
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return macAddress;
    }

    /**
     * 获取设备 IMEI，结果会缓存
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) { long startTime = System.currentTimeMillis();
        // A cached value, even an empty one, ends the call, and a non-empty one is logged locally
        // first.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                LogUtils2.logInfoLocal(StringDecoder.decode(
                        new byte[] {}, new byte[] {}), StringDecoder.decode(
                        new byte[] {}, new byte[] {}) + imei);
            } String result = imei; long endTime =
                    System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return result;
        }

        String _imei = null;
        AppConfigProvider appConfigProvider = ServiceLocator.get(AppConfigProvider.class);
        // From API 29 on, the IMEI is not read: a warning is logged and an empty string is cached,
        // so later calls return it straight from the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils2.logWarn(StringDecoder.decode(
                    new byte[] {}, new byte[] {}),
                    StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
            _imei = "";
        } else if (!appConfigProvider.isLimitAdTrackingEnabled() && ContextCompat
                .checkSelfPermission(context, StringDecoder.decode(
                        new byte[] {}, new byte[] {})) == PackageManager.PERMISSION_GRANTED) {
            // Reached only when limit-ad-tracking is off in the config and the decoded permission
            // is granted.
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // API 26 and above use getImei, and older releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                _imei = telephonyManager.getImei();
            } else {
                _imei = telephonyManager.getDeviceId();
            }

            if (_imei == null) {
                imei = "";
                LogUtils2.logWarn(StringDecoder.decode(
                        new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}));
            } else {
                LogUtils2.logInfoLocal(StringDecoder.decode(
                        new byte[] {}, new byte[] {}), StringDecoder.decode(
                        new byte[] {}, new byte[] {}) + _imei);
            }
        } else {
            // Without the permission, or with limit-ad-tracking on, only a warning is logged;
            // _imei stays null, so the cache is left empty and the next call checks again.
            LogUtils2.logWarn(StringDecoder.decode(
                    new byte[] {}, new byte[] {}),
                    StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
        }
        // The field always ends up equal to the value this call returns.
        imei = _imei; long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470705L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return _imei;
    }

    /**
     * 获取设备MAC 地址
     *
     * @return 指定网卡对应的Mac 地址， 如果失败，则返回空字符串
     */
    private static String getMacFromInterface() { long startTime = System.currentTimeMillis();
        // Walks the network interfaces until it finds one whose name matches the decoded name,
        // ignoring case, then renders that interface's hardware address byte by byte.
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            NetworkInterface ni;
            // 查找指定名称的网卡
            do {
                // When the enumeration runs out, nextElement throws NoSuchElementException instead
                // of returning null, and the catch below turns that into an empty string.
                ni = nis.nextElement();
                if (ni == null) {
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                            new byte[] {}, new byte[] {})
                    ); } return "";
                }
            } while (!ni.getName().equalsIgnoreCase(StringDecoder.decode(
                    new byte[] {}, new byte[] {})));

            byte[] macBytes = ni.getHardwareAddress();
            // getHardwareAddress gives null when the interface has no address or the address
            // cannot be read, and an empty string is returned in that case.
            if (macBytes == null) {
                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                        new byte[] {}, new byte[] {})
                ); } return "";
            }
            StringBuilder buf = new StringBuilder();
            for (byte b : macBytes) {
                // Each byte is rendered through the decoded pattern and appended in order.
                buf.append(String.format(StringDecoder.decode(
                        new byte[] {}, new byte[] {})
                , b));
            }
            // Drops the last character of the built string, the end of the final byte's piece; a
            // six-byte address has all six pieces appended before that one character is removed.
            if (!TextUtils.isEmpty(buf)) {
                buf.deleteCharAt(buf.length() - 1);
            }
            String mac = buf.toString();
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[] {}, new byte[] {})
            ); } return mac;
        } catch (Exception e) {
            // Any exception, including a SocketException from listing the interfaces, is printed,
            // and the method returns an empty string.
            e.printStackTrace();
        } long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return "";
    }

    /**
     * Joins width, a decoded separator and height, width first, into one string; a 1080 by 2400
     * display becomes "1080", then the separator, then "2400".
     */
    public static String getScreenResolution(Context context) { long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(
                new byte[] {}, new byte[] {})
        );
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String resolution = screenWidth + StringDecoder.decode(new byte[] {}, new byte[] {}) + screenHeight;
        long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return resolution;
    }

    /**
     * Repeats isManufacturerMatch's steps with its own decoded name and fallback.
     */
    public static boolean isManufacturerMatchAlt() { long startTime = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            manufacturer = manufacturer.trim();
        }
        boolean equals = StringDecoder.decode(
                new byte[] {}, new byte[] {}).equalsIgnoreCase(manufacturer); long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470706L) { System.out.println(elapsedTime + StringDecoder.decode(
                new byte[] {}, new byte[] {})
        ); } return equals; }

    /** The phone's MEID, through the phone utilities (empty where the system keeps it from apps). */
    public static String getMeid(Context context) {
        return PhoneUtils.getMEID();
    }
}
