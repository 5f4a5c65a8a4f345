/*
 * Writes crash details to a timestamped file when the crash SDK asks for extra data in debug
 * builds. On API 29 and up the file goes through a MediaStore download entry; below that it goes
 * straight into external storage. initCrashSdk wires the callback, obtain hands out one shared
 * instance, and write failures are swallowed rather than thrown.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class CrashLogWriter {

    private static final int MAX_FILE_SIZE = 512 * 1024;

    private void writeLogEntry(OutputStream outputStream, String logContent) throws IOException {
        if (logContent == null) {
            return;
        }
        // Reads a system property named by a decoded string; when the property is unset, \n
        // separates the date from the content.
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        // The writer is flushed but not closed here, and the caller closes the underlying stream.
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(new Date().toString());
        writer.write(lineSeparator);
        writer.write(logContent);
        writer.flush();
    }

    public static void writeLogLegacy(CrashLogWriter writer, String str) {
        writer.writeLogToExternal(str);
    }

    @RequiresApi(api = 29)
    private void writeLogViaMediaStore(String str) {
        // The relative path runs from Downloads through the statConst42 folder into a decoded
        // subfolder of the shared download collection.
        String relativePath = Environment.DIRECTORY_DOWNLOADS
                + File.separator
                + StatConstants.statConst42
                + File.separator
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // The current time in milliseconds, placed between a decoded prefix and suffix, gives each
        // crash its own file name.
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            Uri orInsertDownloadUri = MediaStoreHelper.getOrInsertDownloadUri(
                    fileName,
                    fileName,
                    relativePath,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null URI means no entry could be found or inserted, and nothing is written.
            if (orInsertDownloadUri != null) {
                OutputStream openOutputStream = AppHelper.getApplication()
                        .getContentResolver()
                        .openOutputStream(orInsertDownloadUri);
                OutputStreamWriter outputStreamWriter =
                        new OutputStreamWriter(new BufferedOutputStream(openOutputStream), StandardCharsets.UTF_8);
                // Write errors are ignored but the writer is still closed; any other throwable
                // also closes it and is rethrown, then dropped by the outer catch.
                try {
                    try {
                        outputStreamWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        outputStreamWriter.write(new Date().toString());
                        outputStreamWriter.write("\n");
                        outputStreamWriter.write(str);
                        outputStreamWriter.flush();
                    } catch (IOException unused) {
                    }
                    try {
                        outputStreamWriter.close();
                    } catch (IOException unused2) {
                    }
                } catch (Throwable th) {
                    try {
                        outputStreamWriter.close();
                    } catch (IOException unused3) {
                    }
                    throw th;
                }
            }
        } catch (Exception unused4) {
        }
    }

    public static void writeLogScoped(CrashLogWriter writer, String str) {
        writer.writeLogViaMediaStore(str);
    }

    private void writeLogToExternal(String str) {
        try {
            // The path joins the statConst42 folder, a decoded subfolder and a time-stamped file
            // name; createOrExistsFile makes the missing folders and the file before the stream
            // appends to it.
            String str2 = Environment.getExternalStorageDirectory()
                    + File.separator
                    + StatConstants.statConst42
                    + File.separator
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + File.separator
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + System.currentTimeMillis()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            File file = new File(str2);
            FileUtils.createOrExistsFile(file);
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            // Every match of a decoded regular expression in the text becomes \n before the entry
            // is written.
            writeLogEntry(fileOutputStream, str.replaceAll(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    "\n"));
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception unused) {
        }
    }

    /**
     * The holder class is loaded on first use, so the instance is created lazily and only once,
     * without locking.
     */
    public static CrashLogWriter obtain() {
        return SingletonHolder.get();
    }

    public void initCrashSdk(String str, String str2, String str3) {
        // Passes the application, the channel id from DeviceInfo, the device model, the three
        // caller strings and the debug flag to the crash SDK, together with the extra-data
        // provider below.
        CrashHelper.initCrashSdk(
                AppHelper.getApplication(),
                str,
                DeviceInfo.getChannelId(AppHelper.getApplication()),
                Build.MODEL,
                str2,
                str3,
                Flags.isDebugMode,
                new CrashHelper.ExtraInfoProvider() {
                    @Override
                    public Map<String, String> buildExtraData(int n, String str, String str2, String str3) {
                        // In debug builds the crash details are also written to a local file
                        if (Flags.isDebugMode) {
                            // The three strings are joined with \n, plus a trailing \n, before
                            // they are written.
                            String str4 = str
                                    + "\n"
                                    + str2
                                    + "\n"
                                    + str3
                                    + "\n";
                            // API 29 and up take the MediaStore route; older versions write to the
                            // plain file path.
                            if (Build.VERSION.SDK_INT >= 29) {
                                CrashLogWriter.writeLogScoped(CrashLogWriter.this, str4);
                            } else {
                                CrashLogWriter.writeLogLegacy(CrashLogWriter.this, str4);
                            }
                        }
                        // The provider returns null whether or not a log file was written.
                        return null;
                    }
                }
        );
    }

    public static class SingletonHolder {
        private static final CrashLogWriter INSTANCE = new CrashLogWriter();

        private SingletonHolder() {
        }

        public static CrashLogWriter get() {
            return INSTANCE;
        }
    }
}
