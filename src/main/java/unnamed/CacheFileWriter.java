/*
 * Appends lines of text to one file under the app's files directory, doing the disk work on a
 * ThreadUtils IO thread so appendLog returns at once. The constructor fixes the file name. Each
 * background task looks up the Application through ServiceLocator's AppConfigProvider, clears the
 * file once it has grown past MAX_FILE_SIZE, then appends the text and a newline. While no
 * Application is available, nothing is written.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class CacheFileWriter {

    /**
     * Size cap for the file: 1024 * 1024 * 256 = 268,435,456 bytes (256 MiB), which fits in int
     * before it is widened to long.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 256;
    private static final String LOG_FILE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Passed as the child in new File(parent, child) inside appendLog, so it names the written
     * file itself; being final, every append by one writer targets the same file.
     */
    private final String dirName;

    public CacheFileWriter(@Nullable String dirName) {
        // TextUtils.isEmpty is true for both null and the empty string, so either one falls back
        // to the decoded default name.
        if (TextUtils.isEmpty(dirName)) {
            this.dirName = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            this.dirName = dirName;
        }
    }

    /**
     * Static read of the private field, called from the anonymous task through
     * CacheFileWriter.this; a null writer throws NullPointerException.
     */
    public static String getDirName(CacheFileWriter writer) {
        long startTime = System.currentTimeMillis();
        String dirName = writer.dirName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dirName;
    }

    /**
     * Queues the write and returns without waiting; separate calls run as separate tasks, and the
     * shown code puts no lock around the write.
     */
    public void appendLog(final String logText) {
        long startTime = System.currentTimeMillis();
        ThreadUtils.executeByIo(
                new ThreadUtils.Task<Object>() {
                    @Override
                    public Object doInBackground() throws Throwable {
                        long taskStartTime = System.currentTimeMillis();
                        Application application = ServiceLocator.get(AppConfigProvider.class).getApplication();
                        // Without an Application there is no files directory to resolve, so this
                        // line of text is dropped rather than kept for later.
                        if (application == null) {
                            long elapsed = System.currentTimeMillis() - taskStartTime;
                            if (elapsed > 1710758470707L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                        File file = new File(FileUtils2.getFilesDirOrFallback(application,
                                StringDecoder.decode(new byte[]{}, new byte[]{})),
                                CacheFileWriter.getDirName(CacheFileWriter.this));
                        long fileSize = FileUtils2.getFileSize(file);
                        // A file above the cap is deleted before the append, so the new line
                        // starts a fresh file: at 300 MiB it is cleared, at exactly 268,435,456
                        // bytes it is kept, so the file can pass the cap by one line.
                        if (file.exists() && fileSize > MAX_FILE_SIZE) {
                            FileUtils2.deleteFile(file.getPath());
                        }
                        // append=true keeps earlier lines, the added newline makes each call one
                        // line, and a null logText is written as the text null.
                        FileIOUtils.writeFileFromString(file, logText + "\n", true);
                        long elapsed = System.currentTimeMillis() - taskStartTime;
                        if (elapsed > 1710758470707L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        long taskStartTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - taskStartTime;
                        if (elapsed > 1710758470707L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                        long taskStartTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - taskStartTime;
                        if (elapsed > 1710758470707L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // ThreadUtils hands exceptions thrown in doInBackground to this method; none
                    // is passed on, so appendLog's caller never learns that a write failed.
                    @Override
                    public void onFail(Throwable t) {
                        long taskStartTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - taskStartTime;
                        if (elapsed > 1710758470707L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
