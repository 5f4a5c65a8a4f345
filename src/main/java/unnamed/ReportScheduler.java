/*
 * Runs a report on a schedule, first after 5 minutes and then every 25 minutes. start uses
 * java.util.Timer when both the app's targetSdkVersion and the device are API 31 or higher;
 * otherwise it sets repeating alarm id 4 on an AlarmScheduler from StoreRegistry. Each tick calls
 * reportOnce, which starts all ad loaders, sends an empty JSON object through AdSessionReporter
 * and logs a timestamped line. The static fields timer and reportTask hold the active scheduler,
 * so calling start again replaces the schedule on the same path instead of adding a second one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ReportScheduler {

    /**
     * 1,500,000 ms is 25 × 60,000 ms, and 300,000 ms is 5 × 60,000 ms; both paths use the same
     * pair.
     */
    private static final int PERIOD_MS = 1_500_000; // 25 min
    private static final int DELAY_MS = 300_000;    // 5 min
    /**
     * Fetched from StoreRegistry on the first alarm-path start and reused after that.
     */
    private static AlarmScheduler reportTask;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static String getTimestamp() {
        long methodStartTime = System.currentTimeMillis();
        
        Date date = new Date();
        // A new SimpleDateFormat on each call means no formatter state is shared between threads.
        String result = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470256L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void reportOnce() {
        long methodStartTime = System.currentTimeMillis();
        
        Application appContext = AppBootstrap.getAppContext();
        // Without an application context the loaders and the report are skipped, but the timestamp
        // line is still logged.
        if (appContext != null) {
            AdLoaderDispatcher.getInstance().startAll();
            JSONObject jsonObject = new JSONObject();
            AdSessionReporter.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            logElapsed(appContext);
        }

        logMessage(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470256L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logElapsed(Context context) {
        long methodStartTime = System.currentTimeMillis();
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470256L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logMessage(String message) {
        long methodStartTime = System.currentTimeMillis();
        
        // Logcat output and the tag logger are checked separately, so a message can reach both,
        // one or neither.
        if (AppBootstrap.isDebugConfig()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        
        // A missing AppConfigProvider counts as logging disabled.
        boolean logEnabled = (ServiceLocator.get(AppConfigProvider.class) != null) 
            ? ServiceLocator.get(AppConfigProvider.class).isLogEnabled() 
            : false;
        if (logEnabled) {
            LogUtils2.createTagLogger(TAG).appendLog(message);
        }
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470256L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void start() {
        long methodStartTime = System.currentTimeMillis();
        
        logMessage(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Apps targeting API 31+ running on API 31+ use a plain Timer; others use the alarm scheduler
        if (AppBootstrap.getAppContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The previous timer is cancelled first so that two timers never fire reportOnce side
            // by side.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long runMethodStartTime = System.currentTimeMillis();
                    
                    reportOnce();
                    
                    long runExecutionTime = System.currentTimeMillis() - runMethodStartTime;
                    if (runExecutionTime > 1710758470256L) {
                        System.out.println(runExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, DELAY_MS, PERIOD_MS);
        } else {
            if (reportTask != null) {
                // Cancelling alarm 4 before setting it again on the same store keeps only one copy
                // of that alarm.
                reportTask.cancelAlarm(4);
            } else {
                AlarmScheduler alarmStore = StoreRegistry.getInstance(AppBootstrap.getAppContext()).getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportTask = alarmStore;
            }

            reportTask.setRepeatingAlarm(4, DELAY_MS, PERIOD_MS, true, new AlarmScheduler.AlarmCallback() {
                @Override
                public void onAlarmFired(int timerId) {
                    // The timerId argument is ignored; every firing runs the same report.
                    long callbackMethodStartTime = System.currentTimeMillis();
                    
                    reportOnce();
                    
                    long callbackExecutionTime = System.currentTimeMillis() - callbackMethodStartTime;
                    if (callbackExecutionTime > 1710758470256L) {
                        System.out.println(callbackExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470256L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the API 31+ path sets this field; on the alarm path it stays null.
     */
    private static Timer timer;
}
