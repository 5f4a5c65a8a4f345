/*
 * Picks where a downloaded APK update is stored: a fixed subfolder of the app's external cache
 * directory, or of the internal cache when external storage is unavailable. Both getters empty and
 * recreate that folder before returning a file named by a prefix plus the update's version name.
 * Each call therefore discards whatever was cached there before.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class DiskCacheFiles extends CacheStrategy {
    @Override
    public File getApkCacheFile(UpdateInfo callback) {
        // 创建缓存文件路径
        File cacheDir = cacheDirectory();
        // 先删除磁盘中所有的缓存文件，然后再创建缓存目录
        FileUtils4.deleteFileOrDir(cacheDirectory().getAbsolutePath());
        cacheDir.mkdirs();
        // Only the version name varies in the file name, and the folder was just cleared, so files
        // kept for earlier versions do not survive a call.
        return new File(cacheDir, StringDecoder.decode(new byte[] {}, new byte[] {}) + callback.getVersionName());
    }

    @Override
    public File getApkCacheDir(UpdateInfo callback) {
        // 创建临时缓存文件路径
        File cacheDir = cacheDirectory();
        // 先删除磁盘中所有的缓存文件，然后再创建缓存目录
        FileUtils4.deleteFileOrDir(cacheDirectory().getAbsolutePath());
        cacheDir.mkdirs();
        return new File(cacheDir, StringDecoder.decode(new byte[] {}, new byte[] {}) + callback.getVersionName());
    }

    private File cacheDirectory() {
        // The app context comes from the ActivityStack singleton, so no caller has to pass a
        // Context.
        Context context = ActivityStack.getInstance().getAppContext();
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available, so the internal
        // cache directory is used instead.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

}
