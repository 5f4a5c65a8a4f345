/*
 * Sets up the Universal Image Loader singleton and shares one set of display options that cache
 * images both in memory and on disk. initImageCache installs two overrides. The first names disk
 * cache files from the URL's hash code, adding the URL's last path segment when FileUtils2 reports
 * a distinct value for it. The second is a downloader that returns null when a fetch throws
 * IOException. Every method times itself and prints the elapsed milliseconds only when they pass a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CacheSetup {

    /**
     * Built once when the class loads; getConfig hands out this same instance every time, so all
     * callers share memory and disk caching.
     */
    private static final DisplayImageOptions config = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private static boolean hasPermissions() {
        final long start = System.currentTimeMillis();
        // Both checks must pass, and && skips the second check when the first is denied; both use
        // the application context from AppHelper.
        boolean permsGranted = ContextCompat.checkSelfPermission(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long end = System.currentTimeMillis() - start;
        // Elapsed wall time is printed with a decoded message only above this fixed threshold; the
        // same check closes every method here.
        if (end > 1710758470690L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return permsGranted;
    }

    public static DisplayImageOptions getConfig() {
        final long start = System.currentTimeMillis();
        DisplayImageOptions imageLoadOptions = config;
        long end = System.currentTimeMillis() - start;
        if (end > 1710758470690L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageLoadOptions;
    }

    public static void initImageCache(Context context) {
        final long start = System.currentTimeMillis();
        // The cache has no size limit and no reserve directory, and it is rooted at
        // StorageConstants.StoragePaths.filesRoot.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).diskCache(new UnlimitedDiskCache(new File(StorageConstants.StoragePaths.filesRoot), null, new HashCodeFileNameGenerator() {
            @Override
            public String generate(String url) {
                final long start = System.currentTimeMillis();
                // A null or empty URL bypasses hashing and gets a decoded constant key, so all
                // such URLs share one cache file.
                if (url == null || TextUtils.isEmpty(url)) {
                    String emptyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long end = System.currentTimeMillis() - start;
                    if (end > 1710758470690L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return emptyKey;
                }

                // getLastPathSegment returns null when the path has no segments, which falls
                // through to the plain hashed name.
                String lastPathSegment = Uri.parse(url).getLastPathSegment();
                if (lastPathSegment != null) {
                    String str2 = FileUtils2.getExtensionOrSelf(lastPathSegment);
                    // If the URL path ends in /img/b.png and the helper returns something other
                    // than "b.png", the name becomes the base hash, a decoded string, then
                    // "b.png".
                    if (str2 != null && !str2.equals(lastPathSegment)) {
                        String str = super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                        long end = System.currentTimeMillis() - start;
                        if (end > 1710758470690L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return str;
                    }
                }

                // Fallback name: the base class hash of the URL plus a decoded suffix.
                String concat = super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{});
                long end2 = System.currentTimeMillis() - start;
                if (end2 > 1710758470690L) {
                    System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return concat;
            }
        })).imageDownloader(new BaseImageDownloader(context) {
            @Override
            public InputStream getStream(String s, Object extra) throws IOException {
                final long start = System.currentTimeMillis();
                InputStream inputStream;
                try {
                    // The base downloader picks the source from the URI scheme; only IOException
                    // is caught, and other exceptions still propagate.
                    inputStream = super.getStream(s, extra);
                } catch (IOException e) {
                    // Failed loads yield no stream instead of an error
                    long end2 = System.currentTimeMillis() - start;
                    if (end2 > 1710758470690L) {
                        System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                long end = System.currentTimeMillis() - start;
                if (end > 1710758470690L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inputStream;
            }
        }).build());
        // The root directory is prepared after the loader is configured, using the same path the
        // disk cache was given.
        FileUtils2.createDirWithMarker(StorageConstants.StoragePaths.filesRoot);
        long end3 = System.currentTimeMillis() - start;
        if (end3 <= 1710758470690L) {
            return;
        }
        System.out.println(end3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
