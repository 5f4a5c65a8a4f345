package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 {

    /**
     * Fixed path segment used when building both the external-storage write path and the read
     * path; it appears twice in each, on either side of another fixed segment, so changing it
     * moves writer and reader together.
     */
    public static final String rootFolder = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Builds a target path inside a private app directory obtained from context.getDir, creating
     * missing folders first. If a file of that name already exists it is deleted and recreated
     * empty; otherwise nothing is created here and the caller's FileOutputStream creates it. The
     * path is returned even when an IOException was caught, so the caller always gets a non-null
     * string.
     */
    private static String createFileInAppDir(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String abspath = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getAbsolutePath();
        File outFile = new File(abspath);
        try {
            if (outFile.exists() == false) {
                outFile.mkdirs();
            }
            // Reassigning outFile from the folder to the file makes the returned path name the
            // file itself rather than its directory.
            outFile = new File(abspath + File.separator + fileName);
            if (outFile.exists()) {
                // Delete followed by create leaves an empty file of the same name, so the copy
                // that follows never starts from old bytes.
                outFile.delete();
                outFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String outFilePath = outFile.getAbsolutePath();
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + outFilePath);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return outFilePath;
    }
    /**
     * The value isNotSentinel compares against; it is assigned once at class load and not
     * reassigned anywhere in this class.
     */
    private static String sentinel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Removes one fixed-name file inside parentPath if it exists; the directory and every other
     * file in it are left alone. The boolean from delete is dropped, so a failed delete passes
     * unnoticed by the caller.
     */
    public static void deleteNamedFile(String parentPath) {
        long startTime = System.currentTimeMillis();
        File markerFile = new File(parentPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (markerFile.exists()) {
            try {
                markerFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Decodes the whole stream with the named encoding by pumping it through copyChars into a
     * StringWriter. Returns null if the encoding name is unsupported or reading fails. Closing the
     * InputStreamReader also closes is, so the caller's stream is consumed and closed on every
     * path where the reader was built.
     */
    public static String readStreamAsString(InputStream is, String encoding) {
        long startTime = System.currentTimeMillis();
        InputStreamReader in = null;
        StringWriter out = new StringWriter();
        String s = null;
        try {
            in = new InputStreamReader(is, encoding);
            copyChars(in, out);
            s = out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }
    /**
     * The asset is opened before createFileInAppDir runs, so a missing asset throws before any
     * file is touched and path stays null. Bytes are copied in 1 KB chunks with a flush after each
     * one. The result is the path on success, null if the asset could not be opened, and still the
     * path if writing failed partway, leaving a partial file.
     */
    public static String copyAssetToFile(Context context, String assetFileName) {
        long startTime = System.currentTimeMillis();
        InputStream myInput = null;
        FileOutputStream myOutput = null;
        String path = null;
        try {
            myInput = context.getAssets().open(assetFileName);
            path = createFileInAppDir(context, assetFileName);
            myOutput = new FileOutputStream(new File(path));
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
                myOutput.flush();
            }
            // Closed here on success and again in the finally block; closing an already closed
            // FileOutputStream has no effect, so the second close is harmless.
            myOutput.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (myInput != null)
                    myInput.close();
                if (myOutput != null)
                    myOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return path;
    }

    /**
     * Opens srcFile and hands the stream to writeStreamToFile, which deletes and rewrites dstFile.
     * The inner finally closes the input even though the copy returns from inside the try. A
     * missing source raises FileNotFoundException, an IOException, which turns into false.
     */
    public static boolean copyFile(File srcFile, File dstFile) {
        long startTime = System.currentTimeMillis();
        try {
            InputStream in = new FileInputStream(srcFile);
            try {
                return writeStreamToFile(in, dstFile);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        } finally {
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns true only when path is non-null, not blank after trimming, exists, and File.delete
     * succeeds; for example "   " or null returns false without touching the disk. A directory is
     * removed only if it is already empty, because File.delete refuses non-empty directories.
     */
    public static boolean deleteFile(String path) {
        long startTime = System.currentTimeMillis();
        boolean removed = false;
        if (path != null && !"".equals(path.trim())) {
            File down = new File(path);
            if (down.exists()) {
                removed = down.delete();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return removed;
    }
    /**
     * Creates any missing parent folders and the file, then writes text with a FileWriter in the
     * platform default charset, appending when append is true and truncating otherwise.
     * getParentFile is null for a bare name with no separator, so mkdirs is skipped. IOExceptions
     * are printed and swallowed, so callers get no signal of failure.
     */
    public static void writeTextFile(String filePath, String text, boolean append) {
        long startTime = System.currentTimeMillis();
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter sdCard = new FileWriter(filePath, append);
            sdCard.write(text);
            sdCard.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Depth-first directory delete that returns true only if the directory and everything under it
     * are gone. A missing path or a plain file returns false at once. Example: dir holding a.txt
     * and sub/b.txt deletes a.txt through deleteFile, recurses to delete b.txt and then sub, and
     * finally deletes dir. The loop stops at the first child that fails, so children handled
     * before it stay deleted.
     */
    public static boolean deleteDirectory(String filePath) {
        long startTime = System.currentTimeMillis();
        boolean flag = false;
        // The trailing separator is added before building the File; java.io.File drops it again,
        // so the exists and isDirectory checks see the plain directory path.
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.isDirectory()) {
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return flag;
        }
        File[] files = file.listFiles();
        // An empty directory counts as deletable
        flag = true;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Only after every child is gone can the now-empty directory itself be removed; the
        // method's result is the result of this single delete.
        flag = file.delete();
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }
    /**
     * Prefers the app-specific external folder for the given type and falls back to the internal
     * files directory when getExternalFilesDir returns null, which happens when shared storage is
     * not available. The result is never null unless getFilesDir itself is.
     */
    public static File getFilesDirOrFallback(Context context, String type) {
        long startTime = System.currentTimeMillis();
        File fallbackDir = context.getExternalFilesDir(type);
        if (fallbackDir == null) {
            fallbackDir = context.getFilesDir();
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return fallbackDir;
    }
    /**
     * Copies an asset into the app's private files directory under the same name using
     * openFileOutput in MODE_PRIVATE, in 1 KB chunks. openFileOutput rejects names containing a
     * path separator with an IllegalArgumentException, which is not caught here. The returned path
     * is built from getFilesDir and the name regardless of whether the copy succeeded, so callers
     * that need certainty must check the file.
     */
    public static String copyAssetToInternal(Context context, String assetFileName) {
        long startTime = System.currentTimeMillis();
        InputStream myInput = null;
        FileOutputStream myOutput = null;
        try {
            myInput = context.getAssets().open(assetFileName);
            myOutput = context.openFileOutput(assetFileName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
                myOutput.flush();
            }
            myOutput.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (myInput != null)
                    myInput.close();
                if (myOutput != null)
                    myOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = new File(context.getFilesDir(), assetFileName);
        String path = file.getPath();
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return path;
    }
    /**
     * Finds a MediaStore Files row whose selection matches fileName and returns its content URI;
     * if none matches, inserts a new row and returns the URI the provider gives back. Any
     * exception during lookup or insert yields null, and insert itself may also return null when
     * the provider refuses the row.
     */
    public static Uri getOrCreateMediaUri(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        Uri mediaStoreUri = null;
        int sdkVersion = Build.VERSION.SDK_INT;

        // The collection URI is chosen by API level, with a fixed volume name passed on each side
        // of the Android Q boundary.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            mediaStoreUri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            mediaStoreUri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{fileName};

        Uri resultUri = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(mediaStoreUri, new String[]{}, selection, selectionArgs, null);
            // moveToFirst is false for an empty result, which routes to the insert branch; when
            // several rows match, only the first one's id is used.
            if (cursor != null && cursor.moveToFirst()) {
                // The row id is read by a fixed column name and combined with the volume name to
                // form the item's own content URI.
                long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    resultUri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                } else {
                    resultUri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                }
            } else {
                // The new row carries the file name, one further fixed value, and a relative
                // location made from the Documents directory plus a fixed folder name, so the
                // entry lands in a known folder under Documents.
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                resultUri = resolver.insert(mediaStoreUri, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultUri = null;
        } finally {
            // The cursor is closed in finally on both the lookup and the insert path, and also
            // when an exception was caught.
            if (cursor != null) {
                cursor.close();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resultUri;
    }
    /**
     * Reads a whole stream as text, choosing the charset from the first bytes. It peeks at three
     * bytes with mark and reset so the chosen reader still starts at byte zero, then joins lines
     * with "\n". Example: a stream starting EF BB BF takes the first branch, one starting FF FE
     * the second. An empty stream or a read failure returns "" or the text read so far.
     */
    public static String readTextWithBom(InputStream is) {
        long startTime = System.currentTimeMillis();
        String s = "";
        BufferedReader reader = null;
        try {
            BufferedInputStream in = new BufferedInputStream(is);
            // A mark limit of 4 covers the three bytes read next, so reset back to the start
            // remains valid.
            in.mark(4);
            byte[] first3bytes = new byte[3];
            // A stream shorter than three bytes fills fewer slots; unread slots stay zero, which
            // matches no pattern below and falls through to the last branch.
            in.read(first3bytes);
            in.reset();
            // The three-byte pattern is tested first, then the two-byte ones in order; FF FE is
            // tested before FF FF, so a stream starting FF FE never reaches the FF FF branch. Any
            // other prefix, including zeros, falls to the final branch.
            if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB
                    && first3bytes[2] == (byte) 0xBF) {
                reader = new BufferedReader(new InputStreamReader(in,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFF
                    && first3bytes[1] == (byte) 0xFE) {
                reader = new BufferedReader(new InputStreamReader(in,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFE
                    && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(in,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFF
                    && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(in,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                reader = new BufferedReader(new InputStreamReader(in,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // readLine strips line terminators and the loop adds "\n" after every line, so
            // "a\r\nb" comes back as "a\nb\n", always ending in a newline when any line was read.
            String line = reader.readLine();
            while (line != null) {
                s = s + line + "\n";
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }
    /**
     * Copies until read returns -1, in 4 KB chunks, and returns the total byte count; neither
     * stream is flushed or closed, so the caller owns both. Example: a 10,000-byte input is read
     * as 4096, 4096 and 1808 bytes and returns 10000. The counter is an int, so totals beyond
     * 2,147,483,647 bytes wrap to negative.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        long startTime = System.currentTimeMillis();
        final int EOF = -1;
        int BUFFER_SIZE = 1024 * 4;
        byte[] buffer = new byte[BUFFER_SIZE];
        int count = 0;
        int n = 0;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return count;
    }
    /**
     * Timed pass-through that routes both public storage writers to writeToExternalStorage with
     * unchanged arguments.
     */
    private static boolean writeFileInStorage(Context context, String applicationName, String fileName, boolean append, String strNewContent) {
        long startTime = System.currentTimeMillis();
        boolean result = writeToExternalStorage(context, applicationName, fileName, append, strNewContent);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Creates path with all missing parents, then an empty fixed-name file inside it; an existing
     * file of that name is left unchanged. If the folder could not be created, createNewFile
     * throws an IOException that is caught and printed.
     */
    public static void createDirWithMarker(String path) {
        long startTime = System.currentTimeMillis();
        File pathDir = new File(path);
        if (pathDir.exists() == false) {
            pathDir.mkdirs();
        }
        File markerFile = new File(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (markerFile.exists() == false) {
            try {
                markerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Post-order delete of a file or directory tree. Results from the children are ignored; the
     * return value reflects only the final delete of filePath itself, so it is false whenever any
     * child survived and left the directory non-empty. Example: "/tmp/x" holding file y deletes y,
     * then x, and returns true. Null, "" or a missing path return false.
     */
    public static boolean deleteRecursively(String filePath) {
        long startTime = System.currentTimeMillis();
        boolean removed = false;
        if (filePath != null && !"".equals(filePath)) {
            File down = new File(filePath);
            if (!down.exists()) {
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470700L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (down.isDirectory()) {
                File[] files = down.listFiles();
                for (File file : files) {
                    String absolutePath = file.getAbsolutePath();
                    deleteRecursively(absolutePath);
                }
            }
            removed = down.delete();
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return removed;
    }
    /**
     * Opens the file and lets readTextWithBom pick the charset and read it. A missing file yields
     * "" rather than null, unlike readFileAsString. readTextWithBom already closes the stream
     * through its reader, so the close here repeats it harmlessly.
     */
    public static String readFileText(String fileName) {
        String strResult = "";
        long startTime = System.currentTimeMillis();
        FileInputStream f = null;
        try {
            f = new FileInputStream(fileName);
            strResult = readTextWithBom(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (f != null) {
                    f.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return strResult;
    }
    /**
     * Reads an APK's icon without installing it: getPackageArchiveInfo parses the archive, and the
     * resulting ApplicationInfo is pointed at the archive before loadIcon runs. Returns null when
     * the archive cannot be parsed or when decoding the icon runs out of memory.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {

        long startTime = System.currentTimeMillis();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Setting both source paths to apkPath lets loadIcon read resources from the archive
            // file itself rather than from an installed package.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try{
                Drawable icon = appInfo.loadIcon(pm);
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470700L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return icon;
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Creates a new empty file and returns true only if it was really created. Steps in order: an
     * existing file is deleted when replace is true, otherwise the method returns false; a name
     * ending in the separator is refused; missing parent folders are created; then createNewFile
     * runs. Example: "/a/b.txt" already present with replace false gives false and leaves it
     * untouched.
     */
    public static boolean createFile(String desFileName, boolean replace) {
        long startTime = System.currentTimeMillis();
        File file = new File(desFileName);
        if (file.exists()) {
            if (replace) {
                file.delete();
            } else {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + desFileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470700L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }

        // A name ending in the separator names a directory, which this method does not create.
        if (desFileName.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + desFileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // The parent is known to be absent here, so a false from mkdirs really means the folders
        // could not be made, and the method stops.
        if (!file.getParentFile().exists()) {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!file.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470700L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }

        try {
            // createNewFile returns false when a file of that name exists at this moment, and that
            // is reported as failure.
            if (file.createNewFile()) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + desFileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + desFileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470700L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + desFileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }
    /**
     * Total size in bytes: a regular file's length, or for a directory the sum over every nested
     * regular file with no filtering; a null or missing file counts as 0.
     */
    public static long getFileSize(File f) {
        long startTime = System.currentTimeMillis();
        long size = getFileSizeFiltered(f, null);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return size;
    }
    /**
     * Gzip-compresses the whole array in memory. The bytes are taken only after compOut.close,
     * because closing finishes the deflate stream and writes the gzip trailer; reading bos earlier
     * would give an incomplete stream. Exceptions are printed, and whatever bos holds at that
     * point is returned; the result is null only if bos itself was never created.
     */
    public static byte[] gzipCompress(byte[] data) {
        long startTime = System.currentTimeMillis();
        byte[] result = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream compOut = null;
        try {
            bos = new ByteArrayOutputStream();
            compOut = new GZIPOutputStream(bos);
            compOut.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (compOut != null)
                    compOut.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (bos != null)
                    bos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray still
        // works after the close above.
        if (bos != null)
            result = bos.toByteArray();
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Overwrites the file, creating it when the parent folder exists, with the string encoded in
     * the platform default charset. Any exception, including a null contents string, is printed
     * and swallowed, so the caller sees no failure.
     */
    public static void writeStringToFile(String filePath, String contents) {
        long startTime = System.currentTimeMillis();
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            byte[] bytes = contents.getBytes();
            fos.write(bytes);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Returns the text after the last dot: "archive.tar.gz" gives "gz", "name." gives "", "README"
     * gives "". Dots in folder names count too, so "dir.v2/file" gives "v2/file". A null name
     * throws NullPointerException.
     */
    public static String getFileExtension(String fileName) {
        long startTime = System.currentTimeMillis();
        int pos = fileName.lastIndexOf('.');
        if (pos != -1) {
            String saveFileExtension = fileName.substring(pos + 1, fileName.length());
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return saveFileExtension;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }
    /**
     * Writes to a file under external storage whose path is built from rootFolder, a fixed segment
     * and applicationName; applicationName names the file and fileName is the text written. With
     * append true the text is fileName followed by strNewContent added to the end; with append
     * false it is fileName alone, replacing the contents. Example: append with "x" and "y" adds
     * "xy". Result turns true once write returns, before close, so a failing close is printed but
     * not reported.
     */
    private static boolean writeToExternalStorage(Context context, String applicationName, String fileName, boolean append, String strNewContent) {
        long startTime = System.currentTimeMillis();
        FileWriter writer = null;
        boolean result = false;
        try {
            String externalStorageLocation = Environment.getExternalStorageDirectory().getPath();
            // Pieces are joined without separators, so rootFolder and the fixed segment must carry
            // their own separators for the path to form nested folders.
            String path = externalStorageLocation + rootFolder + StringDecoder.decode(new byte[]{}, new byte[]{}) + rootFolder + applicationName;

            // Create the parent folders if they don't exist
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            }

            // When appending, the extra text follows the content
            strNewContent = (append ? fileName + "" + strNewContent : fileName);

            // FileWriter uses the platform default charset; append true opens at the end of the
            // file, false truncates it first.
            writer = new FileWriter(file, append);
            writer.write(strNewContent);
            result = true;

            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + strNewContent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Decodes bytes as text, decompressing only when the first two bytes form the gzip magic
     * number through bytesToShort; other input is decoded as it is. Lines are joined with no
     * separator, so "a\nb" comes back as "ab". A read failure returns the text gathered so far.
     * Arrays shorter than two bytes throw ArrayIndexOutOfBoundsException before the try, and null
     * throws NullPointerException.
     */
    public static String gunzipToString(byte[] gzipped) {
        long startTime = System.currentTimeMillis();
        // 8075 is 0x1F8B, the first two bytes of a gzip stream
        boolean isZipped = bytesToShort(new byte[]{gzipped[0], gzipped[1]}) == 8075;
        StringBuilder sb = new StringBuilder();
        try {
            InputStream byteArrayInputStream = new ByteArrayInputStream(gzipped);
            if (isZipped) {
                byteArrayInputStream = new GZIPInputStream(byteArrayInputStream);
            }
            // The reader buffer is 1000 chars and the charset is a fixed name; the same charset is
            // used for both gzip and plain input.
            BufferedReader reader = new BufferedReader(new InputStreamReader(byteArrayInputStream, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line = reader.readLine();
            while (line != null) {
                sb.append(line);
                line = reader.readLine();
            }
            byteArrayInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = sb.toString();
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Saves a live bitmap only: null or recycled bitmaps return false at once. getOrCreateFile
     * with appendMode false removes any old file and its companion and creates the parent folders
     * before the stream opens. Quality is fixed at 100, which lossless formats such as PNG ignore.
     * The result is whatever compress reports, or false on an exception.
     */
    public static boolean saveBitmap(Bitmap bm, String strFileName, Bitmap.CompressFormat format) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (bm != null && (!bm.isRecycled())) {
            FileOutputStream out;
            try {
                getOrCreateFile(strFileName, false);
                out = new FileOutputStream(strFileName);
                result = bm.compress(format, 100, out);
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }
    /**
     * Wraps File.exists; new File(null) throws NullPointerException, which the empty catch turns
     * into false.
     */
    public static boolean fileExists(String fp) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        try {
            File file = new File(fp);
            result = file.exists();
        } catch (Exception ex) {
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Reports total and available bytes of primary external storage, or null when its state does
     * not equal a fixed value or StatFs rejects the path with IllegalArgumentException. The counts
     * are stored in long variables before multiplying, so 1,000,000 blocks of 4096 bytes gives
     * 4,096,000,000 without the int overflow the same product would hit.
     */
    public static StorageInfo getStorageStats() {
        long startTime = System.currentTimeMillis();
        StorageInfo storageInfo = null;
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File path = Environment.getExternalStorageDirectory();
            try {
                StatFs stat = new StatFs(path.getPath());
                long blockCount = stat.getBlockCount();
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                stat.getFreeBlocks();
                storageInfo = new StorageInfo();
                storageInfo.totalBytes = blockCount * blockSize;
                storageInfo.availableBytes = availableBlocks * blockSize;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return storageInfo;
    }
    /**
     * Exact, case-sensitive comparison with sentinel; equals is called on fileContents, so null
     * input throws NullPointerException.
     */
    public static boolean isNotSentinel(String fileContents) {
        long startTime = System.currentTimeMillis();
        boolean result = !fileContents.equals(sentinel);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Append form of the storage writer: through writeToExternalStorage, fileName and then
     * strNewContent are added to the end of the file named by applicationName.
     */
    public static boolean appendTextToStorage(Context context, String applicationName, String fileName, String strNewContent) {
        long startTime = System.currentTimeMillis();
        boolean result = writeFileInStorage(context, applicationName, fileName, true, strNewContent);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Tests for an asset by trying to open it and closing the stream straight away; any exception,
     * such as FileNotFoundException for a missing asset, gives false. The info log line runs for
     * both outcomes.
     */
    public static boolean assetExists(Context context, String filePath) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        InputStream fs = null;
        try {
            AssetManager assets = context.getAssets();
            if (assets != null) {
                fs = assets.open(filePath);
            }
            result = true;
        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Returns null for a null or empty name or a missing file; otherwise decodes the file with a
     * fixed encoding through readStreamAsString, which also yields null on a decoding failure.
     * readFileText, by contrast, returns "" and chooses the charset from the leading bytes.
     */
    public static String readFileAsString(String fn) {
        long startTime = System.currentTimeMillis();
        InputStream is = null;
        if (fn != null && !"".equals(fn)) {
            File check = new File(fn);
            if (!check.exists()) {
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470701L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }

            String content = null;
            try {
                is = new FileInputStream(check);
                content = readStreamAsString(is, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return content;
        } else {
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }

    /**
     * Timed pass-through to readInternalOrExternalFile, which reads from the same external path
     * scheme the storage writers use.
     */
    public static String readExternalFile(Context context, String filePath) {
        long startTime = System.currentTimeMillis();
        String result = readInternalOrExternalFile(context, filePath);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Reads a short text resource with a single read into a 128-byte buffer, decodes it in the
     * platform default charset and trims it. Example: a 300-byte resource yields at most its first
     * 128 bytes. A null context, an empty resource or any Throwable, including an unknown id,
     * gives null.
     */
    public static String readRawResource(Context context, int resourceId) {
        long startTime = System.currentTimeMillis();
        String result = null;
        InputStream inputStream = null;
        if (context == null) {
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        try {
            inputStream = context.getResources().openRawResource(resourceId);
            if (inputStream != null) {
                byte[] bytes = new byte[128];
                int size = inputStream.read(bytes);
                if (size > 0) {
                    result = new String(bytes, 0, size).trim();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the primary external storage root as a string; nothing is created or checked.
     */
    public static String getExternalStoragePath() {
        long startTime = System.currentTimeMillis();
        String result = Environment.getExternalStorageDirectory().getPath();
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Sums sizes, applying filter only to the direct children of f, because the recursion goes
     * through getFileSize, which passes a null filter. Example: with a filter accepting names
     * ending ".log", a top-level a.log of 10 bytes counts and b.txt does not; a subfolder counts
     * only if its own name passes, and then all its contents count. A regular file returns its
     * length even if the filter would reject it, and a null listFiles result gives 0.
     */
    public static long getFileSizeFiltered(File f, FilenameFilter filter) {
        long startTime = System.currentTimeMillis();
        long size = 0;
        if (f != null && f.exists()) {
            if (!f.isDirectory()) {
                size = f.length();
            } else {
                File[] files = f.listFiles(filter);
                if (files != null) {
                    for (File file : files) {
                        size += getFileSize(file);
                    }
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return size;
    }
    /**
     * Returns the text after the last dot only when the dot is neither absent nor the final
     * character; in every other case the input comes back unchanged. Examples: "photo.jpg" gives
     * "jpg", "name." gives "name.", "README" gives "README", and null or "" are returned as is.
     */
    public static String getExtensionOrSelf(String fileFullPathName) {
        long startTime = System.currentTimeMillis();
        String extension = fileFullPathName;
        if (fileFullPathName != null && fileFullPathName.length() > 0) {
            int point = fileFullPathName.lastIndexOf('.');

            if (point > -1 && point < fileFullPathName.length() - 1) {
                extension = fileFullPathName.substring(point + 1);
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470701L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return extension;
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return fileFullPathName;
    }
    /**
     * Overwrite form of the storage writer: append is false and the extra content is empty, so the
     * file named by applicationName is truncated and ends up holding only fileName.
     */
    public static boolean writeToStorage(Context context, String applicationName, String fileName) {
        long startTime = System.currentTimeMillis();
        boolean result = writeFileInStorage(context, applicationName, fileName, false, "");
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * MediaStore version of the storage writer, with the same content rules: fileName alone when
     * overwriting, fileName followed by strNewContent when appending. The target is the document
     * found or created by getOrCreateMediaUri under the name applicationName, and a null URI gives
     * false. Bytes are written through the stream's FileChannel in the platform default charset.
     */
    private static boolean writeToMediaStore(Context context, String applicationName, String fileName, boolean append, String strNewContent) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        Uri mediaStoreUri = getOrCreateMediaUri(context, applicationName);
        if (mediaStoreUri == null) {
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (LogUtils2.isEnabled()) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getDisplayName(context, mediaStoreUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + mediaStoreUri.toString());
        }
        OutputStream outputStream = null;
        FileChannel fileChannel = null;
        try {
            if (!append) {
                // Each mode opens the stream with its own fixed mode string; in overwrite mode the
                // channel is then truncated to 0, so old content "abcdef" replaced by "xy" becomes
                // exactly "xy" with no leftover tail.
                outputStream = context.getContentResolver().openOutputStream(mediaStoreUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
                strNewContent = fileName;
            } else {
                outputStream = context.getContentResolver().openOutputStream(mediaStoreUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
                strNewContent = fileName + strNewContent;
            }
            if (outputStream != null) {
                // The cast requires the provider to return a FileOutputStream; any other stream
                // type would throw ClassCastException, which the IOException catch does not
                // handle.
                fileChannel = ((FileOutputStream) outputStream).getChannel();
                if (!append) {
                    fileChannel.truncate(0);
                }

                fileChannel.write(ByteBuffer.wrap(strNewContent.getBytes()));
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed first; closing a FileOutputStream also closes its channel, so
            // the channel close that follows finds it already closed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Cuts the text from the last dot onward. Examples: "a/b.tar.gz" gives "a/b.tar", "name."
     * gives "name", ".hidden" gives "". Without a dot, or for null or "", the input is returned
     * unchanged, unlike getNameWithoutExtension, which returns "".
     */
    public static String removeExtension(String fileFullPathName) {
        long startTime = System.currentTimeMillis();
        String extension = fileFullPathName;
        if (fileFullPathName != null && fileFullPathName.length() > 0) {
            int point = fileFullPathName.lastIndexOf('.');

            if (point > -1 && point < fileFullPathName.length()) {
                extension = fileFullPathName.substring(0, point);
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470701L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return extension;
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return fileFullPathName;
    }
    /**
     * Copies src over dst in 4 KB chunks, creating dst's parent folders and the file first when
     * dst is missing. A missing source returns silently, and every copy error is swallowed, so the
     * caller cannot tell a full copy from a partial one. FileOutputStream truncates an existing
     * dst before writing.
     */
    public static void copyFileContents(String srcFile, String dstFile) {
        long startTime = System.currentTimeMillis();
        File src = new File(srcFile);
        if (!src.exists()) {// source file not exist.
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        File dst = new File(dstFile);
        if (!dst.exists()) {// destination file not exist.
            File dstParent = dst.getParentFile();
            dstParent.mkdirs();
            try {
                dst.createNewFile();
            } catch (Exception ex) {
                ex.printStackTrace();
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470700L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            // Transfer bytes from in to out
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 at end of stream and 0 only for a zero-length buffer, so testing for
            // more than 0 ends the loop exactly at end of data.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception ex) {
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (Exception ex) {
            }
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception ex) {
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Appends text through writeTextFile, creating the file and its parent folders when needed.
     */
    public static void appendTextFile(String filePath, String text) {
        long startTime = System.currentTimeMillis();
        writeTextFile(filePath, text, true);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Combines the first two bytes big-endian into an int. The first byte is sign-extended by the
     * shift: 0x1F, 0x8B gives 7936 | 139 = 8075, while 0xFF, 0x00 gives -256. Only val[0] and
     * val[1] are read; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public static int bytesToShort(byte[] val) {
        long startTime = System.currentTimeMillis();
        int result = val[0] << 8;
        result |= val[1] & 255;
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Formats the instant with the device's locale date format and time format, joined by a single
     * space, in the default time zone.
     */
    public static String formatDateTime(Context context, long timeInMilliseconds) {
        long startTime = System.currentTimeMillis();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(timeInMilliseconds);
        String sText = dateFormat.format(date) + " " + timeFormat.format(date);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sText;
    }

    /**
     * Formats a byte count in binary units with thresholds 2^30, 2^20 and 2^10. Example: 5,242,880
     * bytes gives f = 5.0 and takes the MB branch's format for values up to 100; 157,286,400 gives
     * 150.0 and takes the other MB format. Sizes below 1024, including negative ones, go to the
     * last branch and are formatted as a whole number.
     */
    public static String formatFileSize(long size) {
        long startTime = System.currentTimeMillis();
        String formatedSize;
        if (size >= 1073741824L) {
            // The float cast makes this a fractional division; integer division would drop the
            // fraction, so 1.5 GB would show as 1.
            formatedSize = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (float) size / 1073741824);
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return formatedSize;
        } else if (size >= 1048576L) {
            float f = (float) size / 1048576;
            if (f > 100)
                formatedSize = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), f);
            else
                formatedSize = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), f);
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return formatedSize;
        } else if (size >= 1024) {
            float f = (float) size / 1024;
            if (f > 100)
                formatedSize = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), f);
            else
                formatedSize = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), f);
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return formatedSize;
        } else
            formatedSize = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), size);
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatedSize;
    }
    /**
     * Writes the whole array as the file's new contents. getOrCreateFile with appendMode false
     * first deletes any old file and its companion and creates parent folders. Returns true only
     * when write, flush and close all succeed; a null array or any exception yields false.
     */
    public static boolean writeBytesToFile(byte[] bts, String filePath) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        try {
            File file = getOrCreateFile(filePath, false);
            FileOutputStream out = new FileOutputStream(file);
            out.write(bts);
            out.flush();
            out.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Returns the text after the last '/': "/sdcard/a/b.txt" gives "b.txt" and "/dir/" gives "". A
     * name with no '/' gives "" rather than itself.
     */
    public static String getFileName(String fileFullPathName) {
        long startTime = System.currentTimeMillis();
        String fname = "";
        int point = fileFullPathName.lastIndexOf('/');
        if (point != -1) {
            fname = fileFullPathName.substring(point + 1);
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fname;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }
    /**
     * Reads the MediaStore document named applicationName line by line, rejoining with "\n" and
     * decoding in the platform default charset. It resolves the entry through getOrCreateMediaUri,
     * so reading a name that does not yet exist inserts a new entry before reading it. A null URI
     * or an IOException gives "".
     */
    private static String readFromMediaStore(Context context, String applicationName) {
        long startTime = System.currentTimeMillis();
        Uri mediaStoreUri = getOrCreateMediaUri(context, applicationName);
        if (mediaStoreUri == null) {
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        if (LogUtils2.isEnabled()) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getDisplayName(context, mediaStoreUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + mediaStoreUri.toString());
        }
        String result = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(mediaStoreUri);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder fileContent = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                fileContent.append(line);
                fileContent.append("\n");
            }
            result = fileContent.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * Extracts every acceptable entry of a zip archive under destPath. Entries are skipped when
     * their name is empty, contains a fixed substring, or resolves outside destPath. Directory
     * entries become folders; file entries are written in 1 KB chunks after their parent folders
     * are created. Failures propagate to the caller, since the method declares throws Exception.
     */
    public static void unzipFile(String fileZip, String destPath)
            throws Exception {
        long startTime = System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(fileZip);
        Enumeration<?> emu = zipFile.entries();
        while (emu.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) emu.nextElement();
            String entryName = entry.getName();
            if (!TextUtils.isEmpty(entryName) && !entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String folderPath = destPath + File.separator + entryName;
                // isInsideDirectory compares canonical paths; for example destPath "/d" and entry
                // "../x" give "/d/../x", which resolves to "/x", is not under "/d/", and so is
                // skipped.
                if (!isInsideDirectory(destPath, folderPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    File dirFile = new File(folderPath);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                } else {
                    // The parent folder comes from the last separator, so "/d/a/b.txt" gives
                    // "/d/a"; it is created first because a zip may list a file without a separate
                    // entry for its folder.
                    int index = folderPath.lastIndexOf(File.separator);
                    String folderStr = folderPath.substring(0, index);
                    File dirFile = new File(folderStr);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }

                    // The output path is built the same way as folderPath, so it matches the
                    // location checked by isInsideDirectory above.
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destPath + File.separator + entryName));
                    BufferedInputStream in = new BufferedInputStream(zipFile.getInputStream(entry));
                    int c;
                    byte[] by = new byte[1024];
                    while ((c = in.read(by)) != -1) {
                        out.write(by, 0, c);
                    }
                    out.close();
                }
            }
        }
        // The archive is closed only after every entry has been processed.
        zipFile.close();

        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Treats path as inside baseDir when its canonical form equals the canonical base or starts
     * with the base plus a separator. Adding the separator keeps "/d2/x" from counting as inside
     * "/d". getCanonicalPath resolves ".." and symbolic links, and any IOException it throws
     * propagates.
     */
    private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
        String base = new File(baseDir + File.separator).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * Holder filled by getStorageStats with byte counts for primary external storage; the fields
     * are public and set directly.
     */
    public static class StorageInfo {
        public long availableBytes;
        public long totalBytes;
    }

    /**
     * Returns the text before the last '/': "/a/b.txt" gives "/a", "/b.txt" gives "", and a name
     * with no '/' gives "".
     */
    public static String getParentPath(String fileFullPathName) {
        long startTime = System.currentTimeMillis();
        int point = fileFullPathName.lastIndexOf('/');
        if (point != -1) {
            String ppath = fileFullPathName.substring(0, point);
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ppath;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }
    /**
     * Creates dirname with any missing parents; the result of mkdirs is ignored, and an existing
     * file or folder of that name is left untouched.
     */
    public static void createDirectory(String dirname) {
        long startTime = System.currentTimeMillis();
        File p = new File(dirname);
        if (!p.exists()) {
            try {
                p.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Returns the text before the last dot: "photo.jpg" gives "photo" and "a.b.c" gives "a.b". A
     * name with no dot gives "" rather than the name, unlike removeExtension. Null throws
     * NullPointerException.
     */
    public static String getNameWithoutExtension(String name) {
        long startTime = System.currentTimeMillis();
        int point = name.lastIndexOf('.');
        if (point != -1) {
            String pname = name.substring(0, point);
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return pname;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }
    /**
     * Reads back what writeToExternalStorage wrote: the path is built with the same pieces, with
     * filePath in the place of applicationName, so an entry written under name X is read with
     * filePath X. Missing parent folders are created even though this is a read. An unreadable or
     * missing file returns ""; otherwise the bytes are decoded as UTF-8 and logged.
     */
    public static String readInternalOrExternalFile(Context context, String filePath) {
        long startTime = System.currentTimeMillis();
        String externalStorageLocation = Environment.getExternalStorageDirectory().getPath();
        String path = externalStorageLocation + rootFolder + StringDecoder.decode(new byte[]{}, new byte[]{}) + rootFolder + filePath;
        // Create the parent folders if they don't exist
        File file = new File(path);
        File parent = file.getParentFile();

        if (parent != null) {
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }

        // Check if the file can be read
        if (file.canRead()) {
            String fileContent = null;
            FileInputStream fis = null;

            try {
                fis = new FileInputStream(file);
                // The buffer is sized from the file's length at this moment and filled by one read
                // call.
                byte[] data = new byte[(int) file.length()];
                fis.read(data);

                fileContent = new String(data, StandardCharsets.UTF_8);
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileContent);

            } catch (IOException e) {
                e.printStackTrace();
                fileContent = "";
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fileContent;
        } else {
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }
    /**
     * Character version of copyStream: copies in 4096-char chunks until read returns -1 and
     * returns the char count; neither side is closed, so readStreamAsString closes its reader
     * itself.
     */
    private static int copyChars(Reader input, Writer output) throws IOException {
        long startTime = System.currentTimeMillis();
        final int EOF = -1;
        int BUFFER_SIZE = 1024 * 4;
        char[] buffer = new char[BUFFER_SIZE];
        int count = 0;
        int n = 0;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return count;
    }

    /**
     * Reads a whole file into an array sized by its length. Returns null when the file cannot be
     * opened; once the array exists, it is returned even if the read then fails. Only the
     * underlying FileInputStream is closed; the DataInputStream and BufferedInputStream hold no
     * file handle of their own.
     */
    public static byte[] readFileBytes(String fileName) {
        long startTime = System.currentTimeMillis();
        byte[] buffer = null;
        try {
            File file = new File(fileName);
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedInputStream bis = new BufferedInputStream(dis);
            buffer = new byte[(int) file.length()];
            bis.read(buffer);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return buffer;
    }
    /**
     * Prepares a file for writing and returns it. With appendMode false an existing file is
     * deleted so the caller starts empty, or, if it is absent, a companion file named with a fixed
     * suffix is deleted instead. Missing parent folders and the file are then created; with
     * appendMode true an existing file is kept as is. The File is returned even if creation
     * failed, so callers that need the file must check exists.
     */
    public static File getOrCreateFile(String fileNameFullPath, boolean appendMode) {
        long startTime = System.currentTimeMillis();
        File file = new File(fileNameFullPath);
        if (!appendMode) {
            if (file.exists()) {
                file.delete();
            } else {
                // Otherwise delete the companion file with the suffixed name
                File suffixedFile = new File(fileNameFullPath + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (suffixedFile.exists()) {
                    suffixedFile.delete();
                }
            }
        }
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null) {
                    // Create the folders if they're not already available
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return file;
    }
    /**
     * Lists absolute paths of the regular files directly inside dirPath, skipping subfolders,
     * without recursion, in the order listFiles gives. Returns null when dirPath is missing or not
     * a folder; if an exception occurs while listing, the list gathered so far is returned.
     */
    public static ArrayList<String> listFilePaths(String dirPath) {
        long startTime = System.currentTimeMillis();
        ArrayList<String> pl = new ArrayList<String>();
        try {
            File dirFile = new File(dirPath);
            if (dirFile.exists() && dirFile.isDirectory()) {
                File[] files = dirFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        String pathname = files[i].getAbsolutePath();
                        pl.add(pathname);
                    }
                }
            } else {
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470701L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pl;
    }
    /**
     * Compares the storage state with a fixed value; putting the constant on the left means a null
     * state gives false instead of throwing.
     */
    public static boolean isExternalStorageMounted() {
        long startTime = System.currentTimeMillis();
        boolean mExternalStorageAvailable;
        String state = Environment.getExternalStorageState();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
            mExternalStorageAvailable = true;
        } else {
            mExternalStorageAvailable = false;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mExternalStorageAvailable;
    }
    /**
     * Replaces file with the remaining bytes of input, deleting any old file first, in 4 KB
     * chunks. The finally block flushes, asks the OS to sync the descriptor to storage, and
     * closes, so data is on disk when true is returned; a failed sync is ignored. input is not
     * closed. An IOException returns false and can leave a partial or missing file.
     */
    public static boolean writeStreamToFile(InputStream input, File file) {
        long startTime = System.currentTimeMillis();
        try {
            if (file.exists()) file.delete();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                out.flush();
                try {
                    // Syncing the descriptor pushes OS-buffered data to the storage device; flush
                    // alone only empties the stream's own buffers.
                    out.getFD().sync();
                } catch (IOException e) {
                }
                out.close();
            }
        } catch (IOException e) {
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470700L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470700L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }
    /**
     * Schedules an append of content to filePath on BackgroundExecutor's shared instance and
     * returns immediately. The caller gets no result or error, and writeTextFile swallows
     * IOExceptions, so a failed write goes unreported.
     */
    public static void writeFileAsync(String filePath, String content) {
        long startTime = System.currentTimeMillis();
        Runnable runa = new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                FileUtils2.writeTextFile(filePath, content, true);
                long endTime = System.currentTimeMillis();
                long timeCost = (endTime - startTime);
                if (timeCost > 1710758470700L)
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        BackgroundExecutor.getInstance().execute(runa);

        long endTime = System.currentTimeMillis();
        long timeCost = (endTime - startTime);
        if (timeCost > 1710758470701L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Queries uri and returns the value of a fixed-name column from the first row, or null when
     * there is no row. The cursor is closed in finally, but query exceptions are not caught and
     * reach the caller.
     */
    private static String getDisplayName(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();
        String displayName = null;
        Cursor cursor = null;
        try {
            String[] projection = {};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                displayName = cursor.getString(nameIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long endTime = System.currentTimeMillis();
            long timeCost = (endTime - startTime);
            if (timeCost > 1710758470701L)
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return displayName;
    }

}
