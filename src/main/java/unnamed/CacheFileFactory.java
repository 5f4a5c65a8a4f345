/*
 * Builds file locations for downloaded update APKs under the app's cache, preferring external
 * cache storage and falling back to internal cache. getApkCacheFile and getApkCacheDir name the
 * target after the update's version name, schedule background deletion of the other plain files in
 * the same directory, create that directory and return the target inside it. Deletion runs
 * asynchronously on BackgroundExecutor and skips the target's name, so the target file itself is
 * kept. dirName selects the subdirectory that all of this works in.
 */
package unnamed;

import java.io.File;

public class CacheFileFactory extends CacheStrategy {
    private final String dirName;

    public CacheFileFactory(String str) {
        this.dirName = str;
    }

    public static String getApkName(String str) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
    }

    public static File getCacheFile(String str) {
        // getExternalCacheDir returns null when shared storage is unavailable, which is why the
        // internal cache is used as the fallback.
        File externalCacheDir = AppHelper.getApplication().getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = AppHelper.getApplication().getCacheDir();
        }
        // The decoded segment is appended to the cache path before str is used as the child name,
        // so str names the final directory.
        return new File(externalCacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), str);
    }

    public static String getDirApkName(String str) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
    }

    // Deletes, in the background, every plain file in the cache directory except the one named str
    private File deleteOtherApk(String str) {
        final File cacheFile = CacheFileFactory.getCacheFile(this.dirName);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // listFiles returns null if the directory does not exist yet, as on a first
                // download, in which case nothing is deleted.
                File[] listFiles = cacheFile.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        // Only plain files are removed; subdirectories and the file named str are
                        // kept, and a failed delete is ignored.
                        if (!file.isDirectory() && !file.getName().equals(str)) {
                            file.delete();
                        }
                    }
                }
            }
        });
        return cacheFile;
    }

    @Override
    public File getApkCacheDir(UpdateInfo updateInfo) {
        File deleteOtherApk = deleteOtherApk(getDirApkName(updateInfo.getVersionName()));
        // Creates the directory after scheduling deletion; the mkdirs result is ignored, so an
        // existing directory is fine.
        deleteOtherApk.mkdirs();
        return new File(deleteOtherApk, getDirApkName(updateInfo.getVersionName()));
    }

    @Override
    public File getApkCacheFile(UpdateInfo updateInfo) {
        // The file name kept by deletion and the name returned are built the same way, so the
        // returned file is never the one deleted.
        File deleteOtherApk = deleteOtherApk(getApkName(updateInfo.getVersionName()));
        deleteOtherApk.mkdirs();
        return new File(deleteOtherApk, getApkName(updateInfo.getVersionName()));
    }
}
