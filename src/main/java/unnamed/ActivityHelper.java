/*
 * Static UI-thread helpers: a null-or-finishing check for an Activity, and one shared Handler on
 * the main Looper for posting work.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ActivityHelper {

    private static Handler mainHandler;

    /**
     * 判断当前页面是否还“活着”
     */
    public static boolean isActivityAlive(Activity activity) {
        // Null counts as not alive, just like a finishing Activity.
        return activity != null && !activity.isFinishing();
    }

    /**
     * 获取主线程的 handler
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            // Looper.getMainLooper() 获取主线程的 Looper
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

}
