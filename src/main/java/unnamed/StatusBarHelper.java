/*
 * Static helpers that adjust an Activity's window for status bars and display cutouts.
 * applyImmersive first lets the layout extend into the short-edge cutout on API 28+. It then, on
 * API 26 and 27 and only for one brand and system-property match, calls a Window method through
 * reflection. Notch queries are passed to NotchHelper, with the top inset cached in a static
 * field. Status bar colour changes are passed on to StatusBarUtils.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {
    public static final int FLAG_HIDE_NAVIGATION = 512;
    public static final int FLAG_LAYOUT_FULLSCREEN = 1024;
    public static final int FLAG_LAYOUT_STABLE = 256;

    public static boolean hasNotch(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }

    /**
     * Loads a class by name and invokes its two-String method with the property and default
     * through reflection. If anything throws, the stack trace is printed and defaultValue is
     * returned.
     */
    private static String getSystemProperty(String property, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            value = (String) cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(cls, new Object[]{property, defaultValue});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    private static int cachedNotchType = -1;

    public static int getNotchType(Activity activity) {
        if (activity == null) {
            return 0;
        } else {
            // -1 is the "not yet computed" sentinel. The first non-null activity fixes the value
            // for the whole process, so later activities reuse it. A null activity returns 0 and
            // leaves the cache untouched.
            if (cachedNotchType == -1) {
                cachedNotchType = NotchHelper.getTopInset(activity);
            }
            return cachedNotchType;
        }
    }

    public static void extendIntoCutout(Activity activity) {
        Window window = activity.getWindow();
        setCutoutShortEdges(window);
    }

    public static void applyLegacyFlags(Activity activity) {
        Window window = activity.getWindow();
        applyLegacyWindowFlags(window);
    }

    public static void applyImmersive(Activity activity) {
        extendIntoCutout(activity);
        applyLegacyFlags(activity);
    }

    public static void applyLegacyWindowFlags(Window window) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion == 26 || sdkVersion == 27) {
            String brand = Build.BRAND;
            // Both the brand and the read property must equal the expected strings. If the
            // property cannot be read, the passed default is compared instead.
            if (brand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // 768 is FLAG_HIDE_NAVIGATION (512) plus FLAG_LAYOUT_STABLE (256). A missing
                    // method or a failed call is only printed, so the window stays unchanged.
                    Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Integer.TYPE}).invoke(window, new Object[]{768});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setCutoutShortEdges(Window window) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams p = window.getAttributes();
            // Mode 1 is the short-edges cutout mode. The changed params only take effect once they
            // are written back through setAttributes.
            p.layoutInDisplayCutoutMode = 1;
            window.setAttributes(p);
        }
    }

    public static void applyLegacyFlagsToWindow(Window window) {
        applyLegacyWindowFlags(window);
    }

    public static void setStatusBarTint(Activity act, boolean isLightMode) {
        if (act == null) {
            return;
        }
        // The boolean passed on is the inverse of isLightMode. The last argument is 855638016 when
        // not in light mode and 0 in light mode.
        StatusBarUtils.setStatusBarColor(act, !isLightMode, 0, !isLightMode ? 855638016 : 0);
    }

    public static void setContentFitsSystemWindows(Activity act, boolean fitsSystemWindows) {
        // android.R.id.content holds the layout set by setContentView. Only its first child is
        // changed, and nothing happens if the container has no children.
        View contentView = act.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) contentView;
            View childView = rootView.getChildAt(0);

            if (childView != null) {
                childView.setFitsSystemWindows(fitsSystemWindows);
            }
        }
    }

    public static void setStatusBarColor(Activity act, int color) {
        if (act == null) {
            return;
        }
        // The same colour is passed for both colour arguments, with the flag fixed to false.
        StatusBarUtils.setStatusBarColor(act, false, color, color);
    }
}
