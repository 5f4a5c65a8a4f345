/*
 * Asynchronous request contract: given a ReportConfig, delivers a single boolean outcome through
 * Callback2.
 */
package unnamed;

public interface AdRequester {

    void request(ReportConfig config, Callback2 callback);

    interface Callback2 {
        void onResult(boolean result);
    }
}
