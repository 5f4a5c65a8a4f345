/*
 * Appends timestamped log entries to a file under Downloads, but only when Flags.isDebugMode is
 * set. log hands each entry to a single-thread executor, so writes leave the caller's thread and
 * run in submission order. On Android Q and later the file is reached through a MediaStore URI,
 * and its existing text is rewritten followed by the new entry. Older versions write to the file
 * directly and delete it first once it exceeds MAX_FILE_SIZE. fileName embeds the class-load time,
 * so each process run writes its own file.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 日志文件写入
public class LogFileWriter {
    /**
     * Computed once at class initialisation, so every entry of a process goes to the same file.
     */
    private static final String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Relative path handed to MediaStoreHelper on the Q-and-later branch. The older branch builds
     * its own absolute path.
     */
    private static final String logDirPath = Environment.DIRECTORY_DOWNLOADS + File.separator + StatConstants.statConst42 + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 512 * 1024 * 1024 = 536,870,912 bytes, which is 2^29 and so still fits in int arithmetic
     * before widening to long.
     */
    public static final long MAX_FILE_SIZE = 512 * 1024 * 1024;
    /**
     * Number of chars copied per read while rewriting old content, which is about 1 MB of char
     * array per write.
     */
    private static final int BUFFER_SIZE = 512 * 1024;
    /**
     * Created on the first write. A single thread keeps entries in the order they were queued.
     */
    private static ExecutorService executor;

    // 时间戳不足13位时按秒处理，转换为毫秒
    private static String formatNow() {
        // currentTimeMillis already returns milliseconds, so the branch only changes values with
        // fewer than 13 digits. For example, 999,999,999,999 becomes 999,999,999,999,000.
        long timestamp = System.currentTimeMillis();
        int len = String.valueOf(timestamp).length();
        if (len < 13) {
            timestamp *= 1000L;
        }
        // A new formatter is built on each call and uses the default time zone.
        SimpleDateFormat date = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return date.format(new Date(timestamp));
    }

    /**
     * Returns without queuing anything when debug mode is off, so release runs create neither the
     * executor nor the file.
     */
    public static void log(String tag, String log) {
        if (!Flags.isDebugMode) {
            return;
        }
        writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, log);
    }

    /**
     * Returns -1 for a path that is missing or not a regular file, so the size check below treats
     * it as small.
     */
    private static long fileLength(File file) {
        return !FileUtils.isFile(file) ? -1 : file.length();
    }

    private static void writeLog(String key, String tag, String msg) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 通过MediaStore追加写入下载目录中的日志文件
                Uri targetUri = MediaStoreHelper.getOrInsertDownloadUri(fileName, fileName, logDirPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null URI means nothing is written and the entry is lost.
                if (targetUri != null) {
                    ContentResolver resolver = AppHelper.getApplication().getContentResolver();
                    InputStreamReader reader = null;
                    try {
                        InputStream download = resolver.openInputStream(targetUri);
                        // available() is treated as the current size. At MAX_FILE_SIZE or above,
                        // reader stays null, the file is opened with "w" and truncated, so old
                        // content is dropped and the file restarts with this entry.
                        if (download != null && download.available() < MAX_FILE_SIZE) {
                            reader = new InputStreamReader(download, StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    OutputStreamWriter writer = null;
                    try {
                        // 有旧内容要复制时不截断（"rw"）：旧内容读出前文件不被清空
                        writer = new OutputStreamWriter(new BufferedOutputStream(resolver.openOutputStream(targetUri, reader != null ? "rw" : "w")), StandardCharsets.UTF_8);
                    } catch (Exception e) {
                    }
                    // Opening can fail silently, and the entry is then discarded.
                    if (writer == null) {
                        return;
                    }
                    // Each entry holds the formatted time, key, tag and message, in that order.
                    String logText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), formatNow(), key, tag, msg);
                    try {
                        // Old text is read and written back from the start of the same file, so
                        // the write position ends after it and logText lands at the end.
                        char[] buf = new char[BUFFER_SIZE];
                        if (reader != null) {
                            while (true) {
                                int len = reader.read(buf);
                                if (len == -1) {
                                    break;
                                }
                                writer.write(buf, 0, len);
                            }
                        }
                        writer.write(logText);
                    } catch (IOException e) {
                    } finally {
                        try {
                            // Closing flushes the BufferedOutputStream. Without it the buffered
                            // bytes would not reach the file.
                            writer.close();
                        } catch (IOException ignored) {
                        }
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                return;
            }
            // Absolute path on shared external storage, used below Android Q, where direct file
            // access replaces MediaStore.
            File targetFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + StatConstants.statConst42 + File.separator + fileName);
            // Deleting an oversized file lets the append below start a fresh file.
            if (targetFile.exists() && fileLength(targetFile) > MAX_FILE_SIZE) {
                FileUtils.delete(targetFile);
            }
            String logText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), formatNow(), key, tag, msg);
            // true appends, so earlier entries stay in place.
            FileIOUtils.writeFileFromString(targetFile, logText, true);
        });
    }
}
