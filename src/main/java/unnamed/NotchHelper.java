/*
 * Reports whether the screen has a cutout and how many pixels of each edge it covers; every inset
 * getter returns 0 when no cutout is found. On Android P and above the answer comes from the
 * DisplayCutout in the root window insets of a view or of an activity's decor view. Below P,
 * DeviceRomDetector checks pick one vendor probe (reflection, a system feature or a private-API
 * call) and one fixed-size inset rule per display rotation. The has-notch answer and the pre-P
 * per-rotation Rects live in static fields, so the first result is reused for later calls. The one
 * exception is that two rotation Rects are rebuilt when the navigation-bar flag read for
 * isBrandMatch devices changes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 刘海屏适配
 */
public class NotchHelper {
    private static final String LOG_TAG =
        StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key passed to the reflected getter in hasFeatureSupport.
     */
    private static final String SYSTEM_PROPERTY_KEY =
        StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tri-state: null means not yet determined. No method here resets it once it is true or false,
     * so later hasNotch calls return it without checking again.
     */
    private static Boolean cachedHasNotch = null;
    /**
     * Pre-P insets per display rotation, built lazily by getInsetsForRotation: default for
     * rotation 0 and any unexpected value, landscape for 1, reverse-landscape for 2, portrait for
     * 3.
     */
    private static Rect cachedDefaultInsets = null;
    private static Rect cachedLandscapeInsets = null;
    private static Rect cachedReverseLandscapeInsets = null;
    private static Rect cachedPortraitInsets = null;
    /**
     * Result of the reflective call in getScreenSize. It is set to {0,0} before the call, so a
     * failed lookup is cached as well and is not retried.
     */
    private static int[] cachedScreenSize = null;
    /**
     * Argument passed to the reflected method in checkNotchByMethod.
     */
    private static final int DEFAULT_FLAG = 0x00000020;
    /**
     * Last value read from DeviceScreenUtils.isProvisioningIncomplete in the isBrandMatch branch,
     * and null on other devices. buildLeftInsets and buildRightInsets unbox it only in that same
     * branch, after getInsetsForRotation has set it.
     */
    private static Boolean cachedNavBarVisible = null;

    
    /**
     * Pre-P probe for isBrandMatchB devices: asks the package manager whether a named system
     * feature is declared.
     */
    public static boolean hasSystemFeatureNotch(Context context) {
        return context.getPackageManager().hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    
    /**
     * Reflectively calls a no-arg method on a class loaded through the context's class loader and
     * expects an int[] back; the build*Insets methods use index 1 as an inset size. Any failure is
     * logged and leaves {0,0}, which is cached like a success.
     */
    public static int[] getScreenSize(Context context) {
        if (cachedScreenSize != null) {
            return cachedScreenSize;
        }
        cachedScreenSize = new int[]{0,0};
        try {
            Class<?> absBar = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = absBar.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedScreenSize = (int[]) method.invoke(absBar);
        } catch (ClassNotFoundException e) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchMethodException e) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedScreenSize;
    }

    
    /**
     * Each edge getter returns 0 as soon as hasNotch is false and otherwise reads one side of the
     * Rect. So a device with no cutout, or whose insets are not yet available, never triggers an
     * inset computation.
     */
    public static int getRightInset(Activity activity) {
        if (!hasNotch(activity)) {
            return 0;
        }
        return getActivityInsets(activity).right;
    }

    
    public static int getBottomInset(Activity activity) {
        if (!hasNotch(activity)) {
            return 0;
        }
        return getActivityInsets(activity).bottom;
    }

    
    /**
     * View variants of the edge getters take their Rect from getInsets instead of
     * getActivityInsets.
     */
    public static int getRightInset(View anchorView) {
        if (!hasNotch(anchorView)) {
            return 0;
        }
        return getInsets(anchorView).right;
    }

    
    public static int getTopInset(View anchorView) {
        if (!hasNotch(anchorView)) {
            return 0;
        }
        return getInsets(anchorView).top;
    }



    
    public static int getBottomInset(View anchorView) {
        if (!hasNotch(anchorView)) {
            return 0;
        }
        return getInsets(anchorView).bottom;
    }

    
    public static int getLeftInset(Activity activity) {
        if (!hasNotch(activity)) {
            return 0;
        }
        return getActivityInsets(activity).left;
    }

    
    public static int getLeftInset(View anchorView) {
        if (!hasNotch(anchorView)) {
            return 0;
        }
        return getInsets(anchorView).left;
    }

    
    /**
     * Looks up a method with getDeclaredMethod, makes it accessible and calls it statically with
     * SYSTEM_PROPERTY_KEY and a default of 0. Only a returned 1 counts as support, and any
     * exception yields false.
     */
    @SuppressLint("PrivateApi")
    public static boolean hasFeatureSupport(Context context) {
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, int.class);
            method.setAccessible(true);
            return (int) method.invoke(null, SYSTEM_PROPERTY_KEY, 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    
    /**
     * getIdentifier returns 0 when the named dimension resource does not exist; in that case
     * DeviceScreenUtils.getStatusBarHeight supplies the value.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return DeviceScreenUtils.getStatusBarHeight(context);
    }

    
    public static int getTopInset(Activity activity) {
        if (!hasNotch(activity)) {
            return 0;
        }
        return getActivityInsets(activity).top;
    }

    
    /**
     * Fixed 27dp in pixels, used as the notch size in the isBrandMatchC branches.
     */
    public static int getNotchHeight(Context context) {
        return DeviceScreenUtils.dpToPx(context, 27);
    }

    
    /**
     * On P and above the result is cached only once the decor view has root window insets, which
     * happens after it is attached. Before that the method returns false without caching, so a
     * later call can still detect the cutout. Below P the vendor probe result is cached at once,
     * even when it is false.
     */
    public static boolean hasNotch(Activity activity) {
        if (cachedHasNotch == null) {
            if (isAndroidPOrAbove()) {
                Window window = activity.getWindow();
                if (window == null) {
                    return false;
                }
                View decorView = window.getDecorView();
                if (decorView == null) {
                    return false;
                }
                if (!updateNotchCache(decorView)) {
                    return false;
                }
            } else {
                // use vendor methods for pre-P
                cachedHasNotch = hasNotchByVendor(activity);
            }
        }
        return cachedHasNotch;
    }

    
    /**
     * Same caching rules as the Activity overload, but it reads the given view directly and takes
     * its context for the pre-P probe.
     */
    public static boolean hasNotch(View anchorView) {
        if (cachedHasNotch == null) {
            if (isAndroidPOrAbove()) {
                if (!updateNotchCache(anchorView)) {
                    return false;
                }
            } else {
                // use vendor methods for pre-P
                cachedHasNotch = hasNotchByVendor(anchorView.getContext());
            }
        }
        return cachedHasNotch;
    }

    
    /**
     * Returns a fixed 100dp in pixels, not a measured height.
     */
    public static int getNavigationBarHeight(Context context) {
        return DeviceScreenUtils.dpToPx(context, 100);
    }

    /**
     * Only isManufacturerMatch and isBrandMatchC devices can report a landscape notch; all others
     * return false before hasNotch is consulted.
     */
    public static boolean hasLandscapeNotch(View anchorView) {
        if (!DeviceRomDetector.isManufacturerMatch() && !DeviceRomDetector.isBrandMatchC()) {
            return false;
        }
        return hasNotch(anchorView);
    }

    /**
     * Rotation-0 insets. Checks run in the order C, B, plain, manufacturer, so a device matching
     * several groups gets the first branch, and one matching none gets an all-zero Rect.
     */
    private static Rect buildTopInsets(Context context) {
        Rect insets = new Rect();
        if (DeviceRomDetector.isBrandMatchC()) {
            int notchHeight = getNotchHeight(context);
            insets.top = notchHeight;
            insets.bottom = 0;
        } else if (DeviceRomDetector.isBrandMatchB()) {
            int statusBarHeight = DeviceScreenUtils.getStatusBarHeight(context);
            insets.top = statusBarHeight;
            insets.bottom = 0;
        } else if (DeviceRomDetector.isBrandMatch()) {
            int screenHeight = getScreenSize(context)[1];
            insets.top = screenHeight;
            insets.bottom = 0;
        } else if (DeviceRomDetector.isManufacturerMatch()) {
            int statusBarHeight = getStatusBarHeight(context);
            insets.top = statusBarHeight;
            insets.bottom = 0;
        }
        return insets;
    }

    /**
     * Same branch order as buildTopInsets, with the size placed on the bottom edge for rotation 2.
     */
    private static Rect buildBottomInsets(Context context) {
        Rect insets = new Rect();
        if (DeviceRomDetector.isBrandMatchC()) {
            int notchHeight = getNotchHeight(context);
            insets.top = 0;
            insets.bottom = notchHeight;
        } else if (DeviceRomDetector.isBrandMatchB()) {
            int statusBarHeight = DeviceScreenUtils.getStatusBarHeight(context);
            insets.top = 0;
            insets.bottom = statusBarHeight;
        } else if (DeviceRomDetector.isBrandMatch()) {
            int[] screenHeight = getScreenSize(context);
            insets.top = 0;
            insets.bottom = screenHeight[1];
        } else if (DeviceRomDetector.isManufacturerMatch()) {
            int statusBarHeight = getStatusBarHeight(context);
            insets.top = 0;
            insets.bottom = statusBarHeight;
        }
        return insets;
    }

    /**
     * Rotation-1 insets. In the isBrandMatch branch the left inset is index 1 of the screen size
     * while cachedNavBarVisible is true, and 0 otherwise.
     */
    private static Rect buildLeftInsets(Context context) {
        Rect insets = new Rect();
        if (DeviceRomDetector.isBrandMatchC()) {
            int notchHeight = getNotchHeight(context);
            insets.left = notchHeight;
            insets.right = 0;
        } else if (DeviceRomDetector.isBrandMatchB()) {
            int statusBarHeight = DeviceScreenUtils.getStatusBarHeight(context);
            insets.left = statusBarHeight;
            insets.right = 0;
        } else if (DeviceRomDetector.isBrandMatch()) {
            insets.left = cachedNavBarVisible? getScreenSize(context)[1] : 0;
            insets.right = 0;
        } else if (DeviceRomDetector.isManufacturerMatch()) {
            int statusBarHeight = getStatusBarHeight(context);
            insets.left = statusBarHeight;
            insets.right = 0;
        }
        return insets;
    }

    /**
     * Rotation-3 mirror of buildLeftInsets, with the size on the right edge and the same
     * navigation-bar condition for isBrandMatch.
     */
    private static Rect buildRightInsets(Context context) {
        Rect insets = new Rect();
        if (DeviceRomDetector.isBrandMatchC()) {
            int notchHeight = getNotchHeight(context);
            insets.right = notchHeight;
            insets.left = 0;
        } else if (DeviceRomDetector.isBrandMatchB()) {
            int statusBarHeight = DeviceScreenUtils.getStatusBarHeight(context);
            insets.right = statusBarHeight;
            insets.left = 0;
        } else if (DeviceRomDetector.isBrandMatch()) {
            insets.right = cachedNavBarVisible? getScreenSize(context)[1] : 0;
            insets.left = 0;
        } else if (DeviceRomDetector.isManufacturerMatch()) {
            int statusBarHeight = getStatusBarHeight(context);
            insets.right = statusBarHeight;
            insets.left = 0;
        }
        return insets;
    }

    
    /**
     * On P and above, a fresh Rect is filled from the view's cutout and stays all zero if any step
     * is missing. Below P, a static cached Rect shared by all callers is returned, so callers must
     * not modify it.
     */
    private static Rect getInsets(View anchorView) {
        Rect insets;
        if (isAndroidPOrAbove()) {
            insets = new Rect();
            getDisplayCutoutInsets(anchorView, insets);
        } else {
            insets = getInsetsForRotation(anchorView.getContext());
        }
        return insets;
    }

    
    /**
     * Same split as getInsets, using the activity's window decor view as the source of root window
     * insets.
     */
    private static Rect getActivityInsets(Activity activity) {
        Rect insets;
        if (isAndroidPOrAbove()) {
            insets = new Rect();
            View decor = activity.getWindow().getDecorView();
            getDisplayCutoutInsets(decor, insets);
        } else {
            insets = getInsetsForRotation(activity);
        }
        return insets;
    }

    /**
     * For isBrandMatch devices it first rereads the navigation-bar flag. If the flag differs from
     * the cached one, it clears the rotation-1 and rotation-3 Rects, the only ones built from that
     * flag. Example: the flag goes from true to false while in rotation 1, so
     * cachedLandscapeInsets is dropped and rebuilt with left = 0.
     */
    private static Rect getInsetsForRotation(Context context) {
        if (DeviceRomDetector.isBrandMatch()) {
            boolean navBarVisible = DeviceScreenUtils.isProvisioningIncomplete(context);
            if (cachedNavBarVisible != null && cachedNavBarVisible != navBarVisible) {
                clearRotationCaches();
            }
            cachedNavBarVisible = navBarVisible;
        }
        // Values follow Display.getRotation: 0, 1, 2, 3 for 0, 90, 180, 270 degrees.
        int rotation = getRotation(context);
        if (rotation == 1) {
            if (cachedLandscapeInsets == null) {
                cachedLandscapeInsets = buildLeftInsets(context);
            }
            return cachedLandscapeInsets;
        } else if (rotation == 2) {
            if (cachedReverseLandscapeInsets == null) {
                cachedReverseLandscapeInsets = buildBottomInsets(context);
            }
            return cachedReverseLandscapeInsets;
        } else if (rotation == 3) {
            if (cachedPortraitInsets == null) {
                cachedPortraitInsets = buildRightInsets(context);
            }
            return cachedPortraitInsets;
        } else {
            if (cachedDefaultInsets == null) {
                cachedDefaultInsets = buildTopInsets(context);
            }
            return cachedDefaultInsets;
        }
    }


    /**
     * Leaves insets untouched for a null view, a view without root window insets or a missing
     * cutout, so callers get zeros from their fresh Rect.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void getDisplayCutoutInsets(View anchorView, Rect insets) {
        if (anchorView == null) {
            return;
        }
        WindowInsets windowInsets = anchorView.getRootWindowInsets();
        if (windowInsets == null) {
            return;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return;
        }
        insets.set(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(),
                displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
    }

    /**
     * Returns false and leaves cachedHasNotch null while the view has no root window insets;
     * otherwise it caches whether a DisplayCutout is present.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static boolean updateNotchCache(View anchorView) {
        boolean updated = false;
        WindowInsets windowInsets = anchorView.getRootWindowInsets();
        if (windowInsets != null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            cachedHasNotch =  (displayCutout != null);
            updated = true;
        }
        return updated;
    }

    /**
     * Clears only the two Rects that depend on cachedNavBarVisible.
     */
    private static void clearRotationCaches() {
        cachedLandscapeInsets = null;
        cachedPortraitInsets = null;
    }

    private static void clearCachedInsets() {
        cachedDefaultInsets = null;
        cachedReverseLandscapeInsets = null;
    }

    /**
     * Resets every per-rotation Rect, but leaves cachedHasNotch, cachedScreenSize and
     * cachedNavBarVisible alone.
     */
    private static void clearAllCaches() {
        cachedDefaultInsets = null;
        cachedLandscapeInsets = null;
        cachedReverseLandscapeInsets = null;
        cachedPortraitInsets = null;
    }

    /**
     * Falls back to 0, the default rotation branch, when the window manager service or its default
     * display is unavailable.
     */
    private static int getRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        if (null == display) {
            return 0;
        }
        return display.getRotation();
    }

    public static boolean isAndroidPOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Returns -1 when the named dimension resource is absent, otherwise its pixel size.
     */
    public static int getNotchHeightOrDefault(Context context) {
        int notchHeight = -1;
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            notchHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return notchHeight;
    }

    /**
     * Scans the loaded class's declared methods for a case-insensitive name match and invokes the
     * first match with DEFAULT_FLAG. No match, a missing class or any exception leaves false.
     */
    public static boolean checkNotchByMethod(Context context) {
        boolean result = false;
        try {
            Class<?> absBar = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method[] method = absBar.getDeclaredMethods();
            if (method != null) {
                for (int i = 0; i < method.length; i++) {
                    if (method[i].getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{45, 50, 49, 57, 56, 50, 48, 55, 53}))) {
                        result = (boolean) method[i].invoke(absBar, DEFAULT_FLAG);
                        break;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Picks one probe by device group in the order plain, C, B, manufacturer, which differs from
     * the order in the build*Insets methods. Devices matching no group get false.
     */
    public static boolean hasNotchByVendor(Context context) {
        boolean hasNotchByVendor = false;
        if (DeviceRomDetector.isBrandMatch()) {
            hasNotchByVendor = hasNotchByReflection(context);
        } else if (DeviceRomDetector.isBrandMatchC()) {
            hasNotchByVendor = checkNotchByMethod(context);
        } else if (DeviceRomDetector.isBrandMatchB()) {
            hasNotchByVendor = hasSystemFeatureNotch(context);
        } else if (DeviceRomDetector.isManufacturerMatch()) {
            hasNotchByVendor = hasFeatureSupport(context);
        }
        return hasNotchByVendor;
    }

    /**
     * Invokes a public no-arg method on a loaded class and casts its result to boolean; any
     * failure is logged and gives false.
     */
    public static boolean hasNotchByReflection(Context context) {
        boolean result = false;
        try {
            Class<?> clz = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = (boolean) method.invoke(clz);
        } catch (ClassNotFoundException e) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchMethodException e) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
