/*
 * Callbacks for clearing and flushing reports and reporting loads or errors.
 */
package unnamed;

public interface AdTrackListener extends ActionCallback {
    void clearReports();

    void flushReports();

    void reportLoad(String paramString);

    void reportError(String paramString);
}
