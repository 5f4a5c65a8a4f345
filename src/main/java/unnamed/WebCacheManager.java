package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;

/** The web pages' offline cache: OkHttp's disk cache in the app's cache folder, which CacheReader reads back. */
public class WebCacheManager {
    private static final long MAX_SIZE = 100L * 1024 * 1024;
    private static final WebCacheManager instance = new WebCacheManager();
    private Cache cache;

    public static WebCacheManager getInstance() {
        return instance;
    }

    public File getCacheDir() {
        return getCache().directory();
    }

    public synchronized Cache getCache() {
        if (cache == null) {
            cache = new Cache(new File(AppHelper.getApplication().getCacheDir(), "web_cache"), MAX_SIZE);
        }
        return cache;
    }

    public void clearCache() {
        try {
            getCache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
