/*
 * Static helpers that move text, bytes and bitmaps between files, app assets and memory. Each
 * helper catches its own exceptions and reports failure as false, null or partial text instead of
 * throwing. Write paths call ensureFile first, so parent directories and the target file exist
 * before a stream opens, and every stream is released through closeQuietly in a finally block.
 * Deletion is recursive: deleteFileOrDir empties a directory through deleteDirContents and then
 * removes the path itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils4 {

    /**
     * Returns true only if compress succeeds; 100 is the top quality setting, which Android
     * ignores for lossless formats such as PNG, and any exception during open or compress gives
     * false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || format == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream os = null;
        try {
            ensureFile(filePath);
            os = new FileOutputStream(filePath);
            // 默认100
            result = bitmap.compress(format, 100, os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
        }
        return result;
    }

    /**
     * Reads the whole file in 1024-char chunks with the platform default charset; returns null for
     * an empty path or missing file, but on a read error returns the text read so far.
     */
    public static String readTextFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file));
            bufferedReader = new BufferedReader(reader);
            char[] buffer = new char[1024];
            int count;
            while (-1 != (count = bufferedReader.read(buffer))) {
                builder.append(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
            closeQuietly(bufferedReader);
        }
        return builder.toString();
    }

    /**
     * When ensureFile returns null, the FileOutputStream constructor throws and the result is
     * false; append true keeps existing bytes, false truncates the file first.
     */
    public static boolean writeBytesToFile(byte[] data, String filePath, boolean append) {
        if (data == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        FileOutputStream os = null;
        boolean result = false;
        try {
            File outFile = ensureFile(filePath);
            os = new FileOutputStream(outFile, append);
            os.write(data);
            os.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
        }
        return result;
    }

    /**
     * Creates missing parent directories, then an empty file, and returns the File; returns null
     * for an empty path or if any step throws.
     */
    public static File ensureFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Contents go first because a directory must be empty before delete can succeed; for a plain
     * file deleteDirContents returns false and the file is deleted directly.
     */
    public static void deleteFileOrDir(String path) {
        try {
            deleteDirContents(path);
            File file = new File(path);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Null-safe close that logs and swallows errors, so cleanup in a finally block never replaces
     * a method's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same chunked read as readTextFile, but from bundled assets with the default charset; a
     * missing asset makes open throw, which yields an empty string.
     */
    public static String readAssetText(Context context, String assetPath) {
        if (null == context || TextUtils.isEmpty(assetPath)) {
            return null;
        }

        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new InputStreamReader(
                    context.getResources().getAssets().open(assetPath));
            bufferedReader = new BufferedReader(reader);
            char[] buffer = new char[1024];
            int count;
            while (-1 != (count = bufferedReader.read(buffer))) {
                builder.append(buffer, 0, count);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
            closeQuietly(bufferedReader);
        }
        return builder.toString();
    }


    /**
     * Returns false for a missing path or a non-directory; otherwise true only if a subdirectory
     * was seen, so a folder with two files returns false after deleting both, and one with a
     * subfolder returns true.
     */
    public static boolean deleteDirContents(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return false;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        String[] tempList = dir.list();
        boolean flag = false;
        File temp = null;
        for (String s : tempList) {
            // Avoids a doubled separator when the caller's path already ends with one.
            if (dirPath.endsWith(File.separator)) {
                temp = new File(dirPath + s);
            } else {
                temp = new File(dirPath + File.separator + s);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                deleteDirContents(dirPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);//先删除文件夹里面的文件
                deleteFileOrDir(dirPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);//再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 将字节数据读取为文本，若为GZIP数据则先解压
     *
     * @param data 字节数据
     * @return 文本内容
     */
    public static String readGzipOrPlainText(byte[] data) {
        //GZIP文件数字头
        final int GZIP_MAGIC = 0x1f8b;
        // Reads data[0] and data[1] before any check, so data must hold at least two bytes.
        byte[] head = new byte[]{data[0], data[1]};
        // Combines the two bytes big-endian, masking the second because Java bytes are signed:
        // 0x1f and 0x8b give 0x1f00 | 0x8b = 0x1f8b, while an unmasked 0x8b would sign-extend and
        // spoil the match.
        int ch_user = (head[0] << 8) | (head[1] & 0xff);
        boolean isGZIP = ch_user == GZIP_MAGIC;
        InputStream in = null;
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader br;
            in = new ByteArrayInputStream(data);
            if (isGZIP) {
                in = new GZIPInputStream(in);
            }
            br = new BufferedReader(new java.io.InputStreamReader(in, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            // readLine strips line terminators, so lines are joined with no newline between them.
            while (null != (line = br.readLine())) {
                builder.append(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return builder.toString();
    }

    /**
     * Returns false without touching the file when the path or message is empty; FileWriter uses
     * the default charset, and the close in closeQuietly flushes the text.
     */
    public static boolean writeTextToFile(String path, String msg, boolean isAppend) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(msg)) {
            return false;
        }
        FileWriter writer = null;
        boolean result = false;
        try {
            ensureFile(path);
            writer = new FileWriter(path, isAppend);
            writer.write(msg);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
        return result;
    }
}
