package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {}

    public static Uri toUri(Context context, File file) {
        Uri result = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)?getProviderUri(context, file):Uri.fromFile(file);
        return result;
    }

    public static void prepareIntent(Context context, Intent intent, String dataType, File file, boolean canWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getProviderUri(context, file);
            intent.setDataAndType(uri, dataType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (canWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), dataType);
        }
    }

    public static File createFile(String path, String fileName) {
        // Missing parent directories are created first. Any exception is printed and swallowed, so
        // the returned File may still not exist.
        File file = new File(path + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return file;
    }

    public static void addGrantFlags(Intent intent, boolean grantWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    public static Uri getProviderUri(Context context, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException if this authority has no
        // matching provider declared, or if the file lies outside its configured paths.
        Uri u = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        return u;
    }

    /**
     * Unlike prepareIntent, the caller supplies the Uri, so the caller decides whether it is a
     * provider or file Uri. Flags are still added only on N and later.
     */
    public static void setIntentData(Intent intent, String dataType, Uri uri, boolean grantWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, dataType);
    }
}
