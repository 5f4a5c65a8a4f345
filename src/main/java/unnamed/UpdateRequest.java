package unnamed;

/**
 * 请求的构建类，未设置的部分从 UpdateConfig 取默认值。
 */
public class UpdateRequest {
    /**
     * 是否已经发起请求。
     */
    private boolean started;

    /**
     * 请求的 URL。
     */
    private HttpRequestBuilder requestUrl;

    /**
     * 请求参数。
     */
    private ParamBundle params;

    private AdFilter errorPolicy;

    private FileBackedTask retryPolicy;

    private UpdateDaemon task;

    private ItemFilter executor;

    private BaseNotificationFactory client;

    private SessionResolver errorHandler;

    /**
     * 提供默认值的配置。
     */
    private UpdateConfig config;

    private Class<? extends HttpService> responseClass;

    private AbstractDialogController headers;

    private AsyncLoader interceptor;

    private AbstractUploader scheduler;

    private CacheStrategy queue;

    private Class<? extends DownloadTask> handlerClass;

    /**
     * 私有构造函数，使用 UpdateConfig 初始化请求参数。
     *
     * @param updateConfig 更新配置对象
     */
    private UpdateRequest(UpdateConfig updateConfig) {
        this.config = updateConfig;
        // 创建一个新的 ParamBundle 实例，用于存储请求的参数
        this.params = new ParamBundle();
        // 从配置中取默认的回调
        this.params.setAdCallback(updateConfig.getDownloadServiceClass());
        this.params.setDownloadCallback(updateConfig.getDownloader());
    }

    /**
     * 根据提供的配置创建 UpdateRequest 实例。
     *
     * @param updateConfig 更新配置对象
     * @return 创建的 UpdateRequest 实例
     */
    public static UpdateRequest fromConfig(final UpdateConfig updateConfig) {
        return new UpdateRequest(updateConfig);
    }

    /**
     * 使用全局配置创建 UpdateRequest 实例。
     *
     * @return 创建的默认 UpdateRequest 实例
     */
    public static UpdateRequest createDefault() {
        return fromConfig(UpdateConfig.getInstance());
    }

    /**
     * 获取 client。如果为空，则使用配置中的值。
     *
     * @return client
     */
    public BaseNotificationFactory getClient() {
        if (client == null) {
            client = config.getDownloaderImpl();
        }
        return client;
    }

    /**
     * 获取 responseClass。如果为空，则使用配置中的值。
     *
     * @return responseClass
     */
    public Class<? extends HttpService> getResponseClass() {
        if (responseClass == null) {
            responseClass = config.getCheckerType();
        }
        return responseClass;
    }

    /**
     * 获取 headers。如果为空，则使用配置中的值。
     *
     * @return headers
     */
    public AbstractDialogController getHeaders() {
        if (headers == null) {
            headers = config.getDialogProvider();
        }
        return headers;
    }

    /**
     * 获取 interceptor。如果为空，则使用配置中的值。
     *
     * @return interceptor
     */
    public AsyncLoader getInterceptor() {
        if (interceptor == null) {
            interceptor = config.getErrorHandler();
        }
        return interceptor;
    }

    /**
     * 获取 scheduler。如果为空，则使用配置中的值。
     *
     * @return scheduler
     */
    public AbstractUploader getScheduler() {
        if (scheduler == null) {
            scheduler = config.getVerifier();
        }
        return scheduler;
    }

    /**
     * 设置请求的 URL。
     *
     * @param requestUrl 请求的 URL
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setRequestUrl(HttpRequestBuilder requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    /**
     * 获取更新配置。
     *
     * @return 更新配置
     */
    public final UpdateConfig getConfig() {
        return config;
    }

    /**
     * 设置 handlerClass。
     *
     * @param handlerClass handlerClass
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setHandlerClass(Class<? extends DownloadTask> handlerClass) {
        this.handlerClass = handlerClass;
        return this;
    }

    /**
     * 关联任务后发起请求。
     *
     * @param delay 传给任务的值
     */
    public void executeDelayed(long delay) {
        // 获取当前任务
        UpdateDaemon task = getTask();
        // 关联请求和任务
        task.attachCallback(this, delay);
        params.setTask(task);
        started = true;
        // 执行请求
        TaskDispatcher.getInstance().runTask(this);
    }

    /**
     * 取消请求。
     */
    public void cancel() {
        if (started) {
            // 如果请求已经开始，则解除请求和任务的关联
            task.detachCallback();
        }
    }

    /**
     * 获取 queue。如果为空，则使用配置中的值。
     *
     * @return queue
     */
    public CacheStrategy getQueue() {
        if (queue == null) {
            queue = config.getDataProvider();
        }
        return queue;
    }

    /**
     * 获取 executor。如果为空，则使用配置中的值。
     *
     * @return executor
     */
    public ItemFilter getExecutor() {
        if (executor == null) {
            executor = config.getHttpManager();
        }
        return executor;
    }

    /**
     * 获取 handlerClass。如果为空，则使用配置中的值。
     *
     * @return handlerClass
     */
    public Class<? extends DownloadTask> getHandlerClass() {
        if (handlerClass == null) {
            handlerClass = config.getRequestHandler();
        }
        return handlerClass;
    }

    /**
     * 设置 DownloadCallback。如果为空，则使用配置中的值。
     *
     * @param requestView DownloadCallback
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setExtraParams(DownloadCallback requestView) {
        if (requestView == null) {
            params.setDownloadCallback(config.getDownloader());
        } else {
            params.setDownloadCallback(requestView);
        }
        return this;
    }

    /**
     * 设置 errorPolicy。
     *
     * @param errorPolicy errorPolicy
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setErrorPolicy(AdFilter errorPolicy) {
        this.errorPolicy = errorPolicy;
        return this;
    }

    /**
     * 设置 retryPolicy。
     *
     * @param retryPolicy retryPolicy
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setRetryPolicy(FileBackedTask retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * 判断是否已经发起请求。
     *
     * @return 如果已经发起请求，则返回 true；否则返回 false
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 设置请求的 URL。
     *
     * @param url 请求的 URL
     * @return 设置后的 UpdateRequest
     */
    public UpdateRequest setUrl(String url) {
        // 创建一个新的 HttpRequestBuilder 实例，设置 URL
        this.requestUrl = new HttpRequestBuilder().setUrl(url);
        return this;
    }

    /**
     * 设置请求的任务。
     *
     * @param task 请求的任务
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setTask(UpdateDaemon task) {
        this.task = task;
        return this;
    }

    /**
     * 发起请求。
     */
    public void execute() {
        // 执行请求
        TaskDispatcher.getInstance().runTask(this);
    }

    /**
     * 设置 errorHandler。
     *
     * @param errorHandler errorHandler
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setErrorHandler(SessionResolver errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    /**
     * 设置 executor。
     *
     * @param executor executor
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setExecutor(ItemFilter executor) {
        this.executor = executor;
        return this;
    }

    /**
     * 设置 client。
     *
     * @param client client
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setClient(BaseNotificationFactory client) {
        this.client = client;
        return this;
    }

    /**
     * 设置 UpdateCheckCallback。如果为空，则使用配置中的值。
     *
     * @param baseParams UpdateCheckCallback
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setBaseParams(UpdateCheckCallback baseParams) {
        if (baseParams == null) {
            this.params.setAdCallback(config.getDownloadServiceClass());
        } else {
            this.params.setAdCallback(baseParams);
        }
        return this;
    }

    /**
     * 设置 headers。
     *
     * @param headers headers
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setHeaders(AbstractDialogController headers) {
        this.headers = headers;
        return this;
    }

    /**
     * 获取请求的 URL。如果 URL 为空，则使用配置中的默认值。
     *
     * @return 请求的 URL
     */
    public HttpRequestBuilder getRequestUrl() {
        if (requestUrl == null) {
            requestUrl = config.getCheckEntity();
        }
        return requestUrl;
    }

    /**
     * 获取请求参数。
     *
     * @return 请求参数
     */
    public UpdateCheckCallback getParams() {
        return params;
    }

    /**
     * 获取 errorHandler。如果为空，则使用配置中的值。
     *
     * @return errorHandler
     */
    public SessionResolver getErrorHandler() {
        if (errorHandler == null) {
            errorHandler = config.getUpdateParser();
        }
        return errorHandler;
    }

    /**
     * 获取 retryPolicy。如果为空，则返回配置中的值，不保存。
     *
     * @return retryPolicy
     */
    public FileBackedTask getRetryPolicy() {
        return retryPolicy == null ? config.getInstaller() : retryPolicy;
    }

    /**
     * 获取任务。如果任务为空，则新建一个 NoOpAdCallback。
     *
     * @return 任务
     */
    public UpdateDaemon getTask() {
        if (task == null) {
            task = new NoOpAdCallback();
        }
        return task;
    }

    /**
     * 获取 errorPolicy。如果为空，则使用配置中的值。
     *
     * @return errorPolicy
     */
    public AdFilter getErrorPolicy() {
        if (errorPolicy == null) {
            errorPolicy = config.getUpdateListener();
        }
        return errorPolicy;
    }

    /**
     * 获取请求参数。
     *
     * @return 请求参数
     */
    public DownloadCallback getParamsView() {
        return params;
    }

    /**
     * 设置 scheduler。
     *
     * @param scheduler scheduler
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setScheduler(AbstractUploader scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    /**
     * 设置 interceptor。
     *
     * @param interceptor interceptor
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setInterceptor(AsyncLoader interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * 设置 responseClass。
     *
     * @param responseClass responseClass
     * @return 设置后的 UpdateRequest 实例
     */
    public UpdateRequest setResponseClass(Class<? extends HttpService> responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    /**
     * 设置 queue。
     *
     * @param queue queue
     * @return 设置后的 UpdateRequest
     */
    public UpdateRequest setQueue(CacheStrategy queue) {
        this.queue = queue;
        return this;
    }
}
