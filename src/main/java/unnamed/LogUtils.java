/*
 * Static wrapper over android.util.Log that checks a shared LogConfig before writing, so the level
 * gate lives in one place. Every write method builds its tag through buildTag. Overloads taking a
 * Throwable pass it to Log as a stack trace, while overloads taking an Object use that object only
 * to extend the tag with its class and the calling method's name.
 */
package unnamed;

import android.util.Log;

public final class LogUtils {

    /**
     * These equal android.util.Log's priority constants, VERBOSE 2 through ASSERT 7, so they can
     * be passed straight to Log.println.
     */
    public static final int LEVEL_VERBOSE = 0x02;
    public static final int LEVEL_DEBUG = 0x03;
    public static final int LEVEL_INFO = 0x04;
    public static final int LEVEL_WARN = 0x05;
    public static final int LEVEL_ERROR = 0x06;
    public static final int LEVEL_ASSERT = 0x07;

    /**
     * One config shared by every gate; it is not reassigned in this class.
     */
    private static LogConfig logConfig = new LogConfig();
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final void logInfo(String message, String content, Throwable thrown) {
        if (logConfig.isLevelEnabled(LEVEL_INFO)) {
            Log.i(buildTag(message, null), content, thrown);
        }
    }

    public static final String stackTraceOf(Throwable error) {
        return Log.getStackTraceString(error);
    }

    public static final void logError(String tag, String msg, Throwable tr) {
        if (logConfig.isLevelEnabled(LEVEL_ERROR)) {
            Log.e(buildTag(tag, null), msg, tr);
        }
    }

    public static final void logVerbose(String message, String content) {
        if (logConfig.isLevelEnabled(LEVEL_VERBOSE)) {
            Log.v(buildTag(message, null), content);
        }
    }

    /**
     * Returns Log.println's result when the level is enabled, and -1 when it is not, so callers
     * can tell a skipped write.
     */
    public static final int logPrintln(int level, String tag, String msg) {
        if (logConfig.isLevelEnabled(level)) {
            return Log.println(level, buildTag(tag, null), msg);
        }
        return -1;
    }

    public static final void logInfo(String message, String content) {
        if (logConfig.isLevelEnabled(LEVEL_INFO)) {
            Log.i(buildTag(message, null), content);
        }
    }

    public static final void logDebug(String message, String content) {
        if (logConfig.isLevelEnabled(LEVEL_DEBUG)) {
            Log.d(buildTag(message, null), content);
        }
    }

    /**
     * A null third argument selects this overload over the Object one, because Throwable is the
     * more specific type.
     */
    public static final void logDebug(String tag, String msg, Throwable tr) {
        if (logConfig.isLevelEnabled(LEVEL_DEBUG)) {
            Log.d(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * Delegates to the shared config; the write methods check only the per-level setting.
     */
    public static final boolean isLoggingEnabled() {
        return logConfig.isEnabled();
    }

    public static final void logVerbose(String tag, String msg, Throwable tr) {
        if (logConfig.isLevelEnabled(LEVEL_VERBOSE)) {
            Log.v(buildTag(tag, null), msg, tr);
        }
    }

    public static final boolean isProductionMode() {
        return logConfig.isProductionMode();
    }

    public static final void logWarning(String tag, String msg, Throwable tr) {
        if (logConfig.isLevelEnabled(LEVEL_WARN)) {
            Log.w(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * Starts from a fixed string; with a non-null message object it appends the object's class
     * name, a fixed piece, the caller's method name and another fixed piece, then always appends
     * className. Example: logDebug("Net", "x", this) from a method run() gives prefix + this class
     * name + piece + "run" + piece + "Net".
     */
    private static final String buildTag(String className, Object message) {
        String taggedName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (message != null) {
                taggedName += message.getClass().getName();
                taggedName += StringDecoder.decode(new byte[]{}, new byte[]{});
                // Index 0 is buildTag and index 1 the public log method, so index 2 is the code
                // that called the logger; adding another wrapper level in between would shift
                // this.
                taggedName += new Exception().getStackTrace()[2].getMethodName();
                taggedName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            taggedName += className;
        } catch (Exception e) {
        }
        return taggedName;
    }

    public static final void logError(String message, String content, Object thrown) {
        if (logConfig.isLevelEnabled(LEVEL_ERROR)) {
            Log.e(buildTag(message, thrown), content);
        }
    }

    public static final void logVerbose(String message, String content, Object thrown) {
        if (logConfig.isLevelEnabled(LEVEL_VERBOSE)) {
            Log.v(buildTag(message, thrown), content);
        }
    }

    public static final void logDebug(String tag, String msg, Object tr) {
        if (logConfig.isLevelEnabled(LEVEL_DEBUG)) {
            Log.d(buildTag(tag, tr), msg);
        }
    }

    public static final void logError(String message, String content) {
        if (logConfig.isLevelEnabled(LEVEL_ERROR)) {
            Log.e(buildTag(message, null), content);
        }
    }

    public static final void logWarning(String tag, String msg) {
        if (logConfig.isLevelEnabled(LEVEL_WARN)) {
            Log.w(buildTag(tag, null), msg);
        }
    }

    /**
     * Asks Android's per-tag setting directly and ignores logConfig, unlike the write methods.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static final void logWarning(String tag, String msg, Object tr) {
        if (logConfig.isLevelEnabled(LEVEL_WARN)) {
            Log.w(buildTag(tag, tr), msg);
        }
    }

    public static final void logInfo(String message, String content, Object thrown) {
        if (logConfig.isLevelEnabled(LEVEL_INFO)) {
            Log.i(buildTag(message, thrown), content);
        }
    }

}
