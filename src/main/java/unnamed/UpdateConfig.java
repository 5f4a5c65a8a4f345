/*
 * Holds the replaceable parts of the app-update flow: check request, HTTP service class, dialog,
 * downloader, installer, verifier, cache and listeners. Setters return this so a configuration can
 * be chained. Most getters create a default implementation the first time they find their field
 * null and keep it afterwards. getInstance shares one lazily created instance, while newInstance
 * returns a separate one. Several getters read a field whose name differs from their own, so a
 * value set through one setter can come back through a getter with a different name.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateConfig {

    private static UpdateConfig instance;

    private ExecutorService executor;
    private HttpRequestBuilder checkEntity;

    private ItemFilter httpManager;

    private AbstractDialogController dialogProvider;
    private BaseNotificationFactory downloader;
    private DownloadCallback parser;
    private UpdateCheckCallback errorHandler;
    private AsyncLoader dataProvider;
    private SessionResolver updateParser;
    private AdFilter updateListener;
    private FileBackedTask installer;

    private Class<? extends HttpService> checkerType;
    private CacheStrategy requestHandler;
    private Class<? extends DownloadTask> downloadServiceClass;
    private AbstractUploader verifier;

    /**
     * The shared instance is created on the first call and reused after that.
     */
    public static UpdateConfig getInstance() {
        if (instance == null) {
            instance = new UpdateConfig();
        }
        return instance;
    }

    public static UpdateConfig newInstance() {
        return new UpdateConfig();
    }

    /**
     * The debug flag is static on UpdateLog, so it applies to every UpdateConfig instance.
     */
    public static void setDebugMode(boolean enable) {
        UpdateLog.debugEnabled = enable;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            // The default pool has two fixed threads, created on the first call and reused
            // afterwards.
            executor = Executors.newFixedThreadPool(2);
        }
        return executor;
    }

    /**
     * Returns the value set through setParser, with no default, so the result can be null.
     */
    public DownloadCallback getDownloader() {
        return parser;
    }

    public ItemFilter getHttpManager() {
        if (httpManager == null) {
            httpManager = new VersionChecker();
        }
        return httpManager;
    }

    /**
     * Reads the dataProvider field that setDataProvider writes, and falls back to
     * DefaultDataProvider.
     */
    public AsyncLoader getErrorHandler() {
        if (dataProvider == null) {
            dataProvider = new DefaultDataProvider();
        }
        return dataProvider;
    }

    public UpdateConfig setParser(DownloadCallback parser) {
        this.parser = parser;
        return this;
    }

    public BaseNotificationFactory getDownloaderImpl() {
        if (downloader == null) {
            downloader = new DefaultDownloader();
        }
        return downloader;
    }

    public UpdateConfig setVerifier(AbstractUploader verifier) {
        this.verifier = verifier;
        return this;
    }

    public HttpRequestBuilder getCheckEntity() {
        // Throws unless setCheckUrl or setCheckEntity has supplied an entity with a non-empty URL,
        // so one of them must be called before a check.
        if (checkEntity == null || TextUtils.isEmpty(checkEntity.getUrl())) {
            throw new IllegalArgumentException("Do not set url in CheckEntity");
        }
        return checkEntity;
    }

    public AbstractUploader getVerifier() {
        if (verifier == null) {
            verifier = new InstallConfirmDialog();
        }
        return verifier;
    }

    public AdFilter getUpdateListener() {
        if (updateListener == null) {
            updateListener = new WifiConditionChecker();
        }
        return updateListener;
    }

    public FileBackedTask getInstaller() {
        if (installer == null) {
            installer = new ApkVerifier();
        }
        return installer;
    }

    /**
     * Passing null makes getInstaller fall back to a new ApkVerifier on its next call, and the
     * other lazily defaulted setters behave the same way.
     */
    public UpdateConfig setInstaller(FileBackedTask installer) {
        this.installer = installer;
        return this;
    }

    public UpdateConfig setDataProvider(AsyncLoader dataProvider) {
        this.dataProvider = dataProvider;
        return this;
    }

    public UpdateConfig setDialogProvider(AbstractDialogController dialogProvider) {
        this.dialogProvider = dialogProvider;
        return this;
    }

    public UpdateConfig setCheckUrl(String url) {
        // Replaces any earlier check entity with a new one that carries only this URL.
        checkEntity = new HttpRequestBuilder().setUrl(url);
        return this;
    }

    public UpdateConfig setRequestHandler(CacheStrategy requestHandler) {
        this.requestHandler = requestHandler;
        return this;
    }

    public UpdateConfig setCheckerType(Class<? extends HttpService> checkerType) {
        this.checkerType = checkerType;
        return this;
    }

    public UpdateConfig setDownloader(BaseNotificationFactory downloader) {
        this.downloader = downloader;
        return this;
    }

    public Class<? extends HttpService> getCheckerType() {
        if (checkerType == null) {
            // Default HTTP service class, used when none was set.
            checkerType = HttpUrlConnectionService.class;
        }
        return checkerType;
    }

    public SessionResolver getUpdateParser() {
        if (updateParser == null) {
            // There is no default parser, so setUpdateParser must be called first or this throws.
            throw new IllegalStateException("update parser is null");
        }
        return updateParser;
    }

    /**
     * Returns the UpdateCheckCallback stored by setErrorHandler, with no default, so the result
     * can be null.
     */
    public UpdateCheckCallback getDownloadServiceClass() {
        return errorHandler;
    }

    public UpdateConfig setUpdateParser(SessionResolver updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public UpdateConfig setUpdateListener(AdFilter updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public UpdateConfig setHttpManager(ItemFilter httpManager) {
        this.httpManager = httpManager;
        return this;
    }

    public AbstractDialogController getDialogProvider() {
        if (dialogProvider == null) {
            dialogProvider = new UpdateDialog();
        }
        return dialogProvider;
    }

    public UpdateConfig setErrorHandler(UpdateCheckCallback errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    /**
     * Reads the requestHandler field that setRequestHandler writes, and falls back to
     * DiskCacheFiles.
     */
    public CacheStrategy getDataProvider() {
        if (requestHandler == null) {
            requestHandler = new DiskCacheFiles();
        }
        return requestHandler;
    }

    public UpdateConfig setCheckEntity(HttpRequestBuilder checkEntity) {
        this.checkEntity = checkEntity;
        return this;
    }

    /**
     * Returns the class stored by setDownloadServiceClass, and falls back to
     * DefaultDownloadService.
     */
    public Class<? extends DownloadTask> getRequestHandler() {
        if (downloadServiceClass == null) {
            downloadServiceClass = DefaultDownloadService.class;
        }
        return downloadServiceClass;
    }

    public UpdateConfig setDownloadServiceClass(Class<? extends DownloadTask> downloadServiceClass) {
        this.downloadServiceClass = downloadServiceClass;
        return this;
    }

}
