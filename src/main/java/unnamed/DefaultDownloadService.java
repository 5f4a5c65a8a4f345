/*
 * Downloads a URL into a temp file over HttpURLConnection, reporting progress after each chunk and
 * success once the file is fully written.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.lzh.framework.updatepluginlib.impl.HttpException;

/** Downloads the update's APK over HttpURLConnection, telling its progress as it goes. */
public class DefaultDownloadService extends DownloadTask {

    @Override
    public void download(String url, File temp) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows ten seconds to connect.
        connection.setConnectTimeout(10000);
        int code = connection.getResponseCode();
        // Any status outside 200–299, such as 404, disconnects the connection and throws
        // HttpException with the code and message.
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new HttpException(code, connection.getResponseMessage());
        }
        // This is -1 when the server sends no length, and the value is passed on to the progress
        // callback unchanged.
        long total = connection.getContentLength();
        long done = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                notifyProgress(done, total);
            }
        } finally {
            connection.disconnect();
        }
        // This is reached only after the streams have closed, so the file is complete. Any
        // exception skips it.
        notifySuccess(temp);
    }
}
