/*
 * Supplies a download progress notification: createNotifier returns a new ProgressNotification,
 * whose constructor posts a silent notification at once under a random id. The download code then
 * drives it through the DownloadCallback methods, where onStart and onProgress rebuild from the
 * same builder and repost under that id, and onSuccess or onError cancel it. Each post is also
 * passed to PushAutoTrackHelper.onNotify for the analytics tracker.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

public class NotificationFactory extends BaseNotificationFactory {

    public static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static accessor exposing the config field that the given factory inherits.
     */
    public static UpdateRequest getConfig(NotificationFactory factory) {
        return factory.config;
    }

    /**
     * Pairs the two class constants, so every caller gets the same channel id and name.
     */
    public static ChannelInfo createChannelInfo() {
        return new ChannelInfo(CHANNEL_ID, CHANNEL_NAME);
    }

    @Override
    public DownloadCallback createNotifier(UpdateInfo updateInfo, Activity context) {
        return new ProgressNotification(context);
    }

    public class ProgressNotification implements DownloadCallback {
        /**
         * Random per instance; every notify and cancel from this object uses it, so it must stay
         * unchanged after the constructor.
         */
        public int notificationId;
        public NotificationManager nm;
        public Notification.Builder notificationBuilder;
        /**
         * Highest percent posted so far, starting at 0; onProgress reposts only when a new percent
         * exceeds it.
         */
        public int progress;

        public ProgressNotification(Activity activity) {
            nm = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Picks between two small icon drawables depending on DeviceInfo.isSuspiciousDevice().
            int icon = DeviceInfo.isSuspiciousDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            // A vibration pattern of zero, lights with zero colour and durations and a null sound
            // keep the notification quiet; auto-cancel stays off on the builder itself.
            notificationBuilder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils3.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(icon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Channels exist only from Android O, where the builder must name one; the channel is
            // created silent, with high importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
                nm.createNotificationChannel(channel);
                notificationBuilder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification build = notificationBuilder.build();
            // Flags are set on this built object only; onStart and onProgress rebuild from the
            // builder, so the notifications they post don't carry these flags.
            if (DeviceInfo.getDeviceClass() == 5) {
                build.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                build.flags = Notification.FLAG_AUTO_CANCEL;
            }
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            nm.notify(notificationId, build);
            NotificationManager context = nm;
            int id = notificationId;
            Notification notification = build;
            PushAutoTrackHelper.onNotify(context, id, notification);
        }

        @Override
        public void onSuccess(File data) {
            // Removes the notification once the file has arrived; the file itself is not touched
            // here.
            nm.cancel(notificationId);
        }

        @Override
        public void onStart() {
            // Reposts the builder's current state under the same id, which replaces the
            // notification shown by the constructor.
            NotificationManager context = nm;
            int id = notificationId;
            Notification notification = notificationBuilder.build();
            context.notify(id, notification);
            PushAutoTrackHelper.onNotify(context, id, notification);
        }

        @Override
        public void onProgress(long current, long target) {
            // Float math keeps the division from truncating to zero: 512 of 2048 gives 0.25 * 100
            // = 25. The cast truncates, so 99.9 posts as 99; a target of 0 with current above 0
            // gives infinity, which casts to Integer.MAX_VALUE.
            int newProgress = (int) (current * 1f / target * 100f);
            // Posting only on a rise limits updates to one per percent step and ignores progress
            // that goes backward.
            if (progress < newProgress) {
                progress = newProgress;
                notificationBuilder.setProgress(100, newProgress, false);
                NotificationManager context = nm;
                int id = notificationId;
                Notification notification = notificationBuilder.build();
                context.notify(id, notification);
                PushAutoTrackHelper.onNotify(context, id, notification);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Failure also removes the notification rather than leaving an error state shown.
            nm.cancel(notificationId);
        }
    }
}
