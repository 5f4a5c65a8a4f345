// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served by a registry here): how a JavaScript-interface
// method answers a page's call later, with progress on the way.
package wendu.dsbridge;

public interface CompletionHandler {
    void complete(String value);

    void setProgressData(String value);
}
