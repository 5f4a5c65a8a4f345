/*
 * Reads channel data stored in the installed APK of the running app. Each read resolves the APK
 * path from the context's ApplicationInfo.sourceDir and passes that file to ChannelFileReader,
 * which returns either a whole key/value map or a ChannelRecord. getChannel, getChannelOr and
 * getMetaValue are shortcuts built on those two reads. These methods keep no state of their own,
 * so every call resolves the path and calls ChannelFileReader again. Each method also measures its
 * elapsed wall-clock time and prints only when that exceeds a fixed constant; this never changes
 * the returned value.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * Private constructor — all methods are static.
 */
public final class ApkInfoReader {

    private ApkInfoReader() {
        // no instances
    }

    // ---- public API ----

    @Nullable
    public static String getChannel(@NonNull Context context) {
        // The start time feeds only the elapsed check below; the result comes from getChannelOr
        // alone.
        long startTime = System.currentTimeMillis();
        // Passes a null fallback, so a missing APK path or an absent record makes this return
        // null.
        String channel = getChannelOr(context, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758471755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    @Nullable
    public static String getChannelOr(@NonNull Context context, @NonNull String fallback) {
        long startTime = System.currentTimeMillis();
        // A null record covers both an unresolvable APK path and any case where readRecord itself
        // returns null.
        ChannelRecord record = readChannelRecord(context);
        if (record == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758471755L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The fallback is returned exactly as given, including null.
            return fallback;
        }
        // Once a record exists its channel is returned as is, even if null or empty; the fallback
        // is used only when there is no record at all.
        String channel = record.getChannel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758471755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    @Nullable
    public static String getMetaValue(@NonNull Context context, @NonNull String key) {
        long startTime = System.currentTimeMillis();
        // The whole map is read for every lookup, so looking up several keys calls readMap once
        // per key.
        Map<String, String> extras = readChannelMap(context);
        if (extras == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758471755L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Map.get also yields null for an absent key, so callers cannot tell a missing key from a
        // missing map.
        String value = extras.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758471755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Nullable
    public static Map<String, String> readChannelMap(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        // TextUtils.isEmpty treats both null (getApkPath failed) and an empty path as "no APK", so
        // ChannelFileReader is never handed an empty path.
        if (TextUtils.isEmpty(apkPath)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758471756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The map is returned as ChannelFileReader produced it, without copying or filtering.
        Map<String, String> map = ChannelFileReader.readMap(new File(apkPath));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758471756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    @Nullable
    public static ChannelRecord readChannelRecord(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        // Same guard as readChannelMap: a null or empty path returns null before any file is
        // touched.
        if (TextUtils.isEmpty(apkPath)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758471755L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The record is built from the same file that readChannelMap reads, only through
        // readRecord instead of readMap.
        ChannelRecord record = ChannelFileReader.readRecord(new File(apkPath));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758471755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    // ---- helpers ----

    @Nullable
    private static String getApkPath(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // Starts as null so that any failure below leaves the method returning null.
        String apkPath = null;
        // Catching Throwable means any error raised while reading the application info becomes a
        // null path instead of propagating to the caller.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
                // sourceDir is the full path of the base APK on the platform, which is the file
                // the channel data is read from.
                apkPath = info.sourceDir;
            }
        } catch (Throwable e) {
            // path stays null
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758471756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apkPath;
    }
}
