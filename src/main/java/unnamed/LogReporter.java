/*
 * Writes network logs, mostly in debug mode, to dated directories on external storage. logJson and
 * reportSlowResponse skip URLs whose extracted id is in a fixed ignore set, and reportSlowResponse
 * also skips durations below SLOW_THRESHOLD. Messages that pass reach writeLogAsync, which on a
 * fresh pool thread formats the entry and prepares the day's directory, pruning older ones. It
 * then builds the target path and hands it to FileUtils4. One shared instance comes from
 * ReporterHolder.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LogReporter {

    /**
     * Compared against the integer read from the response JSON in reportSlowResponse: 499 is
     * skipped, 500 is logged.
     */
    public static final int SLOW_THRESHOLD = 500;
    /**
     * Filled once in the static block; HashSet.contains(null) is false, so a URL without an
     * extractable id is never ignored.
     */
    private static final Set<String> ignoredKeys = new HashSet<>();

    static {
        ignoredKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static LogReporter getInstance() {
        return ReporterHolder.getInstance();
    }

    private String sanitize(String input) {
        // replaceAll treats the first decoded string as a regular expression, not a literal.
        return input.replaceAll(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    /**
     * Returns null unless both markers occur in the input.
     */
    private String extractId(String input) {
        int startIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex == -1) return null;
        int endIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (endIndex == -1) return null;
        // The result starts six characters past the start marker's index: with the marker at index
        // 10 it begins at 16 and ends where the end marker begins.
        return input.substring(startIndex + 6, input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static String prepareLogDirFor(LogReporter receiver, String dateStr) {
        return receiver.prepareLogDir(dateStr);
    }

    private String formatEntry(String tag, String raw) {
        int start = raw.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String extracted = raw;
        if (start != -1) {
            int end = raw.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (end != -1) {
                // Same scheme as extractId but skipping five characters; without both markers the
                // whole raw string is kept.
                extracted = raw.substring(start + 5, raw.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
        return tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + extracted;
    }

    public static String formatEntryFor(LogReporter receiver, String tag, String raw) {
        return receiver.formatEntry(tag, raw);
    }

    private String prepareLogDir(String dateStr) {
        // The root path is a format template filled with the external storage directory.
        String baseFormat = String.format(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                Environment.getExternalStorageDirectory()
        );
        File root = new File(baseFormat);
        if (!root.exists()) {
            root.mkdirs();
        }
        // listFiles returns null when the path is not a directory or cannot be read, and no log is
        // written then.
        File[] subDirs = root.listFiles();
        if (subDirs == null) return null;

        // Sorts oldest first by modification time; the comparator returns the sign of the long
        // difference rather than casting it to int.
        Arrays.sort(subDirs, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long diff = a.lastModified() - b.lastModified();
                if (diff > 0) return 1;
                return diff == 0 ? 0 : -1;
            }
        });

        // 只保留最近的三个目录
        int len = subDirs.length;
        // With 5 subdirectories, indices 0 and 1, the two oldest, are deleted and the newest three
        // remain.
        if (len > 3) {
            for (int i = 0; i < len - 3; i++) {
                FileUtils4.deleteFileOrDir(subDirs[i].getAbsolutePath());
            }
        }

        // Today's directory is created after pruning, so up to four directories can exist once it
        // is new; its path is returned whether or not mkdirs succeeds.
        File logDir = new File(baseFormat + StringDecoder.decode(new byte[]{}, new byte[]{}) + dateStr);
        if (!logDir.exists() && logDir.mkdirs()) {
            return logDir.getAbsolutePath();
        }
        return logDir.getAbsolutePath();
    }

    public static String sanitizeFor(LogReporter receiver, String message) {
        return receiver.sanitize(message);
    }

    private void writeLogAsync(String tag, String raw, String filename) {
        // A new cached pool is created for every log call.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String formatted = LogReporter.formatEntryFor(LogReporter.this, tag, raw);
                // The directory name uses server time while the timestamp inside the entry uses
                // the device clock.
                String dateFormat = DateFormatter.format(new Date(ServerTimeUtil.getServerTimeMillis()), DateStyle.YYYY_MM_DD);
                String logDir = LogReporter.prepareLogDirFor(LogReporter.this, dateFormat);
                if (logDir == null) return;

                String timeFormat = DateFormatter.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE);
                String fullMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), formatted, timeFormat);
                String sanitized = LogReporter.sanitizeFor(LogReporter.this, fullMessage);
                // The path passed to FileUtils4 is built from the directory plus the sanitized,
                // time-stamped entry, and the caller's message goes in as its second argument.
                String finalPath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logDir, sanitized);
                FileUtils4.writeTextToFile(finalPath, filename, false);
            }
        });
    }

    public void reportSlowResponse(String url, String requestTag, JSONObject json) {
        String extractedId = extractId(url);
        if (ignoredKeys.contains(extractedId)) return;

        // optInt yields 0 when the key is missing, which falls below the threshold, so such
        // responses are never reported.
        int duration = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (duration < SLOW_THRESHOLD || !Flags.isDebugMode) return;

        String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestTag, duration);
        logWarning(url, message);
    }

    public void logInfo(String tag, String raw) {
        // The decoded level text becomes the tag part, the caller's tag the raw part and the
        // caller's message the last argument of writeLogAsync.
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, raw);
    }

    public void logWarning(String tag, String raw) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, raw);
    }

    public void logJson(String url, String tag, JSONObject json) {
        String extractedId = extractId(url);
        if (ignoredKeys.contains(extractedId)) return;

        // Entries are written only in debug mode, after the ignore-set check.
        if (Flags.isDebugMode) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, tag, json.toString());
            logInfo(url, message);
        }
    }

    private LogReporter() {
    }

    public static class ReporterHolder {
        private static final LogReporter instance = new LogReporter();

        private ReporterHolder() {}

        public static LogReporter getInstance() {
            return instance;
        }
    }
}
