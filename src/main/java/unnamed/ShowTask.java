/*
 * Runs as a task that downloads one image over HTTP and decodes it into a Bitmap. It places the
 * bitmap into the image view with id target inside the custom RemoteViews, then posts the
 * notification and reports it to PushAutoTrackHelper. A failed or undecodable download still ends
 * with the notification being posted, just without the picture.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a custom notification's picture off the main thread, puts it in its view, then shows the notification. */
public class ShowTask implements Runnable {

    private final String imgUrl;
    private final NotificationManager manager;
    private final int notificationId;
    private final Notification notification;
    private final RemoteViews customView;
    private final int target;

    public ShowTask(NotificationHelper helper, Context context, String imgUrl, NotificationManager manager, int notificationId,
                    Notification notification, RemoteViews customView, int target) {
        this.imgUrl = imgUrl;
        this.manager = manager;
        this.notificationId = notificationId;
        this.notification = notification;
        this.customView = customView;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imgUrl).openConnection();
            // Only the connect timeout is set, to 10000 ms; the read timeout keeps the connection
            // default.
            connection.setConnectTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it cannot decode, in which case the view
                // keeps whatever image it already had.
                if (bitmap != null) {
                    customView.setImageViewBitmap(target, bitmap);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting does not depend on the download result; a null manager means nothing is shown.
        if (manager != null) {
            manager.notify(notificationId, notification);
            // The tracker gets the same id and notification right after they are posted.
            PushAutoTrackHelper.onNotify(manager, notificationId, notification);
        }
    }
}
