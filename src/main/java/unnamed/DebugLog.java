/*
 * Gates logging on ENABLED, copied from Flags.isDebugMode when the class loads; info, warning and
 * debug messages go to the Logger library, while errors go to Android's Log under TAG.
 */
package unnamed;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class DebugLog {
    public static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final boolean ENABLED = Flags.isDebugMode;

    public static void logInfo(String message) {
        if (ENABLED) {
            Logger.i(message);
        }
    }

    public static void logWarning(String message) {
        if (ENABLED) {
            Logger.w(message);
        }
    }

    public static void logError(String message) {
        if (ENABLED) {
            Log.e(TAG, message);
        }
    }

    public static void logDebug(String message) {
        if (ENABLED) {
            Logger.d(message);
        }
    }
}
