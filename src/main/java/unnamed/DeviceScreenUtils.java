package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceScreenUtils {

    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secureSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secureProvisionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String globalSettingKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String globalNavKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;

    //Get the height of the virtual navigation bar
    public static int getNavBarHeight(Context context) {
        if (!lacksHardwareNavigation(context)) {
            return 0;
        }
        int result = getResourceBarHeight(context);
        if (result >= 0) {
            return result;
        }

        result = getScreenSize(context)[1] - getScreenHeight(context);
        return result;
    }

    /**
     * Gets the current scale of the screen
     */
    public static float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }


    /**
     * Returns the language and the country of the current locale, joined by a separator.
     * @param context is Activity, Context, etc
     * @return the language and the country of the current locale
     */

    public static String getLocaleString(Context context) {

        StringBuilder stringBuilder = new StringBuilder();

        Configuration configuration = context.getResources().getConfiguration();

        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
        }
        else {
            locale = configuration.locale;
        }

        stringBuilder.append(locale.getLanguage());
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(locale.getCountry());
        return  stringBuilder.toString();
    }

    /**
     * Get the status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        if (DeviceRomDetector.isManufacturerMatch()) {
            int id = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (id > 0) {
                statusHeight = context.getResources().getDimensionPixelSize(id);
            }
            return statusHeight;
        }
        try {
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int id = Integer.parseInt(field.get(obj).toString());
            if (id > 0) {
                statusHeight = context.getResources().getDimensionPixelSize(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusHeight;
    }

    /////////////////////////
    // Screen size related
    ////////////////////////

    /**
     * Return the width of the screen.
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    private static Boolean cachedFeatureFlag = null;

    // The result is computed once and cached.
    public static final boolean hasCachedFeature(Context context) {
        if (cachedFeatureFlag == null) {
            PackageManager pm = context.getPackageManager();
            boolean hasFeature = pm.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean hasOtherFeature = pm.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedFeatureFlag = (hasFeature || hasOtherFeature) ? Boolean.TRUE : Boolean.FALSE;
        }
        return cachedFeatureFlag;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Returns true when the secure setting is 0 or missing.
     */
    public static boolean isProvisioningIncomplete(Context context) {
        int state = Settings.Secure.getInt(context.getContentResolver(), secureProvisionKey, 0);
        return state == 0;
    }

    /**
     * Reads a boolean flag through reflection.
     *
     * @return the flag, or false if it could not be read
     */

    private static boolean checkReflectiveFlag() {
        boolean checked = false;


        try {
            Class analyzerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method deviceAnalyzerMethod = analyzerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceAnalyzerMethod.setAccessible(true);
            Object deviceAnalyzerInstance = deviceAnalyzerMethod.invoke(null);
            Method featureMethod = deviceAnalyzerInstance.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            featureMethod.setAccessible(true);
            checked = (Boolean) featureMethod.invoke(deviceAnalyzerInstance);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return checked;
    }

    ////////////////////////////////
    // Common unit conversion tool
    ////////////////////////////////

    /**
     * According to the resolution dp units become pixels
     */

    public static int dpToPx(Context context, int dpValue) {
        float density = getDensity(context);
        return (int) (dpValue * density + 0.5);
    }

    //////////////////////
    // The full screen operation
    //////////////////////

    /**
     * Set full screen mark
     */
    public static void setFullScreenFlags(Activity activity) {
        Window _window = activity.getWindow();
        // Lay out without screen limits
        _window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Hide status bar
        _window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns the pixel height of the current screen (when there is a navigation bar, the height also includes the height of the navigation bar).
     */
    public static int getScreenHeight(Context context) {
        int screenHeight = getDisplayMetrics(context).heightPixels;
        if (DeviceRomDetector.isManufacturerMatch()) {
            return isNavigationBarEnabled(context) ? screenHeight + getResourceBarHeight(context) : screenHeight;
        }
        return screenHeight;
    }

    ///////////////////////////////
    // The navigation bar correlation
    ///////////////////////////////

    private static int getUsableHeight(Context context, boolean hasCutout) {
        int height = getScreenSize(context)[1];
        boolean isPortrait = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        if (!hasCutout && isPortrait && DeviceRomDetector.isBrandContainsKeyword() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            int navBarHeight = getNavBarHeight(context);
            height = height - 2 * navBarHeight;
        }
        return height;
    }

    public static int[] getScreenSize(Context context) {
        return readRealScreenSize(context);
    }

    /**
     * Determine whether the screen has a navigation bar
     *
     * @return Returns true if an item is displayed, false is not displayed
     */
    public static boolean hasNavigationBar(Context context) {
        if (!checkReflectiveFlag()) {
            return false;
        }
        if (DeviceRomDetector.isBrandMatchC()) {
            return isSettingEnabled(context);
        }
        return true;
    }

    /**
     * Return whether the phone is API level 21 (Android 5.0) or above
     */
    public static boolean isLollipopOrAbove() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Return the width after eliminating the view from the navigation bar (if there is a navigation bar).
     */
    public static int getUsableWidth(Context context, boolean hasCutout) {
        int width = getScreenSize(context)[0];
        boolean isLandscape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (!hasCutout) {
            if (isLandscape && DeviceRomDetector.isBrandContainsKeyword() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                int navBarHeight = getNavBarHeight(context);
                width = width - 2 * navBarHeight;
            }
        } else {
            if (isLandscape && DeviceRomDetector.isBrandMatch() && !isProvisioningIncomplete(context)) {
                width = width - NotchHelper.getScreenSize(context)[1];
            }
        }
        return width;
    }

    //////////////////////////
    // dp px conversion tool class
    //////////////////////////

    public static int pxToDp(float pxValue) {
        return (int) (pxValue / displayDensity + 0.5f);
    }

    public static int spToPx(Context context, int spValue) {
        float fontScale = getScaledDensity(context);
        return (int) (spValue * fontScale + 0.5);
    }

    public static boolean isExternalStorageReady() {
        String state = Environment.getExternalStorageState();
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state);
    }

    /**
     * Get the current user the navigation bar settings.
     */
    public static boolean isSettingEnabled(Context context) {
        int state = Settings.Secure.getInt(context.getContentResolver(), secureSettingKey, 0);
        return state != 0;
    }

    /**
     * Clear full screen marks
     */
    public static void clearFullScreenFlags(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static int pxToSp(Context context, int pxValue) {
        float fontScale = getScaledDensity(context);
        return (int) (pxValue / fontScale + 0.5);
    }

    /**
     * Determine if the Country setting is the target value
     */
    public static boolean isLocaleCountryMatch(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;

        if (Build.VERSION.SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale.getCountry().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Check if the full screen mode is not used.
     *
     * @return true not full screen (or not an Activity)，false full screen
     */
    public static boolean isNotFullscreen(Context context) {
        if (context instanceof Activity) {
            int fullScreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            int flags = ((Activity) context).getWindow().getAttributes().flags;
            if ((flags & fullScreenFlag) == fullScreenFlag) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * View the width after eliminating the navigation bar (if exists) and the notch (if exists).
     */
    public static int getViewUsableWidth(View view) {
        Context context = view.getContext();
        return getUsableWidth(context, NotchHelper.hasNotch(view));
    }

    /**
     * Check whether the current device has a permanent menu key
     *
     * @param context The context of the program
     * @return Returns true if there is a permanent key, false does not exist
     */
    public static boolean hasPermanentMenuKey(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ViewConfiguration conf = ViewConfiguration.get(context);
            boolean hasMenuKey = conf.hasPermanentMenuKey();
            return hasMenuKey;
        }

        return false;
    }

    /**
     * Returns the action bar height from the theme, or 0 if it is not set.
     */
    public static int getActionBarHeight(Context context) {
        int result = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return result;
    }

    public static int pxToDpWithContext(Context context, int pxValue) {
        float scale = getDensity(context);
        return (int) (pxValue / scale + 0.5);
    }

    /**
     * The height of the activity is removed from the navigation bar (if any) and the height of the notch (if any).
     */
    public static int getActivityUsableHeight(Activity activity) {
        return getUsableHeight(activity, NotchHelper.hasNotch(activity));
    }

    private static int[] readRealScreenSize(Context context) {
        int result[] = new int[2];
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        // Start from the display metrics and refine them when possible
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            width = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{})).invoke(display);
            height = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{})).invoke(display);
        } catch (Exception ignored) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point point = new Point();
                display.getRealSize(point);
                Display.class.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Point.class).invoke(display, point);
                width = point.x;
                height = point.y;
            } catch (Exception ignored) {
            }
        }
        result[0] = width;
        result[1] = height;
        return result;
    }

    /**
     * Whether the physical navigation bar and virtual navigation bar are not available.
     */
    public static boolean lacksHardwareNavigation(Context context) {
        boolean permanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean backKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean lacksHardwareKeys = !permanentMenuKey && !backKey;
        return lacksHardwareKeys;
    }

    /**
     * Check for net available
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Check whether the software is installed or not
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * Get whether the navigation bar is enabled.
     */
    public static boolean isNavigationBarEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), globalNavKey, 0) != 0;
    }

    public static boolean isFullscreen(Activity activity) {
        int fullScreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & fullScreenFlag) == fullScreenFlag;
    }

    public static int dpToPxStatic(int dpValue) {
        return (int) (dpValue * displayDensity + 0.5f);
    }

    /**
     * View the height after eliminating the navigation bar (if exists) and the notch (if exists).
     */
    public static int getViewUsableHeight(View view) {
        Context context = view.getContext();
        return getUsableHeight(context, NotchHelper.hasNotch(view));
    }

    private static int getResourceBarHeight(Context context) {
        int id = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return -1;
    }

    /**
     * Activity's width after eliminating the navigation bar (if exists) and the notch (if exists).
     */
    public static int getActivityUsableWidth(Activity activity) {
        return getUsableWidth(activity, NotchHelper.hasNotch(activity));
    }

    /**
     * Return whether the virtual navigation bar has been hidden
     */
    @TargetApi(17)
    public static boolean isGlobalSettingDisabled(Context context) {
        return android.provider.Settings.Global.getInt(context.getContentResolver(), globalSettingKey, 0) == 0;
    }

    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

}
