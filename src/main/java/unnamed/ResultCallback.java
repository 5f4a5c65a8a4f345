/*
 * One-method callback interface through which a ReportConfig result is handed over.
 */
package unnamed;

public interface ResultCallback {

    void handleResult(ReportConfig result);
}
