/*
 * Clears and measures caches: Glide's disk and memory caches, and one directory whose path is
 * built by appending decoded strings to the app's cache dir. clearAppCache and getCacheSize build
 * that same path the same way, so they act on the same directory. getCacheSize adds up file
 * lengths recursively and passes the total to formatSize, which scales it in steps of 1024 and
 * rounds to two decimals.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    /**
     * Each step divides by 1024 and stops at the first unit whose value is at least 1; for example
     * 1536 gives kb = 1.5 and mb below 1, so the result is "1.50" plus the decoded suffix. Below
     * 1024 the raw double is joined as it stands, so 512 gives "512.0".
     */
    private static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Children are deleted first so a directory can be empty when its own turn comes. A directory
     * is removed only if its listing is empty afterwards. The return value is true whenever no
     * exception is thrown, whether or not each delete succeeded. If listFiles returns null, the
     * loop throws and the method returns false.
     */
    private boolean deleteRecursive(String filePath, boolean deleteSelf) {
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteRecursive(f.getAbsolutePath(), true);
                }
            }
            if (deleteSelf) {
                if (file.isDirectory()) {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                } else {
                    file.delete();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 递归获取文件夹总大小
    private long getFolderSize(File folder) throws Exception {
        long size = 0;
        try {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        size += getFolderSize(file);
                    } else {
                        size += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // 清除对应的图片缓存
    public boolean clearDiskCache(Application application) {
        try {
            // Glide forbids clearing the disk cache on the main thread, so on that thread the work
            // moves to a new thread. true is then returned before clearing finishes, and errors in
            // that thread are not caught here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(application).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(application).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    // 清除APP缓存
    public boolean clearAppCache(Application application) {
        String cacheDir = application.getCacheDir() + StringDecoder.decode(
                new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        return deleteRecursive(cacheDir, true);
    }

    //清除Glide内存缓存  只能在主线程中调用
    public boolean clearMemoryCache(Application application) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(application).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 获取缓存的目录大小
    public String getCacheSize(Application application) {
        try {
            File cacheDir = new File(application.getCacheDir() + StringDecoder.decode(
                    new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // For example, a folder holding 3,145,728 bytes gives mb = 3.0, formatted as "3.00"
            // plus the suffix.
            long folderSize = getFolderSize(cacheDir);
            return formatSize(folderSize);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields this decoded fallback string instead of a size.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
