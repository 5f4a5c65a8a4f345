/*
 * Declares a task that can be started and cancelled.
 */
package unnamed;

public interface CancelableTask {
    void cancel();

    void start();
}
