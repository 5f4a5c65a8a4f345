/*
 * Logs the update plugin's messages under one tag through android.util.Log. String.format runs
 * only while the public debugEnabled flag is true, so clearing it drops both debug and error
 * output.
 */
package unnamed;

import android.util.Log;

public final class UpdateLog {

    private static final String TAG = "UpdatePluginLog";
    public static boolean debugEnabled = true;

    public static void logError(Throwable throwable, String format, Object... args) {
        if (debugEnabled) {
            String msg = String.format(format, args);
            Log.e(TAG, msg, throwable);
        }
    }

    public static void logDebug(String format, Object... args) {
        if (debugEnabled) {
            String msg = String.format(format, args);
            Log.d(TAG, msg);
        }
    }
}
