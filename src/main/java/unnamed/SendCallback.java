/*
 * Reports a send's outcome as a success flag plus a message.
 */
package unnamed;

public interface SendCallback {
    void onResult(boolean success, String message);
}
