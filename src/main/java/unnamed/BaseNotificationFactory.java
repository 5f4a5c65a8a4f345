package unnamed;

import android.app.Activity;

/** Makes the callback that shows a download's progress for one update request. */
public abstract class BaseNotificationFactory {

    public AdRequest2 config;
    public UpdateInfo update;

    public final BaseNotificationFactory createLoader(AdRequest2 config, UpdateInfo update) {
        this.config = config;
        this.update = update;
        return this;
    }

    public abstract DownloadCallback createNotifier(UpdateInfo updateInfo, Activity activity);
}
