/*
 * Measures the status bar height and sets window flags and colors for translucent or colored
 * status bars, branching on the Android API level. The height lookup tries a reflected resource
 * field, then a named dimension resource, then a 36 dp default, and caches the result in a static
 * field. The color helpers build on one another: setStatusBarTint picks the colors and calls
 * setStatusBarColor, which may call setLightStatusBarIcons. Each method wraps its work in the same
 * elapsed-time check, which never changes the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;

public class StatusBarUtils {


    /**
     * A value of zero or less counts as not yet measured. Once it is positive, it is returned for
     * every later call, whatever Resources is passed.
     */
    private static int cachedStatusBarHeight;

    private static final int DEFAULT_HEIGHT_DP = 36;

    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // A null Resources skips both lookups and the cache, returning the default height without
        // storing it.
        if (resources == null) {
            int height = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470664L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }

        if (cachedStatusBarHeight > 0) {
            int height = cachedStatusBarHeight;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470664L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }

        try {
            // Reads the dimension resource id from a class field looked up by reflection
            Class<?> resourceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object resourceInstance = resourceClass.newInstance();
            Field heightField = resourceClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The field value goes through toString and parseInt, so any non-integer value throws
            // here and the next lookup runs.
            int heightResId = Integer.parseInt(heightField.get(resourceInstance).toString());
            cachedStatusBarHeight = resources.getDimensionPixelSize(heightResId);
        } catch (Exception e) {
            // A failure in the reflective lookup is only printed; the checks below then try the
            // other sources.
            e.printStackTrace();
        }

        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }

        // Reached when both lookups gave zero or less. The default is cached as well, so later
        // calls skip the lookups as long as it is positive.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }

        int height = cachedStatusBarHeight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    private static int getStatusBarHeightFromResources(Resources resources) {
        long startTime = System.currentTimeMillis();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when no such resource exists. That becomes -1 here, which makes
        // the caller fall back to the default.
        int height = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        int densityDp = 36;
        // The literal 36 matches DEFAULT_HEIGHT_DP, but this method reads the literal, so editing
        // the literal is what changes the fallback.
        int height = DensityUtils.dp2px((float) densityDp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static int getStatusBarHeightSafe(Resources resources) {
        long startTime = System.currentTimeMillis();
        int height;
        // Below API 19 this reports 0 without touching the cache; from API 19 on it returns the
        // cached lookup.
        if (Build.VERSION.SDK_INT >= 19) {
            height = getStatusBarHeight(resources);
        } else {
            height = 0;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static void applyStatusBarHeight(Context context, View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int height = getStatusBarHeight(context.getResources());

            // A view without layout params is left alone. setLayoutParams is called again so that
            // the new height is laid out.
            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBarIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The flag is ORed into the current visibility bits, so flags set earlier, such as those
        // from makeStatusBarTransparent, stay in place. Below API 23 nothing changes.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // 8192 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setWindowTranslucent(Window window) {
        long startTime = System.currentTimeMillis();
        // Calling setFlags with the same value as flags and mask sets that bit and leaves all
        // other window flags as they were. API 19 and later get the translucent-status flag that
        // makeStatusBarTransparent clears.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(67108864, 67108864);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity or a missing window returns without any change.
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470664L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470664L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // Drop FLAG_TRANSLUCENT_STATUS, lay out behind the status bar and draw its background ourselves
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            // Color 0 is fully transparent, so content drawn behind the bar shows through.
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and 20 only the translucent flag is set; below API 19 nothing happens.
            window.addFlags(67108864);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarColor(@NonNull Activity activity, boolean lightIcons, int color21, int color19) {
        long startTime = System.currentTimeMillis();

        Window window = activity.getWindow();
        // color21 is applied only from API 23 on. API 21 and 22 use color19, as does the tint on
        // API 19 and 20, and lightIcons matters only from API 23.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(color21);
                if (lightIcons) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(color19);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(67108864);

            try {
                SystemBarTintManager tint = new SystemBarTintManager(activity);
                tint.setStatusBarTintEnabled(true);
                tint.setStatusBarTintColor(color19);
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarTint(Activity activity, boolean darkIcons) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470664L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Trace: darkIcons false passes lightIcons true with 0 and 0x33000000. API 23 and later
        // then get a transparent bar plus the light flag, and API 19 to 22 get translucent black.
        // darkIcons true passes false, 0 and 0, giving a transparent bar on every level from API
        // 19.
        final int color = 0;
        // 855638016 = 0x33000000, a translucent black
        final int fallbackColor = darkIcons ? 0 : 855638016;
        setStatusBarColor(activity, !darkIcons, color, fallbackColor);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470664L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
