/*
 * Gathers device, locale, network, screen, clipboard and install facts for the app from Android
 * system services, some looked up by reflection, and packs some of them into JSON objects for
 * reports. Most service and resource names come from StringDecoder.decode, so each lookup depends
 * on those decoded strings. Two static fields cache results across calls: one dimension size and
 * one device id. Most readers catch failures and return an empty string, zero, false or null.
 * getDeviceParam, getSystemParam and getRuntimeParam combine several of the other readers into one
 * object each.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Holds -1 until getReflectedDimensionSize first succeeds; a failed attempt leaves it at -1,
     * so the reflection is tried again on the next call.
     */
    private static  int cachedDimensionSize = -1;
    /**
     * Stays null until getDeviceId gets a non-null id; after that every later call that passes the
     * version and settings checks returns it.
     */
    private static  String cachedDeviceId = null;
    private static  String cachedPlaceholder = "";

    // Device types enumeration
    public static final int DEVICE_TYPE_PHONE      = 1;
    /**
     * getDeviceClass returns only PHONE, TABLET or TV; no method here returns the FOLDABLE, CAR or
     * WATCH values.
     */
    public static final int DEVICE_TYPE_TABLET     = 2;
    public static final int DEVICE_TYPE_TV         = 3;
    public static final int DEVICE_TYPE_FOLDABLE   = 4;
    public static final int DEVICE_TYPE_CAR        = 5;
    public static final int DEVICE_TYPE_WATCH      = 6;

    /**
     * Formats the locale language together with the SIM country (or the locale country as fallback)
     */
    public static String getCountryCode(Context context) {
        Locale locale = Locale.getDefault();
        String countryCode = null;
        try {
            // Any failure here, including a missing service, is swallowed, and the locale fallback
            // below is used instead.
            TelephonyManager tm = ((TelephonyManager) context.getSystemService(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
                // When a SIM country is present, the decoded format receives the lowercased locale
                // language and SIM country; with language "en" and SIM country "US" its arguments
                // are "en" and "us".
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), locale.getLanguage().toLowerCase(), countryCode.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }
        // Also reached when there is no SIM country or the telephony lookup threw; the same
        // two-argument format is used with the locale country in place of the SIM country.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (countryCode == null) {
            countryCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return countryCode;
    }

    /**
     * Get current screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        // The service result is used without a null check, so a null WindowManager throws
        // NullPointerException to the caller.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * Determine device class from the ROM checks
     */
    public static int getDeviceClass() {
        // The checks run in this order, so a device that matches both the manufacturer and the
        // brand check is reported as TABLET.
        if (DeviceRomDetector.isManufacturerMatch()) {
            return DEVICE_TYPE_TABLET;
        }
        if (DeviceRomDetector.isBrandMatch()) {
            return DEVICE_TYPE_TV;
        }
        return DEVICE_TYPE_PHONE;
    }

    /**
     * Calls a static (String, String) method found by reflection; returns the fallback on failure
     */
    private static String reflectiveStringLookup(String key, String defaultValue) {
        try {
            Class<?> klass = Class.forName(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            Method method = klass.getMethod(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), new Class[]{String.class, String.class});
            // The class object is passed as the receiver, which Method.invoke ignores for a static
            // method; any exception, including a non-String return, yields defaultValue.
            return (String) method.invoke(klass, new Object[]{key, defaultValue});
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Reads a dimension resource id from a field of a reflectively created class and caches its pixel size
     */
    public static int getReflectedDimensionSize(Context context) {
        int result = 0;
        if (cachedDimensionSize != -1) {
            return cachedDimensionSize;
        }

        try {
            // newInstance needs a public no-argument constructor; the field value is read through
            // toString and parsed as an int resource id, so a non-numeric value throws
            // NumberFormatException and the method returns 0.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object object = clazz.newInstance();

            Field field = clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int x = Integer.parseInt(field.get(object).toString());
            result = context.getResources().getDimensionPixelSize(x);
            // A successful lookup is cached even when the size is 0, because only -1 means not yet
            // cached.
            cachedDimensionSize = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get the screen width and height in pixels joined by a separator
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        wm.getDefaultDisplay().getMetrics(dm);
        // Width comes before height; a 1080 by 2340 display yields "1080", the decoded separator,
        // then "2340".
        return dm.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;
    }

    /**
     * Get the channel ID from ComponentManager
     */
    public static String getChannelId(Context context) {
        // The context argument is not used; the value comes only from the ComponentManager
        // singleton's app info service.
        return ComponentManager.Companion.getInstance().getAppInfoService().getChannelId();
    }

    /**
     * Get SIM operator ISO in lowercase, fallback to locale
     */
    public static String getSimCountryCode(Context context) {
        String iso = null;
        try {
            TelephonyManager tm = ((TelephonyManager) context.getSystemService(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            if (tm != null) {
                // If getSimCountryIso returns null, toLowerCase throws; the Throwable catch
                // absorbs it and the locale country below is used.
                iso = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable ignored) {
        }
        if (iso == null || iso.equals("")) {
            iso = Locale.getDefault().getCountry().toLowerCase();
        }
        return iso;
    }

    /**
     * Get SIM operator MCC+MNC
     */
    public static String getSimOperator(Context ctx) {
        // The decoded default is returned when ctx is null or when the lookup throws, for example
        // when no TelephonyManager is available.
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (ctx != null) {
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                operator = tm.getSimOperator();
            }
        } catch (Throwable ignored) {
        }
        return operator;
    }

    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;
        try {
            if (context == null) {
                return false;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    // Only a connected active network of TYPE_WIFI counts; a connected mobile or
                    // other network still yields false.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        isWifiConnected = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isWifiConnected = false;
        }
        return isWifiConnected;
    }


    /**
     * Looks up a dimension resource by name and returns its pixel size, or 0 if it does not exist
     */
    public static int getNamedDimensionSize(Context context) {
        Resources resources = context.getResources();
        // The first identifier only tests whether the resource exists; a result of 0 means it was
        // not found.
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0) {
            // A second lookup with its own decoded name supplies the id that is read; if that id
            // is 0, getDimensionPixelSize throws Resources.NotFoundException, which is not caught
            // here.
            int resourceId2 = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return resources.getDimensionPixelSize(resourceId2);
        } else {
            return 0;
        }
    }

    public static void fitViewHeightToReflectedDimension(Context context, View view) {
        // Below KITKAT the view is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusHeight = getReflectedDimensionSize(context);
            // A view with no layout params is left unchanged; if the reflected lookup failed, the
            // height is set to 0.
            if (layoutParams != null) {
                layoutParams.height = statusHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Uses the plain-text setText API of android.content.ClipboardManager; a null manager
        // throws NullPointerException to the caller.
        cm.setText(text);
    }

    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    /**
     * 判断是否有网络
     */
    public static boolean isNetworkConnected(Context context) {
        boolean ret = false;
        try {
            Context appContext = context;
            if (appContext != null) {
                // The service is requested from the application context; the null check below
                // tests the original argument, so a null context yields false.
                appContext = context.getApplicationContext();
            }
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        ret = true;
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 获取剪切板中的内容
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Returns null when the clipboard holds no text or when the lookup throws.
            text = clipboard.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;

    }

    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        // Passing false asks for the standard-time name in its short form, even when daylight time
        // is in effect.
        return tz.getDisplayName(false, TimeZone.SHORT);

    }

    /**
     * True if any of the ROM/device checks matches
     */
    public static boolean isSuspiciousDevice() {
        // Short-circuit evaluation stops at the first check that matches, so later checks run only
        // when every earlier one returns false.
        return DeviceRomDetector.isBrandMatchB()
                || DeviceRomDetector.isBrandMatchC()
                || DeviceRomDetector.isKnownRom()
                || DeviceRomDetector.isBrandMatch()
                || DeviceRomDetector.isModelMatch()
                || DeviceRomDetector.isModelKeywordMatch()
                || DeviceRomDetector.isManufacturerMatch();
    }

    /**
     * Classifies the active network by its type and mobile subtype
     */
    public static String getNetworkType(Context context) {
        String type = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            NetworkInfo info = cm.getActiveNetworkInfo();
            // With no active network, the method returns an empty string before any label is
            // chosen.
            if (info == null) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    // The GPRS, EDGE, CDMA, 1xRTT and iDEN subtypes share one label.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // The UMTS, EVDO revision 0 and A, and HSDPA, HSUPA and HSPA subtypes share a
                    // second label.
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Every other mobile subtype, including LTE, EVDO_B and HSPAP, gets the
                    // default label.
                    default:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Any other connected type, such as Ethernet, gets a separate fourth label.
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }


    public static void requestPermissionIfNeeded(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity != null) {
                // Runtime permissions exist only from Android M, so older versions and a null
                // activity skip the check entirely.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        != PackageManager.PERMISSION_GRANTED) {
                    // The request uses code 0, so an onRequestPermissionsResult handler must match
                    // on that code.
                    ActivityCompat.requestPermissions(activity,new String[]{}, 0);
                }
            }
        }
    }

    /**
     * Retrieve device IMEI (Android < Q only), cached once obtained
     */
    public static String getDeviceId(Context context) {
        // These checks come before the cache, so on Android Q and later, or when UserSettings
        // reports a saved value, the result is an empty string even if an id was cached earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || UserSettings.getInstance().hasSavedValue()) {
            return "";
        }
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        TelephonyManager tm = ((TelephonyManager) context.getSystemService(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )));
        // Without a TelephonyManager or without the decoded permission, nothing is cached and the
        // method returns null.
        if (tm != null && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            cachedDeviceId = tm.getDeviceId();
        }
        return cachedDeviceId;
    }

    /** When the app was last installed or updated (the reports send it again when it changes). */
    public static long getTimestamp(Context context) {
        try {
            // lastUpdateTime is in milliseconds since the epoch; it equals the first install time
            // until the app is updated.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getDeviceText() {
        return Build.MODEL;
    }

    public static String getSystemText() {
        return Build.VERSION.RELEASE;
    }

    /** The last known coarse position {latitude, longitude}, null without the permission or a fix. */
    public static double[] getLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider's last fix is read; no new location is requested, so the
        // result can be old or null.
        Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location == null ? null : new double[]{location.getLatitude(), location.getLongitude()};
    }

    public static JSONObject getDeviceParam(Context context) throws JSONException {
        // The screen value throws if the window service is missing, and the network value is an
        // empty string when no network is active.
        return new JSONObject().put("brand", Build.BRAND).put("model", Build.MODEL).put("type", getDeviceClass())
                .put("screen", getScreenResolution(context)).put("network", getNetworkType(context));
    }

    public static JSONObject getSystemParam(Context context) throws JSONException {
        // Locale.toString gives a form such as "en_US", and sdk is the integer API level, not the
        // release string.
        return new JSONObject().put("os", "android").put("version", Build.VERSION.RELEASE).put("sdk", Build.VERSION.SDK_INT)
                .put("locale", Locale.getDefault().toString()).put("timezone", getTimeZoneId());
    }

    public static JSONObject getRuntimeParam() throws JSONException {
        Runtime runtime = Runtime.getRuntime();
        // All three values are in bytes: max_memory is the heap limit, and free_memory is only the
        // free part of the heap allocated so far.
        return new JSONObject().put("processors", runtime.availableProcessors()).put("max_memory", runtime.maxMemory())
                .put("free_memory", runtime.freeMemory());
    }
}
