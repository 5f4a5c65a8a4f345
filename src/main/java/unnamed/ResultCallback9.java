/*
 * Callback that hands a single result of type T to its listener.
 */
package unnamed;

public interface ResultCallback9<T> {

    void onResult(T result);
}
