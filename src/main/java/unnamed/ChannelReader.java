/*
 * Resolves the app's channel as a numeric string and caches it in the public static channel field.
 * Resolution tries ApkInfoReader first, then a piece of a zip entry name found by scanning the
 * installed APK. If the result does not parse as an integer, it tries MediaStoreKv (debug only)
 * and then defaultChannel. Separately, setChannel writes an int to the default SharedPreferences
 * under channelKey.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    /**
     * Preference key shared by saveChannel and loadSavedChannel.
     */
    private static final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Null until findChannelEntry runs, which leaves it non-null: a matching entry name or "".
     */
    private static String channelEntry;

    private static int defaultChannel;

    /**
     * Once non-empty, getChannel returns it as-is without checking it again.
     */
    public static String channel;

    static {
        defaultChannel = StatConstants.statNum02;
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = ApkInfoReader.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // The scan runs at most once per process, because findChannelEntry always leaves
            // channelEntry non-null.
            if(ChannelReader.channelEntry == null) {
                findChannelEntry(context);
            }
            String[] channelArray = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Takes the second split piece. An entry with no separator, or the "" fallback, splits
            // into one piece and yields "".
            channel = channelArray.length >= 2 ? channelArray[1] : "";
        }
        try {
            // Used only as a numeric check, and the parsed value is discarded. Empty or
            // non-numeric text throws and drops into the fallbacks.
            Integer.parseInt(channel);
        } catch (Exception e) {
            if(Flags.isDebugMode) {
                // A non-empty debug value is kept even if it is not numeric.
                channel = MediaStoreKv.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (TextUtils.isEmpty(channel)) {
                channel = String.valueOf(defaultChannel);
            }
        }
        return channel;
    }

    private static void saveChannel(Context context, int channel) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(channelKey, channel);
        editor.apply();
    }

    private static int loadSavedChannel(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns defaultChannel when nothing has been saved.
        return preferences.getInt(channelKey, defaultChannel);
    }

    // Scans the installed APK for the entry carrying the channel; falls back to an empty entry.
    private static synchronized void findChannelEntry(Context context) {
        String sourcePath = context.getApplicationInfo().sourceDir;
        String channelEntryBegin = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourcePath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                // Finding a name with this marker aborts the scan through the catch below. Any
                // entry matched earlier stays set.
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (entryName.startsWith(channelEntryBegin)) {
                    // The loop keeps going, so the last matching entry wins.
                    channelEntry = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channelEntry == null) {
                channelEntry = "";
            }
        }
    }

    public static void setChannel(Context context, int channel) {
        // -1 is a sentinel that stores defaultChannel instead.
        if (channel == -1) {
            channel = defaultChannel;
            saveChannel(context, channel);
        } else {
            saveChannel(context, channel);
        }
    }
}
