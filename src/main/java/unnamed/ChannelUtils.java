/*
 * Finds the build's channel value and caches it in static fields. getChannel returns a cached
 * non-empty channel at once. Otherwise it asks ApkInfoReader first. Only when that result is empty
 * does it scan the installed APK's zip entries for a name starting with a decoded prefix, then
 * take the second piece of that name split on a decoded separator. A channel that does not parse
 * as an int becomes an empty string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    /**
     * Name of the matching zip entry: null until loadChannelEntry runs, then the found name or an
     * empty string, so later getChannel calls skip the zip scan.
     */
    private static String channelEntry;
    /**
     * Shared cached result; any non-empty value makes getChannel return it without further work.
     */
    public static String channel;

    private static final String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Walks every entry of the APK file. When several names match the prefix, the last one in
     * enumeration order wins, because the loop keeps overwriting channelEntry.
     */
    private static synchronized void loadChannelEntry(Context context) {
        long methodStartTime = System.currentTimeMillis();

        // apk外存路径
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile myZipFile = null;
        try {
            // 遍历apk中的条目,记录以前缀开头的条目名
            myZipFile = new ZipFile(apkPath);
            Enumeration<?> entries = myZipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String fileName = zipEntry.getName();
                if (fileName.startsWith(prefix)) {
                    channelEntry = fileName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (myZipFile != null) {
                    myZipFile.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // An IOException leaves channelEntry null, so it is set to empty here; otherwise the
            // split in getChannel would be called on null.
            if (channelEntry == null) {
                channelEntry = "";
            }

            long methodEndTime = System.currentTimeMillis();

            long cost = methodEndTime - methodStartTime;
            // Prints the elapsed milliseconds with a decoded suffix only when they exceed the
            // fixed threshold; the same pattern wraps the other methods.
            if (cost > 1710758470232L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取当前打包的渠道值
     */
    public static String getChannel(Context context) {
        long methodStartTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(channel)) {
            String result = channel;

            long methodEndTime = System.currentTimeMillis();

            long cost = methodEndTime - methodStartTime;
            if (cost > 1710758470232L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        // ApkInfoReader's value takes precedence; the zip scan runs only when it returns null or
        // empty.
        channel = ApkInfoReader.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            if (channelEntry == null) {
                loadChannelEntry(context);
            }

            // split treats the separator as a regular expression. A name that yields two or more
            // pieces supplies piece one as the channel; a single piece, including an empty name,
            // leaves the channel empty.
            String[] splits = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (splits.length >= 2) {
                channel = splits[1];
            }
            try {
                // Only numeric channels survive. For example, "12a" or an empty string fails to
                // parse and resets to empty, while "007" passes and is kept as "007". The parsed
                // int itself is discarded.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }

        String result = channel;

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758470232L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
