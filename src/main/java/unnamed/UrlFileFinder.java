/*
 * Finds a file in a directory tree whose name ends the path part of a URL. getInstance creates one
 * shared finder lazily, using double-checked locking on the volatile field. findFile reduces the
 * URL to its path with extractPath, then walks the tree depth first and returns the first match.
 */
package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlFileFinder {
    private static volatile UrlFileFinder instance;

    public static UrlFileFinder getInstance() {
        if (instance == null) {
            synchronized (UrlFileFinder.class) {
                if (instance == null) {
                    instance = new UrlFileFinder();
                }
            }
        }
        return instance;
    }

    /**
     * Only the end of the path is compared. For path "a/b.png", a file named "b.png" matches, and
     * so does one named ".png". A subdirectory is searched fully before its later siblings in
     * listing order. A null result from listFiles gives null.
     */
    public File findFile(File file, String str) {
        String path = extractPath(str);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        File found = findFile(child, str);
                        if (found != null) {
                            return found;
                        }
                    } else if (path.endsWith(child.getName())) {
                        return child;
                    }
                }
            }
            return null;
        }
        if (path.endsWith(file.getName())) {
            return file;
        }
        return null;
    }

    /**
     * Returns the URL path with one leading slash removed, while a path of "/" is returned
     * unchanged. For a malformed URL it prints the stack trace and returns "", which no non-empty
     * file name can end.
     */
    public String extractPath(String str) {
        String path = "";
        try {
            path = new URL(str).getPath();
            if (path.startsWith("/")) {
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
}
