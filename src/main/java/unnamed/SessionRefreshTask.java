/*
 * A periodic task that, on each run, compares the day's device usage in minutes with a stored
 * threshold and tells the anti-addiction dialog controller to resume, show or pause. Between 22:00
 * and 08:00 it resumes the controller and skips the threshold entirely. Each branch that acts on
 * the controller then calls onSplashFinish().
 */
package unnamed;

import java.util.Calendar;

public class SessionRefreshTask extends PeriodicTask {
   
   private static final int DEFAULT_INTERVAL = 90;
   private static final int MAX_INTERVAL = 180;

   /**
    * Converts milliseconds to whole minutes by truncating division, so 150000 ms gives 2 and 59999
    * ms gives 0. Zero returns early.
    */
   private int toMinutes(long millis) {
      long start = System.currentTimeMillis();
      if (millis == 0) {
         long __elapsed = System.currentTimeMillis() - start;
         if (__elapsed > 1710758469957l) System.out.println(__elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
         return 0;
      }
      int result = (int)(millis / 1000L / 60L);
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1710758469957l) {
         System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   private void checkRefresh() {
      long start = System.currentTimeMillis();
      int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      // addDailyTotal is called with 10000 on every check, and its millisecond return value
      // becomes the usage figure; a return of 600000 gives 10 minutes.
      int deviceUsageMin = toMinutes(UsageTracker.getInstance().addDailyTotal(10000));
      AppLog.logInfo(StringDecoder.iIll(new byte[]{},
              new byte[]{}),
              StringDecoder.iIll(new byte[]{}, new byte[]{}) + currentHour + StringDecoder.iIll(new byte[]{}, new byte[]{})
              + deviceUsageMin);
      
      // The listener must already be set, because any branch that acts calls it without a null
      // check.
      AntiDialogController manager = AntiAddictionManager.getInstance().getListener();
      
      // At night the method resumes the controller and returns before it reads the stored count.
      if (SessionRefreshTask.isNightTime()) {
         AppLog.logInfo(StringDecoder.iIll(new byte[]{},
                 new byte[]{}),
                 StringDecoder.iIll(new byte[]{},
                 new byte[]{}));
         manager.resume();
         onSplashFinish();
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - start;
         if (elapsed > 1710758469957l) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
         }
         return;
      }
      
      // The stored count serves as the minute threshold; usage below it leaves the controller
      // untouched.
      int threshold = UsageTracker.getInstance().getStoredCount();
      
      // 根据频率值决定是暂停还是显示
      if (threshold <= 100) {
         // Thresholds of 100 or less show the dialog; a threshold of 60 with 75 minutes of usage
         // calls show2().
         if (deviceUsageMin >= threshold) {
            AppLog.logInfo(StringDecoder.iIll(new byte[]{},
                    new byte[]{}),
                    StringDecoder.iIll(new byte[]{},
                    new byte[]{}));
            manager.show2();
            onSplashFinish();
         }
      } else {
         // Above 100 the same inclusive test pauses instead; a threshold of 120 with exactly 120
         // minutes pauses.
         if (deviceUsageMin >= threshold) {
            AppLog.logInfo(StringDecoder.iIll(new byte[]{},
                    new byte[]{}),
                    StringDecoder.iIll(new byte[]{},
                    new byte[]{}));
            manager.pause();
            onSplashFinish();
         }
      }
      long __elapsed = System.currentTimeMillis() - start;
      if (__elapsed > 1710758469957l) System.out.println(__elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
   }

   /**
    * Uses the device's local hour: 22, 23 and 0 through 7 count as night, so 08:00 is already day.
    */
   public static boolean isNightTime() {
      long start = System.currentTimeMillis();
      int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      boolean result = currentHour >= 22 || currentHour < 8;
      long __elapsed = System.currentTimeMillis() - start;
      if (__elapsed > 1710758469957l) {
         System.out.println(__elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
      }
      return result;
      
   }

   @Override
   public void run() {
      long start = System.currentTimeMillis();
      AppLog.logInfo(StringDecoder.iIll(new byte[]{},
              new byte[]{}),
              StringDecoder.iIll(new byte[]{},
              new byte[]{}));
      // Each scheduled run logs once and then performs a single check.
      this.checkRefresh();
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1710758469957l) {
         System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
      }
   }
}
