/*
 * Records uncaught and reported exceptions as text reports on external storage and decides what
 * the app does after a crash. install makes this handler the process-wide default and keeps the
 * previous one; uncaughtException then restores that previous handler, runs reportException, and
 * either passes the crash on (SILENT) or restarts the process. reportException gathers package,
 * build, storage and memory details plus custom entries into the shared reportProperties and adds
 * the exception text. writeReportFile then writes them through storeProperties and sets isFatal
 * and isNative from the trace text, and those two flags decide whether showPrompt runs. Report
 * files can later be listed or deleted by their suffix in the crash folder.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * reportProperties, isFatal and isNative are instance state reused by every report, so values from
 * one report stay in place until the next report overwrites them.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_VERSION_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_ERROR_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FILES_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MODEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_OS_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BOARD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BRAND = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DISPLAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FINGERPRINT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MODEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PRODUCT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TAGS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_USER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FREE_STORAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FREE_MEMORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_STACK_TRACE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CRASH_DETAIL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_FATAL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_SIGNAL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_NATIVE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_EXTRA_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DENSITY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MAX_MEMORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_CRASH_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_HANDLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FILE_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int MAX_RETRIES = 5;
    private static CrashHandler sInstance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Properties reportProperties = new Properties();
    /**
     * Filled through putExtra and turned into text by formatCustomData for each report; being
     * public, other code can also change it directly.
     */
    public Map<String, String> customData = new HashMap<String, String>();
    /**
     * Static, so the upload target set through setUploadUri is shared by every CrashHandler
     * object; sendReport reads it.
     */
    private static Uri uploadUri;
    /**
     * Used by handleException and by reportException when it gets a null mode; uncaughtException
     * also reads it to choose between delegating and restarting.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    private Bundle extras = new Bundle();
    /**
     * Filled lazily by getCrashDir and reused after that.
     */
    private String crashDir = null;
    /**
     * Builds one line per entry from the key, a fixed fragment, the value and a newline; an empty
     * map gives an empty string, and line order follows HashMap iteration, so it can differ
     * between runs.
     */
    private String formatCustomData() {
        String str = "";
        for (Map.Entry<String, String> entry : customData.entrySet()) {
            str += entry.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getValue() + "\n";
        }
        return str;
    }
    /**
     * Multiplies block size by block count of the data partition; both are held as long before the
     * product, so 4096 × 2,000,000 blocks gives 8,192,000,000 bytes without int overflow.
     */
    public static long getTotalStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        return blockSize * blockCount;
    }
    /**
     * Reads the report text and the file name for filePath through FileUtils2; ReportThread.run is
     * the caller shown here.
     */
    private void writeLog(Context context, String filePath) {
        FileUtils2.readFileText(filePath);
        FileUtils2.getFileName(filePath);
    }

    /** Background thread that hands a written report file to {@link #writeLog}. */
    public final class ReportThread extends Thread
    {
        /**
         * Both fields start null and change only through the setters below, which have to run
         * before start() for run to see their values.
         */
        private String fileName = null;
        private String reportPath = null;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setReportPath(String reportPath) {
            this.reportPath = reportPath;
        }

        /**
         * Sets the outer handler's context only when none is stored yet, so it never replaces the
         * one given to install.
         */
        public void initContext(Context context) {
            if (CrashHandler.this.context == null) {
                CrashHandler.this.context = context;
            }
        }

        @Override
        public void run() {
            // Any exception from writeLog is caught and logged as a warning, so a failed hand-off
            // ends this thread instead of raising a new uncaught exception.
            try {
                writeLog(CrashHandler.this.context, reportPath);
            } catch (Exception e) {
                LogUtils.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), "", this);
            }
        }
    }

    /**
     * Builds the folder path once from the external storage root, a fixed fragment, the app name
     * from AppBootstrap's config provider and two more fixed fragments, creating the folders when
     * missing; later calls return the cached path without looking at the folder again.
     */
    private String getCrashDir() {
        if (crashDir == null) {
            crashDir = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
            String appName = AppBootstrap.getConfigProvider().getAppName();
            crashDir += appName + StringDecoder.decode(new byte[]{}, new byte[]{});
            crashDir += StringDecoder.decode(new byte[]{}, new byte[]{});
            File folder = new File(crashDir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
        return crashDir;
    }

    /**
     * Lazily creates the shared instance; synchronized so two threads calling at the same moment
     * get the same object.
     */
    public static synchronized CrashHandler getInstance() {
        if( sInstance == null ) {
            sInstance = new CrashHandler();
        }

        return sInstance;
    }

    /**
     * Same calculation as getTotalStorageSize but with available blocks, e.g. 4096 × 500,000 =
     * 2,048,000,000 bytes.
     */
    public static long getAvailableStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return blockSize * availableBlocks;
    }
    /**
     * Returns the written file's path, or null when anything inside the try throws;
     * reportException logs whatever comes back.
     */
    private String writeReportFile() {
        try {
            LogUtils.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timestamp = System.currentTimeMillis();
            String filename;
            final String androidFilesDir = getCrashDir();
            // reportSilently puts KEY_HANDLED only for the length of its call, so only silently
            // reported exceptions get FLAG_VALUE in their file name, which is what
            // allStartWithPrefix checks for.
            final String handledFlag = this.reportProperties.getProperty( KEY_HANDLED );
            if (handledFlag != null) {
                // With timestamp 1000 the name is folder + FLAG_VALUE + fixed fragment + 1000 +
                // FILE_SUFFIX; the other branch leaves FLAG_VALUE out. The millisecond timestamp
                // keeps names apart for reports written in different milliseconds.
                filename = androidFilesDir + FLAG_VALUE + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + FILE_SUFFIX;
            } else {
                filename = androidFilesDir + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + FILE_SUFFIX;
            }

            File reportFile = new File( filename );
            // Opened in append mode, so an existing file with the same name gets the new entries
            // added at its end.
            FileOutputStream trace = new FileOutputStream(reportFile, true);
            LogUtils.logInfo(LOG_TAG, filename, this);
            // The trace text decides whether the prompt is skipped afterwards
            String fatalInfo = reportProperties.getProperty(KEY_CRASH_DETAIL);
            // isFatal needs both MARKER_FATAL and MARKER_SIGNAL in the trace; MARKER_NATIVE sets
            // isNative only when that test fails, so at most one flag is set per report.
            if (fatalInfo.contains(MARKER_FATAL) && fatalInfo.contains(MARKER_SIGNAL)) {
                isFatal = true;
            } else if (fatalInfo.contains(MARKER_NATIVE)) {
                isNative = true;
            }
            // replaceAll treats its first argument as a regular expression; every match becomes a
            // newline before the detail is stored back and written.
            fatalInfo = fatalInfo.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            reportProperties.setProperty(KEY_CRASH_DETAIL, fatalInfo);
            // storeProperties only flushes its own writer, so the stream is flushed and closed
            // here after it returns.
            storeProperties(trace, reportProperties);
            trace.flush();
            trace.close();
            return filename;
        } catch (Exception e) {
            LogUtils.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return null;
    }

    /**
     * Adds three fixed entries to the given properties, which changes the caller's object, then
     * posts every entry as a form to uploadUri through FormPoster; uploadUri has to be set with
     * setUploadUri first, since toString on null throws NullPointerException.
     */
    private static void sendReport(Context context, Properties properties) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        URL url = new URL(uploadUri.toString());
        LogUtils.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url.toString());
        FormPoster.postForm(properties, url);
    }
    /**
     * Each put replaces the previous report's value for the same key; if any step throws, the
     * exception is logged and the entries already put stay.
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo( context.getPackageName(), 0 );
            if (pi != null) {
                reportProperties.put(KEY_VERSION_NAME, pi.versionName == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : pi.versionName );
                reportProperties.put(KEY_VERSION_CODE, pi.versionCode + "");
            } else {
                reportProperties.put(KEY_PACKAGE_NAME, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Runs after both branches above, so the value the else branch stored under
            // KEY_PACKAGE_NAME is always replaced by the real package name.
            reportProperties.put(KEY_PACKAGE_NAME, context.getPackageName());
            reportProperties.put(KEY_MODEL, Build.MODEL);
            reportProperties.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            reportProperties.put(KEY_BOARD, Build.BOARD);
            reportProperties.put(KEY_BRAND, Build.BRAND);
            reportProperties.put(KEY_DEVICE, Build.DEVICE);
            reportProperties.put(KEY_DISPLAY, Build.DISPLAY);
            reportProperties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            reportProperties.put(KEY_HOST, Build.HOST);
            reportProperties.put(KEY_BUILD_ID, Build.ID);
            reportProperties.put(KEY_MODEL_NAME, Build.MODEL);
            int appVersionCode = AppUtils3.getAppVersionCode(context, context.getPackageName());
            // KEY_PRODUCT joins Build.PRODUCT, two fixed fragments and the version code AppUtils3
            // reports for this package.
            reportProperties.put(KEY_PRODUCT, Build.PRODUCT + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + appVersionCode);
            reportProperties.put(KEY_TAGS, Build.TAGS);
            reportProperties.put(KEY_BUILD_TIME, "" + Build.TIME);
            reportProperties.put(KEY_BUILD_TYPE, Build.TYPE);
            reportProperties.put(KEY_BUILD_USER, Build.USER);
            reportProperties.put(KEY_FREE_STORAGE, getTotalStorageSize() + "");
            reportProperties.put(KEY_FREE_MEMORY, getAvailableStorageSize() + "");
            reportProperties.put(KEY_FILES_DIR, context.getFilesDir().getAbsolutePath());
            // Uses the handler's own context field rather than the parameter; when describeMemory
            // returns null a fixed text is stored instead, so KEY_EXTRA_INFO is set either way.
            MemoryProbe memProbe = new MemoryProbe( this.context );
            String deviceMemoryInfo = memProbe.describeMemory();
            if (deviceMemoryInfo != null)
                reportProperties.put(KEY_EXTRA_INFO, deviceMemoryInfo);
            else reportProperties.put(KEY_EXTRA_INFO, StringDecoder.decode(new byte[]{}, new byte[]{}));

            reportProperties.put(KEY_DENSITY, String.valueOf(context.getResources().getDisplayMetrics().density));
            // maxMemory is in bytes and dividing by 1024 twice gives whole megabytes, e.g.
            // 268,435,456 becomes 256, followed by a fixed fragment.
            reportProperties.put(KEY_MAX_MEMORY, Integer.toString( (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024) ) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
            LogUtils.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Puts back the handler saved by install; before install none is saved and nothing changes.
     */
    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }
    /**
     * Both are reset to false by reportException before each write and set by writeReportFile;
     * when either is true the prompt step is skipped.
     */
    private boolean isFatal = false;
    private boolean isNative = false;
    /**
     * Returns true for an empty array and false at the first name that does not start with
     * FLAG_VALUE; applied to listCrashFiles output it tells whether every stored report was
     * written through reportSilently.
     */
    public boolean allStartWithPrefix(String[] names) {
        for (String name : names) {
            if (!name.startsWith(CrashHandler.FLAG_VALUE)) {
                return false;
            }
        }
        return true;
    }
    public void handleException(Throwable e) {
        reportException(e, interactionMode);
    }
    public void putExtra(String key, String value) {
        customData.put(key, value);
    }
    /**
     * KEY_HANDLED is removed afterwards so reports written later through handleException or
     * uncaughtException carry no flag; SILENT here still lets showPrompt run unless a fatal or
     * native marker is found.
     */
    public void reportSilently(Throwable e) {
        reportProperties.put(KEY_HANDLED, StringDecoder.decode(new byte[]{}, new byte[]{}) );
        reportException(e, ReportingInteractionMode.SILENT);
        reportProperties.remove(KEY_HANDLED);
    }
    public void setInteractionMode( ReportingInteractionMode interactionMode ) {
        this.interactionMode = interactionMode;
    }

    /**
     * Writes a header line of fixed text and the current date, then one key=value line per entry,
     * ending lines with a system property value or "\n" when it is missing; a null property set
     * writes nothing. Values go out as they are, with no escaping of '=' or newlines, and the
     * stream stays open for the caller.
     */
    public synchronized void storeProperties(OutputStream aOutput, Properties aProperties) throws IOException {
        if ( aProperties == null ) return;
        String eol = System.getProperty( StringDecoder.decode(new byte[]{}, new byte[]{}) );
        if( eol == null ) {
            eol = "\n";
        }
        StringBuilder sb = new StringBuilder( 200 );
        OutputStreamWriter osw = new OutputStreamWriter(aOutput, StringDecoder.decode(new byte[]{}, new byte[]{}));
        osw.write(StringDecoder.decode(new byte[]{}, new byte[]{}) );
        osw.write( new Date().toString() );
        osw.write( eol );
        for (Map.Entry<Object, Object> e : aProperties.entrySet()) {
            // The casts assume every key and value is a String; every put shown in this class
            // stores Strings.
            String key = (String)e.getKey();
            String val = (String)e.getValue();
            sb.append(key );
            sb.append('=');
            sb.append(val);
            sb.append( eol );

            osw.write( sb.toString() );
            // Clearing the builder lets one buffer serve every line.
            sb.setLength(0);
        }
        osw.flush();
    }

    public void setExtras( Bundle extras ) {
        this.extras = extras;
    }

    public void startReportThread()
    {
        new ReportThread().start();
    }
    /**
     * A null mode falls back to the handler's interactionMode, and a null exception is replaced by
     * a new Exception, so the getMessage and printStackTrace calls below always have an object.
     */
    public void reportException(Throwable exception, ReportingInteractionMode reportingInteractionMode) {
        ReportingInteractionMode interactionMode = reportingInteractionMode;
        if (interactionMode == null) {
            interactionMode = this.interactionMode;
        }
        if (exception == null) {
            exception = new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        collectDeviceInfo(context);
        // The custom entries go under KEY_STACK_TRACE; the trace text itself is stored under
        // KEY_CRASH_DETAIL below.
        reportProperties.put(KEY_STACK_TRACE, formatCustomData());

        StringWriter result = new StringWriter();
        PrintWriter printer = new PrintWriter(result);
        // The message is written first, then the full trace; printStackTrace already includes the
        // Caused by sections, so the loop below prints each cause's trace a second time as its own
        // block.
        printer.append(exception.getMessage());
        exception.printStackTrace(printer);
        LogUtils.stackTraceOf(exception);
        Throwable cause = exception.getCause();
        while (cause != null) {
            cause.printStackTrace(printer);
            cause = cause.getCause();
        }
        reportProperties.put(KEY_CRASH_DETAIL, result.toString());
        printer.close();

        // Clearing the flags before writeReportFile keeps a marker found in an earlier report from
        // suppressing this report's prompt.
        isNative = false;
        isFatal = false;
        String reportPath = writeReportFile();
        LogUtils.logInfo(LOG_TAG, reportPath, this);
        // The prompt runs for SILENT and TOAST only when neither flag was set; NOTIFICATION takes
        // no action here.
        if (!isNative && !isFatal) {
            if (interactionMode == ReportingInteractionMode.SILENT || interactionMode == ReportingInteractionMode.TOAST) {
                this.showPrompt(context, null);
            } else if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
            }
        }
    }
    /**
     * Reads the current default before replacing it, so defaultHandler holds the previous handler
     * and not this one; the context stored here is what listCrashFiles and reportException depend
     * on.
     */
    public void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }
    /**
     * Returns null before install has set a context; otherwise the names, not full paths, of files
     * in the crash folder that end with a fixed suffix. File.list also returns null when the
     * folder cannot be read.
     */
    public String[] listCrashFiles() {
        if( context == null ) return null;
        File crashFolder = new File(getCrashDir());
        String[] crashReports = crashFolder.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                if( name != null ) return name.endsWith( StringDecoder.decode(new byte[]{}, new byte[]{}) );
                return false;
            }
        } );
        return crashReports;
    }
    public void deleteCrashFiles() {
        String[] reports = listCrashFiles();
        if( reports != null ) {
            for (String report : reports) {
                // Names from listCrashFiles are relative, so each is resolved against the crash
                // folder again; delete results are not looked at.
                new File(getCrashDir(), report).delete();
            }
        }
    }
    public synchronized void setUploadUri( Uri uploadUri ) {
        CrashHandler.uploadUri = uploadUri;
    }
    /**
     * Has an empty body; reportException calls it with a null prompt.
     */
    public void showPrompt(Context ptContext, String prompt) {
    }
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {

        try {
            // Restoring the previous handler first means an exception thrown during reporting
            // reaches that handler instead of re-entering this one; exceptions from reporting are
            // caught and dropped so the steps below still run.
            this.restoreDefaultHandler();
            this.handleException(exception);
        } catch (Exception e) {
        }

        if( interactionMode == ReportingInteractionMode.TOAST ) {
            try {
                // Holds the crashing thread for four seconds in TOAST mode before it goes on.
                Thread.sleep( 4000 );
            } catch (InterruptedException e) {
                LogUtils.logError( LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e );
            }
        }

        // Reads the field, not a per-call mode, so a report made earlier with another mode does
        // not change this choice; SILENT hands the crash to the saved handler, which install has
        // to have stored.
        if( this.interactionMode == ReportingInteractionMode.SILENT ) {
            this.defaultHandler.uncaughtException(thread, exception);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                // The app label only feeds the log line; if the package lookup fails, the finally
                // block still restarts the process.
                final CharSequence appName = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).loadLabel(context.getPackageManager());
                LogUtils.logError(LOG_TAG, appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage(), exception);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            } finally {
                // Restart the app process instead of handing over to the default handler
                LogUtils.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid(), this);
                // ProcessPhoenix.triggerRebirth restarts the app using the context given to
                // install.
                ProcessPhoenix.triggerRebirth(context);
            }
        }
    }
}
