/*
 * Lazily created shared instance that links a request to worker objects made by reflection and
 * runs them on the executor of the request's config.
 */
package unnamed;

public final class TaskDispatcher {
    private static TaskDispatcher instance;

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        // The check and the assignment are not synchronized.
        if (instance == null) {
            instance = new TaskDispatcher();
        }
        return instance;
    }

    /**
     * Starts a tracker and then instantiates the response class, which needs an accessible
     * no-argument constructor. A failure is rethrown as RuntimeException naming the class, with
     * the tracker already started.
     */
    public void runTask(UpdateRequest adRequest) {
        TaskTracker taskTracker = new TaskTracker();
        taskTracker.setRequest(adRequest);
        taskTracker.start();
        HttpService httpService;
        try {
            httpService = (HttpService) adRequest.getResponseClass().newInstance();
        } catch(Exception ex) {
            throw new RuntimeException(String.format("Could not create instance for %s", adRequest.getResponseClass().getCanonicalName()), ex);
        }
        httpService.setAdRequest(adRequest);
        httpService.setTracker(taskTracker);
        // The service must be fully wired with request and tracker before it is handed to the
        // executor.
        adRequest.getConfig().getExecutor().execute(httpService);
    }

    public void runMessageTask(UpdateInfo request, UpdateRequest adRequest2) {
        // The proxy sits between the task and the caller's listener, carrying the request as its
        // ad slot.
        AdLoaderProxy proxy = new AdLoaderProxy();
        proxy.setAdSlot(adRequest2);
        proxy.setListener(request);
        DownloadTask requestObj;
        try {
            requestObj = (DownloadTask) adRequest2.getHandlerClass().newInstance();
        } catch(Exception ex) {
            throw new RuntimeException(String.format("Could not create instance for %s", adRequest2.getHandlerClass().getCanonicalName()), ex);
        }
        requestObj.setRequest(request);
        requestObj.setConfig(adRequest2);
        requestObj.setListener(proxy);
        adRequest2.getConfig().getExecutor().execute(requestObj);
    }
}
