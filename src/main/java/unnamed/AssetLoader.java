/*
 * Serves Android asset files as streams for URL requests, resolving each URL path against an
 * optional base folder. init must run first, since it stores the Context and creates the path set.
 * With filtering off, the URL path is opened directly. With it on, preloadAssets records every
 * file path under the base folder on a background thread, and openAsset serves only URLs ending
 * with a recorded path. stop ends that walk early and clears the paths.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetLoader {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AssetLoader instance;

    private Context context;
    private CopyOnWriteArraySet<String> assetPaths;
    private String basePath = "";
    private boolean cancelled = false;
    private boolean filterEnabled = false;

    /**
     * Drops the leading character when the path starts with the decoded prefix, unless that
     * character is the whole path; a malformed URL yields an empty string, which makes openAsset
     * return null.
     */
    private String extractUrlPath(String urlString) {
        String path = "";
        try {
            URL url = new URL(urlString);
            path = url.getPath();
            if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (path.length() == 1) {
                    return path;
                }
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return path;
    }

    public static AssetLoader getInstance() {
        if (instance == null) {
            synchronized (AssetLoader.class) {
                if (instance == null) {
                    instance = new AssetLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Removes everything up to and including the first occurrence of basePath plus separator, e.g.
     * basePath "web" turns "web/js/a.js" into "js/a.js"; the set collapses duplicates.
     */
    private void addAssetPath(String assetPath) {
        String prefix = basePath + File.separator;
        if (!TextUtils.isEmpty(basePath)) {
            int index = assetPath.indexOf(prefix);
            if (index >= 0) {
                assetPath = assetPath.substring(index + prefix.length());
            }
        }
        assetPaths.add(assetPath);
    }

    /**
     * 从assets中获得url路径对应的资源文件
     *
     * @param urlString 资源的url
     * @return 资源输入流，找不到返回null
     */
    public InputStream openAsset(String urlString) {
        String filePath = extractUrlPath(urlString);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        if (!filterEnabled) {
            if (TextUtils.isEmpty(basePath)) {
                return openAssetFile(filePath);
            }
            return openAssetFile(basePath + File.separator + filePath);
        }
        if (assetPaths != null) {
            // Takes the first recorded path, in insertion order, that is a suffix of the URL path,
            // e.g. "static/js/a.js" matches "js/a.js"; the copy-on-write set allows this loop
            // while the background walk still adds entries.
            for (String assetPath : assetPaths) {
                if (filePath.endsWith(assetPath)) {
                    if (TextUtils.isEmpty(basePath)) {
                        return openAssetFile(assetPath);
                    }
                    return openAssetFile(basePath + File.separator + assetPath);
                }
            }
        }
        return null;
    }

    public AssetLoader init(Context context) {
        this.context = context;
        // Replacing the set discards paths from any earlier walk, so the next preloadAssets call
        // collects again.
        assetPaths = new CopyOnWriteArraySet<>();
        cancelled = false;
        return this;
    }

    public void stop() {
        // The flag is checked only between queue entries, so a walk in progress stops after its
        // current directory.
        cancelled = true;
        if (assetPaths != null && assetPaths.size() > 0) {
            assetPaths.clear();
        }
    }

    public AssetLoader setFilterEnabled(boolean isEnabled) {
        this.filterEnabled = isEnabled;
        return this;
    }

    public InputStream openAssetFile(String fileName) {
        try {
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public AssetLoader setBasePath(String path) {
        basePath = path;
        return this;
    }

    /**
     * Walks breadth-first with a FIFO queue: an entry whose own listing is empty is recorded as a
     * file, empty folders included, and others are queued; any IOException ends the whole walk but
     * keeps paths already recorded.
     */
    private AssetLoader collectAssetFiles(String path) {
        try {
            LinkedList<String> queue = new LinkedList<>();
            for (String name : context.getAssets().list(path)) {
                String fullPath = path + File.separator + name;
                if (context.getAssets().list(fullPath).length == 0) {
                    addAssetPath(fullPath);
                } else {
                    queue.add(fullPath);
                }
            }
            while (!queue.isEmpty() && !cancelled) {
                String currentPath = queue.removeFirst();
                String[] files = context.getAssets().list(currentPath);
                if (files.length == 0) {
                    addAssetPath(currentPath);
                    continue;
                }
                for (String name : files) {
                    String fullPath = currentPath + File.separator + name;
                    if (context.getAssets().list(fullPath).length == 0) {
                        addAssetPath(fullPath);
                    } else {
                        queue.add(fullPath);
                    }
                }
            }
        } catch (IOException e) {
        }
        return this;
    }

    public AssetLoader preloadAssets() {
        if (!filterEnabled) {
            return this;
        }
        // Skips the walk once paths exist; calls made before the first path is recorded each start
        // their own thread.
        if (assetPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetLoader.this.collectAssetFiles(AssetLoader.this.basePath);
                }
            }).start();
        }
        return this;
    }
}
