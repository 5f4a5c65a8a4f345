package unnamed;

import android.content.Context;

import java.io.File;

/** Installs the downloaded APK through the system's package installer. */
public class DefaultDataProvider extends AsyncLoader {

    @Override
    public void load(Context context, String key, UpdateInfo callback) {
        AppUtils2.startActivitySafely(context, AppUtils2.buildFileIntent(context, new File(key)));
    }
}
