package unnamed;

import java.io.File;

/** Where the update's APK is downloaded: one file for a single check, another for a daemon's repeated checks. */
public abstract class CacheStrategy {

    public abstract File getApkCacheFile(UpdateInfo updateInfo);

    public abstract File getApkCacheDir(UpdateInfo updateInfo);

    public final File fetch(UpdateInfo updateInfo, UpdateRequest request) {
        return request.isStarted() ? getApkCacheDir(updateInfo) : getApkCacheFile(updateInfo);
    }
}
