package unnamed;

import android.app.Activity;

/** Makes the callback that shows a download's progress for one update request. */
public abstract class BaseNotificationFactory {

    public UpdateRequest config;
    public UpdateInfo update;

    public final BaseNotificationFactory createLoader(UpdateRequest config, UpdateInfo update) {
        this.config = config;
        this.update = update;
        return this;
    }

    public abstract DownloadCallback createNotifier(UpdateInfo updateInfo, Activity activity);
}
