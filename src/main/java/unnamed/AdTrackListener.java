package unnamed;

public interface AdTrackListener extends ActionCallback {
    void clearReports(String paramString);

    void flushReports();

    void reportLoad(String paramString);

    void reportError();
}
