package unnamed;

import android.content.Context;

import java.util.zip.ZipFile;

/** Reads the channel that packaging wrote into the installed APK's zip comment; null when there is none. */
public class ChannelSource {

    public static String findChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
