/*
 * Static file helpers: one clears a directory tree recursively, optionally removing the
 * directories too, and the other copies one stream into another and then closes both.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils5 {

    /**
     * 删除文件夹下的文件
     *
     * @param path     待删除路径
     * @param isDelSelf true:删除指定文件夹及其全部内容；false:删除指定文件夹下所有文件，但保留该文件夹及其子文件夹
     */
    public static void deletePath(String path, boolean isDelSelf) {
        // A null or empty path, or one that does not exist, returns without doing anything.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        //获取其全部的文件
        File[] fs = file.listFiles();
        //循环调用该函数
        if (fs != null) {
            // Subdirectories recurse with the same flag, so with false every nested folder
            // survives and only files go; results of delete() are ignored.
            for (File f : fs) {
                if (f.isDirectory()) {
                    deletePath(f.getAbsolutePath(), isDelSelf);
                } else {
                    f.delete();
                }
            }
        }
        // Runs after the children are cleared, since File.delete removes a directory only when it
        // is empty.
        if (isDelSelf) {
            file.delete();
        }
    }

    /**
     * 根据file输出流，将输入流数据写入
     *
     * @param inputStream 输入流
     * @param outputStream 输出流
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        int len;
        int cache = 512;
        byte[] buffer = new byte[cache];
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        // Both streams are closed here, so the caller must not reuse them; if read or write
        // throws, these closes are not reached.
        inputStream.close();
        outputStream.close();
    }

}
