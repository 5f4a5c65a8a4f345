/*
 * Holds constants for storage path pieces and, in StoragePaths, mutable static roots built from
 * them. The static block builds the roots under the shared external storage directory.
 * refreshStoragePaths rebuilds the same roots under an app directory when the app targets Android
 * R or higher, the device runs R or higher, and all-files access is not granted. Each lower root
 * is appRoot plus a separator and a piece, so appRoot must be set first. Callers read the fields
 * directly, so a value read before the refresh still points at the shared location.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface StorageConstants {
    /**
     * Each constant here is built once, when the interface is first initialised, from
     * StringDecoder's output.
     */
    String defaultSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    String cacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    String dataSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    String tempSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The same separator that StoragePaths uses to join its roots.
     */
    String separator = StringConstants6.separator;

    /**
     * Path piece constants; StoragePaths does not read any of them.
     */
    interface PathSuffixes {
        String pathSuffix01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix27 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix28 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix29 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSuffix30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Folder name constants; StoragePaths does not use them.
     */
    interface FolderNames {
        String folderName01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String folderName12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The fields are public static and not final, and refreshStoragePaths can reassign them after
     * readers have already seen the defaults.
     */
    class StoragePaths {
        /**
         * The base that every other root is joined to.
         */
        public static String externalRoot;
        public static String appRoot;
        public static String packageRoot;
        public static String filesRoot;
        public static String logRoot;

        static {
            // Runs on first use of StoragePaths, so these defaults exist even if
            // refreshStoragePaths is never called.
            externalRoot = Environment.getExternalStorageDirectory().getPath();
            appRoot = externalRoot + StringConstants6.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
            filesRoot = appRoot + StringConstants6.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
            // The package root is appRoot, a separator and the package name from AppUtils, with a
            // suffix added straight after the name and no separator between them.
            packageRoot = appRoot + StringConstants6.separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
            logRoot = appRoot + StringConstants6.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        /**
         * TargetApi only silences lint; the runtime SDK check below keeps the R-only call off
         * older devices.
         */
        @TargetApi(Build.VERSION_CODES.R)
        public static void refreshStoragePaths(Context context) {
            long start = System.currentTimeMillis();

            // Both checks must pass: the app's target SDK and the device's SDK must each be R or
            // higher. If either is lower, the roots from the static block stay.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // With all-files access granted, the shared roots are kept; without it, they move
                // under an app directory.
                if (!Environment.isExternalStorageManager()) {
                    // FileUtils2 gives the documents directory or its fallback, and that absolute
                    // path becomes the new base.
                    externalRoot = FileUtils2.getFilesDirOrFallback(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                    // The derived roots are rebuilt in the same order as in the static block, so
                    // each one uses the new externalRoot.
                    appRoot = externalRoot + StringConstants6.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
                    filesRoot = appRoot + StringConstants6.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
                    packageRoot = appRoot + StringConstants6.separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    logRoot = appRoot + StringConstants6.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            long duration = System.currentTimeMillis() - start;
            if (duration > 1710758470672L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
