/*
 * Sends info, error and warning messages to Android's Log at the matching level, but only when
 * AppBootstrap.isDebugConfig() is true, so other configurations emit nothing. Each of the three
 * methods also times its own body around that check.
 */
package unnamed;

import android.util.Log;

public class AppLog {
   public static void logInfo(String tag, String message) {
      long start = System.currentTimeMillis();
      // When the debug check is false the message is dropped: nothing is buffered or written
      // anywhere else.
      if (AppBootstrap.isDebugConfig()) {
         Log.i(tag, message);
      }
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1710758469951l) {
         System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
      }
   }

   public static void logError(String tag, String message) {
      long start = System.currentTimeMillis();
      if (AppBootstrap.isDebugConfig()) {
         Log.e(tag, message);
      }
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1710758469951l) {
         System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
      }
   }

   public static void logWarn(String tag, String message) {
      long start = System.currentTimeMillis();
      if (AppBootstrap.isDebugConfig()) {
         Log.w(tag, message);
      }
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1710758469951l) {
         System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
      }
   }
}
