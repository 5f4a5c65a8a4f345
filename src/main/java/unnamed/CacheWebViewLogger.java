/*
 * Writes debug messages to Logcat under a fixed tag, optionally gated by a caller's switch.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具类
 */
public class CacheWebViewLogger {

    private static final String TAG = "CacheWebView";

    public static void logIfEnabled(String message, boolean isEnabled) {
        if (isEnabled) {
            log(message);
        }
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
