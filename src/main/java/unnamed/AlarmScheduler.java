/*
 * Schedules one-shot and repeating alarms through AlarmManager, each identified by an int id and
 * delivered back as a broadcast on the scheduler's own action. Each set call builds an Intent with
 * that action and the id as an extra. It wraps the Intent in a broadcast PendingIntent whose
 * request code is the id, hands it to AlarmManager, and records a ScheduledAlarm under the id in
 * the shared alarms table. The AlarmReceiver registered in the constructor looks the id up in that
 * table, drops one-shot entries or re-arms repeating ones, then invokes the stored callback.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 公用定时器调度管理
 */
public class AlarmScheduler {


    /**
     * The receiver falls back to this value when a broadcast carries no id extra, so such a
     * broadcast matches no entry unless a caller scheduled id -1 itself.
     */
    public static final int INVALID_ID = -1;

    private Context context;

    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmManager alarmManager = null;

    private AlarmReceiver receiver = null;

    private String action;

    /**
     * Live alarms keyed by id. An entry is added only after AlarmManager accepted the alarm, and
     * is removed by cancelAlarm or when a one-shot alarm fires. A later set call with the same id
     * overwrites the entry.
     */
    private SparseArray<ScheduledAlarm> alarms = new SparseArray<>();

    /**
     * The action string both filters the receiver and is set on every alarm Intent, so schedulers
     * built with different actions do not handle each other's alarms.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;

        registerReceiver();
    }

    private void registerReceiver() {
        long apmStartMs = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // The receiver is registered on the given context and hears only broadcasts carrying this
        // exact action.
        context.registerReceiver(receiver, filter);
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470255L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * These static accessors let the inner AlarmReceiver reach the outer fields through
     * AlarmScheduler.this. Each returns the live object, so changes made through it act on this
     * scheduler.
     */
    public static SparseArray getAlarms(AlarmScheduler alarmScheduler) {
        long apmStartMs = System.currentTimeMillis();
        SparseArray<ScheduledAlarm> r = alarmScheduler.alarms;
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470256L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public static String getAction(AlarmScheduler alarmScheduler) {
        long apmStartMs = System.currentTimeMillis();
        String r = alarmScheduler.action;
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470256L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public static AlarmManager getAlarmManager(AlarmScheduler alarmScheduler) {
        long apmStartMs = System.currentTimeMillis();
        AlarmManager r = alarmScheduler.alarmManager;
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470256L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * 是否有指定定时器
     *
     * @param alarmId 定时器id
     * @return true 是 false 否
     */
    public boolean hasAlarm(int alarmId) {
        long apmStartMs = System.currentTimeMillis();
        // cancelAll leaves entries in place, so this still returns true after it. Only cancelAlarm
        // or a fired one-shot alarm removes the id.
        boolean r = alarms.get(alarmId) != null;
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470256L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * 取消所有定时器
     */
    public void cancelAll() {
        long apmStartMs = System.currentTimeMillis();
        // The loop only cancels and does not remove, so the count stays valid and every entry
        // remains in the table afterwards.
        int count = alarms.size();
        for (int i = 0; i < count; i++) {
            ScheduledAlarm a = alarms.valueAt(i);
            alarmManager.cancel(a.pendingIntent);
        }
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470255L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置非重复触发定时器
     *
     * @param alarmId  定时器ID
     * @param delay    延迟时间
     * @param useRtc   是否唤醒清醒
     * @param callback 触发回调
     */
    public void setAlarm(int alarmId, long delay, boolean useRtc, AlarmCallback callback) {
        long apmStartMs = System.currentTimeMillis();
        // A null callback is rejected before any Intent or alarm is created.
        if (callback == null) {
            IllegalArgumentException r = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long apmEndMs = System.currentTimeMillis() - apmStartMs;
            if (apmEndMs > 1710758470255L) {
                System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw r;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, alarmId);

            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The request code is alarmId and the flag is FLAG_UPDATE_CURRENT. Setting the same id
            // again therefore reuses and updates the same PendingIntent, and AlarmManager replaces
            // the earlier alarm instead of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // RTC_WAKEUP wakes the device, while RTC waits until it is awake. Both count
            // wall-clock time, so a delay of 3000 fires about 3 s from now.
            int type = (useRtc) ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            long trigger = System.currentTimeMillis() + delay;
            alarmManager.set(type, trigger, pendingIntent);

            // The entry is recorded only after scheduling succeeded. If any step above throws, the
            // exception is printed, nothing is stored and the caller gets no error.
            ScheduledAlarm alarm = new ScheduledAlarm(pendingIntent, callback, false, 0, 0);
            alarms.put(alarmId, alarm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long apmEndMs2 = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs2 > 1710758470255L) {
            System.out.println(apmEndMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelAlarm(int alarmId) {
        long apmStartMs = System.currentTimeMillis();
        // Unknown ids are ignored. Cancelling uses the stored PendingIntent, so it also stops an
        // alarm the receiver has re-armed.
        ScheduledAlarm alarm = alarms.get(alarmId);
        if (alarm != null) {
            alarmManager.cancel(alarm.pendingIntent);
            alarms.remove(alarmId);
        }
        long apmEndMs = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs > 1710758470256L) {
            System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置重复调用定时器
     *
     * @param alarmId  定时器Id
     * @param interval 重复调用间隔
     * @param useRtc   是否唤醒屏幕
     * @param callback 定时调用回调
     */
    public void setRepeatingAlarm(final int alarmId, long millisInFuture, long interval, boolean useRtc, AlarmCallback callback) {
        long apmStartMs = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException r = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long apmEndMs = System.currentTimeMillis() - apmStartMs;
            if (apmEndMs > 1710758470255L) {
                System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw r;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, alarmId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The scheduling calls below pass type 0 (RTC_WAKEUP) whatever useRtc is. The type
            // derived here is only stored in the entry.
            int type = (useRtc) ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            long trigger = System.currentTimeMillis() + millisInFuture;
            // Only the branch below API 19 lets AlarmManager repeat by itself. On API 23 and above
            // an exact one-shot alarm that may fire in idle mode is set; on API 19 to 22 a
            // one-shot alarm with a window of interval ms is set. In both cases the receiver
            // re-arms it on each firing. With millisInFuture 5000 and interval 60000, the first
            // firing comes at now + 5 s and each firing schedules the next one 60 s later.
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(0, trigger, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setWindow(0, trigger, interval, pendingIntent);
            } else {
                alarmManager.setRepeating(0, trigger, interval, pendingIntent);
            }
            // repeating = true and interval tell the receiver to re-arm. On API 19 to 22 interval
            // is also reused as the window length.
            ScheduledAlarm alarm = new ScheduledAlarm(pendingIntent, callback, true, type, interval);
            alarms.put(alarmId, alarm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long apmEndMs2 = System.currentTimeMillis() - apmStartMs;
        if (apmEndMs2 > 1710758470256L) {
            System.out.println(apmEndMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 定时器回调接口定义
     */
    public interface AlarmCallback {
        /**
         * Called from AlarmReceiver after the entry has been removed or re-armed, so the callback
         * may set or cancel the same id.
         */
        void onAlarmFired(int alarmId);
    }

    /**
     * 定时广播接受者, 用于接收定时器到期的广播
     */
    public class AlarmReceiver extends BroadcastReceiver {

        /**
         * Only broadcasts whose action equals the scheduler's are handled. An id with no table
         * entry, for example one already cancelled, is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            long apmStartMs = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            final String action = intent.getAction();
            if (getAction(AlarmScheduler.this).equals(action)) {
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                ScheduledAlarm alarm = (ScheduledAlarm) getAlarms(AlarmScheduler.this).get(alarmId);
                if (alarm != null) {
                    // Removal and re-arming come before the callback, so a callback that sets or
                    // cancels the same id does not have its change undone afterwards.
                    if (!alarm.repeating) {
                        getAlarms(AlarmScheduler.this).remove(alarmId);
                    } else {
                        try {
                            // Re-arming counts from the current time, so delays add up: a
                            // broadcast delivered 2 s late pushes every later firing back 2 s.
                            // Below API 19 setRepeating already repeats, so nothing is scheduled
                            // here. Failures are swallowed and the callback still runs.
                            if (android.os.Build.VERSION.SDK_INT >= 23) {
                                getAlarmManager(AlarmScheduler.this).setExactAndAllowWhileIdle(0, System.currentTimeMillis() + alarm.interval, alarm.pendingIntent);
                            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                                getAlarmManager(AlarmScheduler.this).setWindow(0, System.currentTimeMillis() + alarm.interval, alarm.interval, alarm.pendingIntent);
                            }
                        } catch (Throwable th) {
                        }
                    }
                    alarm.callback.onAlarmFired(alarmId);
                }
            }
            long apmEndMs = System.currentTimeMillis() - apmStartMs;
            if (apmEndMs > 1710758470255L) {
                System.out.println(apmEndMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 定义已安排好的定时器
     */
    public class ScheduledAlarm {
        /**
         * The same PendingIntent object is the handle for both cancelling and re-arming this
         * alarm.
         */
        public PendingIntent pendingIntent;
        public AlarmCallback callback;
        public boolean repeating;
        public int type;
        public long interval;

        public ScheduledAlarm(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int type, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.type = type;
            this.interval = interval;
        }
    }
}
