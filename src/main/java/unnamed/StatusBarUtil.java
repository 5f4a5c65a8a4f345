/*
 * Sets the status bar color and the light or dark icon mode through reflection. Each lookup
 * resolves once, at class load, into static fields. Where a reflected member is missing, the
 * public methods switch to a fallback path. The fallbacks write window layout fields or decor-view
 * system UI flags.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 沉浸状态栏代码
 */
public class StatusBarUtil {

    /**
     * Stays null when Activity has no public method by that name taking an int.
     * setActivityStatusBarColor then uses its fallback path.
     */
    private static Method statusBarColorMethod;

    /**
     * Stays null when the boolean-taking method is missing. setActivityDarkModeWithFallback then
     * falls back to window flags, or does nothing.
     */
    private static Method statusBarDarkModeMethod;

    /**
     * Both the color writer and the fallback choice in setActivityStatusBarColor depend on whether
     * this field was found.
     */
    private static Field layoutFlagsField;

    /**
     * Stays 0 if the lookup fails. updateSystemUiFlag then changes nothing, because OR with 0 and
     * AND-NOT with 0 leave the flags as they are.
     */
    private static int lightStatusBarFlag;

    static {
        // Each lookup has its own try, so one missing member does not stop the later lookups.
        try {
            statusBarColorMethod = Activity.class.getMethod(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                    int.class
            );
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            statusBarDarkModeMethod = Activity.class.getMethod(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                    boolean.class
            );
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{})
            );
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            final Field systemUiVisibilityField = View.class.getField(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{})
            );
            // getInt(null) works here because the field read is static.
            lightStatusBarFlag = systemUiVisibilityField.getInt(null);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        try {
            setWindowStatusBarColor(window, color);

            // SDK_INT greater than LOLLIPOP_MR1 means API 23 and up. The light flag is set only
            // there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                updateSystemUiFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears lightStatusBarFlag, and calls setSystemUiVisibility only when the value
     * actually changes.
     */
    private static void updateSystemUiFlag(View decorView, boolean shouldSetDarkMode) {
        int vis = decorView.getSystemUiVisibility();
        int systemUiFlag = shouldSetDarkMode ? vis | lightStatusBarFlag : vis & ~lightStatusBarFlag;
        if (systemUiFlag != vis) {
            decorView.setSystemUiVisibility(systemUiFlag);
        }
    }


    /**
     * Below API 23 it toggles a named LayoutParams flag. From API 23 it updates the decor-view
     * flag and writes 0 through the color field.
     */
    public static void setStatusBarDarkMode(Window window, boolean darkMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setWindowFlagByName(
                    window.getAttributes(),
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                    darkMode
            );
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                updateSystemUiFlag(decorView, darkMode);
                setWindowStatusBarColor(window, 0);
            }
        }
    }

    /**
     * Compares with strict less-than. For example, black has luminance 0, so isDarkerThan(black,
     * 50) is true.
     */
    public static boolean isDarkerThan(int color, int threshold) {

        return calculateLuminance(color) < threshold;
    }

    public static void setActivityStatusBarColor(Activity activity, int color) {
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // isLight is true when the color's luminance is below 50.
            boolean isLight = isDarkerThan(color, 50);
            if (layoutFlagsField != null) {
                setActivityDarkModeWithFallback(activity, isLight, isLight);
                setStatusBarColor(activity.getWindow(), color);
            } else {
                setActivityDarkMode(activity, isLight);
            }
        }
    }

    // 按名称读取 LayoutParams 中的标志位，并在另一标志字段中置位或清除
    private static boolean setWindowFlagByName(WindowManager.LayoutParams attrs, String flag, boolean enabled) {
        try {
            Field temp = attrs.getClass().getDeclaredField(flag);
            temp.setAccessible(true);
            int value = temp.getInt(attrs);
            Field field = attrs.getClass().getDeclaredField(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{})
            );
            field.setAccessible(true);
            int systemUiFlag = field.getInt(attrs);
            // Returns true only when the target field's value actually changed. Any exception is
            // printed, and the method returns false.
            int systemUiFlag2 = enabled ? systemUiFlag | value : systemUiFlag & ~value;
            if (systemUiFlag != systemUiFlag2) {
                field.setInt(attrs, systemUiFlag2);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the reflected method is missing, enhance decides whether the window-level fallback runs
     * or nothing happens.
     */
    private static void setActivityDarkModeWithFallback(Activity activity, boolean dark, boolean enhance) {
        if (statusBarDarkModeMethod != null) {
            try {
                statusBarDarkModeMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (enhance) {
            setStatusBarDarkMode(activity.getWindow(), dark);
        }
    }

    /**
     * The new value reaches the window only through setAttributes, which runs only when the stored
     * value differs from color.
     */
    private static void setWindowStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (layoutFlagsField != null) {
            try {
                int flags = layoutFlagsField.getInt(attributes);
                if (flags != color) {
                    layoutFlagsField.set(attributes, color);
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setActivityDarkMode(Activity activity, boolean dark) {
        setActivityDarkModeWithFallback(activity, dark, true);
    }

    /**
     * The weights 38, 75 and 15 sum to 128, so shifting right by 7 divides by 128 and keeps the
     * result in 0 to 255. For example, white gives 255 and pure red 0xFF0000 gives 255*38>>7 = 75.
     * Alpha bits are ignored.
     */
    public static int calculateLuminance(int color) {
        int R = (color & 0xff0000) >> 16;
        int G = (color & 0xff00) >> 8;
        int B = color & 0xff;

        return (R * 38 + G * 75 + B * 15) >> 7;
    }
}
