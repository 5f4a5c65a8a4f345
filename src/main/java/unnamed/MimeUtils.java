/*
 * Finds MIME types through Android's MimeTypeMap, either from an extension or from a URL. For a
 * URL, getExtensionFromUrl lowercases it, then strips the fragment, the query and the path, and
 * takes the text after the last dot.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeUtils {


    // 获取完整的MimeType类型
    public static String getMimeTypeFromExtension(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

    // 获取URL中的文件扩展名
    public static String getExtensionFromUrl(String url) {
        // url must be non-null, because lowercasing runs before the emptiness check.
        String filename = url.toLowerCase();
        if (!TextUtils.isEmpty(filename)) {
            //Remove fragment
            int index = filename.lastIndexOf('#');
            // The check is index > 0, so a '#' or '?' at position 0 is kept; "a/b.png?x=1#top"
            // reduces to "a/b.png" and then to "b.png".
            if (index > 0) {
                filename = filename.substring(0, index);
            }
            //Remove query
            index = filename.lastIndexOf('?');
            if (index > 0) {
                filename = filename.substring(0, index);
            }
            //Remove path prefix
            index = filename.lastIndexOf('/');
            if (index >= 0) {
                filename = filename.substring(index + 1);
            }
            if (!filename.isEmpty()) {
                //Extract and return extension
                index = filename.lastIndexOf('.');
                // Only the last dot counts, so "archive.tar.gz" gives "gz"; a name with no dot
                // falls through to "".
                if (index >= 0) {
                    String extension = filename.substring(index + 1);
                    return extension;
                }
            }
        }
        return "";
    }
    public static String getMimeTypeFromUrl(String url) {
        String extension = getExtensionFromUrl(url);
        // An empty extension is still looked up, so the result may be null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

}
