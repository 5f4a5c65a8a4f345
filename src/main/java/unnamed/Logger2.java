/*
 * Writes debug-level messages to the Android log under one decoded tag, with an optional boolean
 * gate.
 */
package unnamed;

import android.util.Log;

public class Logger2 {
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static void logIf(String message, boolean ifCondition) {
	    if (ifCondition) {
            log(message);
        }
	}
	
    public static void log(String message) {
	    Log.d(TAG, message);
	}
}
